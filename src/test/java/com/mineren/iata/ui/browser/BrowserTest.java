/*
 * Drives Browser against Site's pages in the single browser that BrowserCase opens for the class.
 * Covers page actions, reading pages, windows, frames and dialogs, script-error checks and the
 * page-load watchdog. Locators are written as "type^value". Logged outcomes are read back as step
 * rows through Site.stepsAfter.
 */
package com.mineren.iata.ui.browser;

import static org.testng.Assert.*;

import com.mineren.iata.BrowserCase;
import com.mineren.iata.Site;
import com.mineren.iata.ui.init.Init;
import com.mineren.iata.ui.monitor.ThreadStatus;
import com.mineren.iata.ui.util.TcTools;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.testng.annotations.Test;

public class BrowserTest extends BrowserCase {

	@Test
	public void makesBrowserFromNameAndDriverPath() throws Exception {
		// The factory is expected to set webdriver.chrome.driver to exactly the path given after
		// the name.
		String path = new File("stubs/chromedriver.sh").getAbsolutePath();
		Browser other = FactoryBrowser.factoryBrowser("chrome " + path);
		try {
			assertEquals(System.getProperty("webdriver.chrome.driver"), path);
			other.get(Site.url("list.html"));
			assertEquals(other.getTitle(), "列表");
		} finally {
			other.quit();
		}
		// An unsupported browser name fails with an AssertionError.
		expectThrows(AssertionError.class, () -> FactoryBrowser.factoryBrowser("opera"));
	}

	@Test
	public void actsOnPage() throws Exception {
		bs.get(Site.url("form.html"));
		bs.type("id^q", "手机", "输入");
		bs.click("id^go", "搜索");
		assertEquals(bs.getText("id^out", ""), "手机");
		bs.click("id^q", "聚焦");
		bs.activeElementSendkeys("电脑");
		assertEquals(bs.getAttribute("id^q", "value"), "电脑");
		bs.select("id^sort", "售价从高到低");
		assertEquals(bs.selectedOptionIndex("xpath^//select[@id='sort']/option"), 3);
		int last = Site.lastId("sel_report_stepinfo");
		// Selecting index 0 must log a row whose details end with "locator:默认".
		bs.select("id^sort", 0);
		assertTrue(Site.stepsAfter(last).get(0).endsWith("locator:默认"), Site.stepsAfter(last).toString());
		assertEquals(bs.selectReturn("id^sort", 1), "售价从低到高");
		assertTrue(bs.selectReturn("id^sort").startsWith("售价"));
		bs.runScript("document.title='改'");
		bs.refresh();
		assertEquals(bs.getTitle(), "表单");
		// After setTargetBlank the link's target is empty, so the click below opens 列表 in the same
		// window and goBack returns to the form.
		TcTools.setTargetBlank(bs);
		assertEquals(bs.getAttribute("id^new", "target"), "");
		bs.click("id^new", "链接");
		assertEquals(bs.getTitle(), "列表");
		bs.goBack();
		assertEquals(bs.getCurrentUrl(), Site.url("form.html"));
	}

	@Test
	public void refreshPageReloadsEachTime() throws Exception {
		bs.get(Site.url("list.html"));
		// Two rounds check that the second refreshPage reloads as well, not only the first.
		for (int i = 0; i < 2; i++) {
			bs.runScript("document.title='改'");
			bs.refreshPage();
			Thread.sleep(2000);
			assertEquals(bs.getTitle(), "列表", "refresh " + (i + 1));
		}
	}

	@Test
	public void failedActionLogsFailWithScreenshotAndFails() throws Exception {
		bs.get(Site.url("form.html"));
		int last = Site.lastId("sel_report_stepinfo");
		expectThrows(AssertionError.class, () -> bs.click("id^missing", "点击"));
		// A row reads "step|state|screenshot|details"; the pipe is escaped because split takes a
		// regex.
		String[] step = Site.stepsAfter(last).get(0).split("\\|");
		assertEquals(step[1], "FAIL");
		assertTrue(Site.shot(step[2]).isFile());
	}

