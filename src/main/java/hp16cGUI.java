/*
 * Builds the calculator window: a two-line display, a grid of keys labelled with their f, plain
 * and g functions, a register view, a program view, and File and Options menus. Every key, menu
 * action and file job calls into the one hp16cCalc held in calc, then calls refresh. refresh
 * rereads the display, flag string, stack registers and program listing from calc. The calculator
 * is created before any widget and switched on at the end of the constructor, so the first refresh
 * shows a live state. Calls from outside the event thread go through updateDisplay, which moves
 * the refresh onto that thread.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.File;
import java.util.function.Predicate;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Main window: the display and annunciators, the 39 keys, a register view and a program view.
 * Each key calls its button method on the calculator and the window is then refreshed.
 */
public class hp16cGUI extends JFrame
{
	/**
	 * Package-private, so the window tests in the same package can query the calculator directly,
	 * for example getExecutingMode.
	 */
	hp16cCalc calc;
	private JLabel display;
	private JLabel flags;
	private JTextArea regView;
	private JTextArea progView;
	private JLabel progLine;
	/**
	 * Kept as a field so the factory-reset action can clear its tick.
	 */
	private JCheckBoxMenuItem humanItem;

	public static void main(String[] args)
	{
		// The window is built and shown on the event thread, as Swing requires for creating
		// components.
		SwingUtilities.invokeLater(() -> new hp16cGUI().setVisible(true));
	}

	public hp16cGUI()
	{
		super("Calculator");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Must be created before the keys are added, because a method reference such as
		// calc::buttonA is bound to the calc object when it is evaluated, and a null calc would
		// throw there.
		calc = new hp16cCalc(this);

		// The display line is taller (36) and bold, and the annunciator line is 18 high. Both keep
		// a preferred width of 600 whatever text they hold.
		display = screenLabel("display", Font.BOLD, 22, 36);
		flags = screenLabel("flags", Font.PLAIN, 12, 18);
		JPanel screen = new JPanel(new BorderLayout());
		screen.add(display, BorderLayout.CENTER);
		screen.add(flags, BorderLayout.SOUTH);
		screen.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		// f function, key, g function and the button method, row by row; ENTER spans rows 3 and 4
		JPanel keys = new JPanel(new GridBagLayout());
		// Columns run 0 to 9 and rows 0 to 3. No key is placed at column 5 of row 3, because
		// ENTER, added at row 2 with a height of two, fills that cell.
		addKey(keys, 0, 0, "SL", "A", "LJ", calc::buttonA);
		addKey(keys, 1, 0, "SR", "B", "ASR", calc::buttonB);
		addKey(keys, 2, 0, "RL", "C", "RLC", calc::buttonC);
		addKey(keys, 3, 0, "RR", "D", "RRC", calc::buttonD);
		addKey(keys, 4, 0, "RLn", "E", "RLCn", calc::buttonE);
		addKey(keys, 5, 0, "RRn", "F", "RRCn", calc::buttonF);
		addKey(keys, 6, 0, "MASKL", "7", "#B", calc::button7);
		addKey(keys, 7, 0, "MASKR", "8", "ABS", calc::button8);
		addKey(keys, 8, 0, "RMD", "9", "DBLR", calc::button9);
		addKey(keys, 9, 0, "XOR", "/", "DBL/", calc::buttonDiv);
		addKey(keys, 0, 1, "x<>(i)", "GSB", "RTN", calc::buttonGSB);
		addKey(keys, 1, 1, "x<>I", "GTO", "LBL", calc::buttonGTO);
		addKey(keys, 2, 1, "SHOW HEX", "HEX", "DSZ", calc::buttonHEX);
		addKey(keys, 3, 1, "SHOW DEC", "DEC", "ISZ", calc::buttonDEC);
		addKey(keys, 4, 1, "SHOW OCT", "OCT", "sqrt", calc::buttonOCT);
		addKey(keys, 5, 1, "SHOW BIN", "BIN", "1/x", calc::buttonBIN);
		addKey(keys, 6, 1, "SB", "4", "SF", calc::button4);
		addKey(keys, 7, 1, "CB", "5", "CF", calc::button5);
		addKey(keys, 8, 1, "B?", "6", "F?", calc::button6);
		addKey(keys, 9, 1, "AND", "x", "DBLx", calc::buttonX);
		addKey(keys, 0, 2, "(i)", "R/S", "P/R", calc::buttonRS);
		addKey(keys, 1, 2, "I", "SST", "BST", calc::buttonSST);
		addKey(keys, 2, 2, "CLEAR PRGM", "R-down", "R-up", calc::buttonRDOWN);
		addKey(keys, 3, 2, "CLEAR REG", "x<>y", "PSE", calc::buttonXY);
		addKey(keys, 4, 2, "CLEAR PREFIX", "BSP", "CLx", calc::buttonBSP);
		addKey(keys, 5, 2, "WINDOW", "ENTER", "LSTx", calc::buttonENTER);
		addKey(keys, 6, 2, "1's", "1", "x<=y", calc::button1);
		addKey(keys, 7, 2, "2's", "2", "x<0", calc::button2);
		addKey(keys, 8, 2, "UNSGN", "3", "x>y", calc::button3);
		addKey(keys, 9, 2, "NOT", "-", "x>0", calc::buttonMINUS);
		// Empty f and g labels still produce the two line breaks, so these keys keep the same
		// three-line layout as the others.
		addKey(keys, 0, 3, "", "ON", "", calc::buttonON);
		addKey(keys, 1, 3, "", "f", "", calc::buttonFFUNCT);
		addKey(keys, 2, 3, "", "g", "", calc::buttonGFUNCT);
		addKey(keys, 3, 3, "WSIZE", "STO", "<", calc::buttonSTO);
		addKey(keys, 4, 3, "FLOAT", "RCL", ">", calc::buttonRCL);
		addKey(keys, 6, 3, "MEM", "0", "x!=y", calc::button0);
		addKey(keys, 7, 3, "STATUS", ".", "x!=0", calc::buttonDOT);
		addKey(keys, 8, 3, "EEX", "CHS", "x=y", calc::buttonCHS);
		addKey(keys, 9, 3, "OR", "+", "x=0", calc::buttonPLUS);

		regView = new JTextArea(6, 40);
		regView.setName("registers");
		regView.setEditable(false);
		regView.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		progView = new JTextArea(6, 24);
		progView.setName("program");
		progView.setEditable(false);
		progView.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		// Starts as a single space rather than empty text, so the label has a height before the
		// first refresh fills it.
		progLine = new JLabel(" ");
		progLine.setName("programLine");
		JPanel progPanel = new JPanel(new BorderLayout());
		progPanel.add(new JScrollPane(progView), BorderLayout.CENTER);
		progPanel.add(progLine, BorderLayout.SOUTH);
		JPanel views = new JPanel(new GridLayout(1, 2, 8, 0));
		views.add(new JScrollPane(regView));
		views.add(progPanel);
		views.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		getContentPane().add(screen, BorderLayout.NORTH);
		getContentPane().add(keys, BorderLayout.CENTER);
		getContentPane().add(views, BorderLayout.SOUTH);
		setJMenuBar(makeMenus());

		// Switching on comes after the widgets exist, so the refresh right after it has a live
		// state to show. pack runs last, once the keys, views and menu bar are all in place.
		calc.buttonON();
		refresh();
		pack();
	}

