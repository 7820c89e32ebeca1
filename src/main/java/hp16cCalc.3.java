import java.math.BigDecimal;

public class hp16cCalc extends Thread implements Runnable {
	// Calcuator-On state variable.
	private boolean calculatorON;	
	
	// Status of the last operation.
	private int opStatus;
	
	// Last X value on the stack.
	private String regLastX;	
	
	// I register value.
	private String regI;	
	
	// Selected base.
	private int base;
	
	// Register size in bits.
	private int regSize;
	
	// Negative number handling mode (0 is unsigned, 1 is one's complement, 2 is two's complement)
	private int negMode;
	
	// Carry flag (0 is off, 1 is on)
	private int flagC;

	// Overflow flag (0 is off, 1 is on)
	private int flagG;

	// Leading zeros flag (0 is off, 1 is on)
	private int flag3;
	
	// Float display state. Values above -3 select decimal float display.
	private int floatDisplayLength;
	
	// Should keypress data overwrite X register?
	private boolean overwriteX;
	
	// Is stack lift enabled?
	private boolean stackLift;
	
	// Prefix key state variables.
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
	private boolean windowPrefix;
		
	// Are we in program entry mode?
	private boolean programMode;
	
	// Are we executing a program?
	private boolean executingMode;
		
	// The program instruction list (numbered from 1).
	private int numOfInstructions;	
	private String[] programList;
	private int currentInstruction;
	
	// Is the calculator paused?
	private boolean calcPause;
	
	// Are we displaying program mode instructions in human-readable format?
	private boolean humanInst;
		
