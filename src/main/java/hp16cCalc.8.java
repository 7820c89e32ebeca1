import java.math.BigDecimal;
import java.math.BigInteger;

public class hp16cCalc extends Thread implements Runnable {

	// Register variables
	private String regX, regY, regZ, regT, regLastX;
	/**
	 * Radix that integer entry, backspace and digit limits work in; registers themselves always
	 * hold binary strings whatever this is.
	 */
	private int base; // The currently active base
	/**
	 * Word size in bits; entry, shifts and rotates cap or pad regX to this many binary digits, and
	 * float mode forces it to 56.
	 */
	private int regSize;
	private int negMode; // 0 = unsigned mode
	
	// Flags
	private int flagC; // applies to carry / link and shift / rotate
	private int flagG; // set when a floating point result is out of range
	
	// Float mode status
	private int floatDisplayLength; // -3 in integer mode, else the number of digits shown
	
	// Float mode entry registers
	private String floatNumEntry; 
	private boolean floatEEXMode;
	private String floatEEXExp;
	
	
	// Control variables
	private boolean overwriteX; // for controlling what happens when numbers are entered at the calculator
	private boolean stackLift;  // for controlling the stack when numbers are entered at the calculator

	/**
	 * Splits regX into a 32-bit style mantissa (regY) and power-of-two exponent (regX); T drops
	 * the old T, like a lift of the stack.
	 */
	private void floatToIntMode() {
		// Converts regX from floating point to a mantissa in regY and an exponent in regX
		
		int exp = -31;
		BigDecimal bigdecbin = new BigDecimal("0");
		BigDecimal r2 = new BigDecimal("2");
		BigDecimal r1 = new BigDecimal("1");
		
		regT = regZ;
		regZ = regY;
		overwriteX = true;
		stackLift = true;
		
		// regX needs to be converted to scientific notation (for example 
		//  1 x 2^7).
		// 1 is the mantissa and 7 the exponent
		
		bigdecbin = hp16cStatic.ConvertBinaryToBigDec(regX);
		
		// Zero cannot be normalised into [1,2) and the loop below would never end, so it is
		// handled apart.
		if (bigdecbin.equals(bigdecbin.ZERO)) {
			regX = "0";
			regY = "0";
		} else {
			boolean negmantissa = false;
			BigDecimal fracmantissa;
			if (bigdecbin.compareTo(bigdecbin.ZERO) < 0) {negmantissa = true;}
			fracmantissa = bigdecbin.abs();
			
			// Scale fracmantissa so that 1 <= mantissa < 2
			while (!((fracmantissa.compareTo(r1) >= 0) && (fracmantissa.compareTo(r2) < 0))) {
				if (fracmantissa.compareTo(r1) < 0) {
					fracmantissa = fracmantissa.multiply(r2);
					exp = exp - 1;
				} else {
					// Division needs an explicit scale, or a non-terminating quotient would throw;
					// 111 places keeps halving exact enough for any in-range value.
					fracmantissa = fracmantissa.divide(r2, 111, BigDecimal.ROUND_HALF_UP);
					exp = exp + 1;
				} 
			}
			// Scale fracmantissa by 2^31 to get an integer mantissa

			BigInteger bigMultiplier = new BigInteger("2");
			BigDecimal bdMultiplier = new BigDecimal(bigMultiplier.pow(31));
			BigDecimal mantissa = fracmantissa.multiply(bdMultiplier).setScale(0, BigDecimal.ROUND_HALF_UP);
			if (negmantissa) {mantissa = mantissa.negate();} //reintroduce negative back to mantissa 
			// Unsigned mode cannot hold negatives, so signs are dropped from both parts, which
			// loses the sign of the value and of a small exponent.
			if (negMode == 0) {
				mantissa = mantissa.abs(); // change to get integer absolute value when in unsigned mode
				exp = Math.abs(exp); // change to get integer absolute value when in unsigned mode
			}
			regY = hp16cStatic.convertDecToBin(mantissa.toString(),regSize,negMode);
			regX = hp16cStatic.convertDecToBin(Integer.toString(exp),regSize,negMode);
		}
		
		return;
	}
	
