package com.misaro.app.network;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes a LinkedHashMap argument of a Magento SOAP call as an Apache SOAP map: one item element
 * per entry, holding key then value, in the map's order. ConverterUtils.toMap reads that shape
 * back from a reply.
 */
public class MarshalLinkedHashMap implements Marshal {

    private static final String APACHE_SOAP = "http://xml.apache.org/xml-soap";

    private SoapSerializationEnvelope envelope;

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        for (Map.Entry<?, ?> entry : ((LinkedHashMap<?, ?>) instance).entrySet()) {
            SoapObject item = new SoapObject(APACHE_SOAP, "item");
            item.addProperty("key", entry.getKey());
            item.addProperty("value", entry.getValue());
            envelope.writeElement(writer, "item", item);
        }
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        this.envelope = envelope;
        envelope.addMapping(APACHE_SOAP, "Map", LinkedHashMap.class, this);
    }
}
