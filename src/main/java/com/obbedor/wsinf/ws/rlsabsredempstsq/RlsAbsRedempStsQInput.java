package com.obbedor.wsinf.ws.rlsabsredempstsq;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Request for a redemption or transfer status query. PI_TYPE and PI_SEQ name the redemption or
 * transfer; TX_LOG_SEQ carries the accepted-transaction serial as returned by the redemption
 * reply.
 */
public class RlsAbsRedempStsQInput implements Serializable{

	private static final long serialVersionUID = 1L;
	private ReceiveMG receiveMG;//报文公共输入数据
	private String PI_TYPE;//赎回/转让时类型
	private String PI_SEQ;//赎回/转让序号
	/**
	 * BigDecimal, matching the type of TX_LOG_SEQ in the redemption reply, so the value can be
	 * passed back unchanged.
	 */
	private BigDecimal TX_LOG_SEQ;//系统受理流水号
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
