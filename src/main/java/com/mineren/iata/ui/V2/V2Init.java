/*
 * Loads the automation data once, when the class is first used: every case, the cases of tasks
 * still waiting, operation names in both directions, config names and each case's steps, all read
 * from the database into static collections. G_objMap is filled from Db.getObj during the same
 * initialization. G_testCase reads only the steps loaded here, so steps changed in the database
 * afterwards are not seen until the JVM restarts. updateTask is the only write; it opens its own
 * connection for each call.
 */
package com.mineren.iata.ui.V2;

import com.mineren.iata.db.Db;
import com.mineren.iata.db.DbFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 首次使用时从数据库读入用例、步骤、操作、页面元素和配置
 */
public class V2Init {

	/** 所有用例 */
	public static ArrayList<SelTCinfo> G_tcInfo = new ArrayList<SelTCinfo>();
	/** 等待执行的任务的用例，按任务先后排列 */
	public static ArrayList<SelTCinfo> G_tcInfo_by_task = new ArrayList<SelTCinfo>();
	/** 操作名称 -> 操作id */
	public static Map<String, Integer> G_operateMap = new HashMap<String, Integer>();
	/** 操作id -> 操作名称 */
	public static Map<Integer, String> G_operate_Map = new HashMap<Integer, String>();
	/** 页面元素 unikey -> "定位方式^定位内容" */
	public static Map<String, String> G_objMap = Db.getObj();
	/** 配置id -> 配置名称 */
	public static Map<Integer, String> G_config_Map = new HashMap<Integer, String>();
	/**
	 * Steps grouped by case id; each list keeps sel_testcase id order because the query sorts by
	 * id and rows are appended.
	 */
	private static Map<Integer, ArrayList<SelTestCase>> testCases = new HashMap<Integer, ArrayList<SelTestCase>>();

	static {
		// All five queries share this one connection, which is closed in finally; a SQLException
		// stops loading at the failing query, so earlier collections stay filled and later ones
		// stay empty.
		Connection con = DbFactory.getConnection();
		try (Statement s = con.createStatement()) {
			ResultSet rs = s.executeQuery("select id,name,browser from sel_tcinfo order by id");
			while (rs.next()) {
				// A case read from the plain case list belongs to no task, so st_id is 0.
				G_tcInfo.add(new SelTCinfo(rs.getInt("id"), rs.getString("name"), rs.getString("browser"), 0));
			}
			// Only tasks with status 'wait', ordered by task id so the oldest comes first; a case
			// queued twice appears twice, each with its own st_id.
			rs = s.executeQuery("select c.id,c.name,c.browser,t.id st_id from sel_task t join sel_tcinfo c on c.id=t.tc_id where t.status='wait' order by t.id");
			while (rs.next()) {
				G_tcInfo_by_task.add(new SelTCinfo(rs.getInt("id"), rs.getString("name"), rs.getString("browser"), rs.getInt("st_id")));
			}
			rs = s.executeQuery("select id,name from sel_operate");
			while (rs.next()) {
				// With two operations of the same name, the later row wins in G_operateMap, while
				// both ids stay in G_operate_Map.
				G_operateMap.put(rs.getString("name"), rs.getInt("id"));
				G_operate_Map.put(rs.getInt("id"), rs.getString("name"));
			}
			rs = s.executeQuery("select id,name from sel_config");
			while (rs.next()) {
				G_config_Map.put(rs.getInt("id"), rs.getString("name"));
			}
			rs = s.executeQuery("select tc_id,type,type_operate,location,value,config_id from sel_testcase order by id");
			while (rs.next()) {
				// The list for a case is created on its first step; a case with no steps gets no
				// entry.
				testCases.computeIfAbsent(rs.getInt("tc_id"), k -> new ArrayList<SelTestCase>()).add(
						new SelTestCase(rs.getInt("type"), rs.getInt("type_operate"),
								rs.getString("location"), rs.getString("value"), rs.getInt("config_id")));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(con);
		}
	}

	/**
	 * @return 用例的步骤，按顺序
	 */
	public static ArrayList<SelTestCase> G_testCase(Integer id) {
		// An unknown id or a case without steps gets a new empty list that is not stored; a known
		// id returns the stored list itself.
		return testCases.getOrDefault(id, new ArrayList<SelTestCase>());
	}

	/**
	 * 更新任务状态和报告地址
	 */
	public static void updateTask(String status, String reportUrl, Integer taskId) {
		Connection con = DbFactory.getConnection();
		try (PreparedStatement s = con.prepareStatement("update sel_task set status=?,report_url=? where id=?")) {
			s.setString(1, status);
			s.setString(2, reportUrl);
			s.setInt(3, taskId);
			s.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			close(con);
		}
	}

	/**
	 * A failed close is only printed, so callers never see it.
	 */
	private static void close(Connection con) {
		try {
			con.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
