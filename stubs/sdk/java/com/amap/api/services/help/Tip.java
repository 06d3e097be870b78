// Stand-in for AMap's input tip (Gaode's search SDK needs Gaode's servers): a suggested place name.
package com.amap.api.services.help;

public class Tip {

    private final String name;

    Tip(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
