package org.obleria.paas.pkidb.jdbi;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.naming.ConfigurationException;

import org.jdbi.v3.core.Jdbi;
import org.jdbi.v3.sqlobject.SqlObjectPlugin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory providing a lazily initialized, process-wide JDBI instance.
 *
 */
public class JdbiFactory {
	/**
	 * Failures in create() are only logged here; callers see them later as a
	 * ConfigurationException from getInstance().
	 */
	private static final Logger logger = LoggerFactory.getLogger(JdbiFactory.class);
	
	public final static String PROPERTIES_FILE = "pkidb.properties";
	
	/**
	 * Creates a Jdbi instance based on pkidb.properties found under 
	 * path as set while creating the instance with 
	 * <code>-Dpkidb.properties=<full-path-to-properties-file></code>
	 * @return JDBI instance created or null if the properties could not be loaded
	 */
	private static Jdbi create() {
		// The system property key is the same string as the file name constant. Its value must be
		// the full path to the properties file.
		String propertiesPath = System.getProperty(PROPERTIES_FILE);
		Properties properties = new Properties();
		
		if (propertiesPath == null) {
			logger.error("System property " + PROPERTIES_FILE + " is not set");
			return null;
		}
		
		try (InputStream in = new BufferedInputStream(new FileInputStream(propertiesPath))) {
			properties.load(in);
		} catch (IOException e) {
			logger.error("Failed loading pkidb properties from path " + propertiesPath, e);
			return null;
		}	
		
		// Keys are case-sensitive. A missing key reaches Jdbi.create as null.
		Jdbi jdbi = Jdbi.create(
				properties.getProperty("url"), 
				properties.getProperty("userName"), 
				properties.getProperty("password"));
		// Without this plugin, SQL object interfaces cannot be attached or created on demand.
		jdbi.installPlugin(new SqlObjectPlugin());
		
		return jdbi;
	}

	// Holder class for lazy initialization of the instance
	private static class JdbiLoader {
		/**
		 * The JVM runs this initializer once, on first access to INSTANCE, and class
		 * initialization makes it thread-safe. A null result stays for the life of the process and
		 * is never retried.
		 */
		private static final Jdbi INSTANCE = JdbiFactory.create();
	}
	
	// Restrict creating instance of JdbiFactory
	private JdbiFactory() {}
	
	/**
	 * Obtains a reference to JDBI instance. The instance is created lazily 
	 * once per process even though the method is called multiple times; 
	 * Subsequent calls do NOT re-initialize it!
	 * @return the JDBI instance
	 * @throws ConfigurationException in case of error creating instance
	 */
	public static Jdbi getInstance() throws ConfigurationException {
		// Null means create() failed. Every later call throws again until the process restarts.
		if (JdbiLoader.INSTANCE == null) {
			// Instance creation failed! Throw exception.
			throw new ConfigurationException("Initialization failed");
		}
		// return ready to use instance
		return JdbiLoader.INSTANCE;
	}

}
