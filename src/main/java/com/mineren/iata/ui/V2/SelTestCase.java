package com.mineren.iata.ui.V2;

/**
 * 用例步骤（表 sel_testcase）
 */
public class SelTestCase {

	private Integer type;
	private Integer type_operate;
	private String location;
	private String value;
	private Integer config_id;

	/**
	 * @param type 1 执行 2 验证 3 特殊方式
	 * @param type_operate 操作id（sel_operate）
	 * @param location 页面元素 unikey（sel_Object）
	 * @param value 步骤的值
	 * @param config_id 配置id（sel_config）
	 */
	public SelTestCase(Integer type, Integer type_operate, String location, String value,
			Integer config_id) {
		this.type = type;
		this.type_operate = type_operate;
		this.location = location;
		this.value = value;
		this.config_id = config_id;
	}

	public Integer getType() {
		return type;
	}

	public Integer getType_operate() {
		return type_operate;
	}

	public String getLocation() {
		return location;
	}

	public String getValue() {
		return value;
	}

	public Integer getConfig_id() {
		return config_id;
	}
}
