package com.obbedor.wsinf.ws.rlsabssaleloancreatecancelt;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;

/**
 * Request to cancel a sale-loan creation. It carries only the product code beside the common
 * message data; no value is checked here.
 */
public class RlsAbsSaleLoanCreateCancelTInput implements Serializable{

	private static final long serialVersionUID = 1L;
	private ReceiveMG receiveMG;//报文公共输入数据
	private String BATCH_CODE;//产品编号
	private String STANDBY;//备用字段
	
	/**
	 * @return the receiveMG
	 */
	public ReceiveMG getReceiveMG() {
		return receiveMG;
	}
	/**
	 * @param receiveMG the receiveMG to set
	 */
	public void setReceiveMG(ReceiveMG receiveMG) {
		this.receiveMG = receiveMG;
	}
	/**
	 * @return the bATCH_CODE
	 */
	public String getBATCH_CODE() {
		return BATCH_CODE;
	}
	/**
	 * @param batchCode the bATCH_CODE to set
	 */
	public void setBATCH_CODE(String batchCode) {
		BATCH_CODE = batchCode;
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
