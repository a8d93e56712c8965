/*
 * Checks that one test method's steps end up under a single case row named "class.method",
 * together with the configured browser, both as database rows and as HTML rows. It also checks
 * which assertion helpers log PASS, log FAIL or throw.
 */
package com.mineren.iata.ui.report;

import static org.testng.Assert.*;

import com.mineren.iata.BrowserCase;
import com.mineren.iata.Site;

import java.util.List;

import org.testng.annotations.Test;

public class ReportTest extends BrowserCase {

	@Test
	public void stepsLandInHtmlReportAndTablesUnderOneCase() throws Exception {
		// Only case rows created after this id are counted, so exactly one must be new.
		int lastCase = Site.lastId("sel_report_caseinfo");
		bs.get(Site.url("form.html"));
		bs.type("id^q", "报告", "输入");
		bs.assertTrue(true, "为真", "检查");
		expectThrows(AssertionError.class, () -> bs.assertTrue(false, "为假", "检查"));

		// The case name is the caller of Browser.get as TestNameGet reads it from the stack: this
		// class and method.
		String name = getClass().getName() + ".stepsLandInHtmlReportAndTablesUnderOneCase";
		List<List<String>> cases = Site.rows("select id,case_name,browser_name from sel_report_caseinfo where id>?", lastCase);
		assertEquals(cases.size(), 1);
		assertEquals(cases.get(0).subList(1, 3), List.of(name, "chrome stubs/chromedriver.sh"));
		List<List<String>> steps = Site.rows("select step_name,state,screenshot_link,step_info from sel_report_stepinfo where case_id=? order by id", cases.get(0).get(0));
		// Four rows: get, type, the passing check and the failing one.
		assertEquals(steps.size(), 4);
		assertEquals(steps.get(0), List.of("get url", "DONE", "", "url:" + Site.url("form.html")));
		assertEquals(steps.get(1), List.of("输入", "DONE", "", "Element type locator Type:id<br>locator:q<br>value:报告"));
		assertEquals(steps.get(2), List.of("为真 检查", "PASS", "", "condition is true"));
		// Only the failing step carries a screenshot name, which must exist as a file next to the
		// report.
		String shot = steps.get(3).get(2);
		assertEquals(steps.get(3), List.of("为假 检查", "FAIL", shot, "condition is false"));
		assertTrue(Site.shot(shot).isFile());

		String html = Site.report();
		// The case header must come after the page head, so its index is greater than 0.
		int start = html.indexOf("<tr><th colspan=\"5\">" + name + "</th></tr>");
		assertTrue(start > 0);
		String rows = html.substring(start);
		// (?s) lets "." cross line breaks, because each row ends with a newline.
		assertTrue(rows.matches("(?s).*<td>输入</td><td>Element type locator Type:id<br>locator:q<br>value:报告</td><td class=\"DONE\">DONE</td><td></td>.*"));
		assertTrue(rows.contains("<td>为真 检查</td><td>condition is true</td><td class=\"PASS\">PASS</td><td></td>"));
		assertTrue(rows.contains("<td>为假 检查</td><td>condition is false</td><td class=\"FAIL\">FAIL</td><td><a href=\"" + shot + "\">"));
	}

	@Test
	public void assertionsPassOrFailByTheirRules() throws Exception {
		bs.get(Site.url("form.html"));
		int last = Site.lastId("sel_report_stepinfo");
		bs.assertEquals("甲", "甲", "相等", "");
		bs.assertIntEquals(2, 2, "整数相等", "");
		bs.assertNull(null, "空", "");
		bs.assertFalse(false, "为假", "", "");
		bs.assertCompareSize(3, 3, "大小", "");
		bs.assertNonEquals(null, "甲", "不等", "");
		bs.assertContains("手机号", "手机");
		bs.assertintContains(5, 1, 5);
		bs.verifyLocator("id^q", "元素", "存在");
		// assertOneContainsMany returns false and logs a FAIL row instead of throwing; it is row
		// 9, after the nine PASS rows.
		assertFalse(bs.assertOneContainsMany("手机号", "包含", "手机", "电话"));
		List<String> steps = Site.stepsAfter(last);
		assertEquals(steps.stream().filter(s -> s.contains("|PASS|")).count(), 9L, steps.toString());
		assertTrue(steps.get(9).startsWith("包含|FAIL|"), steps.get(9));

		// Each failing form must throw an AssertionError.
		expectThrows(AssertionError.class, () -> bs.assertEquals("甲", "乙", "相等", ""));
		expectThrows(AssertionError.class, () -> bs.assertintContains(6, 1, 5));
		expectThrows(AssertionError.class, () -> bs.assertCompareSize(2, 3, "大小", ""));
		expectThrows(AssertionError.class, () -> bs.assertNonEquals("甲", "甲", "不等", ""));
		expectThrows(AssertionError.class, () -> bs.verifyLocator("id^missing", "元素", "存在", 1));
	}
}
