public class hp16cCalc extends Thread implements Runnable
{	
	private boolean calculatorON;
	private int opStatus;
	private int base;
	private int flagC;
	private int flagG;
	private int floatDisplayLength;
	private boolean overwriteX;
	private boolean stackLift;
	private boolean fClicked;
	private boolean gClicked;
	private boolean floatPrefix;
	private boolean stoPrefix;
	private boolean rclPrefix;
	private boolean dotEntered;
	private boolean sfPrefix;
	private boolean cfPrefix;
	private boolean fQPrefix;
	private boolean lblPrefix;
	private boolean gsbPrefix;
	private boolean gtoPrefix;
	private boolean gtodotPrefix;
	private String gtodotString;
	private boolean windowPrefix;
	private boolean programMode;
	private boolean calcPause;
	
	/**
	 * <pre>
	 * handles 9 key
	 *
	 * 1. just a single digit by itself.
	 * 2. following a function prefix key
	 * 3. in the middle of number entry
	 * </pre>
	 */
	public void button9()
	{
		// Every key first requires the calculator to be on and not paused. When that fails, only
		// the prefix flags at the end of the method are cleared.
		if (calculatorON && !calcPause)
		{
			// When opStatus is -1, no status is pending and the key acts normally. Any other value
			// is cleared by this key press without doing anything else.
			if (opStatus == -1)
			{
				// A 9 cannot follow the set-flag, clear-flag or test-flag prefixes, or the window
				// prefix. In that case the else branch drops those prefixes and ends number entry.
				if (!(sfPrefix || cfPrefix || fQPrefix || windowPrefix))
				{
					// Line-number digits are collected until there are exactly three. For example,
					// 0, 4, 5 gives "045", which parses to line 45. gtodotPrefix is left out of
					// the reset at the end of this method so that it survives between digits.
					if (gtodotPrefix)
					{
						gtodotString = gtodotString + "9";

						// With fewer than three digits nothing happens yet, and the next digit key
						// adds to the string.
						if(gtodotString.length() < 3);
						else
						{
							opStatus = functionGoToLine(Integer.parseInt(gtodotString));
							gtodotString = "";
							gtodotPrefix = false;
						}
					}
					else if (programMode)
					{
						// In program mode the key is recorded as an instruction code rather than
						// executed. The first matching prefix supplies the leading key codes, and
						// f is checked before g and the other prefixes.
						String s = "9";

						if(fClicked)
							s = "42  " + s;
						else if (gClicked)
							s = "43  " + s;
						else if (floatPrefix)
							s = "42,45, " + s;
						else if (gtoPrefix)
							s = "22  " + s;
						else if (lblPrefix)
							s = "43,22, " + s;
						else if (gsbPrefix)
							s = "21  " + s;
						else if (stoPrefix && dotEntered)
							s = "44  ." + s;
						else if (stoPrefix)
							s = "44  " + s;
						else if (rclPrefix && dotEntered)
							s = "45  ." + s;
						else if (rclPrefix)
							s = "45  " + s;

						// The shift and register prefixes are consumed once the instruction is
						// recorded, so the next key starts fresh.
						fClicked = false;
						gClicked = false;
						stoPrefix = false;
						rclPrefix = false;
						floatPrefix = false;

						opStatus = insertInstruction(s);
					}
					else if (floatPrefix)
					{
						opStatus = setFloatMode('9');

						floatPrefix = false;
					}
					else if (stoPrefix && !fClicked)
					{
						opStatus = functionStoreDirect("9");
					}
					else if (rclPrefix && !fClicked)
					{
						opStatus = functionRecallDirect("9");
					}
					else if (lblPrefix)
					{
						opStatus = functionLabel();
					}
					else if (gsbPrefix)
					{
						opStatus = functionRunSub("43,22, 9");
					}
					else if (gtoPrefix)
					{
						opStatus = functionGoToLabel("43,22, 9");
					}
					else if (fClicked)
					{
						fClicked = false;

						// A floatDisplayLength of -3 selects the integer paths. Any value above -3
						// sends digits to float entry. Under f or g this key does nothing outside
						// integer mode.
						if (floatDisplayLength == -3)
						{
							opStatus = functionRemainder();
						}
					}
					else if (gClicked)
					{
						gClicked = false;

						if (floatDisplayLength == -3)
						{
							opStatus = functionDoubleRemainder();
						}
					}
					else
					{
						if (floatDisplayLength > -3)
						{
							opStatus = functionFloatEntry("9");
						}
						else
						{
							// 9 is not a valid digit in base 2 or base 8, so the key is ignored
							// there.
							if (base == 2 || base == 8);
							else if (base == 16)
								opStatus = functionHexEntry("9");
							else
								opStatus = functionDecEntry("9");
						}
					}
				}
				else
				{
					// A digit that cannot follow these prefixes drops them and terminates number
					// entry, so the next digit starts a new X.
					opStatus = 1;
					sfPrefix = false;
					cfPrefix = false;
					fQPrefix = false;
					overwriteX = true;
					stackLift = true;
				}
			}
			else
			{
				opStatus = -1;
			}
		}

		// These single-use prefixes are cleared after dispatch, since the branches above must read
		// them first. sfPrefix, cfPrefix, fQPrefix, floatPrefix and gtodotPrefix are not reset
		// here.
		stoPrefix = false;
		rclPrefix = false;
		gtoPrefix = false;
		lblPrefix = false;
		gsbPrefix = false;
		windowPrefix = false;
	}

