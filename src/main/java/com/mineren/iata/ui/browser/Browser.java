/*
 * Wraps a Selenium WebDriver so that test steps find elements, act on them and write each outcome
 * to an HTML report through Report.writeHTMLLog. Element lookup goes through the private wait
 * method. It splits a "type^value" locator with getLocatorType and getLocator and polls
 * findElement once a second up to a timeout. It then either returns null (check mode) or records a
 * FAIL entry with a screenshot and stops the test through TestNG's Assert.fail. Many actions have
 * an overload that supplies the default timeout from the "timeout" entry of Init.G_config. The
 * driver and Actions fields are shared by every method, and the window-switching methods replace
 * the driver field. get and getPageSource start a ThreadListener, read the static ThreadStatus
 * flags and block until the listener thread has ended.
 */
package com.mineren.iata.ui.browser;

import com.mineren.iata.ui.init.Init;
import com.mineren.iata.ui.monitor.TestNameGet;
import com.mineren.iata.ui.monitor.ThreadListener;
import com.mineren.iata.ui.monitor.ThreadStatus;
import com.mineren.iata.ui.report.LogFile;
import com.mineren.iata.ui.report.Report;
import com.mineren.iata.ui.util.GetRandom;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.jsourcerer.webdriver.jserrorcollector.JavaScriptError;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.Alert;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoAlertPresentException;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.Select;
import org.testng.Assert;

/**
 * 封装selenium原生API
 * */
public class Browser {
	/**
	 * WebDriver
	 * */
	WebDriver driver = null;
    /**
     * Actions
     * */
	Actions action=null;
	/**
	 * ThreadListener
	 * */
	ThreadListener td = null;

	/**
	 * 
	 * @param thedriver
	 *            Browser的构造方法，用于初始化WebDriver、Actions
	 */
	public Browser(WebDriver thedriver) {
		// The Actions object is bound to the driver passed in here; it is not rebuilt when
		// switchWindo or switchWindofor_wait later reassign the driver field.
		this.driver = thedriver;
		action = new Actions(thedriver);
	}

