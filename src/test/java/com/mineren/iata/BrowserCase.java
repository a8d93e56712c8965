package com.mineren.iata;

import com.mineren.iata.ui.browser.Browser;
import com.mineren.iata.ui.browser.FactoryBrowser;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;

/** A browser made from the settings for the whole test class. */
public abstract class BrowserCase {

	protected Browser bs;

	@BeforeClass
	public void start() {
		bs = FactoryBrowser.factoryBrowser();
	}

	@AfterClass(alwaysRun = true)
	public void stop() {
		bs.quit();
	}
}
