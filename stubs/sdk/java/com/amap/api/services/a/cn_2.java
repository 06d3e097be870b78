// Stand-in for the AES key and IV of the AMap search SDK's own cipher helper (the SDK needs
// Gaode's servers; the checked-in bn reads these). Constant bytes made for this stand-in.
package com.amap.api.services.a;

public class cn_2 {

    static final byte[] a = {82, -69, -19, 60, 21, -100, 93, -72, -68, 5, 105, -92, 9, -9, 120, 114};
    static final byte[] b_2 = {98, 62, -13, -83, 111, -94, 30, -48, -84, 102, 121, 95, 11, 107, -75, 74};
}
