/*
 * Reads config.properties from the working directory as UTF-8 into G_config when the class is
 * first used. If the file cannot be read, the stack trace is printed and the map stays empty.
 */
package com.mineren.iata.ui.init;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 全局配置：首次使用时从工作目录下的 config.properties（UTF-8）读入
 */
public class Init {

	public static Map<String, String> G_config = new HashMap<String, String>();

	static {
		Properties p = new Properties();
		try (InputStreamReader in = new InputStreamReader(new FileInputStream("config.properties"), StandardCharsets.UTF_8)) {
			p.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (String key : p.stringPropertyNames()) {
			// Values are trimmed, so "dbflag = 1 " is stored as "1".
			G_config.put(key, p.getProperty(key).trim());
		}
	}
}
