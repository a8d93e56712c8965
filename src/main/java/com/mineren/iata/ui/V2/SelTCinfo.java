package com.mineren.iata.ui.V2;

/**
 * 用例信息（表 sel_tcinfo）
 */
public class SelTCinfo {

	private Integer id;
	private String function;
	private String brower;
	private Integer st_id;

	/**
	 * @param id 用例id
	 * @param function 用例名称
	 * @param brower 浏览器，格式同 FactoryBrowser.factoryBrowser(String)，可为空
	 * @param st_id 任务id
	 */
	public SelTCinfo(Integer id, String function, String brower, Integer st_id) {
		this.id = id;
		this.function = function;
		this.brower = brower;
		this.st_id = st_id;
	}

	public Integer getId() {
		return id;
	}

	public String getFunction() {
		return function;
	}

	public String getBrower() {
		return brower;
	}

	public Integer getSt_id() {
		return st_id;
	}
}
