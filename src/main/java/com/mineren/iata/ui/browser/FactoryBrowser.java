/*
 * Builds a Selenium WebDriver for Internet Explorer, Firefox or Chrome from a spec of the form
 * "name" or "name path", taken either from the "browser" entry of Init.G_config or from the
 * caller. The spec is split at its first space, and the path part is stored as a JVM system
 * property before the driver is constructed so the driver can find its executable or binary. After
 * construction the driver may be sent to a version-switch page chosen by the config's "version"
 * entry, and is then wrapped in a Browser.
 */
package com.mineren.iata.ui.browser;

import com.mineren.iata.ui.init.Init;

import java.io.IOException;
import java.util.logging.Level;

import net.jsourcerer.webdriver.jserrorcollector.JavaScriptError;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxProfile;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.Assert;

public class FactoryBrowser {

	/** description: construct browser,then return Browser object
	 * no param
	 * return: Browser object
	 */
	public static Browser factoryBrowser() {
		// A null driver means no keyword matched; Assert.fail then throws, so switchVersion and
		// Browser never receive null.
		WebDriver driver = setDriver(browserInfo());

		if (driver == null) {
			Assert.fail("WebDriver driver对象为空,浏览器名称不是ie或firefox");
		}
		switchVersion(driver);
		return new Browser(driver);
	}
	
	
	/** description: construct browser with param,then return Browser object
	 * @param: String browser,"ie C:\IEDriverServer.exe" & "firefox C:\FirefoxPath" & "ie"
	 * return: Browser object
	 */
	public static Browser factoryBrowser(String browser) {
		// Same flow as the no-argument form, but the spec comes from the argument, e.g. "ie
		// C:\IEDriverServer.exe" sets webdriver.ie.driver and builds an IE driver.
		WebDriver driver = setDriver(getBrowserName(browser));

		if (driver == null) {
			Assert.fail("WebDriver driver对象为空,浏览器名称不是ie或firefox");
		}
		switchVersion(driver);
		return new Browser(driver);
	}

	/**
	 * Each keyword test is a substring check on the name; if none matches, null is returned.
	 */
	private static WebDriver setDriver(String bs) {
		WebDriver driverObj = null;// a WebDriver type object
		DesiredCapabilities capabilities = null;// a DesiredCapabilities type
												// object
		if (bs.contains("ie")) {
			capabilities = DesiredCapabilities.internetExplorer();
			capabilities
					.setCapability("ignoreProtectedModeSettings",
							true);
			capabilities.setCapability("useLegacyInternalServer", true);
			driverObj = new InternetExplorerDriver(capabilities);
		}
		if (bs.contains("firefox")) {
			FirefoxProfile ffPro = new FirefoxProfile();
			ffPro.setPreference("webdriver.load.strategy", "mutable");
			try {
				// Adds the JavaScript error collector extension to the profile; an IOException
				// here fails the test before any driver starts.
				JavaScriptError.addExtension(ffPro);
			} catch (IOException e) {
				Assert.fail(e.getMessage());
			}
			capabilities = DesiredCapabilities.firefox();
			capabilities.setCapability("firefox_profile", ffPro);
			
			capabilities.setCapability("webdriver.remote.quietExceptions", true);
			driverObj = new FirefoxDriver(capabilities);
		}
		if (bs.contains("chrome")) {
			ChromeOptions options = new ChromeOptions();
			options.addArguments("--start-maximized");
			driverObj = new ChromeDriver(options);
		}
	
		//log output level
		if (driverObj != null) {
			((RemoteWebDriver)driverObj).setLogLevel(Level.FINEST);
		}
		return driverObj;
	}

	/**
	 * @return "ie" or "firefox" or "chrome"
	 */
	private static String browserInfo() {
		String bsPath = null;
		String bs = null;
		String browser = Init.G_config.get("browser");
		// Everything after the first space is kept as the path, so the path may itself contain
		// spaces; with no space, no system property is set here.
		if (browser.indexOf(" ") == -1) {
			bs = browser;
		} else {
			bs = browser.substring(0, browser.indexOf(" "));
			bsPath = browser.substring(browser.indexOf(" ") + 1, browser.length());
			if (bs.contains("ie")) {
				System.setProperty("webdriver.ie.driver", bsPath);
			}
			if (bs.contains("firefox")) {
				System.setProperty("webdriver.firefox.bin", bsPath);
			}
			if (bs.contains("chrome")) {
				System.setProperty("webdriver.chrome.driver", bsPath);
			}
		}
		return bs;
	}

	private static String getBrowserName(String browser) {
		String bsPath = null;
		String bs = null;
		if (browser.indexOf(" ") == -1 ) {
			bs = browser;
		} else {
			bs = browser.substring(0, browser.indexOf(" "));
			bsPath = browser.substring(browser.indexOf(" ") + 1, browser.length());
			if (bs.contains("ie")) {
				System.setProperty("webdriver.ie.driver", bsPath);
			}
			if (bs.contains("firefox")) {
				System.setProperty("webdriver.firefox.bin", bsPath);
			}
			if (bs.contains("chrome")) {
				System.setProperty("webdriver.chrome.driver", bsPath);
			}
		}
		return bs;
	}
	
	
	private static void switchVersion(WebDriver driver) {
		// Lower-cased, so "GA" or "Beta" also match; any other value leaves the driver untouched.
		String version = Init.G_config.get("version").toLowerCase();
		if (driver == null) {
			return;
		} else {
			if (version.equals("ga") || version.equals("beta")) {
				
				driver.get("http://www.site.example/version/switch/?f1="+ version);
				driver.navigate().refresh();
			}
		}
	}
}
