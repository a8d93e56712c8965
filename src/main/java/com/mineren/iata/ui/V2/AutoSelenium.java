/*
 * Runs UI test cases as ordered lists of steps against a Browser. TestNG calls setUp before each
 * test method to create a browser and tearDown afterwards to quit it, while testSart runs every
 * case in V2Init.G_tcInfo in list order. ExecuteMethod loads a case's steps with V2Init.G_testCase
 * and picks each step's action by its type and by comparing its operate id with the ids in
 * V2Init.G_operateMap; locators come from V2Init.G_objMap by the step's location key. The bs field
 * is shared by all steps and can be replaced by an "open url" step, and priceType carries the sort
 * option chosen by a "select" step to a later "price validate" step.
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

public class AutoSelenium {

	/**
	 * Null outside a test until setUp or ExecuteMethod sets it.
	 */
	private Browser bs = null;

	@BeforeMethod
	public void setUp() {
		bs = FactoryBrowser.factoryBrowser();
	}

	@AfterMethod
	public void tearDown() {

		bs.quit();
		bs = null;
	}
	
	@Test
	public void testSart() throws UnsupportedEncodingException{
		ArrayList<SelTCinfo> list = V2Init.G_tcInfo;
		for(int i=0;i<list.size();i++){
			SelTCinfo tcinfo = list.get(i);
			ExecuteMethod(tcinfo);
		}
	}

	public void ExecuteMethod(SelTCinfo tcinfo) {
		// An instance without a browser of its own, as TestAutoSelenium makes it, runs the steps in
		// TestAutoSelenium's shared browser; one made by setUp keeps its own.
		Browser browser = TestAutoSelenium.bs;
		if(bs == null && browser!= null){
			bs = browser;
		}
		ArrayList<SelTestCase> tcList = V2Init.G_testCase(tcinfo
				.getId());
		// Stays empty until a "select" step runs, so a price check before any select expects "无序".
		String priceType = "";
		for (int j = 0; j < tcList.size(); j++) {

			// Type 1 steps act on the page; only the first matching operate applies because the
			// branches are chained with else-if.
			if (tcList.get(j).getType().intValue() == 1) { // 类型 1为执行功能 2 验证 3特殊方式

				if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("open url")) {
					// A browser name on the case replaces the current browser before the url is
					// opened, and the shared browser too when it was the one replaced, so that
					// TestAutoSelenium's tearDown quits the new one; without a name the url loads in
					// the current browser.
					String brower = tcinfo.getBrower();
					if (brower != null && !brower.equals("")) {
						bs.quit();
						boolean shared = bs == TestAutoSelenium.bs;
						bs = null;
						bs = FactoryBrowser.factoryBrowser(brower);
						if (shared) {
							TestAutoSelenium.bs = bs;
						}
						bs.get(tcList.get(j).getValue());
					} else {
						bs.get(tcList.get(j).getValue());
					}

				} else if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("text")) {
					String value = tcList.get(j).getValue();
					// If the check on the element fails, return ends the whole case and skips all
					// later steps, not just this one.
					boolean b = bs.check(V2Init.G_objMap.get(tcList.get(j).getLocation()));
					if (!b) {
						return;
					}
					bs.type(V2Init.G_objMap.get(tcList.get(j).getLocation()), value, "输入的值:" + value, 5);
				} else if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("submit") 
						|| V2Init.G_operate_Map.get(tcList.get(j).getType_operate()).equals("click")) {
					bs.click(V2Init.G_objMap.get(tcList.get(j).getLocation()), "提交");
				} else if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("select div")) {
					// Navigates to the element's href directly instead of clicking it.
					String selUrl = bs.getAttribute(V2Init.G_objMap.get(tcList.get(j).getLocation()), "href");
					bs.get(selUrl);
				}else if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("select")) {
					 // The locator value holds a locator and an option separated by a comma, e.g.
					 // "id=sort,售价从高到低" selects that option in id=sort and keeps the option text
					 // in priceType.
					 String[] str = V2Init.G_objMap.get(tcList.get(j).getLocation()).split(",");
					 priceType = str[1];
					 bs.select(str[0], str[1]);
				}
			} else if (tcList.get(j).getType().intValue() == 2) {
				if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("url validate")) {
					String cruuentUrl = 	bs.getCurrentUrl();
					  bs.assertEquals(cruuentUrl,tcList.get(j).getValue(),"url验证","");

					
				}
				 if (tcList.get(j).getType_operate() 
							== V2Init.G_operateMap.get("price validate")){
					 // The location maps to comma-separated locators whose texts are parsed as
					 // ints, e.g. texts 300, 200 and 100 give [300,200,100], which
					 // Sort.checkSorted reports as "降序"; text that is not an integer throws
					 // NumberFormatException.
					 String[] str = V2Init.G_objMap.get(tcList.get(j).getLocation()).split(",");
					 int[] sum = new int[str.length];
					 for(int n=0;n<str.length;n++){
						 sum[n] = Integer.valueOf(bs.getText(str[n], ""));
					 }
					 String sortType = Sort.checkSorted(sum);
					 // The expected order follows the option picked earlier: high-to-low expects
					 // descending, low-to-high ascending, anything else unordered.
					 if(priceType.equals("售价从高到低")){
						 bs.assertEquals("降序", sortType,"验证价格","降序"); 
					 }else if(priceType.equals("售价从低到高")){
						 bs.assertEquals("升序", sortType,"验证价格","升序");
					 }else{
						 bs.assertEquals("无序", sortType,"验证价格","无序");
					 }
				 }
				if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("text validate")) {
					String str = bs.getText(V2Init.G_objMap.get(tcList.get(j).getLocation()),"");
				
					String strValue = bs.getAttribute(V2Init.G_objMap.get(tcList.get(j).getLocation()), "value");
					// Text with a full-width colon is compared only up to the first colon, e.g.
					// "价格：100" compares "价格"; empty text with a non-empty value attribute compares
					// the attribute; otherwise the whole text is compared.
					if(str.indexOf("：")>=0){
						String[] s = str.split("：");
						  bs.assertEquals(s[0],tcList.get(j).getValue(),"文本验证","");
					}else if(strValue!= null && !strValue.equals("") && (str == null || str.equals(""))){
							  bs.assertEquals(strValue,tcList.get(j).getValue(),"文本验证","");
					}else {
						   bs.assertEquals(str,tcList.get(j).getValue(),"文本验证","");
					}					
				}
				if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("Element validate")) {
					 Integer dataCount = bs.getElementCount(V2Init.G_objMap.get(tcList.get(j).getLocation()), 5);
					 // Both outcomes are logged as PASS; only the message shows whether the
					 // element was found.
					 if(dataCount==0){
						 Report.writeHTMLLog(tcinfo.getFunction(), V2Init.G_config_Map.get(tcList.get(j).getConfig_id()) + "-"+tcList.get(j).getLocation() + "-没有发现元素","PASS", "");
		
					 }else{
						 Report.writeHTMLLog(tcinfo.getFunction(), V2Init.G_config_Map.get(tcList.get(j).getConfig_id()) + "-"+tcList.get(j).getLocation() + "-发现元素","PASS", "");
					 }
					
				}
				if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("count Element validate")) {
					Integer c = bs.getElementCount(V2Init.G_objMap.get(tcList.get(j).getLocation()),5);
					// The step value is the maximum count, e.g. value "20" with 25 elements logs
					// FAIL with a screenshot, and 20 or fewer logs PASS.
					if (c > Integer.valueOf(tcList.get(j).getValue())){
						String tmpPicName = bs.printScreen();
						Report.writeHTMLLog(tcinfo.getFunction(), V2Init.G_config_Map.get(tcList.get(j).getConfig_id()) + "-"+tcList.get(j).getLocation() + "-超出每页显示记录数","FAIL",tmpPicName);
					}else{
						Report.writeHTMLLog(tcinfo.getFunction(), V2Init.G_config_Map.get(tcList.get(j).getConfig_id()) + "-"+tcList.get(j).getLocation() + "-在每页显示记录数之内","PASS", "");
					}
				}		
			} else if (tcList.get(j).getType().intValue() == 3) {
				if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("findKeyWords")) {
						PublicMethod.findKeyWords(bs);
				}
				if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("userExit")) {
						PublicMethod.userExit(bs);
				}
				if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("selectAlert")) {
						PublicMethod.selectAlert(bs);
				}
				if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("dismissselectAlert")) {
						PublicMethod.dismissselectAlert(bs);
				}
				if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("setValueEdite")) {
					PublicMethod.setValueEdite(bs,tcList.get(j).getValue());
				}	
				if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("getIframe")) {
					PublicMethod.getIframe(bs,V2Init.G_objMap.get(tcList.get(j).getLocation()));
				}
				if (tcList.get(j).getType_operate() 
						== V2Init.G_operateMap.get("exitIframe")) {
					PublicMethod.exitIframe(bs);
				}
			}
		}
	}

}