	/**
	 * sig must be a digit character; the int mode check converts Y/X into a float before the
	 * display length stops being -3.
	 */
	private int setFloatMode(char sig) {
		// Set float mode to display sig characters of precision
		if (floatDisplayLength == -3) {
			intToFloatMode();
		}
		floatDisplayLength = Character.getNumericValue(sig);
		overwriteX = true;
		stackLift = true;
		return -1;
	}
	
	/**
	 * Inverse of floatToIntMode: regX = regY * 2^regX, with the exponent clamped to -393..333 so
	 * pow stays bounded.
	 */
	private void intToFloatMode() {
		// Converts regY and regX to a floating point number in regX
		BigDecimal bdregX = new BigDecimal(ConvertBinaryToBigInt(regX));
		BigDecimal bdregY = new BigDecimal(ConvertBinaryToBigInt(regY));
		int exponent;
		
		BigDecimal maxexp = new BigDecimal("333");
		BigDecimal minexp = new BigDecimal("-393");
		if (bdregX.compareTo(maxexp) >= 0) {
			exponent = 333;
		} else if (bdregX.compareTo(minexp) <= 0) {
			exponent = -393;
		} else {
			exponent = bdregX.intValue();
		}
		
		BigInteger bigTwo = new BigInteger("2");
		BigDecimal result;
		if (exponent >= 0) {
			result = bdregY.multiply(new BigDecimal(bigTwo.pow(exponent)));
		} else {
			// A negative exponent becomes a division by 2^-exponent at 111 decimal places, half-up
			// rounded.
			result = bdregY.divide(new BigDecimal(bigTwo.pow(-exponent)), 111, BigDecimal.ROUND_HALF_UP);
		}
		
		// Set flag G when the result is out of range
		BigInteger maxsig = new BigInteger("9999999999");
		BigInteger bigWidth = new BigInteger("10");
		bigWidth = bigWidth.pow(90);
		BigDecimal bdMaxint = new BigDecimal(maxsig).multiply(new BigDecimal(bigWidth));
		BigDecimal bdMinint = bdMaxint.negate();	
		// Flag G is set when |result| exceeds 9999999999e90, the same bound used during float
		// entry.
		if ((result.compareTo(bdMaxint) > 0) || (result.compareTo(bdMinint) < 0)) {
			// Out of range
			flagG = 1;
		} else {
			flagG = 0;
		}
		// Entering float mode fixes 56 bits and clears the rest of the stack and LastX.
		regSize = 56;
		regX = hp16cStatic.ConvertBigDecToBinary(result);
		regY = "0";
		regZ = "0";
		regT = "0";
		regLastX = "0";
		
		overwriteX = true;
		stackLift = true;
		return;
	}
	
	private int functionRollDown() {
		// Process R-down key
		String tmpString;
		
		tmpString = regX;
		regX = regY;
		regY = regZ;
		regZ = regT;
		regT = tmpString;
		
		overwriteX = true;
		stackLift = true;
		return -1;
	}
	
	private int functionRollUp() {
		// Process R-up key
		String tmpString;
		
		tmpString = regT;
		regT = regZ;
		regZ = regY;
		regY = regX;
		regX = tmpString;
		
		overwriteX = true;
		stackLift = true;
		return -1;
	}
	
	/**
	 * ENTER copies X into Y and disables stack lift so the next digit overwrites X instead of
	 * pushing again.
	 */
	private int functionEnter() {
		// Process ENTER key 
		regT = regZ;
		regZ = regY;
		regY = regX;
		
		overwriteX = true;
		stackLift = false;
		return -1;
	}	
	
	private int functionLastX() {
		regT = regZ;
		regZ = regY;
		regY = regX;
		regX = regLastX;
		
		overwriteX = true;
		stackLift = true;
		return -1;
	}
	
	private int functionXexchangeY() {
		// Swaps regX and regY
		String tempregX;
		
		tempregX = regX;
		regX = regY;
		regY = tempregX;
		
		overwriteX = true;
		stackLift = true;
		return -1;
	}
	
