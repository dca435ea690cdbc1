/*
 * Outcome returned by CreditSystemInterface.excute: a success flag plus error text. A new instance
 * has isSuccess false and errmsg null, and that is what callers get when no request type matched.
 */
package com.obbedor.wsinf.entity;

import java.io.Serializable;

public class CreditResult implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private boolean isSuccess;
	
	private String errmsg;
	
	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

}
