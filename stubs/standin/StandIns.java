/*
 * Starts the local stand-ins for the hosts the interface layer talks to, at the addresses in
 * baseInfo.properties. For local runs and tests only.
 */
package standin;

import com.obbedor.wsinf.common.Constant;
import com.obbedor.wsinf.common.PropertiesLoad;

public class StandIns {
	private static final PropertiesLoad property = new PropertiesLoad(Constant.PROPERTIES_FILE);

	public static String setting(String key) {
		return property.getProperty(key);
	}

	public static void main(String[] args) throws Exception {
		BankNumberStandIn.start(setting("SPEQryforBankTarget"));
		CreditSystemStandIn.start(setting("ClsAbsProjCreateUpdateTTarget"));
		FtpStandIn.start("Cls");
		FtpStandIn.start("Rls");
		System.out.println("stand-ins started");
		Thread.currentThread().join();
	}
}
