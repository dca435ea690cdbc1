/*
 * The Cls and Rls FTP servers that receive the loan files, for local runs and tests only: Apache
 * FtpServer with the user, password, port and folder that baseInfo.properties names for each.
 * Each user's home is data/ftp/<user>.
 */
package standin;

import java.io.File;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class FtpStandIn {

	/** The folder where the server of the given system ("Cls" or "Rls") keeps its user's files. */
	public static File home(String system) {
		return new File("data/ftp", StandIns.setting(system + "FtpUsername"));
	}

	/** Starts the FTP server of the given system ("Cls" or "Rls"). */
	public static FtpServer start(String system) throws Exception {
		File home = home(system);
		new File(home, StandIns.setting(system + "FtpPath")).mkdirs();
		BaseUser user = new BaseUser();
		user.setName(StandIns.setting(system + "FtpUsername"));
		user.setPassword(StandIns.setting(system + "FtpPassword"));
		user.setHomeDirectory(home.getAbsolutePath());
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));

		FtpServerFactory factory = new FtpServerFactory();
		factory.getUserManager().save(user);
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress(StandIns.setting(system + "FtpUrl"));
		listener.setPort(Integer.parseInt(StandIns.setting(system + "FtpPort")));
		factory.addListener("default", listener.createListener());
		FtpServer server = factory.createServer();
		server.start();
		return server;
	}
}
