package org.nokatag.system;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Stands in for the nokatag framework, which no registry serves: a JDBC connection to the
 * database that DataUtil uses.
 */
public class ServletNokaContext {
	public static Connection getConnection() throws SQLException {
		return DriverManager.getConnection(DataUtil.config.getProperty("hibernate.connection.url"));
	}
}