	/**
	 * Appends one bit when continuing entry; digits beyond regSize bits are silently ignored.
	 */
	private int functionBinEntry(String strEntry) {
		// strEntry should be "0" or "1"
		if (overwriteX) {
			if (stackLift) {
				regT = regZ;
				regZ = regY;
				regY = regX;
			}
			
			regX = strEntry;
			overwriteX = false;
		} else {
			if (regX.length() < regSize) {
				// A lone "0" is replaced rather than extended so no leading zeros build up in
				// regX.
				if (regX.charAt(0) == '0') {
					// Suppress leading zeroes...
					regX = strEntry;
				} else {
					regX = new StringBuffer().append(regX).append(strEntry).toString();
				}
			}
		}
		
		stackLift = true;
		return -1;
	}
	
	private int functionOctEntry(String strEntry) {
		String tmpStr = "";
		
		if (overwriteX) {
			if (stackLift) {
				regT = regZ;
				regZ = regY;
				regY = regX;				
			}
			
			// Octal digits go in as binary; later digits are padded to exactly 3 bits so each
			// keeps its place value.
			regX = Integer.toString(Integer.parseInt(strEntry, 8), 2);
			overwriteX = false;
		} else {
			if (regX.equals("0")) {
				regX = Integer.toString(Integer.parseInt(strEntry, 8), 2);
			} else {
				// Only accepted while 3 more bits still fit within regSize.
				if (regX.length() <= (regSize - 3)) { 
					tmpStr = Integer.toString(Integer.parseInt(strEntry, 8), 2);
					if (tmpStr.length() == 2) {tmpStr = "0" + tmpStr;}
					else if (tmpStr.length() == 1) {tmpStr = "00" + tmpStr;} // tmpStr needs to always be 3 characters long
					regX = regX + tmpStr;
				}
			}
		}
		
		stackLift = true;
		return -1;
	}
	
	private int functionHexEntry(String strEntry) {
		// strEntry should be a hex digit
		String tmpStr = "";
		
		if (overwriteX) {
			if (stackLift) {
				regT = regZ;
				regZ = regY;
				regY = regX;				
			}
			
			// Each hex digit is 4 bits; e.g. "a" then "3" gives "1010" + "0011".
			regX = Integer.toString(Integer.parseInt(strEntry, 16), 2);
			overwriteX = false;
		} else {
			if (regX.equals("0")) {
				regX = Integer.toString(Integer.parseInt(strEntry, 16), 2);
			} else {
				if (regX.length() <= (regSize - 4)) { 
					tmpStr = Integer.toString(Integer.parseInt(strEntry, 16), 2);
					if (tmpStr.length() == 3) {tmpStr = "0" + tmpStr;}
					else if (tmpStr.length() == 2) {tmpStr = "00" + tmpStr;}
					else if (tmpStr.length() == 1) {tmpStr = "000" + tmpStr;}
					regX = regX + tmpStr;
				}
			}
		}
		
		stackLift = true;
		return -1;
	}
	
	private int functionDecEntry(String strEntry) {
		// strEntry should be the number 0 to 9
		
		BigInteger regXdec = new BigInteger(regX,2);
		BigInteger strEntryDec = new BigInteger(regXdec.toString() + strEntry);
		BigInteger maxrange = new BigInteger("2");
		// Largest unsigned value for the word size, 2^regSize - 1; a digit that would exceed it is
		// dropped.
		maxrange = (maxrange.pow(regSize));
		maxrange = maxrange.subtract(BigInteger.ONE);
		String tmpStr = "";
		
		if (overwriteX) {
			if (stackLift) {
				regT = regZ;
				regZ = regY;
				regY = regX;				
			}
			
			regX = Integer.toString(Integer.parseInt(strEntry, 10), 2);
			overwriteX = false;
		} else {
			if (regX.equals("0")) {
				regX = Integer.toString(Integer.parseInt(strEntry, 10), 2);
			} else {
				// Only accept the digit if the result fits in the register
				if (strEntryDec.compareTo(maxrange) <= 0) { 
					regX = strEntryDec.toString(2);
				}
			}
		}
		
		stackLift = true;
		return -1;
	}
	
