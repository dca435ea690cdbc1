package com.obbedor.wsinf.ws.speqryforbank;

/**
 * Port type of the bank-number service.
 */
public interface SOAP_SVRType extends java.rmi.Remote {
	/**
	 * Because this extends Remote, every method must declare RemoteException.
	 */
	public ResponseBody SPEQryforBank(RequestBody requestBody) throws java.rmi.RemoteException;
}
