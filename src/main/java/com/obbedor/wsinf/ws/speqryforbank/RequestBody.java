package com.obbedor.wsinf.ws.speqryforbank;

import java.io.Serializable;

/**
 * Request of the SPEQryforBank operation: the calling system and the bank name to look up.
 */
public class RequestBody implements Serializable {
	private static final long serialVersionUID = 1L;
	//系统编号
	private String domain;
	//银行名称
	private String bankName;

	/**
	 * Axis bean serialization maps this class by its getter and setter pairs, so renaming a
	 * property renames its XML element.
	 */
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
}
