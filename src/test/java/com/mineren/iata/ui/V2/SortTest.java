/*
 * Checks the labels from Sort.checkSorted: runs of equal values count as ascending, a falling
 * array is descending, a mixed one is unordered, and zero or one element counts as both. main is
 * checked by swapping System.out for a buffer, which is restored in finally; the output must be
 * exactly "降序" with no line break.
 */
package com.mineren.iata.ui.V2;

import static org.testng.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.testng.annotations.Test;

public class SortTest {

	@Test
	public void tellsOrder() {
		assertEquals(Sort.checkSorted(new int[] { 100, 200, 200 }), "升序");
		assertEquals(Sort.checkSorted(new int[] { 300, 200, 100 }), "降序");
		assertEquals(Sort.checkSorted(new int[] { 200, 300, 100 }), "无序");
		assertEquals(Sort.checkSorted(new int[] { 2, 2, 2 }), "升序");
		assertEquals(Sort.checkSorted(new int[] { 7 }), "既是升序也是降序");
		assertEquals(Sort.checkSorted(new int[0]), "既是升序也是降序");
	}

	@Test
	public void mainPrintsOrderOfThreeOneOne() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			Sort.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals(buf.toString(), "降序");
	}
}
