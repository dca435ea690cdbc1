/*
 * Holds the common header of a response as ten String fields: a return status, code and message,
 * plus system, date, time, serial number, branch and operator values, all stored without
 * validation. RlsAbsProjChkFailQOutput and RlsAbsProjCreateUpdateTOutput each keep one in their
 * returnMG field. Six fields share names with ReceiveMG, but nothing here copies values between
 * the two, so a caller building a response must set each one itself.
 */
package com.obbedor.wsinf.ws.common;

import java.io.Serializable;

public class ReturnMG implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * 交易返回状态
     */
    private String RTN_STS;
    /**
     * 返回码
     */
    private String RTN_CODE;
    /**
     * 返回信息
     */
    private String RTN_MSG;
    /**
     * 源系统代码
     */
    private String SYS_CODE;
    /**
     * 交易日期
     */
    private String TX_DT;
    /**
     * 交易时间
     */
    private String TX_TM;
    /**
     * 交易流水号
     */
    private String TX_NO;
    /**
     * 账务机构码
     */
    private String ACCT_BCH;
    /**
     * 业务机构码
     */
    private String BUSS_BCH;
    /**
     * 交易操作员代码
     */
    private String TX_USER;
    public String getRTN_STS() {
        return RTN_STS;
    }
    public void setRTN_STS(String rTN_STS) {
        RTN_STS = rTN_STS;
    }
    public String getRTN_CODE() {
        return RTN_CODE;
    }
    public void setRTN_CODE(String rTN_CODE) {
        RTN_CODE = rTN_CODE;
    }
    public String getRTN_MSG() {
        return RTN_MSG;
    }
    public void setRTN_MSG(String rTN_MSG) {
        RTN_MSG = rTN_MSG;
    }
    public String getSYS_CODE() {
        return SYS_CODE;
    }
    public void setSYS_CODE(String sYS_CODE) {
        SYS_CODE = sYS_CODE;
    }
    public String getTX_DT() {
        return TX_DT;
    }
    public void setTX_DT(String tX_DT) {
        TX_DT = tX_DT;
    }
    public String getTX_TM() {
        return TX_TM;
    }
    public void setTX_TM(String tX_TM) {
        TX_TM = tX_TM;
    }
    /**
     * The serial number here is named TX_NO, while the request header calls its counterpart
     * CHNL_TX_NO, so any code mapping one header to the other must pair these fields explicitly.
     */
    public String getTX_NO() {
        return TX_NO;
    }
    public void setTX_NO(String tX_NO) {
        TX_NO = tX_NO;
    }
    public String getACCT_BCH() {
        return ACCT_BCH;
    }
    public void setACCT_BCH(String aCCT_BCH) {
        ACCT_BCH = aCCT_BCH;
    }
    public String getBUSS_BCH() {
        return BUSS_BCH;
    }
    public void setBUSS_BCH(String bUSS_BCH) {
        BUSS_BCH = bUSS_BCH;
    }
    public String getTX_USER() {
        return TX_USER;
    }
    public void setTX_USER(String tX_USER) {
        TX_USER = tX_USER;
    }
    
}
