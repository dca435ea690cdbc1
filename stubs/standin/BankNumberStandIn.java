/*
 * Stand-in for the bank-number SOAP service (SPEQryforBank), for local runs and tests only.
 * It serves SOAP over HTTP on localhost through Axis 1's own SimpleAxisServer and answers each
 * query from the request and the bank list it holds.
 */
package standin;

import com.obbedor.wsinf.ws.speqryforbank.RequestBody;
import com.obbedor.wsinf.ws.speqryforbank.ResponseBody;
import com.obbedor.wsinf.ws.speqryforbank.SOAP_SVRBindingStub;

import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

public class BankNumberStandIn {
	/** Bank numbers and names the service knows. */
	static final Map<String, String> BANKS = new LinkedHashMap<String, String>();
	static {
		BANKS.put("102100099996", "中国工商银行");
		BANKS.put("103100000026", "中国农业银行");
		BANKS.put("104100000004", "中国银行");
		BANKS.put("105100000017", "中国建设银行");
		BANKS.put("305100000013", "中国民生银行");
		BANKS.put("308584000013", "招商银行");
	}

	private static final String WSDD = "<deployment xmlns=\"http://xml.apache.org/axis/wsdd/\""
			+ " xmlns:java=\"http://xml.apache.org/axis/wsdd/providers/java\">"
			+ "<transport name=\"http\"><requestFlow>"
			+ "<handler type=\"java:org.apache.axis.handlers.http.URLMapper\"/>"
			+ "</requestFlow></transport>"
			+ "<service name=\"SOAP_SVR\" provider=\"java:RPC\">"
			+ "<parameter name=\"className\" value=\"" + Service.class.getName() + "\"/>"
			+ "<parameter name=\"allowedMethods\" value=\"SPEQryforBank\"/>"
			+ "<beanMapping xmlns:ns=\"" + SOAP_SVRBindingStub.NAMESPACE + "\" qname=\"ns:RequestBody\""
			+ " languageSpecificType=\"java:" + RequestBody.class.getName() + "\"/>"
			+ "<beanMapping xmlns:ns=\"" + SOAP_SVRBindingStub.NAMESPACE + "\" qname=\"ns:ResponseBody\""
			+ " languageSpecificType=\"java:" + ResponseBody.class.getName() + "\"/>"
			+ "</service></deployment>";

	/** The deployed service class. */
	public static class Service {
		/** The operation: counts and lists the banks whose name contains the requested name (all when none is given). */
		public ResponseBody SPEQryforBank(RequestBody request) {
			ResponseBody response = new ResponseBody();
			response.setDomain(request.getDomain());
			String name = request.getBankName() == null ? "" : request.getBankName().trim();
			List<String> found = new ArrayList<String>();
			for (Map.Entry<String, String> bank : BANKS.entrySet()) {
				if (bank.getValue().contains(name)) {
					found.add(String.join(" ", bank.getKey(), bank.getValue()));
				}
			}
			response.setType("S");
			response.setCode(found.isEmpty() ? "0002" : "0000");
			response.setMessage(String.join(";", found));
			response.setTotalCount(String.valueOf(found.size()));
			return response;
		}
	}

	/** Starts the service on the port of the given address and returns the running server. */
	public static SimpleAxisServer start(String address) throws Exception {
		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(new XMLStringProvider(WSDD));
		server.setServerSocket(new ServerSocket(new URL(address).getPort()));
		server.start(true);
		return server;
	}
}
