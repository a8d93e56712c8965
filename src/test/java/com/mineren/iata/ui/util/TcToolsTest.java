/*
 * Checks TcTools' generated numbers and phone numbers, its parsing and substring helpers, and
 * GetRandom.getrandom.
 */
package com.mineren.iata.ui.util;

import static org.testng.Assert.*;

import org.testng.annotations.Test;

public class TcToolsTest {

	@Test
	public void makesTestData() {
		assertTrue(TcTools.RandomNum().matches("\\d{10}"));
		assertTrue(TcTools.Random_Phone_Num().matches("139\\d{8}"));
		assertEquals(TcTools.String_to_int("42"), 42);
		assertEquals(TcTools.imgPath("a.png"), System.getProperty("user.dir") + "/image/a.png");
		for (int i = 0; i < 50; i++) {
			// getrandom(2) must give 1 on every one of 50 tries.
			assertEquals(GetRandom.getrandom(2), 1);
		}
	}

	@Test
	public void cutsStrings() {
		assertEquals(TcTools.ResultContent("共[42]条", "[", "]"), "42");
		// With no opening marker, the text before the closing marker is still returned.
		assertEquals(TcTools.ResultContent("42]", "[", "]"), "42");
		assertEquals(TcTools.ResultContentEnd("100元", "元"), "100");
		assertEquals(TcTools.ResultContentIntEnd("100元", "元"), 100);
		// A missing end marker throws, and text before the number makes int parsing fail.
		expectThrows(StringIndexOutOfBoundsException.class, () -> TcTools.ResultContentEnd("100", "元"));
		expectThrows(NumberFormatException.class, () -> TcTools.ResultContentIntEnd("约100元", "元"));
	}
}
