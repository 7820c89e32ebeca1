/*
 * Checks the logic, shift, rotate, mask and bit keys in hex, then the double-word multiply, divide
 * and remainder keys.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BitsTest extends WindowTest
{
	@Test
	void logicShiftRotateMaskAndBitKeys() throws Exception
	{
		// F0 AND F = 0, F0 OR F = FF, FF XOR F = F0, and NOT F0 in 16 bits is FF0F.
		press("HEX F 0 ENTER F f x");
		assertEquals("0 h", display());
		press("F 0 ENTER F f +");
		assertEquals("FF h", display());
		press("F f /");
		assertEquals("F0 h", display());
		press("f -");
		assertEquals("FF0F h", display());
		press("1 f A f A f B");
		assertEquals("2 h", display());
		press("8 0 0 0 g B");
		assertEquals("C000 h", display());
		press("1 g A");
		assertEquals("F h", display());
		press("8 0 0 0 f D g C");
		assertEquals("8000 h", display());
		press("g C g D");
		assertEquals("8000 h", display());
		press("8 0 0 0 ENTER 4 f E");
		assertEquals("8 h", display());
		press("1 ENTER 4 f F");
		assertEquals("1000 h", display());
		press("1 ENTER 1 g F ENTER 1 g E");
		assertEquals("1 h", display());
		press("4 f 7");
		assertEquals("F000 h", display());
		press("4 f 8 g 7");
		assertEquals("4 h", display());
		press("0 ENTER 3 f 4 F ENTER 0 f 5 +");
		assertEquals("16 h", display());
	}

	@Test
	void doubleMultiplyDivideAndRemainder() throws Exception
	{
		// 123456789ABCDEF0 × 10 = 123456789ABCDEF00, so the high word 1 lands in X and the low
		// word 23456789ABCDEF00 lands in Y.
		press("HEX 0 f STO 1 2 3 4 5 6 7 8 9 A B C D E F 0 ENTER 1 0 g x");
		assertEquals("1 h", display());
		press("x<>y");
		assertEquals("23456789 ABCDEF00 h", display());
		// Dividing 64 (hex) by 8 gives C, since 100 ÷ 8 = 12 in decimal. DBLR gives 3 remainder 5
		// = 3.
		press("6 4 ENTER 0 ENTER 8 g /");
		assertEquals("C h", display());
		press("3 ENTER 0 ENTER 5 g 9");
		assertEquals("3 h", display());
	}
}
