/*
 * Request to create or update a project batch. It bundles the common ReceiveMG header, an
 * operation flag, batch identifiers and limit, entrusting and servicing account details, schedule
 * numbers such as pay frequency, pay day and bill day, condition texts and indicator flags, plus
 * two lists of branch and level entries. Every member is a plain field with a getter and setter,
 * and nothing is validated, defaulted or derived, so the header, flags and amounts stay null until
 * set. Only the two lists start non-null.
 */
package com.obbedor.wsinf.ws.rlsabsprojcreateupdatet;

import com.obbedor.wsinf.ws.common.ReceiveMG;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RlsAbsProjCreateUpdateTInput implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 公共信息
	 */
	private ReceiveMG receiveMG;
	/**
	 * 操作标识
	 */
	private String OPT_TYP;
	/**
   * 批次序列号
   */
	private BigDecimal BATCH_SEQ;
  /**
   * 批次编号
   */
	private String BATCH_CODE;
  /**
   * 项目类型
   */
	private String PROJ_TYP;
  /**
   * 项目名称
   */
	private String PROJ_NAME;
  /**
   * 批次创建日期
   */
	private String BATCH_CRT_DT;
  /**
   * 批次额度
   */
	private BigDecimal BATCH_LIMIT;
  /**
   * 委托人账号
   */
	private String ENTRUST_ACCT_NO;
  /**
   * 委托人账号所属机构
   */
	private String ENTRUST_ACCT_BCH;
  /**
   * 委托人账号货币
   */
	private String ENTRUST_ACCT_CCY;
  /**
   * 机构代码
   */
	private String BCH_CDE;
  /**
   * 委托人账号户名
   */
	private String ENTRUST_ACCT_NAM;
  /**
   * 项目到期日
   */
	private String PROJ_END_DT;
  /**
   * 缴款频率
   */
	private BigDecimal PAY_FREQ;
  /**
   * 赎回条件
   */
	private String REDEMP_CONDITION;
  /**
   * 受让方条件
   */
	private String BUY_CONDITION;
  /**
   * 清算条件
   */
	private String CLE_CONDITION;
  /**
   * 服务机构账号
   */
	private String SERV_ACCT_NO;
  /**
   * 服务机构账号货币
   */
	private String SERV_ACCT_CCY;
  /**
   * 服务机构账号户名
   */
	private String SERV_ACCT_NAME;
  /**
   * 服务机构开户银行
   */
	private String SERV_ACCT_BANK;
  /**
   * 项目备注
   */
	private String PROJ_RMK;
  /**
   * 缴款日
   */
	private BigDecimal PAY_DAY;
  /**
   * 账单日
   */
	private BigDecimal BILL_DAY;
  /**
   * 创建用户
   */
	private String CRT_USR;
  /**
   * 项目标识
   */
	private String PROJ_IND;
  /**
   * 循环购买标识
   */
	private String REVV_IND;
  /**
   * 风险状态标识
   */
	private String PROC_RISK_IND;
  /**
   * 首次缴付日
   */
	private String FST_PAY_DAY;
  /**
   * 备用字段2
   */
	private String STANDBY2;
	/**
	 * 机构列表信息
	 */
	List<BCHINFOLIST> BCH_INFO_LIST = new ArrayList<BCHINFOLIST>();
	/**
	 * 批次列表信息
	 */
	List<BATCHINFOLIST> BATCH_INFO_LIST = new ArrayList<BATCHINFOLIST>();

	/**
	 * Null until set; unlike the two lists, the header has no default instance.
	 */
	public ReceiveMG getReceiveMG() {
		return receiveMG;
	}

	public void setReceiveMG(ReceiveMG receiveMG) {
		this.receiveMG = receiveMG;
	}

	/**
	 * Returns the operation flag as it was set; no allowed values are checked here, so any text
	 * the caller stored comes back unchanged.
	 */
	public String getOPT_TYP() {
		return OPT_TYP;
	}

	public void setOPT_TYP(String oPT_TYP) {
		OPT_TYP = oPT_TYP;
	}

	/**
	 * The batch sequence number is a BigDecimal rather than a primitive, so an unset value reads
	 * as null instead of zero.
	 */
	public BigDecimal getBATCH_SEQ() {
		return BATCH_SEQ;
	}

	public void setBATCH_SEQ(BigDecimal bATCH_SEQ) {
		BATCH_SEQ = bATCH_SEQ;
	}

	public String getBATCH_CODE() {
		return BATCH_CODE;
	}

	public void setBATCH_CODE(String bATCH_CODE) {
		BATCH_CODE = bATCH_CODE;
	}

	public String getPROJ_TYP() {
		return PROJ_TYP;
	}

	public void setPROJ_TYP(String pROJ_TYP) {
		PROJ_TYP = pROJ_TYP;
	}

	public String getPROJ_NAME() {
		return PROJ_NAME;
	}

	public void setPROJ_NAME(String pROJ_NAME) {
		PROJ_NAME = pROJ_NAME;
	}

	/**
	 * The creation date is plain text with no format enforced, and no parsing is done in this
	 * class.
	 */
	public String getBATCH_CRT_DT() {
		return BATCH_CRT_DT;
	}

	public void setBATCH_CRT_DT(String bATCH_CRT_DT) {
		BATCH_CRT_DT = bATCH_CRT_DT;
	}

	/**
	 * The batch limit is a BigDecimal, so amounts stay exact; equals treats 100 and 100.00 as
	 * different because it also compares scale.
	 */
	public BigDecimal getBATCH_LIMIT() {
		return BATCH_LIMIT;
	}

	public void setBATCH_LIMIT(BigDecimal bATCH_LIMIT) {
		BATCH_LIMIT = bATCH_LIMIT;
	}

	/**
	 * Account number, branch, currency and name are independent Strings that nothing ties
	 * together, so a caller changing one must keep the others consistent.
	 */
	public String getENTRUST_ACCT_NO() {
		return ENTRUST_ACCT_NO;
	}

	public void setENTRUST_ACCT_NO(String eNTRUST_ACCT_NO) {
		ENTRUST_ACCT_NO = eNTRUST_ACCT_NO;
	}

	public String getENTRUST_ACCT_BCH() {
		return ENTRUST_ACCT_BCH;
	}

	public void setENTRUST_ACCT_BCH(String eNTRUST_ACCT_BCH) {
		ENTRUST_ACCT_BCH = eNTRUST_ACCT_BCH;
	}

	public String getENTRUST_ACCT_CCY() {
		return ENTRUST_ACCT_CCY;
	}

	public void setENTRUST_ACCT_CCY(String eNTRUST_ACCT_CCY) {
		ENTRUST_ACCT_CCY = eNTRUST_ACCT_CCY;
	}

	public String getBCH_CDE() {
		return BCH_CDE;
	}

	public void setBCH_CDE(String bCH_CDE) {
		BCH_CDE = bCH_CDE;
	}

	public String getENTRUST_ACCT_NAM() {
		return ENTRUST_ACCT_NAM;
	}

	public void setENTRUST_ACCT_NAM(String eNTRUST_ACCT_NAM) {
		ENTRUST_ACCT_NAM = eNTRUST_ACCT_NAM;
	}

	public String getPROJ_END_DT() {
		return PROJ_END_DT;
	}

	public void setPROJ_END_DT(String pROJ_END_DT) {
		PROJ_END_DT = pROJ_END_DT;
	}

	/**
	 * Pay frequency, like PAY_DAY and BILL_DAY, is a BigDecimal with no range check, so fractional
	 * or negative values are stored as given.
	 */
	public BigDecimal getPAY_FREQ() {
		return PAY_FREQ;
	}

	public void setPAY_FREQ(BigDecimal pAY_FREQ) {
		PAY_FREQ = pAY_FREQ;
	}

	public String getREDEMP_CONDITION() {
		return REDEMP_CONDITION;
	}

	public void setREDEMP_CONDITION(String rEDEMP_CONDITION) {
		REDEMP_CONDITION = rEDEMP_CONDITION;
	}

	public String getBUY_CONDITION() {
		return BUY_CONDITION;
	}

	public void setBUY_CONDITION(String bUY_CONDITION) {
		BUY_CONDITION = bUY_CONDITION;
	}

	public String getCLE_CONDITION() {
		return CLE_CONDITION;
	}

	public void setCLE_CONDITION(String cLE_CONDITION) {
		CLE_CONDITION = cLE_CONDITION;
	}

	public String getSERV_ACCT_NO() {
		return SERV_ACCT_NO;
	}

	public void setSERV_ACCT_NO(String sERV_ACCT_NO) {
		SERV_ACCT_NO = sERV_ACCT_NO;
	}

	public String getSERV_ACCT_CCY() {
		return SERV_ACCT_CCY;
	}

	public void setSERV_ACCT_CCY(String sERV_ACCT_CCY) {
		SERV_ACCT_CCY = sERV_ACCT_CCY;
	}

	public String getSERV_ACCT_NAME() {
		return SERV_ACCT_NAME;
	}

	public void setSERV_ACCT_NAME(String sERV_ACCT_NAME) {
		SERV_ACCT_NAME = sERV_ACCT_NAME;
	}

	public String getSERV_ACCT_BANK() {
		return SERV_ACCT_BANK;
	}

	public void setSERV_ACCT_BANK(String sERV_ACCT_BANK) {
		SERV_ACCT_BANK = sERV_ACCT_BANK;
	}

	public String getPROJ_RMK() {
		return PROJ_RMK;
	}

	public void setPROJ_RMK(String pROJ_RMK) {
		PROJ_RMK = pROJ_RMK;
	}

	public BigDecimal getPAY_DAY() {
		return PAY_DAY;
	}

	public void setPAY_DAY(BigDecimal pAY_DAY) {
		PAY_DAY = pAY_DAY;
	}

	public BigDecimal getBILL_DAY() {
		return BILL_DAY;
	}

	public void setBILL_DAY(BigDecimal bILL_DAY) {
		BILL_DAY = bILL_DAY;
	}

	public String getCRT_USR() {
		return CRT_USR;
	}

	public void setCRT_USR(String cRT_USR) {
		CRT_USR = cRT_USR;
	}

	/**
	 * Indicator flags such as this one, REVV_IND and PROC_RISK_IND are free Strings; this class
	 * enforces no set of valid codes.
	 */
	public String getPROJ_IND() {
		return PROJ_IND;
	}

	public void setPROJ_IND(String pROJ_IND) {
		PROJ_IND = pROJ_IND;
	}

	public String getREVV_IND() {
		return REVV_IND;
	}

	public void setREVV_IND(String rEVV_IND) {
		REVV_IND = rEVV_IND;
	}

	public String getPROC_RISK_IND() {
		return PROC_RISK_IND;
	}

	public void setPROC_RISK_IND(String pROC_RISK_IND) {
		PROC_RISK_IND = pROC_RISK_IND;
	}

	/**
	 * The first pay day is a String while PAY_DAY and BILL_DAY are BigDecimal, so comparing them
	 * needs a conversion first.
	 */
	public String getFST_PAY_DAY() {
		return FST_PAY_DAY;
	}

	public void setFST_PAY_DAY(String fST_PAY_DAY) {
		FST_PAY_DAY = fST_PAY_DAY;
	}

	public String getSTANDBY2() {
		return STANDBY2;
	}

	public void setSTANDBY2(String sTANDBY2) {
		STANDBY2 = sTANDBY2;
	}

	/**
	 * Returns the live list, not a copy, so adding BCHINFOLIST entries to the result changes this
	 * request. The list starts empty and is null only if a setter stored null.
	 */
	public List<BCHINFOLIST> getBCH_INFO_LIST() {
		return BCH_INFO_LIST;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show through this object.
	 */
	public void setBCH_INFO_LIST(List<BCHINFOLIST> bCH_INFO_LIST) {
		BCH_INFO_LIST = bCH_INFO_LIST;
	}

	public List<BATCHINFOLIST> getBATCH_INFO_LIST() {
		return BATCH_INFO_LIST;
	}

	/**
	 * Follows the same rule as the branch list: the given list, null included, is stored as is.
	 */
	public void setBATCH_INFO_LIST(List<BATCHINFOLIST> bATCH_INFO_LIST) {
		BATCH_INFO_LIST = bATCH_INFO_LIST;
	}
}
