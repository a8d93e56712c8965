/*
 * Draws a random int in 1..range-1, redrawing on zero; range must exceed 1.
 */
package com.mineren.iata.ui.util;

import java.util.Random;

/**用于产生随机数
 */
public class GetRandom {
	public static int getrandom(int range){
		Random random = new Random();
		int sel=0;
		do{
		 sel=random.nextInt(range);
		}while(sel==0);
		return sel;
	}
}
