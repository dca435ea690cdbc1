/*
 * Writes a text file of loans chosen for an asset sale to an FTP server, then asks the remote RLS
 * service over Axis2 RPC to create the sale, recording the request and the reply in the database.
 * excute derives an id from the project code, and that id keys every row in the call. preTask
 * names, builds and uploads the file, and only after a successful upload writes the
 * RLS_ABS_SALE_LOAN_CREATE_T row and the receive message. If preTask returns a message, the remote
 * call is skipped and that message becomes a failed result. Otherwise doExcute reads the row back
 * through getInput and calls the service, and afterTask stores the reply under the same id.
 */
package com.obbedor.wsinf.caller;

import com.obbedor.wsinf.common.BaseCaller;
import com.obbedor.wsinf.common.Parameter;
import com.obbedor.wsinf.common.PropertiesLoad;
import com.obbedor.wsinf.common.ValueObject;
import com.obbedor.wsinf.entity.CreditIntType;
import com.obbedor.wsinf.entity.CreditResult;
import com.obbedor.wsinf.ws.rlsabssaleloancreatet.RlsAbsSaleLoanCreateTInput;
import com.obbedor.wsinf.ws.rlsabssaleloancreatet.RlsAbsSaleLoanCreateTOutput;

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

public class CallRlsAbsSaleLoanCreateT extends BaseCaller{

	public CallRlsAbsSaleLoanCreateT() throws Exception {
		super();
	}
	private static final Logger log = Logger.getLogger(CallRlsAbsSaleLoanCreateT.class);
	private static final PropertiesLoad property = new PropertiesLoad("baseInfo.properties");
	
	//插入上传FTP基础资产信息
	private static final String INS_RLS_ABS_SALE_LOAN_CREATE_T_SQL 
	= "INSERT INTO RLS_ABS_SALE_LOAN_CREATE_T" +
		"        (ID" +
		"        ,FILE_NAME" +
		"        ,FILE_ADDRESS" +
		"        ,PROJ_CODE" +
		"        ,BATCH_CODE" +
		"        ,STANDBY)" +
		"   SELECT * FROM (" +
		"    SELECT ?" +
		"       ,?" +
		"       ,?" +
		"       ,T1_.BATCH_SEQ" +
		"       ,T1_.BATCH_CODE" +
		"       ,NULL" +
		"    FROM RTN_RLS_ABS_PROJ_C_U_T T1_" +
		"   WHERE SUBSTR(T1_.ID, 21) = ? ORDER BY T1_.ID DESC)" +
		"  WHERE ROWNUM = 1 ";
	
	//查询上传FTP基础资产信息
	private  static final String SEL_RLS_ABS_SALE_LOAN_CREATE_T_SQL 
	= "SELECT FILE_NAME, FILE_ADDRESS, PROJ_CODE, BATCH_CODE, STANDBY" +
		" FROM RLS_ABS_SALE_LOAN_CREATE_T" +
	   " WHERE ID = ?";
	
	/**
	 * A null message from preTask means the upload and the inserts succeeded. Any other value is
	 * returned as the error text, with success set to false.
	 */
	@Override
	public CreditResult excute(CreditIntType param) throws Exception {
		log.info("CallRlsAbsSaleLoanCreateT=====excute begin!");
		
		CreditResult result = new CreditResult();
		String id = getId(param.getProjcode());
		
		//入库公共参数及请求信息
		String msg = preTask(param,id);
		// Both non-null cases, a failed upload and a blank file, return before any row is
		// inserted. This matters because getInput would otherwise send an empty request.
		if (msg == null) {
			//执行
			RlsAbsSaleLoanCreateTOutput output = doExcute(id);
			//入库响应信息
			afterTask(output,id);
			result = getReturnSts(output.getReturnMG());
		} else {
			result.setSuccess(false);
			result.setErrmsg(msg);
		}
		
		log.info("CallRlsAbsSaleLoanCreateT=====excute end!");
		return result;
	}
	
	/**
	 * 任务开始之前处理
	 * @param param
	 * @throws Exception 
	 */
	private String preTask(CreditIntType param,String id) throws Exception {
		//获取文件上传参数
		String url = property.getProperty("RlsFtpUrl");
		// A missing or non-numeric RlsFtpPort value makes parseInt throw NumberFormatException,
		// which propagates out of excute.
		int port = Integer.parseInt(property.getProperty("RlsFtpPort"));
		String username = property.getProperty("RlsFtpUsername");
		String password = property.getProperty("RlsFtpPassword");
		String path = property.getProperty("RlsFtpPath");
		//文件名称
		SimpleDateFormat date = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateStr = date.format(new Date());
		// The name is a 14-digit yyyyMMddHHmmss stamp followed by the project code and .txt. For
		// project code P01, it is the stamp then P01.txt.
		String filename = dateStr.concat(param.getProjcode()) + ".txt";
		//获取挑选的文件
		String inputStr = getFileInfo(param.getProjcode(),filename);
		ByteArrayInputStream input = null;
		// Content that is null, empty or only whitespace counts as having no loans to sell, and no
		// upload is attempted.
		if (StringUtils.isNotBlank(inputStr)) {
			input = new ByteArrayInputStream(inputStr.getBytes());
			//上传文件
			boolean upFlg = uploadFile(url, port, username, password, path, filename, input);
			if(!upFlg) return "文件上传失败！";
		} else {
			return "无需要卖断的借据，请确认！";
		}
		
		Parameter pm = new Parameter();
		// Parameters bind in placeholder order: the row ID, the file name, the FTP path stored as
		// FILE_ADDRESS, and the project code. The project code is compared with T1_.ID from its
		// 21st character onward.
		pm.getParameter().add(new ValueObject("CHAR", id));
		pm.getParameter().add(new ValueObject("CHAR", filename));
		pm.getParameter().add(new ValueObject("CHAR", path));
		pm.getParameter().add(new ValueObject("CHAR", param.getProjcode()));
		// As with the other insert, only the matching batch row with the highest ID is copied, and
		// its BATCH_SEQ becomes PROJ_CODE.
		doInsert(INS_RLS_ABS_SALE_LOAN_CREATE_T_SQL,pm);
		insertReceiveMG(id,false);
		
		// Null tells excute that the remote call may proceed.
		return null;
	}
	
