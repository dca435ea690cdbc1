/*
 * Base for interface callers that record requests and responses in database tables, read loan
 * detail rows and upload files over FTP. The constructor looks up a DataSource through WebLogic
 * JNDI, using the DBService and JndiName keys of the shared properties file, and opens one
 * Connection. Both doSearch and doInsert run on that connection through getConnection, so every
 * database helper here shares it. Search helpers return open ResultSets that the caller must
 * close, and insert helpers bind Parameter rows as a batch. close() must be called at the end to
 * release the connection and the JNDI context.
 */
package com.obbedor.wsinf.common;

import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.common.ReceiveMG;
import com.obbedor.wsinf.ws.common.ReturnMG;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.log4j.Logger;

public abstract class BaseCaller {
	private static final Logger log = Logger.getLogger(BaseCaller.class);
	//配置文件信息
	private static final PropertiesLoad property = new PropertiesLoad(Constant.PROPERTIES_FILE);
	//数据源
	private DataSource dataSource;
	/**
	 * Context and connection are opened once in the constructor and released only by close();
	 * getConnection hands out this same connection object.
	 */
	private Context context;
	private Connection conn;

	//查询接收信息的SQL
	private static final String SEL_INF_RECEIVE_MG_SQL = "SELECT * FROM INF_RECEIVE_MG WHERE ID = ?";
	//插入返回信息的SQL
	private static final String INS_INF_RETURN_MG_SQL = "INSERT INTO INF_RETURN_MG VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	//接口交易流水号序列（6位）
	private static final String SEL_INF_CHNL_TX_NO_SEQ_6_SQL = "SELECT INF_CHNL_TX_NO_SEQ_6.NEXTVAL AS SEQNO FROM DUAL";
	//接口交易流水号序列（10位）
	private static final String SEL_INF_CHNL_TX_NO_SEQ_10_SQL = "SELECT INF_CHNL_TX_NO_SEQ_10.NEXTVAL AS SEQNO FROM DUAL";
	//ID序列
	private static final String SEL_INF_ID_SEQ_20_SQL = "SELECT INF_ID_SEQ_20.NEXTVAL AS SEQNO FROM DUAL";
	//插入接收信息的SQL
	private static final String INS_INF_RECEIVE_MG_SQL = "INSERT INTO INF_RECEIVE_MG VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	//获取借据明细的SQL
	private static final String SEL_ASSETTRADEDETAIL_SQL = "SELECT T2_.ASSETCODE" + 
											"       ,T2_.RECEIVEDAMOUNT" +
											"   FROM ASSETTRADE T1_" + 
											"       ,ASSETTRADEDETAIL T2_" +
											"  WHERE T1_.TRADEID = T2_.TRADEID" +
											"    AND T1_.PRODUCTCODE = ?";
	
	/**
	 * Each concrete caller implements this to turn one CreditIntType request into a CreditResult.
	 */
	public abstract CreditResult excute(CreditIntType in) throws Exception;
	
	/**
	 * 创建数据库连接
	 * @throws NamingException 
	 * @throws SQLException 
	 */
	public BaseCaller() throws NamingException, SQLException{
		//创建数据源
		if(null == dataSource){
			// JNDI environment for the WebLogic initial context; the provider URL comes from the
			// DBService property.
			Hashtable<String, String> ht = new Hashtable<String, String>();
			ht.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
			ht.put(Context.PROVIDER_URL, property.getProperty("DBService"));
			context = new InitialContext(ht);
			try {
				dataSource = (DataSource) context.lookup(property.getProperty("JndiName"));
				conn = dataSource.getConnection();
			} catch (NamingException | SQLException e) {
				// On a failed lookup or connection, the context is closed before rethrowing, so a
				// failed constructor leaves no context open.
				context.close();
				throw e;
			}
			log.info("接口数据库连接成功!!!");
		}
	}
	
	/**
	 * 查询SQL
	 * @param sqlstr
	 * @param paramList
	 * @return
	 * @throws SQLException
	 */
	public ResultSet doSearch(String sqlstr, List<String> paramList) throws SQLException{
		// The caller receives the open ResultSet and is responsible for closing it; the statement
		// closes with it.
		Connection con = getConnection();
		PreparedStatement ps = con.prepareStatement(sqlstr);
		// Ties the statement's lifetime to the ResultSet, so rs.close() alone frees both.
		ps.closeOnCompletion();
		// A null list binds nothing, which the sequence queries rely on; otherwise values bind as
		// strings to placeholders 1..n in list order.
		if(null != paramList){
			for(int i = 0; i < paramList.size(); i++)
				ps.setString((i + 1), paramList.get(i));
		}
		ResultSet rs = ps.executeQuery();
		return rs;
	}


