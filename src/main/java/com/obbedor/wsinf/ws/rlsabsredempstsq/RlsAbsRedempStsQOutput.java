package com.obbedor.wsinf.ws.rlsabsredempstsq;

import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.Serializable;

/**
 * Reply to the status query. STS holds the redemption or transfer status as a plain string;
 * nothing here restricts its values, and ERR_MSG is kept apart from the common ReturnMG.
 */
public class RlsAbsRedempStsQOutput implements Serializable{

	private static final long serialVersionUID = 1L;
	private ReturnMG returnMG;//返回公共结果
	private String STS;//赎回/转让状态
	private String ERR_MSG;//错误原因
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
	 * @return the sTS
	 */
	public String getSTS() {
		return STS;
	}
	/**
	 * @param sts the sTS to set
	 */
	public void setSTS(String sts) {
		STS = sts;
	}
	/**
	 * @return the eRR_MSG
	 */
	public String getERR_MSG() {
		return ERR_MSG;
	}
	/**
	 * @param errMsg the eRR_MSG to set
	 */
	public void setERR_MSG(String errMsg) {
		ERR_MSG = errMsg;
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
