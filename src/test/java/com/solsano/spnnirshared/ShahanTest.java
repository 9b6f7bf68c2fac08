/*
 * Tests the recharge screen for every carrier, checking the name shown and the code dialed for a
 * 14-digit card, then the refusal of an empty card and the clear button.
 */
package com.solsano.spnnirshared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ShahanTest extends AppTest {
	@Test
	public void rechargeDialsTheCarriersCodeWithTheCard() throws Exception {
		// Indexed by the carrier constants; Mobily and Lebara share 1400.
		String[] recharge = {"1400", "155", "141", "101", "1400"};
		for (int carrier = MOBILY; carrier <= LEBARA; carrier++) {
			Shahan shahan = open(click(startMain(carrier), R.id.butgoShahan));
			assertEquals(string(NAMES[carrier]), text(shahan, R.id.textSha0));
			type(shahan, R.id.editSha1, "12345678901234");
			assertEquals("*" + recharge[carrier] + "*12345678901234#", dialed(click(shahan, R.id.butSha)));
		}
	}

	@Test
	public void emptyCardIsRefusedAndClearEmptiesTheField() throws Exception {
		Shahan shahan = open(click(startMain(STC), R.id.butgoShahan));
		// With the field empty no dialer intent starts, and the toast check follows.
		assertNull(click(shahan, R.id.butSha));
		assertToast(R.string.IntShaButID);
		type(shahan, R.id.editSha1, "12345678901234");
		click(shahan, R.id.butClearSha);
		assertEquals("", text(shahan, R.id.editSha1));
	}
}