	/**
	 * Single-value form; param binds to placeholder 1 even when it is null.
	 */
	public ResultSet doSearch(String sqlstr, String param) throws SQLException{
		List<String> paramList = new ArrayList<String>();
		paramList.add(param);
		return doSearch(sqlstr, paramList);
	}
	
	/**
	 * 插入SQL
	 * @param sqlstr
	 * @param paramList
	 * @throws SQLException 
	 */
	public void doInsert(String sqlstr, List<Parameter> paramList) throws SQLException{
		// A null or empty list returns without touching the connection.
		if(null == paramList || paramList.size() < 1) return;
		
		Connection con = getConnection();
		PreparedStatement ps = con.prepareStatement(sqlstr);
		
		// Each Parameter becomes one batch row, and its value j binds to placeholder j+1, so value
		// order must match the statement's placeholders.
		for(int i = 0;i < paramList.size(); i++){
			Parameter pm = paramList.get(i);
			for(int j = 0; j < pm.getParameter().size(); j++){
				ValueObject vo = pm.getParameter().get(j);
				// Only a type exactly equal to NUM binds as BigDecimal; every other type,
				// including one that merely contains NUM, binds strValue.
				if(StringUtils.equals("NUM", vo.getType())){
					ps.setBigDecimal((j+1), vo.getDecValue());
				}
				else{
					ps.setString((j+1), vo.getStrValue());
				}
			}
			ps.addBatch();
		}
		// All rows run in a single executeBatch call, after which the statement is closed.
		ps.executeBatch();
		ps.close();
	}
	
	public void doInsert(String sqlstr, Parameter param) throws SQLException{
		List<Parameter> paramList = new ArrayList<Parameter>();
		paramList.add(param);
		doInsert(sqlstr, paramList);
	}
	
	/**
	 * 将接收信息插入接收信息表INF_RECEIVE_MG
	 * @throws SQLException 
	 */
	public void insertReceiveMG(String id, boolean crflg) throws SQLException{
		// The ten values fill INF_RECEIVE_MG in table column order, because the INSERT lists no
		// column names.
		Parameter pm = new Parameter();
		pm.getParameter().add(new ValueObject("CHAR", id));
		pm.getParameter().add(new ValueObject("CHAR", "0001"));
		pm.getParameter().add(new ValueObject("CHAR", "0001"));
		pm.getParameter().add(new ValueObject("CHAR", "LOAN_ADMIN"));
		// One timestamp feeds both fields, so date and time come from the same instant: the
		// 14-digit stamp splits into its first 8 digits (yyyyMMdd) and last 6 (HHmmss).
		SimpleDateFormat formatType = new SimpleDateFormat("yyyyMMddHHmmss");
		String date = formatType.format(new Date());
		pm.getParameter().add(new ValueObject("CHAR", date.substring(0, 8)));//日期	
		pm.getParameter().add(new ValueObject("CHAR", date.substring(8)));//时间
		// Each call consumes one value from both channel sequences.
		pm.getParameter().add(new ValueObject("CHAR", getChnlTxNo()));//流水号
		pm.getParameter().add(new ValueObject("CHAR", "634"));
		pm.getParameter().add(new ValueObject("CHAR", "634"));
		String txCode = "";
		// crflg chooses between the two fixed transaction codes.
		if(crflg)
			txCode = "73100010000634000100001";
		else
			txCode = "70200010000634000100001";
		pm.getParameter().add(new ValueObject("CHAR", txCode));
		doInsert(INS_INF_RECEIVE_MG_SQL, pm);
	}
	
