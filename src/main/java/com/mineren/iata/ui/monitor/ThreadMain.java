/*
 * Counts elapsed seconds for one page load and escalates: past the timeout it logs and refreshes
 * once, past it again it logs a failure, marks ThreadStatus as timed out and killed, and kills
 * Chrome processes. The loop ends early once the watched ThreadStatus flag is set, clearing those
 * static marks.
 */
package com.mineren.iata.ui.monitor;

import com.mineren.iata.ui.browser.Browser;
import com.mineren.iata.ui.report.Report;

import java.io.IOException;

import org.openqa.selenium.UnsupportedCommandException;

public class ThreadMain extends Thread {
	public int  THREAD1_NUM = 0;
	public	Browser current_bs=null;
	public  int thread_timeout;
    public int		flag_count=0;
	ThreadStatus obj;
	public ThreadMain(ThreadStatus object,Browser bs,int timeout) {	
		obj = object;
		current_bs=bs;
		thread_timeout=timeout;
	}

	public void run() {
		ThreadStatus.threadName = currentThread().getName();
		while (true) {
			//每一秒时间加一
			try {
				sleep(1000);
				// An interrupted sleep skips the increment, so that pass does not count as a
				// second.
				THREAD1_NUM++;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			/** 
             *if线程计数值 大于超时时间执行以下语句
             *刷新页面，超时判断置为true
            */
			if (THREAD1_NUM>thread_timeout & flag_count==0) {
                //刷新时超时时间清零
                THREAD1_NUM = 0;
                //刷新一次后每次get操作超时判断置为true
                flag_count=1;
                // With a timeout of 60 this runs on the 61st count; the counter then restarts, so
                // the failure branch needs another 61 counts.
                Report.writeHTMLLog(obj.url, "超时时间超过1分钟，刷新页面", "DONE",current_bs.printScreen());
					try {
						current_bs.refreshPage();
					} catch (UnsupportedCommandException e) {
						e.printStackTrace();
					}
			/** 
             *if计数值 大于超时时间，并且超时判断标志置为true 执行以下语句
             *关停浏览器，跳出线程
            */			
			}
			if (THREAD1_NUM>thread_timeout & flag_count==1) {
				/*debug:
				 * 进程异常退出时候进行打印截图，并在报告中输出详细情况：进程退出
				 * 进程关游览器
				 */ 
				Report.writeHTMLLog(obj.url, "get时间超过1分钟，无响应，超时时间>: "+thread_timeout+"秒", "FAIL",current_bs.printScreen());
				//程序退出时候标记
				ThreadStatus.loadTimedOut=1;
				ThreadStatus.browserKilled=1;
				Runtime run = Runtime.getRuntime();
				try {
					System.out.println("杀进程关游览器了");
				// Kills every chrome.exe and chromedriver.exe process by image name using the
				// Windows taskkill command.
				run.exec("taskkill /f /fi \"imagename eq chrome.exe\"");
				run.exec("taskkill /f /fi \"imagename eq chromedriver.exe\"");
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;				
			}
			//当父线程执行完毕之后，子线程直接退出
			if (obj.flag == true) {
                //刷新时判断标记
                ThreadStatus.browserKilled = 0;
                ThreadStatus.loadTimedOut = 0;
                //超时时间清零
                THREAD1_NUM = 0;
				break;
			}
		}
	}

}
