/*
 * Holds the fixed routines that AutoSelenium runs for type 3 steps, each acting on the browser it
 * is given.
 */
package com.mineren.iata.ui.V2;

import com.mineren.iata.ui.browser.Browser;
import com.mineren.iata.ui.report.Report;

import org.openqa.selenium.Alert;
import org.testng.annotations.Test;

public class PublicMethod {
	
	@Test
	public static void findKeyWords(Browser bs){
		bs.get("http://shanghai.listing.example/loupan/s?kw=安全部");
		// A count of zero means the locator under this key matched nothing on the search page,
		// which is logged as FAIL with a screenshot.
		Integer dataCount = bs.getElementCount(V2Init.G_objMap.get("aifang_loupan_no_found"), 5);
		if(dataCount==0){
			String tmpPicName = bs.printScreen();
			Report.writeHTMLLog("检查示例站敏感词-楼盘搜索列表页", "楼盘搜索列表页【上海】敏感词【安全部】发现记录","FAIL",tmpPicName);
		}else{
			Report.writeHTMLLog("检查示例站敏感词-楼盘搜索列表页", "楼盘搜索列表页【上海】敏感词【安全部】查无结果","PASS",""); 
		}
	}
	
	@Test
	public static void userExit(Browser bs){
		// Tries three exit locators in order and clicks only the first one present; if none is
		// present, nothing happens.
		Integer dataCount = bs.getElementCount(V2Init.G_objMap.get("anjuke_index_login_validate"), 5);
		if(dataCount>0){
			bs.click(V2Init.G_objMap.get("anjuke_use_exit"), "提交");
		}else{
			Integer dC = bs.getElementCount(V2Init.G_objMap.get("anjuke_zhuanjia_exit"), 5);
			if(dC > 0){
				bs.click(V2Init.G_objMap.get("anjuke_zhuanjia_exit"), "提交");
			}else{
				 Integer cnt = bs.getElementCount(V2Init.G_objMap.get("anjuke_wangluojingjiren_exit"), 5);
				 if(cnt > 0){
						bs.click(V2Init.G_objMap.get("anjuke_wangluojingjiren_exit"), "提交");
				 }
			}
		}
		
	}

	public static void selectAlert(Browser bs){
		Alert alert = bs.selectAlert();
		// Accepts the alert that selectAlert returns.
		alert.accept();
	}
	
	public static void dismissselectAlert(Browser bs){
		Alert alert = bs.selectAlert();
		alert.dismiss();
	}
	
	public static void getIframe(Browser bs,String location){
		bs.switchToIframe(location, "");
	}
	
	
	public static void exitIframe(Browser bs){
		bs.exitFrame();
	}
	@Test
	public static void setValueEdite(Browser bs, String value){
	   // Types into the focused element before leaving the frame, since once the frame is left
	   // that element is no longer in the current context.
	   bs.activeElementSendkeys(value);
	   bs.exitFrame();
	}
}
