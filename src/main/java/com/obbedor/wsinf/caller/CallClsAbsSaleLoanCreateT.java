/*
 * Creates an outright-sale loan batch for an asset-securitization project. excute derives an id
 * from the project code. preTask writes the loan file text, uploads it over FTP and records a row
 * in CLS_ABS_SALE_LOAN_CREATE_T plus a receive flag. doExcute reads that row back as the
 * web-service input, sends it through an Axis2 RPC client and binds the reply's return element,
 * and afterTask stores the returned message. The id links every step, so the file row has to be
 * written before getInput looks it up.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.clsabssaleloancreatet.ClsAbsSaleLoanCreateTInput;
import com.obbedor.wsinf.ws.clsabssaleloancreatet.ClsAbsSaleLoanCreateTOutput;

import java.io.ByteArrayInputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.axiom.om.impl.llom.factory.OMXMLBuilderFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.databinding.utils.BeanUtil;
import org.apache.axis2.engine.DefaultObjectSupplier;
import org.apache.axis2.rpc.client.RPCServiceClient;
import org.apache.axis2.util.StreamWrapper;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * 描述：资产证券化卖断借据创建 caller类
 */
public class CallClsAbsSaleLoanCreateT extends BaseCaller {
	
	public CallClsAbsSaleLoanCreateT() throws Exception {}
	
	private static final Logger log = Logger.getLogger(CallClsAbsSaleLoanCreateT.class);
	private static final PropertiesLoad property = new PropertiesLoad("baseInfo.properties");
	
	/**
	 * 插入文件表
	 */
	private static final String INS_CLS_ABS_SALE_LOAN_CREATE_T_SQL = new StringBuilder()
			.append("INSERT INTO CLS_ABS_SALE_LOAN_CREATE_T        (ID        ,FILE_NAME        ,FILE_ADDRESS        ,PROJ_CODE        ,BATCH_CODE        ,STANDBY) ")
			.append(" SELECT ?       ,?       ,?       ,A.PRODUCTCODE       ,A.PRODUCTCODE       ,NULL ")
			.append("  FROM ASSETSECURITIZATIONPRODUCT A ")
			.append(" WHERE A.PRODUCTCODE = ?").toString();
	/**
	 * 查询文件表
	 */
	private static final String SEL_CLS_ABS_SALE_LOAN_CREATE_T_SQL = new StringBuilder()
			.append("SELECT FILE_NAME, FILE_ADDRESS, PROJ_CODE, BATCH_CODE, STANDBY")
			.append(" FROM CLS_ABS_SALE_LOAN_CREATE_T WHERE ID = ?").toString();
	
	/**
	 * If preTask returns a message, the web service is never called and a failed CreditResult
	 * carrying that message is returned. Otherwise the result comes from getReturnSts on the
	 * service's return message. Database, FTP and SOAP exceptions propagate to the caller.
	 */
	@Override
	public CreditResult excute(CreditIntType param) throws Exception {
		log.info("CallClsAbsSaleLoanCreateT=====excute begin!");
		CreditResult out = new CreditResult();
		
		// 生成Id
		String id = getId(param.getProjcode());
		
		String msg = preTask(param, id);
		if (msg == null) {
			// 执行ws接口
			ClsAbsSaleLoanCreateTOutput output = doExcute(id);
			// 完成后操作
			afterTask(output, id);
			
			// 设置返回结果
			out = getReturnSts(output.getReturnMG());
		} else {
			out.setSuccess(false);
			out.setErrmsg(msg);
		}
		
		log.info("CallClsAbsSaleLoanCreateT=====excute end!");
		return out;
	}
	
	/**
	 * 描述：ws执行前操作 
	 * @param param CreditIntType
	 * @param id String
	 * @return 错误信息，成功时为null
	 * @throws Exception
	 */
	private String preTask(CreditIntType param, String id) throws Exception {
		// ftp服务器地址
		String url = property.getProperty("ClsFtpUrl");
		// Integer.parseInt throws NumberFormatException when ClsFtpPort is missing or not numeric,
		// before any file is built.
		int port = Integer.parseInt(property.getProperty("ClsFtpPort"));
		String username = property.getProperty("ClsFtpUsername");
		String password = property.getProperty("ClsFtpPassword");
		String path = property.getProperty("ClsFtpPath");
		// 获取文件上传地址和文件名
		SimpleDateFormat date = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateStr = date.format(new Date());
		// The name is the 14-digit timestamp followed by the project code: code P01 gives the
		// digits then P01.txt. It changes only once per second for the same project.
		String filename = dateStr.concat(param.getProjcode()) + ".txt";
		
		// 生成字符文件
		String inputStr = getFileInfo(param.getProjcode(), filename);
		ByteArrayInputStream input = null;
		// Null or blank file text means there are no loans to sell, so nothing is uploaded or
		// inserted and the second message is returned.
		if (StringUtils.isNotBlank(inputStr)) {
			// String.getBytes() encodes with the JVM's default charset.
			input = new ByteArrayInputStream(inputStr.getBytes());
			boolean upFlg = uploadFile(url, port, username, password, path, filename, input);
			// On upload failure the method returns before touching the database, so no file row or
			// receive flag exists for this id.
			if (!upFlg) {
				return "文件上传失败！";
			}
				
			// 生成入参：文件表
			Parameter pm = new Parameter();
			// These fill the INSERT...SELECT placeholders in order: id, file name, the FTP path
			// stored as FILE_ADDRESS, and the project code used to find the product. PROJ_CODE and
			// BATCH_CODE both take that product code. If no ASSETSECURITIZATIONPRODUCT row
			// matches, nothing is inserted.
			pm.getParameter().add(new ValueObject("CHAR", id));
			pm.getParameter().add(new ValueObject("CHAR", filename));
			pm.getParameter().add(new ValueObject("CHAR", path));
			pm.getParameter().add(new ValueObject("CHAR", param.getProjcode()));
			
			// 执行SQL：文件表
			doInsert(INS_CLS_ABS_SALE_LOAN_CREATE_T_SQL, pm);	
			
			// 设置响应标识
			insertReceiveMG(id, true);
		} else {
			return "无需要卖断的借据，请确认！";
		} 
		
		return null;
	}

