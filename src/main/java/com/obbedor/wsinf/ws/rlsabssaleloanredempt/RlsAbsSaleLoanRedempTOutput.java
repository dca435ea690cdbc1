package com.obbedor.wsinf.ws.rlsabssaleloanredempt;

import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Reply to the redemption request. The returned TX_LOG_SEQ is the value the status query takes as
 * input.
 */
public class RlsAbsSaleLoanRedempTOutput implements Serializable{

	private static final long serialVersionUID = 1L;
	private ReturnMG returnMG;//返回公共结果
	private BigDecimal TX_LOG_SEQ;//系统受理流水号
	private String STANDBY;//备用字段
	/**
	 * @return the returnMG
	 */
	public ReturnMG getReturnMG() {
		return returnMG;
	}
	/**
	 * @param returnMG the returnMG to set
	 */
	public void setReturnMG(ReturnMG returnMG) {
		this.returnMG = returnMG;
	}
	/**
	 * @return the tX_LOG_SEQ
	 */
	public BigDecimal getTX_LOG_SEQ() {
		return TX_LOG_SEQ;
	}
	/**
	 * @param txLogSeq the tX_LOG_SEQ to set
	 */
	public void setTX_LOG_SEQ(BigDecimal txLogSeq) {
		TX_LOG_SEQ = txLogSeq;
	}
	/**
	 * @return the sTANDBY
	 */
	public String getSTANDBY() {
		return STANDBY;
	}
	/**
	 * @param standby the sTANDBY to set
	 */
	public void setSTANDBY(String standby) {
		STANDBY = standby;
	}
	
}
