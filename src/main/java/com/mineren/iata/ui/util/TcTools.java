/*
 * Static, stateless helpers: one blanks link and form targets through injected page script, others
 * make timestamp strings, cut text at markers and build image paths.
 */
package com.mineren.iata.ui.util;

import com.mineren.iata.ui.browser.Browser;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 存放全局公用函数
 */
public class TcTools {
  
	public static void setTargetBlank(Browser bs){//把页面所有a和form标签的target值换成空
		 // An empty target keeps navigation from opening a new window or frame.
		 bs.runScript("var a=document.getElementsByTagName(\"a\");" +
					  "var form=document.getElementsByTagName(\"form\");" +
					  "for(var i=0;i<a.length;i++){" +
					  "\ta[i].setAttribute(\"target\",\"\");" +
					  "}" +
					  "for(var i=0;i<form.length;i++){" +
					  "form[i].setAttribute(\"target\",\"\");}"
					 );
	}
	
     public static String RandomNum(){//以月日时分秒作为随机数
	 	    // Example: 3 May 14:05:09 gives 0503140509; two calls in the same second return the
	 	    // same value.
	 	    SimpleDateFormat formatter = new SimpleDateFormat ("MMddHHmmss"); 
	        return formatter.format(new Date());
     }
        public static String Random_Phone_Num(){//以139加日时分秒作为随机手机号
	 	   // Eight digits after 139 give an 11-digit string.
	 	   SimpleDateFormat formatter = new SimpleDateFormat ("ddHHmmss"); 
	        return "139"+formatter.format(new Date());
}
     public static int String_to_int(String content){//把String值转换成int
    	
    	 
    	return Integer.parseInt(content);
    	 
     }
     public static String ResultContent(String Content,String beforeContent,String afterContent){//截取字符串的非首尾部分
  		// Adding 1 skips one character, so only a one-character beforeContent is fully cut; if it
  		// is absent, -1+1 starts at 0.
  		int beforeIndex=Content.indexOf(beforeContent)+1;
  		int endIndex=Content.indexOf(afterContent);
  		 return Content.substring(beforeIndex,endIndex);
     }
     public static String ResultContentEnd(String Content,String afterContent){//截取afterContent之前的部分
		// Uses the first occurrence; an absent marker yields -1 and substring throws.
		int endIndex=Content.indexOf(afterContent);
		 return Content.substring(0,endIndex);
    }
     public static int ResultContentIntEnd(String Content,String afterContent){//截取afterContent之前的部分并转换成int
		int endIndex=Content.indexOf(afterContent);
		 return Integer.parseInt(Content.substring(0,endIndex));
    }
     public static String imgPath(String imgName){
      	   return (System.getProperty("user.dir")+"/image/"+imgName);
         }
}