	/**
	 * 根据id获取接收信息表里的信息
	 * @param id
	 * @return
	 * @throws SQLException
	 */
	public ReceiveMG SearchReceiveMG(String id) throws SQLException {
		ReceiveMG rmg = new ReceiveMG();
		ResultSet rs = doSearch(SEL_INF_RECEIVE_MG_SQL, id);
		// Only the first matching row is read, and no match returns null; the ID column itself is
		// not copied into the ReceiveMG.
		if(rs.next()){
			rmg.setACCT_BCH(rs.getString("ACCT_BCH"));
			rmg.setBUSS_BCH(rs.getString("BUSS_BCH"));
			rmg.setTX_USER(rs.getString("TX_USER"));
			rmg.setTX_DT(rs.getString("TX_DT"));
			rmg.setTX_TM(rs.getString("TX_TM"));
			rmg.setCHNL_TX_NO(rs.getString("CHNL_TX_NO"));
			rmg.setSYS_CODE(rs.getString("SYS_CODE"));
			rmg.setCHNL_CODE(rs.getString("CHNL_CODE"));
			rmg.setTX_CODE(rs.getString("TX_CODE"));
		}
		else{
			rs.close();
			return null;
		}
		rs.close();
		return rmg;
	}
	
	/**
	 * 将接口返回信息插入返回信息表INF_RETURN_MG
	 * @param returnMG
	 * @param id
	 * @throws SQLException 
	 */
	public void insertReturnMG(ReturnMG returnMG,String id) throws SQLException {
		// Eleven string values matching the INSERT's placeholders in table column order.
		Parameter pm = new Parameter();
		
		pm.getParameter().add(new ValueObject("CHAR", id));
		pm.getParameter().add(new ValueObject("CHAR", returnMG.getRTN_STS()));
		pm.getParameter().add(new ValueObject("CHAR", returnMG.getRTN_CODE()));
		pm.getParameter().add(new ValueObject("CHAR", returnMG.getRTN_MSG()));
		pm.getParameter().add(new ValueObject("CHAR", returnMG.getSYS_CODE()));
		pm.getParameter().add(new ValueObject("CHAR", returnMG.getTX_DT()));
		pm.getParameter().add(new ValueObject("CHAR", returnMG.getTX_TM()));
		pm.getParameter().add(new ValueObject("CHAR", returnMG.getTX_NO()));
		pm.getParameter().add(new ValueObject("CHAR", returnMG.getACCT_BCH()));
		pm.getParameter().add(new ValueObject("CHAR", returnMG.getBUSS_BCH()));
		pm.getParameter().add(new ValueObject("CHAR", returnMG.getTX_USER()));
		
		doInsert(INS_INF_RETURN_MG_SQL, pm);
	}
	
	/**
	 * 获取接口流水号序列
	 * @return
	 * @throws SQLException 
	 */
	private String getChnlTxNo() throws SQLException{
		ResultSet rs; 

		List<String> list = null;
		int val6 = 0;
		// Each query draws the next value of its sequence; the null list means no parameters are
		// bound.
		rs = doSearch(SEL_INF_CHNL_TX_NO_SEQ_6_SQL, list);
		// If no row comes back the value stays 0 and pads to all zeros.
		if(rs.next()){
			val6 = rs.getInt("SEQNO");
		}
		rs.close();
		
		long val10 = 0;
		rs = doSearch(SEL_INF_CHNL_TX_NO_SEQ_10_SQL, list);
		if(rs.next()){
			val10 = rs.getLong("SEQNO");
		}
		rs.close();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String dateStr = sdf.format(new Date());
		// The layout is "63401" + yyyyMMdd + val10 padded to 10 digits + "634" + val6 padded to 6
		// digits, 32 characters in all. For example, val10=42 and val6=7 on 20240105 give
		// 63401202401050000000042634000007. A value longer than its width is not truncated, so
		// the total length grows.
		String chnlTxNo = "63401"+ dateStr + StringUtils.leftPad(String.valueOf(val10), 10,"0") + "634" + StringUtils.leftPad(String.valueOf(val6), 6,"0");
		log.info("交易流水号（CHNL_TX_NO）=====" + chnlTxNo);
		return chnlTxNo;
	}
	
	/**
	 * 生成交易ID
	 * @param code
	 * @return
	 * @throws SQLException 
	 */
	public String getId(String code) throws SQLException{
		// Each call consumes one value from INF_ID_SEQ_20.
		List<String> list = null;
		String id = "";
		ResultSet rs = doSearch(SEL_INF_ID_SEQ_20_SQL, list);
		if(rs.next()){
			// toPlainString keeps a large sequence value free of exponent notation.
			id = rs.getBigDecimal("SEQNO").toPlainString();
		}
		rs.close();
		if(null != code){
			// With a code, the number is left-padded to 20 digits and the code appended: sequence
			// 123 with code AB gives 00000000000000000123AB. A null code returns the bare digits.
			id = StringUtils.leftPad(id, 20, "0") + code;
		}
		return id;
	}
	
