/*
 * Builds one HTML report per run under logPath/date, with a header row for each case and a row for
 * each step, by appending to the file. When the database is in use, the case row's id from
 * Db.insertCaseName is kept in caseID, and every step is stored under it. setTCNameLog therefore
 * has to run before a case's steps. Both public writers are synchronized, so rows from several
 * threads do not interleave.
 */
package com.mineren.iata.ui.report;

import com.mineren.iata.db.Db;
import com.mineren.iata.ui.init.Init;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * HTML 报告：每个步骤一行，与截图放在同一目录（logPath/日期/）；使用数据库时同时写入报告表
 */
public class Report {

	/**
	 * The path is fixed when the class loads; for example, a start at 14:30:05 writes
	 * report_143005.html into that day's folder.
	 */
	private static final File reportFile = new File(Init.G_config.get("logPath") + "/"
			+ getNowDateTime() + "/report_" + now("HHmmss") + ".html");
	/**
	 * 本次运行的报告地址
	 */
	public static String reportUrl = reportFile.getAbsoluteFile().toURI().toString();
	private static String caseName = null;
	private static int caseID = 0;

	/**
	 * @return 报告目录所用的日期
	 */
	public static String getNowDateTime() {
		return now("yyyy-MM-dd");
	}

	/**
	 * 用例名称与当前用例不同时，开始一条新用例
	 */
	public static synchronized void setTCNameLog(String name) {
		// The first call always starts a case because caseName begins as null; later calls with
		// the same name add nothing.
		if (name.equals(caseName)) {
			return;
		}
		caseName = name;
		write("<tr><th colspan=\"5\">" + name + "</th></tr>\n");
		if (dbInUse()) {
			// Without the database, caseID stays 0 for every step.
			caseID = Db.insertCaseName(name, LogFile.getBrowserinfo());
		}
	}

	/**
	 * 写一行步骤日志；state 为 DONE、PASS 或 FAIL，screenshotName 为截图文件名或 ""
	 */
	public static synchronized void writeHTMLLog(String step, String details, String state,
			String screenshotName) {
		String time = now("yyyy-MM-dd HH:mm:ss");
		String link = "";
		if (screenshotName != null && !screenshotName.equals("")) {
			link = "<a href=\"" + screenshotName + "\">" + screenshotName + "</a>";
		}
		write("<tr><td>" + time + "</td><td>" + step + "</td><td>" + details + "</td><td class=\""
				+ state + "\">" + state + "</td><td>" + link + "</td></tr>\n");
		if (dbInUse()) {
			Db.insertCaseLog(caseID, time, step, state, screenshotName, details,
					LogFile.getBrowserinfo());
		}
	}

	private static void write(String html) {
		LogFile.filePathExists(reportFile.getParent());
		// The file's existence is checked before the append, so the page head and column headings
		// go only into a new file.
		if (!reportFile.exists()) {
			html = "<html><head><meta charset=\"utf-8\"><style>.PASS{color:green}.FAIL{color:red}</style></head>"
					+ "<body><table border=\"1\">\n<tr><th>时间</th><th>步骤</th><th>详情</th><th>状态</th><th>截图</th></tr>\n"
					+ html;
		}
		try {
			Files.write(reportFile.toPath(), html.getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 与 Db.getObj 相同：dbflag 为 1 或未配置时使用数据库
	 */
	private static boolean dbInUse() {
		String dbflag = Init.G_config.get("dbflag");
		// An absent dbflag or "1" means the database is used; any other value turns it off.
		return dbflag == null || dbflag.equals("1");
	}

	private static String now(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}
}
