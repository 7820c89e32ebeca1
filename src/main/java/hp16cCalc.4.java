public class hp16cCalc extends Thread implements Runnable {

	//This Boolean specifies whether the calculator is powered on or not
	private boolean calculatorON;

	//This value keeps track of whether or not an error has occured (-1 means no error)
	private int opStatus;

	// This value keeps track of which base(number system( is in use
	private int base;

	//Number of float decimal places (-3 when in an integer mode)
	private int floatDisplayLength;

	//This specifies whether or not the number in the X register should be overwritten when the next number is typed in
	private boolean overwriteX;

	// This is important in non-register operations when trying to do consecutive operations
	// on the same number, in which case there is no stack lift before the last operation.
	private boolean stackLift;

	// When f is clicked, this flag is raised
	private boolean fClicked;

	// When g is clicked, this flag is raised
	private boolean gClicked;

	// This is a special Boolean that is used after pressing f FLOAT,
	// so that the calculator knows to change the float settings
	private boolean floatPrefix;

	// This is the same as above, except for when STO is clicked
	private boolean stoPrefix;

	// This is the same as above, except for when RCL is clicked
	private boolean rclPrefix;

	// This is true after a decimal point is entered
	private boolean dotEntered;

	// If a number is pressed after SF button, a bit is set in the flag word
	private boolean sfPrefix;

	// If a number is pressed after CF button, a bit is cleared in the flag word
	private boolean cfPrefix;

	// If a number is pressed after f?, the flag word is queried
	private boolean fQPrefix;

	// this is the same as above, except for when LBL is clicked
	private boolean lblPrefix;

	// this is the same as above, except for when GSB is clicked
	private boolean gsbPrefix;

	// this is the same as above, except for when GTO is clicked
	private boolean gtoPrefix;

	// set after GTO . is pressed, while waiting for the line number
	private boolean gtodotPrefix;

	/*
		when GTO . are pressed, have to wait for the line number to be entered
		so the digits are collected char by char and not all at once
	*/
	private String gtodotString;

	// used in f W to know which "window" it is
	private boolean windowPrefix;

	//checks if we are in program mode
	private boolean programMode;

	//indicates that the calculator is running queried/paused
	private boolean calcPause;

	public void buttonB(){
		if ( ( calculatorON ) && ( !calcPause ) ) {
			//clear a pending error first
			if (opStatus != -1) {
				// A key pressed while an error is showing only clears the error; the key's own
				// function is not carried out, so the user has to press it again.
				opStatus = -1;	
			}
			else if ((sfPrefix) || (cfPrefix) || (fQPrefix) || 
				(floatPrefix) || (gtodotPrefix) || (windowPrefix)) {
				//turn off all prefixes, according to button priority
				opStatus = 1;
				sfPrefix = false;
				cfPrefix = false;
				fQPrefix = false;
				floatPrefix = false; 
				gtodotPrefix = false;
				overwriteX = true;
				stackLift = true;
			}
			else {
				//this section deals with recording instructions in program mode
				if ( programMode ) {
					String value = "B";
					if ( fClicked ) {
						// In program mode the key is stored as text: a keycode prefix for the
						// active shift or prefix, then the key itself, so f B is stored as "42
						// B".
						value = "42  " + value;
					}
					else if ( gClicked ) {
						value = "43  " + value;
					}
					else if (gtoPrefix) {
						value = "22  "+ value;
					}
					else if (lblPrefix) {
						// A label is stored with the combined LBL code "43,22, " before the key;
						// GSB and GTO in run mode search for this same text, so the two strings
						// have to match exactly.
						value = "43,22, " + value;
					}
					else if (gsbPrefix) {
						value = "21  " + value;
					}
					else if (stoPrefix) {
						// dotEntered picks the ".B" form of a STO or RCL register, so the same
						// letter can name two different registers.
						if (dotEntered) {
							value = "44  ." + value;
						}
						else {
							value = "44  " + value;
						}
					}
					else if (rclPrefix) {
						if (dotEntered) {
							value = "45  ." + value;
						}
						else {
							value = "45  " + value;
						}
					}
					//turn off all prefixes, according to button priority
					fClicked = false; 
					gClicked = false; 
					stoPrefix = false; 
					rclPrefix = false;
					opStatus = insertInstruction(value);
				}
				//stores the number in the x register and deletes the B
				else if ((stoPrefix) && (!fClicked)) {
					//Store doesn't behave like most functions, so separating it
					opStatus = functionStoreDirect("B");
				}
				//sends a specified register's value to the stack
				else if ((rclPrefix) && (!fClicked)) {
					//Rcl doesn't behave like most functions, so separating it
					opStatus = functionRecallDirect("B");
				}
				else if (lblPrefix) {
					opStatus = functionLabel();
				}
				else if (gsbPrefix) {
					// GSB and GTO look for the same text that LBL writes into program memory, so
					// the lookup keys must stay in step with the "43,22, " form stored above.
					opStatus = functionRunSub("43,22, B");
				}
				else if (gtoPrefix) {
					opStatus = functionGoToLabel("43,22, B");
					}
				//letter keys are ignored in a float mode
				else if (floatDisplayLength > -3) {
					fClicked = false; 
					gClicked = false;
				}
				else if (fClicked) {
					fClicked = false; 
					opStatus = functionSR(); 
				}
				else if (gClicked) {
					gClicked = false;
					opStatus = functionASR();
				}
				else if (base == 16) {
					//this enters 0 thru F into display
					opStatus = functionHexEntry("B");
				}
			}
		}
		// These one-shot prefixes are dropped after every press, even when the calculator is off
		// or paused, so a STO, RCL, GTO, LBL or GSB only ever applies to the very next key.
		stoPrefix = false;
		rclPrefix = false;
		gtoPrefix = false;
		lblPrefix = false;
		gsbPrefix = false;
		windowPrefix = false;
	}

	/**
	 * Works the same as buttonB, but f and g run the RL and RLC functions instead.
	 */
	public void buttonC(){
		if ( ( calculatorON ) && ( !calcPause ) ) {
			//clear a pending error first
			if (opStatus != -1) {
				opStatus = -1;	
			}
			else if ((sfPrefix) || (cfPrefix) || (fQPrefix) || 
				(floatPrefix) || (gtodotPrefix) || (windowPrefix)) {
				//turn off all prefixes, according to button priority
				opStatus = 1;
				sfPrefix = false;
				cfPrefix = false;
				fQPrefix = false;
				floatPrefix = false; 
				gtodotPrefix = false;
				overwriteX = true;
				stackLift = true;
			}
			else {
				//this section deals with recording instructions in program mode
				if ( programMode ) {
					String value = "C";
					if (fClicked) {
							value = "42  " + value;
					}
					else if (gClicked) {
							value = "43  " + value;
					}
					else if (gtoPrefix) {
							value = "22  "+ value;
					}
					else if (lblPrefix) {
							value = "43,22, " + value;
					}
					else if (gsbPrefix) {
							value = "21  " + value;
					}
					else if (stoPrefix) {
						if (dotEntered) {
							value = "44  ." + value;
						}
						else {
							value = "44  " + value;
						}
					}
					else if (rclPrefix) {
						if (dotEntered) {
							value = "45  ." + value;
						}
						else {
							value = "45  " + value;
						}
					}
					//turn off all prefixes, according to button priority
					fClicked = false; 
					gClicked = false; 
					stoPrefix = false; 
					rclPrefix = false;
					opStatus = insertInstruction(value);
					}
				/**
				 * stores the number in the x register and deletes the C
				 */
				else if ((stoPrefix) && (!fClicked)) {
					//Store doesn't behave like most functions, so separating it
					opStatus = functionStoreDirect("C");
				}
				/**
				 * sends a specified register's value of to the stack
				 */
				else if ((rclPrefix) && (!fClicked)) {
					//Rcl doesn't behave like most functions, so separating it
					opStatus = functionRecallDirect("C");
				}
				else if (lblPrefix) {
					opStatus = functionLabel();
				}
				else if (gsbPrefix) {
					opStatus = functionRunSub("43,22, C");
				}
				else if (gtoPrefix) {
					opStatus = functionGoToLabel("43,22, C");
					}
				else if (floatDisplayLength > -3) {
					fClicked = false; 
					gClicked = false;
				}
				else if (fClicked) {
					fClicked = false; 
					opStatus = functionRL(); 
				}
				else if (gClicked) {
					gClicked = false;
					opStatus = functionRLC(); 
				}
				else if (base == 16) {
					//this enters 0 thru F into display
					opStatus = functionHexEntry("C");
				}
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
	 * Works the same as buttonB, but f and g run RR and RRC.
	 */
	public void buttonD(){
		if ( ( calculatorON ) && ( !calcPause ) ) {
			//clear a pending error first
			if (opStatus != -1) {
				opStatus = -1;	
			}
			else if ((sfPrefix) || (cfPrefix) || (fQPrefix) || 
				(floatPrefix) || (gtodotPrefix) || (windowPrefix)) {
				//turn off all prefixes, according to button priority
				opStatus = 1;
				sfPrefix = false;
				cfPrefix = false;
				fQPrefix = false;
				floatPrefix = false; 
				gtodotPrefix = false;
				overwriteX = true;
				stackLift = true;
			}
			else {
				//this section deals with recording instructions in program mode
				if ( programMode ) {
					String value = "D";
					if ( fClicked ) {
						value = "42  " + value;
					}
					else if ( gClicked ) {
						value = "43  " + value;
					}
					else if (gtoPrefix) {
						value = "22  "+ value;
					}
					else if (lblPrefix) {
						value = "43,22, " + value;
					}
					else if (gsbPrefix) {
						value = "21  " + value;
					}
					else if (stoPrefix) {
						if (dotEntered) {
							value = "44  ." + value;
						}
						else {
							value = "44  " + value;
						}
					}
					else if (rclPrefix) {
						if (dotEntered) {
							value = "45  ." + value;
						}
						else {
							value = "45  " + value;
						}
					}
					//turn off all prefixes, according to button priority
					fClicked = false; 
					gClicked = false; 
					stoPrefix = false; 
					rclPrefix = false;
					opStatus = insertInstruction(value);
				}
				//stores the number in the x register and deletes the D
				else if ((stoPrefix) && (!fClicked)) {
					//Store doesn't behave like most functions, so separating it
					opStatus = functionStoreDirect("D");
				}
				//sends a specified register's value of to the stack
				else if ((rclPrefix) && (!fClicked)) {
					//Rcl doesn't behave like most functions, so separating it
					opStatus = functionRecallDirect("D");
				}
				else if (lblPrefix) {
					opStatus = functionLabel();
				}
				else if (gsbPrefix) {
					opStatus = functionRunSub("43,22, D");
				}
				else if (gtoPrefix) {
					opStatus = functionGoToLabel("43,22, D");
				}
				else if (floatDisplayLength > -3) {
					fClicked = false; 
					gClicked = false;
				}
				else if (fClicked) {
					fClicked = false; 
					opStatus = functionRR(); 
				}
				else if (gClicked) {
					gClicked = false;
					opStatus = functionRRC(); 
				}
				else if (base == 16) {
					//this enters 0 thru F into display
					opStatus = functionHexEntry("D");
				}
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
	 * Works the same as buttonB, but f and g run RLn and RLCn.
	 */
	public void buttonE(){
		if ( ( calculatorON ) && ( !calcPause ) ) {
			//clear a pending error first
			if (opStatus != -1) {
				opStatus = -1;	
			}
			else if ((sfPrefix) || (cfPrefix) || (fQPrefix) || 
				(floatPrefix) || (gtodotPrefix) || (windowPrefix)) {
				//turn off all prefixes, according to button priority
				opStatus = 1;
				sfPrefix = false;
				cfPrefix = false;
				fQPrefix = false;
				floatPrefix = false; 
				gtodotPrefix = false;
				overwriteX = true;
				stackLift = true;
			}
			else {
				//this section deals with recording instructions in program mode
				if ( programMode ) {
					String value = "E";
					if ( fClicked ) {
						value = "42  " + value;
					}
					else if ( gClicked ) {
						value = "43  " + value;
					}
					else if (gtoPrefix) {
						value = "22  "+ value;
					}
					else if (lblPrefix) {
						value = "43,22, " + value;
					}
					else if (gsbPrefix) {
						value = "21  " + value;
					}
					else if (stoPrefix) {
						if (dotEntered) {
							value = "44  ." + value;
						}
						else {
							value = "44  " + value;
						}
					}
					else if (rclPrefix) {
						if (dotEntered) {
							value = "45  ." + value;
						}
						else {
							value = "45  " + value;
						}
					}
					//turn off all prefixes, according to button priority
					fClicked = false; 
					gClicked = false; 
					stoPrefix = false; 
					rclPrefix = false;
					opStatus = insertInstruction(value);
				}
				//stores the number in the x register and deletes the E
				else if ((stoPrefix) && (!fClicked)) {
					//Store doesn't behave like most functions, so separating it
					opStatus = functionStoreDirect("E");
				}
				//sends a specified register's value of to the stack
				else if ((rclPrefix) && (!fClicked)) {
					//Rcl doesn't behave like most functions, so separating it
					opStatus = functionRecallDirect("E");
				}
				else if (lblPrefix) {
					opStatus = functionLabel();
				}
				else if (gsbPrefix) {
					opStatus = functionRunSub("43,22, E");
				}
				else if (gtoPrefix) {
					opStatus = functionGoToLabel("43,22, E");
				}
				else if (floatDisplayLength > -3) {
					fClicked = false; 
					gClicked = false;
				}
				else if (fClicked) {
					fClicked = false; 
					opStatus = functionRLn(); 
				}
				else if (gClicked) {
					gClicked = false;
					opStatus = functionRLCn(); 
				}
				else if (base == 16) {
					//this enters 0 thru F into display
					opStatus = functionHexEntry("E");
				}
			}
		}
		stoPrefix = false;
		rclPrefix = false;
		gtoPrefix = false;
		lblPrefix = false;
		gsbPrefix = false;
		windowPrefix=false;
	}

	/**
	 * Works the same as buttonB, but f and g run RRn and RRCn.
	 */
	public void buttonF(){
		if ( ( calculatorON ) && ( !calcPause ) ) {
			//clear a pending error first
			if (opStatus != -1) {
				opStatus = -1;	
			}
			else if ((sfPrefix) || (cfPrefix) || (fQPrefix) || 
				(floatPrefix) || (gtodotPrefix) || (windowPrefix)) {
				//turn off all prefixes, according to button priority
				opStatus = 1;
				sfPrefix = false;
				cfPrefix = false;
				fQPrefix = false;
				floatPrefix = false; 
				gtodotPrefix = false;
				overwriteX = true;
				stackLift = true;
			}
			else {
				//this section deals with recording instructions in program mode
				if ( programMode ) {
					String value = "F";
					if ( fClicked ) {
						value = "42  " + value;
					}
					else if ( gClicked ) {
						value = "43  " + value;
					}
					else if (gtoPrefix) {
						value = "22  "+ value;
					}
					else if (lblPrefix) {
						value = "43,22, " + value;
					}
					else if (gsbPrefix) {
						value = "21  " + value;
					}
					else if (stoPrefix) {
						if (dotEntered) {
							value = "44  ." + value;
						}
						else {
							value = "44  " + value;
						}
					}
					else if (rclPrefix) {
						if (dotEntered) {
							value = "45  ." + value;
						}
						else {
							value = "45  " + value;
						}
					}
					//turn off all prefixes, according to button priority
					fClicked = false; 
					gClicked = false; 
					stoPrefix = false; 
					rclPrefix = false;
					opStatus = insertInstruction(value);
				}

				// stores the number in the x register and deletes the F
				else if ((stoPrefix) && (!fClicked)) {
					//Store doesn't behave like most functions, so separating it
					opStatus = functionStoreDirect("F");
				}
				
				//sends a specified register's value of to the stack
				else if ((rclPrefix) && (!fClicked)) {
					//Rcl doesn't behave like most functions, so separating it
					opStatus = functionRecallDirect("F");
				}
				else if (lblPrefix) {
					opStatus = functionLabel();
				}
				else if (gsbPrefix) {
					opStatus = functionRunSub("43,22, F");
				}
				else if (gtoPrefix) {
					opStatus = functionGoToLabel("43,22, F");
				}
				else if (floatDisplayLength > -3) {
					fClicked = false; 
					gClicked = false;
				}
				else if (fClicked) {
					fClicked = false; 
					opStatus = functionRRn(); 
				}
				else if (gClicked) {
					gClicked = false;
					opStatus = functionRRCn(); 
				}
				else if (base == 16) {
					//this enters 0 thru F into display
					opStatus = functionHexEntry("F");
				}
			}
		}
		stoPrefix = false;
		rclPrefix = false;
		gtoPrefix = false;
		lblPrefix = false;
		gsbPrefix = false;
		windowPrefix = false;
	}

	public void button7() {
		if ( ( calculatorON ) && ( !calcPause ) ) {
			//clear a pending error first
			if (opStatus != -1) {
				opStatus = -1;	
			}
			else if ((sfPrefix) || (cfPrefix) || (fQPrefix)) {
				//turn off all prefixes, according to button priority
				opStatus = 1;
				sfPrefix = false;
				cfPrefix = false;
				fQPrefix = false;
				overwriteX = true;
				stackLift = true;
			}
			else if(gtodotPrefix) {
				gtodotString += "7";
				if (gtodotString.length() >= 3) {
					// The address is taken only once three digits have been collected, so "007"
					// gives line 7; gtodotString must be empty when GTO . is first pressed, or
					// leftover digits would shift the line number.
					opStatus = functionGoToLine(Integer.parseInt(gtodotString));
					// Clearing the buffer here lets the next GTO . start with a fresh count of
					// three digits.
					gtodotString = "";
					gtodotPrefix = false;
				}
			}
			else {
				//this section deals with recording instructions in program mode
				if ( programMode ) {
					String value = "7";
					if (fClicked) {
							value = "42  " + value;
					}
					else if (gClicked) {
							value = "43  " + value;
					}
					else if (floatPrefix) {
						// A digit after f FLOAT is stored as "42,45, " plus the digit, so FLOAT 7
						// becomes "42,45, 7".
						value = "42,45, " + value;
					}
					else if (gtoPrefix) {
						value = "22  "+ value;
					}
					else if (lblPrefix) {
							value = "43,22, " + value;
					}
					else if (gsbPrefix) {
							value = "21  " + value;
					}
					else if (stoPrefix) {
						if (dotEntered) {
							value = "44  ." + value;
						}
						else {
							value = "44  " + value;
						}
					}
					else if (rclPrefix) {
						if (dotEntered) {
							value = "45  ." + value;
						}
						else {
							value = "45  " + value;
						}
					}
					else if (windowPrefix) {
						// Only the 7 key records a WINDOW step; the 8 key cancels WINDOW earlier,
						// in the prefix check above, and never gets here.
						value = "42,36, " + value;
					}
					//turn off all prefixes, according to button priority
					fClicked = false; 
					gClicked = false; 
					stoPrefix = false; 
					rclPrefix = false;
					floatPrefix = false; 
					opStatus = insertInstruction(value);
					}
					else if (floatPrefix) {
						opStatus = setFloatMode('7');
						floatPrefix = false;
					}
				//stores the number in the x register and deletes the 7
					else if ((stoPrefix) && (!fClicked)) {
						//Store doesn't behave like most functions, so separating it
						opStatus = functionStoreDirect("7");
					}
				//sends a specified register's value of to the stack
					else if ((rclPrefix) && (!fClicked)) {
						//Rcl doesn't behave like most functions, so separating it
						opStatus = functionRecallDirect("7");
					}
					else if (lblPrefix) {
						opStatus = functionLabel();
					}
					else if (gsbPrefix) {
						opStatus = functionRunSub("43,22, 7");
					}
					else if (gtoPrefix) {
						opStatus = functionGoToLabel("43,22, 7");
						}
					else if(windowPrefix) {
						opStatus = -1;
						overwriteX = true;
						stackLift = true;
					}
					else if (fClicked) {
						fClicked = false; 
						// The f and g shifts are used up even in float mode, but the bit functions
						// only run in an integer mode; in float mode the key press is simply
						// ignored.
						if (floatDisplayLength == -3)
							opStatus = functionMaskL();
					}
					else if (gClicked) {
						gClicked = false;
						if (floatDisplayLength == -3)
							opStatus = functionCountBits();
					}
				//digit entry when in a float mode
					else if (floatDisplayLength > -3) {
						opStatus = functionFloatEntry("7");
					}
					else if (base == 2) {
						//7 is not a binary digit, so it is ignored
					}
					else if (base == 8) {
						opStatus = functionOctEntry("7");
					}
					else if (base == 16) {
						//this enters 0 thru F into display
						opStatus = functionHexEntry("7");
					}
					else {
						opStatus = functionDecEntry("7");
					}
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
	 * Follows button7, except that 8 cancels a pending WINDOW and g 8 has a float version.
	 */
	public void button8() {
		if ( ( calculatorON ) && ( !calcPause ) ) {
			//clear a pending error first
			if (opStatus != -1) {
				opStatus = -1;	
			}
			else if ((sfPrefix) || (cfPrefix) || (fQPrefix) || (windowPrefix)) {
				//turn off all prefixes, according to button priority
				opStatus = 1;
				sfPrefix = false;
				cfPrefix = false;
				fQPrefix = false;
				overwriteX = true;
				stackLift = true;
			}
			else if(gtodotPrefix) {
				gtodotString += "8";
				if (gtodotString.length() >= 3) {
					opStatus = functionGoToLine(Integer.parseInt(gtodotString));
					gtodotString = "";
					gtodotPrefix = false;
				}
			}
			else {
				//this section deals with recording instructions in program mode
				if ( programMode ) {
					String value = "8";
					if (fClicked) {
							value = "42  " + value;
					}
					else if (gClicked) {
							value = "43  " + value;
					}
					else if (floatPrefix) {
							value = "42,45, " + value;
					}
					else if (gtoPrefix) {
						value = "22  "+ value;
					}
					else if (lblPrefix) {
							value = "43,22, " + value;
					}
					else if (gsbPrefix) {
							value = "21  " + value;
					}
					else if (stoPrefix) {
						if (dotEntered) {
							value = "44  ." + value;
						}
						else {
							value = "44  " + value;
						}
					}
					else if (rclPrefix) {
						if (dotEntered) {
							value = "45  ." + value;
						}
						else {
							value = "45  " + value;
						}
					}
					//turn off all prefixes, according to button priority
					fClicked = false; 
					gClicked = false; 
					stoPrefix = false; 
					rclPrefix = false;
					floatPrefix = false; 
					opStatus = insertInstruction(value);
					}
					else if (floatPrefix) {
						opStatus = setFloatMode('8');
						floatPrefix = false;
					}
					else if ((stoPrefix) && (!fClicked)) {
						//Store doesn't behave like most functions, so separating it
						opStatus = functionStoreDirect("8");
					}
					else if ((rclPrefix) && (!fClicked)) {
						//Rcl doesn't behave like most functions, so separating it
						opStatus = functionRecallDirect("8");
					}
					else if (lblPrefix) {
						opStatus = functionLabel();
					}
					else if (gsbPrefix) {
						opStatus = functionRunSub("43,22, 8");
					}
					else if (gtoPrefix) {
						opStatus = functionGoToLabel("43,22, 8");
					}
					else if (fClicked) {
						fClicked = false; 
						if (floatDisplayLength == -3)
							opStatus = functionMaskR();
					}
					else if (gClicked) {
						gClicked = false;
						// ABS picks the integer or the float version from floatDisplayLength, so g
						// 8 works in both modes.
						if (floatDisplayLength == -3)
							opStatus = functionABS();
						else
							opStatus = functionFloatABS();
					}
				//digit entry when in a float mode
					else if (floatDisplayLength > -3) {
						opStatus = functionFloatEntry("8");
					}
					else if ((base == 2) || (base == 8)) {
							//8 is not a binary or octal digit, so it is ignored
					}
					else if (base == 16) {
						//this enters 0 thru F into display
						opStatus = functionHexEntry("8");
					}
					else {
						opStatus = functionDecEntry("8");
					}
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
