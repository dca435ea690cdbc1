package com.obbedor.wsinf.ws.rlsabssaleloanredempcancelt;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;

/**
 * Request to cancel a redemption. It names the redemption by PI_TYPE and PI_SEQ, the same pair
 * used by the redemption request, and carries no serial number.
 */
public class RlsAbsSaleLoanRedempCancelTInput implements Serializable{

	private static final long serialVersionUID = 1L;
	private ReceiveMG receiveMG;//报文公共输入数据
	private String PI_TYPE;//赎回类型
	private String PI_SEQ;//赎回序号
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
	 * @return the pI_TYPE
	 */
	public String getPI_TYPE() {
		return PI_TYPE;
	}
	/**
	 * @param piType the pI_TYPE to set
	 */
	public void setPI_TYPE(String piType) {
		PI_TYPE = piType;
	}
	/**
	 * @return the pI_SEQ
	 */
	public String getPI_SEQ() {
		return PI_SEQ;
	}
	/**
	 * @param piSeq the pI_SEQ to set
	 */
	public void setPI_SEQ(String piSeq) {
		PI_SEQ = piSeq;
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