	/**
	 * handles / key
	 */
	public void buttonDiv()
	{
		if (calculatorON && !calcPause)
		{
			if (opStatus == -1)
			{
				if (programMode)
				{
					String s = "10";

					// Only one shift is applied. f takes precedence over g when building the code.
					if(fClicked)
					{
						fClicked = false;
						s = "42 " + s;
					}
					else if (gClicked)
					{
						gClicked = false;
						s = "43 " + s;
					}

					opStatus = insertInstruction(s);
				}
				else
				{
					if (fClicked)
					{
						fClicked = false;

						// The f and g functions of this key act only in integer mode. Otherwise
						// the shift is consumed and nothing happens.
						if (floatDisplayLength == -3)
						{
							opStatus = functionXOR();
						}
					}
					else if (gClicked)
					{
						gClicked = false;

						if (floatDisplayLength == -3)
						{
							opStatus = functionDoubleDivide();
						}
					}
					else
					{
						if (floatDisplayLength == -3)
						{
							opStatus = functionDivide();
						}
						else
						{
							opStatus = functionFloatDivide();
						}
					}
				}
			}
			else
			{
				opStatus = -1;
			}
		}

		// Unlike the digit keys, this key clears every pending prefix, including a partly typed
		// line number.
		sfPrefix = false;
		cfPrefix = false;
		fQPrefix = false;
		floatPrefix = false;
		stoPrefix = false;
		rclPrefix = false;
		gtoPrefix = false;
		gtodotPrefix = false;
		lblPrefix = false;
		gsbPrefix = false;
		windowPrefix = false;
	}

	/**
	 * handles GSB key
	 */
	public void buttonGSB()
	{
		if (calculatorON && !calcPause)
		{
			if (opStatus == -1)
			{
				// In program mode f and g with this key are recorded. Without a shift the key only
				// arms gsbPrefix, so that the label digit can be recorded next.
				if (programMode && (fClicked || gClicked))
				{
					String s = "21";

					if(fClicked)
					{
						fClicked = false;
						gsbPrefix = false;
						s = "42 " + s;
					}
					else if (gClicked)
					{
						gClicked = false;
						gsbPrefix = false;
						s = "43 " + s;
					}

					opStatus = insertInstruction(s);
				}
				else if (fClicked)
				{
					fClicked = false;
					gsbPrefix = false;
					opStatus = functionXexchangeIParen();
				}
				else if (gClicked)
				{
					gClicked = false;
					gsbPrefix = false;
					opStatus = functionReturn();
				}
				else
				{
					// The next digit key reads gsbPrefix to pick the subroutine label.
					gsbPrefix = true;
				}
			}
			else
			{
				opStatus = -1;
			}
		}

		sfPrefix = false;
		cfPrefix = false;
		fQPrefix = false;
		floatPrefix = false;
		stoPrefix = false;
		rclPrefix = false;
		gtoPrefix = false;
		gtodotPrefix = false;
		lblPrefix = false;
		windowPrefix = false;
	}

	/**
	 * handles GTO key
	 */
	public void buttonGTO()
	{
		if (calculatorON && !calcPause)
		{
			if (opStatus == -1)
			{
				// Under f in program mode the key is recorded as an instruction. Outside program
				// mode f with this key runs the exchange instead.
				if (programMode && fClicked)
				{
					fClicked = false;
					gtoPrefix = false;
					lblPrefix = false;
					opStatus = insertInstruction("42 22");
				}
				else if (fClicked)
				{
					fClicked = false;
					gtoPrefix = false;
					lblPrefix = false;
					opStatus = functionXexchangeI();
				}
				else if (gClicked)
				{
					// g with this key arms the label prefix instead of the go-to prefix. The two
					// are kept mutually exclusive.
					gClicked = false;
					lblPrefix = true;
					gtoPrefix = false;
				}
				else
				{
					gtoPrefix = true;
					lblPrefix = false;
				}
			}
			else
			{
				opStatus = -1;
			}
		}

		sfPrefix = false;
		cfPrefix = false;
		fQPrefix = false;
		floatPrefix = false;
		stoPrefix = false;
		rclPrefix = false;
		gtodotPrefix = false;
		gsbPrefix = false;
		windowPrefix = false;
	}