	/**
	 * Backspace works in the current base, so in hex it removes four bits, in octal three, in
	 * decimal one decimal digit.
	 */
	private int functionBackspace() {
		// Float mode
		if (floatDisplayLength > -3) {
			return functionFloatBackspace();
		}

		// Convert regX to a string in the current base
		// Then "remove" last digit or else zero regX if only one digit or if overwrite
		// When done convert regX from that string back to binary representation
		BigInteger bi;
		String result;
		bi = new BigInteger(regX, 2);
		result = bi.toString(base);
		
		// If regX is currently to be overwritten or if there are currently
		// one digit total, zero regX.
		if (overwriteX || (result.length() == 1)) {
			functionClearX();

			// Else strip last digit, convert back to binary, and store in regX
		} else {
			result = result.substring(0,result.length()-1);
			bi = new BigInteger(result,this.base);
			regX = bi.toString(2);
		}
		
		return -1;
	}
	
	private int functionClearX() {
		regX = "0";
		overwriteX = true;
		stackLift = false;
		return -1;		
	}
	
	private int functionFloatEntry(String sEntry) {
		if (overwriteX) {
			if (stackLift) {
				regT = regZ;
				regZ = regY;
				regY = regX;
			}
			
			if (sEntry.equals(".")) {
				floatNumEntry = "0" + ".";
			} else {
				floatNumEntry = sEntry;
			}
			overwriteX = false;
			floatEEXMode = false;
			floatEEXExp = "00";
		} else {
			// The exponent is a two-digit window: each new digit shifts in from the right and the
			// oldest falls off, e.g. "05" then 3 gives "53"; a leading "-" is preserved.
			if (floatEEXMode) {
				// In float mode EEX
				if (sEntry.equals(".")) {
					// Do nothing
				} else {
					// Update exponent
					if (floatEEXExp.charAt(0) == '-') {
						// drop the first digit of the exponent and add the new sEntry character
						floatEEXExp = floatEEXExp + sEntry;
						floatEEXExp = "-" + floatEEXExp.substring(2);
					} else {
						// If the first character of the exponent is not "-", then drop the first character of the exponent 
						//   and add the new sEntry character
						floatEEXExp = floatEEXExp + sEntry;
						floatEEXExp = floatEEXExp.substring(1);
					}
				}
			} else {
				// Not in float mode EEX
				if (floatNumEntry.indexOf(".") < 0) {
					if (sEntry.equals(".")) {
						// If entry is "." and no "." is currently in float number, then append
						floatNumEntry = floatNumEntry + ".";
					} else { 
						// If no ".", append while there are fewer than 10 digits
						if (floatNumEntry.charAt(0) == '-' && floatNumEntry.length() < 11) {
							floatNumEntry = floatNumEntry + sEntry;
						} else if (floatNumEntry.charAt(0) != '-' && floatNumEntry.length() < 10) {
							floatNumEntry = floatNumEntry + sEntry;
						}
					}
				} else if (!sEntry.equals(".")) {
					// If "." is present, append while there are fewer than 10 digits
					// Exclude the "." and/or "-" from the count
					if (floatNumEntry.charAt(0) == '-' && floatNumEntry.length() < 12) {
						floatNumEntry = floatNumEntry + sEntry;
					} else if (floatNumEntry.charAt(0) != '-' && floatNumEntry.length() < 11) {
						floatNumEntry = floatNumEntry + sEntry;
					}
				} 
			}
		}
		
		// Calculate new float value and store in regX
		BigDecimal bdFloatNum = new BigDecimal(floatNumEntry);
		BigInteger bigWidth = new BigInteger("10");
		// floatEEXExp always holds a parseable two-digit exponent, optionally with "-", so the
		// value is the mantissa times 10^exp.
		int exp = Integer.parseInt(floatEEXExp);
		if (exp < 0) {
			bigWidth = bigWidth.pow(-exp);
			bdFloatNum = bdFloatNum.divide(new BigDecimal(bigWidth), 111, BigDecimal.ROUND_HALF_UP);
		} else {
			bigWidth = bigWidth.pow(exp);
			bdFloatNum = bdFloatNum.multiply(new BigDecimal(bigWidth));
		}
		
		// Largest allowed magnitude is 9999999999 x 10^90
		BigInteger maxsig = new BigInteger("9999999999"); 
		bigWidth = new BigInteger("10");
		bigWidth = bigWidth.pow(90);
			BigDecimal bdMaxFloatVal = new BigDecimal(maxsig).multiply(new BigDecimal(bigWidth));
			BigDecimal bdMinFloatVal = bdMaxFloatVal.negate();
			
			// If the result is out of range, or is non-zero but stored as 0 (zero), end the entry
			regX = hp16cStatic.ConvertBigDecToBinary(bdFloatNum);
			// Entry ends (next digit starts a new number) if the value is out of range or a
			// nonzero value rounded to binary zero.
			if ( ((bdFloatNum.compareTo(bdMaxFloatVal) > 0) || (bdFloatNum.compareTo(bdMinFloatVal) < 0)) || (bdFloatNum.compareTo(new BigDecimal("0")) != 0) && regX.equals("0") ) {
				// Out of range
				overwriteX = true;
				stackLift = true;
			}
			
			stackLift = true;
			return -1;	
	}
	
