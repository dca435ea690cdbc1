/*
 * Holds one batch row of a project create-or-update request as a serializable bean: contract and
 * trust dates, payment schedule settings and the entrusting party's account details. Each field is
 * reached only through its getter and setter, which store and return the value as given, with no
 * checks, so nulls and any date text pass straight through. Dates are kept as text, while the
 * day-shift and frequency figures are BigDecimal.
 */
package com.obbedor.wsinf.ws.clsabsprojcreateupdatet;

import java.io.Serializable;
import java.math.BigDecimal;

public class ABSBATCHLIST implements Serializable {
	
	/**
	 * Fixed at 1, so Java serialization treats instances as compatible when fields are added or
	 * removed; a field whose type changes still breaks reading older serialized data.
	 */
	private static final long serialVersionUID = 1L;
	
	private String BATCH_CODE;          //批次
    private String CONTRACT_NO;         //合同号
	/**
	 * All dates here are plain strings; no format or ordering, such as the end date following the
	 * creation date, is checked anywhere in this class.
	 */
	private String TRUST_CRT_DT;        //委托成立日
	private String TRUST_END_DT;        //委托终止日
	private String TX_DT; 	            //起息日
	private String LAST_DUE_DT;         //最后到期日
    private String FIRST_PAY_DT;        //首期付息日
	/**
	 * BigDecimal keeps the value exact; a null here means no value was set, since no default is
	 * assigned.
	 */
	private BigDecimal PAY_DT_CHG_DAY;       //支付日顺延天数
	private BigDecimal PAY_FREQ;             //支付频率
    private String EUSP_START_DT;       //归集期开始日
	private String PRE_PAY_DT;          //上次支付日
	private String CUR_PAY_DT;          //本次支付日
    private String PAY_CONDITION;       //支付条件
    private String BUY_BACK_TERM;       //买回条款
    private String MEMO;                //备注
    private String TRUST_ACCT_NO;       //委托人账户帐号
    private String TRUST_ACCT_NAME;     //委托人账户帐户名
    private String TRUST_ACCT_CURY;     //委托人账户账户币种
    private String TRUST_BANK_CODE;     //委托人账户银行代码
    private String TRUST_PAY_TYPE;      //委托人账户支付方式
    private String STANDBY1;            //预留1
	
	
	
	
	/**
	 * Under JavaBeans naming this getter yields the property name BATCH_CODE unchanged, because a
	 * name whose first two letters are capitals is not decapitalized; renaming any accessor
	 * changes its property name the same way.
	 */
	public String getBATCH_CODE() {
		return BATCH_CODE;
	}
	public void setBATCH_CODE(String bATCH_CODE) {
		BATCH_CODE = bATCH_CODE;
	}
	public String getCONTRACT_NO() {
		return CONTRACT_NO;
	}
	public void setCONTRACT_NO(String cONTRACT_NO) {
		CONTRACT_NO = cONTRACT_NO;
	}
	public String getTRUST_CRT_DT() {
		return TRUST_CRT_DT;
	}
	public void setTRUST_CRT_DT(String tRUST_CRT_DT) {
		TRUST_CRT_DT = tRUST_CRT_DT;
	}
	public String getTRUST_END_DT() {
		return TRUST_END_DT;
	}
	public void setTRUST_END_DT(String tRUST_END_DT) {
		TRUST_END_DT = tRUST_END_DT;
	}
	public String getTX_DT() {
		return TX_DT;
	}
	public void setTX_DT(String tX_DT) {
		TX_DT = tX_DT;
	}
	public String getLAST_DUE_DT() {
		return LAST_DUE_DT;
	}
	public void setLAST_DUE_DT(String lAST_DUE_DT) {
		LAST_DUE_DT = lAST_DUE_DT;
	}
	public String getFIRST_PAY_DT() {
		return FIRST_PAY_DT;
	}
	public void setFIRST_PAY_DT(String fIRST_PAY_DT) {
		FIRST_PAY_DT = fIRST_PAY_DT;
	}
	
	/**
	 * Returns the stored object itself; BigDecimal is immutable, so callers cannot change the held
	 * value through it.
	 */
	public BigDecimal getPAY_DT_CHG_DAY() {
		return PAY_DT_CHG_DAY;
	}
	public void setPAY_DT_CHG_DAY(BigDecimal pAY_DT_CHG_DAY) {
		PAY_DT_CHG_DAY = pAY_DT_CHG_DAY;
	}
	public BigDecimal getPAY_FREQ() {
		return PAY_FREQ;
	}
	public void setPAY_FREQ(BigDecimal pAY_FREQ) {
		PAY_FREQ = pAY_FREQ;
	}
	public String getEUSP_START_DT() {
		return EUSP_START_DT;
	}
	public void setEUSP_START_DT(String eUSP_START_DT) {
		EUSP_START_DT = eUSP_START_DT;
	}
	public String getPRE_PAY_DT() {
		return PRE_PAY_DT;
	}
	public void setPRE_PAY_DT(String pRE_PAY_DT) {
		PRE_PAY_DT = pRE_PAY_DT;
	}
	public String getCUR_PAY_DT() {
		return CUR_PAY_DT;
	}
	public void setCUR_PAY_DT(String cUR_PAY_DT) {
		CUR_PAY_DT = cUR_PAY_DT;
	}
	public String getPAY_CONDITION() {
		return PAY_CONDITION;
	}
	public void setPAY_CONDITION(String pAY_CONDITION) {
		PAY_CONDITION = pAY_CONDITION;
	}
	public String getBUY_BACK_TERM() {
		return BUY_BACK_TERM;
	}
	public void setBUY_BACK_TERM(String bUY_BACK_TERM) {
		BUY_BACK_TERM = bUY_BACK_TERM;
	}
	public String getMEMO() {
		return MEMO;
	}
	public void setMEMO(String mEMO) {
		MEMO = mEMO;
	}
	public String getTRUST_ACCT_NO() {
		return TRUST_ACCT_NO;
	}
	public void setTRUST_ACCT_NO(String tRUST_ACCT_NO) {
		TRUST_ACCT_NO = tRUST_ACCT_NO;
	}
	public String getTRUST_ACCT_NAME() {
		return TRUST_ACCT_NAME;
	}
	public void setTRUST_ACCT_NAME(String tRUST_ACCT_NAME) {
		TRUST_ACCT_NAME = tRUST_ACCT_NAME;
	}
	public String getTRUST_ACCT_CURY() {
		return TRUST_ACCT_CURY;
	}
	public void setTRUST_ACCT_CURY(String tRUST_ACCT_CURY) {
		TRUST_ACCT_CURY = tRUST_ACCT_CURY;
	}
	public String getTRUST_BANK_CODE() {
		return TRUST_BANK_CODE;
	}
	public void setTRUST_BANK_CODE(String tRUST_BANK_CODE) {
		TRUST_BANK_CODE = tRUST_BANK_CODE;
	}
	public String getTRUST_PAY_TYPE() {
		return TRUST_PAY_TYPE;
	}
	public void setTRUST_PAY_TYPE(String tRUST_PAY_TYPE) {
		TRUST_PAY_TYPE = tRUST_PAY_TYPE;
	}
	public String getSTANDBY1() {
		return STANDBY1;
	}
	public void setSTANDBY1(String sTANDBY1) {
		STANDBY1 = sTANDBY1;
	}
	
	
	
	
	
}
