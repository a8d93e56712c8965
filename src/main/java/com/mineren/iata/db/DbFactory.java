package com.mineren.iata.db;

import com.mineren.iata.ui.init.Init;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * 数据库连接类
 * 
 * 
 */

public class DbFactory {

	private static Connection con = null;
	private static final String dbName = "HiBug";// 数据库名称
	// 账号和密码由 config.properties 的 dbUser、dbPassword 给出
	private static final String user = Init.G_config.get("dbUser");
	private static final String password = Init.G_config.get("dbPassword");
	private static final String ip = "192.168.201.51";

	/**
	 * Opens a new connection on every call; the static field only holds the latest one. A
	 * driver error is printed; a connection error is printed and thrown, so no caller gets null
	 * or an earlier, closed connection.
	 */
	private final static Connection cnnDb() {
		String JDriver = "com.mysql.jdbc.Driver";
		String conURL = "jdbc:mysql://" + Init.G_config.getOrDefault("dbHost", ip) + "/" + dbName
				+ "?useUnicode=true&characterEncoding=utf8";

		try {
			Class.forName(JDriver);
		} catch (ClassNotFoundException cnf_e) {
			System.out.println("Driver Not Found: " + cnf_e);
		}
		try {
			con = DriverManager.getConnection(conURL, user, password);
		} catch (SQLException sql_e) {
			System.out.println(sql_e);
			throw new IllegalStateException("数据库连接失败: " + conURL, sql_e);
		}
		return con;

	}

	public final static Connection getConnection() {

		return cnnDb();
	}

}