	public String getDisplayRegLastXString() {
		// If the power is off, just give a blank display.
		if( calculatorON == false ) {
			return "";
		}
		
		if( floatDisplayLength > -3 ) {
			// Decimal float mode.
			String xString = regLastX;
			String fullString = "";
			String signStr = "";
			String hexString = hp16cStatic.convertHex( regLastX );

			// Make sure hexString is 14 digits.
			while (hexString.length() < 14) {
				// The float form is read as 14 hex digits: a sign digit, ten mantissa digits and a
				// three-digit exponent. Leading zeros are restored so these positions stay fixed.
				hexString = "0" + hexString;
			}

			// Get the sign.
			if (hexString.charAt(0) == '9') {
				// A leading 9 marks a negative value.
				signStr = "-";
			}
			// Get the mantissa.
			String regLastStr = hexString.substring(1, 11);

			// Get the exponent.
			int expNum = Integer.parseInt(hexString.substring(11));
			// Exponents arrive as three digits; values above 900 stand for negatives, so 995
			// becomes -5.
			if (expNum > 900) {
				expNum -= 1000;
			}

			// Large exponents and negative display lengths use scientific notation.
			if( ( Math.abs(expNum) >= 10 && ( expNum != -10 || regLastStr.charAt(0) < '5' ) ) || floatDisplayLength < 0 ) {
				// Scientific notation.
				fullString = signStr + regLastStr.substring(0, 1) + "." + regLastStr.substring(1, 7);
				if (expNum < 0) {
					fullString += " -";
				} else {
					fullString += "   ";
				}
				// The exponent always takes two digits, so 5 shows as "05".
				if (Math.abs(expNum) < 10) {
					fullString += "0";
				}
				fullString += Integer.toString(Math.abs(expNum));
			} else {
				// Create the BigDecimal with the desired scale.
				if (expNum >= 0) {
					// Place the period after expNum+1 mantissa digits; with exponent 2 and
					// mantissa 1234567890 this gives "123.4567890".
					fullString = signStr + regLastStr.substring(0, expNum + 1) + "." + regLastStr.substring( expNum + 1);
					
					BigDecimal BD = new BigDecimal(fullString);
					// Round half up to exactly floatDisplayLength fraction digits.
					BD = BD.setScale( floatDisplayLength, BigDecimal.ROUND_HALF_UP );

					// Get the displayed number with the desired number of fraction digits.
					fullString = BD.toString();
					
					// If float display length is zero, tack on a period.
					if( floatDisplayLength == 0 ) {
						fullString += ".";
					}
					
					// If the rounded value is zero, drop the sign so that we don't display '-0.0000000'
					if( floatDisplayLength > 6 && ( BD.compareTo( new BigDecimal( "0" ) ) == 0 ) ) {
						// Only display lengths 7 to 9 get a fixed zero string; for smaller lengths
						// the string from BigDecimal is kept as is.
						if( floatDisplayLength == 7 ) {
							fullString = "0.0000000";
						}
						else if( floatDisplayLength == 8 ) {
							fullString = "0.00000000";
						}
						else if( floatDisplayLength == 9 ) {
							fullString = "0.000000000";
						}
					}
				} else {
					// Negative exponent: write the number with leading zeros after the point.
					fullString = signStr + "0.";
					for( int k=-1; k>expNum; k-- ) {
						fullString += "0";
					}
					fullString += regLastStr;

					// Choose the number of fraction digits to round to.
					int newFloatDisplayLength = 0;
					if( Math.abs( expNum ) <= floatDisplayLength ) {
						newFloatDisplayLength = floatDisplayLength;
					}
					else if( fullString.charAt( fullString.indexOf(".")+Math.abs(expNum) ) >= '5' ) {
						newFloatDisplayLength = Math.abs( expNum )-1;
					}
					else {
						newFloatDisplayLength = Math.abs( expNum );
					}
					BigDecimal BD = new BigDecimal(fullString);
					BD = BD.setScale( newFloatDisplayLength, BigDecimal.ROUND_HALF_UP );
					fullString = BD.toString();

					// BigDecimal may print small numbers in exponential form; rewrite them as plain decimals.
					int eIndex = fullString.indexOf( "E" );
					// BigDecimal.toString uses E notation when the exponent is below -6, as can
					// happen for very small values; this rebuilds a plain "0.000…digits" string.
					if( eIndex > 0 ) {
						int exp = Integer.parseInt( fullString.substring( eIndex+1 ) );
						String mantissa = "";
						String fixedPrefix = "";
						if( fullString.charAt(0) == '-' ) {
							mantissa = fullString.substring( 1, eIndex );
							fixedPrefix = "-0.";
						}
						else {
							mantissa = fullString.substring( 0, eIndex );
							fixedPrefix = "0.";
						}
						int periodIndex = mantissa.indexOf( "." );
						// Drop the period from the mantissa so that only its digits follow the
						// zeros.
						if( periodIndex >= 0 && periodIndex+1 < mantissa.length() ) {
							mantissa = mantissa.substring( 0, periodIndex ) + mantissa.substring( periodIndex+1 );
						}
						else if( periodIndex >= 0 ) {
							mantissa = mantissa.substring( 0, periodIndex );
						}	

						// An exponent of -n needs n-1 zeros after the point before the mantissa
						// digits, so -3 gives "0.00".
						for( int k=-1; k>exp; k-- ) {
							fixedPrefix += "0";
						}
						fullString = fixedPrefix + mantissa;
					}					
				}
			
				// Display at most 10 digits.
				int cnt = 0;
				for( int k=0; k<fullString.length(); k++ ) {
					if( fullString.charAt(k)>='0' && fullString.charAt(k)<='9' ) {
						cnt++;
					}
				}
				if( cnt > 10 ) {
					// Cut from the end so that only the first ten digit characters stay; signs,
					// periods and commas don't count toward the limit.
					fullString = fullString.substring( 0, fullString.length()+10-cnt );
				}
 							
				// Work out how many spaces are needed so that the string is right-justified.
				int n = 0;
				if( fullString.indexOf(".") >= 0 && fullString.charAt(0) == '-' ) {
					// Padding counts two spaces per missing character; a period or minus sign
					// takes up less width than a digit, so each case uses a different base width.
					n = (12 - fullString.length())*2;
				}
				else if( fullString.indexOf(".") >= 0 ) {
					n = (11 - fullString.length())*2;
				}
				else if( fullString.charAt(0) == '-' ) {
					n = (11 - fullString.length())*2;
					// With no period shown, one extra space makes up for the absent period.
					n++;
				}
				else {
					n = (10 - fullString.length())*2;
					n++;
				}
			
				// Now add commas to separate the thousands digits.
				int i = fullString.indexOf(".");
				if( i < 0 ) {
					i = fullString.length();
				}
				i = i - 3;
				// Insert commas every three digits left of the period, stopping before a leading
				// minus sign so "-,123" is never produced.
				while( i > 0 && fullString.charAt(i-1) != '-' ) {
					fullString = fullString.substring( 0, i ) + "," + fullString.substring( i );
					i = i - 3;
				}
			
				// Now tack on spaces so that we are right-aligned.
				while( n > 0 ) {
					fullString += " ";
					n--;
				}
			}
			
			return fullString;
		}
		else {
			String xString = regLastX;
			String fullString = "";
			String regLastStr = "";
			if( base == 16 ) {
				xString = hp16cStatic.convertHex( xString );
				// Pad with leading zeros to the full register size.
				if( flag3 == 1 ) {
					// Each hex digit holds 4 bits, so zeros are added until the digits cover
					// regSize bits.
					while( 4*xString.length() < regSize ) {
						xString = "0" + xString;
					}
				}
			}
			else if( base == 8 ) {
				xString = hp16cStatic.convertOct( xString );
				// Pad with leading zeros to the full register size.
				if( flag3 == 1 ) {
					// Each octal digit holds 3 bits, so the padded width can go past regSize by up
					// to two bits.
					while( 3*xString.length() < regSize ) {
						xString = "0" + xString;
					}
				}
			}
			else if( base == 10 ) {
				if( negMode == 0 ) {
					xString = hp16cStatic.convertUnsignedDec( xString, regSize );
				}
				else if( negMode == 1 ) {
					xString = hp16cStatic.convert1CompDec( xString, regSize );
				}
				else {
					xString = hp16cStatic.convert2CompDec( xString, regSize );
				}
			}
			else {
				if( flag3 == 1 ) {
					// Binary is one bit per digit, so this pads to exactly regSize digits.
					while( xString.length() < regSize ) {
						xString = "0" + xString;
					}
				}
			}
			
			// Break the register up into eight-digit blocks.
			while( xString.length() > 8 ) {
				fullString = xString.substring( xString.length()-8 ) + " " + fullString;
				xString = xString.substring( 0, xString.length()-8 );
			}
			// The leftmost block may hold fewer than eight digits, and a trailing space always
			// follows the last block.
			fullString = xString + " " + fullString;

			return fullString;
		}
	}
	
