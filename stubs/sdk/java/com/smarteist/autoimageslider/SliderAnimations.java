// Stand-in for the auto image slider's page animations (the library is not served here).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
