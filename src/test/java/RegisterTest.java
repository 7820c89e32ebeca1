import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RegisterTest extends WindowTest
{
	@Test
	void storeRecallIndexAndClearRegisters() throws Exception
	{
		press("HEX 5 STO 3 7 STO . A 9 STO SST 2 STO R/S 0 RCL 3");
		assertEquals("5 h", display());
		press("RCL . A");
		assertEquals("7 h", display());
		press("RCL SST");
		assertEquals("9 h", display());
		press("RCL R/S");
		assertEquals("2 h", display());
		press("4 f GTO");
		assertEquals("9 h", display());
		press("f GSB");
		assertEquals("0 h", display());
		press("RCL 4");
		assertEquals("9 h", display());
		press("f 0");
		assertEquals("P - 0 r - 101", display());
		press("BSP f x<>y RCL 3");
		assertEquals("0 h", display());
	}

	@Test
	void memShowsFewerRegistersOnceProgramLinesTakeRoom() throws Exception
	{
		press("g R/S 1 2 3 4 5 6 7 8 g R/S f 0");
		assertEquals("P - 6 r - 094", display());
	}

	@Test
	void registerViewShowsTheStackLastXAndI() throws Exception
	{
		// 4 + 5 leaves 9 in Z after the stack moves, and LastX holds 5. 6 is stored into I, then 7
		// is keyed.
		press("DEC 1 ENTER 2 ENTER 3 ENTER 4 ENTER 5 + 6 STO SST 7");
		assertEquals("T:     3\nZ:     9\nY:     6\nX:     7\nLastX: 5\nI:     6",
			text("registers").replaceAll(" +\n", "\n").trim());
	}
}
