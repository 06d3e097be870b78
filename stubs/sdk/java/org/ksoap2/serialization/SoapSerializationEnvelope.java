// Stand-in for ksoap2's SoapSerializationEnvelope (no registry serves ksoap2): writes a SOAP 1.1
// RPC request from the output SoapObject and reads the reply's Body into bodyIn: a SoapFault for
// a Fault, else the first Body element as a SoapObject (elements with child elements, or an empty
// element of a non-XSD type) or a SoapPrimitive (text), with xsi:nil read as null.
// Request values: SoapObject as nested elements, values of a registered mapping through its
// Marshal, other values as text with their XSD type. xsi:type is written unless implicitTypes;
// dotNet puts the call and its parameters in the call's namespace (default namespace), otherwise
// the parameters are unqualified.
package org.ksoap2.serialization;

import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SoapSerializationEnvelope {

    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public boolean implicitTypes;
    public boolean dotNet;
    public Object bodyIn;

    private Object bodyOut;
    private String childNamespace = "";
    private final List<Mapping> mappings = new ArrayList<>();

    public SoapSerializationEnvelope(int version) {
        // Any version other than 110 throws here, whereas ksoap2 also accepts SOAP 1.0 (100) and
        // SOAP 1.2 (120).
        if (version != 110) {
            throw new IllegalArgumentException("Only SOAP 1.1 (110) is written, not " + version);
        }
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public void addMapping(String namespace, String name, Class<?> type, Marshal marshal) {
        mappings.add(new Mapping(namespace, name, type, marshal));
    }

    /**
     * The request document, UTF-8.
     */
    public byte[] createRequestData() throws IOException, XmlPullParserException {
        SoapObject body = (SoapObject) bodyOut;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlSerializer writer = XmlPullParserFactory.newInstance().newSerializer();
        writer.setOutput(out, "UTF-8");
        writer.startDocument("UTF-8", null);
        writer.setPrefix("i", XSI);
        writer.setPrefix("d", XSD);
        writer.setPrefix("c", ENC);
        writer.setPrefix("v", ENV);
        for (int i = 0; i < mappings.size(); i++) {
            writer.setPrefix("n" + (i + 1), mappings.get(i).namespace);
        }
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Header");
        writer.endTag(ENV, "Header");
        writer.startTag(ENV, "Body");
        childNamespace = dotNet ? body.namespace : "";
        writer.setPrefix(dotNet ? "" : "n0", body.namespace);
        writer.startTag(body.namespace, body.name);
        if (!implicitTypes) {
            writer.attribute(ENV, "encodingStyle", ENC);
        }
        writeProperties(writer, body);
        writer.endTag(body.namespace, body.name);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
        writer.endDocument();
        return out.toByteArray();
    }

    /**
     * Writes one parameter element with the value as its content; Marshals call it for the
     * elements inside their values.
     */
    public void writeElement(XmlSerializer writer, String name, Object value) throws IOException {
        writer.startTag(childNamespace, name);
        if (value == null) {
            writer.attribute(XSI, "nil", "true");
        } else if (value instanceof SoapObject) {
            writeProperties(writer, (SoapObject) value);
        } else {
            Mapping mapping = null;
            for (Mapping candidate : mappings) {
                if (mapping == null && candidate.type.isInstance(value)) {
                    mapping = candidate;
                }
            }
            if (mapping != null) {
                writeType(writer, mapping.namespace, mapping.name);
                mapping.marshal.writeInstance(writer, value);
            } else {
                writeType(writer, XSD, xsdType(value));
                writer.text(value.toString());
            }
        }
        writer.endTag(childNamespace, name);
    }

    /**
     * Reads a reply document into bodyIn.
     */
    public void parseBody(InputStream in) throws IOException, XmlPullParserException {
        // This takes the whole reply stream and walks Envelope, Header and Body itself, unlike
        // ksoap2's parseBody, which is handed a parser already positioned in the Body.
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        parser.nextTag();
        if ("Header".equals(parser.getName())) {
            // The reply Header is skipped, while ksoap2 keeps its elements in headerIn.
            skip(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, ENV, "Body");
        if (parser.nextTag() == XmlPullParser.END_TAG) {
            bodyIn = null;
        } else if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
            // Only faultstring is kept and every other Fault child is skipped, while ksoap2's
            // SoapFault also fills faultcode, faultactor and detail.
            String faultstring = null;
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                if ("faultstring".equals(parser.getName())) {
                    faultstring = parser.nextText();
                } else {
                    skip(parser);
                }
            }
            bodyIn = new SoapFault(faultstring);
        } else {
            bodyIn = readElement(parser);
        }
    }

    private void writeProperties(XmlSerializer writer, SoapObject object) throws IOException {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            writeElement(writer, object.propertyNames.get(i), object.getProperty(i));
        }
    }

    private void writeType(XmlSerializer writer, String namespace, String name) throws IOException {
        if (!implicitTypes) {
            writer.attribute(XSI, "type", writer.getPrefix(namespace, true) + ":" + name);
        }
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) {
            return "int";
        } else if (value instanceof Long) {
            return "long";
        } else if (value instanceof Boolean) {
            return "boolean";
        } else if (value instanceof Float) {
            return "float";
        } else if (value instanceof Double) {
            return "double";
        }
        // Any other value becomes xsd:string text from toString, while ksoap2 throws for a class
        // it has no mapping for; float and double are also typed here without the MarshalFloat
        // registration ksoap2 needs.
        return "string";
    }

    /**
     * Replies are read without consulting the mappings, while ksoap2 reads an element of a
     * registered type through that Marshal's readInstance.
     */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        String nil = parser.getAttributeValue(XSI, "nil");
        String type = parser.getAttributeValue(XSI, "type");
        boolean compoundType = type != null
                && !XSD.equals(parser.getNamespace(type.contains(":") ? type.substring(0, type.indexOf(':')) : ""));
        SoapObject object = compoundType ? new SoapObject(namespace, name) : null;
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        if ("true".equals(nil) || "1".equals(nil)) {
            return null;
        }
        return object != null ? object : new SoapPrimitive(text.toString());
    }

    private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        for (int depth = 1; depth > 0; ) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }

    private static final class Mapping {
        final String namespace;
        final String name;
        final Class<?> type;
        final Marshal marshal;

        Mapping(String namespace, String name, Class<?> type, Marshal marshal) {
            this.namespace = namespace;
            this.name = name;
            this.type = type;
            this.marshal = marshal;
        }
    }
}
