/*
 * Sends one SOAP 1.1 request per call to the wallet web service and returns the parsed response.
 * call builds a SoapObject from the method name and the parameter map and wraps it in a .NET-style
 * envelope. It posts the envelope with the namespace plus the method name as the SOAPAction, and
 * returns the response, or null on any failure.
 */
package com.tallania.app.utils;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包（余额、下单、支付、交易明细）的Web Service（SOAP 1.1，.NET）调用
 */
public class ApiClient {

    /** 钱包服务地址 */
    private static final String SERVICE_URL = "https://pay.lessonhub.example/WebService.asmx";
    /** 服务的命名空间，SOAPAction = 命名空间 + 方法名 */
    private static final String NAMESPACE = "http://pay.lessonhub.example/";
    /**
     * Timeout in milliseconds handed to HttpTransportSE, so 15 seconds.
     */
    private static final int TIMEOUT = 15000;

    /**
     * 调用服务的方法
     *
     * @param method 方法名，如 GetBlance、MakeOrder、PayTrade、getTradeInfoList
     * @param params 参数名和值
     * @return 方法的返回值（SoapPrimitive或SoapObject），网络或服务出错时为null
     */
    public static Object call(String method, HashMap<String, ?> params) {
        SoapObject request = new SoapObject(NAMESPACE, method);
        // Parameters go into the request in HashMap iteration order, which need not match the
        // order they were put in.
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            request.addProperty(entry.getKey(), entry.getValue());
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Sets ksoap2's .NET mode for the envelope it builds and the response it parses.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(SERVICE_URL, TIMEOUT);
        try {
            transport.call(NAMESPACE + method, envelope);
            return envelope.getResponse();
        } catch (Exception e) {
            LogUtils.e("ApiClient", method + ": " + e);
            return null;
        }
    }
}
