// Stand-in for kSOAP2-android 3.x (SOAP client, not served by any registry):
// the SOAP envelope: bodyOut is the request object, bodyIn the parsed response body.
package org.ksoap2;

/**
 * kSOAP2's envelope also has headerIn and headerOut; this stub carries no SOAP headers.
 */
public class SoapEnvelope {

    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public Object bodyIn;
    public Object bodyOut;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