	/**
	 * 描述：执行资产证券化卖断借据创建 ws操作 
	 * @param id String
	 * @return ClsAbsSaleLoanCreateTOutput
	 * @throws SQLException
	 * @throws AxisFault
	 */
	public ClsAbsSaleLoanCreateTOutput doExcute(String id)
			throws SQLException, AxisFault {
		log.info("CallClsAbsSaleLoanCreateT=====doExcute begin!");
		ClsAbsSaleLoanCreateTOutput output = new ClsAbsSaleLoanCreateTOutput();

		RPCServiceClient serviceClient = null;
		serviceClient = new RPCServiceClient();

		Options options = serviceClient.getOptions();
		// The endpoint is read from ClsAbsSaleLoanCreateTTarget in baseInfo.properties.
		EndpointReference targetEPR = new EndpointReference(property.getProperty("ClsAbsSaleLoanCreateTTarget"));
		options.setTo(targetEPR);
		
		//设置入参
		ClsAbsSaleLoanCreateTInput input = getInput(id);


		OMFactory fac = OMAbstractFactory.getOMFactory();
		QName opAddEntry = new QName("http://cls_abs_sale_loan_create_t.service.intf",
				"getcls_abs_sale_loan_create_t");
		OMElement method = fac.createOMElement(opAddEntry);
		
		OMElement param = castElment(input);
		// Renaming the root of the serialized bean makes it the child element named input under
		// the operation element.
		param.setLocalName("input");
		
		log.info("input packets=====" + param);
		method.addChild(param);
		// The finally block releases the transport and the client whether sendReceive returns or
		// throws an AxisFault.
		try {
			OMElement result = serviceClient.sendReceive(method);
			log.info("output packets=====" + result);
		
			Iterator iterator = result.getChildElements();
			while (iterator.hasNext()) {
				OMElement innerOME = (OMElement)iterator.next();
				// Only the first child whose lowercased local name is return is bound to the
				// output class. With no such child, the empty output created above is returned.
				if("return".equals(innerOME.getLocalName().toLowerCase())){
					output = (ClsAbsSaleLoanCreateTOutput)BeanUtil.processObject(innerOME,
							ClsAbsSaleLoanCreateTOutput.class , null, true, new DefaultObjectSupplier(), null);
					break;
				}
			}
		} finally {
			serviceClient.cleanupTransport();
			serviceClient.cleanup();
		}

		log.info("响应状态："+output.getReturnMG().getRTN_STS());
		log.info("返回编码："+output.getReturnMG().getRTN_CODE());
		log.info("返回信息："+output.getReturnMG().getRTN_MSG());
		log.info("CallClsAbsSaleLoanCreateT=====doExcute end!");
		return output;
	}
	
	/**
	 * 描述：ws执行后操作 
	 * @param output ClsAbsSaleLoanCreateTOutput
	 * @param id String
	 * @throws SQLException
	 */
	private void afterTask(ClsAbsSaleLoanCreateTOutput output, String id) throws SQLException {
		// 插入 响应记录表
		insertReturnMG(output.getReturnMG(), id);
	}
	
	/**
	 * 描述：查询ws执入参 
	 * @param id String
	 * @return ClsAbsSaleLoanCreateTInput
	 * @throws SQLException
	 */
	private ClsAbsSaleLoanCreateTInput getInput(String id) throws SQLException {
		ClsAbsSaleLoanCreateTInput input = new ClsAbsSaleLoanCreateTInput();
		
		//文件表
		ResultSet rs = doSearch(SEL_CLS_ABS_SALE_LOAN_CREATE_T_SQL, id);
		// With no file row for this id, an empty input is returned without ReceiveMG.
		if (!rs.next()) {
			rs.close();
			return input;
		}
		input.setFILE_NAME(rs.getString("FILE_NAME"));
		input.setFILE_ADDRESS(rs.getString("FILE_ADDRESS"));
		input.setPROJ_CODE(rs.getString("PROJ_CODE"));
		input.setBATCH_CODE(rs.getString("BATCH_CODE"));
		input.setSTANDBY(rs.getString("STANDBY"));
		rs.close();
		
		// 设置响应报文
		input.setReceiveMG(SearchReceiveMG(id));
		
		return input;
	}
	
	/**
	 * Turns the bean into an Axiom tree by reading it through BeanUtil's StAX pull parser wrapped
	 * in StreamWrapper and returns the built root element.
	 */
	private OMElement castElment(ClsAbsSaleLoanCreateTInput input) {
		XMLStreamReader reader = BeanUtil.getPullParser(input);
		StreamWrapper parser = new StreamWrapper(reader);
		StAXOMBuilder stAXOMBuilder = OMXMLBuilderFactory.createStAXOMBuilder(OMAbstractFactory.getOMFactory(), parser);
		OMElement element = stAXOMBuilder.getDocumentElement();
		return element;
	}

}