	public String getDisplayRegIString() {
		String fullString = "";
		String signStr = "";
		String iString = regI;
		int length = iString.length();
		
		// Keep only the low regSize digits.
		if( length > regSize ) {
			// Trimming happens before the power check so that the float format test below sees
			// only the low regSize characters, while length keeps the full size.
			iString = iString.substring( length - regSize );
		}

		// If the power is off, just give a blank display.
		if( calculatorON == false ) {
			return "";
		}

		// Register I can't be shown as a float.
		if( floatDisplayLength > -3 && ( length > 56 || !hp16cStatic.isFloatFormat( iString ) ) ) {
			return "ERROR  6";
		}
		else if( floatDisplayLength > -3 ) {
			// Decimal float mode.
			String tempStr = hp16cStatic.convertHex( iString );
			// Make sure tempStr is 14 digits.
			while (tempStr.length() < 14) {
				tempStr = "0" + tempStr;
			}

			// Get the sign.
			if (tempStr.charAt(0) == '9') {
				signStr = "-";
			}
			// Get the mantissa.
			String regIStr = tempStr.substring(1, 11);

			// Get the exponent.
			int expNum = Integer.parseInt(tempStr.substring(11));
			if (expNum > 900) {
				expNum -= 1000;
			}

			// Large exponents and negative display lengths use scientific notation.
			if( ( Math.abs(expNum) >= 10 && ( expNum != -10 || regIStr.charAt(0) < '5' ) ) || floatDisplayLength < 0 ) {
				// Scientific notation.
				fullString = signStr + regIStr.substring(0, 1) + "." + regIStr.substring(1, 7);
				if (expNum < 0) {
					fullString += " -";
				} else {
					fullString += "   ";
				}
				if (Math.abs(expNum) < 10) {
					fullString += "0";
				}
				fullString += Integer.toString(Math.abs(expNum));
			} else {
				// Create the BigDecimal with the desired scale.
				if (expNum >= 0) {
					fullString = signStr + regIStr.substring(0, expNum + 1) + "." + regIStr.substring( expNum + 1);					

					BigDecimal BD = new BigDecimal(fullString);
					BD = BD.setScale( floatDisplayLength, BigDecimal.ROUND_HALF_UP );

					// Get the displayed number with the desired number of fraction digits.
					fullString = BD.toString();
					
					// If float display length is zero, tack on a period.
					if( floatDisplayLength == 0 ) {
						fullString += ".";
					}
					
					// If the rounded value is zero, drop the sign so that we don't display '-0.0000000'
					if( floatDisplayLength > 6 && ( BD.compareTo( new BigDecimal( "0" ) ) == 0 ) ) {
						if( floatDisplayLength == 7 ) {
							fullString = "0.0000000";
						}
						else if( floatDisplayLength == 8 ) {
							fullString = "0.00000000";
						}
						else if( floatDisplayLength == 9 ) {
							fullString = "0.000000000";
						}
					}
				} else {
					// Negative exponent: write the number with leading zeros after the point.
					fullString = signStr + "0.";
					for( int k=-1; k>expNum; k-- ) {
						fullString += "0";
					}
					fullString += regIStr;

					// Choose the number of fraction digits to round to.
					int newFloatDisplayLength = 0;
					if( Math.abs( expNum ) <= floatDisplayLength ) {
						newFloatDisplayLength = floatDisplayLength;
					}
					else if( fullString.charAt( fullString.indexOf(".")+Math.abs(expNum) ) >= '5' ) {
						newFloatDisplayLength = Math.abs( expNum )-1;
					}
					else {
						newFloatDisplayLength = Math.abs( expNum );
					}
					BigDecimal BD = new BigDecimal(fullString);
					BD = BD.setScale( newFloatDisplayLength, BigDecimal.ROUND_HALF_UP );
					fullString = BD.toString();

					// BigDecimal may print small numbers in exponential form; rewrite them as plain decimals.
					int eIndex = fullString.indexOf( "E" );
					if( eIndex > 0 ) {
						int exp = Integer.parseInt( fullString.substring( eIndex+1 ) );
						String mantissa = "";
						String fixedPrefix = "";
						if( fullString.charAt(0) == '-' ) {
							mantissa = fullString.substring( 1, eIndex );
							fixedPrefix = "-0.";
						}
						else {
							mantissa = fullString.substring( 0, eIndex );
							fixedPrefix = "0.";
						}
						int periodIndex = mantissa.indexOf( "." );
						if( periodIndex >= 0 && periodIndex+1 < mantissa.length() ) {
							mantissa = mantissa.substring( 0, periodIndex ) + mantissa.substring( periodIndex+1 );
						}
						else if( periodIndex >= 0 ) {
							mantissa = mantissa.substring( 0, periodIndex );
						}						
						for( int k=-1; k>exp; k-- ) {
							fixedPrefix += "0";
						}
						fullString = fixedPrefix + mantissa;
					}
				}
			
				// Display at most 10 digits.
				int cnt = 0;
				for( int k=0; k<fullString.length(); k++ ) {
					if( fullString.charAt(k)>='0' && fullString.charAt(k)<='9' ) {
						cnt++;
					}
				}
				if( cnt > 10 ) {
					fullString = fullString.substring( 0, fullString.length()+10-cnt );
				}
 							
				// Work out how many spaces are needed so that the string is right-justified.
				int n = 0;
				if( fullString.indexOf(".") >= 0 && fullString.charAt(0) == '-' ) {
					n = (12 - fullString.length())*2;
				}
				else if( fullString.indexOf(".") >= 0 ) {
					n = (11 - fullString.length())*2;
				}
				else if( fullString.charAt(0) == '-' ) {
					n = (11 - fullString.length())*2;
					n++;
				}
				else {
					n = (10 - fullString.length())*2;
					n++;
				}
			
				// Now add commas to separate the thousands digits.
				int i = fullString.indexOf(".");
				if( i < 0 ) {
					i = fullString.length();
				}
				i = i - 3;
				while( i > 0 && fullString.charAt(i-1) != '-' ) {
					fullString = fullString.substring( 0, i ) + "," + fullString.substring( i );
					i = i - 3;
				}
			
				// Now tack on spaces so that we are right-aligned.
				while( n > 0 ) {
					fullString += " ";
					n--;
				}
			}
			
			return fullString;
		}
		else {
			// Register I is shown at a width of 68 bits.
			if( base == 16 ) {
				// Integer display converts the full regI string and ignores the trimmed iString;
				// 68 bits is used as the width instead of regSize.
				iString = hp16cStatic.convertHex( regI );
				// Pad with leading zeros to the full width.
				if( flag3 == 1 ) {
					// 4*17 = 68, so hex pads to 17 digits.
					while( 4*iString.length() < 68 ) {
						iString = "0" + iString;
					}
				}
			}
			else if( base == 8 ) {
				iString = hp16cStatic.convertOct( regI );
				// Pad with leading zeros to the full width.
				if( flag3 == 1 ) {
					// Octal pads until 3 times the digit count reaches 68, which is 23 digits (69
					// bits).
					while( 3*iString.length() < 68 ) {
						iString = "0" + iString;
					}
				}
			}
			else if( base == 10 ) {
				if( negMode == 0 ) {
					iString = hp16cStatic.convertUnsignedDec( regI, 68 );
				}
				else if( negMode == 1 ) {
					iString = hp16cStatic.convert1CompDec( regI, 68 );
				}
				else {
					iString = hp16cStatic.convert2CompDec( regI, 68 );
				}
			}
			else {
				iString = regI;
				if( flag3 == 1 ) {
					while( iString.length() < 68 ) {
						iString = "0" + iString;
					}
				}
			}
			
			// Break the register up into eight-digit blocks.
			while( iString.length() > 8 ) {
				fullString = iString.substring( iString.length()-8 ) + " " + fullString;
				iString = iString.substring( 0, iString.length()-8 );
			}
			fullString = iString + " " + fullString;
			
			return fullString;
		}
	}
	
