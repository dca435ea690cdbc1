/*
 * Carries one request for the clsabssaleloanredempcancelt package: a ReceiveMG, the PI_TYPE and
 * PI_SEQ strings and a spare string, each stored unchecked by its setter.
 */
package com.obbedor.wsinf.ws.clsabssaleloanredempcancelt;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;

public class ClsAbsSaleLoanRedempCancelTInput implements Serializable {
		
	private static final long serialVersionUID = 1L;
		
	private ReceiveMG receiveMG;
		
	/**
	 * PI_TYPE and PI_SEQ match the fields of ClsAbsSaleLoanRedempTInput in name and String type.
	 */
	private String PI_TYPE;
		
	//#凭证批次号
	private String PI_SEQ;
		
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

	public String getSTANDBY() {
		return STANDBY;
	}

	public void setSTANDBY(String sTANDBY) {
		STANDBY = sTANDBY;
	}
	
}
