package com.mineren.iata.ui.monitor;

public class ThreadStatus {
	/**
	 * Written by the test thread and read by the monitor thread, so volatile. Setting it to true
	 * stops monitoring.
	 */
	volatile boolean flag = false;
	String tag = null;
	String url = null;
	/**
	 * Static, so these values are shared by all monitors; volatile, as the monitor thread writes
	 * them and the test thread reads them.
	 */
	public static volatile int browserKilled = 0;
	public static volatile int loadTimedOut = 0;
	public static String threadName = null;
	public ThreadStatus(String tg, String address) {
		this.tag = tg;
		this.url = address;
	}
}
