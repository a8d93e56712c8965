/*
 * Reports the configured browser name and creates a directory, with any missing parents, when it
 * does not exist.
 */
package com.mineren.iata.ui.report;

import com.mineren.iata.ui.init.Init;

import java.io.File;

/**
 * 日志文件辅助类
 */
public class LogFile {

	/**
	 * @return 当前使用的浏览器，即配置项 browser
	 */
	public static String getBrowserinfo() {
		return Init.G_config.get("browser");
	}

	/**
	 * 目录不存在时创建
	 */
	public static void filePathExists(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
