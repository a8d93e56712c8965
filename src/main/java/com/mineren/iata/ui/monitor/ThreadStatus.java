package com.mineren.iata.ui.monitor;

public class ThreadStatus {
	/**
	 * Written by the test thread and read by the monitor thread. Setting it to true stops
	 * monitoring.
	 */
	boolean flag = false;
	String tag = null;
	String url = null;
	/**
	 * Static, so these values are shared by all monitors.
	 */
	public static int xx = 0;
	public static int yy = 0;
	public static String threadName = null;
	public ThreadStatus(String tg, String address) {
		this.tag = tg;
		this.url = address;
	}
}
