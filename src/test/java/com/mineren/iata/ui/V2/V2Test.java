/*
 * Clears the V2 tables and fills them with four cases, then runs the two TestNG suite files and
 * checks the step rows that Report stored. V2Init reads the database only when the class is first
 * initialized, so these rows are seen only if that happens after storeCases. The 搜索 case names its
 * own browser, the others use the default; 跳过 ends early at a text step; only 列表 is queued as a
 * task.
 */
package com.mineren.iata.ui.V2;

import static org.testng.Assert.*;

import com.mineren.iata.Site;
import com.mineren.iata.ui.browser.Browser;
import com.mineren.iata.ui.browser.FactoryBrowser;
import com.mineren.iata.ui.report.Report;

import java.util.List;

import org.testng.TestNG;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Stores cases in the database, then runs them through the suite files, as the README's commands do.
 */
public class V2Test {

	private int task;

	@BeforeClass
	public void storeCases() throws Exception {
		// The deletes return update counts, so rows gives back empty lists.
		for (String table : new String[] { "sel_tcinfo", "sel_testcase", "sel_config", "sel_task" }) {
			Site.rows("delete from " + table);
		}
		// Only this test's v2_ locators are removed; other sel_Object rows stay.
		Site.rows("delete from sel_Object where unikey like 'v2_%'");
		// Quotes inside the SQL literal are doubled. v2_sort holds a locator and an option text
		// joined by a comma, and v2_prices holds three XPath locators joined by commas.
		Site.rows("insert into sel_Object(unikey,locatorType,object) values ('v2_q','id','q'),('v2_ask','id','ask'),('v2_f','id','f'),('v2_go','id','go'),"
				+ "('v2_sort','id','sort,售价从高到低'),('v2_out','id','out'),('v2_items','xpath','//li'),"
				+ "('v2_prices','xpath','//li[@class=''price''][1],//li[@class=''price''][2],//li[@class=''price''][3]')");
		// step always stores config_id 1, so every detail text starts with 首页, as in
		// "首页-v2_items-…".
		Site.rows("insert into sel_config(id,name) values (1,'首页')");
		int search = storeCase("搜索", "chrome stubs/chromedriver.sh");
		step(search, 1, "open url", null, Site.url("form.html"));
		step(search, 1, "text", "v2_q", "手机");
		step(search, 1, "click", "v2_go", "");
		step(search, 1, "select", "v2_sort", "");
		step(search, 2, "price validate", "v2_prices", "");
		step(search, 2, "text validate", "v2_out", "手机");
		step(search, 2, "url validate", null, Site.url("form.html"));
		int list = storeCase("列表", "");
		step(list, 1, "open url", null, Site.url("list.html"));
		step(list, 2, "count Element validate", "v2_items", "3");
		// a text step whose input is missing ends its case
		int skipped = storeCase("跳过", "");
		step(skipped, 1, "open url", null, Site.url("list.html"));
		step(skipped, 1, "text", "v2_q", "手机");
		step(skipped, 2, "url validate", null, "http://127.0.0.1/never");
		int dialog = storeCase("对话框", "");
		step(dialog, 1, "open url", null, Site.url("form.html"));
		step(dialog, 1, "click", "v2_ask", "");
		step(dialog, 3, "dismissselectAlert", null, "");
		step(dialog, 3, "getIframe", "v2_f", "");
		step(dialog, 3, "exitIframe", null, "");
		step(dialog, 2, "Element validate", "v2_out", "");
		// Only 列表 becomes a task; testAutoSeleniumRunsTheWaitingTasksCase expects its two steps
		// and nothing else.
		Site.rows("insert into sel_task(tc_id) values (?)", list);
		task = Site.lastId("sel_task");
	}

	private int storeCase(String name, String browser) throws Exception {
		Site.rows("insert into sel_tcinfo(name,browser) values (?,?)", name, browser);
		return Site.lastId("sel_tcinfo");
	}

	private void step(int tc, int type, String operate, String location, String value) throws Exception {
		// The operation id comes from its name through insert-select; an unknown name inserts no
		// row and raises no error.
		Site.rows("insert into sel_testcase(tc_id,type,type_operate,location,value,config_id) select ?,?,id,?,?,1 from sel_operate where name=?",
				tc, type, location, value, operate);
	}

