import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Opens the real window for each test, clicks its keys by name and reads what it shows.
 */
abstract class WindowTest
{
	hp16cGUI gui;
	Map<String, Component> parts = new HashMap<>();

	@BeforeEach
	void open() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			gui = new hp16cGUI();
			gui.setVisible(true);
			collect(gui.getContentPane());
		});
	}

	@AfterEach
	void close() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> gui.dispose());
	}

	private void collect(Container c)
	{
		for (Component part : c.getComponents()) {
			if (part.getName() != null)
				parts.put(part.getName(), part);
			if (part instanceof Container)
				collect((Container) part);
		}
	}

	/** Clicks the keys named in the space-separated list, in order. */
	void press(String keys) throws Exception
	{
		for (String key : keys.split(" ")) {
			JButton button = (JButton) parts.get(key);
			if (button == null)
				throw new IllegalArgumentException("no key " + key);
			SwingUtilities.invokeAndWait(() -> button.doClick(0));
		}
	}

	String text(String part) throws Exception
	{
		String[] text = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			Component c = parts.get(part);
			text[0] = c instanceof JLabel ? ((JLabel) c).getText() : ((JTextArea) c).getText();
		});
		return text[0];
	}

	/** The display with its runs of spaces made single, e.g. "15 h". */
	String display() throws Exception
	{
		return text("display").trim().replaceAll(" +", " ");
	}
}
