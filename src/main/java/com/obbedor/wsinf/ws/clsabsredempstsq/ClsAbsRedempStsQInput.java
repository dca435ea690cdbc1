/*
 * Carries one request for the clsabsredempstsq package: a ReceiveMG, the PI_TYPE and PI_SEQ
 * strings, a BigDecimal TX_LOG_SEQ and a spare string, each stored as given by its setter.
 */
package com.obbedor.wsinf.ws.clsabsredempstsq;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;
import java.math.BigDecimal;

public class ClsAbsRedempStsQInput implements Serializable {
		
	private static final long serialVersionUID = 1L;
		
	private ReceiveMG receiveMG;
		
	private String PI_TYPE;
		
	//#凭证批次号
	private String PI_SEQ;
				
	//#赎回流水号
	private BigDecimal TX_LOG_SEQ;
		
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

	/**
	 * This field has the same name and BigDecimal type as the TX_LOG_SEQ in
	 * ClsAbsSaleLoanRedempTOutput, so that value can be copied here without conversion.
	 */
	public BigDecimal getTX_LOG_SEQ() {
		return TX_LOG_SEQ;
	}

	public void setTX_LOG_SEQ(BigDecimal tX_LOG_SEQ) {
		TX_LOG_SEQ = tX_LOG_SEQ;
	}

	public String getSTANDBY() {
		return STANDBY;
	}

	public void setSTANDBY(String sTANDBY) {
		STANDBY = sTANDBY;
	}
	
}
