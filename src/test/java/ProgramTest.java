/*
 * Enters keystroke programs, runs them, single-steps them and stops them, then checks the display,
 * the listing, the "Line n of m" label and the error codes. waitForProgram is needed after each
 * run because programs execute off the event thread.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ProgramTest extends WindowTest
{
	/**
	 * Collapses runs of spaces so the keycode columns compare as single-spaced text.
	 */
	String listing() throws Exception
	{
		return text("program").replaceAll(" +", " ");
	}

	@Test
	void keystrokeProgramEntryRunStepAndStop() throws Exception
	{
		press("g R/S g GTO A 1 + g x<>y g GSB g GTO B g HEX GTO B g GSB 9");
		assertEquals("010 - 9", display());
		press("BSP g R/S");
		assertTrue(listing().endsWith("006 - 43,22, B\n007 - 43 23\n008 - 22 B\n009 - 43 21"));
		long start = System.currentTimeMillis();
		press("HEX 5 GSB A");
		waitForProgram();
		assertEquals("6 h", display());
		// Sets a lower bound on how long the run takes, so the pause actually happens.
		assertTrue(System.currentTimeMillis() - start >= 1400);
		press("5 STO SST GSB B");
		waitForProgram();
		press("RCL SST");
		assertEquals("0 h", display());
		press("GTO . 0 0 2");
		hold("SST", true);
		assertEquals("002 - 1", display());
		hold("SST", false);
		assertEquals("1 h", display());
		press("g R/S f R-down");
		assertEquals("000 -", display());
		// LBL B followed by GTO B loops forever, so the program keeps running until the ENTER
		// press stops it.
		press("g GTO B GTO B g R/S GSB B");
		assertTrue(gui.calc.getExecutingMode());
		press("ENTER");
		waitForProgram();
		assertFalse(gui.calc.getExecutingMode());
	}

	@Test
	void xTestsAndFlagAndBitTestsSkipTheNextLine() throws Exception
	{
		press("g R/S g GTO C g + 7 g GSB g GTO D g 6 0 8 g GSB g GTO E f 6 9 g R/S");
		press("HEX 5 GSB C");
		waitForProgram();
		assertEquals("5 h", display());
		press("f 1 0 CHS GSB C");
		waitForProgram();
		assertEquals("7 h", display());
		press("f 2 1 GSB D");
		waitForProgram();
		assertEquals("1 h", display());
		press("g 4 0 GSB D");
		waitForProgram();
		assertEquals("8 h", display());
		// Bit 3 of 4 (0100) is clear, so the 9 line is skipped. Bit 2 is set, so 9 runs.
		press("4 ENTER 3 GSB E");
		waitForProgram();
		assertEquals("4 h", display());
		press("4 ENTER 2 GSB E");
		waitForProgram();
		assertEquals("9 h", display());
	}

	@Test
	void storeAndRecallDotRegisterRunInPrograms() throws Exception
	{
		press("g R/S STO . 5 3 RCL . 5 g R/S 7 GTO . 0 0 1 R/S");
		waitForProgram();
		assertEquals("7 h", display());
		// Register 3 stays 0, showing that .5 is a separate register from 3.
		press("RCL 3");
		assertEquals("0 h", display());
	}

	@Test
	void missingLabelLineAndDeepCallsAreErrors() throws Exception
	{
		press("GTO A");
		assertEquals("ERROR 4", display());
		press("BSP R/S");
		waitForProgram();
		press("g R/S 1 2 3 4 5 6 g R/S GTO . 0 0 9");
		assertEquals("ERROR 4", display());
		// LBL 1 calling GSB 1 recurses until the return stack is full, giving ERROR 5.
		press("BSP g R/S g GTO 1 GSB 1 g R/S GSB 1");
		waitForProgram();
		assertEquals("ERROR 5", display());
	}

	@Test
	void unfinishedGotoDotAndStaleDotAreForgotten() throws Exception
	{
		press("g R/S 1 2 3 4 5 6 g R/S GTO . 0 f f GTO . 0 0 3");
		assertEquals("Line 003 of 006", text("programLine"));
		assertEquals("0 h", display());
		press("3 STO . 5 GTO SST");
		assertEquals("ERROR 4", display());
	}

	@Test
	void programViewFollowsTheLineAndCanShowNames() throws Exception
	{
		press("g R/S g GTO A 1 + g GSB g R/S");
		assertEquals("001 - 43,22, A\n002 - 1\n003 - 40\n004 - 43 21", listing());
		assertEquals("Line 004 of 004", text("programLine"));
		press("GTO . 0 0 2");
		assertEquals("Line 002 of 004", text("programLine"));
		// Choosing the item twice restores the keycode listing.
		choose("Human-Readable Instructions");
		assertFalse(listing().contains("43,22"));
		choose("Human-Readable Instructions");
		assertTrue(listing().contains("43,22, A"));
	}
}