	private int functionFloatBackspace() {
		// Backspace during floating point entry
		
		BigDecimal bdFloatNum = hp16cStatic.ConvertBinaryToBigDec(regX);
		
		if (overwriteX) {
			functionClearX();
		} else {
			
			// Removing the last mantissa digit, or the only digit after a "-", clears X instead of
			// leaving an unparseable entry.
			if (floatNumEntry.length() == 1 && !floatEEXMode) {
				// If only one character in entry then clear entry and set regX to zero
				functionClearX();
			} else {
				if (floatNumEntry.charAt(0) == '-' && floatNumEntry.length() == 2 && !floatEEXMode) {
					// if first character is negative and the length of entry is 2 then clear entry and set regX to zero
					functionClearX();
				} else if (!floatEEXMode) {
					// If not float EEX mode then drop the last entry character and update
					floatNumEntry = floatNumEntry.substring(0, floatNumEntry.length()-1);
					bdFloatNum = new BigDecimal(floatNumEntry);
					BigInteger bigWidth = new BigInteger("10");
					int exp = Integer.parseInt(floatEEXExp);
					if (exp < 0) {
						bigWidth = bigWidth.pow(-exp);
						bdFloatNum = bdFloatNum.divide(new BigDecimal(bigWidth), 111, BigDecimal.ROUND_HALF_UP);
					} else {
						bigWidth = bigWidth.pow(exp);
						bdFloatNum = bdFloatNum.multiply(new BigDecimal(bigWidth));
					}
					
					regX = hp16cStatic.ConvertBigDecToBinary(bdFloatNum);
				} else if (floatEEXExp.equals("00")) {
					// If the exponent has only two numeric digits and no "-" then simply exit float EEX mode
					floatEEXMode = false;
				} else if (floatEEXExp.equals("-00")) {
					// If float EEX mode and exp = -00 then exp = 00
					floatEEXExp = "00";
				} else if (floatEEXExp.charAt(0) == '-') {
					// If the first character of the exponent is "-" then drop the last digit and shift in a leading "0"
					floatEEXExp = "-0" + floatEEXExp.substring(1,2);
					bdFloatNum = new BigDecimal(floatNumEntry);
					BigInteger bigWidth = new BigInteger("10");
					int exp = Integer.parseInt(floatEEXExp);
					if (exp < 0) {
						bigWidth = bigWidth.pow(-exp);
						bdFloatNum = bdFloatNum.divide(new BigDecimal(bigWidth), 111, BigDecimal.ROUND_HALF_UP);
					} else {
						bigWidth = bigWidth.pow(exp);
						bdFloatNum = bdFloatNum.multiply(new BigDecimal(bigWidth));
					}
					
					regX = hp16cStatic.ConvertBigDecToBinary(bdFloatNum);
				} else {
					// If the first character of the exponent is not "-" then drop the last digit and shift in a leading "0"
					floatEEXExp = "0" + floatEEXExp.substring(0,1);
					bdFloatNum = new BigDecimal(floatNumEntry);
					BigInteger bigWidth = new BigInteger("10");
					int exp = Integer.parseInt(floatEEXExp);
					if (exp < 0) {
						bigWidth = bigWidth.pow(-exp);
						bdFloatNum = bdFloatNum.divide(new BigDecimal(bigWidth), 111, BigDecimal.ROUND_HALF_UP);
					} else {
						bigWidth = bigWidth.pow(exp);
						bdFloatNum = bdFloatNum.multiply(new BigDecimal(bigWidth));
					}
					
					regX = hp16cStatic.ConvertBigDecToBinary(bdFloatNum);
				}	
			}	
		}
		
		return -1;
	}

