/*
 * Axis 1 Service that loads the properties file once, when the class loads, and hands out a new
 * SOAP_SVRBindingStub bound to that address on each getSOAP_SVRPort call. An address that does not
 * parse as a URL becomes a ServiceException.
 */
package com.obbedor.wsinf.ws.speqryforbank;

import com.obbedor.wsinf.common.Constant;
import com.obbedor.wsinf.common.PropertiesLoad;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Service;

/**
 * Service locator of the bank-number service; the address is SPEQryforBankTarget in
 * baseInfo.properties.
 */
public class SOAP_SVRServiceLocator extends Service {
	private static final long serialVersionUID = 1L;
	private static final PropertiesLoad property = new PropertiesLoad(Constant.PROPERTIES_FILE);

	public SOAP_SVRType getSOAP_SVRPort() throws ServiceException {
		try {
			return new SOAP_SVRBindingStub(new URL(property.getProperty("SPEQryforBankTarget")), this);
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
	}
}