    /**
     * <p>geturl</p>
     * @param url
     *        传入需要跳到的url页面地址，string类型
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void get(String url) {
		// The trace info from TestNameGet is handed to Report before navigating, so the log
		// entries that follow are tagged with the calling test.
		String traceInfo = TestNameGet.getTraceInfo();
		Report.setTCNameLog(traceInfo);

		// The listener is started before driver.get so it can act if the page load hangs. When
		// ThreadStatus.loadTimedOut is 1 it is reset to 0 before failing, so the next call starts
		// from 0. Chrome windows are not maximized here.
		try {
			// The listener is kept in the td field so that quit can later poll the same listener's
			// thread before shutting the driver down.
			td = ThreadListener.obj_instence(this);
			// ThreadTimeOut is parsed on every call; a non-numeric value throws
			// NumberFormatException, which the WebDriverException handler below does not catch.
			td.Thread_listener(
					Integer.parseInt(Init.G_config.get("ThreadTimeOut")), url);
			driver.get(url);
			if (ThreadStatus.loadTimedOut == 1) {
				ThreadStatus.loadTimedOut = 0;
				// fail throws an AssertionError, not a WebDriverException, so it leaves the method
				// at once and the Thread_listener_Done call and the wait loop after the try block
				// are not reached on this path.
				fail("线程关闭浏览器退出");
			}
			if (!LogFile.getBrowserinfo().contains("chrome")) {
				winMaxSize();
			}
			// The DONE entry is written only when navigation and the optional maximize both
			// finished without an exception.
			Report.writeHTMLLog("get url", "url:" + url, "DONE", "");
		} catch (WebDriverException e) {
			ThreadStatus.loadTimedOut = 0;
			fail("线程关闭浏览器退出！");
		}
		// The listener is told to finish, then the method sleeps in one-second steps until its
		// thread has ended, so get returns only after the listener is gone.
		td.Thread_listener_Done();
		while (td.thread_alive()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {

				// An interrupt during the sleep is only printed; the loop goes on polling
				// thread_alive.
				e.printStackTrace();
			}
		}
	}
	
	/**
     * <p>refreshPage</p>
     * <p>实现刷新页面功能</p>
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void refreshPage() {
		try {
			// Robot presses F5 at the operating-system level, so the key goes to whichever window
			// has focus, not through WebDriver. If the platform refuses low-level input, a FAIL
			// entry with a screenshot is written but the test is not stopped.
			Robot r = new Robot();
			r.keyPress(KeyEvent.VK_F5);
			r.keyRelease(KeyEvent.VK_F5);
			Report.writeHTMLLog("refresh page", "press F5 to refresh page ", "DONE", "");
		} catch (AWTException e1) {
			Report.writeHTMLLog("refresh page", "press F5 to refresh page "
					+ e1.getMessage(), "FAIL", printScreen());
		}
	}

    /**
     * <p>quit</p>
     * <p>实现退出浏览器功能</p>
     * @return null
     *        没有返回值，在报告中会记录信息
     */
	public void quit() {

		// td is set only by get() or getPageSource(); without it there is no listener to wait for.
		// A WebDriverException on quit is ignored so that the DONE entry is always written.
		while (td != null && td.thread_alive()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		try {
			// When ThreadStatus.browserKilled is 1, driver.quit is skipped; the flag is only read
			// here, never reset.
			if (ThreadStatus.browserKilled != 1) {
				driver.quit();
			}
		} catch (WebDriverException e) {

		}
		Report.writeHTMLLog("driver quits", "", "DONE", "");
	}

    /**
     * <p>error</p>
     * @return null
     *        没有返回值，在报告中记录失败信息
     */
	private void error(String sTCase, String sDetails) {
		// The FAIL entry and screenshot are written before fail throws, so the report holds the
		// failure even though nothing after an error call in the caller runs.
		Report.writeHTMLLog(sTCase, sDetails, "FAIL", printScreen());
		fail(sTCase+" "+sDetails);
	}

    /**
     * <p>check</p>
     * <p>检查locator不报异常</p>
     * @return boolean
     *        成功返回true，失败返回false
     */
	public boolean check(String locator) {

        // The default timeout is the number of one-second polling rounds wait will make, read
        // fresh from configuration on each call.
        return check(locator, getTimeout());

    }

    /**
     * <p>check</p>
     * <p>检查locator不报异常</p>
     * @return boolean
     *        成功返回true，失败返回false
     */
	public boolean check(String locator, int timeout) {

		// Check mode makes wait return null instead of failing, so an absent element turns into
		// false after polling for up to timeout rounds.
		WebElement element = wait(locator, timeout, true);

		if (element == null) {
			return false;
		}
		return true;
	}

    /**
     * <p>verifyLocator</p>
     * <p>验证locator是否存在</p>
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void verifyLocator(String locator, String sTCase, String sDetails) {

        verifyLocator(locator, sTCase, sDetails, getTimeout());

    }

    /**
     * <p>verifyLocator</p>
     * <p>验证locator是否存在</p>
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void verifyLocator(String locator, String sTCase, String sDetails,
			int timeout) {

		// Check mode is used so that the caller's own sTCase and sDetails, not wait's generic
		// message, appear in the FAIL entry.
		WebElement element = wait(locator, timeout, true);
		if (element == null) {
			error(sTCase, sDetails);
		} else {
			Report.writeHTMLLog(sTCase, sDetails, "PASS", "");
		}
	}

    /**
     * <p>wait</p>
     * <p>等待</p>
     * @param locator
     *        传入定位器，String类型
     * @param timeout
     *        设置超时时间，int型
     * @return WebElement
     *        WebElement
     */
	private WebElement wait(String locator, int timeout) {

        // Failing mode: the returned element is never null, because a missing element makes wait
        // call error, which throws.
        return wait(locator, timeout, false);

    }

    /**
     * <p>wait</p>
     * <p>等待</p>
     * @param locator
     *        传入定位器，String类型
     * @param timeout
     *        设置超时时间，int型
     * @param check
     *        为true时找不到元素不报错，返回null
     * @return WebElement
     *        WebElement
     */
	private WebElement wait(String locator, int timeout, boolean check) {

		// Locator format: "id^kw" gives type "id" and value "kw". "//div[1]" has no caret, so its
		// type is null and the whole string is the value; that case, and any type other than id,
		// name, className or xpath, is searched as XPath.
		WebElement element = null;
		int count = 0;
		// A page whose title contains this text is reported as a server error rather than a plain
		// lookup failure.
		String responseError = "Service Unavailable";
		String locatorType = getLocatorType(locator);
		String locat = getLocator(locator);
		// A null or blank locator gives a null value; error throws here, so the polling loop never
		// runs with a null selector.
		if (locat == null) {
			error("locator is null", "");
		}
		// timeout counts failed attempts, each followed by a one-second sleep. With timeout 3, at
		// most three lookups are made (about 3 s of sleeping); with timeout 0 or less, no lookup
		// is made and element stays null.
		while (count < timeout) {
			try {
				if (locatorType != null && locatorType.equals("id")) {
					element = driver.findElement(By.id(locat));
				} else if (locatorType != null && locatorType.equals("name")) {
					element = driver.findElement(By.name(locat));
				} else if (locatorType != null
						&& locatorType.equals("className")) {
					element = driver.findElement(By.className(locat));
				} else if (locatorType != null
						&& locatorType.equals("xpath")) {
					element = driver.findElement(By.xpath(locat));
				} else {
					element = driver.findElement(By.xpath(locat));
				}

				// The first successful lookup ends polling. A WebDriverException that is not a
				// NoSuchElementException is not caught here and propagates to the caller.
				break;
			} catch (NoSuchElementException e) {
				try {
					Thread.sleep(1000);
					count++;
				} catch (InterruptedException e1) {

					error("thread.sleep error", e1.getMessage());
				}
			} catch (NullPointerException e3) {
				// A NullPointerException, for example from a null driver, is printed and then
				// reported through error, which stops the test.
				System.out.println(e3.getMessage());
				error("driver.findElement error,reason is null pointer exception"
						+ locator, e3.getMessage());

			}
		}
		// Only failing mode reports a missing element; check mode returns null to the caller.
		if (!check) {
			if (element == null) {
				// When the title matches the server-error text, this error throws, so the generic
				// lookup error below is not also written.
				if (driver.getTitle().contains(responseError)) {

					this.error("server error:" + driver.getTitle()
							+ " locatorType:" + locatorType + " locator:"
							+ locat, this.getClass().toString());
				}
				this.error("driver.findElement error locatorType:"
						+ locatorType + " locator:" + locat, this.getClass()
						.toString());

			}
		}
		return element;
	}

    /**
     * <p>click</p>
     * <p>鼠标点击</p>
     * @param locator
     *        传入定位器，String类型,logInfo
     * @param timeout
     *        设置超时时间，int型
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void click(String locator, String logInfo, int timeout) {

		// wait is in failing mode, so element is non-null here; only exceptions thrown by click
		// itself reach the handler.
		WebElement element = wait(locator, timeout);
		try {
			element.click();
			Report.writeHTMLLog(
                    logInfo,
					"Element click"+" locatorType:" + getLocatorType(locator) + " locator:"
							+ getLocator(locator), "DONE", "");
		} catch (WebDriverException e) {
			this.error(logInfo+" Element click error locatorType:" + getLocatorType(locator)
					+ " locator:" + getLocator(locator), e.getMessage());
		}

	}

    /**
     * <p>switchWindofor_wait</p>
     * <p>切换窗口</p>
     */
	public void switchWindofor_wait(int number) {

		try {
			// number is one-based: 1 picks the first entry of the handle set's array order, which
			// the driver's Set decides. An index outside the open windows throws
			// ArrayIndexOutOfBoundsException, which is not a WebDriverException and is not caught.
			driver = driver.switchTo().window(
					driver.getWindowHandles().toArray()[number - 1].toString());
			Report.writeHTMLLog("switch windows to:" + number,"total of " + driver.getWindowHandles().size()	+ " windows", "DONE", "");
		} catch (WebDriverException e) {
			this.error("switch windows to:" + number +" total of " + driver.getWindowHandles().size()	+ " windows", e.getMessage());
		}
	}
	/**
	 * <p>
	 * 切换窗口;增加定时切换,等待窗口数目出满足就执行操作,防止出现窗口数目及操作不一致
	 * </p>
	 */
	public void switchWindo(int number) {

        // Unlike switchWindofor_wait, this waits until the number of open windows equals number
        // exactly, then switches to the number-th handle.
        int time_out = 0;
        int num = 0;
		try {
            while (true) {
                num = driver.getWindowHandles().size();
                if (num == number) {
                    driver = driver.switchTo().window(
                            driver.getWindowHandles().toArray()[number - 1].toString());
                    Report.writeHTMLLog("switch windows to:" + number,
                            "total of " + driver.getWindowHandles().size() + " windows",
                            "DONE", "");
                    break;
                } else {
                    // Counting the checks: with number 3 and 2 windows open, the count is checked
                    // 11 times with 10 sleeps of 500 ms, about 5 s, before the WebDriverException
                    // is thrown. A number smaller than the open count also times out this way.
                    if (time_out == 10) {
                        // The thrown exception is caught by the outer handler, which writes FAIL
                        // with the current window count and stops the test.
                        throw new WebDriverException("switch 出问题了");
                    }
                    try {
                        Thread.sleep(500);
                        time_out += 1;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
		} catch (WebDriverException e) {
			this.error("switch windows to:" + number +" total of " + driver.getWindowHandles().size() + " windows", e.getMessage());
		}
	}

    /**
     * <p>close</p>
     * <p>关闭窗口</p>
     */
	public void close() {

		try {
			// Only the current window is closed; the driver field still refers to it afterwards,
			// so a switch is needed before further page calls.
			driver.close();
			Report.writeHTMLLog("driver close", "", "DONE", "");
		} catch (WebDriverException e) {
			this.error("driver close error", e.getMessage());
		}
	}

    /**
     * <p>goBack</p>
     * <p>后退</p>
     */
	public void goBack() {

		try {
			// Navigation is done through WebDriver, unlike the key-press approach in refreshPage.
			driver.navigate().back();
			Report.writeHTMLLog("goback operate", "", "DONE", "");
		} catch (WebDriverException e) {

			this.error("goback operate", e.getMessage());
		}
	}

    /**
     * <p>click</p>
     * <p>鼠标点击</p>
     * @param locator
     *        传入定位器，String类型,logInfo
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void click(String locator, String logInfo) {

        click(locator, logInfo, getTimeout());

    }

    /**
     * <p>getTagName</p>
     * @param locator
     *        传入定位器，String类型
     * @param timeout
     *        设置超时时间，int型
     * @return String
     *        返回tag name
     */
	public String getTagName(String locator, int timeout) {

		WebElement element = wait(locator, timeout);
		// On failure error throws, so the empty default is never returned; a successful lookup
		// returns the element's tag name.
		String tagName = "";
		try {
			tagName = element.getTagName();
			Report.writeHTMLLog("get element tag name", " locatorType:"
					+ getLocatorType(locator) + " locator:"
					+ getLocator(locator), "DONE", "");

		} catch (WebDriverException e) {

			this.error("get element tag name" + " locatorType:"
					+ getLocatorType(locator) + " locator:"
					+ getLocator(locator), e.getMessage());

		}
		return tagName;
	}

    /**
     * <p>getTagName</p>
     * @param locator
     *        传入定位器，String类型
     * @return String
     *        返回tag name
     */
	public String getTagName(String locator) {

        return getTagName(locator, getTimeout());

    }

    /**
     * <p>type</p>
     * <p>输入</p>
     * @param locator value 传入定位器，String类型,logInfo timeout
     * timeout
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void type(String locator, String value, String logInfo, int timeout) {

		WebElement element = wait(locator, timeout);
		try {
			// Clearing first makes the typed value replace any existing text rather than being
			// appended to it.
			element.clear();
			element.sendKeys(value);
			// Report details use <br> as a separator because the log is HTML.
			Report.writeHTMLLog(
                    logInfo,
					"Element type locator Type:" + getLocatorType(locator)
							+ "<br>locator:" + getLocator(locator)
							+ "<br>value:" + value, "DONE", "");
		} catch (WebDriverException e) {

			this.error(logInfo+" Element type error locator:" + getLocatorType(locator)
					+ "<br>locator:" + getLocator(locator) + "<br>value:"
					+ value, e.getMessage());
		}
	}

    /**
     * <p>type</p>
     * <p>输入</p>
     * @param locator value 传入定位器，String类型,logInfo
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void type(String locator, String value, String logInfo) {

        type(locator, value, logInfo, getTimeout());

    }

    /**
     * <p>getText</p>
     * @param locator 传入定位器，String类型,logInfo timeout
     * @return String
     *        返回值
     */
	public String getText(String locator, String logInfo, int timeout) {

		String elementText = "";
		WebElement element = wait(locator, timeout);
		try {
			// The text is read before logging, so the DONE entry records the value that is
			// returned.
			elementText = element.getText();
			Report.writeHTMLLog(logInfo,
					"Element getText " + " locatorType:"
							+ getLocatorType(locator) + " locator:"
							+ getLocator(locator) + " value:" + elementText,
					"DONE", "");
		} catch (WebDriverException e) {

			this.error(logInfo + " Element getText error " + " locatorType:"
					+ getLocatorType(locator) + " locator:"
					+ getLocator(locator) + " value:" + elementText, e
					.getMessage());
		}
		return elementText;
	}

    /**
     * <p>getText</p>
     * @param locator 传入定位器，String类型,logInfo
     * @return String
     *        返回值
     */
	public String getText(String locator, String logInfo) {

        return getText(locator, logInfo, getTimeout());

    }

    /**
     * <p>getTimeout</p>
     * @return timeout
     *        返回超时时间
     */
	private int getTimeout() {

		// Read and parsed on every call, so each public overload uses the value present in
		// Init.G_config at that moment; a non-numeric entry throws NumberFormatException.
		return Integer.parseInt(Init.G_config.get("timeout"));

	}


    /**
     * <p>getAttribute</p>
     * @param locator attribute timeout
     * @return String
     *        返回值
     */
	public String getAttribute(String locator, String attribute, int timeout) {

		String attributeText = "";
		WebElement element = wait(locator, timeout);
		try {
			// The attribute value is returned as WebDriver gives it, which can be null; no DONE
			// entry is written on success, unlike getText.
			attributeText = element.getAttribute(attribute);

		} catch (WebDriverException e) {

			this.error("Element getText error " + " locatorType:"
					+ getLocatorType(locator) + " locator:"
					+ getLocator(locator) + " attribute:" + attribute, e
					.getMessage());
		} catch (NullPointerException e1) {

			this.error("getText null pointer exception" + " locatorType:"
					+ getLocatorType(locator) + " locator:"
					+ getLocator(locator) + " attribute:" + attribute, e1
					.getMessage());
		}
		return attributeText;
	}

    /**
     * <p>getAttribute</p>
     * @param locator attribute
     * @return String
     *        返回值
     */
	public String getAttribute(String locator, String attribute) {

        return getAttribute(locator, attribute, getTimeout());

    }

    /**
     * <p>printScreen</p>
     * <p>截取屏幕</p>
     * @return 文件名
     */
	public String printScreen() {

		// The name has one-second resolution, so two captures within the same second share a file
		// name and the later copy replaces the earlier one.
		String fileName = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")
				.format(new Date()) + ".png";
		// Screenshots are grouped in a folder named by Report.getNowDateTime under logPath;
		// filePathExists is called before the copy so the target folder is there.
		String picPath = Init.G_config.get("logPath") + "/"
				+ Report.getNowDateTime() + "/";
		LogFile.filePathExists(picPath);
		String file = picPath + fileName;
		File scrFile = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
		try {
			FileUtils.copyFile(scrFile, new File(file));
		} catch (IOException e) {
			Report.writeHTMLLog("print screen error", "", "DONE", "");
		}

		// Only the bare file name is returned, not the folder; callers pass it to writeHTMLLog as
		// the image argument. On an IOException the name is still returned and a DONE-status entry
		// notes the error.
		return fileName;
	}

    /**
     * <p>select</p>
     * <p>按可见文本选择下拉选项</p>
     * @param selectLocator optionLocator
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void select(String selectLocator, String optionLocator) {

		WebElement element = wait(selectLocator, getTimeout());
		try {
			Select select = new Select(element);
			// optionLocator is matched as the option's visible text; the locator helpers are
			// applied to it only for the report, so text without a caret shows type null.
			select.selectByVisibleText(optionLocator);
			Report.writeHTMLLog("Element select", "selectLocator Type:"
					+ getLocatorType(selectLocator) + " locator:"
					+ getLocator(selectLocator) + "optionLocator Type:"
					+ getLocatorType(optionLocator) + " locator:"
					+ getLocator(optionLocator), "DONE", "");
		} catch (WebDriverException e) {

			this.error("Element select error selectLocator Type:"
					+ getLocatorType(selectLocator) + " locator:"
					+ getLocator(selectLocator) + "optionLocator Type:"
					+ getLocatorType(optionLocator) + " locator:"
					+ getLocator(optionLocator), e.getMessage());
		}
	}

    /**
     * <p>select</p>
     * @param selectLocator
     *        传入定位器，String类型
     * @param option
     *        int型
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void select(String selectLocator, int option) {

		String text = null;
		WebElement element = wait(selectLocator, getTimeout());
		try {
			int i = 0;
			// This loop only finds the text of the option at the 0-based position option, for the
			// report. With option 2 and options A, B, C it records "C"; outside the range text
			// stays null and selectByIndex throws, which goes to error.
			for (WebElement op : element.findElements(By.tagName("option"))) {

				if (i == option) {
					text = op.getAttribute("text");
					break;
				} else {
					i++;
				}
			}
			Select select = new Select(element);
			// Select's constructor rejects an element that is not a select tag with a
			// WebDriverException, which the handler below reports.
			select.selectByIndex(option);
			Report.writeHTMLLog("Element select", "selectLocator Type:"
					+ getLocatorType(selectLocator) + " locator:"
					+ getLocator(selectLocator) + "optionLocator Type:"
					+ option + " locator:" + text, "DONE", "");
		} catch (WebDriverException e) {

			this.error("Element select error selectLocator Type:"
					+ getLocatorType(selectLocator) + " locator:"
					+ getLocator(selectLocator) + "optionLocator Type:"
					+ option + " locator:" + text, e.getMessage());
		}
	}
	/**
	 * Same steps as select(String, int), but the text of the chosen option is also returned to the
	 * caller.
	 */
	public String selectReturn(String selectLocator, int option) {

		String text = null;
		WebElement element = wait(selectLocator, getTimeout());
		try {
			int i = 0;
			for (WebElement op : element.findElements(By.tagName("option"))) {

				if (i == option) {
					text = op.getAttribute("text");
					break;
				} else {
					i++;
				}
			}
			Select select = new Select(element);
			select.selectByIndex(option);
			Report.writeHTMLLog("Element select", "selectLocator Type:"
					+ getLocatorType(selectLocator) + " locator:"
					+ getLocator(selectLocator) + "optionLocator Type:"
					+ option + " locator:" + text, "DONE", "");
		} catch (WebDriverException e) {

			this.error("Element select error selectLocator Type:"
					+ getLocatorType(selectLocator) + " locator:"
					+ getLocator(selectLocator) + "optionLocator Type:"
					+ option + " locator:" + text, e.getMessage());
		}
		return text;
	}
	public String selectReturn(String selectLocator) {

		String text = null;
		WebElement element = wait(selectLocator, getTimeout());
		int random = 0;
		try {
			int i = 0;
			Select select = new Select(element);
			List<WebElement> op = select.getOptions();
			int lenselect=op.size();
			// The index comes from GetRandom.getrandom with the option count as its argument; the
			// loop then fetches the text at that 0-based position.
			random = GetRandom.getrandom(lenselect);
			for (WebElement c : select.getOptions()) {
				if (i == random) {
					text = c.getAttribute("text");
					break;
				} else {
					i++;
				}
			}
			// If the drawn index lies outside the options, text is still null and this call
			// throws, which error reports.
			select.selectByIndex(random);
			Report.writeHTMLLog("Element select", "selectLocator Type:"
					+ getLocatorType(selectLocator) + " locator:"
					+ getLocator(selectLocator) + "optionLocator Type:"
					+ random + " locator:" + text, "DONE", "");
		} catch (WebDriverException e) {

			this.error("Element select error selectLocator Type:"
					+ getLocatorType(selectLocator) + " locator:"
					+ getLocator(selectLocator) + "optionLocator Type:"
					+ random + " locator:" + text, e.getMessage());
		}
		return text;
	}

    /**
     * <p>runScript</p>
     * <p>运行脚本</p>
     * @param script
     *        脚本内容
     */
	public void runScript(String script) {

		JavascriptExecutor js = (JavascriptExecutor) driver;
		// The script result is discarded and no report entry is written; script errors propagate
		// as WebDriverException.
		js.executeScript(script);
	}

    /**
     * <p>assertEquals</p>
     * <p>执行断言</p>
     * @param expected actual sTCase
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void assertEquals(String expected, String actual, String sTCase,
			String sDetails) {

		// expected.equals is called directly, so a null expected throws NullPointerException,
		// while a null actual simply fails the assertion.
		if (expected.equals(actual)) {
			Report.writeHTMLLog(sTCase, sDetails + "^预期值" + expected
					+ "vs^实际值" + actual, "PASS", "");
		} else {
			error(sTCase, sDetails + "^预期值" + expected + "vs^实际值" + actual);
		}
	}

    /**
     * <p>assertIntEquals</p>
     * <p>执行断言</p>
     * @param expected actual sTCase
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void assertIntEquals(int expected, int actual, String sTCase,
										String sDetails) {

		if (expected == actual) {
			Report.writeHTMLLog(sTCase, sDetails + "^预期值" + expected
					+ "vs^实际值" + actual, "PASS", "");
		} else {
			error(sTCase, sDetails + "^预期值" + expected + "vs^实际值" + actual);
		}
	}

    /**
     * <p>assertNull</p>
     * <p>判断实际值为空</p>
     * @param actual sTCase
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void assertNull(Object actual, String sTCase, String sDetails) {
		if (actual ==null) {
			Report.writeHTMLLog(sTCase+" "+sDetails , "actual is null", "PASS", "");
		} else {
			error(sTCase+" "+sDetails, "actual is null");
		}
	}

    /**
     * <p>assertTrue</p>
     * <p>判断实际值为真</p>
     * @param condition sTCase sDetails
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void assertTrue(Boolean condition, String sTCase, String sDetails) {
		// condition is a boxed Boolean; comparing it with true unboxes it, so a null condition
		// throws NullPointerException.
		if (condition == true ) {
			Report.writeHTMLLog(sTCase+" "+sDetails , "condition is true" ,"PASS", "");
		} else {
			error(sTCase+" "+sDetails, "condition is false");
		}
	}

    /**
     * <p>assertCompareSize</p>
     * <p>比较两个值的实际值大小</p>
     * @param  num1 num2 sTCase sDetails
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void assertCompareSize(int num1,int num2, String sTCase, String sDetails) {
		// Passes when num1 is greater than or equal to num2: (5, 5) and (6, 5) pass, (4, 5) fails.
		if (num1>=num2 ) {
		Report.writeHTMLLog(sTCase+" "+sDetails ,"Compare is true"+ "num1:"+ num1+"is >= "+"num2:"+num2, "PASS", "");
		} else {
		error(sTCase+" "+sDetails, "Compare is false"+"num1:"+ num1+"and num2:"+num2);
		}
	}

    /**
     * <p>NonEquals</p>
     * <p>判断实际值与预期值不相等</p>
     * @param expected actual sTCase sDetails
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void assertNonEquals(String expected,String actual, String sTCase, String sDetails) {
		// Objects.equals treats two nulls as equal, so expected and actual both null fails this
		// assertion.
		if (!Objects.equals(expected, actual)) {
			Report.writeHTMLLog(sTCase, sDetails + "^预期值" + expected
					+ "vs^实际值" + actual, "PASS", "");
		} else {
			error(sTCase, sDetails + "^预期值" + expected + "vs^实际值" + actual);
		}
	}

    /**
     * <p>assertFalse</p>
     * <p>判断实际值为假</p>
     * @param condition sTCase sDetails
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void assertFalse(Boolean condition, String sTCase, String sDetails,String sDetailsError) {
		// sDetailsError replaces sDetails in the failure title only; the pass entry uses sDetails.
		if (condition == false ) {
			Report.writeHTMLLog(sTCase+" "+sDetails , "condition is true" ,"PASS", "");
		} else {
			error(sTCase+" "+sDetailsError, "condition is true");
		}
	}
    /**
     * <p>fail</p>
     * @param message
     *        传入错误信息
     */
	private void fail(String message) {
		// Assert.fail throws AssertionError, so no statement after a fail call in the same method
		// runs.
		Assert.fail(message);
	}

	/**
	 * <p>
	 * Assert Contains step
	 * </p>
	 * 
     * @param actual expected
     * 
	 */
	public void assertContains(String actual, String expected) {
		// On failure, actual becomes the report's case title and expected its details.
		if (actual.contains(expected)) {
			Report.writeHTMLLog("Assert Contains", actual
					+ " vs " + expected, "PASS", "");
		} else {
			error(actual, expected);
		}
	}

	/**
	 * <p>assertOneContainsMany</p>
	 * <p>断言actual中包含所有expect的值</p>
	 */
	public boolean assertOneContainsMany(String actual,String scase,String...expected){
		// Unlike the other assert methods this one does not stop the test; it writes FAIL at the
		// first missing value and returns false. An empty expected list passes and returns true.
		boolean tag=true;
		for(String text :expected){
			System.out.println(text);
			if(!actual.contains(text)){
				Report.writeHTMLLog(scase, actual+"中不包含"+text, "FAIL", printScreen());
				tag=false;
				break;
			}
		}
		if(tag){
			Report.writeHTMLLog(scase, actual+"中包含所有期望的值", "PASS", "");
		}
		return tag;	
		
	}
	/**
     *
     * <p>assertintContains</p>
     * <p>
     * 断言actual在期望的范围内
     * </p>
     *
     * @param actual expectedfloor expectedceil
     *
     */
    public void assertintContains(int actual,int expectedfloor,int expectedceil) {
        String expected="["+expectedfloor+"---"+expectedceil+"]";
        // Both bounds are inclusive: actual 10 with floor 1 and ceil 10 passes; 11 fails.
        if ((actual>=expectedfloor)&&(actual<=expectedceil)) {

                    Report.writeHTMLLog("Assert Contains",actual
                                + " vs " + expected, "PASS", "");
            }else
            error(String.valueOf(actual), expected);

    }


    /**
     * <p>getElementCount</p>
     * @param locator timeout
     * @return int
     *        返回个数
     */
	public int getElementCount(String locator, int timeout) {

		int count = 0;
		// Check mode means an absent locator yields 0 after polling instead of a failure; only
		// after one match is found are all matches counted.
		WebElement element = wait(locator, timeout, true);
		String locat = getLocator(locator);
		String locatorType = getLocatorType(locator);
		if (element != null) {
			try {
				// The count is taken by a second query using the same strategy rules as wait, so
				// elements added between the two queries are included.
				if (locatorType != null && locatorType.equals("id")) {
					count = driver.findElements(By.id(locat)).size();
				} else if (locatorType != null && locatorType.equals("name")) {
					count = driver.findElements(By.name(locat)).size();
				} else if (locatorType != null
						&& locatorType.equals("className")) {
					count = driver.findElements(By.className(locat)).size();
				} else if (locatorType != null && locatorType.equals("xpath")) {
					count = driver.findElements(By.xpath(locat)).size();
				} else {
					count = driver.findElements(By.xpath(locat)).size();
				}
			} catch (WebDriverException e) {

				this.error("getElementCount error locator:" + locat
						+ "<br>locatorType:" + locatorType, e.getMessage());
			}
		}
		return count;
	}

    /**
     * <p>getElementCount</p>
     * @param locator
     *        传入locator，String类型
     * @return int
     *        返回元素个数，找不到元素时返回0
     */
	public int getElementCount(String locator) {

        return getElementCount(locator, getTimeout());

    }

    /**
     * <p>getCurrentUrl</p>
     * @return String
     *        成功则返回String类型的url，失败则有异常
     */
	public String getCurrentUrl() {

		// No report entry is written; driver errors propagate to the caller.
		return driver.getCurrentUrl();
	}

    /**
     * <p>getPageSource</p>
     * @return String
     *        成功则返回String类型的pagesource，失败则有异常
     */
	public String getPageSource() {
		String gPS = null;
		try {

			// The listener is started with an empty URL, guarding only the page-source read that
			// follows.
			td = ThreadListener.obj_instence(this);
			td.Thread_listener(
					Integer.parseInt(Init.G_config.get("ThreadTimeOut")), "");
			gPS = driver.getPageSource();
			if (ThreadStatus.loadTimedOut == 1) {
				ThreadStatus.loadTimedOut = 0;
				fail("线程等待2次关闭，游览器死了。");
				System.out.println("还会执行吗？？？？");
			}
		} catch (WebDriverException e) {
			
			fail("死了啊");
			while (td.thread_alive()) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
		// On the normal path ThreadStatus.loadTimedOut is cleared before the listener is told to
		// finish. The method then blocks until the listener thread ends.
		ThreadStatus.loadTimedOut = 0;
		// The listener is told to finish, then the method blocks in one-second steps until its
		// thread has ended before returning the source.
		td.Thread_listener_Done();
		while (td.thread_alive()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return gPS;
	}

    /**
     * <p>activeElementsendkeys</p>
     * <p>激活元素发送键盘</p>
     * @param value
     *        传入需要的输入，String类型
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void activeElementSendkeys(String value) {
		try {
			// The active element is looked up once: clear() takes the focus away from it. Any
			// exception, not only WebDriver ones, is reported as a send failure.
			WebElement active = driver.switchTo().activeElement();
			active.clear();
			active.sendKeys(value);
			Report.writeHTMLLog(
					"Send keys" + " to activeElement",
					"Send to activeElement" + "key value is:" + value, "DONE",
					"");
		} catch (Exception e) {
			error("Send keys failed", "Send keys to activeElement failed");
		}
	}

    /**
     * <p>switchToIframe</p>
     * <p>切换到指定iframe</p>
     * @param i
     *        int型
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void switchToIframe(int i) {
		try {
			// The index is passed to WebDriver's frame(int), which counts frames from zero.
			this.driver.switchTo().frame(i);
			Report.writeHTMLLog("切换到页面嵌入的iframe", "切换到当前页面第" + i
					+ "个iframe内部", "DONE", "");
		} catch (Exception e) {
			error("没有对应的iframe", e.getMessage());
		}
	}

    /**
     * <p>closeAllwindow</p>
     * <p>关闭所有窗口</p>
     */
	public void closeAllwindow(){
		//获取当前所有窗口
		Set<String> list=driver.getWindowHandles();
		// With one window nothing is closed.
		int num=list.size();
		if(num>1){
			//倒着关闭窗口
			for (int i=num;i>0;i--){
			// Each close lowers the window count by one, so switchWindo's exact-count check
			// matches each round. With 3 windows it switches to window 3, then 2, then 1, closing
			// each in turn.
			switchWindo(i);
			driver.close();
			}
		}
	}
	/**
	 * <p>getWindowHandles</p>
	 * <p>得到窗口数量</p>
	 * @return int
	 *        返回当前窗口数量
	 */
	public int getWindowHandles(){		
		// Returns the number of open windows, not the handles themselves.
		return driver.getWindowHandles().size();
	}

	/**
	 * 切换到相应locator的iframe
	 * 
	 * @param locator
	 * @param time
	 * 
	 */
	public void switchToIframe(String locator,String loginfo,int time){
		WebElement frameElement=wait(locator,time);
		try{
			// After this switch, lookups through wait search inside the frame until exitFrame is
			// called.
			this.driver.switchTo().frame(frameElement);
			Report.writeHTMLLog(loginfo, "Locator frameElement" + " locatorType:"
					+ getLocatorType(locator) + " locator:"
					+ getLocator(locator), "DONE", "");
		}catch(Exception e){
			error("Locator frameElement err"+ " locatorType:"
							+ getLocatorType(locator) + " locator:"
							+ getLocator(locator), e.getMessage());
		}
	}

    /**
     * 跳出当前使用的frame
     */
    public void exitFrame(){
	    // defaultContent returns to the top-level document, not just one level up from nested
	    // frames.
	    driver.switchTo().defaultContent();
	    Report.writeHTMLLog("jump out current frame", "jump out current frame", "DONE", "");			
    }
	
    /**
     * 切换到相应locator的iframe
     * 
     * @param locator
     */
    public void switchToIframe(String locator,String loginfo){
        switchToIframe(locator, loginfo,getTimeout());
    }
    
    /**
     * 处理弹出的对话框有四个功能：1. 确定 2. 取消 3. 取值操作 4. 传值操作
     * @param operate
     *        接受字符串
     * @return 如果是取值操作，则返回取到的值，其他操作则返回null；
     */
 public String  doAlert(String operate){
        String result = null;
        int count = 0;
        // Up to five tries, one second apart, wait for a dialog to appear; if none appears, result
        // stays null and nothing is written to the report.
        while (count<5) {
        try {
            // "确定" accepts, "取消" dismisses, "取值" reads and returns the dialog text; any other
            // string is typed into a prompt dialog. A null operate throws NullPointerException.
            if(operate.equals("确定")){
                driver.switchTo().alert().accept();
                Report.writeHTMLLog("操作对话框", "对话框进行："+ operate + "操作", "DONE", "");			
            }else if(operate.equals("取消")){
                driver.switchTo().alert().dismiss();
                Report.writeHTMLLog("操作对话框", "对话框进行："+ operate + "操作", "DONE", "");			
            }else if(operate.equals("取值")){
                result = driver.switchTo().alert().getText();
                Report.writeHTMLLog("操作对话框", "对话框进行："+ operate + "操作，返回值为："+ result , "DONE", "");	
            }else{
            driver.switchTo().alert().sendKeys(operate);
            Report.writeHTMLLog("操作对话框", "话框进行传值操作，传递的值为："+ operate , "DONE", "");			        
            }
            break;
        } catch (NoAlertPresentException e) {
            try {
                Thread.sleep(1000);
                count++;
            } catch (InterruptedException e1) {
                error("thread.sleep error", e1.getMessage());
            }
        }catch (WebDriverException e2) {
            error("webdriver.exception", e2.getMessage());
		} 
        }
        return result;
    }
 
 public Alert selectAlert(){
		
		// No waiting is done here: if no dialog is open, NoAlertPresentException reaches the
		// caller.
		return driver.switchTo().alert();
	}
 /**
  * <p>uploadFile</p>
  * <p>上传文件</p>
  * @param locator filepath logInfo timeout
  * @return null
  *        没有返回值，在报告中会记录成功还是失败信息
  */
 public void uploadFile(String locator,String filepath,String logInfo,int timeout){
		WebElement element=wait(locator, timeout);
		try{    
			// Sending the path to the located element is how WebDriver fills a file input.
			element.sendKeys(filepath);
		    // timeout serves twice: as the lookup limit and as a fixed sleep in seconds after
		    // sending the path. With timeout 10 the call can take about 10 s to find the element
		    // plus 10 s of sleep.
		    Thread.sleep(1000*timeout);
			Report.writeHTMLLog(
					logInfo,
					"Element" + " locatorType:"
							+ getLocatorType(locator) + " locator"
							+ getLocator(locator) + " filepath:"
							+ filepath, "DONE", "");
		} catch (WebDriverException e) {
			error(logInfo+"uploadFile err,reason is overtime time is"+timeout+"秒",e.getMessage());
		} catch (InterruptedException e) {
			error(" InterruptedException",e.getMessage());
			e.printStackTrace();
		}
	}

    /**
     * <p>uploadFile</p>
     * <p>上传文件</p>
     * @param locator filepath
     * @return null
     *        没有返回值，在报告中会记录成功还是失败信息
     */
	public void uploadFile(String locator,String filepath,String logInfo){
		uploadFile(locator,filepath,logInfo,getTimeout());		
	}
	
	/**
	 * <p>refresh</p>
	 * <p>刷新当前页面</p>
	 */
	public void refresh(){
		try {
			driver.navigate().refresh();
			Report.writeHTMLLog(
					"refresh operate",
					"", "DONE", "");
		} catch (WebDriverException e) {
			this.error("refresh operate", e.getMessage());
		}
	}
	/**
	 * <p>最大化当前窗口</p>
	 */
    public void winMaxSize(){
        // No report entry is written for the resize.
        driver.manage().window().maximize();
    }
    
    
    /**
	 * <p>最小化当前窗口</p>
	 */
    public void winMinSize(){
    	// The script runs only where window.screen exists; it shrinks the window and moves it to
    	// an x position equal to the screen width.
    	String js = "if (window.screen){window.resizeTo(0,0);window.moveTo(0, window.screen.width);};"; 
    	 runScript(js);
    }
    /**
     * 检查页面的js错误
     */
    public void checkJsError(){
                
        // Errors are read with the JSErrorCollector library's readErrors for this driver.
        List<JavaScriptError> jsErrors = JavaScriptError.readErrors(driver);
        
        if(!jsErrors.isEmpty()){
            for (int i = 0; i < jsErrors.size(); i++) {
                String errormessage = jsErrors.get(i).getErrorMessage();
                String sourceName = jsErrors.get(i).getSourceName();
                int lineNumber = jsErrors.get(i).getLineNumber();
                // Each JavaScript error gets its own FAIL entry with a screenshot, but fail is not
                // called, so the test goes on.
                Report.writeHTMLLog("page js err occur", "errormessage: " +errormessage +"<br>url: "
                    +sourceName + "<br>lineNumber: "+lineNumber, "FAIL", printScreen());        
            }
        }else{
            Report.writeHTMLLog("page no js err occur", "no js err occur","PASS", "");
        }
    }    

    public boolean isSelect(String locator,int timeout){
        // Failing mode: an absent element stops the test before isSelected is called.
        WebElement e =  wait(locator, timeout);

	  return e.isSelected();
    }
    
    public int selectedOptionIndex(String locator){
        return selectedOptionIndex(locator, getTimeout());
    }
    
    //返回第一个被选中选项的序号（从1开始），都未选中时返回选项数+1
    public int selectedOptionIndex(String locator,int timeout){
        
        // With "xpath^//select/option" matching 3 elements, z checks "//select/option[1]" to "[3]"
        // and returns the first selected position. If none is selected, z ends at 4. The type
        // prefix is dropped, so the indexed locators are searched as XPath.
        int i = getElementCount(locator, timeout);
        int z;
        for (z=1;z<=i;z++){
                WebElement e = wait(getLocator(locator)+"["+z+"]", timeout);
            if ( e.isSelected()) {
                 
                 Report.writeHTMLLog("", "第"+z+"个选项被选中", "PASS", "");
               
                 break;
            }    
        }
          return z;     
    }
    
  //拖动
  public void dragAndDrop(String sourceLoc, String targetLoc, int timeout){
       	
	  // Both elements are located before any mouse action starts; either missing stops the test
	  // before dragging.
	  WebElement sourceEle = wait(sourceLoc, timeout);
      WebElement targetEle = wait(targetLoc,timeout);       	
      action.dragAndDrop(sourceEle, targetEle).perform();
  }    
  //重载dragAndDrop，使用默认超时时间
  public void dragAndDrop(String sourceLoc, String targetLoc){
	  dragAndDrop(sourceLoc,targetLoc,getTimeout());
  }
  
  
  public void moveToElement(String locator, int timeout){
	  WebElement element = wait(locator, timeout);
	  // The hover goes through the Actions object built in the constructor.
	  action.moveToElement(element).perform();
  }
  
  public void moveToElement(String locator){
	  
	  moveToElement(locator, getTimeout());
	  
  }
    
    //得到定位器组成部分中的值部分
   public String getLocator(String locator){
    	String result = null;
    	
    	// A null or blank locator writes a DONE-status note and returns null, which wait then
    	// turns into a failure.
    	if (locator == null || "".equals(locator.trim()))
    	{
    		Report.writeHTMLLog("locator is null", "locator is null" + locator, "DONE", "");
    	}
    	else if (locator.indexOf("^") != -1)
    	{
    		// The split is at the first caret: "id^kw" gives "kw" and "a^b^c" gives "b^c".
    		result = locator.substring(locator.indexOf("^") + 1, locator.length());
    	}
    	else
		{
			result = locator;
		}
    	
    	return result;
    }
    
  //得到定位器组成部分中的类型部分
    public String getLocatorType(String locator){

    	String result = null;
    	
    	if (locator == null || "".equals(locator.trim()))
    	{
    		Report.writeHTMLLog("locator is null", "locator is null" + locator, "DONE", "");
    	}
    	else if (locator.indexOf("^") != -1)
    	{
    		// "id^kw" gives "id"; a locator with no caret gives null, which the lookup methods
    		// treat as XPath; "^x" gives an empty type, also searched as XPath.
    		result = locator.substring(0, locator.indexOf("^"));
    	}
    	
    	return result;
    }
    
    //删除所有cookie
   public void deleteAllCookies(){	
	   // WebDriver deletes cookies for the current domain only.
	   driver.manage().deleteAllCookies();
	   
   }
   
   //得到页面标题
   public String  getTitle(){
	 
	   return driver.getTitle();
   }
   
   public WebElement findElement(String locator, String logInfo, int timeout) {
		// Failing mode: the element returned is never null.
		return wait(locator, timeout);
	}
	
	public List<WebElement> findElements(WebElement element, String locator, String logInfo, int timeout) {
		List<WebElement> list = null;
		try {
			// The locator is used as XPath relative to element, as in "./descendant::td"; an empty
			// result is not a failure.
			list = element.findElements(By.xpath(locator));
		} catch (WebDriverException e) {
			this.error(logInfo + " is fail", e.getMessage());
		}
		// The DONE entry is written after a successful search, whatever the list size.
		Report.writeHTMLLog(logInfo + "is pass", "", "DONE", "");
		return list;
		
	}
	
    /** 
     * <p>getCellText</p>   
     * <p>获取table中指定单元格的文本</p>   
     *   
     * @param locator table的定位器
     * @param tableCellAddress 单元格地址，格式为"行.列"，从0开始
     * @return 单元格文本
     */
    public String getCellText(String locator,String tableCellAddress){
    	 
    	 String cellContent = "";
     	 WebElement table=this.wait(locator, this.getTimeout());
     	 int rowNum, columnNum;
     	 System.out.println(tableCellAddress);
     	 if(tableCellAddress == null || tableCellAddress.trim().isEmpty()){
     		 error("参数不正确","给定的tableCellAddress不正确：" + tableCellAddress);
     	 }
     	 // The address is "row.column", both zero-based: "2.1" means the third tr and its second
     	 // cell. Without a dot, index is -1 and substring throws StringIndexOutOfBoundsException.
     	 int index=tableCellAddress.indexOf(".");
     	 rowNum=Integer.parseInt(tableCellAddress.substring(0, index));
     	 columnNum=Integer.parseInt(tableCellAddress.substring(index+1));
     	 // tr is searched among all descendants, so rows of tables nested inside this one are
     	 // counted too.
     	 List<WebElement> rowElements=table.findElements(By.tagName("tr"));
     	 int tableRows=rowElements.size();
     	 // Only the row number is range-checked; a column past the row's cells throws
     	 // IndexOutOfBoundsException from List.get.
     	 if(rowNum+1 > tableRows ){
     		error("参数不正确", "给定的Table："+this.getLocator(locator)+"的tr行数"+tableRows+"小于所给的参数行数"+rowNum);
     	 }
     	 WebElement row=rowElements.get(rowNum);
     	 // 先取th单元格，若有td单元格则以td为准
     		 if(row.findElements(By.tagName(("th"))).size()>0){
        		 List<WebElement> columnElements=row.findElements(By.tagName(("th")));
        		cellContent=columnElements.get(columnNum).getText();
         	}
     	 // td cells are read after th cells, so in a row that has both, the td text is the one
     	 // returned.
     	 if(row.findElements(By.tagName(("td"))).size()>0){
     		 List<WebElement> columnElements=row.findElements(By.tagName(("td")));
     		cellContent=columnElements.get(columnNum).getText();
     	 }
    	return cellContent;

     }
    /*
	* 在table中找到包含td_contain_name的行，点击该行中文本包含name_for_tag_a的链接
	* table_locater table的定位器
	* td_contain_name td中包含的文本
	* name_for_tag_a 链接中包含的文本
*/
	public void do_Table_for_tag_a(String table_locater,String td_contain_name,String name_for_tag_a){
		// The table is located with a fixed 60-round timeout and fails the test if absent.
		WebElement table=getTable(table_locater);
		List<WebElement> rows=findElements(table, "./descendant::tr", "获取Table对象的行元素集对象", 10);
		List<WebElement> rowstd;
		List<WebElement> as;
		Boolean flag=false;
		// flag stops both loops once a link has been clicked. If a matching cell's row has no
		// matching link, the search goes on with the following cells and rows.
		for(int i=0;i<rows.size() && !flag;i++){
			flag=false;
			// Each findElements call writes its own DONE entry, so a large table adds many report
			// lines.
			rowstd=findElements(rows.get(i), "./descendant::td", "获取Table对象TD元素集对象", 10);
			for(int j=0;j<rowstd.size() && !flag;j++){
				String content=rowstd.get(j).getText();
				if(content.contains(td_contain_name)){
					// Links are searched across the whole matching row, not only inside the cell
					// whose text matched.
					as=findElements(rows.get(i), "./descendant::a", "获取tag a对象元素集", 10);
					for(int z=0;z<as.size();z++){
						// The first link in the row whose text contains name_for_tag_a is clicked.
						// If no row matches, the method returns without a failure entry.
						if(as.get(z).getText().contains(name_for_tag_a)){
							System.out.println(as.get(z).getText());
							as.get(z).click();
							flag=true;
							break;
						}
					}
				}else
					System.out.println("没有找到相应元素");
			}
		}

	}
	private WebElement getTable(String locater){
		// Goes through findElement, which uses failing-mode wait with a 60-round limit.
		return findElement(locater, "获取table元素对象", 60);
	}
}