	private int functionEEX() {
		// Starts entry of the exponent in float mode
		
		if (floatDisplayLength != -3) {
			if (overwriteX) {
				if (stackLift) {
					regT = regZ;
					regZ = regY;
					regY = regX;
				}
				// EEX with no digits typed starts the mantissa at 1, so EEX 5 means 1e5.
				floatNumEntry = "1";
				overwriteX = false;
				floatEEXMode = true;
				floatEEXExp = "00";
				
				regX = hp16cStatic.ConvertBigDecToBinary(new BigDecimal(floatNumEntry));
			} else {
				if (!floatEEXMode) {
					if (regX.equals("0")) {
						floatNumEntry = "1";
						overwriteX = false;
						floatEEXMode = true;
						floatEEXExp = "00";
						
						regX = hp16cStatic.ConvertBigDecToBinary(new BigDecimal(floatNumEntry));
					} else {
						int dotPos = floatNumEntry.indexOf(".");
						char signPos = floatNumEntry.charAt(0);
						int floatNumEntryLen = floatNumEntry.length();
						
						// remove "."
						String sigdigitstr = "";
						if ((dotPos < floatNumEntryLen - 1) && (dotPos >= 0)) {
							// The "." is not the last digit in the string
							sigdigitstr = floatNumEntry.substring(0,dotPos) + floatNumEntry.substring(dotPos + 1);
						} else if (dotPos == floatNumEntryLen - 1) {
							// Then the "." is the last character
							sigdigitstr = floatNumEntry.substring(0,dotPos);
						} else {
							// there is no "."
							sigdigitstr = floatNumEntry;
						}
						
						// remove negative sign
						if (signPos == '-') {
							sigdigitstr = sigdigitstr.substring(1);
						}
						
						// drop leading zeroes
						int numleadzero = 1;
						while ( (sigdigitstr.length() > 1) && (sigdigitstr.charAt(0) == '0') ) {
							sigdigitstr = sigdigitstr.substring(1);
							numleadzero = numleadzero + 1;
						}
						
						// Only enter exponent mode when the entry is short enough
						// and does not have too many leading zeroes
						if ((dotPos >= 0 || signPos != '-' || floatNumEntryLen <= 8) &&
								(dotPos >= 0 || signPos == '-' || floatNumEntryLen <= 7) &&
								(dotPos <= 8 || signPos != '-') &&
								(dotPos <= 7 || signPos == '-') &&
								numleadzero <= 7
								) {
							floatEEXMode = true;
							floatEEXExp = "00";					
						}
					}
				} 
			}			
		}
		return -1;
	}
	