	/**
	 * 执行具体操作
	 * @param id
	 * @return
	 * @throws SQLException
	 * @throws AxisFault
	 */
	public RlsAbsSaleLoanCreateTOutput doExcute(String id) throws SQLException, AxisFault{
		log.info("CallRlsAbsSaleLoanCreateT=====doExcute begin!");
		RlsAbsSaleLoanCreateTOutput output = new RlsAbsSaleLoanCreateTOutput();
		
		// 调用RLS远程服务
		RPCServiceClient serviceClient = null;
		// A new client is created for each call and released in the finally block below.
		serviceClient = new RPCServiceClient();
		Options options = serviceClient.getOptions();
		EndpointReference targetEPR = new EndpointReference(property.getProperty("RlsAbsSaleLoanCreateTTarget"));
		options.setTo(targetEPR);
		
		//请求参数封装
		RlsAbsSaleLoanCreateTInput input = getInput(id);
		
		// 封装入参输出参数
		OMFactory fac = OMAbstractFactory.getOMFactory();
		// 指定调用opAddEntry方法，其中参数是命名空间的URI
		QName opAddEntry = new QName("http://rls_abs_sale_loan_create_t.service.intf",
								"getrls_abs_sale_loan_create_t");
		// 使用OMElement，指定调用方法
		OMElement method = fac.createOMElement(opAddEntry);
		
		// 参数对象转换成OMElement
		OMElement param = castElment(input);
		
		// The serialized bean's root is renamed to input, the parameter name nested inside the
		// operation element.
		param.setLocalName("input");
		log.info(new StringBuilder("input packets=====").append(param).toString());
		method.addChild(param);
		// 远程调用
		try {
			// The call is synchronous; an AxisFault reaches excute only after the finally block
			// has cleaned up.
			OMElement result = serviceClient.sendReceive(method);
			log.info(new StringBuilder("output packets=====").append(result).toString());
			// 把结果转换为输出参数对象
			Iterator iterator = result.getChildElements();
			while(iterator.hasNext()) {
				OMElement innerOME = (OMElement) iterator.next();
				// The first child named return in any letter case is mapped to the output bean. If
				// none is found, output remains the empty instance created above.
				if ("return".equals(innerOME.getLocalName().toLowerCase())) {
					output = (RlsAbsSaleLoanCreateTOutput) BeanUtil.processObject(innerOME,
							RlsAbsSaleLoanCreateTOutput.class, null, true, new DefaultObjectSupplier(), null);
					break;
				}
			}
		} finally {
			// Transport and client resources are released on both success and failure.
			serviceClient.cleanupTransport();
			serviceClient.cleanup();
		}
		
		log.info(new StringBuilder("响应状态：").append(output.getReturnMG().getRTN_STS()).toString());
		log.info(new StringBuilder("返回编码：").append(output.getReturnMG().getRTN_CODE()).toString());
		log.info(new StringBuilder("返回信息：").append(output.getReturnMG().getRTN_MSG()).toString());
		
		log.info("CallRlsAbsSaleLoanCreateT=====doExcute end!");
		return output;
	}
	
	private void afterTask(RlsAbsSaleLoanCreateTOutput o,String id) throws SQLException {
		insertReturnMG(o.getReturnMG(),id);
	}
	
	/**
	 * Reads the row written by preTask for id. If none is found, the input is returned with no
	 * fields and no receive message. Otherwise all five stored columns are copied, and the receive
	 * message for the same id is attached.
	 */
	private RlsAbsSaleLoanCreateTInput getInput(String id) throws SQLException {
		RlsAbsSaleLoanCreateTInput input = new RlsAbsSaleLoanCreateTInput();

		ResultSet rs = doSearch(SEL_RLS_ABS_SALE_LOAN_CREATE_T_SQL, id);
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
		
		input.setReceiveMG(this.SearchReceiveMG(id));
		return input;
	}
	
	/**
	 * Builds an Axiom element tree from the bean by feeding BeanUtil's pull parser through
	 * StreamWrapper into a StAX builder, and returns the root element.
	 */
	private OMElement castElment(RlsAbsSaleLoanCreateTInput input) {
		XMLStreamReader reader = BeanUtil.getPullParser(input);
		StreamWrapper parser = new StreamWrapper(reader);
		StAXOMBuilder stAXOMBuilder = OMXMLBuilderFactory.createStAXOMBuilder(OMAbstractFactory
				.getOMFactory(), parser);
		OMElement element = stAXOMBuilder.getDocumentElement();
		return element;
	}
}
