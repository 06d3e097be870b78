// Stand-in for ksoap2's Marshal (no registry serves ksoap2): writes values of the class it
// registers on an envelope. Replies are read generically into SoapObject and SoapPrimitive.
package org.ksoap2.serialization;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public interface Marshal {

    /**
     * Writes the content of the element the envelope has already opened for the instance.
     */
    void writeInstance(XmlSerializer writer, Object instance) throws IOException;

    void register(SoapSerializationEnvelope envelope);
}
