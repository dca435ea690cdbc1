/*
 * Serializable bean for the SPEQryforBank answer: the caller's domain, a return type, a business
 * code, a message and a total count, all held as strings. SOAP_SVRBindingStub registers it with
 * the Axis bean serializer under the ResponseBody QName, so its getter and setter pairs are the
 * fields read from the reply.
 */
package com.obbedor.wsinf.ws.speqryforbank;

import java.io.Serializable;

/**
 * Response of the SPEQryforBank operation.
 */
public class ResponseBody implements Serializable {
	private static final long serialVersionUID = 1L;
	//系统编号
	private String domain;
	//返回码类型
	private String type;
	//业务编码
	private String code;
	//业务信息
	private String message;
	//总笔数
	private String totalCount;

	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
}