	@Test
	public void readsPage() throws Exception {
		bs.get(Site.url("form.html"));
		assertEquals(bs.getTagName("id^sort"), "select");
		assertEquals(bs.getElementCount("xpath^//li"), 3);
		assertEquals(bs.getElementCount("className^price", 1), 3);
		assertEquals(bs.getElementCount("id^missing", 1), 0);
		assertFalse(bs.check("id^missing", 1));
		// Cell "0.1" must read 操作 and "2.0" must read 乙 in table t.
		assertEquals(bs.getCellText("id^t", "0.1"), "操作");
		assertEquals(bs.getCellText("id^t", "2.0"), "乙");
		assertTrue(bs.getPageSource().contains("售价从高到低"));
		bs.do_Table_for_tag_a("id^t", "乙", "查看");
		assertEquals(bs.getTitle(), "框架");
	}

	@Test
	public void handlesWindowsFramesAndDialogs() throws Exception {
		bs.get(Site.url("form.html"));
		bs.switchToIframe("id^f", "进入框架");
		bs.type("id^inner", "里", "框架内输入");
		bs.exitFrame();
		bs.switchToIframe(0);
		assertEquals(bs.getAttribute("id^inner", "value"), "里");
		bs.exitFrame();
		bs.click("id^ask", "对话框");
		assertEquals(bs.doAlert("取值"), "你好");
		// The second doAlert types 张三 into the prompt, and the third confirms it; out then shows
		// that text.
		bs.doAlert("张三");
		bs.doAlert("确定");
		assertEquals(bs.getText("id^out", ""), "张三");
		bs.click("id^new", "新窗口");
		bs.switchWindo(2);
		assertEquals(bs.getTitle(), "列表");
		bs.close();
		bs.switchWindofor_wait(1);
		assertEquals(bs.getWindowHandles(), 1);
		assertEquals(bs.getTitle(), "表单");
	}

	@Test
	public void checksPageForScriptErrors() throws Exception {
		bs.get(Site.url("err.html"));
		int last = Site.lastId("sel_report_stepinfo");
		bs.checkJsError();
		bs.get(Site.url("form.html"));
		bs.checkJsError();
		List<String> steps = Site.stepsAfter(last);
		String url = Site.url("err.html");
		// Each of err.html's two errors is logged as its own FAIL with a screenshot and its line,
		// 3 then 4; row 2 is skipped and row 3 must be the clean check of form.html.
		assertTrue(steps.get(0).matches("page js err occur\\|FAIL\\|.+\\.png\\|errormessage: Uncaught Error: first<br>url: " + url + "<br>lineNumber: 3"), steps.get(0));
		assertTrue(steps.get(1).matches("page js err occur\\|FAIL\\|.+\\.png\\|errormessage: Uncaught ReferenceError: missingFunction is not defined<br>url: " + url + "<br>lineNumber: 4"), steps.get(1));
		assertEquals(steps.get(3), "page no js err occur|PASS||no js err occur");
	}

	@Test
	public void slowLoadIsRefreshedThenFails() throws Exception {
		// The timeout becomes 1; put returns the old value for finally.
		String saved = Init.G_config.put("ThreadTimeOut", "1");
		Browser hung = FactoryBrowser.factoryBrowser();
		try {
			int last = Site.lastId("sel_report_stepinfo");
			bs.get(Site.url("slow/4"));
			List<String> steps = Site.stepsAfter(last);
			// A 4-second page overruns once and is refreshed: logged DONE with a screenshot, and
			// no FAIL row.
			assertTrue(steps.stream().anyMatch(s -> s.matches(".*slow/4\\|DONE\\|.+\\.png\\|超时时间超过1分钟，刷新页面")), steps.toString());
			assertFalse(steps.toString().contains("FAIL"));

			// Chromium answers no other command while a page loads, so the second overrun needs a
			// page load that gives up first.
			hung.driver.manage().timeouts().pageLoadTimeout(3, TimeUnit.SECONDS);
			last = Site.lastId("sel_report_stepinfo");
			// The second overrun fails the get; thread_join waits for the watchdog thread so its
			// FAIL row exists before the rows are read.
			expectThrows(AssertionError.class, () -> hung.get(Site.url("slow/8")));
			hung.td.thread_join();
			steps = Site.stepsAfter(last);
			assertTrue(steps.stream().anyMatch(s -> s.matches(".*slow/8\\|FAIL\\|.+\\.png\\|get时间超过1分钟，无响应，超时时间>: 1秒")), steps.toString());
		} finally {
			Init.G_config.put("ThreadTimeOut", saved);
			// The watchdog ends a hung browser with Windows' taskkill; here the test does.
			ThreadStatus.browserKilled = 0;
			ThreadStatus.loadTimedOut = 0;
			hung.driver.quit();
		}
	}
}
