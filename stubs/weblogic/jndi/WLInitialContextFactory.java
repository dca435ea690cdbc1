/*
 * Stand-in for WebLogic's JNDI initial context factory, for local runs and tests only. Its
 * context hands out, under the JndiName of baseInfo.properties, a DataSource on the database
 * whose JDBC URL is the provider URL (DBService); any other name is not found. The first lookup
 * in a process applies the schema (schema.sql on the classpath) to that database.
 */
package weblogic.jndi;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.hsqldb.jdbc.JDBCDataSource;

import standin.StandIns;

public class WLInitialContextFactory implements InitialContextFactory {
	private static final Set<String> schemaApplied = new HashSet<String>();

	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		// Unlike WebLogic, where the provider URL names the server, this stub takes it as the JDBC
		// URL and ignores any credentials.
		final String url = (String) environment.get(Context.PROVIDER_URL);
		return new InitialContext(true) {
			@Override
			public Object lookup(String name) throws NamingException {
				if (!StandIns.setting("JndiName").equals(name)) {
					throw new NameNotFoundException(name);
				}
				JDBCDataSource dataSource = new JDBCDataSource();
				dataSource.setURL(url);
				dataSource.setUser("SA");
				dataSource.setPassword("");
				applySchema(dataSource, url);
				return dataSource;
			}
		};
	}

	private static synchronized void applySchema(JDBCDataSource dataSource, String url) throws NamingException {
		if (schemaApplied.contains(url)) {
			return;
		}
		try (InputStream in = WLInitialContextFactory.class.getResourceAsStream("/schema.sql");
				Connection conn = dataSource.getConnection();
				Statement statement = conn.createStatement()) {
			String script = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "");
			for (String sql : script.split(";")) {
				if (!sql.trim().isEmpty()) {
					statement.execute(sql);
				}
			}
			schemaApplied.add(url);
		} catch (Exception e) {
			NamingException failure = new NamingException("schema not applied: " + e.getMessage());
			failure.setRootCause(e);
			throw failure;
		}
	}
}
