// Stand-in for AMap's search exception (Gaode's search SDK needs Gaode's servers): a request
// that cannot be made.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