	/** A line of the display: monospaced, on the display's colour, with a fixed size. */
	private static JLabel screenLabel(String name, int style, int size, int height)
	{
		JLabel label = new JLabel(" ");
		label.setName(name);
		label.setFont(new Font(Font.MONOSPACED, style, size));
		label.setOpaque(true);
		label.setBackground(new Color(200, 210, 180));
		label.setPreferredSize(new Dimension(600, height));
		return label;
	}

	/**
	 * Adds one key. SST and the base keys act as they go down and again as they come up when the
	 * calculator asks for it (a line or a base shown while held); every other key acts once. While
	 * a program runs, a key only stops it.
	 */
	private void addKey(JPanel keys, int col, int row, String fName, String name, String gName, Runnable action)
	{
		// The key label is HTML on three lines: the f label in one colour, the key name in bold,
		// and the g label in another colour. html escapes labels such as x<>y and x<=y so they are
		// not read as tags.
		JButton key = new JButton("<html><center><font color=#b07000>" + html(fName) + "</font><br><b>" + html(name)
			+ "</b><br><font color=#2060c0>" + html(gName) + "</font></center></html>");
		// The plain key name becomes the component name, which is how the tests find keys, for
		// example "SST" or "R/S".
		key.setName(name);
		key.setMargin(new Insets(2, 2, 2, 2));
		key.setPreferredSize(new Dimension(92, 58));
		key.setFocusable(false);
		boolean isSST = name.equals("SST");
		boolean isBase = name.equals("HEX") || name.equals("DEC") || name.equals("OCT") || name.equals("BIN");
		ButtonModel model = key.getModel();
		// An array is used because the listener lambda can only capture effectively final locals,
		// but its elements can still change between model events.
		boolean[] state = new boolean[2]; // key is down, key acts again as it comes up
		// Listens to model changes rather than action events so that both the press and the
		// release are seen. The model fires several changes per click (armed, pressed, rollover),
		// and state[0] makes each press and each release act only once.
		model.addChangeListener(e -> {
			if (model.isPressed() && !state[0]) {
				state[0] = true;
				state[1] = false;
				// While a program runs, a press only stops it. state[1] stays false, so the
				// matching release does nothing.
				if (calc.getExecutingMode()) {
					calc.stopExecutingMode();
				} else {
					// Decided from the mode at press time, before the action runs, so a mode the
					// action itself changes does not matter. For example, SST pressed while
					// getProgramSSTMode is true calls buttonSST on the way down and again on the
					// way up.
					state[1] = (isSST && calc.getProgramSSTMode()) || (isBase && calc.getShowBaseMode());
					// a program started by this key waits for the key to finish with the state
					synchronized (calc) {
						action.run();
					}
				}
				// Refreshes after either branch, so a stopped program shows at once.
				refresh();
			} else if (!model.isPressed() && state[0]) {
				state[0] = false;
				if (state[1]) {
					action.run();
					refresh();
				}
			}
		});
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = col;
		c.gridy = row;
		// Only ENTER is two rows tall. fill BOTH lets it stretch over both cells.
		c.gridheight = name.equals("ENTER") ? 2 : 1;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(2, 2, 2, 2);
		keys.add(key, c);
	}