	public String getFlagString() {
		String fullString = "";
		
		if( calculatorON == false ) {
			return "";
		}
		
		// Program Entry/Run mode label.
		if( programMode == true ) {
			fullString = "  PRGM" + fullString;
		}
		else {
			fullString = "              " + fullString;
		}
		
		// Carry Flag label.
		if( flagC == 0 ) {
			fullString = "     " + fullString;
		}
		else {
			fullString = "  C" + fullString;
		}
		
		// Overflow Flag label.
		if( flagG == 0 ) {
			fullString = "          " + fullString;
		}
		else {
			fullString = "    G   " + fullString;
		}		
		
		// g Shift label.
		if( gClicked == true ) {
			fullString = "  g  " + fullString;
		}
		else {
			fullString = "       " + fullString;
		}
		
		// f Shift label.
		if( fClicked == true ) {
			fullString = "  f  " + fullString;
		}
		else {
			fullString = "       " + fullString;
		}		
		
		return fullString;
	}
	
	public String getBaseLabel() {
		if( calculatorON == false ) {
			return "";
		}
		
		// The base label appears only when opStatus is -1 or between 10 and 15. Statuses 11 to 13
		// force h, d or o no matter what base is set; -1 and 15 show the current base.
		if( opStatus < 0 || opStatus >= 10 ) {
			if( opStatus <= 15 ) {
				// Don't display the base when we're in floating point mode.
				if( floatDisplayLength <= -3 ) {
					// Don't display the base if we're entering program lines.
					if( programMode == true ) {
						return "";
					}
					else if( executingMode == true && calcPause == false ) {
						return "";
					}
					else if( ( base == 16 && (opStatus == -1 || opStatus == 15) ) || opStatus == 11 ) {
						return "   h";
					}
					else if( ( base == 10 && (opStatus == -1 || opStatus == 15) ) || opStatus == 12 ) {
						return "   d";
					}
					else if( ( base == 8 && (opStatus == -1 || opStatus == 15) ) || opStatus == 13 ) {
						return "   o";
					}
					else {
						return "   b";
					}
				}
	        }
		}
		
		return "";
	}
		
