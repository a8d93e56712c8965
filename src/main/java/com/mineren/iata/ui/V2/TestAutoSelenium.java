/*
 * Runs the first case of V2Init.G_tcInfo_by_task as one task. testSart marks the task "executing",
 * then runs the case through an AutoSelenium that uses the static browser. tearDown quits that
 * browser and marks the task "finish" with Report.reportUrl.
 */
package com.mineren.iata.ui.V2;

import com.mineren.iata.ui.browser.Browser;
import com.mineren.iata.ui.browser.FactoryBrowser;
import com.mineren.iata.ui.report.Report;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * 按任务执行第一条用例，并更新任务状态
 * 
 * 
 */
public class TestAutoSelenium {
	/**
	 * Static so that AutoSelenium.ExecuteMethod can use this browser and replace it when a case
	 * names another browser.
	 */
	public static Browser bs = null;
	/**
	 * Set by testSart for tearDown; stays 0 if testSart fails before reading it.
	 */
	private Integer st_id = 0;
	@BeforeMethod
	public void setUp() {
		bs = FactoryBrowser.factoryBrowser();
	}

	@AfterMethod
	public void tearDown() {

		bs.quit();
		bs = null;
		V2Init.updateTask("finish",Report.reportUrl,st_id);
	}

	@Test
	public void testSart() throws UnsupportedEncodingException, InterruptedException {
		ArrayList<SelTCinfo> list = V2Init.G_tcInfo_by_task;
		SelTCinfo tcinfo = list.get(0);
		st_id = tcinfo.getSt_id();
		V2Init.updateTask("executing","''",st_id);
		// Created with new, so TestNG never calls its setUp and its own browser stays null until
		// ExecuteMethod uses the shared one.
		AutoSelenium as = new AutoSelenium();
		
		as.ExecuteMethod(tcinfo);
			
	}


}
