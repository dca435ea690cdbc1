package com.obbedor.wsinf.ws.rlsabsprojq;

import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Reply to the project query. Amounts are BigDecimal so money keeps exact decimal scale; any of
 * them may stay null when not set. ERR_MSG sits beside the common ReturnMG result.
 */
public class RlsAbsProjQOutput implements Serializable{

	private static final long serialVersionUID = 1L;
	private ReturnMG returnMG;//返回公共结果
	private String PROJ_STS;//项目状态
	private String ERR_MSG;//错误原因
	/**
	 * Current principal balance; a null here means the value was never set, not zero.
	 */
	private BigDecimal PRCP_AMT;//当前本金余额
	private BigDecimal INT_AMT;//累计利息
	private BigDecimal OD_INT_AMT;//累计逾期罚息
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
	 * @return the pROJ_STS
	 */
	public String getPROJ_STS() {
		return PROJ_STS;
	}
	/**
	 * @param projSts the pROJ_STS to set
	 */
	public void setPROJ_STS(String projSts) {
		PROJ_STS = projSts;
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
	 * @return the pRCP_AMT
	 */
	public BigDecimal getPRCP_AMT() {
		return PRCP_AMT;
	}
	/**
	 * @param prcpAmt the pRCP_AMT to set
	 */
	public void setPRCP_AMT(BigDecimal prcpAmt) {
		PRCP_AMT = prcpAmt;
	}
	/**
	 * @return the iNT_AMT
	 */
	public BigDecimal getINT_AMT() {
		return INT_AMT;
	}
	/**
	 * @param intAmt the iNT_AMT to set
	 */
	public void setINT_AMT(BigDecimal intAmt) {
		INT_AMT = intAmt;
	}
	/**
	 * @return the oD_INT_AMT
	 */
	public BigDecimal getOD_INT_AMT() {
		return OD_INT_AMT;
	}
	/**
	 * @param odIntAmt the oD_INT_AMT to set
	 */
	public void setOD_INT_AMT(BigDecimal odIntAmt) {
		OD_INT_AMT = odIntAmt;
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
