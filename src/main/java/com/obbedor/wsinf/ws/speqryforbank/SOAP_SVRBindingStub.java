/*
 * Client side of the SPEQryforBank SOAP operation on Axis 1. SOAP_SVRServiceLocator builds it with
 * an endpoint URL and itself as the Service. Each SPEQryforBank call sends one RequestBody as an
 * RPC parameter to that endpoint and reads back one ResponseBody.
 */
package com.obbedor.wsinf.ws.speqryforbank;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP binding of the bank-number service: one RPC call of SPEQryforBank over HTTP.
 */
public class SOAP_SVRBindingStub extends Stub implements SOAP_SVRType {
	/**
	 * BankNumberStandIn's deployment descriptor uses the same value, so client and server name the
	 * operation and both bean types in one namespace.
	 */
	public static final String NAMESPACE = "http://speqryforbank.ws.wsinf.obbedor.com";
	private static final QName REQUEST_TYPE = new QName(NAMESPACE, "RequestBody");
	private static final QName RESPONSE_TYPE = new QName(NAMESPACE, "ResponseBody");

	public SOAP_SVRBindingStub(URL endpointURL, Service service) {
		super.cachedEndpoint = endpointURL;
		super.service = service;
	}

	public ResponseBody SPEQryforBank(RequestBody requestBody) throws RemoteException {
		Call call;
		try {
			// A fresh Call is made per invocation, so the type mappings, parameter and return type
			// set below never carry over between calls. Failing to create the Call surfaces as
			// RemoteException.
			call = (Call) service.createCall();
		} catch (javax.xml.rpc.ServiceException e) {
			throw new RemoteException("Failure trying to get the Call object", e);
		}
		call.setTargetEndpointAddress(cachedEndpoint);
		call.registerTypeMapping(RequestBody.class, REQUEST_TYPE,
				BeanSerializerFactory.class, BeanDeserializerFactory.class);
		call.registerTypeMapping(ResponseBody.class, RESPONSE_TYPE,
				BeanSerializerFactory.class, BeanDeserializerFactory.class);
		call.setOperationName(new QName(NAMESPACE, "SPEQryforBank"));
		call.addParameter("requestBody", REQUEST_TYPE, ParameterMode.IN);
		call.setReturnType(RESPONSE_TYPE, ResponseBody.class);
		return (ResponseBody) call.invoke(new Object[] { requestBody });
	}
}
