import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Date;

public class hp16cCalc extends Thread implements Runnable {

	// Current status of Calculator ON/OFF
	private boolean calculatorON;
	// Pending operation status
	private int opStatus;
	// registers X, Y, Z, T and Last X in the format used internally
	private String regX;
	private String regY;
	private String regZ;
	private String regT;
	private String regLastX;
	// Register I
	private String regI;
	// Base
	private int base;
	// Word size
	private int regSize;
	// Negative Mode (unsigned, 1's or 2's complement)
	private int negMode;
	// Status of flags
	private int flagC;
	private int flagG;
	private int flag0;
	private int flag1;
	private int flag2;
	private int flag3;
	// If 0..9, then float format with that many digits.
	// If -1, then scientific notation
	// If -3, then integer number.
	private int floatDisplayLength;
	// Field for entering contents of x (needed since entered values can be
	// in any base).
	private String floatNumEntry;
	// EEX entry mode and the exponent entered in it
	private boolean floatEEXMode;
	private String floatEEXExp;
	private boolean overwriteX;
	// When true, the stack lifts
	private boolean stackLift;
	//FClick switch
	private boolean fClicked;
	//GClick Switch
	private boolean gClicked;
	// True when floating number being entered
	private boolean floatPrefix;
	// True if STO prefix active
	private boolean stoPrefix;
	// True if RCL prefix active
	private boolean rclPrefix;
	// True if a decimal point has been entered.
	private boolean dotEntered;
	// True if SF needs to be activated
	private boolean sfPrefix;
	// True if CF needs to be activated
	private boolean cfPrefix;
	// True if FQ needs to be activated
	private boolean fQPrefix;
	// True if LBL needs to be activated
	private boolean lblPrefix;
	// True if GSB needs to be activated
	private boolean gsbPrefix;
	// True if GTO needs to be activated
	private boolean gtoPrefix;
	// True if GTO with "." prefix needs to be activated
	private boolean gtodotPrefix;
	// String to hold the GTO "." entry
	private String gtodotString;
	// True if window instruction prefix needs to be handled
	private boolean windowPrefix;
	// Program mode flag
	private boolean programMode;
	// True if executing program instructions
	private boolean executingMode;
	//Number of instructions in the program;
	private int numOfInstructions;
	//Memory register contents
	private String memRegisters;
	//Program instructions
	private String[] programList;
	//Holds the current instruction being executed
	private int currentInstruction;
	//Holds the instructions indexes to return to after a GSB instruction
	private int[] returnStack;
	private boolean calcPause;
	//Display as human instruction
	private boolean humanInst;

	/**
	 * Serializes all persistent fields into one state object; any exception, including an I/O
	 * failure, yields false instead of propagating. Prefix and mode flags are not saved, since the
	 * load methods reset them.
	 */
	public boolean saveState(File savefile) {
		try{
			hp16cState calcstate = new hp16cState(calculatorON, opStatus,
				regX, regY, regZ, regT, regLastX, regI,
				base, regSize, negMode, flagC, flagG, flag0, flag1, flag2, flag3,
				floatDisplayLength, floatNumEntry, floatEEXMode, floatEEXExp,
				overwriteX, stackLift, numOfInstructions, memRegisters,
				programList, currentInstruction, returnStack, humanInst);
			ObjectOutputStream stateSaved =
				new ObjectOutputStream(new FileOutputStream(savefile));
			stateSaved.writeObject(calcstate);
			stateSaved.close();
			return true;
		}catch(Exception e){
			return false;
		}
	}

