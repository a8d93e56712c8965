/*
 * Classifies an int array as ascending, descending or unordered, which AutoSelenium uses to check
 * price order. ascSorted compares the array with a sorted copy, and descSorted compares the sorted
 * copy with the array read backwards.
 */
package com.mineren.iata.ui.V2;

import java.util.Arrays;

public class Sort {
	public static boolean ascSorted(int[] array) {
		int[] testArray = Arrays.copyOfRange(array, 0, array.length); // copy
		Arrays.sort(testArray); // sort the copy

		boolean ascSorted = true;
		for (int i = 0; i < testArray.length; i++) {
			if (!ascSorted)
				break;
			// Equal neighbours count as ordered, e.g. [1,1,3] matches its sorted copy.
			if (testArray[i] != array[i]) {
				ascSorted = false;
			}
		}

		return ascSorted;
	}

	public static boolean descSorted(int[] array) {
		int[] testArray = Arrays.copyOfRange(array, 0, array.length); // copy
		Arrays.sort(testArray); // sort the copy

		boolean descSorted = true;
		for (int i = 0, length = array.length; i < length; i++) {
			if (!descSorted)
				break;
			// For [3,1,1] the sorted copy [1,1,3] equals the array reversed, so it is descending.
			if (testArray[i] != array[length - 1 - i]) {
				descSorted = false;
			}
		}

		return descSorted;
	}

	/**
	 * @return 升序、降序、无序；长度不超过1时为既是升序也是降序
	 */
	public static String checkSorted(int[] arg) {
		// Arrays of length 0 or 1 get a string that equals none of "升序", "降序" or "无序".
		if (arg.length <= 1)
			return "既是升序也是降序";

		// An all-equal array such as [2,2] is reported as "升序" because ascending is checked first.
		if (ascSorted(arg)) {
			return "升序";
		} else if (descSorted(arg)) {
			return "降序";
		} else {
			return "无序";
		}
	}
	

	public static void main(String[] arg) {
		int[] a = { 3,1,1};
		System.out.print(checkSorted(a));
	
	}
}