	public String getProgramContents() {
		if( calculatorON == false ) {
			return "";
		}

		// An empty program shows only the line-000 marker.
		if( numOfInstructions == 0 ) {
			return "000 - ";
		}
		
		String programString = "";
		// Program lines are stored from index 1 through numOfInstructions; index 0 is never
		// listed.
		for( int k=1; k<=numOfInstructions; k++ ) {
			String lineNumber = Integer.toString( k );
			// Line numbers are zero-padded to three digits, so 7 shows as "007".
			if( lineNumber.length() == 1 ) {
				lineNumber = "00" + lineNumber;
			}
			else if( lineNumber.length() == 2 ) {
				lineNumber = "0" + lineNumber;
			}
			String lineContents = "";
			if( humanInst == true ) {
				lineContents = hp16cStatic.convertInstructName( programList[k] );
			}
			else {
				lineContents = programList[k];
			}
			// Two spaces of padding for each character short of 8.
			for( int len = lineContents.length(); len < 8; len++ ) {
				lineContents = "  " + lineContents;
			}
			programString += lineNumber + " - " + lineContents;
			if( k < numOfInstructions ) {
				programString += "\r\n";
			}
		}
				
		return programString;
	}
	
	public String getCurrentInsDisplay() {
		if( calculatorON == false ) {
			return "";
		}

		String outString = Integer.toString( currentInstruction );
		
		// Pad to three digits, as program lines are numbered.
		if( outString.length() == 1 ) {
			outString = "00" + outString;
		}
		else if( outString.length() == 2 ) {
			outString = "0" + outString;
		}
		
		return outString;
	}
	