	private int functionSL(){
		// SL - shift left
		
		regLastX = regX;
		regX = new StringBuffer().append(regX).append("0").toString();
		// A 1-bit word shifts its only bit into carry and becomes 0.
		if (regSize == 1) {
			flagC = Integer.parseInt(regX.substring(0,1)); 
			regX = "0";
		} else if (regX.length() > regSize) {
			// Remove left most character and place in flagC
			regX = regX.substring(1);
			flagC = 1;
		} else {
			flagC = 0;
		}

		overwriteX = true;
		stackLift = true;
		
		// Remove leading zeroes
		while ((regX.charAt(0) == '0') && (regX.length() > 1)) { // keep at least one character for regX
			regX = regX.substring(1);
		}
		
		return -1;
	}
	
	private int functionLJ(){
		// LJ - left justify
		
		regLastX = regX;
		if (regX.equals("0")) {
			regT = regZ;
			regZ = regY;
			regY = "0";
			regX = "0";
		} else {
			// Number of zeros needed to make the top bit of the word set; it is pushed into X with
			// the justified value in Y.
			int numshifts = regSize - regX.length();
			
			regT = regZ;
			regZ = regY;
			regY = regX;
			
			// shift regY left, filling with zeroes
			while (regY.length() < regSize) {
				regY = new StringBuffer().append(regY).append("0").toString();
			}
			
			// regX becomes the number of shifts
			regX = Integer.toString(numshifts,2);
		}
		
		overwriteX = true;
		stackLift = true;
		
		return -1;
	}
	
	private int functionSR(){
		// SR - shift right
		regLastX = regX;
		if (regX.length() == 1) {
			flagC = Integer.parseInt(regX);
			regX = "0";
		} else {
			flagC = Integer.parseInt(regX.substring(regX.length()-1));
			regX = regX.substring(0,regX.length()-1);
        }

		overwriteX = true;
		stackLift = true;
		
		// Remove leading zeroes
		while ((regX.charAt(0) == '0') && (regX.length() > 1)) { // keep at least one character for regX
			regX = regX.substring(1);
		}
		
		return -1;
	}
	
	private int functionASR(){
		// ASR - arithmetic shift right
		
		regLastX = regX;
		
		// A full-width string means the top (sign) bit is 1, so that bit is copied back in after
		// the shift.
		if (regX.length() == regSize && !(regX.equals("0"))) {
			// Sign bit is set, so shift in a 1
			flagC = Integer.parseInt(regX.substring(regX.length()-1));
			regX = regX.substring(0,regX.length()-1);
			regX = new StringBuffer().append("1").append(regX).toString();
		} else {
			flagC = Integer.parseInt(regX.substring(regX.length()-1));
			if (regX.length() == 1) {
				regX = "0";
			} else {
				regX = regX.substring(0,regX.length()-1);
			}
		}

		overwriteX = true;
		stackLift = true;
		
		// Remove leading zeroes
		while ((regX.charAt(0) == '0') && (regX.length() > 1)) { // keep at least one character for regX
			regX = regX.substring(1);
		}
		
		
		return -1;
	}
	
	private int functionRL(){
		// RL - rotate left
		regLastX = regX;
		String xX = regX;
		String xC = Integer.toString(flagC);
		String strtmp;
		if (regSize == 1) {
			// do nothing
			strtmp = xX;
		} else {
			// Rotates need the full word, so X is padded to regSize before moving the end bit; the
			// bit moved also becomes the carry.
			while (xX.length() < regSize) {
				xX = "0" + xX;
			}
			strtmp = xX.substring(0,1);
			xX = xX.substring(1) + strtmp;
		}
		regX = xX; 
		flagC = Integer.parseInt(strtmp);
	
		overwriteX = true;
		stackLift = true;
		// Remove leading zeroes
		while ((regX.charAt(0) == '0') && (regX.length() > 1)) { // keep at least one character for regX
			regX = regX.substring(1);
		}
		
		return -1;
	}
	
	private int functionRLC(){
		// RLC - rotate left including carry
		regLastX = regX;
		String xX = regX;
		String xC = Integer.toString(flagC);
		String strtmp;
		while (xX.length() < regSize) {
			xX = "0" + xX;
		}
		// Through-carry rotates treat carry as an extra bit, giving a regSize+1 bit ring.
		xX = xX + xC;
		strtmp = xX.substring(0,1);
		xX = xX.substring(1);
		regX = xX; 
		flagC = Integer.parseInt(strtmp);
	
		overwriteX = true;
		stackLift = true;
		
		// Remove leading zeroes
		while ((regX.charAt(0) == '0') && (regX.length() > 1)) { // keep at least one character for regX
			regX = regX.substring(1);
		}
		
		return -1;
	}
	
