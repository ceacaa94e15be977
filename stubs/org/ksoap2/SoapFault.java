// Stand-in for kSOAP2-android 3.x (SOAP client, not served by any registry):
// a SOAP Fault returned by the service.
package org.ksoap2;

import java.io.IOException;

/**
 * Unlike kSOAP2's SoapFault, there is no detail field, so the fault's detail element is lost.
 */
public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;
    public String faultactor;

    public SoapFault(String faultcode, String faultstring, String faultactor) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
        this.faultactor = faultactor;
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring
                + "' faultactor: '" + faultactor + "'";
    }
}
