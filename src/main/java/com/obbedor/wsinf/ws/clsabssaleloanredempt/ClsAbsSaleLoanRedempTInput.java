/*
 * Carries one request for the clsabssaleloanredempt package: a ReceiveMG, PI_TYPE, PI_SEQ, a
 * PI_VAL_DT string, a BigDecimal PI_STANDARD_RATIO and a spare string, all stored as given by
 * their setters.
 */
package com.obbedor.wsinf.ws.clsabssaleloanredempt;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;
import java.math.BigDecimal;

public class ClsAbsSaleLoanRedempTInput implements Serializable {
		
	private static final long serialVersionUID = 1L;
		
	private ReceiveMG receiveMG;
		
	private String PI_TYPE;
		
	//#凭证批次号
	private String PI_SEQ;
		
	/**
	 * PI_VAL_DT is kept as a String, so this class checks no date format or validity.
	 */
	private String PI_VAL_DT;
		
	/**
	 * BigDecimal holds the ratio exactly as given, for example 0.15 with scale 2, and this class
	 * applies no rounding.
	 */
	private BigDecimal PI_STANDARD_RATIO;
	
	private String STANDBY;

	public ReceiveMG getReceiveMG() {
		return receiveMG;
	}

	public void setReceiveMG(ReceiveMG receiveMG) {
		this.receiveMG = receiveMG;
	}

	public String getPI_TYPE() {
		return PI_TYPE;
	}

	public void setPI_TYPE(String pI_TYPE) {
		PI_TYPE = pI_TYPE;
	}

	public String getPI_SEQ() {
		return PI_SEQ;
	}

	public void setPI_SEQ(String pI_SEQ) {
		PI_SEQ = pI_SEQ;
	}

	public String getPI_VAL_DT() {
		return PI_VAL_DT;
	}

	public void setPI_VAL_DT(String pI_VAL_DT) {
		PI_VAL_DT = pI_VAL_DT;
	}

	public BigDecimal getPI_STANDARD_RATIO() {
		return PI_STANDARD_RATIO;
	}

	public void setPI_STANDARD_RATIO(BigDecimal pI_STANDARD_RATIO) {
		PI_STANDARD_RATIO = pI_STANDARD_RATIO;
	}

	public String getSTANDBY() {
		return STANDBY;
	}

	public void setSTANDBY(String sTANDBY) {
		STANDBY = sTANDBY;
	}
	
}