	private int functionRR(){
		// RR - rotate right
		regLastX = regX;
		String xX = regX;
		String xC = Integer.toString(flagC);
		String strtmp;
		if (regSize == 1) {
			strtmp = xX;
			// do nothing
		} else {
			while (xX.length() < regSize) {
				xX = "0" + xX;
			}
			strtmp = xX.substring(xX.length() - 1);
			xX = strtmp + xX.substring(0,xX.length() - 1);
		}
		regX = xX; 
		flagC = Integer.parseInt(strtmp);
	
		overwriteX = true;
		stackLift = true;
		
		// Remove leading zeroes
		while ((regX.charAt(0) == '0') && (regX.length() > 1)) { // keep at least one character for regX
			regX = regX.substring(1);
		}
		
		return -1;
	}
	
	private int functionRRC(){
		// RRC - rotate right including carry
		regLastX = regX;
		String xX = regX;
		String xC = Integer.toString(flagC);
		String strtmp;
		while (xX.length() < regSize) {
			xX = "0" + xX;
		}
		xX = xC + xX;
		strtmp = xX.substring(xX.length() - 1);
		xX = xX.substring(0,xX.length() - 1);
		regX = xX; 
		flagC = Integer.parseInt(strtmp);
	
		overwriteX = true;
		stackLift = true;
		
		// Remove leading zeroes
		while ((regX.charAt(0) == '0') && (regX.length() > 1)) { // keep at least one character for regX
			regX = regX.substring(1);
		}
		
		return -1;
	}
	
	private int functionRLn(){
		// Rotates regY left the number of times 
		// given in regX (up to a maximum of size of register)
		
		// If regX is larger than the size of the register then
		// returns error # 2
		
		overwriteX = true;
		stackLift = true;
		BigInteger maxRotateAmt;
		String saveregX = regX;
		
		// The count's absolute value is used; a count above regSize returns error 2 with the stack
		// untouched.
		BigInteger thisregX = ConvertBinaryToBigInt(regX);
		thisregX = thisregX.abs();
		maxRotateAmt = new BigInteger(Integer.toString(regSize));
		
		// Check if number in regX is > size of register
		if (thisregX.compareTo(maxRotateAmt) > 0) {
			return 2;
		}
		
		int numrotations = thisregX.intValue();
		// Count is consumed: the stack drops and rotations apply to the old Y.
		regX = regY;
		regY = regZ;
		regZ = regT;
		int i = 0;
		while (i < numrotations) {
			functionRL();
			i++;
		}
		
		// Restored after the loop because each single rotate overwrites LastX with an intermediate
		// value.
		regLastX = saveregX;
		
		return -1;
	}
	
	private int functionRLCn(){
		// Rotates regY left through carry the number of times 
		// given in regX (up to a maximum of the size of the register + 1)
		
		// If regX is larger than size of the register + 1 then 
		// returns error # 2
		
		overwriteX = true;
		stackLift = true;
		BigInteger maxRotateAmt;
		String saveregX = regX;
		
		BigInteger thisregX = ConvertBinaryToBigInt(regX);
		thisregX = thisregX.abs();
		// Through-carry allows one extra step, since the ring is regSize + 1 bits long.
		maxRotateAmt = new BigInteger(Integer.toString(regSize + 1));
		
		// Check if number in regX is > size of register + 1
		if (thisregX.compareTo(maxRotateAmt) > 0) {
			return 2;
		}
		int numrotations = thisregX.intValue();
		regX = regY;
		regY = regZ;
		regZ = regT;
		int i = 0;
		while (i < numrotations) {
			functionRLC();
			i++;
		}
		
		regLastX = saveregX;
		
		return -1;
	}
}