	private static ObjectInputStream openStateStream(File loadfile) throws IOException {
		ObjectInputStream stateStream =
			new ObjectInputStream(new FileInputStream(loadfile));
		// The filter admits only the state class, strings, boxed numbers and booleans; every other
		// class in the stream, including arrays not listed here, is rejected by the trailing !*
		// and readObject then throws.
		stateStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
			hp16cState.class.getName() + ";java.lang.String;java.lang.Number;"
			+ "java.lang.Integer;java.lang.Boolean;!*"));
		return stateStream;
	}

	/**
	 * Restores both registers and program. Any failure returns false, but fields assigned before
	 * the failure stay changed.
	 */
	public boolean loadState(File loadfile) {
		try{
			ObjectInputStream stateToLoad = openStateStream(loadfile);
			hp16cState calcstate = (hp16cState) stateToLoad.readObject();
			stateToLoad.close();
			//Copy relevant fields
			calculatorON = calcstate.calculatorON;
			opStatus = calcstate.opStatus;
			regX = calcstate.regX;
			regY = calcstate.regY;
			regZ = calcstate.regZ;
			regT = calcstate.regT;
			regLastX = calcstate.regLastX;
			regI = calcstate.regI;
			base = calcstate.base;
			regSize = calcstate.regSize;
			negMode = calcstate.negMode;
			flagC = calcstate.flagC;
			flagG = calcstate.flagG;
			flag0 = calcstate.flag0;
			flag1 = calcstate.flag1;
			flag2 = calcstate.flag2;
			flag3 = calcstate.flag3;
			floatDisplayLength = calcstate.floatDisplayLength;
			floatNumEntry = calcstate.floatNumEntry;
			floatEEXMode = calcstate.floatEEXMode;
			floatEEXExp = calcstate.floatEEXExp;
			overwriteX = calcstate.overwriteX;
			stackLift = calcstate.stackLift;
			numOfInstructions = calcstate.numOfInstructions;
			memRegisters = calcstate.memRegisters;
			// Copies element by element into the existing array rather than replacing the
			// reference; a saved list shorter than 204 entries throws and the load returns false
			// after some fields have already been overwritten.
			for(int n=0; n<204; n++){
				programList[n] = calcstate.programList[n];
			}
			currentInstruction = calcstate.currentInstruction;
			// The return stack holds exactly five entries; a shorter saved array throws here after
			// earlier fields were already copied.
			for(int n=0; n<5; n++){
				returnStack[n] = calcstate.returnStack[n];
			}
			humanInst = calcstate.humanInst;
			//reset pointers
			fClicked = false;
			gClicked = false;
			floatPrefix = false;
			stoPrefix = false;
			rclPrefix = false;
			dotEntered = false;
			sfPrefix = false;
			cfPrefix = false;
			fQPrefix = false;
			lblPrefix = false;
			gsbPrefix = false;
			gtoPrefix = false;
			gtodotPrefix = false;
			gtodotString = "";
			windowPrefix = false;
			programMode = false;
			executingMode = false;
			calcPause = false;

			return true;
		}catch(Exception e){
			return false;
		}
	}

	/**
	 * Loads the register side only; numOfInstructions and the program list stay as they are, so
	 * the program area in memory is sized by the current program.
	 */
	public boolean loadStateRegOnly(File loadfile) {
		try{
			ObjectInputStream stateToLoad = openStateStream(loadfile);
			hp16cState calcstate = (hp16cState) stateToLoad.readObject();
			stateToLoad.close();
			//Copy relevant fields (ignore program info)
			calculatorON = calcstate.calculatorON;
			opStatus = calcstate.opStatus;
			regX = calcstate.regX;
			regY = calcstate.regY;
			regZ = calcstate.regZ;
			regT = calcstate.regT;
			regLastX = calcstate.regLastX;
			regI = calcstate.regI;
			base = calcstate.base;
			regSize = calcstate.regSize;
			negMode = calcstate.negMode;
			flagC = calcstate.flagC;
			flagG = calcstate.flagG;
			flag0 = calcstate.flag0;
			flag1 = calcstate.flag1;
			flag2 = calcstate.flag2;
			flag3 = calcstate.flag3;
			floatDisplayLength = calcstate.floatDisplayLength;
			floatNumEntry = calcstate.floatNumEntry;
			floatEEXMode = calcstate.floatEEXMode;
			floatEEXExp = calcstate.floatEEXExp;
			overwriteX = calcstate.overwriteX;
			stackLift = calcstate.stackLift;
			memRegisters = calcstate.memRegisters;
			//Clear memory registers contents of program area
			memRegisters = memRegisters.substring(0, 406-2*numOfInstructions) +
				"0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000"
				.substring(406-2*numOfInstructions);
			humanInst = calcstate.humanInst;
			//reset pointers
			fClicked = false;
			gClicked = false;
			floatPrefix = false;
			stoPrefix = false;
			rclPrefix = false;
			dotEntered = false;
			sfPrefix = false;
			cfPrefix = false;
			fQPrefix = false;
			lblPrefix = false;
			gsbPrefix = false;
			gtoPrefix = false;
			gtodotPrefix = false;
			gtodotString = "";
			windowPrefix = false;
			programMode = false;
			executingMode = false;
			calcPause = false;

			return true;
		}catch(Exception e){
			return false;
		}
	}

	/**
	 * Loads program data only; registers and modes keep their current values.
	 */
	public boolean loadStateProgOnly(File loadfile) {
		try{
			ObjectInputStream stateToLoad = openStateStream(loadfile);
			hp16cState calcstate = (hp16cState) stateToLoad.readObject();
			stateToLoad.close();
			//Copy relevant fields (program info only)
			numOfInstructions = calcstate.numOfInstructions;
			for(int n=0; n<204; n++){
				programList[n] = calcstate.programList[n];
			}
			currentInstruction = calcstate.currentInstruction;
			for(int n=0; n<5; n++){
				returnStack[n] = calcstate.returnStack[n];
			}
			//Clear memory registers contents of program area
			memRegisters = memRegisters.substring(0, 406-2*numOfInstructions) +
				"0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000"
				.substring(406-2*numOfInstructions);
			//reset pointers
			fClicked = false;
			gClicked = false;
			floatPrefix = false;
			stoPrefix = false;
			rclPrefix = false;
			dotEntered = false;
			sfPrefix = false;
			cfPrefix = false;
			fQPrefix = false;
			lblPrefix = false;
			gsbPrefix = false;
			gtoPrefix = false;
			gtodotPrefix = false;
			gtodotString = "";
			windowPrefix = false;
			programMode = false;
			executingMode = false;
			calcPause = false;

			return true;
		}catch(Exception e){
			return false;
		}
	}

	public boolean exportStateTxt(File savefile) {
		int maxRowLength;
		String blanks;
		try{
			//prepare for file output
			PrintWriter calcstate = new PrintWriter(
				new FileOutputStream(savefile), true);
			//Calc info
			calcstate.println("HP16c Calc State (www.calc-emulator.example)");
			calcstate.println("File created on: "
				+ (new Date(System.currentTimeMillis())).toString());
			calcstate.println();
			calcstate.print("Power: ");
			if(calculatorON)
				calcstate.println("ON");
			else
				calcstate.println("OFF");
			calcstate.println("Reg Size: " + regSize);
			calcstate.print("Neg Mode: ");
			if(negMode == 0)
				calcstate.println("Unsigned");
			else if(negMode == 1)
				calcstate.println("1's Complement");
			else
				calcstate.println("2's Complement");
			calcstate.print("Base: ");
			//Base is stored as value, not as constant
			if(base == 16)
				calcstate.println("HEX");
			else if(base == 10)
				calcstate.println("DEC");
			else if(base == 8)
				calcstate.println("OCT");
			else
				calcstate.println("BIN");
			//Float Mode
			if(floatDisplayLength == -3)
				calcstate.println("Integer Mode");
			else if(floatDisplayLength == -1)
				calcstate.println("Floating Point Mode: Scientific Notation");
			else
				calcstate.println("Floating Point Mode: " + floatDisplayLength +
					" digits to the left of decimal point");
			calcstate.println();
			calcstate.println("Calc Display: " + getDisplayString() +
				getBaseLabel());
			calcstate.println("Flag0: " + flag0);
			calcstate.println("Flag1: " + flag1);
			calcstate.println("Flag2: " + flag2);
			calcstate.println("Flag3: " + flag3);
			calcstate.println("FlagC: " + flagC);
			calcstate.println("FlagG: " + flagG);
			calcstate.println();
			//Register and instruction info
			maxRowLength = getMaxMemoryStringLength();
			blanks = "";
			calcstate.println("Register Stack");
			//Reg T
			blanks = getDisplayRegTString();
			while(blanks.length() < maxRowLength)
				blanks = " " + blanks;
			calcstate.println("Reg T: " + blanks);
			//Reg Z
			blanks = getDisplayRegZString();
			while(blanks.length() < maxRowLength)
				blanks = " " + blanks;
			calcstate.println("Reg Z: " + blanks);
			//Reg Y
			blanks = getDisplayRegYString();
			while(blanks.length() < maxRowLength)
				blanks = " " + blanks;
			calcstate.println("Reg Y: " + blanks);
			//Reg X
			blanks = getDisplayRegXString();
			while(blanks.length() < maxRowLength)
				blanks = " " + blanks;
			calcstate.println("Reg X: " + blanks);
			//Reg Last X
			blanks = getDisplayRegLastXString();
			while(blanks.length() < maxRowLength)
				blanks = " " + blanks;
			calcstate.println("LastX: " + blanks);
			//Reg I
			blanks = getDisplayRegIString();
			while(blanks.length() < maxRowLength)
				blanks = " " + blanks;
			calcstate.println("Reg I: " + blanks);
			calcstate.println();
			calcstate.println("# Of Programmed Instructions: " + numOfInstructions);
			calcstate.println("Current Instruction: " + currentInstruction);
			calcstate.println("Return Stack:");
			// Prints the return stack from the top entry down, skipping zero entries, but always
			// prints entry 0 so the section is never empty.
			for(int n=4; n>=0; n--) {
				if ((n==0) || (returnStack[n] != 0)) {
					calcstate.println(returnStack[n]);
				}
			}
			calcstate.println();
			calcstate.println("Instruction List: Num - Function Name - Row/Column Format");
			calcstate.println(getExportProgramContents());
			calcstate.println();
			calcstate.println("Memory Contents:");
			calcstate.print(getExportMemoryContents());
			calcstate.flush();
			calcstate.close();
			return true;
		}catch(Exception e){
			return false;
		}
	}

	private String getExportProgramContents() {
		String exportRegisters;
		String currentNum;
		String instName;
		String progNum;

		exportRegisters = "";
		//Empty program
		if(numOfInstructions == 0)
			return "000 - ";
		//Format each instruction
		for(int i=1; i<=numOfInstructions; i++){
			// Pads the step number to three digits, e.g. 7 becomes 007 and 42 becomes 042.
			currentNum = Integer.toString(i);
			if(currentNum.length() == 1)
				currentNum = "00" + currentNum;
			else if(currentNum.length() == 2)
				currentNum = "0" + currentNum;
			progNum = "";
			//Function name
			instName = (hp16cStatic.convertInstructName(programList[i])).trim();
			//Append
			exportRegisters = exportRegisters + currentNum + "  -\t" + instName + "\t-  " +
				(programList[i]).trim();
			if(i<numOfInstructions)
				exportRegisters = exportRegisters + "\r\n";
		}
		return exportRegisters;
	}

	private int getMaxMemoryStringLength() {
		String longestNumber;
		//No padding needed in float mode
		if(floatDisplayLength > -3)
			return 0;
		longestNumber = "1";
		// In signed decimal the widest value is taken as 1 followed by zeros, e.g. 1000 for a
		// 4-bit word; in every other case it is all ones, e.g. 1111.
		if(((negMode == 1) || (negMode == 2)) && (base == 10)) {
			while(longestNumber.length() < regSize)
				longestNumber = longestNumber + "0";
		} else {
			while(longestNumber.length() < regSize)
				longestNumber = longestNumber + "1";
		}
		return getDisplayMemString(longestNumber).length();
	}

	private String getExportMemoryContents() {
		String exportRegisters;
		String currentNum;
		String hexNum;
		String currentReg;
		String blanks;
		String nextNibble;
		int maxRowLength;
		int availableRegs;

		maxRowLength = getMaxMemoryStringLength();
		exportRegisters = "";
		availableRegs = memRegAvailable();
		for(int i=0; i<availableRegs; i++){
			//One line for each memory register
			//Register number
			if(i>=100)
				exportRegisters = exportRegisters + i + " - ";
			else if(i>=10)
				exportRegisters = exportRegisters + "0" + i + " - ";
			else
				exportRegisters = exportRegisters + "00" + i + " - ";
			// Each register occupies memRegSize() hex digits, laid out one after another.
			currentReg = memRegisters.substring(i*memRegSize(), i*memRegSize()+memRegSize());
			//Convert to binary sequence
			hexNum = "";
			// Hex digits are expanded to four bits each and prepended, so the first hex character
			// of the register ends up as the lowest bits.
			for(int j=0; j < currentReg.length(); j++) {
				nextNibble = Integer.toString(Integer.parseInt(
					currentReg.substring(j, j+1),16), 2);
				//leading zeros are not produced
				while(nextNibble.length() < 4)
					nextNibble = "0" + nextNibble;
				hexNum = nextNibble + hexNum;
			}
			// Drops bits above the word size, e.g. a 12-bit result cut to the low 8 bits when
			// regSize is 8.
			if(hexNum.length() > regSize)
				hexNum = hexNum.substring((hexNum.length() - regSize));
			//Clear leading zeros (as in Calc)
			while((hexNum.charAt(0) == '0') && (hexNum.length() > 1)) {
				hexNum = hexNum.substring(1);
			}
			//float mode and not a floating point number
			if(floatDisplayLength > -3 && !hp16cStatic.isFloatFormat(hexNum)) {
				exportRegisters = exportRegisters + "NOT FLOAT FORMAT" + "\r\n";
			}else{
				//convert to appropriate base
				currentNum = getDisplayMemString(hexNum);
				//add blanks to each line (same number of characters)
				blanks = "";
				while(blanks.length() + currentNum.length() < maxRowLength)
					blanks = " " + blanks;
				exportRegisters = exportRegisters + blanks + currentNum + "\r\n";
			}
		}
		return exportRegisters;
	}

	private String getDisplayMemString(String memoryInternalFormat) {
		BigDecimal convertedNum;
		String displayNumber;
		String numberStored;
		String mantissaStored;
		String signString;
		int exponentStored;
		int digits;
		int partitionPosition;
		String auxNum;

		if(floatDisplayLength > -3){
			numberStored = memoryInternalFormat;
			signString = "";
			displayNumber = "";
			auxNum = hp16cStatic.convertHex(memoryInternalFormat);
			// The float layout is 14 decimal digits: a sign digit (9 meaning negative), ten
			// mantissa digits, and a three-digit exponent.
			while(auxNum.length() < 14)
				auxNum = "0" + auxNum;
			if(auxNum.charAt(0) == '9')
				signString = "-";
			mantissaStored = auxNum.substring(1, 11);
			exponentStored = Integer.parseInt(auxNum.substring(11));
			//complement
			if(exponentStored > 900)
				exponentStored = (exponentStored) - 1000;
			//Scientific notation mantissa (digit . decimal) exponent
			if(Math.abs(exponentStored) >= 10 && !((exponentStored==-10) && (mantissaStored.charAt(0) >= '5'))
					|| (floatDisplayLength < 0)){
				//Display first digit
				displayNumber = signString + (mantissaStored.substring(0,1))
					+ "." + (mantissaStored.substring(1,7));
				//sign of exponent
				if(exponentStored < 0 )
					displayNumber = displayNumber + " -";
				else
					displayNumber = displayNumber + "   ";
				//Exponent
				if(Math.abs(exponentStored) < 10)
					displayNumber = displayNumber + "0";
				displayNumber = displayNumber + Integer.toString(
					Math.abs(exponentStored));
			}else{
				if(exponentStored >= 0) {
					/* Positive exponent */
					displayNumber = signString +
						mantissaStored.substring(0,exponentStored+1) + "." +
						mantissaStored.substring(exponentStored + 1);
					convertedNum = (new BigDecimal(displayNumber)).setScale(
						floatDisplayLength, BigDecimal.ROUND_HALF_UP);
					displayNumber = convertedNum.toString();
					//keep the decimal point when no decimals are shown
					if(floatDisplayLength == 0)
						displayNumber = displayNumber + ".";
					//zero with many decimals would be printed in E notation
					if((floatDisplayLength > 6) &&
							(convertedNum.compareTo(new BigDecimal("0")) == 0)) {
						if(floatDisplayLength == 7)
							displayNumber = "0.0000000";
						else if(floatDisplayLength == 8)
							displayNumber = "0.00000000";
						else if(floatDisplayLength == 9)
							displayNumber = "0.000000000";
					}
				}else{
					/* Negative exponent */
					auxNum = signString + "0.";
					for(int i=-1; i>exponentStored; i--){
						auxNum = auxNum + "0";
					}
					auxNum = auxNum + mantissaStored;
					// If the leading nonzero digit falls inside the selected number of decimals,
					// rounding uses that count; otherwise it rounds at the first significant
					// position, one place earlier when that digit is 5 or more.
					if(Math.abs(exponentStored) <= floatDisplayLength){
						digits = floatDisplayLength;
					}else{
						if(auxNum.charAt(auxNum.indexOf(".") +
								Math.abs(exponentStored)) >= '5')
							digits = Math.abs(exponentStored)-1;
						else
							digits = Math.abs(exponentStored);
					}
					convertedNum = (new BigDecimal(auxNum)).setScale(
						digits, BigDecimal.ROUND_HALF_UP);
					displayNumber = convertedNum.toString();
					//BigDecimal used E notation, rewrite as plain decimal
					if(displayNumber.indexOf("E") > 0){
						partitionPosition = displayNumber.indexOf("E");
						exponentStored = Integer.parseInt(
							displayNumber.substring(partitionPosition+1));
						if(displayNumber.charAt(0) == '-') {
							mantissaStored = (displayNumber.substring(1,
								partitionPosition));
							signString = "-0.";
						} else {
							mantissaStored = (displayNumber.substring(0,
								partitionPosition));
							signString = "0.";
						}
						partitionPosition = mantissaStored.indexOf(".");
						if((partitionPosition >= 0) &&
							(partitionPosition + 1 < mantissaStored.length()))
							mantissaStored = mantissaStored.substring(0,
								partitionPosition) + mantissaStored.substring(
								partitionPosition + 1);
						else if (partitionPosition >= 0) {
							mantissaStored = mantissaStored.substring(0,
								partitionPosition);
						}
						/* Negative exponent */
						for(int i=-1; i>exponentStored; i--){
							signString = signString + "0";
						}
						displayNumber = signString + mantissaStored;
					}
				}
				//discard extra digits
				digits = 0;
				for(int j=0; j<displayNumber.length(); j++) {
					if((displayNumber.charAt(j) >= '0') &&
							(displayNumber.charAt(j) <= '9'))
						digits++;
				}
				// The display holds ten digits, so extra digits are cut from the right end.
				if(digits > 10){
					displayNumber = displayNumber.substring(0, displayNumber.length()
						+ 10-digits);
				}

				//Fixed point: count trailing blanks to add
				digits = 0;
				if((displayNumber.indexOf(".") >= 0) &&
						(displayNumber.charAt(0) == '-')){
					// "-0.000000000000001"
					//length includes sign and decimal point
					digits = ((12)-displayNumber.length()) * 2;
				}
				else if((displayNumber.indexOf(".") >= 0)){
					// 0.000000000000001"
					//length includes decimal point
					digits = ((11)-displayNumber.length()) * 2;
				}
				else if((displayNumber.charAt(0) == '-')){
					// "-0000000000"
					//length includes negative sign
					digits = ((11)-displayNumber.length()) * 2;
					digits++;
				}
				else{
					// "9999999999"
					digits = ((10)-displayNumber.length()) * 2;
					digits++;
				}
				//Add group separators
				//Count location of decimal point
				partitionPosition = displayNumber.indexOf(".");
				if(partitionPosition < 0)
					partitionPosition = displayNumber.length();
				//xxx,xxx,xxx,xxx.000
				for(partitionPosition = partitionPosition-3;
						(partitionPosition > 0) && (displayNumber.charAt(
							partitionPosition-1) != '-');
						partitionPosition = partitionPosition-3) {
					//Add separator
					displayNumber = displayNumber.substring(0, partitionPosition) +
						"," + displayNumber.substring(partitionPosition);
				}
				//add blanks
				while(digits > 0){
					displayNumber = displayNumber + " ";
					digits = digits - 1;
				}
			}

		}else{
			auxNum = "";
			//Convert to appropriate base
			if(base == 16){
				//hexadecimal
				numberStored = hp16cStatic.convertHex(memoryInternalFormat);
				//add leading 0s if fixed format required
				if(flag3 == 1){
					//Digits = # bits / # bits per digit
					while((numberStored.length() * 4) < regSize) {
						numberStored = "0" + numberStored;
					}
				}
			}else if(base == 8){
				//octal
				numberStored = hp16cStatic.convertOct(memoryInternalFormat);
				//add leading 0s if fixed format required
				if(flag3 == 1){
					//Digits = # bits / # bits per digit
					while((numberStored.length() * 3) < regSize) {
						numberStored = "0" + numberStored;
					}
				}
			}else if(base == 10){
				//decimal
				if(negMode == 0) {
					//unsigned
					numberStored = hp16cStatic.convertUnsignedDec(
						memoryInternalFormat, regSize);
				} else if (negMode == 1) {
					//1's complement
					numberStored = hp16cStatic.convert1CompDec(
						memoryInternalFormat, regSize);
				}else{
					//2's complement
					numberStored = hp16cStatic.convert2CompDec(
						memoryInternalFormat, regSize);
				}
			}else{
				//binary
				numberStored = memoryInternalFormat;
				//add leading 0s if fixed format required
				if(flag3 == 1){
					while(numberStored.length() < regSize) {
						numberStored = "0" + numberStored;
					}
				}
			}
			//Separators
			while(numberStored.length() > 8){
				auxNum = numberStored.substring(numberStored.length()-8) + " "
					+ auxNum;
				numberStored = numberStored.substring(0,
					numberStored.length()-8);
			}
			displayNumber = numberStored + " " + auxNum;
		}
		return displayNumber;
	}

	public void toggleHumanIns() {
		humanInst = !(humanInst);
	}

}
/* end of hp16cCalc */
