/*
 * Starts a ThreadMain watchdog for one page load and lets the test stop it: call
 * Thread_listener(timeout, url) before the load, Thread_listener_Done after it, then thread_join
 * if needed. The Browser and current ThreadStatus are static, so a new listener or watch replaces
 * those used by earlier ones.
 */
package com.mineren.iata.ui.monitor;

import com.mineren.iata.ui.browser.Browser;

/**
 * 如果目前页面get阻塞时间超过超时时间，将刷新页面，如果继续阻塞超过超时时间，将直接输出失败log日志
 */
public class ThreadListener {
	public static Browser driver = null;
	public static ThreadStatus STATUS_OBJ1 = null;
	ThreadMain	thd=null;
	
	/**
	 * @param bs 传入Browser对象
	 */
	public ThreadListener(Browser bs){
		driver=bs;
		
	}
	public String deal(){
		// 用stackTraceElement.getMethodName()获得当前方法的名字
		StackTraceElement stackTraceElement = new Exception().getStackTrace()[0];
		String methodName = stackTraceElement.getMethodName();
		
		//[1].用this.getClass().getName()获得当前的类名
		//[2].获取当前类的全路径+当前方法的方法名
		return this.getClass().getName()+"."+methodName;
	}
	/**
	 * 等待线程执行完毕
	 */
	public void thread_join(){
		try {
			// Requires Thread_listener to have run first, since thd stays null until then.
			thd.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	public boolean thread_alive(){
		return this.thd.isAlive();
	}
	/**
	 *启动后台线程，当页面get阻塞时间超过timeout秒，将刷新页面
	 */
	 public void Thread_listener(int timeout,String url){
	    STATUS_OBJ1=new ThreadStatus(this.deal(),url);
        thd = new ThreadMain(STATUS_OBJ1,driver,timeout);
        thd.start();
	 }
    /** 
     *if页面get加载完毕，调用本方法
     *将判断标志flag置为true，通知后台线程停止监控刷新操作
     */
    public void Thread_listener_Done(){
    	STATUS_OBJ1.flag=true;
    }
    public static ThreadListener obj_instence(Browser bs){
    	return new ThreadListener(bs);
	}
}
