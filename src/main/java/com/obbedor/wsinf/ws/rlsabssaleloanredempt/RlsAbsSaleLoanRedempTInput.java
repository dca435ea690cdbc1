/*
 * Serializable request bean that pairs the shared message header with redemption type, sequence
 * and effective date, each read and written through plain accessors with no checks, so null or
 * empty values pass through unchanged.
 */
package com.obbedor.wsinf.ws.rlsabssaleloanredempt;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;

public class RlsAbsSaleLoanRedempTInput implements Serializable{

	/**
	 * Java serialization compares this id, so changing it stops previously serialized objects from
	 * being read back.
	 */
	private static final long serialVersionUID = 1L;
	private ReceiveMG receiveMG;//报文公共输入数据
	private String PI_TYPE;//赎回类型
	private String PI_SEQ;//赎回序号
	/**
	 * Held as a String, so no date format is enforced here.
	 */
	private String PI_VAL_DT;//赎回生效日期
	private String STANDBY;//备用字段

	public ReceiveMG getReceiveMG() {
		return receiveMG;
	}

	public void setReceiveMG(ReceiveMG receiveMG) {
		this.receiveMG = receiveMG;
	}

	public String getPI_TYPE() {
		return PI_TYPE;
	}

	public void setPI_TYPE(String piType) {
		PI_TYPE = piType;
	}

	public String getPI_SEQ() {
		return PI_SEQ;
	}

	public void setPI_SEQ(String piSeq) {
		PI_SEQ = piSeq;
	}

	public String getPI_VAL_DT() {
		return PI_VAL_DT;
	}

	public void setPI_VAL_DT(String piValDt) {
		PI_VAL_DT = piValDt;
	}

	public String getSTANDBY() {
		return STANDBY;
	}

	public void setSTANDBY(String standby) {
		STANDBY = standby;
	}

}
