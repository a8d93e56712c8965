package com.mineren.iata.ui.monitor;

/**
 * 获取调用 Browser.get 的用例名称
 */
public class TestNameGet {

	/**
	 * @return 调用 Browser.get 的代码的 "类名.方法名"
	 */
	public static String getTraceInfo() {
		// [0] 本方法，[1] Browser.get，[2] 调用 Browser.get 的方法
		StackTraceElement stackTraceElement = new Exception().getStackTrace()[2];
		return stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName();
	}
}
