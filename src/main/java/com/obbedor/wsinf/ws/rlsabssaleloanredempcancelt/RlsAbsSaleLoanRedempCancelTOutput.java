package com.obbedor.wsinf.ws.rlsabssaleloanredempcancelt;

import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.Serializable;

/**
 * Reply to the redemption cancel, holding only the common result and the spare field.
 */
public class RlsAbsSaleLoanRedempCancelTOutput implements Serializable{

	private static final long serialVersionUID = 1L;
	private ReturnMG returnMG;//返回公共结果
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
