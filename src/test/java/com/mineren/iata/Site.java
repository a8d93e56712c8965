/*
 * Test helper that starts, on first use, one in-process HTTP server on a free loopback port. The
 * server serves classpath resources under /pages, and "/slow/N" answers only after N seconds. rows
 * runs any SQL with positional arguments and returns the rows as text; lastId and stepsAfter build
 * on it. shot and report find the files that Report wrote next to each other.
 */
package com.mineren.iata;

import com.mineren.iata.db.DbFactory;
import com.mineren.iata.ui.report.Report;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Serves the pages under test/resources/pages on 127.0.0.1, and "/slow/N" after N seconds;
 * reads the report and the database for the tests.
 */
public class Site {

	private static HttpServer server;

	public static synchronized String url(String path) throws IOException {
		if (server == null) {
			// Port 0 lets the OS pick a free port; because url is synchronized and server is
			// static, the server is created once and reused for every later call.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			// A cached pool gives each request its own thread, so a sleeping /slow request does
			// not hold up other pages.
			server.setExecutor(Executors.newCachedThreadPool());
			server.createContext("/", ex -> {
				String name = ex.getRequestURI().getPath();
				byte[] body = new byte[0];
				if (name.startsWith("/slow/")) {
					try {
						// substring(6) drops "/slow/", so "/slow/4" sleeps 4000 ms.
						Thread.sleep(1000L * Integer.parseInt(name.substring(6)));
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
					body = "<title>slow</title>".getBytes(StandardCharsets.UTF_8);
				} else {
					try (InputStream in = Site.class.getResourceAsStream("/pages" + name)) {
						if (in != null) {
							body = in.readAllBytes();
						}
					}
				}
				ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
				// An empty body means the page was not found: 404 with -1, which sends no body. An
				// existing but empty resource is also answered with 404.
				ex.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
				ex.getResponseBody().write(body);
				ex.close();
			});
			server.start();
		}
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
	}

	/** The rows of a query, each column as text. */
	public static List<List<String>> rows(String sql, Object... args) throws SQLException {
		List<List<String>> rows = new ArrayList<List<String>>();
		try (Connection con = DbFactory.getConnection(); PreparedStatement s = con.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				s.setObject(i + 1, args[i]);
			}
			// execute returns false for an update count, so inserts and deletes give an empty
			// list.
			if (!s.execute()) {
				return rows;
			}
			ResultSet rs = s.getResultSet();
			while (rs.next()) {
				List<String> row = new ArrayList<String>();
				// JDBC columns are counted from 1; a SQL NULL becomes a null entry.
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.add(rs.getString(i));
				}
				rows.add(row);
			}
		}
		return rows;
	}

	/** The id of the newest row of a table, 0 when it is empty. */
	public static int lastId(String table) throws SQLException {
		// coalesce turns an empty table's null max into 0; the table name is concatenated into the
		// SQL unchecked.
		return Integer.parseInt(rows("select coalesce(max(id),0) from " + table).get(0).get(0));
	}

	/** The steps stored after step id 'after', as "step|state|screenshot|details". */
	public static List<String> stepsAfter(int after) throws SQLException {
		List<String> steps = new ArrayList<String>();
		for (List<String> r : rows("select step_name,state,screenshot_link,step_info from sel_report_stepinfo where id>? order by id", after)) {
			steps.add(String.join("|", r));
		}
		return steps;
	}

	/** A screenshot beside the report. */
	public static File shot(String name) {
		// reportUrl is a file: URI, and screenshots are written to the same directory as the
		// report.
		return new File(new File(URI.create(Report.reportUrl)).getParentFile(), name);
	}

	public static String report() throws IOException {
		return new String(Files.readAllBytes(Paths.get(URI.create(Report.reportUrl))), StandardCharsets.UTF_8);
	}
}
