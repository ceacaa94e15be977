// Stand-in for kSOAP2-android 3.x (SOAP client, not served by any registry): a SOAP call over
// java.net.HttpURLConnection (so the JVM proxy settings apply). The request envelope is written from the
// envelope's bodyOut SoapObject; the response body is parsed into envelope.bodyIn (a SoapObject, or a SoapFault).
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class HttpTransportSE {

    private static final int DEFAULT_TIMEOUT = 20000;

    protected final String url;
    protected final int timeout;
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url) {
        this(url, DEFAULT_TIMEOUT);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public String getUrl() {
        return url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = createRequestData(envelope);
        if (debug) {
            requestDump = new String(request, "UTF-8");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
            if (envelope.version == SoapEnvelope.VER12) {
                connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8");
            } else {
                connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
                connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            }
            connection.setFixedLengthStreamingMode(request.length);
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.close();
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] response = in == null ? new byte[0] : readAll(in);
            if (debug) {
                responseDump = new String(response, "UTF-8");
            }
            // Any status other than 200 or 500 raises a plain IOException in this stub, whereas
            // kSOAP2-android 3.x throws HttpResponseException, an IOException subclass that also
            // carries the status code.
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_INTERNAL_ERROR) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            parseResponse(envelope, response);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        } finally {
            in.close();
        }
    }

    protected byte[] createRequestData(SoapEnvelope envelope) throws IOException {
        boolean dotNet = envelope instanceof SoapSerializationEnvelope && ((SoapSerializationEnvelope) envelope).dotNet;
        String env = envelope.version == SoapEnvelope.VER12 ? "http://www.w3.org/2003/05/soap-envelope" : SoapEnvelope.ENV;
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:i=\"").append(SoapEnvelope.XSI).append("\" xmlns:d=\"").append(SoapEnvelope.XSD)
                .append("\" xmlns:c=\"").append(SoapEnvelope.ENC).append("\" xmlns:v=\"").append(env).append("\">");
        xml.append("<v:Header />");
        xml.append("<v:Body>");
        if (envelope.bodyOut instanceof SoapObject) {
            SoapObject body = (SoapObject) envelope.bodyOut;
            if (dotNet) {
                xml.append('<').append(body.getName()).append(" xmlns=\"").append(escape(body.getNamespace())).append("\">");
                writeProperties(xml, body, true);
                xml.append("</").append(body.getName()).append('>');
            } else {
                xml.append("<n0:").append(body.getName()).append(" xmlns:n0=\"").append(escape(body.getNamespace()))
                        .append("\">");
                writeProperties(xml, body, false);
                xml.append("</n0:").append(body.getName()).append('>');
            }
        }
        xml.append("</v:Body>");
        xml.append("</v:Envelope>");
        return xml.toString().getBytes("UTF-8");
    }

    private static void writeProperties(StringBuilder xml, SoapObject object, boolean dotNet) {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.getPropertyName(i);
            Object value = object.getProperty(i);
            xml.append('<').append(name);
            if (value == null) {
                xml.append(" i:nil=\"true\" />");
                continue;
            }
            if (value instanceof SoapObject) {
                xml.append('>');
                writeProperties(xml, (SoapObject) value, dotNet);
            } else {
                if (!dotNet) {
                    xml.append(" i:type=\"d:").append(xsdType(value)).append('"');
                }
                xml.append('>').append(escape(value.toString()));
            }
            xml.append("</").append(name).append('>');
        }
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) {
            return "int";
        }
        if (value instanceof Long) {
            return "long";
        }
        if (value instanceof Boolean) {
            return "boolean";
        }
        if (value instanceof Float) {
            return "float";
        }
        if (value instanceof Double) {
            return "double";
        }
        return "string";
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '&':
                    out.append("&amp;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    protected void parseResponse(SoapEnvelope envelope, byte[] response) throws IOException, XmlPullParserException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            // This stub reads the whole response into an in-memory DOM tree, whereas kSOAP2 parses
            // the stream with an XmlPullParser, so parser errors are only rewrapped here as
            // XmlPullParserException.
            document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(response));
        } catch (SAXException e) {
            throw new XmlPullParserException(e.getMessage());
        } catch (ParserConfigurationException e) {
            throw new XmlPullParserException(e.getMessage());
        }
        Element root = document.getDocumentElement();
        if (!"Envelope".equals(localName(root))) {
            throw new XmlPullParserException("expected: START_TAG {" + SoapEnvelope.ENV + "}Envelope");
        }
        Element body = null;
        for (Element child : childElements(root)) {
            if ("Body".equals(localName(child))) {
                body = child;
            }
        }
        if (body == null) {
            throw new XmlPullParserException("expected: START_TAG {" + SoapEnvelope.ENV + "}Body");
        }
        ArrayList<Element> content = childElements(body);
        if (content.isEmpty()) {
            envelope.bodyIn = null;
            return;
        }
        Element first = content.get(0);
        if ("Fault".equals(localName(first))) {
            // Only the SOAP 1.1 children faultcode, faultstring and faultactor are read, so a SOAP
            // 1.2 fault, which uses Code and Reason, gives a SoapFault with null fields; kSOAP2
            // builds a SoapFault12 for VER12 envelopes instead.
            envelope.bodyIn = new SoapFault(childText(first, "faultcode"), childText(first, "faultstring"),
                    childText(first, "faultactor"));
            return;
        }
        SoapObject result = new SoapObject(first.getNamespaceURI(), localName(first));
        readProperties(result, first);
        envelope.bodyIn = result;
    }

    /** Like kSOAP2: text becomes a SoapPrimitive; child elements (or no content at all) a SoapObject. */
    private static Object readValue(Element element) {
        if ("true".equals(element.getAttributeNS(SoapEnvelope.XSI, "nil"))) {
            return null;
        }
        String type = element.getAttributeNS(SoapEnvelope.XSI, "type");
        String typeName = "anyType";
        if (type != null && type.length() > 0) {
            typeName = type.substring(type.indexOf(':') + 1);
        }
        ArrayList<Element> children = childElements(element);
        String text = element.getTextContent();
        if (children.isEmpty() && text != null && text.length() > 0) {
            return new SoapPrimitive(SoapEnvelope.XSD, typeName, text);
        }
        SoapObject object = new SoapObject(SoapEnvelope.XSD, typeName);
        readProperties(object, element);
        return object;
    }

    private static void readProperties(SoapObject object, Element element) {
        for (Element child : childElements(element)) {
            object.addProperty(localName(child), readValue(child));
        }
    }

    private static ArrayList<Element> childElements(Element element) {
        ArrayList<Element> children = new ArrayList<>();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                children.add((Element) node);
            }
        }
        return children;
    }

    private static String childText(Element element, String name) {
        for (Element child : childElements(element)) {
            if (name.equals(localName(child))) {
                return child.getTextContent();
            }
        }
        return null;
    }

    private static String localName(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }
}
