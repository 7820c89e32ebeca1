/*
 * Checks that the window opens on showing 0 h, adds 12 + 3 = 15 in hex, and that ON blanks the
 * display and then restores it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StartTest extends WindowTest
{
	@Test
	void windowOpensOnAndAddsClickedNumbers() throws Exception
	{
		assertEquals("0 h", display());
		press("1 2 ENTER 3 +");
		assertEquals("15 h", display());
		press("ON");
		assertEquals("", display());
		press("ON");
		assertEquals("15 h", display());
	}
}
