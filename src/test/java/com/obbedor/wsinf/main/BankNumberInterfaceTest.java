/*
 * Tests of BankNumberInterface against BankNumberStandIn: one gets a served answer, and one gets a
 * failed call turned into a type-E response.
 */
package com.obbedor.wsinf.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obbedor.wsinf.ws.speqryforbank.RequestBody;
import com.obbedor.wsinf.ws.speqryforbank.ResponseBody;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.Test;

import standin.BankNumberStandIn;
import standin.StandIns;

public class BankNumberInterfaceTest {

	@Test
	public void queryReturnsTheServiceAnswer() throws Exception {
		// Started on the port of SPEQryforBankTarget, the same setting the locator reads, so the
		// interface reaches this server.
		SimpleAxisServer server = BankNumberStandIn.start(StandIns.setting("SPEQryforBankTarget"));
		try {
			RequestBody request = new RequestBody();
			request.setDomain("ABS");
			request.setBankName("中国");
			ResponseBody response = new BankNumberInterface().excute(request);
			assertEquals("ABS", response.getDomain());
			assertEquals("S", response.getType());
			assertEquals("0000", response.getCode());
			// "中国" appears in five of the six bank names, the exception being 招商银行.
			assertEquals("5", response.getTotalCount());
			assertNotNull(response.getMessage());
		} finally {
			server.stop();
		}
	}

	@Test
	public void unreachableServiceGivesTypeE() {
		RequestBody request = new RequestBody();
		request.setBankName("中国");
		// No server is listening here, and the failure comes back as a response of type E rather
		// than as an exception.
		ResponseBody response = new BankNumberInterface().excute(request);
		assertEquals("E", response.getType());
		assertNotNull(response.getMessage());
	}
}
