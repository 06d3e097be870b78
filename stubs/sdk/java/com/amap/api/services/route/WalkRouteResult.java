// Stand-in for AMap's WalkRouteResult (Gaode's search SDK needs Gaode's servers): only driving routes are
// asked for, so none is ever made.
package com.amap.api.services.route;

public class WalkRouteResult {

    private WalkRouteResult() {
    }
}
