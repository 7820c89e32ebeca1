/*
 * Clicks keys in decimal mode and checks the integer results and the carry and out-of-range
 * annunciators. Each press string is a list of key names clicked in order.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ArithmeticTest extends WindowTest
{
	@Test
	void integerKeysWorkTheStack() throws Exception
	{
		// Uses f 9 (RMD): 17 remainder 5 is 2.
		press("DEC 1 7 ENTER 5 f 9");
		assertEquals("2 d", display());
		press("CHS");
		assertEquals("-2 d", display());
		press("g 8 1 6 g OCT +");
		assertEquals("6 d", display());
		press("3 x 2 0 -");
		assertEquals("-2 d", display());
		press("7 ENTER 2 /");
		assertEquals("3 d", display());
		press("1 2 3 BSP");
		assertEquals("12 d", display());
		press("g BSP g ENTER");
		assertEquals("2 d", display());
		press("1 ENTER 2 ENTER 3 R-down");
		assertEquals("2 d", display());
		press("g R-down x<>y");
		assertEquals("2 d", display());
		assertTrue(text("registers").contains("Y:     3"));
	}

	@Test
	void divisionByZeroShowsError0UntilTheNextKey() throws Exception
	{
		press("DEC 1 0 ENTER 0 /");
		assertEquals("ERROR 0", display());
		press("1");
		assertEquals("0 d", display());
	}

	@Test
	void wrapSetsCarryAndOverflowInEachSignMode() throws Exception
	{
		// In 2's complement, 32767 + 1 wraps to -32768 and shows G. Then 3 - 5 borrows and shows
		// C.
		press("DEC 3 2 7 6 7 ENTER 1 +");
		assertEquals("-32768 d", display());
		assertEquals("G", text("flags").trim());
		press("3 ENTER 5 -");
		assertEquals("C", text("flags").trim());
		// 200 × 200 = 40000, and 40000 - 65536 = -25536.
		press("2 0 0 ENTER x");
		assertEquals("-25536 d", display());
		// After f 1 (1's complement), 32767 + 1 shows -32767. Then -200 × 200 = -40000, which
		// wraps to 25535.
		press("f 1 3 2 7 6 7 ENTER 1 +");
		assertEquals("-32767 d", display());
		assertEquals("G", text("flags").trim());
		press("2 0 0 CHS ENTER 2 0 0 x");
		assertEquals("25535 d", display());
		// After f 3 (unsigned), 0 - 1 wraps to 65535 with both G and C.
		press("f 3 0 ENTER 1 -");
		assertEquals("65535 d", display());
		assertEquals("G C", text("flags").trim().replaceAll(" +", " "));
	}
}
