/*
 * Runs Db against the configured database: a new case's id is the newest row, an empty step state
 * is stored as DONE, an unreachable host raises IllegalStateException, and getObj reads locators
 * only when dbflag allows it. Tests that change Init.G_config restore the old value in finally, so
 * later tests see the original settings.
 */
package com.mineren.iata.db;

import static org.testng.Assert.*;

import com.mineren.iata.Site;
import com.mineren.iata.ui.init.Init;

import java.util.List;

import org.testng.annotations.Test;

public class DbTest {

	@Test
	public void insertCaseNameGivesNewRowsId() throws Exception {
		int id = Db.insertCaseName("用例甲", "chrome");
		assertEquals(id, Site.lastId("sel_report_caseinfo"));
		assertEquals(Site.rows("select case_name,browser_name from sel_report_caseinfo where id=?", id),
				List.of(List.of("用例甲", "chrome")));
	}

	@Test
	public void insertCaseLogStoresStepAndEmptyStateAsDone() throws Exception {
		int id = Db.insertCaseName("用例乙", "chrome");
		// The first step passes an empty state, which the assertion below expects to come back as
		// DONE.
		Db.insertCaseLog(id, "2026-12-17 10:00:00", "步骤", "", "a.png", "详情", "chrome");
		Db.insertCaseLog(id, "2026-12-17 10:00:01", "断言", "FAIL", "b.png", "失败", "chrome");
		assertEquals(Site.rows("select step_name,state,screenshot_link,start_time,step_info,browser_name from sel_report_stepinfo where case_id=? order by id", id),
				List.of(List.of("步骤", "DONE", "a.png", "2026-12-17 10:00:00", "详情", "chrome"),
						List.of("断言", "FAIL", "b.png", "2026-12-17 10:00:01", "失败", "chrome")));
	}

	@Test
	public void unreachableDatabaseFailsTheStep() throws Exception {
		Db.insertCaseName("用例丙", "chrome");
		// put returns the previous host, which is saved for the finally block; nothing listens on
		// port 1, so connecting fails.
		String saved = Init.G_config.put("dbHost", "127.0.0.1:1");
		try {
			// not the last, already closed connection
			expectThrows(IllegalStateException.class, () -> Db.insertCaseLog(1, "2026-12-17 10:00:00", "步骤", "", "", "", "chrome"));
		} finally {
			Init.G_config.put("dbHost", saved);
		}
	}

	@Test
	public void getObjReadsLocatorsOnlyWithDbflagOneOrAbsent() throws Exception {
		String key = "key" + System.nanoTime();
		// The stored locator itself contains '^', and the assertions check that getObj keeps it
		// whole after the "type^" prefix.
		Site.rows("insert into sel_Object(unikey,object,locatorType) values(?,?,?)", key, "//a[.='x^y']", "xpath");
		String saved = Init.G_config.get("dbflag");
		try {
			assertEquals(Db.getObj().get(key), "xpath^//a[.='x^y']");
			Init.G_config.remove("dbflag");
			assertEquals(Db.getObj().get(key), "xpath^//a[.='x^y']");
			Init.G_config.put("dbflag", "0");
			assertTrue(Db.getObj().isEmpty());
		} finally {
			Init.G_config.put("dbflag", saved);
		}
	}
}