	/**
	 * 返回交易结果
	 * @param returnMG
	 * @return
	 */
	public CreditResult getReturnSts(ReturnMG returnMG){
		CreditResult result = new CreditResult();
		// StringUtils.equals is null-safe, so a null status counts as failure; only
		// Constant.SUCCESS yields true.
		if(StringUtils.equals(returnMG.getRTN_STS(), Constant.SUCCESS)){
			result.setSuccess(true);
		}
		else{
			result.setSuccess(false);
		}
		return result;
	}
	
	/**
	 * 文件上传FTP
	 * @param url
	 * @param port
	 * @param username
	 * @param password
	 * @param path
	 * @param filename
	 * @param input
	 * @return
	 * @throws Exception
	 */
    public boolean uploadFile(String url,int port,String username, 
            String password, String path, String filename, InputStream input)
            throws Exception {
        boolean success = false;
        FTPClient ftp = new FTPClient();
        try {
            int reply;
            // A negative port connects on the client's default FTP port.
            if (port > -1) {
                ftp.connect(url, port);
            } else {
                ftp.connect(url);
            }
            ftp.login(username, password);
            // 看返回的值是否为成功应答，如果是，表示登陆成功
            reply = ftp.getReplyCode();
            // The login outcome is judged by the last reply code; a non-positive reply disconnects
            // and returns false without storing anything.
            if (!FTPReply.isPositiveCompletion(reply)) {
                // 断开
                ftp.disconnect();
                return success;
            }
            // 转移工作目录至指定目录下
            // The file name is encoded as GBK bytes and then reread as ISO-8859-1. The raw GBK
            // bytes reach the server unchanged over the client's default control encoding.
            boolean stored = ftp.changeWorkingDirectory(path)
                    && ftp.storeFile(new String(filename.getBytes("GBK"), "iso-8859-1"), input);
            // The stream is closed here on the normal path and in the catch block when an
            // IOException occurs.
            input.close();
            ftp.logout();            
            // success is true only when both the directory change and the store succeeded.
            success = stored;
        } catch (IOException e) {
        	input.close();
            success = false;
            throw e;
        } finally {
            // Disconnects whenever the client is still connected, both after logout and when an
            // exception is rethrown.
            if (ftp.isConnected()) {
                try {
                    ftp.disconnect();
                } catch (IOException ioe) {
                    throw ioe;
                }
            }
        }

        return success;
    }
    
    /**
     * 获取借据明细
     * @param productcode
     * @param filename
     * @return
     * @throws Exception
     */
    public String getFileInfo(String productcode,String filename) throws Exception{
    	// Builds one line per detail row of the product's trades, as ASSETCODE|RECEIVEDAMOUNT
    	// followed by CRLF, with a null amount written as 0: A1 with 12.50 gives "A1|12.50\r\n".
    	// No rows give an empty result.
    	StringBuffer buffer = new StringBuffer();
    	ResultSet rs = doSearch(BaseCaller.SEL_ASSETTRADEDETAIL_SQL, productcode);
    	while(rs.next()){
    		buffer.append(rs.getString("ASSETCODE"));
    		buffer.append("|");
    		if(rs.getBigDecimal("RECEIVEDAMOUNT") == null)
    			buffer.append(0);
    		else
    			buffer.append(rs.getBigDecimal("RECEIVEDAMOUNT"));
    		buffer.append("\r\n");
    	}
    	rs.close();
    	return buffer.toString();
    }
    
    /**
     * 获取conn
     * @return
     */
	public Connection getConnection(){
		// Closing this connection directly would make later helper calls on this instance fail.
		return conn;
	}
	
	/**
	 * 关闭所有连接
	 * @throws SQLException
	 * @throws NamingException
	 */
	public void close() throws SQLException, NamingException {
		// Closes the connection first, then the JNDI context; after this no database helper on the
		// instance can run.
		conn.close();
		context.close();
	}
}
