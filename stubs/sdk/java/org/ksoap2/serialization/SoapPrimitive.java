// Stand-in for ksoap2's SoapPrimitive (no registry serves ksoap2): a reply element holding text
// only; toString gives the text.
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
