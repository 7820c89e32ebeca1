import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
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
	/**
	 * Keyed by component name, or by text for menu items. A later part with the same key replaces
	 * an earlier one.
	 */
	Map<String, Component> parts = new HashMap<>();

	@BeforeEach
	void open() throws Exception
	{
		// Built on the event thread, and the test waits until it is shown.
		SwingUtilities.invokeAndWait(() -> {
			gui = new hp16cGUI();
			gui.setVisible(true);
			collect(gui.getContentPane());
			collect(gui.getJMenuBar());
		});
	}

	@AfterEach
	void close() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> gui.dispose());
	}

	private void collect(Container c)
	{
		// A JMenu holds its items in its popup, so getComponents would return none of them.
		for (Component part : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents()) {
			// Parts without a name are not stored, but their children are still searched.
			if (part instanceof JMenuItem)
				parts.put(((JMenuItem) part).getText(), part);
			else if (part.getName() != null)
				parts.put(part.getName(), part);
			if (part instanceof Container)
				collect((Container) part);
		}
	}

	/** Clicks the keys named in the space-separated list, in order. */
	void press(String keys) throws Exception
	{
		for (String key : keys.split(" ")) {
			javax.swing.AbstractButton button = (javax.swing.AbstractButton) parts.get(key);
			if (button == null)
				throw new IllegalArgumentException("no key " + key);
			// doClick(0) presses and releases with no hold, so the key's listener sees one down
			// and one up. Waiting lets each key finish before the next.
			SwingUtilities.invokeAndWait(() -> button.doClick(0));
		}
	}

	/** Chooses a menu item that opens no file chooser. */
	void choose(String item) throws Exception
	{
		// Only for items that open no modal dialog, which would keep invokeAndWait from returning.
		SwingUtilities.invokeAndWait(((JMenuItem) parts.get(item))::doClick);
	}

	/** Puts a key down (true) or lets it come up (false), as a mouse held on it does. */
	void hold(String key, boolean down) throws Exception
	{
		JButton button = (JButton) parts.get(key);
		// Only the model's pressed state changes, and the key's change listener reacts to that.
		SwingUtilities.invokeAndWait(() -> button.getModel().setPressed(down));
	}

	/** Waits until a running program has stopped and the window has caught up with it. */
	void waitForProgram() throws Exception
	{
		// At most 200 x 50 ms = 10 s.
		for (int n = 0; n < 200 && gui.calc.getExecutingMode(); n++)
			Thread.sleep(50);
		// the program thread hands its last refresh to the event thread just after it stops
		Thread.sleep(100);
		// Runs after every event already queued, including that last refresh.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Chooses a menu item, then picks the file in the file chooser that it opens. */
	void menu(String item, File file) throws Exception
	{
		// invokeLater, since the chooser is modal and the click does not return until it closes.
		SwingUtilities.invokeLater(((JMenuItem) parts.get(item))::doClick);
		JFileChooser chooser = null;
		// Polls for up to 10 s for a shown dialog whose content pane holds the chooser first.
		for (int n = 0; n < 200 && chooser == null; n++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser)
					chooser = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
		}
		JFileChooser open = chooser;
		SwingUtilities.invokeAndWait(() -> {
			open.setSelectedFile(file);
			open.approveSelection();
		});
		// Waits for the job and the refresh that follow approval.
		SwingUtilities.invokeAndWait(() -> { });
	}

	String text(String part) throws Exception
	{
		// A one-element array carries the text out of the lambda.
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
