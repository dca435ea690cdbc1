/*
 * Stand-in for WebLogic's JNDI initial context factory, for local runs and tests only. Its
 * context hands out, under the JndiName of baseInfo.properties, a DataSource on the database
 * whose JDBC URL is the provider URL (DBService); any other name is not found.
 */
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.h2.jdbcx.JdbcDataSource;

import standin.StandIns;

public class WLInitialContextFactory implements InitialContextFactory {
	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		final String url = (String) environment.get(Context.PROVIDER_URL);
		return new InitialContext(true) {
			@Override
			public Object lookup(String name) throws NamingException {
				if (!StandIns.setting("JndiName").equals(name)) {
					throw new NameNotFoundException(name);
				}
				JdbcDataSource dataSource = new JdbcDataSource();
				dataSource.setURL(url);
				return dataSource;
			}
		};
	}
}