	/**
	 * Default listeners are off, so no TestNG reports are written; getStatus is 0 only when every
	 * test in the suite passed.
	 */
	private int runSuite(String file) {
		TestNG testng = new TestNG();
		testng.setTestSuites(List.of(file));
		testng.setUseDefaultListeners(false);
		testng.run();
		return testng.getStatus();
	}

	@Test
	public void autoSeleniumRunsEveryStoredCase() throws Exception {
		// Step rows with a higher id than this belong to this run.
		int last = Site.lastId("sel_report_stepinfo");
		assertEquals(runSuite("AutoSelenium.xml"), 0);
		List<String> steps = Site.stepsAfter(last);
		String form = Site.url("form.html");
		// the first case names its own browser: the one made by setUp is quit first
		assertEquals(steps.get(0), "driver quits|DONE||");
		assertEquals(steps.get(1), "get url|DONE||url:" + form);
		assertTrue(steps.contains("输入的值:手机|DONE||Element type locator Type:id<br>locator:q<br>value:手机"), steps.toString());
		assertTrue(steps.contains("提交|DONE||Element click locatorType:id locator:go"), steps.toString());
		assertTrue(steps.stream().anyMatch(s -> s.startsWith("Element select|DONE||selectLocator Type:id locator:sort")), steps.toString());
		assertTrue(steps.contains("验证价格|PASS||降序^预期值降序vs^实际值降序"), steps.toString());
		assertTrue(steps.contains("文本验证|PASS||^预期值手机vs^实际值手机"), steps.toString());
		assertTrue(steps.contains("url验证|PASS||^预期值" + form + "vs^实际值" + form), steps.toString());
		assertTrue(steps.contains("列表|PASS||首页-v2_items-在每页显示记录数之内"), steps.toString());
		assertTrue(steps.contains("|DONE||Locator frameElement locatorType:id locator:f"), steps.toString());
		assertTrue(steps.contains("jump out current frame|DONE||jump out current frame"), steps.toString());
		assertTrue(steps.contains("对话框|PASS||首页-v2_out-发现元素"), steps.toString());
		String list = "get url|DONE||url:" + Site.url("list.html");
		// list.html is opened by both 列表 and 跳过, so exactly two such rows are expected.
		assertEquals(steps.stream().filter(s -> s.equals(list)).count(), 2L);
		assertFalse(steps.toString().contains("FAIL"), steps.toString());
	}

	@Test
	public void sharedBrowserStaysTestAutoSeleniumsOwn() throws Exception {
		Browser shared = FactoryBrowser.factoryBrowser();
		TestAutoSelenium.bs = shared;
		try {
			// AutoSelenium runs its cases in its own browser while TestAutoSelenium's is open
			assertEquals(runSuite("AutoSelenium.xml"), 0);
			// The shared browser must still have exactly one window, which shows AutoSelenium
			// opened its cases elsewhere.
			assertEquals(shared.getWindowHandles(), 1);
			// run as TestAutoSelenium runs it, a case that names its browser hands the new one on
			new AutoSelenium().ExecuteMethod(V2Init.G_tcInfo.get(0));
			assertEquals(TestAutoSelenium.bs.getCurrentUrl(), Site.url("form.html"));
		} finally {
			// Whatever browser TestAutoSelenium.bs holds at this point is quit, and the field is
			// cleared for later tests.
			TestAutoSelenium.bs.quit();
			TestAutoSelenium.bs = null;
		}
	}

	@Test
	public void testAutoSeleniumRunsTheWaitingTasksCase() throws Exception {
		int last = Site.lastId("sel_report_stepinfo");
		assertEquals(runSuite("TestAutoSelenium.xml"), 0);
		// The task must end as "finish" with this run's report URL.
		assertEquals(Site.rows("select status,report_url from sel_task where id=?", task),
				List.of(List.of("finish", Report.reportUrl)));
		List<String> steps = Site.stepsAfter(last);
		assertEquals(steps.get(0), "get url|DONE||url:" + Site.url("list.html"));
		assertEquals(steps.get(1), "列表|PASS||首页-v2_items-在每页显示记录数之内");
	}
}