	/**
	 * handles HEX button
	 */
	public void buttonHEX()
	{
		if (calculatorON && !calcPause)
		{
			if (opStatus == -1)
			{
				if (programMode)
				{
					String s = "23";

					if(fClicked)
					{
						fClicked = false;
						s = "42 " + s;
					}
					else if (gClicked)
					{
						gClicked = false;
						s = "43 " + s;
					}

					opStatus = insertInstruction(s);
				}
				else if (fClicked)
				{
					fClicked = false;
					// A nonzero opStatus stays until the next key press, which clears it back to
					// -1. In integer mode, number entry also ends so that the next digit starts a
					// new X.
					opStatus = 11;	// fill in the base

					if (floatDisplayLength == -3)
					{
						overwriteX = true;
						stackLift = true;
					}
				}
				else if (gClicked)
				{
					gClicked = false;
					opStatus = functionDSZ();
				}
				else
				{
					// Without a shift this key changes the number base and leaves no pending
					// status.
					setBase(16);
					opStatus = -1;
				}
			}
			else
			{
				opStatus = -1;
			}
		}

		sfPrefix = false;
		cfPrefix = false;
		fQPrefix = false;
		floatPrefix = false;
		stoPrefix = false;
		rclPrefix = false;
		gtoPrefix = false;
		gtodotPrefix = false;
		lblPrefix = false;
		gsbPrefix = false;
		windowPrefix = false;
	}

	/**
	 * handles DEC button
	 */
	public void buttonDEC()
	{
		if (calculatorON && !calcPause)
		{
			if (opStatus == -1)
			{
				if (programMode)
				{
					String s = "24";

					if(fClicked)
					{
						fClicked = false;
						s = "42 " + s;
					}
					else if (gClicked)
					{
						gClicked = false;
						s = "43 " + s;
					}

					opStatus = insertInstruction(s);
				}
				else if (fClicked)
				{
					fClicked = false;
					opStatus = 12;	// fill in the base

					if (floatDisplayLength == -3)
					{
						overwriteX = true;
						stackLift = true;
					}
				}
				else if (gClicked)
				{
					gClicked = false;
					opStatus = functionISZ();
				}
				else
				{
					setBase(10);
					opStatus = -1;
				}
			}
			else
			{
				opStatus = -1;
			}
		}

		sfPrefix = false;
		cfPrefix = false;
		fQPrefix = false;
		floatPrefix = false;
		stoPrefix = false;
		rclPrefix = false;
		gtoPrefix = false;
		gtodotPrefix = false;
		lblPrefix = false;
		gsbPrefix = false;
		windowPrefix = false;
	}

	/**
	 * handles OCT button
	 */
	public void buttonOCT()
	{
		if (calculatorON && !calcPause)
		{
			if (opStatus == -1)
			{
				if (programMode)
				{
					String s = "25";

					if(fClicked)
					{
						fClicked = false;
						s = "42 " + s;
					}
					else if (gClicked)
					{
						gClicked = false;
						s = "43 " + s;
					}

					opStatus = insertInstruction(s);
				}
				else if (fClicked)
				{
					fClicked = false;
					opStatus = 13;	// fill in the base

					if (floatDisplayLength == -3)
					{
						overwriteX = true;
						stackLift = true;
					}
				}
				else if (gClicked)
				{
					gClicked = false;

					// g with this key runs the square root on both the integer and the float path.
					if (floatDisplayLength == -3)
					{
						opStatus = functionSquareRoot();
					}
					else
					{
						opStatus = functionFloatSquareRoot();
					}
				}
				else
				{
					setBase(8);
					opStatus = -1;
				}
			}
			else
			{
				opStatus = -1;
			}
		}

		sfPrefix = false;
		cfPrefix = false;
		fQPrefix = false;
		floatPrefix = false;
		stoPrefix = false;
		rclPrefix = false;
		gtoPrefix = false;
		gtodotPrefix = false;
		lblPrefix = false;
		gsbPrefix = false;
		windowPrefix = false;
	}

