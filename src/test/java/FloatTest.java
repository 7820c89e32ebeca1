/*
 * Checks floating-point entry, arithmetic and display rounding, the move back to integer mode, and
 * saturation on overflow.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import org.junit.jupiter.api.Test;

class FloatTest extends WindowTest
{
	@Test
	void floatEntryArithmeticAndBackToInteger() throws Exception
	{
		// f RCL 4 selects four decimals. 2.5 × 4 = 10, then 10 ÷ 3 + 1.5 - 2 = 2.8333.
		press("f RCL 4 2 . 5 ENTER 4 x");
		assertEquals("10.0000", display());
		press("3 / 1 . 5 + 2 -");
		assertEquals("2.8333", display());
		press("g BIN g OCT");
		assertEquals("0.5941", display());
		press("f BSP");
		assertEquals("5940885258", display());
		press("BSP f RCL .");
		assertEquals("5.940885 -01", display());
		press("HEX");
		assertTrue(display().endsWith(" h"));
	}

	@Test
	void roundingCarryRaisesTheExponent() throws Exception
	{
		press("f RCL 9 1 ENTER 1 f CHS CHS 1 1 -");
		assertEquals("1.000000000", display());
		press("1 f CHS 5 0 g OCT");
		assertEquals("1.000000 25", display());
		press("f RCL 9 3 g OCT");
		assertEquals("1.732050808", display());
		// Requires 1E+20 to round-trip through the binary conversion and compare equal by value,
		// whatever its scale.
		BigDecimal big = new BigDecimal("1E+20");
		assertEquals(0, big.compareTo(hp16cStatic.ConvertBinaryToBigDec(hp16cStatic.ConvertBigDecToBinary(big))));
	}

	@Test
	void resultOutOfRangeSaturatesAndSetsG() throws Exception
	{
		// 1E99 squared is out of range, so it saturates at 9.999999 99 with G.
		press("f RCL 2 1 f CHS 9 9 ENTER x");
		assertEquals("9.999999 99", display());
		assertEquals("G", text("flags").trim());
	}
}
