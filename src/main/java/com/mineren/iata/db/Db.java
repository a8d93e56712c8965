/*
 * Records test runs in database tables and reads page element locators from the database. Each
 * method opens its own connection through DbFactory.getConnection and closes it in its finally
 * block. insertCaseName adds a case row and returns its id, and insertCaseLog adds step rows that
 * carry that id. getObj builds the locator map that the UI code looks up by key. SQL errors are
 * printed and not rethrown, so callers get 0, no row, or an empty or partial map.
 */
package com.mineren.iata.db;

import com.mineren.iata.ui.init.Init;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据库操作类
 * 
 *
 */

public class Db {

	/**
	 * 
	 * @param bName
	 *            用例名称
	 * @param BrowserName
	 *            浏览器名称
	 * @return id 返回数据库中id值
	 */
	public final static int insertCaseName(String bName, String BrowserName) {
		// The time is formatted to the second and is also the lookup key for the select below, so
		// two runs of the same case name in the same second match each other's rows.
		String start_Time = getNowDateTime("yyyy-MM-dd HH:mm:ss"); // 获取当前时间
		Connection con = DbFactory.getConnection();
		PreparedStatement s = null;
		int caseID = 0;
		try {
			s = con.prepareStatement("insert into sel_report_caseinfo(case_name,start_time,browser_name) values(?,?,?)");
			s.setString(1, bName);
			s.setString(2, start_Time);
			s.setString(3, BrowserName);
			s.executeUpdate();
			s.close();
			s = con.prepareStatement("select id from sel_report_caseinfo where case_name=? and start_time=?");
			s.setString(1, bName);
			s.setString(2, start_Time);
			ResultSet rs = s.executeQuery();
			// When several rows match, the id of the last one read is kept; when none match,
			// caseID stays 0.
			while (rs.next()) {
				caseID = rs.getInt("id");
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				s.close();
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return caseID;

	}

	/**
	 * 
	 * @param caseID
	 *            关联主键
	 * @param b_name
	 *            用例名称
	 * @param state_num
	 *            步骤结果
	 * @param screenshot_link
	 *            步骤截图
	 * @param step_info
	 *            步骤详情
	 */
	public final static void insertCaseLog(int caseID, String start_time,
			String b_name, String state_num, String screenshot_link,
			String step_info, String BrowserName) {

		// A null or empty state is stored as "DONE".
		if (state_num == null || state_num.equals("")) {
			state_num = "DONE";
		}
		Connection con = DbFactory.getConnection();
		PreparedStatement s = null;
		try {

			s = con
					.prepareStatement("insert into sel_report_stepinfo(case_id,step_name,state,screenshot_link,start_time,step_info,browser_name) values(?,?,?,?,?,?,?)");
			if (s == null) {
				System.out.println("PreparedStatement create fail!");
				s = con
						.prepareStatement("insert into sel_report_stepinfo(case_id,step_name,state,screenshot_link,start_time,step_info,browser_name) values(?,?,?,?,?,?,?)");
			}
			s.setInt(1, caseID);
			s.setString(2, b_name);
			s.setString(3, state_num);
			s.setString(4, screenshot_link);
			s.setString(5, start_time);
			s.setString(6, step_info);
			s.setString(7, BrowserName);
			s.execute();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				if (s != null) {
					s.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 从数据库读取页面元素定位信息，值为 "定位方式^定位内容"
	 */

	public final static Map<String, String> getObj() {
		// If dbflag is absent, the query runs; if it is set to anything other than "1", an empty
		// map is returned without connecting.
		if (Init.G_config.get("dbflag") != null
				&& !Init.G_config.get("dbflag").equals("1")) {
			return new HashMap<String, String>();
		}
		Map<String, String> objMap = new HashMap<String, String>();
		Connection con = DbFactory.getConnection();
		Statement s = null;
		try {
			s = con.createStatement();
			ResultSet rs = s
					.executeQuery("select unikey,object,locatorType from sel_Object;");
			while (rs.next()) {
				// Each value is built as locatorType, a caret, then object, e.g. "xpath" and "//a"
				// give "xpath^//a".
				String unikey_locaType = rs.getString("locatorType") + "^"
						+ rs.getString("object");
				// If a unikey appears in more than one row, the last row read overwrites the
				// earlier ones.
				objMap.put(rs.getString("unikey"), unikey_locaType);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				s.close();
				con.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return objMap;

	}

	private final static String getNowDateTime(String dateTimeFormat) {
		// A new formatter is built on each call, so no formatter state is shared between callers.
		SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormat);
		return sdf.format(new Date());
	}

}
