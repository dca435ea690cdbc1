/*
 * Shared constants for the interface layer: the charset name, Chinese display names for asset pool
 * transactions, return status codes, a separator and the configuration file name. The display
 * names come in pairs, one for the corporate side and one for the personal side, as their own
 * strings state. BaseCaller compares response status against SUCCESS and loads PROPERTIES_FILE at
 * class initialization.
 */
package com.obbedor.wsinf.common;

public class Constant {
	/**编码**/
	public final static String CHARSET = "UTF-8";
	/**交易名称**/
	//对公贷款资产池项目创建/修改
	public final static String CLS_ABS_PROJ_CREATE_UPDATE_T = "对公资产池项目创建/修改";
	//对私贷款资产池项目创建/修改
	public final static String RLS_ABS_PROJ_CREATE_UPDATE_T = "对私资产池项目创建/修改";
	//对公贷款卖断待办任务创建
	public final static String CLS_ABS_SALE_LOAN_CREATE_T = "对公的卖断待办任务创建";
	//对私贷款卖断待办任务创建
	public final static String RLS_ABS_SALE_LOAN_CREATE_T = "对私的卖断待办任务创建";
	//对公贷款赎回待办任务创建
	public final static String CLS_ABS_SALE_LOAN_REDEMP_T = "对公的赎回待办任务创建";
	//对私贷款赎回待办任务创建
	public final static String RLS_ABS_SALE_LOAN_REDEMP_T = "对私的赎回待办任务创建";
	//对公贷款资产池项目卖断状态查询
	public final static String CLS_ABS_PROJ_Q = "对公资产池项目卖断状态查询";
	//对私贷款资产池项目卖断状态查询
	public final static String RLS_ABS_PROJ_Q = "对私资产池项目卖断状态查询";
	//对公卖断任务校验失败的借据信息查询
	public final static String CLS_ABS_PROJ_CHK_FAIL_Q = "对公卖断任务校验失败的借据信息查询";
	//对私卖断任务校验失败的借据信息查询
	public final static String RLS_ABS_PROJ_CHK_FAIL_Q = "对私卖断任务校验失败的借据信息查询";
	//对公贷款赎回待办任务状态查询
	public final static String CLS_ABS_REDEMP_STS_Q = "对公的赎回待办任务状态查询";
	//对私贷款赎回待办任务状态查询
	public final static String RLS_ABS_REDEMP_STS_Q = "对私的赎回待办任务状态查询";
	//对公贷款卖断待办任务撤销
	public final static String CLS_ABS_SALE_LOAN_CREATE_CANCEL_T = "对公卖断待办任务撤销";
	//对私贷款卖断待办任务撤销
	public final static String RLS_ABS_SALE_LOAN_CREATE_CANCEL_T = "对私卖断待办任务撤销";
	//对公贷款赎回待办任务撤销
	public final static String CLS_ABS_SALE_LOAN_REDEMP_CANCEL_T = "对公赎回待办任务撤销";
	//对私贷款赎回待办任务撤销
	public final static String RLS_ABS_SALE_LOAN_REDEMP_CANCEL_T = "对私赎回待办任务撤销";
	
	/**返回状态**/
	public final static String SUCCESS = "S";//成功
	/**
	 * Only SUCCESS is treated as success by getReturnSts; ERROR or any other status counts as
	 * failure.
	 */
	public final static String ERROR = "E";//失败
	
	/**分隔符**/
	public final static String SEPERATE_SIGN = ";";
	
	//配置文件
	public static final String PROPERTIES_FILE = "baseInfo.properties";
	
}
