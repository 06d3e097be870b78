package com.misaro.app.ui.fragment;

/**
 * Callback invoked when the XO point result view is closed.
 */

public interface XOPointResultCallback {
    /**
     * Called once the XO point result view has been closed.
     */
    void onClose();
}
