/*
 * Saves state to a temporary file, resets to factory settings, and checks that each loader
 * restores only its own part. It also checks that non-state files are refused and that the text
 * export holds readable lines.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StateFileTest extends WindowTest
{
	@TempDir
	Path dir;

	@Test
	void saveRevertAndLoadBackWholeRegistersOrProgram() throws Exception
	{
		File saved = dir.resolve("calc.state").toFile();
		// The saved state holds 5 in register 3, a two-line program, and 7 in X.
		press("HEX 5 STO 3 g R/S 1 2 g R/S 7");
		menu("Save State...", saved);
		choose("Revert to Factory Settings");
		press("RCL 3");
		assertEquals("0 h", display());
		assertEquals("000 -", text("program").trim());
		// A registers-only load brings back X and register 3 but leaves the program empty.
		menu("Load Registers Only...", saved);
		assertEquals("7 h", display());
		assertEquals("000 -", text("program").trim());
		press("RCL 3");
		assertEquals("5 h", display());
		choose("Revert to Factory Settings");
		// A program-only load restores both lines but leaves X at 0.
		menu("Load Program Only...", saved);
		assertEquals("0 h", display());
		assertEquals("Line 002 of 002", text("programLine"));
		choose("Revert to Factory Settings");
		menu("Load State...", saved);
		press("RCL 3");
		assertEquals("5 h", display());
		assertEquals("Line 002 of 002", text("programLine"));
	}

	@Test
	void fileThatIsNotASavedStateIsRefused() throws Exception
	{
		File other = dir.resolve("other.txt").toFile();
		Files.writeString(other.toPath(), "not a saved state");
		// The loaders are called directly, so a refusal shows up as false without any dialog.
		assertFalse(gui.calc.loadState(other));
		assertFalse(gui.calc.loadStateRegOnly(other));
		assertFalse(gui.calc.loadStateProgOnly(other));
	}

	@Test
	void exportWritesTheStateAsText() throws Exception
	{
		File text = dir.resolve("calc.txt").toFile();
		press("DEC 4 2 ENTER 0 f RCL 4");
		menu("Export as Text...", text);
		String written = Files.readString(text.toPath());
		assertTrue(written.contains("Floating Point Mode: 4 digits to the right of decimal point"));
		assertTrue(written.contains("Calc Display: 42.0000"));
	}
}