	/**
	 * handles BIN button
	 */
	public void buttonBIN()
	{
		if (calculatorON && !calcPause)
		{
			if (opStatus == -1)
			{
				if (programMode)
				{
					String s = "26";

					if(fClicked)
					{
						fClicked = false;
						s = "42 " + s;
					}
					else if (gClicked)
					{
						gClicked = false;
						s = "43 " + s;
					}

					opStatus = insertInstruction(s);
				}
				else if (fClicked)
				{
					fClicked = false;
					opStatus = 14;	// fill in the base

					if (floatDisplayLength == -3)
					{
						overwriteX = true;
						stackLift = true;
					}
				}
				else if (gClicked)
				{
					gClicked = false;

					// In integer mode g with this key does nothing. Only the float path computes
					// 1/x.
					if (floatDisplayLength == -3)
					{
						opStatus = -1;
					}
					else
					{
						opStatus = function1OverX();
					}
				}
				else
				{
					setBase(2);
					opStatus = -1;
				}
			}
			else
			{
				opStatus = -1;
			}
		}

		sfPrefix = false;
		cfPrefix = false;
		fQPrefix = false;
		floatPrefix = false;
		stoPrefix = false;
		rclPrefix = false;
		gtoPrefix = false;
		gtodotPrefix = false;
		lblPrefix = false;
		gsbPrefix = false;
		windowPrefix = false;
	}

	/**
	 * handles 4 key
	 */
	public void button4()
	{
		if (calculatorON && !calcPause)
		{
			if (opStatus == -1)
			{
				// A partly typed line number takes priority over every other meaning of this key.
				if (gtodotPrefix)
				{
					gtodotString = gtodotString + "4";

					if(gtodotString.length() < 3);
					else
					{
						opStatus = functionGoToLine(Integer.parseInt(gtodotString));
						gtodotString = "";
						gtodotPrefix = false;
					}
				}
				else if (gClicked)
				{
					gClicked = false;
					sfPrefix = true;
				}
				else if (programMode)
				{
					String s = "4";

					// The flag and window prefixes apply only to this digit group, so they appear
					// here but not in the 9 key's list.
					if(fClicked)
						s = "42  " + s;
					else if (sfPrefix)
						s = "43, 4, " + s;
					else if (cfPrefix)
						s = "43, 5, " + s;
					else if (fQPrefix)
						s = "43, 6, " + s;
					else if (floatPrefix)
						s = "42,45, " + s;
					else if (gtoPrefix)
						s = "22  " + s;
					else if (lblPrefix)
						s = "43,22, " + s;
					else if (gsbPrefix)
						s = "21  " + s;
					else if (stoPrefix && dotEntered)
						s = "44  ." + s;
					else if (stoPrefix)
						s = "44  " + s;
					else if (rclPrefix && dotEntered)
						s = "45  ." + s;
					else if (rclPrefix)
						s = "45  " + s;
					else if (windowPrefix)
						s = "42,36, " + s;

					fClicked = false;
					gClicked = false;
					stoPrefix = false;
					rclPrefix = false;
					sfPrefix = false;
					cfPrefix = false;
					fQPrefix = false;
					floatPrefix = false;

					opStatus = insertInstruction(s);
				}
				else if (sfPrefix)
				{
					// Flag 4 maps to flagC and flag 5 to flagG. Setting or clearing a flag also
					// ends number entry.
					opStatus = -1;
					flagC = 1;
					sfPrefix = false;
					overwriteX = true;
					stackLift = true;
				}
				else if (cfPrefix)
				{
					opStatus = -1;
					flagC = 0;
					cfPrefix = false;
					overwriteX = true;
					stackLift = true;
				}
				else if (fQPrefix)
				{
					fQPrefix = false;
					opStatus = testFlag("4");
				}
				else if (floatPrefix)
				{
					opStatus = setFloatMode('4');

					floatPrefix = false;
				}
				else if (stoPrefix && !fClicked)
				{
					opStatus = functionStoreDirect("4");
				}
				else if (rclPrefix && !fClicked)
				{
					opStatus = functionRecallDirect("4");
				}
				else if (lblPrefix)
				{
					opStatus = functionLabel();
				}
				else if (gsbPrefix)
				{
					opStatus = functionRunSub("43,22, 4");
				}
				else if (gtoPrefix)
				{
					opStatus = functionGoToLabel("43,22, 4");
				}
				else if (windowPrefix)
				{
					// In this mode the window prefix with a digit consumes the key and ends number
					// entry without changing a value.
					opStatus = -1;
					overwriteX = true;
					stackLift = true;
				}
				else
				{
					if (fClicked)
					{
						fClicked = false;

						if (floatDisplayLength == -3)
						{
							opStatus = functionSetBit();
						}
					}
					else
					{
						if (floatDisplayLength > -3)
						{
							opStatus = functionFloatEntry("4");
						}
						else
						{
							// 4 and 5 are not binary digits, so they are ignored only in base 2.
							// Base 8 accepts them.
							if (base == 2);
							else if (base == 8)
								opStatus = functionOctEntry("4");
							else if (base == 16)
								opStatus = functionHexEntry("4");
							else
								opStatus = functionDecEntry("4");
						}
					}
				}
			}
			else
			{
				opStatus = -1;
			}
		}

		stoPrefix = false;
		rclPrefix = false;
		gtoPrefix = false;
		lblPrefix = false;
		gsbPrefix = false;
		windowPrefix = false;
	}

