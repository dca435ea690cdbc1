/*
 * Sends a bank-number query (SPEQryforBank) through a generated SOAP locator and port, logs the
 * reply's header fields, and returns the reply body. When anything in the try block throws, the
 * caller still gets a ResponseBody, with type set to E and the exception message, rather than an
 * exception.
 */
package com.obbedor.wsinf.main;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.ws.speqryforbank.RequestBody;
import com.obbedor.wsinf.ws.speqryforbank.ResponseBody;
import com.obbedor.wsinf.ws.speqryforbank.SOAP_SVRServiceLocator;
import com.obbedor.wsinf.ws.speqryforbank.SOAP_SVRType;

import org.apache.log4j.Logger;

public class BankNumberInterface {
	/**
	 * The logger is obtained under BaseCaller's class, so these messages appear under that
	 * logger's name rather than this class's.
	 */
	private static final Logger log = Logger.getLogger(BaseCaller.class);
	//参数RequestBody
	public ResponseBody excute(RequestBody pRequestBody){
		log.info("BankNumberInterface=====excute begin!");
		// 输出变量，返回码，错误信息等 
		ResponseBody pResponseBody = new ResponseBody();
		try{
			SOAP_SVRServiceLocator locator =  new SOAP_SVRServiceLocator();
			SOAP_SVRType type = locator.getSOAP_SVRPort();
			pResponseBody = type.SPEQryforBank(pRequestBody);
			
			log.info("系统编号："+pResponseBody.getDomain());
			log.info("返回码类型："+pResponseBody.getType());
			log.info("业务编码："+pResponseBody.getCode());
			log.info("业务信息："+pResponseBody.getMessage());
			log.info("总笔数："+pResponseBody.getTotalCount());
			
		}catch(Exception e){
			pResponseBody.setType("E");
			pResponseBody.setMessage(e.getMessage());
			e.printStackTrace();
		}
		log.info("BankNumberInterface=====excute end!");
		return pResponseBody;
	}
}