	/**
	 * Escapes only < and >, which the key labels use in x<>y, x<=y, < and >. No label in the grid
	 * contains &.
	 */
	private static String html(String text)
	{
		return text.replace("<", "&lt;").replace(">", "&gt;");
	}

	private JMenuBar makeMenus()
	{
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu("File");
		// The boolean picks a save dialog (true) or an open dialog (false). Each job returns
		// whether calc managed to write or read the file.
		addFileItem(file, "Save State...", true, f -> calc.saveState(f));
		addFileItem(file, "Load State...", false, f -> calc.loadState(f));
		addFileItem(file, "Load Registers Only...", false, f -> calc.loadStateRegOnly(f));
		addFileItem(file, "Load Program Only...", false, f -> calc.loadStateProgOnly(f));
		addFileItem(file, "Export as Text...", true, f -> calc.exportStateTxt(f));
		file.addSeparator();
		JMenuItem exit = new JMenuItem("Exit");
		exit.addActionListener(e -> System.exit(0));
		file.add(exit);
		bar.add(file);

		JMenu options = new JMenu("Options");
		humanItem = new JCheckBoxMenuItem("Human-Readable Instructions");
		// A click flips both the item's own tick and, through toggleHumanIns, the calculator's
		// setting. The refresh then redraws the program view in the chosen form.
		humanItem.addActionListener(e -> {
			calc.toggleHumanIns();
			refresh();
		});
		options.add(humanItem);
		JMenuItem factory = new JMenuItem("Revert to Factory Settings");
		factory.addActionListener(e -> {
			// The tick is cleared here so the menu shows the setting as off after a reset. The
			// calculator has no access to this private item.
			calc.revertFactory();
			humanItem.setSelected(false);
			refresh();
		});
		options.add(factory);
		bar.add(options);
		return bar;
	}

	/**
	 * Opens a chooser, runs the job on the picked file, and reports a failed job in an error
	 * dialog titled with the item's name.
	 */
	private void addFileItem(JMenu menu, String title, boolean save, Predicate<File> job)
	{
		JMenuItem item = new JMenuItem(title);
		item.addActionListener(e -> {
			JFileChooser chooser = new JFileChooser();
			// Cancelling or closing the chooser returns before the job or the refresh runs.
			int answer = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
			if (answer != JFileChooser.APPROVE_OPTION)
				return;
			if (!job.test(chooser.getSelectedFile()))
				JOptionPane.showMessageDialog(this, "The file could not be " + (save ? "saved." : "loaded."),
					title, JOptionPane.ERROR_MESSAGE);
			// Runs whether or not the job succeeded.
			refresh();
		});
		menu.add(item);
	}

	/**
	 * Refreshes the display, the annunciators and both views. The program thread calls this too,
	 * so the work is handed to the Swing event thread.
	 */
	public void updateDisplay()
	{
		// On the event thread the refresh happens at once. From any other thread it is only
		// queued, so the caller returns before the window changes.
		if (SwingUtilities.isEventDispatchThread())
			refresh();
		else
			SwingUtilities.invokeLater(this::refresh);
	}

	private void refresh()
	{
		// The tests read this back as, for example, "15 h" once runs of spaces are collapsed.
		display.setText(calc.getDisplayString() + calc.getBaseLabel());
		flags.setText(calc.getFlagString());
		// Each prefix is seven characters wide ("T:     " and "LastX: " alike), so the values line
		// up in one column.
		regView.setText("T:     " + calc.getDisplayRegTString()
			+ "\nZ:     " + calc.getDisplayRegZString()
			+ "\nY:     " + calc.getDisplayRegYString()
			+ "\nX:     " + calc.getDisplayRegXString()
			+ "\nLastX: " + calc.getDisplayRegLastXString()
			+ "\nI:     " + calc.getDisplayRegIString());
		// Turns CRLF line ends into plain newlines, so the listing can be compared against
		// \n-separated text.
		progView.setText(calc.getProgramContents().replace("\r\n", "\n"));
		progLine.setText("Line " + calc.getCurrentInsDisplay() + " of " + calc.getNumInstructionsDisplay());
	}
}