	/**
	 * handles 5 key
	 */
	public void button5()
	{
		if (calculatorON && !calcPause)
		{
			if (opStatus == -1)
			{
				if (gtodotPrefix)
				{
					gtodotString = gtodotString + "5";

					if(gtodotString.length() < 3);
					else
					{
						opStatus = functionGoToLine(Integer.parseInt(gtodotString));
						gtodotString = "";
						gtodotPrefix = false;
					}
				}
				else if (gClicked)
				{
					gClicked = false;
					cfPrefix = true;
				}
				else if (programMode)
				{
					String s = "5";

					if(fClicked)
						s = "42  " + s;
					else if (sfPrefix)
						s = "43, 4, " + s;
					else if (cfPrefix)
						s = "43, 5, " + s;
					else if (fQPrefix)
						s = "43, 6, " + s;
					else if (floatPrefix)
						s = "42,45, " + s;
					else if (gtoPrefix)
						s = "22  " + s;
					else if (lblPrefix)
						s = "43,22, " + s;
					else if (gsbPrefix)
						s = "21  " + s;
					else if (stoPrefix && dotEntered)
						s = "44  ." + s;
					else if (stoPrefix)
						s = "44  " + s;
					else if (rclPrefix && dotEntered)
						s = "45  ." + s;
					else if (rclPrefix)
						s = "45  " + s;
					else if (windowPrefix)
						s = "42,36, " + s;

					fClicked = false;
					gClicked = false;
					stoPrefix = false;
					rclPrefix = false;
					sfPrefix = false;
					cfPrefix = false;
					fQPrefix = false;
					floatPrefix = false;

					opStatus = insertInstruction(s);
				}
				else if (sfPrefix)
				{
					// Setting flag 5 writes flagG. Number entry ends the same way as for flag 4.
					opStatus = -1;
					flagG = 1;
					sfPrefix = false;
					overwriteX = true;
					stackLift = true;
				}
				else if (cfPrefix)
				{
					opStatus = -1;
					flagG = 0;
					cfPrefix = false;
					overwriteX = true;
					stackLift = true;
				}
				else if (fQPrefix)
				{
					fQPrefix = false;
					opStatus = testFlag("5");
				}
				else if (floatPrefix)
				{
					opStatus = setFloatMode('5');

					floatPrefix = false;
				}
				else if (stoPrefix && !fClicked)
				{
					opStatus = functionStoreDirect("5");
				}
				else if (rclPrefix && !fClicked)
				{
					opStatus = functionRecallDirect("5");
				}
				else if (lblPrefix)
				{
					opStatus = functionLabel();
				}
				else if (gsbPrefix)
				{
					opStatus = functionRunSub("43,22, 5");
				}
				else if (gtoPrefix)
				{
					opStatus = functionGoToLabel("43,22, 5");
				}
				else if (windowPrefix)
				{
					opStatus = -1;
					overwriteX = true;
					stackLift = true;
				}
				else
				{
					// f with this key clears a bit, but only in integer mode.
					if (fClicked)
					{
						fClicked = false;

						if (floatDisplayLength == -3)
						{
							opStatus = functionClearBit();
						}
					}
					else if (gClicked)
					{
						gClicked = false;
						cfPrefix = true;
					}
					else
					{
						if (floatDisplayLength > -3)
						{
							opStatus = functionFloatEntry("5");
						}
						else
						{
							if (base == 2);
							else if (base == 8)
								opStatus = functionOctEntry("5");
							else if (base == 16)
								opStatus = functionHexEntry("5");
							else
								opStatus = functionDecEntry("5");
						}
					}
				}
			}
			else
			{
				opStatus = -1;
			}
		}

		stoPrefix = false;
		rclPrefix = false;
		gtoPrefix = false;
		lblPrefix = false;
		gsbPrefix = false;
		windowPrefix = false;
	}
}
