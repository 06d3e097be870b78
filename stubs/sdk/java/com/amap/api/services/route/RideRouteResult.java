// Stand-in for AMap's RideRouteResult (Gaode's search SDK needs Gaode's servers): only driving routes are
// asked for, so none is ever made.
package com.amap.api.services.route;

public class RideRouteResult {

    private RideRouteResult() {
    }
}
