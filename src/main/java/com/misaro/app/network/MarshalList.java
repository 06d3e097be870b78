/*
 * register stores the envelope and maps the SOAP-encoded Array type to List, so register must run
 * before writeInstance, which writes every element through that stored envelope.
 */
package com.misaro.app.network;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.List;

/**
 * Writes a List argument of a Magento SOAP call as a SOAP-encoded array: one item element per
 * element, in list order.
 */
public class MarshalList implements Marshal {

    private static final String SOAP_ENCODING = "http://schemas.xmlsoap.org/soap/encoding/";
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";

    private SoapSerializationEnvelope envelope;

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        List<?> list = (List<?>) instance;
        // The attribute gives the element type and count, so a three-element list is declared as
        // anyType[3] under the XSD prefix; passing true makes getPrefix bind a prefix if the
        // namespace has none yet.
        writer.attribute(SOAP_ENCODING, "arrayType", writer.getPrefix(XSD, true) + ":anyType[" + list.size() + "]");
        for (Object element : list) {
            // Each element is written by whatever mapping the envelope holds for its type.
            envelope.writeElement(writer, "item", element);
        }
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        this.envelope = envelope;
        envelope.addMapping(SOAP_ENCODING, "Array", List.class, this);
    }
}
