/*
 * Loads a properties file from the classpath root when constructed; an IOException while reading
 * is printed, not thrown.
 */
package com.obbedor.wsinf.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesLoad extends Properties {
	private static final long serialVersionUID = 1L;
	
	public PropertiesLoad(String file) {
		try (InputStream is = getClass().getResourceAsStream("/" + file)) {
			load(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