	public String getNumInstructionsDisplay() {
		if( calculatorON == false ) {
			return "";
		}

		String outString = Integer.toString( numOfInstructions );
		
		if( outString.length() == 1 ) {
			outString = "00" + outString;
		}
		else if( outString.length() == 2 ) {
			outString = "0" + outString;
		}
		
		return outString;
	}
	
	public boolean getFClicked() {
		return fClicked;
	}
	
	public boolean getGClicked() {
		return gClicked;
	}
		
	public boolean getShowBaseMode() {
		// We only show the current base mode if f-SHIFT was clicked AND we are not in program mode.
		return ( fClicked == true && programMode == false );
	}
	
	public boolean getProgramSSTMode() {
		// A bare STO, RCL or GTO prefix blocks SST mode unless a period has been entered after it.
		return ( programMode == false && fClicked == false && gsbPrefix == false && (stoPrefix==false && rclPrefix==false && gtoPrefix==false || dotEntered == true ) );
	}
	
	public boolean getExecutingMode() {
		return executingMode;
	}
	
	public void stopExecutingMode() {
		executingMode = false;
	}
	
	public void buttonA() {
		if( calculatorON == true && calcPause == false ) {
			// Any pending status (for example an error being shown) is cleared by the key press,
			// and the press does nothing else.
			if( opStatus != -1 ) {
				opStatus = -1;
			}
			else {
				if( sfPrefix == false && cfPrefix == false && fQPrefix == false && floatPrefix == false && gtodotPrefix == false && windowPrefix == false ) {
					if( programMode == true ) {
						// Here is where we insert a token.
						
						String insString = "A";
						
						// Only the first matching prefix sets the keycode, so an f shift has
						// priority over every other prefix.
						if( fClicked == true ) {
							insString = "42  " + insString;
						}
						else if( gClicked == true ) {
							insString = "43  " + insString;
						}
						else if( gtoPrefix == true ) {
							insString = "22  " + insString;
						}
						else if( lblPrefix == true ) {
							insString = "43,22, " + insString;
						}
						else if( gsbPrefix == true ) {
							insString = "21  " + insString;
						}
						else if( stoPrefix == true && dotEntered == true ) {
							insString = "44  ." + insString;
						}
						else if( stoPrefix == true ) {
							insString = "44  " + insString;
						}
						else if( rclPrefix == true && dotEntered == true ) {
							insString = "45  ." + insString;
						}
						else if( rclPrefix == true ) {
							insString = "45  " + insString;
						}		
						
						// Reset modifiers.
						fClicked = false;
						gClicked = false;
						stoPrefix = false;
						rclPrefix = false;
											
						opStatus = insertInstruction( insString );
					}
					else {					
						// An f shift with STO or RCL skips these branches. It is then handled
						// below as f-A, while the STO or RCL prefix is dropped at the end.
						if( stoPrefix == true && fClicked == false ) {
							// STO 0 - STO A with "A" key.
							opStatus = functionStoreDirect( "A" );
						}
						else if( rclPrefix == true && fClicked == false ) {
							// RCL 0 - RCL A with "A" key.
							opStatus = functionRecallDirect( "A" );
						}
						else if( lblPrefix == true ) {
							opStatus = functionLabel();
						}
						else if( gsbPrefix == true ) {
							opStatus = functionRunSub( "43,22, A" );
						}
						else if( gtoPrefix == true ) {
							opStatus = functionGoToLabel( "43,22, A" );
						}
						else if( floatDisplayLength > -3 ) {
							fClicked = false;
							gClicked = false;
						}
						else if( fClicked == true ) {
							fClicked = false;
							opStatus = functionSL();
						}
						else if( gClicked == true ) {
							gClicked = false;
							opStatus = functionLJ();
						}
						else if( base == 16 ) {
							opStatus = functionHexEntry( "A" );
						}
					}
				}
				else {
					// A pending prefix doesn't accept "A"; cancel it.
					opStatus = 1;
					sfPrefix = false;
					cfPrefix = false;
					fQPrefix = false;
					floatPrefix = false;
					gtodotPrefix = false;
					overwriteX = true;
					stackLift = true;
				}
			}
		}
		// These prefixes last for one key only. They are cleared after every press, even when the
		// calculator is off or paused.
		stoPrefix = false;
		rclPrefix = false;
		gtoPrefix = false;
		lblPrefix = false;
		gsbPrefix = false;
		windowPrefix = false;
	}
		
}
