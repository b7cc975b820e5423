/*
 * Performs the raw document/literal SOAP exchange that both locators rely on. invoke builds a body
 * element named after the operation in the urn:MyCard namespace and adds one text child per
 * name/value pair. It sends the envelope through the caller's Axis Call and returns the first body
 * element of the reply. The result classes then read fields from that element with text.
 */
package com.cyvolio.mycard.axis.client;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.message.SOAPEnvelope;

/**
 * 发送document/literal的SOAP请求,参数和结果都是字符串元素.
 */
final class MyCardCall {
    static final String NAMESPACE = "urn:MyCard";

    private MyCardCall() {
    }

    /**
     * @param namesAndValues 参数名和参数值交替排列
     * @return 响应中的结果元素(operation + "Response")
     */
    static MessageElement invoke(Call call, String operation, String... namesAndValues) throws RemoteException {
        SOAPBodyElement body = new SOAPBodyElement(new QName(NAMESPACE, operation));
        try {
            // The array must have an even length, since each step reads index i and index i + 1.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                body.addChildElement(namesAndValues[i]).addTextNode(namesAndValues[i + 1]);
            }
        } catch (SOAPException e) {
            // The exception is wrapped as an AxisFault, which is a RemoteException, so callers
            // only deal with the declared exception.
            throw AxisFault.makeFault(e);
        }
        SOAPEnvelope request = new SOAPEnvelope();
        request.addBodyElement(body);
        // The returned element is whatever comes first in the reply body, and its name is not
        // checked.
        return call.invoke(request).getFirstBody();
    }

    static String text(MessageElement result, String name) {
        // A child that is missing from the reply yields null rather than an exception.
        MessageElement child = result.getChildElement(new QName(NAMESPACE, name));
        return child == null ? null : child.getValue();
    }
}
