/*
 * Checks the base keys, show-while-held, word size, sign modes, the status display and the
 * word-size limit.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ModesTest extends WindowTest
{
	@Test
	void baseKeysAndShowWhileHeld() throws Exception
	{
		press("DEC 2 5 5 HEX");
		assertEquals("FF h", display());
		press("OCT");
		assertEquals("377 o", display());
		press("BIN");
		assertEquals("11111111 b", display());
		press("DEC f");
		// With f active, holding HEX shows hex only while the key is down. This exercises the
		// press-and-release path in addKey.
		hold("HEX", true);
		assertEquals("FF h", display());
		hold("HEX", false);
		assertEquals("255 d", display());
	}

	@Test
	void wordSizeSignModesStatusAndLeadingZeros() throws Exception
	{
		// In an 8-bit word, 255 reads as -1 in 2's complement, -0 in 1's complement, and 255
		// unsigned.
		press("DEC 8 f STO 2 5 5");
		assertEquals("-1 d", display());
		press("f 1");
		assertEquals("-0 d", display());
		press("f 3");
		assertEquals("255 d", display());
		press("g 4 3 f .");
		assertEquals("0 - 08 - 1000", display());
		press("BSP HEX 5");
		assertEquals("05 h", display());
		press("g 5 3");
		assertEquals("5 h", display());
	}

	@Test
	void wordSizeOver64IsError2() throws Exception
	{
		press("DEC 6 5 f STO");
		assertEquals("ERROR 2", display());
	}
}
