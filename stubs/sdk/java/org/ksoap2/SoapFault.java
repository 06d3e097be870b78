// Stand-in for ksoap2's SoapFault (no registry serves ksoap2): the Fault a SOAP server answered,
// left in the envelope's bodyIn. Like ksoap2's, it is an IOException.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public String faultstring;

    public SoapFault(String faultstring) {
        super(faultstring);
        this.faultstring = faultstring;
    }
}
