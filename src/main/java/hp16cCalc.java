import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

/**
 * Calculator state for the display: a four-level stack (X, Y, Z, T) held as strings, plus word
 * size, base, sign mode, flags and key-prefix state. The two getters turn register X into display
 * text.
 */
public class hp16cCalc extends Thread implements Runnable
{

    public hp16cCalc(hp16cGUI localGUI)
    {
        calculatorON = false;
        opStatus = -1;
        overwriteX = true;
        stackLift = true;
        base = 16;
        regSize = 16;
        negMode = 2;
        regX = "0";
        regY = "0";
        regZ = "0";
        regT = "0";
        regLastX = "0";
        regI = "0";
        flagC = 0;
        flagG = 0;
        flag0 = 0;
        flag1 = 0;
        flag2 = 0;
        flag3 = 0;
        floatDisplayLength = -3;
        floatNumEntry = "";
        floatEEXMode = false;
        floatEEXExp = "";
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
        humanInst = false;
        numOfInstructions = 0;
        memRegisters = "";
        // This runs before programList and the other arrays are created, so functionClearMemReg
        // must not rely on them.
        functionClearMemReg();
        // 204 is the number of program-line slots. returnStack holds 5 return addresses for
        // subroutine calls.
        programList = new String[204];
        returnStack = new int[5];
        currentInstruction = 0;
        myGUI = localGUI;
    }

    /**
     * Sets every field back to its start value, as the constructor does, except that the
     * calculator is left on and the GUI link is kept.
     */
    public void revertFactory()
    {
        calculatorON = true;
        opStatus = -1;
        overwriteX = true;
        stackLift = true;
        base = 16;
        regSize = 16;
        negMode = 2;
        regX = "0";
        regY = "0";
        regZ = "0";
        regT = "0";
        regLastX = "0";
        regI = "0";
        flagC = 0;
        flagG = 0;
        flag0 = 0;
        flag1 = 0;
        flag2 = 0;
        flag3 = 0;
        floatDisplayLength = -3;
        floatNumEntry = "";
        floatEEXMode = false;
        floatEEXExp = "";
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
        humanInst = false;
        numOfInstructions = 0;
        memRegisters = "";
        functionClearMemReg();
        programList = new String[204];
        returnStack = new int[5];
        currentInstruction = 0;
    }

    public String getDisplayString()
    {
        String text = "";
        if(calculatorON)
        {
            // The order of checks sets priority: errors (opStatus 0 to 9) come first, then a
            // running program, then the status, memory and program views, then the number display.
            if(opStatus >= 0 && opStatus < 10)
                return getErrorDisplay();
            if(executingMode && !calcPause)
                return "R U N N I N G ";
            if(opStatus == 16)
                return getCalculatorStatus();
            if(opStatus == 17)
                return getMemoryDisplay();
            if(programMode || opStatus == 18 || opStatus == 19)
                return getProgramDisplay();
            if(floatDisplayLength > -3 && opStatus == 15)
            {
                // When opStatus is 15 in float mode, the ten raw mantissa digits are shown,
                // zero-padded first so substring(1, 11) always has 14 characters to index.
                text = hp16cStatic.convertHex(regX);
                while(text.length() < 14)
                    text = "0" + text;
                return text.substring(1, 11);
            }
            // A floatDisplayLength of -3 means integer mode. Any larger value means float mode.
            if(floatDisplayLength > -3)
                if(overwriteX)
                {
                    int i = 0;
                    String prefix = "";
                    String mantissa = "";
                    String mant = "";
                    int exponent = 0;
                    int numLzero = 0;
                    String digits = "";
                    String outDec = "";
                    // regX holds the float as hex digits: sign digit, 10-digit mantissa, 3-digit exponent
                    text = hp16cStatic.convertHex(regX);
                    while(text.length() < 14)
                        text = "0" + text;
                    if(text.charAt(0) == '9')
                        prefix = "-";
                    mantissa = text.substring(1, 11);
                    // The three exponent digits go through parseInt as decimal, so they must be
                    // decimal digits. Values above 900 wrap to negatives, for example 998 becomes
                    // -2.
                    exponent = Integer.parseInt(text.substring(11));
                    if(exponent > 900)
                        exponent -= 1000;
                    // Scientific form is used when the exponent has two digits or the display
                    // length is negative. Exponent -10 with a leading mantissa digit of 5 or more
                    // stays fixed, since rounding can carry it into view.
                    if(Math.abs(exponent) >= 10 && (exponent != -10 || mantissa.charAt(0) < '5') || floatDisplayLength < 0)
                    {
                        text = prefix + mantissa.substring(0, 1) + "." + mantissa.substring(1, 7);
                        if(exponent < 0)
                            text = text + " -";
                        else
                            text = text + "   ";
                        if(Math.abs(exponent) < 10)
                            text = text + "0";
                        text = text + Integer.toString(Math.abs(exponent));
                    } else
                    {
                        if(exponent >= 0)
                        {
                            // A non-negative exponent e puts the decimal point after mantissa
                            // digit e+1. For mantissa 1234500000 and e = 2 this gives 123.4500000.
                            // The branch is reached only with e < 10, so the substring stays
                            // inside the 10 digits.
                            text = prefix + mantissa.substring(0, exponent + 1) + "." + mantissa.substring(exponent + 1);
                            // Rounds half up to floatDisplayLength places.
                            BigDecimal rounded = new BigDecimal(text).setScale(floatDisplayLength, BigDecimal.ROUND_HALF_UP);
                            outDec = rounded.toString();
                            // With zero places, BigDecimal prints no point, so one is added so the
                            // display still shows a decimal mark.
                            if(floatDisplayLength == 0)
                                outDec = outDec + ".";
                            // When the display length is 7 to 9 and the value is zero, fixed
                            // literals of "0." plus that many zeros are used in place of
                            // BigDecimal's text.
                            if(floatDisplayLength > 6 && rounded.compareTo(new BigDecimal("0")) == 0)
                                if(floatDisplayLength == 7)
                                    outDec = "0.0000000";
                                else
                                if(floatDisplayLength == 8)
                                    outDec = "0.00000000";
                                else
                                if(floatDisplayLength == 9)
                                    outDec = "0.000000000";
                        } else
                        {
                            text = prefix + "0.";
                            // A negative exponent e gives -e-1 zeros after "0.". For example, e =
                            // -3 yields 0.00 followed by the mantissa.
                            for(i = -1; i > exponent; i--)
                                text = text + "0";

                            text = text + mantissa;
                            // Where the exponent fits within the display length, rounding uses the
                            // display length. Otherwise the scale is the number of places up to
                            // the first significant digit, lowered by one when that digit is 5 or
                            // more, so the rounded value keeps one visible digit.
                            if(Math.abs(exponent) <= floatDisplayLength)
                                numLzero = floatDisplayLength;
                            else
                            if(text.charAt(text.indexOf(".") + Math.abs(exponent)) >= '5')
                                numLzero = Math.abs(exponent) - 1;
                            else
                                numLzero = Math.abs(exponent);
                            outDec = new BigDecimal(text).setScale(numLzero, BigDecimal.ROUND_HALF_UP).toString();
                            // BigDecimal.toString can return E notation for small values. This
                            // block rebuilds plain "0.000ddd" text from the digits and the
                            // exponent it reports.
                            int ePos = outDec.indexOf("E");
                            if(ePos > 0)
                            {
                                int eExp = Integer.parseInt(outDec.substring(ePos + 1));
                                text = "";
                                if(outDec.charAt(0) == '-')
                                {
                                    mant = outDec.substring(1, ePos);
                                    text = text + "-0.";
                                } else
                                {
                                    mant = outDec.substring(0, ePos);
                                    text = text + "0.";
                                }
                                int dotPos = mant.indexOf(".");
                                if(dotPos >= 0 && dotPos + 1 < mant.length())
                                    mant = mant.substring(0, dotPos) + mant.substring(dotPos + 1);
                                else
                                if(dotPos >= 0)
                                    mant = mant.substring(0, dotPos);
                                for(i = -1; i > eExp; i--)
                                    text = text + "0";

                                text = text + mant;
                                outDec = text;
                            }
                        }
                        numLzero = 0;
                        for(; numLzero < outDec.length(); numLzero++)
                            if(outDec.charAt(numLzero) >= '0' && outDec.charAt(numLzero) <= '9')
                                digits = digits + outDec.charAt(numLzero);

                        // Only 10 digits fit. Characters are cut from the right until the digit
                        // count is 10; signs, points and commas are not counted.
                        if(digits.length() > 10)
                            outDec = outDec.substring(0, outDec.length() + 10 - digits.length());
                        // The padding is measured in half-character widths: digits take two units,
                        // and the point and the sign take less. The formulas right-align the text
                        // to the same total width. The odd +1 covers a missing point.
                        int numOfSpaces = 0;
                        if(outDec.indexOf(".") < 0 || outDec.charAt(0) != '-')
                            if(outDec.indexOf(".") >= 0)
                                numOfSpaces = (11 - outDec.length()) * 2;
                            else
                            if(outDec.charAt(0) == '-')
                            {
                                numOfSpaces = (11 - outDec.length()) * 2;
                                numOfSpaces++;
                            } else
                            {
                                numOfSpaces = (10 - outDec.length()) * 2;
                                numOfSpaces++;
                            }
                        else
                            numOfSpaces = (12 - outDec.length()) * 2;
                        int decPos = outDec.indexOf(".");
                        if(decPos < 0)
                            decPos = outDec.length();
                        // A comma is put every three digits left of the point. The check on '-'
                        // stops a comma from landing right after the sign.
                        for(decPos -= 3; decPos > 0 && outDec.charAt(decPos - 1) != '-'; decPos -= 3)
                            outDec = outDec.substring(0, decPos) + "," + outDec.substring(decPos);

                        for(; numOfSpaces > 0; numOfSpaces--)
                            outDec = outDec + " ";

                        return outDec;
                    }
                    return text;
                } else
                if(floatEEXMode)
                {
                    // EEX entry keeps room for the exponent, so the mantissa is cut to 7, 8 or 9
                    // characters, depending on whether a point or a sign is present, before the
                    // exponent is added.
                    text = floatNumEntry;
                    int j = 0;
                    int i = floatNumEntry.indexOf(".");
                    // charAt(0) needs floatNumEntry to be non-empty whenever the display is in
                    // entry mode.
                    char firstChar = floatNumEntry.charAt(0);
                    int len = floatNumEntry.length();
                    if(i <= 8 && i >= 0 && firstChar == '-' && len >= 9)
                        text = text.substring(0, 9);
                    else
                    if(i <= 8 && i >= 0 && firstChar == '-')
                        j = (9 - len) * 2;
                    else
                    if(i <= 8 && i >= 0 && len >= 8)
                        text = text.substring(0, 8);
                    else
                    if(i <= 8 && i >= 0)
                        j = (8 - len) * 2;
                    else
                    if(firstChar == '-' && len >= 8)
                    {
                        text = text.substring(0, 8);
                        j++;
                    } else
                    if(firstChar == '-')
                    {
                        j = (8 - len) * 2;
                        j++;
                    } else
                    if(len >= 7)
                    {
                        text = text.substring(0, 7);
                        j++;
                    } else
                    {
                        j = (7 - len) * 2;
                        j++;
                    }
                    for(i = j; i > 0; i--)
                        text = text + " ";

                    // Exponents shorter than three characters get one extra space so the exponent
                    // field keeps a fixed width.
                    if(floatEEXExp.length() < 3)
                        text = text + "  " + floatEEXExp;
                    else
                        text = text + " " + floatEEXExp;
                    int decPos = text.indexOf(".");
                    // With no point, the grouping count starts from the length of the entry.
                    // Counting the padded text would put commas among the trailing spaces.
                    if(decPos < 0)
                        decPos = floatNumEntry.length();
                    for(decPos -= 3; decPos > 0 && text.charAt(decPos - 1) != '-'; decPos -= 3)
                        text = text.substring(0, decPos) + "," + text.substring(decPos);

                    return text;
                } else
                {
                    int numOfSpaces = 0;
                    if(floatNumEntry.indexOf(".") >= 0 && floatNumEntry.charAt(0) == '-')
                        numOfSpaces = (12 - floatNumEntry.length()) * 2;
                    else
                    if(floatNumEntry.indexOf(".") >= 0)
                        numOfSpaces = (11 - floatNumEntry.length()) * 2;
                    else
                    if(floatNumEntry.charAt(0) == '-')
                    {
                        numOfSpaces = (11 - floatNumEntry.length()) * 2;
                        numOfSpaces++;
                    } else
                    {
                        numOfSpaces = (10 - floatNumEntry.length()) * 2;
                        numOfSpaces++;
                    }
                    for(text = floatNumEntry; numOfSpaces > 0; numOfSpaces--)
                        text = text + " ";

                    int decPos = text.indexOf(".");
                    if(decPos < 0)
                        decPos = floatNumEntry.length();
                    for(decPos -= 3; decPos > 0 && text.charAt(decPos - 1) != '-'; decPos -= 3)
                        text = text.substring(0, decPos) + "," + text.substring(decPos);

                    return text;
                }
            // opStatus 11 to 14 shows X in another base for a moment. base is saved and restored
            // at the end so the working base stays the same.
            int oldBase = base;
            if(opStatus == 11)
                base = 16;
            else
            if(opStatus == 12)
                base = 10;
            else
            if(opStatus == 13)
                base = 8;
            else
            if(opStatus == 14)
                base = 2;
            String groups = "";
            if(base == 16)
            {
                text = hp16cStatic.convertHex(regX);
                // When flag 3 is set, leading zeros are shown up to the word size: 4 bits per hex
                // digit and 3 per octal digit. For example, a 16-bit word shows as 4 hex digits.
                if(flag3 == 1)
                {
                    while(text.length() * 4 < regSize)
                        text = "0" + text;
                }
            } else
            if(base == 8)
            {
                text = hp16cStatic.convertOct(regX);
                if(flag3 == 1)
                {
                    while(text.length() * 3 < regSize)
                        text = "0" + text;
                }
            } else
            if(base == 10)
            {
                // negMode selects how decimal is read: 0 is unsigned, 1 is ones' complement,
                // anything else is two's complement.
                if(negMode == 0)
                    text = hp16cStatic.convertUnsignedDec(regX, regSize);
                else
                if(negMode == 1)
                    text = hp16cStatic.convert1CompDec(regX, regSize);
                else
                    text = hp16cStatic.convert2CompDec(regX, regSize);
            } else
            {
                // In binary, regX is used as it is, so regX holds a binary digit string.
                text = regX;
                if(flag3 == 1)
                {
                    while(text.length() < regSize)
                        text = "0" + text;
                }
            }
            // Digits are split into groups of 8 from the right, separated by spaces, with the
            // leftmost part possibly shorter. The result always ends with a space.
            for(; text.length() > 8; text = text.substring(0, text.length() - 8))
                groups = text.substring(text.length() - 8) + " " + groups;

            text = text + " " + groups;
            base = oldBase;
            return text;
        } else
        {
            return "";
        }
    }

    /**
     * Same formatting as the X part of getDisplayString, but with no checks on opStatus, run state
     * or entry state, and no base override.
     */
    public String getDisplayRegXString()
    {
        String text = "";
        if(calculatorON)
            if(floatDisplayLength > -3)
            {
                int i = 0;
                String prefix = "";
                String mantissa = "";
                String mant = "";
                int exponent = 0;
                int numLzero = 0;
                String digits = "";
                String outDec = "";
                // regX holds the float as hex digits: sign digit, 10-digit mantissa, 3-digit exponent
                text = hp16cStatic.convertHex(regX);
                while(text.length() < 14)
                    text = "0" + text;
                if(text.charAt(0) == '9')
                    prefix = "-";
                mantissa = text.substring(1, 11);
                exponent = Integer.parseInt(text.substring(11));
                if(exponent > 900)
                    exponent -= 1000;
                if(Math.abs(exponent) >= 10 && (exponent != -10 || mantissa.charAt(0) < '5') || floatDisplayLength < 0)
                {
                    text = prefix + mantissa.substring(0, 1) + "." + mantissa.substring(1, 7);
                    if(exponent < 0)
                        text = text + " -";
                    else
                        text = text + "   ";
                    if(Math.abs(exponent) < 10)
                        text = text + "0";
                    text = text + Integer.toString(Math.abs(exponent));
                } else
                {
                    if(exponent >= 0)
                    {
                        text = prefix + mantissa.substring(0, exponent + 1) + "." + mantissa.substring(exponent + 1);
                        BigDecimal rounded = new BigDecimal(text).setScale(floatDisplayLength, BigDecimal.ROUND_HALF_UP);
                        outDec = rounded.toString();
                        if(floatDisplayLength == 0)
                            outDec = outDec + ".";
                        if(floatDisplayLength > 6 && rounded.compareTo(new BigDecimal("0")) == 0)
                            if(floatDisplayLength == 7)
                                outDec = "0.0000000";
                            else
                            if(floatDisplayLength == 8)
                                outDec = "0.00000000";
                            else
                            if(floatDisplayLength == 9)
                                outDec = "0.000000000";
                    } else
                    {
                        text = prefix + "0.";
                        for(i = -1; i > exponent; i--)
                            text = text + "0";

                        text = text + mantissa;
                        if(Math.abs(exponent) <= floatDisplayLength)
                            numLzero = floatDisplayLength;
                        else
                        if(text.charAt(text.indexOf(".") + Math.abs(exponent)) >= '5')
                            numLzero = Math.abs(exponent) - 1;
                        else
                            numLzero = Math.abs(exponent);
                        outDec = new BigDecimal(text).setScale(numLzero, BigDecimal.ROUND_HALF_UP).toString();
                        int ePos = outDec.indexOf("E");
                        if(ePos > 0)
                        {
                            int eExp = Integer.parseInt(outDec.substring(ePos + 1));
                            text = "";
                            if(outDec.charAt(0) == '-')
                            {
                                mant = outDec.substring(1, ePos);
                                text = text + "-0.";
                            } else
                            {
                                mant = outDec.substring(0, ePos);
                                text = text + "0.";
                            }
                            int dotPos = mant.indexOf(".");
                            if(dotPos >= 0 && dotPos + 1 < mant.length())
                                mant = mant.substring(0, dotPos) + mant.substring(dotPos + 1);
                            else
                            if(dotPos >= 0)
                                mant = mant.substring(0, dotPos);
                            for(i = -1; i > eExp; i--)
                                text = text + "0";

                            text = text + mant;
                            outDec = text;
                        }
                    }
                    numLzero = 0;
                    for(; numLzero < outDec.length(); numLzero++)
                        if(outDec.charAt(numLzero) >= '0' && outDec.charAt(numLzero) <= '9')
                            digits = digits + outDec.charAt(numLzero);

                    if(digits.length() > 10)
                        outDec = outDec.substring(0, outDec.length() + 10 - digits.length());
                    int numOfSpaces = 0;
                    if(outDec.indexOf(".") < 0 || outDec.charAt(0) != '-')
                        if(outDec.indexOf(".") >= 0)
                            numOfSpaces = (11 - outDec.length()) * 2;
                        else
                        if(outDec.charAt(0) == '-')
                        {
                            numOfSpaces = (11 - outDec.length()) * 2;
                            numOfSpaces++;
                        } else
                        {
                            numOfSpaces = (10 - outDec.length()) * 2;
                            numOfSpaces++;
                        }
                    else
                        numOfSpaces = (12 - outDec.length()) * 2;
                    int decPos = outDec.indexOf(".");
                    if(decPos < 0)
                        decPos = outDec.length();
                    for(decPos -= 3; decPos > 0 && outDec.charAt(decPos - 1) != '-'; decPos -= 3)
                        outDec = outDec.substring(0, decPos) + "," + outDec.substring(decPos);

                    for(; numOfSpaces > 0; numOfSpaces--)
                        outDec = outDec + " ";

                    return outDec;
                }
                return text;
            } else
            {
                String groups = "";
                if(base == 16)
                {
                    text = hp16cStatic.convertHex(regX);
                    if(flag3 == 1)
                    {
                        while(text.length() * 4 < regSize)
                            text = "0" + text;
                    }
                } else
                if(base == 8)
                {
                    text = hp16cStatic.convertOct(regX);
                    if(flag3 == 1)
                    {
                        while(text.length() * 3 < regSize)
                            text = "0" + text;
                    }
                } else
                if(base == 10)
                {
                    if(negMode == 0)
                        text = hp16cStatic.convertUnsignedDec(regX, regSize);
                    else
                    if(negMode == 1)
                        text = hp16cStatic.convert1CompDec(regX, regSize);
                    else
                        text = hp16cStatic.convert2CompDec(regX, regSize);
                } else
                {
                    text = regX;
                    if(flag3 == 1)
                    {
                        while(text.length() < regSize)
                            text = "0" + text;
                    }
                }
                for(; text.length() > 8; text = text.substring(0, text.length() - 8))
                    groups = text.substring(text.length() - 8) + " " + groups;

                return text + " " + groups;
            }
        return text;
    }

	/**
	 * Returns regY formatted for the display, or an empty string while the calculator is off. A
	 * floatDisplayLength above -3 selects float mode, and a negative value there forces scientific
	 * form.
	 */
	public String getDisplayRegYString(){
				
		if(!calculatorON){
			return "";
		}
		if(floatDisplayLength > -3 ) //floating point mode
		{
			String tmp = regY, cutoff="", sign = "";
			tmp = hp16cStatic.convertHex(regY);
			// The stored float is padded to 14 hex digits (sign digit, 10 mantissa digits, 3
			// exponent digits) so the fixed substring offsets below are valid for short values.
			while(tmp.length() < 14)
				tmp = "0" + tmp;
			// A leading 9 in the 14-digit hex form marks a negative mantissa; any other first
			// digit is read as positive.
			if(tmp.charAt(0) == '9')
				sign = "-";
			cutoff = tmp.substring(1, 11);  //cut exponent and sign digit
			
			int exp = Integer.parseInt(tmp.substring(11)); //cut and convert to integer the exponent of the 10
			// The three exponent digits use a 1000s complement for negatives: a stored 995 means
			// 10^-5.
			if(exp > 900)
				exp -= 1000;
			String result = "";
			
			
			//first, special case: |exponent| >= 10 (unless it is -10 with a leading digit >= 5) OR floatDisplayLength < 0
			if((Math.abs(exp) >= 10 && (exp != -10 || cutoff.charAt(0) < '5')) || floatDisplayLength < 0)
			{
				// Scientific form keeps the first mantissa digit plus six more; an exponent of 3
				// shows as "   03", one of -12 as " -12".
				result = sign + cutoff.substring(0,1) + "." + cutoff.substring(1,7);
				if(exp < 0)
					result += " -";
				else
					result += "   ";
				if(Math.abs(exp) < 10)
					result += "0";
				result += Integer.toString(Math.abs(exp));
			}
			else if(exp >= 0)  // 'normal' positive exponent
			{
				// With exponent e the first e+1 mantissa digits form the integer part; exponent 2
				// and digits 1234567890 give "123.4567890" before rounding.
				result = sign + cutoff.substring(0,exp+1) + "." + cutoff.substring(exp+1);
				BigDecimal bd = new BigDecimal(result).setScale(floatDisplayLength, BigDecimal.ROUND_HALF_UP);
				result = bd.toString();
				// setScale(0) gives no decimal point, so one is appended to keep the display's
				// trailing-dot form.
				if(floatDisplayLength == 0)
					result += ".";
				
				// A value that rounds to zero at 7 to 9 places is forced to the fixed string,
				// which also drops any minus sign from the rounded result.
				if(floatDisplayLength > 6 && bd.compareTo(new BigDecimal("0")) == 0)
				{
					if(floatDisplayLength == 7)
						result="0.0000000";
					else if(floatDisplayLength == 8)
						result="0.00000000";
					else if(floatDisplayLength == 9)
						result="0.000000000";
				}
			}
			else { // negative exponent, needs to be translated into a positive one
				result = sign + "0.";
				// Adds |exp|-1 zeros after "0.", so exponent -3 with digits 1234567890 gives
				// "0.001234567890".
				for(int i = -1; i > exp; --i) {// insert 0's to just-before-cutoff position
					result +="0";
				}
				result +=cutoff;
				int ix = 0;
				// The scale is the display length when the leading digit fits within it; otherwise
				// the scale is chosen around the first significant digit, one place shorter when
				// that digit is 5 or more.
				if(Math.abs(exp) <= floatDisplayLength)
					ix = floatDisplayLength;
				else if(result.charAt(result.indexOf(".") + Math.abs(exp)) >= '5')
					ix = Math.abs(exp)-1;
				else
					ix = Math.abs(exp);
				
				BigDecimal bd = new BigDecimal(result).setScale(ix, BigDecimal.ROUND_HALF_UP);
				result = bd.toString();

				// BigDecimal.toString switches to E notation for small values with this scale, so
				// the result is rebuilt below as plain "0.000..." form.
				int e = result.indexOf("E");
				if(e > 0) // it is in scientific notation
				{
					int exponent = Integer.parseInt(result.substring(e+1));
					String mant = "";
					
					if(result.charAt(0) == '-')
					{
						mant = result.substring(1, e);
						result="-0.";
					}
					else
					{
						mant = result.substring(0, e);
						result="0.";
					}
					int deci = mant.indexOf(".");
					if(deci >= 0 && deci+1 < mant.length())
						mant = mant.substring(0, deci) + mant.substring(deci + 1);
					else if (deci >= 0)
						mant = mant.substring(0, deci);

					// A BigDecimal exponent of -n gives n-1 zeros between the point and the
					// mantissa digits.
					for(int i = -1; i > exponent; --i) // insert 0's to just-before-cutoff position
						result += "0";

					result += mant;
					
				}
			}
			
			//keep at most 10 digits
			int count = 0;
			for(int i = 0; i < result.length(); ++i)
			{
				if(result.charAt(i) >= '0' && result.charAt(i) <= '9')
					++count;
			}
			if(count > 10)
			{
				// Digits past the tenth are dropped from the right without rounding, because the
				// display shows at most ten digits.
				result= result.substring(0, result.length()+10-count);
			}
			
			// The padding is measured before the commas are added, so it depends only on digits,
			// sign and point. Each missing character adds two spaces, and a result without a point
			// gets one more to make up for the absent dot.
			count = 0;
			//compute the number of trailing spaces to position result properly
			if(result.indexOf(".") >=0 && result.charAt(0) == '-')
				count = (12 - result.length()) *2;
			else if (result.indexOf(".") >=0)
				count = (11 - result.length()) *2;
			else if (result.charAt(0) == '-')
			{
				count = (11 - result.length()) *2;
				count += 1;
			}
			else
			{
				count = (10 - result.length()) *2;

				count += 1;
			}
			
			
			int dec = 0;
			//if there is no decimal point, dec will be the end of the result
			if(result.indexOf(".") >= 0)
				dec = result.indexOf(".");
			else
				dec = result.length();
			
			
			//add ',' delimiters 
			for(int i = dec - 3; i > 0 && result.charAt(i - 1) != '-'; i -= 3)
				result = result.substring(0, i) + ',' + result.substring(i);

			while(count > 0)
			{
				result += " ";
				--count;
			}
			
			return result;
		}
		
		// In integer mode, regY holds a binary digit string that the helpers convert into the
		// active base.
		String tmp = regY;
		
		
		String result="";
		
		
		String groups="";
		if(base == 16)
		{
			tmp=hp16cStatic.convertHex(regY);
			if(flag3 == 1)
			{
				// With flag 3 on, hex is zero-padded until the digit count covers the word size,
				// four bits per digit; octal below uses three bits per digit.
				while(tmp.length() * 4 < regSize)
					tmp = "0" + tmp;
			}
			
		}
		else if(base == 8)
		{
			tmp=hp16cStatic.convertOct(regY);
			if(flag3 == 1)
			{
				while(tmp.length() * 3 < regSize)
					tmp = "0" + tmp;
			}
		}
		else if(base == 10)
		{
			// The decimal form depends on the complement mode; leading zeros are never added in
			// decimal.
			if(negMode == 0)
				//the leading zeroes flag is not applied in decimal
				tmp=hp16cStatic.convertUnsignedDec(regY, regSize);
			else
			{
				if(negMode == 1)
					tmp=hp16cStatic.convert1CompDec(regY, regSize);
				else
					tmp=hp16cStatic.convert2CompDec(regY, regSize);
			}
		}
		else // binary
		{
			tmp = regY;
			if(flag3 == 1)
			{
				while(tmp.length() < regSize)
					tmp = "0" + tmp;
			}
		}
		
		// The digits are grouped in blocks of eight from the right with spaces; the leftmost
		// partial group comes first and always ends with a space.
		while(tmp.length() > 8)
		{
			groups = tmp.substring(tmp.length() - 8) + " "+ groups;
			tmp = tmp.substring(0, tmp.length() - 8);
		}
		
		result = tmp + " " + groups;
		
		
		return result;
	}
	
	/**
	 * Same formatting as getDisplayRegYString, applied to regZ.
	 */
	public String getDisplayRegZString(){
		
		if(!calculatorON){
			return "";
		}
		
		if(floatDisplayLength > -3 ) //floating point mode
		{
			String tmp = regZ, cutoff="", sign = "";
			tmp = hp16cStatic.convertHex(regZ);
			while(tmp.length() < 14)
				tmp = "0" + tmp;
			if(tmp.charAt(0) == '9')
				sign = "-";
			cutoff = tmp.substring(1, 11);  //cut exponent and sign digit
			
			int exp = Integer.parseInt(tmp.substring(11)); //cut and convert to integer the exponent of the 10
			if(exp > 900)
				exp -= 1000;
			String result = "";
			
			
			//first, special case: |exponent| >= 10 (unless it is -10 with a leading digit >= 5) OR floatDisplayLength < 0
			if((Math.abs(exp) >= 10 && (exp != -10 || cutoff.charAt(0) < '5')) || floatDisplayLength < 0)
			{
				result = sign + cutoff.substring(0,1) + "." + cutoff.substring(1,7);
				if(exp < 0)
					result += " -";
				else
					result += "   ";
				if(Math.abs(exp) < 10)
					result += "0";
				result += Integer.toString(Math.abs(exp));
			}
			else if(exp >= 0)  // 'normal' positive exponent
			{
				result = sign + cutoff.substring(0,exp+1) + "." + cutoff.substring(exp+1);
				BigDecimal bd = new BigDecimal(result).setScale(floatDisplayLength, BigDecimal.ROUND_HALF_UP);
				result = bd.toString();
				if(floatDisplayLength == 0)
					result += ".";
				
				if(floatDisplayLength > 6 && bd.compareTo(new BigDecimal("0")) == 0)
				{
					if(floatDisplayLength == 7)
						result="0.0000000";
					else if(floatDisplayLength == 8)
						result="0.00000000";
					else if(floatDisplayLength == 9)
						result="0.000000000";
				}
			}
			else { // negative exponent, needs to be translated into a positive one
				result = sign + "0.";
				for(int i = -1; i > exp; --i) {// insert 0's to just-before-cutoff position
					result +="0";
				}
				result +=cutoff;
				int ix = 0;
				if(Math.abs(exp) <= floatDisplayLength)
					ix = floatDisplayLength;
				else if(result.charAt(result.indexOf(".") + Math.abs(exp)) >= '5')
					ix = Math.abs(exp)-1;
				else
					ix = Math.abs(exp);
				
				BigDecimal bd = new BigDecimal(result).setScale(ix, BigDecimal.ROUND_HALF_UP);
				result = bd.toString();

				int e = result.indexOf("E");
				if(e > 0) // it is in scientific notation
				{
					int exponent = Integer.parseInt(result.substring(e+1));
					String mant = "";
					
					if(result.charAt(0) == '-')
					{
						mant = result.substring(1, e);
						result="-0.";
					}
					else
					{
						mant = result.substring(0, e);
						result="0.";
					}
					int deci = mant.indexOf(".");
					if(deci >= 0 && deci+1 < mant.length())
						mant = mant.substring(0, deci) + mant.substring(deci + 1);
					else if (deci >= 0)
						mant = mant.substring(0, deci);

					for(int i = -1; i > exponent; --i) // insert 0's to just-before-cutoff position
						result += "0";

					result += mant;
					
				}
			}
			
			//keep at most 10 digits
			int count = 0;
			for(int i = 0; i < result.length(); ++i)
			{
				if(result.charAt(i) >= '0' && result.charAt(i) <= '9')
					++count;
			}
			if(count > 10)
			{
				result= result.substring(0, result.length()+10-count);
			}
			
			count = 0;
			//compute the number of trailing spaces to position result properly
			if(result.indexOf(".") >=0 && result.charAt(0) == '-')
				count = (12 - result.length()) *2;
			else if (result.indexOf(".") >=0)
				count = (11 - result.length()) *2;
			else if (result.charAt(0) == '-')
			{
				count = (11 - result.length()) *2;
				count += 1;
			}
			else
			{
				count = (10 - result.length()) *2;

				count += 1;
			}
			
			
			int dec = 0;
			//if there is no decimal point, dec will be the end of the result
			if(result.indexOf(".") >= 0)
				dec = result.indexOf(".");
			else
				dec = result.length();
			
			
			//add ',' delimiters 
			for(int i = dec - 3; i > 0 && result.charAt(i - 1) != '-'; i -= 3)
				result = result.substring(0, i) + ',' + result.substring(i);

			while(count > 0)
			{
				result += " ";
				--count;
			}
			
			return result;
		}
		
		String tmp = regZ;
		
		
		String result="";
		
		
		String groups="";
		if(base == 16)
		{
			tmp=hp16cStatic.convertHex(regZ);
			if(flag3 == 1)
			{
				while(tmp.length() * 4 < regSize)
					tmp = "0" + tmp;
			}
			
		}
		else if(base == 8)
		{
			tmp=hp16cStatic.convertOct(regZ);
			if(flag3 == 1)
			{
				while(tmp.length() * 3 < regSize)
					tmp = "0" + tmp;
			}
		}
		else if(base == 10)
		{
			if(negMode == 0)
				//the leading zeroes flag is not applied in decimal
				tmp=hp16cStatic.convertUnsignedDec(regZ, regSize);
			else
			{
				if(negMode == 1)
					tmp=hp16cStatic.convert1CompDec(regZ, regSize);
				else
					tmp=hp16cStatic.convert2CompDec(regZ, regSize);
			}
		}
		else // binary
		{
			tmp = regZ;
			if(flag3 == 1)
			{
				while(tmp.length() < regSize)
					tmp = "0" + tmp;
			}
		}
		
		while(tmp.length() > 8)
		{
			groups = tmp.substring(tmp.length() - 8) + " "+ groups;
			tmp = tmp.substring(0, tmp.length() - 8);
		}
		
		result = tmp + " " + groups;
		
		return result;
	}	
	
	
	/**
	 * Same formatting as getDisplayRegYString, applied to regT.
	 */
	public String getDisplayRegTString(){
		
		if(!calculatorON){
			return "";
		}
		if(floatDisplayLength > -3 ) //floating point mode
		{
			String tmp = regT, cutoff="", sign = "";
			tmp = hp16cStatic.convertHex(regT);
			while(tmp.length() < 14)
				tmp = "0" + tmp;
			if(tmp.charAt(0) == '9')
				sign = "-";
			cutoff = tmp.substring(1, 11);  //cut exponent and sign digit
			
			int exp = Integer.parseInt(tmp.substring(11)); //cut and convert to integer the exponent of the 10
			if(exp > 900)
				exp -= 1000;
			String result = "";
			
			
			//first, special case: |exponent| >= 10 (unless it is -10 with a leading digit >= 5) OR floatDisplayLength < 0
			if((Math.abs(exp) >= 10 && (exp != -10 || cutoff.charAt(0) < '5')) || floatDisplayLength < 0)
			{
				result = sign + cutoff.substring(0,1) + "." + cutoff.substring(1,7);
				if(exp < 0)
					result += " -";
				else
					result += "   ";
				if(Math.abs(exp) < 10)
					result += "0";
				result += Integer.toString(Math.abs(exp));
			}
			else if(exp >= 0)  // 'normal' positive exponent
			{
				result = sign + cutoff.substring(0,exp+1) + "." + cutoff.substring(exp+1);
				BigDecimal bd = new BigDecimal(result).setScale(floatDisplayLength, BigDecimal.ROUND_HALF_UP);
				result = bd.toString();
				if(floatDisplayLength == 0)
					result += ".";
				
				if(floatDisplayLength > 6 && bd.compareTo(new BigDecimal("0")) == 0)
				{
					if(floatDisplayLength == 7)
						result="0.0000000";
					else if(floatDisplayLength == 8)
						result="0.00000000";
					else if(floatDisplayLength == 9)
						result="0.000000000";
				}
			}
			else { // negative exponent, needs to be translated into a positive one
				result = sign + "0.";
				for(int i = -1; i > exp; --i) {// insert 0's to just-before-cutoff position
					result +="0";
				}
				result +=cutoff;
				int ix = 0;
				if(Math.abs(exp) <= floatDisplayLength)
					ix = floatDisplayLength;
				else if(result.charAt(result.indexOf(".") + Math.abs(exp)) >= '5')
					ix = Math.abs(exp)-1;
				else
					ix = Math.abs(exp);
				
				BigDecimal bd = new BigDecimal(result).setScale(ix, BigDecimal.ROUND_HALF_UP);
				result = bd.toString();

				int e = result.indexOf("E");
				if(e > 0) // it is in scientific notation
				{
					int exponent = Integer.parseInt(result.substring(e+1));
					String mant = "";
					
					if(result.charAt(0) == '-')
					{
						mant = result.substring(1, e);
						result="-0.";
					}
					else
					{
						mant = result.substring(0, e);
						result="0.";
					}
					int deci = mant.indexOf(".");
					if(deci >= 0 && deci+1 < mant.length())
						mant = mant.substring(0, deci) + mant.substring(deci + 1);
					else if (deci >= 0)
						mant = mant.substring(0, deci);

					for(int i = -1; i > exponent; --i) // insert 0's to just-before-cutoff position
						result += "0";

					result += mant;
					
				}
			}
			
			//keep at most 10 digits
			int count = 0;
			for(int i = 0; i < result.length(); ++i)
			{
				if(result.charAt(i) >= '0' && result.charAt(i) <= '9')
					++count;
			}
			if(count > 10)
			{
				result= result.substring(0, result.length()+10-count);
			}
			
			count = 0;
			//compute the number of trailing spaces to position result properly
			if(result.indexOf(".") >=0 && result.charAt(0) == '-')
				count = (12 - result.length()) *2;
			else if (result.indexOf(".") >=0)
				count = (11 - result.length()) *2;
			else if (result.charAt(0) == '-')
			{
				count = (11 - result.length()) *2;
				count += 1;
			}
			else
			{
				count = (10 - result.length()) *2;

				count += 1;
			}
			
			
			int dec = 0;
			//if there is no decimal point, dec will be the end of the result
			if(result.indexOf(".") >= 0)
				dec = result.indexOf(".");
			else
				dec = result.length();
			
			
			//add ',' delimiters 
			for(int i = dec - 3; i > 0 && result.charAt(i - 1) != '-'; i -= 3)
				result = result.substring(0, i) + ',' + result.substring(i);

			while(count > 0)
			{
				result += " ";
				--count;
			}
			
			return result;
		}
		// for any other case than floating point
		
		
		String tmp = regT;
		
		
		String result="";
		
		
		String groups="";
		if(base == 16)
		{
			tmp=hp16cStatic.convertHex(regT);
			if(flag3 == 1)
			{
				while(tmp.length() * 4 < regSize)
					tmp = "0" + tmp;
			}
			
		}
		else if(base == 8)
		{
			tmp=hp16cStatic.convertOct(regT);
			if(flag3 == 1)
			{
				while(tmp.length() * 3 < regSize)
					tmp = "0" + tmp;
			}
		}
		else if(base == 10)
		{
			if(negMode == 0) {
				tmp=hp16cStatic.convertUnsignedDec(regT, regSize); 
			} else {
				if(negMode == 1)
					tmp=hp16cStatic.convert1CompDec(regT, regSize);
				else 
					tmp=hp16cStatic.convert2CompDec(regT, regSize);
			}
		}
		else // binary
		{
			tmp = regT;
			if(flag3 == 1)
			{
				while(tmp.length() < regSize)
					tmp = "0" + tmp;
			}
		}
		
		
		while(tmp.length() > 8)
		{
			groups = tmp.substring(tmp.length() - 8) + " "+ groups;
			tmp = tmp.substring(0, tmp.length() - 8);
		}
			
		result = tmp + " " + groups;
		
		return result;
	}

	public String getDisplayRegLastXString() {
		// If the power is off, just give a blank display.
		if( calculatorON == false ) {
			return "";
		}
		
		if( floatDisplayLength > -3 ) {
			// Decimal float mode.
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
						if(gtodotString.length() >= 3)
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
					dotEntered = false;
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
					dotEntered = false;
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

					if(gtodotString.length() >= 3)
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

					if(gtodotString.length() >= 3)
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

	//button "6"
     public void button6 ()
      {
        if (calculatorON && !calcPause){
            // A pending status swallows this key press entirely; only the shared prefix reset at
            // the end still runs.
            if(opStatus != -1){
                opStatus = -1;
            }
            else if(sfPrefix || cfPrefix || fQPrefix ){
                opStatus = 1;
                sfPrefix = false;
                cfPrefix = false;
                fQPrefix = false;
                overwriteX = true;
                stackLift = true;
            }
            else if(gtodotPrefix){
                gtodotString = gtodotString + "6";
                if(gtodotString.length() >= 3){
                    // Line numbers after GTO . are taken once three digits are typed, so "006"
                    // goes to line 6; fewer digits only accumulate.
                    opStatus = functionGoToLine(Integer.parseInt(gtodotString));
                    // Resetting to an empty string lets the next GTO . start a fresh three-digit
                    // count.
                    gtodotString = "";
                    gtodotPrefix = false;
                }
            }
            else if (gClicked) {
                gClicked = false;
                fQPrefix = true;
            }
            else if(programMode){ //in prog mode
                // Program codes are built by prepending the active prefix; only the first matching
                // prefix is used, in this order.
                String instruct = "6";
                if (fClicked)
                    instruct = "42  " + instruct;
                else if (gClicked)
                    instruct = "43  " + instruct;
                else if (floatPrefix)
                    instruct = "42,45, " + instruct;
                else if (gtoPrefix)
                    instruct = "22  " + instruct;
                else if (lblPrefix)
                    instruct = "43,22, " + instruct;
                else if (gsbPrefix)
                    instruct = "21  " + instruct;
                else if (stoPrefix && dotEntered)
                    instruct = "44  ." + instruct;
                else if (stoPrefix)
                    instruct = "44  " + instruct;
                else if (rclPrefix && dotEntered)
                    instruct = "45  ." + instruct;
                else if (rclPrefix)
                    instruct = "45  " + instruct;
                else if (windowPrefix)
                    instruct = "42,36, " + instruct;
                // gtoPrefix, lblPrefix, gsbPrefix and windowPrefix are left set here and are
                // cleared by the shared reset after the if chain.
                fClicked = false;
                gClicked = false;
                stoPrefix = false;
                rclPrefix = false;
                floatPrefix = false;
                opStatus = insertInstruction(instruct);
                
            }
            else if (floatPrefix) {
                opStatus = setFloatMode('6');
                floatPrefix = false;
            }
            else if (stoPrefix && !fClicked) {
                opStatus = functionStoreDirect("6");
            }
            else if (rclPrefix && !fClicked) {
                opStatus = functionRecallDirect("6");
            }
            else if (lblPrefix)
                opStatus = functionLabel();
            else if (gsbPrefix)
                opStatus = functionRunSub("43,22, 6");
            else if (gtoPrefix)
                opStatus = functionGoToLabel("43,22, 6");
            
            else if (windowPrefix) {
                opStatus = -1;
                overwriteX = true;
                stackLift = true;
            }
            
            else if (fClicked){
                fClicked = false;
                // f 6 tests a bit only in integer mode; in float mode the f prefix is simply
                // dropped.
                if(floatDisplayLength == -3 )
                    opStatus = testBit();
            }
            
            else if (floatDisplayLength > -3) {
                opStatus = functionFloatEntry("6");
            }
            
            else if (base == 2) {
                //binary mode has no digit 6
            } else if (base == 8) {
                opStatus = functionOctEntry("6");
            } else if (base == 16) {
                opStatus = functionHexEntry("6");
            } else {
                opStatus = functionDecEntry("6");
            }
        }
        // These prefixes last for a single key press whatever branch ran, including when the
        // calculator is off or paused; sfPrefix, cfPrefix, fQPrefix, floatPrefix and gtodotPrefix
        // are kept so a prefix armed above survives into the next key.
        stoPrefix = false;
        rclPrefix = false;
        gtoPrefix = false;
        lblPrefix = false;
        gsbPrefix = false;
        windowPrefix = false;
    }
     
    /**
     * Multiply key (program code 20): f gives AND and g gives double multiply, both only in
     * integer mode.
     */
    public void buttonX(){
        if (calculatorON && !calcPause){
            if(opStatus != -1){
                opStatus = -1;
            } else if (programMode) {  //If in program mode
                String instruct = "20";
                if (fClicked){
                    fClicked = false;
                    instruct = "42 "+ instruct;
                } else if (gClicked){
                    gClicked = false;
                    instruct = "43 "+ instruct;
                }
                opStatus = insertInstruction(instruct);
            } else if(fClicked){
                fClicked = false;
                if(floatDisplayLength == -3)
                    opStatus = functionAND();
            } else if(gClicked){
                gClicked = false;
                if(floatDisplayLength == -3)
                    opStatus = functionDoubleMultiply();
            } else {
                if(floatDisplayLength == -3) {
                    opStatus = functionMultiply();
                } else{
                    opStatus = functionFloatMultiply();
                }
            }
        }
        sfPrefix = false;
        cfPrefix = false;
        fQPrefix = false;
        floatPrefix = false;
        stoPrefix = false;
        rclPrefix = false;
        gtoPrefix = false;
        // Unlike the digit keys, this key cancels a partly typed GTO . line number.
        gtodotPrefix = false;
        lblPrefix = false;
        gsbPrefix = false;
        windowPrefix = false;
    }
    
    /**
     * R/S key (program code 31): g toggles program mode before any other check, so g R/S works
     * while programming.
     */
    public void buttonRS(){
        if (calculatorON && !calcPause){
            if(opStatus != -1){
                opStatus = -1;
            } else if (gClicked){
                gClicked = false;
                opStatus = functionToggleProgMode();
            } else if (programMode) {  //If in program mode
                String instruct = "31";
                if (stoPrefix && !dotEntered){
                    fClicked = false;
                    instruct = "44 "+ instruct;
                } else if (fClicked || (rclPrefix && !dotEntered)){
                    fClicked = false;
                    instruct = "45 "+ instruct;
                }
                opStatus = insertInstruction(instruct);
            } else if (stoPrefix && !dotEntered) {
                fClicked = false;
                opStatus = functionStoreIParen();
            } else if (fClicked || (rclPrefix && !dotEntered)) {
                fClicked = false;
                opStatus = functionRecallIParen();
            } else {
                functionRunStop();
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
     * SST key (program code 32): opStatus 18 marks a pending single step outside program mode, so
     * a second SST executes it rather than clearing it.
     */
    public void buttonSST(){
        if (calculatorON && !calcPause){
        	//Status 18: execute the stepped instruction
            if(opStatus == 18){
                opStatus = functionSST();
            }
            //Any other status: clear it
            else if (opStatus != -1){
                opStatus = -1;
            }
            //g BST
            else if (gClicked && programMode) {
                gClicked = false;
                opStatus = functionBST();
            }
            //g BST outside program mode
            else if(gClicked && !programMode){
                gClicked = false;
                opStatus = functionBST();
                // functionBST's own status is overwritten with 19 outside program mode.
                opStatus = 19;
            }
            //SST in program mode
            else if (programMode && !fClicked && ((!stoPrefix && !rclPrefix && !gtoPrefix && !gsbPrefix) || dotEntered)) {
                opStatus = functionSST();
            }
            //SST outside program mode
            else if (!programMode && !fClicked && ((!stoPrefix && !rclPrefix && !gtoPrefix && !gsbPrefix) || dotEntered)) {
                opStatus = 18;
                // Stepping from line 0 starts at line 1 when a program exists.
                if (currentInstruction == 0 && numOfInstructions > 0)
                    currentInstruction = 1;
            }
            else if (programMode) {  //If in program mode
                String instruct = "32";
                if(gsbPrefix) {
                    fClicked = false;
                    instruct = "21 "+ instruct;
                } else if (gtoPrefix) {
                    fClicked = false;
                    instruct = "22 "+ instruct;
                } else if (stoPrefix && !dotEntered){
                    fClicked = false;
                    instruct = "44 "+ instruct;
                } else if (fClicked || (rclPrefix && !dotEntered)){
                    fClicked = false;
                    instruct = "45 "+ instruct;
                }
                opStatus = insertInstruction(instruct);
            }
            else if (gsbPrefix) {
                fClicked = false;
                String iLabel = getILabel();
                // Index-register labels "+6" and "+4" yield statuses 6 and 4 instead of a jump.
                if (iLabel.equals("+6"))
                    opStatus = 6;
                else if (iLabel.equals("+4"))
                    opStatus = 4;
                else
                    opStatus = functionRunSub("43,22, " + iLabel);
            }
            else if (gtoPrefix && !dotEntered) {
                fClicked = false;
                String iLabel = getILabel();
                if (iLabel.equals("+6"))
                    opStatus = 6;
                else if (iLabel.equals("+4"))
                    opStatus = 4;
                else
                    opStatus = functionGoToLabel("43,22, " + iLabel);
            }
            else if (stoPrefix && !dotEntered) {
                fClicked = false;
                opStatus = functionStoreI();
            }
            else if (fClicked || (rclPrefix && !dotEntered)) {
                fClicked = false;
                opStatus = functionRecallI();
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
     * Roll down key (program code 33): f clears the program and is checked before program mode, so
     * it acts even while programming.
     */
    public void buttonRDOWN(){
        if (calculatorON && !calcPause){
            if(opStatus != -1){
                opStatus = -1;
            } else if (fClicked){
            	fClicked = false;
                opStatus = functionClearProgram();
            } else if (programMode) {  //If in program mode
                String instruct = "33";
                if (gClicked){
                    gClicked = false;
                    instruct = "43 "+ instruct;
                }
                opStatus = insertInstruction(instruct);
            } else if(gClicked){
                gClicked = false;
                opStatus = functionRollUp();
            } else {
                opStatus = functionRollDown();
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
      * X-exchange-Y key (program code 34).
      */
     public void buttonXY(){
        if (calculatorON && !calcPause){
            if(opStatus != -1){
                opStatus = -1;
            } else if(programMode){  //If in programming mode
                String instruct = "34";
                if (fClicked){
                    fClicked = false;
                    instruct = "42 "+ instruct;
                } else if (gClicked){
                    gClicked = false;
                    instruct = "43 "+ instruct;
                }
                opStatus = insertInstruction(instruct);
            } else if (fClicked){
                fClicked = false;
                opStatus = functionClearMemReg();
            } else if (gClicked) {
                gClicked = false;
                // The pause flag is raised and the display refreshed first, so key presses during
                // the pause are ignored and the display is current while it lasts; it is lowered
                // afterwards.
                calcPause = true;
                myGUI.updateDisplay();
                opStatus = functionPause();
                calcPause = false;
            } else{
                opStatus = functionXexchangeY();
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

     //Backspace key
    public void buttonBSP(){
        if (calculatorON && !calcPause){
            if (opStatus != -1){
                opStatus = -1;
            } else if(fClicked){
                fClicked =false;
                opStatus = 15;
                if (floatDisplayLength > -3) {
                    overwriteX = true;
                    stackLift = true;
                }
            } else if(gClicked && programMode){
                gClicked = false;
                // g backspace in program mode stores code 43 35 rather than clearing X.
                opStatus = insertInstruction("43 35");
            } else if(gClicked){
                gClicked = false;
                opStatus = functionClearX();
            } else if (programMode){
                // Plain backspace in program mode deletes the current instruction rather than a
                // digit.
                opStatus = deleteInstruction();
            } else if(floatDisplayLength == -3){
                opStatus = functionBackspace();
            } else {
                opStatus = functionFloatBackspace();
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
    
    //Enter Key.
    public void buttonENTER(){
        if (calculatorON && !calcPause){
            if(opStatus != -1){
                opStatus = -1;
                windowPrefix = false;
            } else if(fClicked) {
                fClicked = false;
                windowPrefix = true;
            } else if(programMode){  //If in programming mode
                String instruct = "36";
                if (gClicked){
                    gClicked = false;
                    instruct = "43 "+ instruct;
                }
                opStatus = insertInstruction(instruct);
                windowPrefix = false;
            } else if(gClicked) {
                gClicked = false;
                opStatus = functionLastX();
                windowPrefix = false;
            } else {
                opStatus = functionEnter();
                windowPrefix = false;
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
    }
      
    //button "1"
    public void button1 () {
        if (calculatorON && !calcPause) {
            if(opStatus != -1){
                opStatus = -1;
            }
            else if(gtodotPrefix){
                gtodotString = gtodotString + "1";
                if(gtodotString.length() >= 3){
                    opStatus = functionGoToLine(Integer.parseInt(gtodotString));
                    gtodotString = "";
                    gtodotPrefix = false;
                }
            }
            else if(programMode){ //in prog mode
                String instruct = "1";
                if (fClicked)
                    instruct = "42  " + instruct;
                else if (gClicked)
                    instruct = "43  " + instruct;   
                else if (sfPrefix)
                    instruct = "43, 4, " + instruct; 
                else if (cfPrefix)
                    instruct = "43, 5, " + instruct;
                else if (fQPrefix)
                    instruct = "43, 6, " + instruct;
                else if (floatPrefix)
                    instruct = "42,45, " + instruct;
                else if (gtoPrefix)
                    instruct = "22  " + instruct;
                else if (lblPrefix)
                    instruct = "43,22, " + instruct;
                else if (gsbPrefix)
                    instruct = "21  " + instruct;
                else if (stoPrefix && dotEntered)
                    instruct = "44  ." + instruct;
                else if (stoPrefix)
                    instruct = "44  " + instruct;
                else if (rclPrefix && dotEntered)
                    instruct = "45  ." + instruct;
                else if (rclPrefix)
                    instruct = "45  " + instruct;
                else if (windowPrefix)
                    instruct = "42,36, " + instruct;
                fClicked = false;
                gClicked = false;
                stoPrefix = false;
                rclPrefix = false;
                sfPrefix = false;
                cfPrefix = false;
                fQPrefix = false;
                floatPrefix = false;
                opStatus = insertInstruction(instruct);
            }
                
            else if (sfPrefix) {
                opStatus = -1;
                flag1 = 1;
                overwriteX = true;
                stackLift = true;
            } 
            else if (cfPrefix) {
                opStatus = -1;
                flag1 = 0;
                overwriteX = true;
                stackLift = true; 
            } 
            else if (fQPrefix) {
                fQPrefix = false;
                opStatus = testFlag("1");
            } 
            else if (floatPrefix) {
                // The float mode result is not stored in opStatus and floatPrefix is cleared by
                // the shared reset.
                setFloatMode('1');
            } 
            else if (stoPrefix && !fClicked) {
                opStatus = functionStoreDirect("1");
            } 
            else if (rclPrefix && !fClicked) {
                opStatus = functionRecallDirect("1");
            }  
            else if (lblPrefix)
                opStatus = functionLabel();
            else if (gsbPrefix)
                opStatus = functionRunSub("43,22, 1");
            else if (gtoPrefix)
                opStatus = functionGoToLabel("43,22, 1");
            
            else if (windowPrefix) {
                opStatus = -1;
                overwriteX = true;
                stackLift = true;
            }
            
            else if (fClicked){
                fClicked = false;
                negMode = 1;
                overwriteX = true;
                stackLift = true;
            }
            
            else if (gClicked) {
                gClicked = false;
                testXlessorequalY();
            }
            
            else if (floatDisplayLength > -3) {
                // Entry results here are not stored in opStatus, unlike on key 6.
                functionFloatEntry("1");
            }
            
            else if (base == 2) {
                functionBinEntry("1");
            } else if (base == 8) {
                functionOctEntry("1");
            } else if(base == 16){
                functionHexEntry("1");
            } else {
                functionDecEntry("1");
            }
        }
        sfPrefix = false;
        cfPrefix = false;
        fQPrefix = false;
        floatPrefix = false;
        stoPrefix = false;
        rclPrefix = false;
        gtoPrefix = false;
        lblPrefix = false;
        gsbPrefix = false;
        windowPrefix = false;
    }
    
    /**
     * Digit 2: flag 2 for SF, CF and F?; f 2 sets negMode 2 and g 2 tests x < 0. Base 2 ignores
     * this digit.
     */
    public void button2 ()
    {
        if (calculatorON && !calcPause){
            if(opStatus != -1){
                opStatus = -1;
            }
            else if(gtodotPrefix){
                gtodotString = gtodotString + "2";
                if(gtodotString.length() >= 3){
                    opStatus = functionGoToLine(Integer.parseInt(gtodotString));
                    gtodotString = "";
                    gtodotPrefix = false;
                }
            }
            else if(programMode){ //in prog mode
                String instruct = "2";
                if (fClicked)
                    instruct = "42  " + instruct;
                else if (gClicked)
                    instruct = "43  " + instruct;   
                else if (sfPrefix)
                    instruct = "43, 4, " + instruct; 
                else if (cfPrefix)
                    instruct = "43, 5, " + instruct;
                else if (fQPrefix)
                    instruct = "43, 6, " + instruct;
                else if (floatPrefix)
                    instruct = "42,45, " + instruct;
                else if (gtoPrefix)
                    instruct = "22  " + instruct;
                else if (lblPrefix)
                    instruct = "43,22, " + instruct;
                else if (gsbPrefix)
                    instruct = "21  " + instruct;
                else if (stoPrefix && dotEntered)
                    instruct = "44  ." + instruct;
                else if (stoPrefix)
                    instruct = "44  " + instruct;
                else if (rclPrefix && dotEntered)
                    instruct = "45  ." + instruct;
                else if (rclPrefix)
                    instruct = "45  " + instruct;
                else if (windowPrefix)
                    instruct = "42,36, " + instruct;
                fClicked = false;
                gClicked = false;
                stoPrefix = false;
                rclPrefix = false;
                sfPrefix = false;
                cfPrefix = false;
                fQPrefix = false;
                floatPrefix = false;
                opStatus = insertInstruction(instruct);
            }
                
            else if (sfPrefix) {
                opStatus = -1;
                flag2 = 1;
                overwriteX = true;
                stackLift = true;
            } 
            else if (cfPrefix) {
                opStatus = -1;
                flag2 = 0;
                overwriteX = true;
                stackLift = true; 
            } 
            else if (fQPrefix) {
                fQPrefix = false;
                opStatus = testFlag("2");
            } 
            else if (floatPrefix) {
                setFloatMode('2');
            } 
            else if (stoPrefix && !fClicked) {
                opStatus = functionStoreDirect("2");
            } 
            else if (rclPrefix && !fClicked) {
                opStatus = functionRecallDirect("2");
            }  
            else if (lblPrefix)
                opStatus = functionLabel();
            else if (gsbPrefix)
                opStatus = functionRunSub("43,22, 2");
            else if (gtoPrefix)
                opStatus = functionGoToLabel("43,22, 2");
            
            else if (windowPrefix) {
                opStatus = -1;
                overwriteX = true;
                stackLift = true;
            }
            
            else if (fClicked){
                fClicked = false;
                negMode = 2;
                overwriteX = true;
                stackLift = true;
            }
            
            else if (gClicked) {
                gClicked = false;
                testXless0();
             }
            
            else if (floatDisplayLength > -3) {
                functionFloatEntry("2");
            }
                       
            else if (base == 2) {
                //binary mode has no digit 2
            } else if (base == 8) {
                functionOctEntry("2");
            } else if(base == 16){
                functionHexEntry("2");
            } else {
                functionDecEntry("2");
            }
        }
        sfPrefix = false;
        cfPrefix = false;
        fQPrefix = false;
        floatPrefix = false;
        stoPrefix = false;
        rclPrefix = false;
        gtoPrefix = false;
        lblPrefix = false;
        gsbPrefix = false;
        windowPrefix = false;
    }

    public void button3()
        {
        if (calculatorON && !calcPause)
            {
            // A nonzero error status is showing, so this keypress only clears the error and does
            // nothing else.
            if (opStatus != -1)
                opStatus = -1;

            else if (gtodotPrefix)
                {
                gtodotString += "3";
                // GTO . collects exactly three digits before jumping, e.g. "0", "0", "3" gives
                // line 3.
                if (gtodotString.length() >= 3)
                    {
                    opStatus = functionGoToLine(Integer.parseInt(gtodotString));
                    gtodotString = "";
                    gtodotPrefix = false;
                    }
                }

            else if (programMode)
                {
                String inst = "3";
                // In program mode the key is stored as an instruction code instead of being
                // executed. The pending prefix picks the code's leading keycodes, checked in this
                // order.
                if (fClicked)
                    inst = "42  " + inst;
                else if (gClicked)
                    inst = "43  " + inst;
                else if (sfPrefix)
                    inst = "43, 4, " + inst;
                else if (cfPrefix)
                    inst = "43, 5, " + inst;
                else if (fQPrefix)
                    inst = "43, 6, " + inst;
                else if (floatPrefix)
                    inst = "42,45, " + inst;
                else if (gtoPrefix)
                    inst = "22  " + inst;
                else if (lblPrefix)
                    inst = "43,22, " + inst;
                else if (gsbPrefix)
                    inst = "21  " + inst;
                else if (stoPrefix && dotEntered)
                    inst = "44  ." + inst;
                else if (stoPrefix)
                    inst = "44  " + inst;
                else if (rclPrefix && dotEntered)
                    inst = "45  ." + inst;
                else if (rclPrefix)
                    inst = "45  " + inst;
                else if (windowPrefix)
                    inst = "42,36, " + inst;
                // Prefixes are cleared before inserting so the next key starts a fresh
                // instruction. The rest are cleared at the end of the method.
                fClicked = false;      gClicked = false;
                stoPrefix = false;     rclPrefix = false;
                sfPrefix = false;      cfPrefix = false;         fQPrefix = false;
                floatPrefix = false;
                opStatus = insertInstruction(inst);
                }

            else if (sfPrefix)
                {
                opStatus = -1;
                flag3 = 1;
                overwriteX = true;     stackLift = true;
                }

            else if (cfPrefix)
                {
                opStatus = -1;
                flag3 = 0;
                overwriteX = true;     stackLift = true;
                }

            else if (fQPrefix)
                {
                fQPrefix = false;
                opStatus = testFlag("3");
                }

            else if (floatPrefix)
                setFloatMode('3');

            else if (stoPrefix && !fClicked)
                opStatus = functionStoreDirect("3");

            else if (rclPrefix && !fClicked)
                opStatus = functionRecallDirect("3");

            else if (lblPrefix)
                opStatus = functionLabel();

            else if (gsbPrefix)
                opStatus = functionRunSub("43,22, 3");

            else if (gtoPrefix)
                opStatus = functionGoToLabel("43,22, 3");

            else if (windowPrefix)
                {
                opStatus = -1;
                overwriteX = true;     stackLift = true;
                }

            else if (fClicked)
                {
                fClicked = false;
                negMode = 0;                        // set unsigned
                overwriteX = true;     stackLift = true;
                }

            else if (gClicked)
                {
                gClicked = false;
                testXgreaterY();
                }

            else if (floatDisplayLength > -3)
                functionFloatEntry("3");

            else if (base != 2)                     // digit 3 is not valid in binary
                {
                if (base == 8)
                    functionOctEntry("3");
                else if (base == 16)
                    functionHexEntry("3");
                else
                    functionDecEntry("3");
                }
            }
        // gtodotPrefix is not cleared here, because GTO . must survive across its three digit
        // keys. fClicked and gClicked are cleared only by the branches that use them.
        sfPrefix = false;         cfPrefix = false;
        fQPrefix = false;
        floatPrefix = false;
        stoPrefix = false;        rclPrefix = false;
        gtoPrefix = false;        lblPrefix = false;
        gsbPrefix = false;        windowPrefix = false;
        }

    public void buttonMINUS()
        {
        if (calculatorON && !calcPause)
            {
            if (opStatus != -1)
                opStatus = -1;

            else if (programMode)
                {
                String inst = "30";
                if (fClicked)
                    {
                    fClicked = false;
                    inst = "42 " + inst;
                    }
                else if (gClicked)
                    {
                    gClicked = false;
                    inst = "43 " + inst;
                    }
                opStatus = insertInstruction(inst);
                }

            else if (fClicked)
                {
                fClicked = false;
                // NOT is an integer-mode operation; in float mode f - is consumed with no effect.
                if (floatDisplayLength == -3)
                    opStatus = functionNOT();
                }

            else if (gClicked)
                {
                gClicked = false;
                testXgreater0();
                }

            else
                {
                if (floatDisplayLength == -3)
                    opStatus = functionMinus();
                else
                    opStatus = functionFloatSubtract();
                }
            }
        sfPrefix = false;         cfPrefix = false;
        fQPrefix = false;
        floatPrefix = false;
        stoPrefix = false;        rclPrefix = false;
        // Unlike the digit keys, a non-digit key cancels a pending GTO . entry.
        gtoPrefix = false;        gtodotPrefix = false;
        lblPrefix = false;
        gsbPrefix = false;        windowPrefix = false;
        }

    public void buttonON()
        {
        // While a program is paused the ON key is ignored, so the calculator cannot be switched
        // off mid-run.
        if (calcPause)
            return;

        // Toggling power also drops every prefix and leaves program and run modes, so it always
        // restarts in a plain state.
        calculatorON = !calculatorON;
        opStatus = -1;
        fClicked = false;         gClicked = false;
        sfPrefix = false;         cfPrefix = false;
        fQPrefix = false;
        floatPrefix = false;
        stoPrefix = false;        rclPrefix = false;
        gtoPrefix = false;        gtodotPrefix = false;
        lblPrefix = false;
        gsbPrefix = false;        windowPrefix = false;
        programMode = false;
        executingMode = false;
        }

    public void buttonFFUNCT()
        {
        if (calcPause)
            return;

        // Pressing f twice cancels a pending STO or RCL as well as the f prefix.
        if (fClicked)
            {
            stoPrefix = false;           // cancel prefix when fclicked double clicked
            rclPrefix = false;
            }
        if (calculatorON)
            {
            // When an error is showing, f clears the error and leaves f off instead of toggling
            // it.
            if (opStatus != -1)
                fClicked = false;
            else
                fClicked = !fClicked;
            }

        // Unlike the other keys, f still resets status and prefixes while the calculator is off.
        opStatus = -1;
        gClicked = false;
        sfPrefix = false;         cfPrefix = false;        fQPrefix = false;
        floatPrefix = false;
        gtodotPrefix = false;
        windowPrefix = false;
        }

    public void buttonGFUNCT()
        {
        if (calculatorON)
            {
            // The pause check sits inside the ON test, so while off a paused calculator still
            // reaches the resets below.
            if (calcPause)
                return;

            if (opStatus != -1)
                gClicked = false;
            else
                gClicked = !gClicked;
            }

        opStatus = -1;
        fClicked = false;
        sfPrefix = false;         cfPrefix = false;        fQPrefix = false;
        floatPrefix = false;
        stoPrefix = false;        rclPrefix = false;
        gtoPrefix = false;        gtodotPrefix = false;
        gsbPrefix = false;        windowPrefix = false;
        }

    public void buttonSTO()
        {
        if (calculatorON && !calcPause)
            {
            if (opStatus != -1)
                opStatus = -1;

            else if (fClicked && programMode)
                {
                fClicked = false;
                stoPrefix = false;
                opStatus = insertInstruction("42 44");
                }

            else if (fClicked)
                {
                fClicked = false;
                stoPrefix = false;
                // Word size applies only in integer mode; in float mode f STO does nothing.
                if (floatDisplayLength == -3)
                    opStatus = functionWSize();
                }

            else if (programMode && gClicked)
                {
                gClicked = false;
                stoPrefix = false;
                opStatus = insertInstruction("43 44");
                }

            else if (gClicked)
                {
                gClicked = false;
                stoPrefix = false;
                overwriteX = true;     stackLift = true;
                }

            else
                {
                // dotEntered is reset so a "." left from an earlier STO . cannot carry over to
                // this register choice.
                stoPrefix = true;
                dotEntered = false;
                }
            }
        sfPrefix = false;         cfPrefix = false;      fQPrefix = false;
        floatPrefix = false;
        rclPrefix = false;
        gtoPrefix = false;        gtodotPrefix = false;         lblPrefix = false;
        gsbPrefix = false;        windowPrefix = false;
        }

    public void buttonRCL()
        {
        if (calculatorON && !calcPause)
            {
            if (opStatus != -1)
                opStatus = -1;

            else if (fClicked)
                {
                fClicked = false;
                rclPrefix = false;
                floatPrefix = true;
                }

            else if (programMode && gClicked)
                {
                gClicked = false;
                // This clears stoPrefix, not rclPrefix; rclPrefix stays as it was until a later
                // key resets it.
                stoPrefix = false;
                opStatus = insertInstruction("43 45");
                }

            else if (gClicked)
                {
                gClicked = false;
                rclPrefix = false;   floatPrefix = false;
                overwriteX = true;     stackLift = true;
                }

            else
                {
                rclPrefix = true;
                dotEntered = false;
                floatPrefix = false;
                }
            }
        sfPrefix = false;         cfPrefix = false;      fQPrefix = false;
        stoPrefix = false;
        gtoPrefix = false;        gtodotPrefix = false;         lblPrefix = false;
        gsbPrefix = false;        windowPrefix = false;
        }

    public void button0()
        {
        if (calculatorON && !calcPause)
            {
            if (opStatus != -1)
                opStatus = -1;

            else if (fClicked)
                {
                fClicked = false;
                // Status 17 is set directly, so the next keypress only clears it, as with any
                // other status.
                opStatus = 17;
                overwriteX = true;     stackLift = true;
                }

            else if (gtodotPrefix)
                {
                gtodotString += "0";
                if (gtodotString.length() >= 3)
                    {
                    opStatus = functionGoToLine(Integer.parseInt(gtodotString));
                    gtodotString = "";
                    gtodotPrefix = false;
                    }
                }

            else if (programMode)
                {
                String inst = "0";
                // f is handled in the branch above, so no f code is prefixed here.
                if (gClicked)
                    inst = "43  " + inst;
                else if (sfPrefix)
                    inst = "43, 4, " + inst;
                else if (cfPrefix)
                    inst = "43, 5, " + inst;
                else if (fQPrefix)
                    inst = "43, 6, " + inst;
                else if (floatPrefix)
                    inst = "42,45, " + inst;
                else if (gtoPrefix)
                    inst = "22  " + inst;
                else if (lblPrefix)
                    inst = "43,22, " + inst;
                else if (gsbPrefix)
                    inst = "21  " + inst;
                else if (stoPrefix && dotEntered)
                    inst = "44  ." + inst;
                else if (stoPrefix)
                    inst = "44  " + inst;
                else if (rclPrefix && dotEntered)
                    inst = "45  ." + inst;
                else if (rclPrefix)
                    inst = "45  " + inst;
                else if (windowPrefix)
                    inst = "42,36, " + inst;
                gClicked = false;
                stoPrefix = false;     rclPrefix = false;
                sfPrefix = false;      cfPrefix = false;         fQPrefix = false;
                floatPrefix = false;
                opStatus = insertInstruction(inst);
                }

            else if (sfPrefix)
                {
                opStatus = -1;
                flag0 = 1;
                overwriteX = true;     stackLift = true;
                }

            else if (cfPrefix)
                {
                opStatus = -1;
                flag0 = 0;
                overwriteX = true;     stackLift = true;
                }

            else if (fQPrefix)
                {
                fQPrefix = false;
                opStatus = testFlag("0");
                }

            else if (floatPrefix)
                setFloatMode('0');

            else if (stoPrefix && !fClicked)
                opStatus = functionStoreDirect("0");

            else if (rclPrefix && !fClicked)
                opStatus = functionRecallDirect("0");

            else if (lblPrefix)
                opStatus = functionLabel();

            else if (gsbPrefix)
                opStatus = functionRunSub("43,22, 0");

            else if (gtoPrefix)
                opStatus = functionGoToLabel("43,22, 0");

            else if (windowPrefix)
                {
                opStatus = -1;
                overwriteX = true;     stackLift = true;
                }

            else if (gClicked)
                {
                gClicked = false;
                testXnotequalY();
                }

            else if (floatDisplayLength > -3)
                functionFloatEntry("0");

            else if (base == 2)
                functionBinEntry("0");

            else if (base == 8)
                functionOctEntry("0");

            else if (base == 16)
                functionHexEntry("0");

            else
                functionDecEntry("0");
            }
        sfPrefix = false;         cfPrefix = false;
        fQPrefix = false;
        floatPrefix = false;
        stoPrefix = false;        rclPrefix = false;
        gtoPrefix = false;        lblPrefix = false;
        gsbPrefix = false;        windowPrefix = false;
        }

    public void buttonDOT()
        {
        gtodotPrefix = false;

        if (calculatorON && !calcPause)
            {
            if (opStatus != -1)
                opStatus = -1;

            else if (fClicked)
                {
                fClicked = false;
                // Status 16 is shown as an error and is cleared by the next key.
                opStatus = 16;
                overwriteX = true;     stackLift = true;
                stoPrefix = false;     rclPrefix = false;
                }

            else if (gtoPrefix)
                {
                gtoPrefix = false;
                // GTO . starts three-digit line entry. gtodotPrefix was cleared at the top of this
                // method, so the true here is the only way it stays set.
                gtodotPrefix = true;
                gtodotString = "";
                stoPrefix = false;     rclPrefix = false;
                }

            else if ((!stoPrefix && !rclPrefix) || fClicked || dotEntered)
                {
                if (programMode)
                    {
                    String inst = "48";
                    if (gClicked)
                        {
                        gClicked = false;
                        inst = "43 " + inst;
                        }
                    else if (floatPrefix)
                        inst = "42,45," + inst;
                    opStatus = insertInstruction(inst);
                    stoPrefix = false;         rclPrefix = false;
                    }

                else if (floatPrefix)
                    setFloatMode('.');

                else if (gClicked)
                    {
                    gClicked = false;
                    testXnotequal0();
                    }

                else
                    {
                    if (floatDisplayLength > -3)
                        opStatus = functionFloatEntry(".");
                    else
                        opStatus = -1;

                    stoPrefix = false;         rclPrefix = false;
                    }
                }

            else
                dotEntered = true;                  // STO . / RCL . register
            }
        sfPrefix = false;         cfPrefix = false;
        fQPrefix = false;       floatPrefix = false;
        gtoPrefix = false;        lblPrefix = false;
        gsbPrefix = false;        windowPrefix = false;
        }

    public void buttonCHS()
        {
        if (calculatorON && !calcPause)
            {
            if (opStatus != -1)
                opStatus = -1;

            else if (programMode)
                {
                String inst = "49";
                if (fClicked)
                    {
                    fClicked = false;
                    inst = "42 " + inst;
                    }
                else if (gClicked)
                    {
                    gClicked = false;
                    inst = "43 " + inst;
                    }
                opStatus = insertInstruction(inst);
                }

            else if (fClicked)
                {
                fClicked = false;
                // f CHS is EEX and applies only in float mode.
                if (floatDisplayLength > -3)
                    opStatus = functionEEX();
                }

            else if (gClicked)
                {
                gClicked = false;
                testXequalY();
                }

            else
                opStatus = functionCHS();
            }
        sfPrefix = false;         cfPrefix = false;
        fQPrefix = false;
        floatPrefix = false;
        stoPrefix = false;        rclPrefix = false;
        gtoPrefix = false;        gtodotPrefix = false;
        lblPrefix = false;
        gsbPrefix = false;        windowPrefix = false;
        }

    public void buttonPLUS()
        {
        if (calculatorON && !calcPause)
            {
            if (opStatus != -1)
                opStatus = -1;

            else if (programMode)
                {
                String inst = "40";
                if (fClicked)
                    {
                    fClicked = false;
                    inst = "42 " + inst;
                    }
                else if (gClicked)
                    {
                    gClicked = false;
                    inst = "43 " + inst;
                    }
                opStatus = insertInstruction(inst);
                }

            else if (fClicked)
                {
                fClicked = false;
                if (floatDisplayLength == -3)
                    opStatus = functionOR();
                }

            else if (gClicked)
                {
                gClicked = false;
                testXequal0();
                }

            else
                {
                if (floatDisplayLength == -3)
                    opStatus = functionPlus();
                else
                    opStatus = functionFloatAdd();
                }
            }
        sfPrefix = false;         cfPrefix = false;
        fQPrefix = false;
        floatPrefix = false;
        stoPrefix = false;        rclPrefix = false;
        gtoPrefix = false;        gtodotPrefix = false;
        lblPrefix = false;
        gsbPrefix = false;        windowPrefix = false;
        }





    private String getErrorDisplay()
        {
        // Error text pads the status with two spaces on each side, e.g. status 2 shows as "ERROR
        // 2  ".
        return ("ERROR  " + Integer.toString(opStatus) + "  ");
        }

    private String getCalculatorStatus()
        {
        String tempReg = "";

        // Word size is zero-padded to two digits, e.g. 8 shows as "08".
        if (regSize < 10)
            tempReg = "0" + Integer.toString(regSize);       // display 08 or 40, etc.
        else
            tempReg = Integer.toString(regSize);

        // Flags are listed from flag 3 down to flag 0, e.g. "2 - 16 - 0101".
        return (Integer.toString(negMode) + " - " + tempReg + " - " +
                Integer.toString(flag3)  + Integer.toString(flag2)  +
                Integer.toString(flag1)  + Integer.toString(flag0));
        }

    private String getMemoryDisplay()
        {
        String display1, display2;
        String tempReg;
        int regAvailable;

        display1 = "P - " + Integer.toString(instructionsUntilResize());

        regAvailable = memRegAvailable();

        // Available registers are zero-padded to three digits, e.g. 5 shows as "005" and 42 as
        // "042".
        if (regAvailable < 10)
            tempReg = "00" + Integer.toString(regAvailable);              // display 001 or 005, etc.
        else if (regAvailable < 100)
            tempReg = "0" + Integer.toString(regAvailable);               // display 012 or 098, etc.
        else
            tempReg = Integer.toString(regAvailable);

        display2 = "r - " + tempReg;

        return (display1 + "      " + display2);
        }


    private String getProgramDisplay()
        {
        String currentInstructionNumber, tempInst, finalInst;
        int length;

        // The line number is padded to three digits, e.g. 7 becomes "007".
        currentInstructionNumber = Integer.toString(currentInstruction);

        if (currentInstructionNumber.length() == 1)
            currentInstructionNumber = "00" + currentInstructionNumber;          // convert '5' to '005', and '20' to '020'
        else if (currentInstructionNumber.length() == 2)
            currentInstructionNumber = "0" + currentInstructionNumber;

        tempInst = "";
        // Line 0 shows no instruction and is not read from programList.
        if (currentInstruction > 0)
            {
            if (humanInst)
                tempInst =  hp16cStatic.convertInstructName(programList[currentInstruction]);
            else
                tempInst =  programList[currentInstruction];
            }

        finalInst = tempInst;
        // Two spaces are added to the left per missing character up to 8, so a 3-character code
        // gets 10 spaces before it.
        for (length = tempInst.length(); length < 8; length++)
            finalInst = "  " + finalInst;

        return (currentInstructionNumber + " - " + finalInst);
        }


    /**
     * Takes the word size from X, read by the current sign mode. Magnitude 0 selects 64 bits.
     * Returns 2 for a size over 64, else -1. On success X is consumed and the stack drops, with T
     * copying into Z.
     */
    private int functionWSize()
        {
        // if 0, go to unlimited (64 bit)

        String tempX;
        String intDisplay;
        int intValue;

        tempX = regX;

        overwriteX = true;       stackLift = true;

        if (negMode == 0)
            intDisplay = hp16cStatic.convertUnsignedDec(regX, regSize);
        else if (negMode == 1)
            intDisplay = hp16cStatic.convert1CompDec(regX, regSize);
        else
            intDisplay = hp16cStatic.convert2CompDec(regX, regSize);

        // Only the magnitude counts, so -8 in a signed mode sets 8 bits.
        if (intDisplay.charAt(0) == '-')
            intDisplay = intDisplay.substring(1);

        if (intDisplay.equals("0"))
            {
            regSize = 64;
            regX = regY;
            regY = regZ;
            regZ = regT;
            }

        else
            {
            // More than two digits can only be over 64, so this rejects without parsing. No sign
            // or digit check is done.
            if (intDisplay.length() > 2)
                return (2);

            intValue = Integer.parseInt(intDisplay);
            if (intValue > 64)
                return (2);
            else
                {
                regSize = intValue;

                regX = regY;
                regY = regZ;
                regZ = regT;

                // Registers hold binary digit strings, so shrinking the word keeps the low-order
                // regSize bits, e.g. "110101" at size 4 becomes "0101".
                if (regX.length() > regSize)
                    regX = regX.substring(regX.length() - regSize, regX.length());

                if (regY.length() > regSize)
                    regY = regY.substring(regY.length() - regSize, regY.length());

                if (regZ.length() > regSize)
                    regZ = regZ.substring(regZ.length() - regSize, regZ.length());

                if (regT.length() > regSize)
                    regT = regT.substring(regT.length() - regSize, regT.length());

                // The loop stops at one character, so a register of all zeros stays "0" instead of
                // becoming empty.
                while ((regX.charAt(0) == '0') && (regX.length() > 1))
                    regX = regX.substring(1, regX.length());     // remove leading zero's

                while ((regY.charAt(0) == '0') && (regY.length() > 1))
                    regY = regY.substring(1, regY.length());     // remove leading zero's

                while ((regZ.charAt(0) == '0') && (regZ.length() > 1))
                    regZ = regZ.substring(1, regZ.length());     // remove leading zero's

                // regT is set to the trimmed new Z instead of being trimmed itself, so the drop
                // duplicates Z into T.
                regT = regZ;
                }
            }
        // On the error return above, LAST X and the stack are unchanged.
        regLastX = tempX;          // lastX keeps the word size argument
        return (-1);
        }

    private void setBase(int changeBase)
        {
        base = changeBase;

        // Choosing a base always forces integer mode; the conversion runs only when leaving float
        // mode.
        if (floatDisplayLength > -3)           // if not already in integer mode
            {
            floatDisplayLength = -3;
            floatToIntMode();
            }
        overwriteX = true;           stackLift = true;
        }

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
		if (bigdecbin.equals(BigDecimal.ZERO)) {
			regX = "0";
			regY = "0";
		} else {
			boolean negmantissa = false;
			BigDecimal fracmantissa;
			if (bigdecbin.compareTo(BigDecimal.ZERO) < 0) {negmantissa = true;}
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
					regX = regX + strEntry;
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
		regX = regX + "0";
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
				regY = regY + "0";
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
			regX = "1" + regX;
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

	//RRn - rotate right by n
	private int functionRRn(){
		overwriteX=true;
		stackLift=true;
		String Xbackup=regX;
		BigInteger bigint=ConvertBinaryToBigInt(regX).abs();
		// The rotate count in X may equal regSize but not exceed it, otherwise error 2 with the
		// registers unchanged. The count is taken from X, then the stack drops before the rotation
		// is applied to the new X.
		if ( bigint.compareTo( new BigInteger( Integer.toString( regSize ) ))>0 ) return 2;
		int roundtrip=bigint.intValue();
		regX=regY;
		regY=regZ;
		regZ=regT;
		for (int i=0;i<roundtrip;i++) functionRR();
		regLastX=Xbackup;
		return -1;
	}
	//RRCn - rotate right through carry flag
	private int functionRRCn(){
		overwriteX=true;
		stackLift=true;
		String Xbackup=regX;
		BigInteger bigint=ConvertBinaryToBigInt(regX).abs();
		// Rotating through carry cycles regSize+1 positions, so counts up to regSize+1 are
		// allowed.
		if ( bigint.compareTo( new BigInteger( Integer.toString( regSize+1 ) ))>0 ) return 2;
		int roundtrip=bigint.intValue();
		regX=regY;
		regY=regZ;
		regZ=regT;
		for (int i=0;i<roundtrip;i++) functionRRC();
		regLastX=Xbackup;
		return -1;
	}
	//build left-justified bit mask of length n
	private int functionMaskL(){
		overwriteX=true;
		stackLift=true;
		String Xbackup=regX;
		BigInteger bigint=ConvertBinaryToBigInt(regX).abs();
		if ( bigint.compareTo( new BigInteger( Integer.toString( regSize ) ))>0 ) return 2;
		int roundtrip=bigint.intValue();
		// For 0 < n <= regSize the mask is n ones followed by zeros up to regSize. Example: n=3
		// with regSize 8 gives "11100000".
		regX="1";
		if ( roundtrip == 0 ) regX="0"; else {
			while ( regX.length()<roundtrip ) regX+="1";
			while ( regX.length()<regSize ) regX+="0"; }
		regLastX=Xbackup;
		return -1;
	}
	//count the 1 bits in X
	private int functionCountBits(){
		regLastX=regX;
		int count=0;
		for ( int i=0 ; i<regX.length() ; i++ )
			if ( regX.charAt(i) == '1' ) count++;
		regX=Integer.toBinaryString( count );
		overwriteX=true;
		stackLift=true;
		return -1;
	}
	//build right-justified bit mask of length n
	private int functionMaskR(){
		overwriteX=true;
		stackLift=true;
		String Xbackup=regX;
		BigInteger bigint=ConvertBinaryToBigInt(regX).abs();
		if ( bigint.compareTo( new BigInteger( Integer.toString( regSize ) ))>0 ) return 2;
		int roundtrip=bigint.intValue();
		// Because no leading zeros are stored, a right mask is just n ones.
		regX="1";
		if ( roundtrip == 0 ) regX="0"; else
			while ( regX.length()<roundtrip ) regX="1"+regX;
		regLastX=Xbackup;
		return -1;
	}
	//set bit n in X
	private int functionSetBit(){
		overwriteX=true;
		stackLift=true;
		String Xbackup=regX;
		BigInteger bigint=ConvertBinaryToBigInt(regX).abs();
		// A bit index must be below regSize. Index 0 is the rightmost character of the string.
		if ( bigint.compareTo( new BigInteger( Integer.toString( regSize ) ))>=0 ) return 2;
		int roundtrip=bigint.intValue();
		regX=regY;
		regY=regZ;
		regZ=regT;
		int indx= regX.length() - roundtrip - 1;	//figure out where to put the 1 (pad with zeroes if necessary first)
		// When the index lies past the current string length, zeros are prepended until the string
		// has index digits, then a leading 1 is added. Example: "1" with index 3 becomes "1001".
		if ( roundtrip >= regX.length() ){
			while ( regX.length() < roundtrip ) regX="0"+regX;
			regX="1"+regX; }
		else if (roundtrip == 0 && regX.length()==1 ) regX="1";
		else if ( roundtrip == 0 ) regX= regX.substring(0,regX.length()-1) + "1";
		else if ( roundtrip == regX.length()-1 ) regX="1"+regX.substring(1);
		else regX=regX.substring(0,indx)+"1"+regX.substring(indx+1);
		regLastX=Xbackup;
		return -1;
	}
	//clear bit n in X
	private int functionClearBit(){
		overwriteX=true;
		stackLift=true;
		String Xbackup=regX;
		BigInteger bigint=ConvertBinaryToBigInt(regX).abs();
		if ( bigint.compareTo( new BigInteger( Integer.toString( regSize ) ))>=0 ) return 2;
		int roundtrip=bigint.intValue();
		regX=regY;
		regY=regZ;
		regZ=regT;
		int indx= regX.length() - roundtrip - 1;	//figure out where the bit is and wipe it out (shrink if necessary)
		// Clearing a bit beyond the string length changes nothing, since that bit is already an
		// implicit zero.
		if ( roundtrip < regX.length() ) {
			if ( roundtrip==0 && regX.length()==1 ) regX="0";
			else if ( roundtrip == 0 ) regX= regX.substring(0,regX.length()-1) + "0";
			else if ( roundtrip == regX.length()-1 ) {
				regX=regX.substring(1);
				while ( regX.charAt(0) == '0' && regX.length()>1 ) regX=regX.substring(1); }
			else regX=regX.substring(0,indx)+"0"+regX.substring(indx+1); }
		regLastX=Xbackup;
		return -1;
	}
	//bitwise NOT
	private int functionNOT(){
		regLastX=regX;
		String tempa=regX;
		while ( tempa.length() < regSize ) tempa="0"+tempa;      // pad with leading zeroes
		for ( int i=0 ; i<regSize ; i++ ) {		// now complement all bits
			if ( tempa.charAt(i) == '0' ) tempa= tempa.substring(0,i)+'1'+tempa.substring(i+1);
			else tempa= tempa.substring(0,i)+'0'+tempa.substring(i+1);  }
		regX=tempa;
		while ( regX.charAt(0) == '0' && regX.length()>1 ) regX= regX.substring(1);
		overwriteX=true;
		stackLift=true;
		return -1;
	}
	//bitwise XOR
	private int functionXOR(){
		regLastX=regX;
		StringBuffer tempx;		//string with more digits
		StringBuffer tempy;		//string with fewer digits
		if ( regX.length() >= regY.length() ) {
			tempx=new StringBuffer(regX);
			tempy=new StringBuffer(regY); }
		else {
			tempx=new StringBuffer(regY);
			tempy=new StringBuffer(regX); }
		tempx=tempx.reverse();
		tempy=tempy.reverse();
		// This works on reversed strings so that index 0 is the least significant bit. The shorter
		// operand only affects the low positions, and the higher bits of the longer one are copied
		// through.
		for (int i=0 ; i<tempy.length() ; i++ ) {		// now do round-robin XOR
			if ( tempx.charAt(i) == '0' && tempy.charAt(i) == '1' ) tempx.setCharAt(i,'1');
			else if ( tempx.charAt(i) == '1' && tempy.charAt(i) == '1' ) tempx.setCharAt(i,'0'); }
		while ( tempx.charAt( tempx.length()-1 ) == '0' && tempx.length()>1 )	// delete insignificant digits
			tempx.deleteCharAt( tempx.length()-1 );
		regX=tempx.reverse().toString();	// reverse the reverse of longer text, save onto regX
		regY=regZ;			// take "shorter" text out of registers
		regZ=regT;
		overwriteX=true;
		stackLift=true;
		return -1;
	}
	//bitwise or
	private int functionOR(){
		regLastX=regX;
		StringBuffer tempx;		//string with more digits
		StringBuffer tempy;		//string with fewer digits
		if ( regX.length() >= regY.length() ) {
			tempx=new StringBuffer(regX);
			tempy=new StringBuffer(regY); }
		else {
			tempx=new StringBuffer(regY);
			tempy=new StringBuffer(regX); }
		tempx=tempx.reverse();
		tempy=tempy.reverse();
		for (int i=0 ; i<tempy.length() ; i++ )		// now do round-robin OR
			if ( tempx.charAt(i) == '0' && tempy.charAt(i) == '1' ) tempx.setCharAt(i,'1');
		regX=tempx.reverse().toString();	// reverse the reverse of longer text, save onto regX
		regY=regZ;			// take "shorter" text out of registers
		regZ=regT;
		overwriteX=true;
		stackLift=true;
		return -1;
	}
	//bitwise and
	private int functionAND(){
		regLastX=regX;
		StringBuffer tempx=new StringBuffer(regX).reverse();
		StringBuffer tempy=new StringBuffer(regY).reverse();
		int i=0;
		boolean keepLooping=true;
		while ( keepLooping ) {
			keepLooping=(i<tempx.length())&(i<tempy.length());		
			if ( keepLooping ) {
				if ( tempx.charAt(i) == '1' && tempy.charAt(i) == '0' ) tempx.setCharAt(i,'0');
				i++; } }
		while ( tempx.length()>i ) tempx.deleteCharAt( tempx.length()-1 );	// delete insignificant digits
		while ( tempx.charAt( tempx.length()-1 ) == '0' && tempx.length()>1 )	// delete insignificant digits
			tempx.deleteCharAt( tempx.length()-1 );
		regX=tempx.reverse().toString();	// reverse the reverse of longer text, save onto regX
		regY=regZ;			// take "shorter" text out of registers
		regZ=regT;
		overwriteX=true;
		stackLift=true;
		return -1;
	}
	//absolute value
	private int functionABS(){
		// A value is negative only in signed modes when it fills all regSize bits, which means the
		// top bit is 1. Otherwise X is kept and G is cleared.
		if ( negMode != 0 && regX.length()>=regSize && !regX.equals("0")) {//negative: change sign
			functionCHS(); }
		else {                 //not negative
			regLastX=regX;
			flagG=0;
			overwriteX=true;
			stackLift=true; }
		return -1;
	}
	//square root
	private int functionSquareRoot(){
		BigInteger targetValue=ConvertBinaryToBigInt(regX);
		// A negative argument returns error 0 without touching the registers or LastX.
		if ( targetValue.compareTo(BigInteger.ZERO) < 0 ){		// error out on square root of negative number
			overwriteX=true;
			stackLift=true;
			return 0; }
		regLastX=regX;
		if ( targetValue.equals(BigInteger.ZERO) ){				// square root of zero is zero
			overwriteX=true;
			stackLift=true;
			flagC=0;
			return -1; }
		// This is a binary search on [1, target]. It stops on an exact square, or when high is
		// just above low, which leaves mid at floor(sqrt). Example: target 10 ends with mid 3 and
		// C=1.
		BigInteger low=new BigInteger("1");					// binary search for the integer root
		BigInteger high=targetValue;
		BigInteger two=new BigInteger("2");
		BigInteger mid=BigInteger.ONE;
		boolean loopDone=false;
		int comparison;
		while ( !loopDone ) {
			mid=(low.add(high)).divide(two);
			comparison=(mid.multiply(mid)).compareTo(targetValue);
			if ( comparison == 0 ) {
				loopDone=true;
				flagC=0; }
			else if ( comparison < 0 ) {
				low=mid;
				if ( high.equals(low.add(BigInteger.ONE)) ) {
					loopDone=true;
					flagC=1; } }				// no perfect square: keep the lower value and set carry
			else high=mid; }									
		regX=mid.toString(2);
		overwriteX=true;
		stackLift=true;
		return -1;
	}

	//addition
	private int functionPlus(){
		regLastX=regX;
		if ( negMode == 0 ) regX=hp16cStatic.binAdder0(regX, regY, regSize);
		else if ( negMode == 1 ) regX=hp16cStatic.binAdder1(regX, regY, regSize);
		else regX=hp16cStatic.binAdder2(regX, regY, regSize);
		// The adders return the carry and overflow flags as the first two characters, followed by
		// the sum.
		flagC=Integer.parseInt( regX.substring(0,1) );
		flagG=Integer.parseInt( regX.substring(1,2) );
		regX=regX.substring(2);
		regY=regZ;
		regZ=regT;
		overwriteX=true;
		stackLift=true;
		return -1;
	}
	//subtraction
	private int functionMinus(){
		// X is saved here because functionCHS and functionPlus both overwrite regLastX; it is
		// restored at the end so LastX holds the subtrahend.
		String Xbackup=regX;
		BigInteger x=ConvertBinaryToBigInt(regX);
		BigInteger y=ConvertBinaryToBigInt(regY);
		//do add/subtract
		functionCHS();
		functionPlus();
		//gather up results and perform honesty checks
		BigInteger w=ConvertBinaryToBigInt(regX);
		// Overflow is judged on the values: subtracting a negative must not lower Y and
		// subtracting a positive must not raise it. Example in 2's comp, 4 bits: 7 - (-1) wraps to
		// -8, which is below Y, so G is set.
		if ( ((x.compareTo(BigInteger.ZERO)<0) && (y.compareTo(w)>0)) ||
				((x.compareTo(BigInteger.ZERO)>0) && (y.compareTo(w)<0)) ) flagG=1;	// result moved the wrong way: overflow
		else flagG=0;
		// In 1's complement the adder can produce all ones, which is negative zero; it is forced
		// to plain "0" and C is set before the inversion below, so C ends at 0.
		if ( negMode == 1 && hp16cStatic.convert1CompDec(regX, regSize).equals("-0") ) {
			regX="0";								// 1's comp: ergo if answer -0 then actually 0
			flagC=1; }
		// Subtraction is done as X negated then added to Y, so the adder's carry means "no
		// borrow"; inverting it makes C set when a borrow occurred.
		if (flagC == 0 ) flagC=1;					// flag C is "no borrow"
		else flagC=0;
		regLastX=Xbackup;
		return -1;
	}
	//multiplication
	private int functionMultiply(){
		regLastX=regX;
		BigInteger product=ConvertBinaryToBigInt(regX).multiply( ConvertBinaryToBigInt(regY) );	//multiply
		BigInteger twoToSize=new BigInteger("2");
		BigInteger highLimit=new BigInteger("2");
		BigInteger lowLimit;
		if ( negMode == 0 ) {							//figure out limits for various modes
			twoToSize=twoToSize.pow(regSize);
			highLimit=highLimit.pow(regSize);
			highLimit=highLimit.subtract(BigInteger.ONE);
			lowLimit=BigInteger.ZERO; }
		else if ( negMode == 1 ) {
			// In signed modes the range is one bit narrower. 1's complement is symmetric,
			// ±(2^(n-1)-1). 2's complement reaches -2^(n-1).
			twoToSize=twoToSize.pow(regSize);	
			highLimit=highLimit.pow(regSize-1);
			highLimit=highLimit.subtract(BigInteger.ONE);
			lowLimit=highLimit.negate(); }
		else {
			twoToSize=twoToSize.pow(regSize);
			highLimit=highLimit.pow(regSize-1);
			lowLimit=highLimit.negate();
			highLimit=highLimit.subtract(BigInteger.ONE); }
		//compare product to limits to see if overflow
		if ( product.compareTo(highLimit) > 0 ) flagG=1;	//test high limit
		else if ( product.compareTo(lowLimit) < 0 ) flagG=1;	//test low limit
		else flagG=0;	//call it okay if not
		// The word keeps the low regSize bits of the product, as the adder does, and the signed
		// modes read them back as a value for convertDecToBin; in 1's complement a negative
		// product is written one below it.
		BigInteger remainder=product.mod(twoToSize);	//get remainder from overflowing bits
		String answer="";					//special cases: string answer so I can return -0 when that applies
		if ( negMode == 2 ) answer=hp16cStatic.convert2CompDec(remainder.toString(2), regSize);
		else if ( negMode == 1 && product.compareTo(BigInteger.ZERO) < 0 )
			answer=hp16cStatic.convert1CompDec(product.subtract(BigInteger.ONE).mod(twoToSize).toString(2), regSize);
		else if ( remainder.compareTo(BigInteger.ZERO) == 0 && negMode == 1 ) {
			if ( regX.charAt(0) == '1' && regX.length() == regSize &&	//if result is negative zero...
					( regY.length()<regSize || regY.charAt(0)=='0' ) ) answer="-0";
			else if ( regY.charAt(0) == '1' && regY.length() == regSize &&
					( regX.length()<regSize || regX.charAt(0)=='0' ) ) answer="-0";
			else answer="0"; }
		else if ( negMode == 1 ) answer=hp16cStatic.convert1CompDec(remainder.toString(2), regSize);
		else answer=remainder.toString();			//no negative zeros, just drop the bigint answer into a string and carry on
		regX= hp16cStatic.convertDecToBin(answer, regSize, negMode);	//chuck the answer into regX
		regY=regZ;
		regZ=regT;
		overwriteX=true;
		stackLift=true;
		return -1;
	}
	//division (y/x)
	private int functionDivide(){
		BigInteger divisor=ConvertBinaryToBigInt(regX);
		BigInteger dividend=ConvertBinaryToBigInt(regY);
		if ( divisor.compareTo(BigInteger.ZERO) == 0 ) {	//error out when user divides by zilch
			overwriteX=true;
			stackLift=true;
			return 0; }
		regLastX=regX;
		BigInteger twoToSize=new BigInteger("2");
		twoToSize=twoToSize.pow(regSize);
		// mostNegative is -2^(regSize-1). With regSize 8 that is -128, and -128 / -1 = 128 cannot
		// be stored, so X becomes 0 and G is set.
		BigInteger mostNegative=BigInteger.ZERO.subtract(twoToSize.divide(new BigInteger("2")));		// special case: most negative number divided by -1 overflows
		BigInteger minusOne=new BigInteger("-1");
		if ( dividend.equals(mostNegative) && divisor.equals(minusOne) ) {
			regX="0";
			flagC=0;
			flagG=1;
			regY=regZ;
			regZ=regT;
			overwriteX=true;
			stackLift=true;
			return -1; }
		BigInteger[] resultAndRemainder= dividend.divideAndRemainder(divisor);
		BigInteger result=resultAndRemainder[0];
		BigInteger remainder=resultAndRemainder[1];
		String answer="";					//special cases: string answer so I can return -0 when that applies
		// In 1's complement a zero quotient with exactly one negative operand becomes "-0". An
		// operand counts as negative only when it fills regSize and starts with 1.
		if ( result.equals(BigInteger.ZERO) && negMode == 1 ) {
			if ( regX.charAt(0) == '1' && regX.length() == regSize &&	//if result is negative zero...
					( regY.length()<regSize || regY.charAt(0)=='0' ) ) answer="-0";
			else if ( regY.charAt(0) == '1' && regY.length() == regSize &&
					( regX.length()<regSize || regX.charAt(0)=='0' ) ) answer="-0";
			else answer="0"; }
		else answer=result.toString();
		flagG=0;
		if ( remainder.equals(BigInteger.ZERO) ) flagC=0;
		else flagC=1;
		regX=hp16cStatic.convertDecToBin(answer, regSize, negMode);
		regY=regZ;
		regZ=regT;
		overwriteX=true;
		stackLift=true;
		return -1;
	}
	//remainder function (y mod x)
	private int functionRemainder(){
		BigInteger divisor=ConvertBinaryToBigInt(regX);
		BigInteger dividend=ConvertBinaryToBigInt(regY);
		if ( divisor.compareTo(BigInteger.ZERO) == 0 ) {	//error out when user divides by zilch
			overwriteX=true;
			stackLift=true;
			return 0; }
		regLastX=regX;
		BigInteger remainder=dividend.remainder(divisor);
		String answer="";					//special cases: string answer so I can return -0 when that applies
		// The sign of a remainder follows the dividend in BigInteger.remainder, so a negative Y in
		// 1's complement with an exact division gives "-0".
		if ( remainder.equals(BigInteger.ZERO) && negMode == 1 && regY.charAt(0) == '1' 
				&& regY.length() == regSize ) answer="-0";
		else answer=remainder.toString();
		regX=hp16cStatic.convertDecToBin(answer, regSize, negMode);
		regY=regZ;
		regZ=regT;
		overwriteX=true;
		stackLift=true;
		return -1;
	}
	//double integer multiplication
	private int functionDoubleMultiply(){
		regLastX=regX;
		BigInteger product=ConvertBinaryToBigInt(regX).multiply( ConvertBinaryToBigInt(regY) );	//multiply
		String answer="";					//special cases: string answer so I can return -0 when that applies
		if ( product.compareTo(BigInteger.ZERO) == 0 && negMode == 1 ) {
			if ( regX.charAt(0) == '1' && regX.length() == regSize &&	//if result is negative zero...
					( regY.length()<regSize || regY.charAt(0)=='0' ) ) answer="-0";
			else if ( regY.charAt(0) == '1' && regY.length() == regSize &&
					( regX.length()<regSize || regX.charAt(0)=='0' ) ) answer="-0";
			else answer="0"; }
		else answer=product.toString();
		// The product is encoded at double width and split into two halves. The high half goes to
		// X and the low half, with leading zeros stripped, goes to Y. Products of regSize bits or
		// fewer leave X at "0".
		answer=hp16cStatic.convertDecToBin(answer,regSize*2, negMode);
		if ( answer.length()<=regSize ) {
			regX="0";
			regY=answer; }
		else {
			regX=answer.substring(0,answer.length()-regSize);
			regY=answer.substring(answer.length()-regSize);
			while ( regY.charAt(0)=='0' && regY.length()>1 ) regY= regY.substring(1); }
		flagG=0;
		overwriteX=true;
		stackLift=true;
		return -1;
	}
	//double integer division
	private int functionDoubleDivide(){
		BigInteger divisor=ConvertBinaryToBigInt(regX);
		String paddedZ=regZ;
		while ( paddedZ.length() < regSize ) paddedZ = "0" + paddedZ;
		String dividend;
		// When Y is zero the dividend is Z alone, unpadded. Otherwise Z is left-padded to regSize
		// so Y supplies the high half. Example with regSize 4: Y="1" and Z="11" give "10011",
		// which is 19.
		if ( regY.equals("0") ) dividend=regZ;
		else dividend=regY+paddedZ;
		// The dividend is read as a double-width number, so regSize is doubled only for the
		// conversion and then halved again. An exception in between would leave regSize doubled.
		regSize=regSize*2;
		BigInteger bigdividend=ConvertBinaryToBigInt(dividend);
		regSize=regSize/2;
		if ( divisor.compareTo(BigInteger.ZERO) == 0 ) {	//error out when user divides by zilch
			overwriteX=true;
			stackLift=true;
			return 0; }
		BigInteger[] resultAndRemainder= bigdividend.divideAndRemainder(divisor);
		BigInteger result=resultAndRemainder[0];
		BigInteger remainder=resultAndRemainder[1];
		String answer="";					//special cases: string answer so I can return -0 when that applies
		if ( result.equals(BigInteger.ZERO) && negMode == 1 ) {
			if ( regX.charAt(0) == '1' && regX.length() == regSize &&	//if result is negative zero...
					( dividend.length()<2*regSize || dividend.charAt(0)=='0' ) ) answer="-0";
			else if ( dividend.charAt(0) == '1' && regZ.length() == 2*regSize &&
					( regX.length()<regSize || regX.charAt(0)=='0' ) ) answer="-0";
			else answer="0"; }
		else answer=result.toString();
		BigInteger highLimit=new BigInteger("2");
		BigInteger lowLimit;
		if ( negMode == 0 ) {							//figure out limits for various modes
			highLimit=highLimit.pow(regSize);
			highLimit=highLimit.subtract(BigInteger.ONE);
			lowLimit=BigInteger.ZERO; }
		else if ( negMode == 1 ) {
			highLimit=highLimit.pow(regSize-1);
			highLimit=highLimit.subtract(BigInteger.ONE);
			lowLimit=highLimit.negate(); }
		else {
			highLimit=highLimit.pow(regSize-1);
			lowLimit=highLimit.negate();
			highLimit=highLimit.subtract(BigInteger.ONE); }
		//compare quotient to limits to see if overflow
		if ( result.compareTo(highLimit) > 0 ) {		//test high limit
			overwriteX=true;
			stackLift=true;
			return 0; }
		if ( result.compareTo(lowLimit) < 0 ) {	//test low limit
			overwriteX=true;
			stackLift=true;
			return 0; }
		flagG=0;
		if ( remainder.equals(BigInteger.ZERO) ) flagC=0;
		else flagC=1;
		if ( result.equals(BigInteger.ZERO) && negMode == 1 ) {
			if ( regX.charAt(0) == '1' && regX.length() == regSize &&	//if result is negative zero...
					( regY.length()<regSize || regY.charAt(0)=='0' ) ) answer="-0";
			else if ( regY.charAt(0) == '1' && regY.length() == regSize &&
					( regX.length()<regSize || regX.charAt(0)=='0' ) ) answer="-0";
			else answer="0"; }
		else answer=result.toString();
		regLastX=regX;
		regX=hp16cStatic.convertDecToBin(answer, regSize, negMode);
		// Both Y and Z take T, because X, Y and Z were all consumed. Only T is duplicated down.
		regY=regT;
		regZ=regT;
		overwriteX=true;
		stackLift=true;
		return -1;
	}
	//double integer remainder
	private int functionDoubleRemainder(){
		BigInteger divisor=ConvertBinaryToBigInt(regX);
		if ( divisor.equals(BigInteger.ZERO) ) {	//error out when user divides by zilch
			overwriteX=true;
			stackLift=true;
			return 0; }
		String paddedZ=regZ;
		while ( paddedZ.length() < regSize ) paddedZ = "0" + paddedZ;
		String dividend;
		if ( regY.equals("0") ) dividend=regZ;
		else dividend=regY+paddedZ;
		regSize=regSize*2;
		BigInteger bigdividend=ConvertBinaryToBigInt(dividend);
		regSize=regSize/2;
		BigInteger[] resultAndRemainder= bigdividend.divideAndRemainder(divisor);
		BigInteger result=resultAndRemainder[0];
		BigInteger remainder=resultAndRemainder[1];
		String answer="";					//special cases: string answer so I can return -0 when that applies
		BigInteger highLimit;
		BigInteger lowLimit;
		if ( negMode == 0 ) {							//figure out limits for various modes
			// The quotient must fit in one word of regSize bits, as in functionDoubleDivide.
			highLimit=new BigInteger("2").pow(regSize).subtract(BigInteger.ONE);
			lowLimit=BigInteger.ZERO; }
		else if ( negMode == 1 ) {
			highLimit=new BigInteger("2").pow(regSize-1).subtract(BigInteger.ONE);
			lowLimit=highLimit.negate(); }
		else {
			highLimit=new BigInteger("2").pow(regSize-1).subtract(BigInteger.ONE);
			lowLimit=highLimit.negate().subtract(BigInteger.ONE); }
		//compare quotient to limits to see if overflow
		if ( result.compareTo(highLimit) > 0 ) {		//test high limit
			overwriteX=true;
			stackLift=true;
			return 0; }
		if ( result.compareTo(lowLimit) < 0 ) {	//test low limit
			overwriteX=true;
			stackLift=true;
			return 0; }
		if ( remainder.equals(BigInteger.ZERO) && negMode == 1 && regY.charAt(0) == '1' 
				&& regY.length() == regSize ) answer="-0";
		else answer=remainder.toString();
		regLastX=regX;
		regX=hp16cStatic.convertDecToBin(answer, regSize, negMode);
		regY=regT;
		regZ=regT;
		overwriteX=true;
		stackLift=true;
		return -1;
	}

        /**
         * Reads a binary string as a signed or unsigned integer according to negMode and regSize.
         */
        private BigInteger ConvertBinaryToBigInt(String binNum) {
            String decNum="0";
            if (negMode==0) decNum=hp16cStatic.convertUnsignedDec(binNum,regSize);
            else if (negMode==1) decNum=hp16cStatic.convert1CompDec(binNum,regSize);
            else decNum=hp16cStatic.convert2CompDec(binNum,regSize);
            // A 1's complement all-ones word reads as "-0"; the sign is dropped so that it parses
            // as zero.
            if (decNum.equals("-0")) decNum=decNum.substring(1);
            return new BigInteger(decNum,10);
        }

        /**
         * Negates X. In integer mode it inverts every bit of the regSize word, then adds one
         * unless in 1's complement. In float mode during exponent entry it flips the exponent's
         * sign instead of the mantissa's.
         */
        private int functionCHS() {
            String newNum="0";
            // Integer
            if (floatDisplayLength==-3) {
               regLastX=regX;
               newNum=regX;
               while(newNum.length()<regSize) newNum="0"+newNum;
               // Inverts all regSize bits, so 0101 at width 4 becomes 1010.
               for (int l0=0;l0<regSize;l0++) {
                  if (newNum.charAt(l0)=='0') newNum=newNum.substring(0,l0)+'1'+newNum.substring(l0+1);
                  else newNum=newNum.substring(0,l0)+'0'+newNum.substring(l0+1);
               }
               regX=newNum;
               while((regX.charAt(0)=='0')&&(regX.length()>1)) regX=regX.substring(1);
               if (negMode==1) {
                  flagG=0;
               } else {
                  // Adds one for 2's complement and unsigned. The first two characters of the
                  // adder result are dropped before the result is kept.
                  regX=hp16cStatic.binAdder2(regX,"1",regSize);
                  regX=regX.substring(2);
                  String testNum="1";
                  while(testNum.length()<regSize) testNum=testNum+"0";
                  // G is always set in unsigned mode. Otherwise it is set only when the result is
                  // 100...0, the most negative word, which negates to itself.
                  if ((negMode==0)||(regX.equals(testNum))) flagG=1;
                  else flagG=0;
               }
               overwriteX=true;
               stackLift=true;
            }
            // Float
            else {
               // Zero is left unchanged, so no "-0" entry can start here.
               if (regX.equals("0")) ;
               else if ((overwriteX==false)&&(floatEEXMode==true)) {                                     
                  // While an exponent is being typed, CHS flips the exponent's sign, not the
                  // mantissa's.
                  if (floatEEXExp.charAt(0)=='-') floatEEXExp=floatEEXExp.substring(1);
                  else floatEEXExp="-"+floatEEXExp;
                  BigDecimal valX=new BigDecimal(floatNumEntry);
                  BigInteger Ten=new BigInteger("10");
                  BigDecimal valY;
                  int EEXvalue=Integer.parseInt(floatEEXExp);
                  if (EEXvalue<0) {
                     // Negative exponents divide to 111 decimal places so that small values keep
                     // their digits.
                     valY=valX.divide(new BigDecimal(Ten.pow(-EEXvalue)),111,BigDecimal.ROUND_HALF_UP);
                  } else {
                     valY=valX.multiply(new BigDecimal(Ten.pow(EEXvalue)));
                  }
                  // The limit is 9999999999 * 10^90, that is 9.999999999e99, the float range.
                  BigInteger tenTo90=new BigInteger("10");
                  tenTo90=tenTo90.pow(90);
                  BigDecimal BigDecLimit=new BigDecimal("9999999999");
                  BigDecLimit=BigDecLimit.multiply(new BigDecimal(tenTo90));
                  BigDecimal BigDecLimitNeg=BigDecLimit.negate();
                  regX=hp16cStatic.ConvertBigDecToBinary(valY);
                  // An out-of-range value, or a nonzero value that converts to "0", ends number
                  // entry.
                  if ((valY.compareTo(BigDecLimit)>0)||(valY.compareTo(BigDecLimitNeg)<0)||((!valY.equals(BigDecimal.ZERO))&&(regX.equals("0")))) {
                     overwriteX=true;
                     stackLift=true;
                  }                  
               } else if (overwriteX==false) {
                  // Keeps the typed digit string in step with the negated X so that further digits
                  // extend the signed entry.
                  if (floatNumEntry.charAt(0)=='-') floatNumEntry=floatNumEntry.substring(1);
                  else floatNumEntry="-"+floatNumEntry;
                  regX=hp16cStatic.ConvertBigDecToBinary(hp16cStatic.ConvertBinaryToBigDec(regX).negate());                  
               } else {
                  regX=hp16cStatic.ConvertBigDecToBinary(hp16cStatic.ConvertBinaryToBigDec(regX).negate());
                  stackLift=true;
               }
            }
            return -1;
        }


        private int functionFloatABS() {            
           overwriteX=true;
           stackLift=true;
           regLastX=regX;
           regX=hp16cStatic.ConvertBigDecToBinary(hp16cStatic.ConvertBinaryToBigDec(regX).abs());
           return -1;
        }

        /**
         * Square root in float mode. A negative X returns 0 and leaves X as it was. For zero and
         * one, X is already its own root.
         */
        private int functionFloatSquareRoot() {
            BigDecimal valX=hp16cStatic.ConvertBinaryToBigDec(regX);
            double num=valX.doubleValue();
            if (valX.compareTo(BigDecimal.ZERO)<0) {
               overwriteX=true;
               stackLift=true;
               return 0;
            } else {
               regLastX=regX;
               if (valX.compareTo(BigDecimal.ZERO)==0) {
                  overwriteX=true;
                  stackLift=true;                  
                  return -1;
               } else if (valX.compareTo(BigDecimal.ONE)==0) {
                  overwriteX=true;
                  stackLift=true;                  
                  return -1;
               }
            }            
            double minLimit=Math.pow(10,18);
            double maxLimit=Math.pow(10,20);
            int expon=0;
            // Scales num into 1e18..1e20 with an even power-of-ten shift so that the root can be
            // unscaled exactly. For 2: the loop ends at 2e18 with expon 18, sqrt gives
            // 1414213562.37, and dividing by 1e9 gives 1.414213562.
            while((num<minLimit)||(num>maxLimit)||((expon%2)!=0)) {
               if (num<(minLimit*10)) {
                  num=num*10;
                  expon++;
               } else {
                  num=num/10;
                  expon--;
               }
            }
            double expon2=Math.pow(10,(expon/2));            
            num=Math.sqrt(num);
            // Adding 0.5 and flooring rounds the scaled root half-up to a whole number, so the
            // last of the ten digits is rounded, not cut.
            num=num+0.5;
            num=Math.floor(num);
            num=num/expon2;            
            regX=hp16cStatic.ConvertBigDecToBinary(new BigDecimal(num));
            overwriteX=true;
            stackLift=true;
            return -1;
        }

        private int function1OverX() {
            BigDecimal valX;
            BigDecimal result;
            overwriteX=true;
            stackLift=true;
            // Division by zero returns 0 before LastX or X changes.
            if (regX.equals("0")) return 0;
            regLastX=regX;
            valX=hp16cStatic.ConvertBinaryToBigDec(regX);
            result=BigDecimal.ONE.divide(valX,111,BigDecimal.ROUND_HALF_UP);
            regX=hp16cStatic.ConvertBigDecToBinary(result);
            return -1;
        }

        private int functionFloatAdd() {
            overwriteX=true;
            stackLift=true;
            regLastX=regX;
            BigDecimal valX=hp16cStatic.ConvertBinaryToBigDec(regX);
            BigDecimal valY=hp16cStatic.ConvertBinaryToBigDec(regY);
            BigDecimal result=valY.add(valX);
            regX=hp16cStatic.ConvertBigDecToBinary(result);
            BigInteger tenTo90=new BigInteger("10");
            tenTo90=tenTo90.pow(90);
            BigDecimal BigDecLimit=new BigDecimal("9999999999");
            BigDecLimit=BigDecLimit.multiply(new BigDecimal(tenTo90));
            BigDecimal BigDecLimitNeg=BigDecLimit.negate();
            // G flags a result beyond plus or minus 9.999999999e99.
            if ((result.compareTo(BigDecLimit)>0)||(result.compareTo(BigDecLimitNeg)<0)) flagG=1;
            else flagG=0;
            // Drops the stack after the binary operation; T keeps its value and is copied down
            // into Z.
            regY=regZ;
            regZ=regT;
            return -1;
        }

        private int functionFloatSubtract() {
            overwriteX=true;
            stackLift=true;
            regLastX=regX;
            BigDecimal valX=hp16cStatic.ConvertBinaryToBigDec(regX);
            BigDecimal valY=hp16cStatic.ConvertBinaryToBigDec(regY);
            BigDecimal result=valY.subtract(valX);
            regX=hp16cStatic.ConvertBigDecToBinary(result);            
            BigInteger tenTo90=new BigInteger("10");
            tenTo90=tenTo90.pow(90);
            BigDecimal BigDecLimit=new BigDecimal("9999999999");
            BigDecLimit=BigDecLimit.multiply(new BigDecimal(tenTo90));
            BigDecimal BigDecLimitNeg=BigDecLimit.negate();
            if ((result.compareTo(BigDecLimit)>0)||(result.compareTo(BigDecLimitNeg)<0)) flagG=1;
            else flagG=0;
            regY=regZ;
            regZ=regT;
            return -1;
        }

        private int functionFloatMultiply() {
            overwriteX=true;
            stackLift=true;
            regLastX=regX;
            BigDecimal valX=hp16cStatic.ConvertBinaryToBigDec(regX);
            BigDecimal valY=hp16cStatic.ConvertBinaryToBigDec(regY);
            BigDecimal result=valY.multiply(valX);
            regX=hp16cStatic.ConvertBigDecToBinary(result);
            BigInteger tenTo90=new BigInteger("10");
            tenTo90=tenTo90.pow(90);
            BigDecimal BigDecLimit=new BigDecimal("9999999999");
            BigDecLimit=BigDecLimit.multiply(new BigDecimal(tenTo90));
            BigDecimal BigDecLimitNeg=BigDecLimit.negate();
            if ((result.compareTo(BigDecLimit)>0)||(result.compareTo(BigDecLimitNeg)<0)) flagG=1;
            else flagG=0;
            regY=regZ;
            regZ=regT;
            return -1;
        }

        private int functionFloatDivide() {
            overwriteX=true;
            stackLift=true;
            // A zero divisor returns 0 and leaves the stack untouched.
            if (regX.equals("0")) return 0;
            regLastX=regX;
            BigDecimal valX=hp16cStatic.ConvertBinaryToBigDec(regX);
            BigDecimal valY=hp16cStatic.ConvertBinaryToBigDec(regY);
            BigDecimal result=valY.divide(valX,111,BigDecimal.ROUND_HALF_UP);            
            regX=hp16cStatic.ConvertBigDecToBinary(result);
            BigInteger tenTo90=new BigInteger("10");
            tenTo90=tenTo90.pow(90);
            BigDecimal BigDecLimit=new BigDecimal("9999999999");
            BigDecLimit=BigDecLimit.multiply(new BigDecimal(tenTo90));
            BigDecimal BigDecLimitNeg=BigDecLimit.negate();
            if ((result.compareTo(BigDecLimit)>0)||(result.compareTo(BigDecLimitNeg)<0)) flagG=1;
            else flagG=0;
            regY=regZ;
            regZ=regT;
            return -1;
        }

        private int functionXexchangeI() {
            overwriteX=true;
            stackLift=true;                       
            String tempReg=regI;
            int tl=tempReg.length();
            if (tl>regSize) tempReg=tempReg.substring(tl-regSize);
            if ((floatDisplayLength<=-3)||((tl<=56)&&hp16cStatic.isFloatFormat(tempReg))) {
               regI=regX;
               if ((floatDisplayLength==-3)&&(regX.length()==regSize)&&(negMode>0)) {
                  if (regX.charAt(0)=='1') {
                     while(regI.length()<68) regI="1"+regI;
                  }
               }
               regX=tempReg;
            } else {
               return 6;
            }
            return -1;
        }

        // Return the number of key entries until the program memory is resized.
        private int instructionsUntilResize() {
           // Program memory grows in blocks of seven instructions. With 10 instructions this
           // returns 4; with 14 it returns 0.
           if ((numOfInstructions%7)==0) return 0;
           return (7-(numOfInstructions%7));
        }

        // Determine the size of a memory register.
        private int memRegSize() {
           // Hex digits per storage register, rounded up: width 16 gives 4 and width 17 gives 5.
           return ((regSize+3)/4);
        }

        // Determine the number of memory registers available.
        private int memRegAvailable() {
           // Each instruction costs two hex digits out of 406. With 10 instructions and width 16:
           // (406 - 14*2) / 4 = 94 registers.
           return (406-((numOfInstructions+instructionsUntilResize())*2))/memRegSize();
        }

        // Function to clear all memory registers
        private int functionClearMemReg() {
           overwriteX=true;
           stackLift=true;
           memRegisters=mem406Zeros;
           regI="0";
           return -1;
        }

        /**
         * Swaps X with the storage register indexed by I. A bad index returns 3 and a non-float
         * value in float mode returns 6.
         */
        private int functionXexchangeIParen() {
            overwriteX=true;
            stackLift=true;
            BigInteger opparam;
            BigInteger totalRegs=BigInteger.valueOf(memRegAvailable());
            String tempReg;
            String tempNum,tempNum2;
            if (floatDisplayLength>-3) {
               tempReg=regI;
               int tl=tempReg.length();
               if (tl>regSize) tempReg=tempReg.substring(tl-regSize);
               if ((tl<=56)&&hp16cStatic.isFloatFormat(tempReg)) {
                  // In float mode the index is the integer part of the absolute value of I.
                  opparam=hp16cStatic.ConvertBinaryToBigDec(tempReg).toBigInteger().abs();
               } else {
                  return 6;
               }
            } else {
               if (negMode==0) tempNum=hp16cStatic.convertUnsignedDec(regI,68);
               else if (negMode==1) tempNum=hp16cStatic.convert1CompDec(regI,68);
               else tempNum=hp16cStatic.convert2CompDec(regI,68);
               if (tempNum.charAt(0)=='-') tempNum=tempNum.substring(1);
               opparam=new BigInteger(tempNum);
            }            
            // Valid indices are 0 to memRegAvailable()-1.
            if (opparam.compareTo(totalRegs)>=0) {
               return 3;
            }            
            // memRegisters is a hex string that holds each register in a fixed slot of memRegSize
            // digits.
            int memLocat=opparam.intValue()*memRegSize();
            String memReg=memRegisters.substring(memLocat,memLocat+memRegSize());
            tempReg="";
            // Registers are stored least significant hex digit first. Prepending each decoded
            // nibble restores normal order.
            for(int l0=0;l0<memReg.length();l0++) {
               tempNum2=memReg.substring(l0,l0+1);
               tempNum=Integer.toString(Integer.parseInt(tempNum2,16),2);
               while (tempNum.length()<4) tempNum="0"+tempNum;
               tempReg=tempNum+tempReg;
            }
            // Keeps only the low regSize bits, since the slot holds up to three spare bits, then
            // strips leading zeros.
            if (tempReg.length()>regSize) tempReg=tempReg.substring(tempReg.length()-regSize);
            while((tempReg.charAt(0)=='0')&&(tempReg.length()>1)) tempReg=tempReg.substring(1);
            if (!((floatDisplayLength>-3)&&!hp16cStatic.isFloatFormat(tempReg))) {
               tempNum=hp16cStatic.convertHex(regX);
               while(tempNum.length()<memRegSize()) tempNum="0"+tempNum;
               tempNum2="";
               // Reverses the hex digits into the stored least-significant-first order.
               for (int l0=0;l0<tempNum.length();l0++) {
                  tempNum2=tempNum.substring(l0,l0+1)+tempNum2;
               }
               memRegisters=memRegisters.substring(0,memLocat)+tempNum2+
                            memRegisters.substring(memLocat+memRegSize());
               regX=tempReg;
            } else {
               return 6;
            }
            return -1;
        }

        private int functionRecallI() {
            overwriteX=true;
            // Whether the stack lifts depends on the lift state before this recall, not after it.
            boolean tempStackLift=stackLift;
            stackLift=true;
            String tempReg=regI;
            int tl=tempReg.length();            
            if (tl>regSize) tempReg=tempReg.substring(tl-regSize);
            if ((floatDisplayLength>-3)&&((tl>56)||!hp16cStatic.isFloatFormat(tempReg))) {
               return 6;
            }
            if (tempStackLift) {
               regT=regZ;
               regZ=regY;
               regY=regX;
               regX=tempReg;
            } else {
               regX=tempReg;
            }
            return -1;
        }

        private int functionStoreI() {
            overwriteX=true;
            stackLift=true;
            regI=regX;
            if ((floatDisplayLength==-3)&&(regX.length()==regSize)&&(negMode>0)) {
               if (regX.charAt(0)=='1') {
                  while(regI.length()<68) regI="1"+regI;
               }
            }
            return -1;
        }

        /**
         * Stores X in the register indexed by I. Only the memRegSize digits of that slot are
         * replaced.
         */
        private int functionStoreIParen() {
            overwriteX=true;
            stackLift=true;
            BigInteger opparam;
            BigInteger totalRegs=BigInteger.valueOf(memRegAvailable());
            String tempReg;
            String tempNum;
            if (floatDisplayLength>-3) {
               tempReg=regI;
               int tl=tempReg.length();
               if (tl>regSize) tempReg=tempReg.substring(tl-regSize);
               if ((tl<=56)&&hp16cStatic.isFloatFormat(tempReg)) {
                  opparam=hp16cStatic.ConvertBinaryToBigDec(tempReg).toBigInteger().abs();
               } else {
                  return 6;
               }
            } else {
               if (negMode==0) tempNum=hp16cStatic.convertUnsignedDec(regI,68);
               else if (negMode==1) tempNum=hp16cStatic.convert1CompDec(regI,68);
               else tempNum=hp16cStatic.convert2CompDec(regI,68);
               if (tempNum.charAt(0)=='-') tempNum=tempNum.substring(1);
               opparam=new BigInteger(tempNum);
            }
            if (opparam.compareTo(totalRegs)>=0) {
               return 3;
            }
            int memLocat=opparam.intValue()*memRegSize();
            tempNum=hp16cStatic.convertHex(regX);
            while(tempNum.length()<memRegSize()) tempNum="0"+tempNum;
            tempReg="";
            for (int l0=0;l0<tempNum.length();l0++) {
               // Reversed so that the least significant hex digit comes first in the slot.
               tempReg=tempNum.substring(l0,l0+1)+tempReg;
            }
            memRegisters=memRegisters.substring(0,memLocat)+tempReg+
                         memRegisters.substring(memLocat+memRegSize());
            return -1;
        }

        private int functionRecallIParen() {
            overwriteX=true;
            boolean tempStackLift=stackLift;
            stackLift=true;
            BigInteger opparam;
            BigInteger totalRegs=BigInteger.valueOf(memRegAvailable());
            String tempReg;
            String tempNum,tempNum2;
            if (floatDisplayLength>-3) {
               tempReg=regI;
               int tl=tempReg.length();
               if (tl>regSize) tempReg=tempReg.substring(tl-regSize);
               if ((tl<=56)&&hp16cStatic.isFloatFormat(tempReg)) {
                  opparam=hp16cStatic.ConvertBinaryToBigDec(tempReg).toBigInteger().abs();
               } else {
                  return 6;
               }
            } else {
               if (negMode==0) tempNum=hp16cStatic.convertUnsignedDec(regI,68);
               else if (negMode==1) tempNum=hp16cStatic.convert1CompDec(regI,68);
               else tempNum=hp16cStatic.convert2CompDec(regI,68);
               if (tempNum.charAt(0)=='-') tempNum=tempNum.substring(1);
               opparam=new BigInteger(tempNum);
            }
            if (opparam.compareTo(totalRegs)>=0) {
               return 3;
            }
            int memLocat=opparam.intValue()*memRegSize();
            String memReg=memRegisters.substring(memLocat,memLocat+memRegSize());
            tempReg="";
            for(int l0=0;l0<memReg.length();l0++) {
               tempNum2=memReg.substring(l0,l0+1);
               tempNum=Integer.toString(Integer.parseInt(tempNum2,16),2);
               while (tempNum.length()<4) tempNum="0"+tempNum;
               tempReg=tempNum+tempReg;
            }
            if (tempReg.length()>regSize) tempReg=tempReg.substring(tempReg.length()-regSize);
            while((tempReg.charAt(0)=='0')&&(tempReg.length()>1)) tempReg=tempReg.substring(1);
            if ((floatDisplayLength>-3)&&!hp16cStatic.isFloatFormat(tempReg)) {
               return 6;
            }            
            if (tempStackLift) {               
               regT=regZ;
               regZ=regY;
               regY=regX;
               regX=tempReg;
            } else {
               regX=tempReg;
            }                
            return -1;
        }

        private int functionStoreDirect(String operand) {
            overwriteX=true;
            stackLift=true;
            // The operand is a single hex register number; a preceding dot adds 16 to it.
            int opparam=Integer.parseInt(operand,16);
            if (dotEntered) opparam=opparam+16;
            if (opparam>=memRegAvailable()) {
               return 3;
            }
            int memLocat=opparam*memRegSize();
            String tempNum=hp16cStatic.convertHex(regX);
            while(tempNum.length()<memRegSize()) tempNum="0"+tempNum;
            String tempReg="";
            for (int l0=0;l0<tempNum.length();l0++) {
                tempReg=tempNum.substring(l0,l0+1)+tempReg;
            }
            memRegisters=memRegisters.substring(0,memLocat)+tempReg+
                         memRegisters.substring(memLocat+memRegSize());
            return -1;
         }

        private int functionRecallDirect(String operand) {
            overwriteX=true;
            boolean tempStackLift=stackLift;
            stackLift=true;
            int opparam=Integer.parseInt(operand,16);
            if (dotEntered) opparam=opparam+16;
            if (opparam>=memRegAvailable()) {
               return 3;
            }
            int memLocat=opparam*memRegSize();
            String memReg=memRegisters.substring(memLocat,memLocat+memRegSize());
            String tempReg="";
            String tempNum,tempNum2;
            for(int l0=0;l0<memReg.length();l0++) {
               tempNum2=memReg.substring(l0,l0+1);
               tempNum=Integer.toString(Integer.parseInt(tempNum2,16),2);
               while (tempNum.length()<4) tempNum="0"+tempNum;
               tempReg=tempNum+tempReg;
            }
            if (tempReg.length()>regSize) tempReg=tempReg.substring(tempReg.length()-regSize);
            while((tempReg.charAt(0)=='0')&&(tempReg.length()>1)) tempReg=tempReg.substring(1);
            if ((floatDisplayLength>-3)&&!hp16cStatic.isFloatFormat(tempReg)) {
               return 6;
            }            
            if (tempStackLift) {
               regT=regZ;
               regZ=regY;
               regY=regX;
               regX=tempReg;
            } else {
               regX=tempReg;
            }
            return -1;
         }

        // Function to pop an element off of the return stack.
        private int popReturnAddress() {
           for(int l0=3;l0>=0;l0--) {
              if (returnStack[l0]>0) {
                 int RetValue=returnStack[l0];
                 returnStack[l0]=0;
                 return RetValue;
              }
           }
           return 0;
        }

        // Function to push an element on to the return stack.
        private int pushReturnAddress(int nextReturn) {
           // When all four slots are full, this returns 5 and nothing is pushed.
           if (returnStack[3]>0) return 5;
           int lastEntry=-1;
           for(int l0=0;l0<=2;l0++) {
              if (returnStack[l0]>0) lastEntry=l0;
           }
           lastEntry++;
           returnStack[lastEntry]=nextReturn;
           return -1;
        }

        // Function to insert instruction into program memory
        private int insertInstruction(String instruction) {
           // Program memory is capped at 203 instructions; inserting beyond that returns 4.
           if (numOfInstructions==203) {
              return 4;
           } 
           // Before a new block of seven is used, the 14 hex digits it takes from the end of
           // register memory are cleared to zero, and the string keeps its length.
           if (instructionsUntilResize()==0) {
              int expMemory=406;
              expMemory=expMemory-((numOfInstructions+7)*2);
              // resize memory array
              memRegisters=memRegisters.substring(0,expMemory)+mem406Zeros.substring(expMemory);
           } 
           // Shifts the later instructions up by one so that the new one goes after
           // currentInstruction. programList needs room for numOfInstructions+2 entries.
           for(int l0=numOfInstructions;l0>currentInstruction;l0--) {
              programList[l0+1]=programList[l0];
           }
           currentInstruction++;
           numOfInstructions++;
           programList[currentInstruction]=instruction;
           return -1;
        }

        // Function to delete instruction from program memory
        private int deleteInstruction() {
           // Position 0 holds no instruction, so nothing is deleted there.
           if (currentInstruction==0) return -1;
           // Closes the gap, and the position moves back to the previous instruction.
           for(int l0=currentInstruction;l0<numOfInstructions;l0++) {
              programList[l0]=programList[l0+1];
           }
           numOfInstructions--;
           currentInstruction--;
           return -1;
        }

  private int functionToggleProgMode(){

    // Reverse Mode
    overwriteX=true;
    programMode = (!programMode);

    return -1;
  }

  private int functionClearProgram(){
    overwriteX=true;

    if(!programMode){
      // Not in program mode - only reset the pointer
      currentInstruction = 0;
      return -1;
    }

    // Clear Return Stack, then program list
    for(int i=0;i<5;i++){ returnStack[i] = 0; }

    numOfInstructions = 0;
    currentInstruction = 0;

    // Return all good
    return -1;
  }

  /**
   * Executes one line when not in program mode. In program mode it only moves the pointer,
   * wrapping after the last line to 0, the top-of-list position.
   */
  private int functionSST(){
    // Single Step through program list

    // Set opStatus=-1 as we are not in halted/completed state
    opStatus = -1;

    // Show all steps in program mode
    if(programMode){
      if(currentInstruction < numOfInstructions){
        currentInstruction++;
      }
      else{
        currentInstruction = 0;
      }
    }
    else{

      // Check for nothing in program list
      if(currentInstruction==0 && numOfInstructions==0){
        overwriteX = true;
        return -1;
      }
      
      // Check for at top of list and move down one if so
      if(currentInstruction ==0 ){
        overwriteX = true;
        currentInstruction++;
      }

      int lastLine = currentInstruction;
      
      // Make sure that executingMode is set for sub-executions
      executingMode = true;
  
      // Execute next command
      executeInsString(programList[currentInstruction]);
  
      // If opStatus == -1 then increment pointer
      if(lastLine==currentInstruction && opStatus==-1){
        currentInstruction++;
      }
      
      // If pointer is past end of last line, then do return and increment
      // past end of jump address line
      if(currentInstruction==(numOfInstructions+1)){
        functionReturn();
      }
      else if(currentInstruction>(numOfInstructions+1)){
        currentInstruction = currentInstruction-numOfInstructions-1;
        overwriteX = true;
      }
      
    }
  
    // Clear out executing mode
    executingMode = false;  
  
    return -1;
  }

  private int functionBST(){
    overwriteX = true;
    if(currentInstruction==0){
      currentInstruction = numOfInstructions;
    }
    else{
      currentInstruction--;
    }

    return -1;
  }
  
  /**
   * Lines run from 1 to numOfInstructions, and 0 is the top of the list. Returns error 4 past the
   * end and leaves the pointer unchanged.
   */
  private int functionGoToLine(int i){
    
    // Leave in Locked Overwrite Mode
    overwriteX = true;
    
    if(i > numOfInstructions){
      // Sys Err 4 - Attempt to go to off program list
      return 4;
    }
    currentInstruction = i;
    
    return -1;
  }

  /**
   * Searches for a line equal to s, starting at the current line and wrapping from the last line
   * to line 1. It checks at most numOfInstructions lines. If no line matches, the pointer is
   * restored and 4 is returned.
   */
  private int functionGoToLabel(String s){

    boolean gotoLabel = false;
    int lastLine = currentInstruction;
    
    // Leave in Locked Overwrite Mode
    overwriteX = true;
    
    // Set Current Instruction to top of list
    if(currentInstruction==0){
      currentInstruction++;
    }
    
    // Loop through the list from the current line, wrapping round at the end
    for(int i=0;i<numOfInstructions && !gotoLabel;i++){
      if(programList[currentInstruction].equals(s)){
        gotoLabel = true;
      }
      else{
        if(currentInstruction<numOfInstructions){
          currentInstruction++;
        }
        else{
          currentInstruction = 1;
        }
      }
    }
    
    if(gotoLabel==false){
      // Sys Err 4 - Attempt to go to off program list
      currentInstruction = lastLine;
      return 4;
    }
    
    return -1;
  }

  /**
   * The first press starts run() on a new thread. A press while running only clears the flag,
   * which run() sees before its next line.
   */
  private void functionRunStop(){
    overwriteX = true;
    
    if(!executingMode){ // Not currently running program
      executingMode = true;
      new Thread(this).start();
    }
    else{
      executingMode = false;
    }
    
    return;
  }

  
  /**
   * Decodes one stored program line and replays it as key presses. Lines are space-separated
   * codes, e.g. "44 3" becomes blocks "44" and "3". Lines longer than six characters are cut at
   * fixed positions 0-2, 3-5 and 6 onward.
   */
  private void executeInsString(String s){

    String[] instrBlock = {"","",""};

    // Break into blocks
    // First 2 characters is Instruction
    // Then separator
    // Insert remainder depending on instruction
    if(s==null || s.equals("")){; }
    else if(s.equals("42 23")){
      buttonFFUNCT();
      buttonHEX();
      buttonHEX();
      }
    else if(s.equals("42 24")){
      buttonFFUNCT();
      buttonDEC();
      buttonDEC();
      }
    else if(s.equals("42 25")){
      buttonFFUNCT();
      buttonOCT();
      buttonOCT();
      }
    else if(s.equals("42 26")){
      buttonFFUNCT();
      buttonBIN();
      buttonBIN();
    }
    else if(s.length()<=2){
      instrBlock[0] = s;
    }
    else if(s.length()<=6){

      instrBlock[0] = s.substring(0, 2);
      // A dot before the last character becomes key 48 followed by the digits after it.
      if(s.indexOf(".")>0 && s.indexOf(".")<=(s.length()-2)){
        instrBlock[1] =	"48";
        instrBlock[2] = s.substring(s.indexOf(".")+1);
      }
      else{
        instrBlock[1] = s.substring(2).trim();
      }

    }
    else{
      instrBlock[0] = s.substring(0, 2);
      instrBlock[1] = s.substring(3, 5).trim();
      instrBlock[2] = s.substring(6).trim();
    }

    String temp=""; 

    // Execute analysed chars
    for(int i=0;i<3;i++){

      temp = instrBlock[i];

      if(!temp.equals("")){
        if(temp.equals("A")){ buttonA(); }
        else if(temp.equals("B")){ buttonB(); }
        else if(temp.equals("C")){ buttonC(); }
        else if(temp.equals("D")){ buttonD(); }
        else if(temp.equals("E")){ buttonE(); }
        else if(temp.equals("F")){ buttonF(); }
        else if(temp.equals("7")){ button7(); }
        else if(temp.equals("8")){ button8(); }
        else if(temp.equals("9")){ button9(); }
        else if(temp.equals("10")){ buttonDiv(); }

        else if(temp.equals("21")){  buttonGSB(); }
        else if(temp.equals("22")){ buttonGTO(); }
        else if(temp.equals("23")){ buttonHEX(); }
        else if(temp.equals("24")){ buttonDEC(); }
        else if(temp.equals("25")){ buttonOCT(); }
        else if(temp.equals("26")){ buttonBIN(); }

        else if(temp.equals("4")){ button4(); }
        else if(temp.equals("5")){ button5(); }
        else if(temp.equals("6")){ button6(); }
        else if(temp.equals("20")){ buttonX(); }
        else if(temp.equals("30")){ buttonMINUS(); }

        else if(temp.equals("31")){ buttonRS(); }
        else if(temp.equals("32")){ buttonSST(); }
        else if(temp.equals("33")){ buttonRDOWN(); }
        else if(temp.equals("34")){ buttonXY(); }
        else if(temp.equals("35")){ buttonBSP(); }
        else if(temp.equals("36")){ buttonENTER(); }

        else if(temp.equals("1")){ button1(); }
        else if(temp.equals("2")){ button2(); }
        else if(temp.equals("3")){ button3(); }

        else if(temp.equals("42")){ buttonFFUNCT(); }
        else if(temp.equals("43")){ buttonGFUNCT(); }
        else if(temp.equals("44")){ buttonSTO(); }
        else if(temp.equals("45")){ buttonRCL(); }
        else if(temp.equals("0")){ button0(); }
        else if(temp.equals("48")){ buttonDOT(); }	
        else if(temp.equals("49")){ buttonCHS(); }  // Remember CHS=49
        else if(temp.equals("40")){ buttonPLUS(); }


      }

    }

  }

  /**
   * Entered on a new thread from functionRunStop. It stops when the pointer falls back to 0, when
   * opStatus leaves -1, or when Run/Stop clears executingMode.
   */
  public void run(){

    // Move off the top of the program list, when there is a program
    if(currentInstruction==0 && numOfInstructions>0){
      overwriteX = true;
      currentInstruction++;
    }

    // Set last line var
    int lastLine = currentInstruction;

    // Loop through program
    while( currentInstruction <= numOfInstructions && opStatus == -1 && currentInstruction != 0){
  
      // Return if we have pressed the Run/Stop
      if(getExecutingMode()==false){
        myGUI.updateDisplay();
        return;
      }
      
      lastLine = currentInstruction;

      // Execute next block code, once the key that started the run has finished with the state
      synchronized(this){
        executeInsString(programList[currentInstruction]);
      }

      // The pointer advances only if the instruction did not move it itself. A jump or skip test
      // moves it, and the automatic advance would then double-count.
      if(lastLine==currentInstruction && opStatus==-1){
        currentInstruction++;
      }

      // If pointer is past end of last line, then do return and increment
      // past end of jump address line
      if(currentInstruction==(numOfInstructions+1)){
        functionReturn();
      }
      else if(currentInstruction>(numOfInstructions+1)){
        currentInstruction = currentInstruction-numOfInstructions-1;
        overwriteX = true;
      }
      
    }

    executingMode = false;
    myGUI.updateDisplay();
  }


  private int functionReturn(){
    overwriteX = true;
    stackLift = true;

    currentInstruction = popReturnAddress();

    return -1;
  }

  /**
   * When called from the keyboard, this starts a run with no return address pushed. When called
   * inside a running program, it pushes the line after the call. A push result of 5 means the
   * return stack is full, and the call is undone.
   */
  private int functionRunSub(String s){
    int oldCurrentInstruction = currentInstruction;
    int functionResult = functionGoToLabel(s);

    if(functionResult==4){ // Attempt to go to non existent line
      return 4;
    }

    // If we are not running then call program
    if(!executingMode){
      functionRunStop();
    }
    else{
      // Push the line after the call as the return address
      if( pushReturnAddress(oldCurrentInstruction+1)==5 ){
        // Return to program list and set error
        currentInstruction = oldCurrentInstruction;
        return 5;
      }
    }

    return -1;
  }

  private String getILabel(){

    String tempString;

    int parseResult;

    if(floatDisplayLength==-3){
      if( negMode==0 ){ tempString = hp16cStatic.convertUnsignedDec(regI, 68 ); }
      else if( negMode==1 ){ tempString = hp16cStatic.convert1CompDec(regI, 68 );  }
      else{ tempString = hp16cStatic.convert2CompDec(regI, 68 );  }
      
      if(tempString.charAt(0)=='-'){
        tempString = tempString.substring(1);
      }

      // Any magnitude of three or more digits is already past 15, so it is rejected before
      // parsing.
      if(tempString.length()>2){
        // Address >15
        return "+4";
      }

      parseResult = Integer.parseInt(tempString);

      if(parseResult>15){
        // Address >15
        return "+4";
      }

    }
    else{

      tempString = regI;
      // Only the last 56 characters are checked for float format, yet a value longer than 56 is
      // still rejected.
      if(tempString.length()>56){
        tempString = tempString.substring( (tempString.length()-56) );
      }

      if(regI.length()>56 || !hp16cStatic.isFloatFormat(tempString)){
        return "+6";
      }

      BigDecimal tempDec = hp16cStatic.ConvertBinaryToBigDec(tempString).abs();

      if( tempDec.compareTo(new BigDecimal("16") )>=0 ){
        return("+4");
      }

      parseResult = tempDec.intValue();
    }

    // All done
    return(Integer.toString(parseResult,16).toUpperCase() );
  }

  /**
   * Blocks the calling thread, which is the program thread when running, for 1.5 seconds.
   */
  private int functionPause(){

    overwriteX = true;
    try { sleep(1500L); }
    catch(Exception e){;}
    
    return -1;
  }

  private int functionLabel(){
    overwriteX = true;
    stackLift = true;
    return -1;
  }

  /**
   * This and the other tests below share one rule for a false condition. When running, the pointer
   * moves by two, which suppresses run()'s own advance and skips the next line. From the keyboard
   * it moves by one and wraps to 0 after the last line.
   */
  private int testXequal0(){

    overwriteX = true;
    stackLift = true;

    String mask64 = "1111111111111111111111111111111111111111111111111111111111111111";
    // Keeps regSize ones. For example, a word size of 8 gives "11111111", which is negative zero
    // in 1's complement and so counts as zero.
    mask64 = mask64.substring((64-regSize));

    // If X!=0 then skip next line
    if( !(regX.equals("0")) && !(negMode==1 && regX.equals(mask64))){
      
      // Move line if in execution mode
      if(executingMode){
        currentInstruction++;
        currentInstruction++;        
      }
      else{
        currentInstruction++;
        if(currentInstruction>numOfInstructions){
          currentInstruction=0;
        }
      }
      
    }

    return -1;
  }

  private int testXnotequal0(){

    overwriteX = true;
    stackLift = true;

    String mask64 = "1111111111111111111111111111111111111111111111111111111111111111";
    mask64 = mask64.substring((64-regSize));

    // If X=0 then skip next line
    if( regX.equals("0") || (negMode==1 && regX.equals(mask64))){

      // Move line if in execution mode
      if(executingMode){
        currentInstruction++;
        currentInstruction++;
      }
      else{
        currentInstruction++;
        if(currentInstruction>numOfInstructions){
          currentInstruction=0;
        }
      }

    }

    return -1;
  }

  private int testXequalY(){

    overwriteX = true;
    stackLift = true;

    String mask64 = "1111111111111111111111111111111111111111111111111111111111111111";
    mask64 = mask64.substring((64-regSize));
    
    // If X!=Y then skip next line
    if(  !(regX.equals(regY)) && !(negMode==1 && regX.equals(mask64) && regY.equals("0") ) && !(negMode==1 && regX.equals("0") && regY.equals(mask64) )	 ){

      // Move line if in execution mode
      if(executingMode){
        currentInstruction++;
        currentInstruction++;
      }
      else{
        currentInstruction++;
        if(currentInstruction>numOfInstructions){
          currentInstruction=0;
        }
      }

    }

    return -1;
  }

  private int testXnotequalY(){

    overwriteX = true;
    stackLift = true;

    String mask64 = "1111111111111111111111111111111111111111111111111111111111111111";
    mask64 = mask64.substring((64-regSize));

    // If X!=Y then skip next line (i.e. do next 2 if X==Y)
    if(  regX.equals(regY) || (negMode==1 && regX.equals(mask64) && regY.equals("0") ) || (negMode==1 && regX.equals("0") && regY.equals(mask64))	){

      // Move line if in execution mode
      if(executingMode){
        currentInstruction++;
        currentInstruction++;
      }
      else{
        currentInstruction++;
        if(currentInstruction>numOfInstructions){
          currentInstruction=0;
        }
      }

    }

    return -1;
  }

  private int testXgreater0(){

    overwriteX = true;
    stackLift = true;

    boolean greaterThan0 = true;

    if(floatDisplayLength==-3){

      // Execute if X>0
      if(regX.equals("0")){
        greaterThan0 = false;
      }
      else{
        if(negMode==0){
          greaterThan0 = true;
        }
        else{
          // Leading zeros are not stored, so a string that fills the whole word has its top bit
          // set. In a signed mode that makes it negative.
          if(regX.length()==regSize){
            // If signed mode and 1 at start then its negative so GE0=false
            greaterThan0 = false;
          }
          else{
            greaterThan0 = true;
          }
        }
      }
    }
    else{

      // Execute if X>0
      if(regX.equals("0")){
        greaterThan0 = false;
      }
      else{
        // In float mode, a 56-character value starting with "1001" is treated as negative.
        if(regX.length()==56 && regX.substring(0, 4).equals("1001")){
          greaterThan0 = false;
        }
        else{
          greaterThan0 = true;
        }
      }
    }

    if(!greaterThan0){

      // Move line if in execution mode
      if(executingMode){
        currentInstruction++;
        currentInstruction++;
      }
      else{
        currentInstruction++;
        if(currentInstruction>numOfInstructions){
          currentInstruction=0;
        }
      }

    }

    return -1;
  }

  private int testXless0(){

    overwriteX = true;
    stackLift = true;

    boolean lessThan0 = false;
    String mask64 = "1111111111111111111111111111111111111111111111111111111111111111";
    mask64 = mask64.substring((64-regSize));

    if(floatDisplayLength==-3){

      // Execute if X<0
      if(regX.equals("0")){
        lessThan0 = false;
      }
      else{
        if(negMode==0){
          lessThan0 = false;
        }
        else if(negMode==1 && regX.equals(mask64)){
          lessThan0 = false;
        }
        else{
          if(regX.length()==regSize){
            // If signed mode and 1 at start then its negative so LT0=true
            lessThan0 = true;
          }
          else{
            lessThan0 = false;
          }
        }
      }
    }
    else{

      // Execute if X<0
      if(regX.equals("0")){
        lessThan0 = false;
      }
      else{
        if(regX.length()==56 && regX.substring(0, 4).equals("1001")){
          lessThan0 = true;
        }
        else{
          lessThan0 = false;
        }
      }
    }


    if(!lessThan0){

      // Move line if in execution mode
      if(executingMode){
        currentInstruction++;
        currentInstruction++;
      }
      else{
        currentInstruction++;
        if(currentInstruction>numOfInstructions){
          currentInstruction=0;
        }
      }

    }

    return -1;
  }

  private int testXgreaterY(){

    overwriteX = true;
    stackLift = true;

    boolean greaterThanY = true;

    if(floatDisplayLength==-3){

      BigInteger b1;
      BigInteger b2;

      String E1;
      String E2;

      if(negMode==0){
        E1 = hp16cStatic.convertUnsignedDec(regX,regSize);
        E2 = hp16cStatic.convertUnsignedDec(regY,regSize);
      }
      else if(negMode==1){
        E1 = hp16cStatic.convert1CompDec(regX,regSize);
        E2 = hp16cStatic.convert1CompDec(regY,regSize);

        // Trap for -0
        if(E1.equals("-0")){E1 = "0";}
        if(E2.equals("-0")){E2 = "0";}
      }
      else{
        E1 = hp16cStatic.convert2CompDec(regX,regSize);
        E2 = hp16cStatic.convert2CompDec(regY,regSize);
      }

      b1 = new BigInteger(E1);
      b2 = new BigInteger(E2);

      if(b1.compareTo(b2)>0){
        greaterThanY = true;
      }
      else{
        greaterThanY = false;
      }
    }
    else{

      BigDecimal b1;
      BigDecimal b2;

      b1 = hp16cStatic.ConvertBinaryToBigDec(regX);
      b2 = hp16cStatic.ConvertBinaryToBigDec(regY);

      // Execute if X>Y
      if(b1.compareTo(b2)>0){
        greaterThanY = true;
      }
      else{
        greaterThanY = false;
      }
    }

    if(!greaterThanY){

      // Move line if in execution mode
      if(executingMode){
        currentInstruction++;
        currentInstruction++;
      }
      else{
        currentInstruction++;
        if(currentInstruction>numOfInstructions){
          currentInstruction=0;
        }
      }
    }

    return -1;
  }

  /**
   * greaterThanY is true when X > Y. That case skips the next line, so the line after the test
   * runs only when X <= Y.
   */
  private int testXlessorequalY(){

    overwriteX = true;
    stackLift = true;

    boolean greaterThanY = true;

    if(floatDisplayLength==-3){

      BigInteger b1;
      BigInteger b2;

      String E1;
      String E2;

      if(negMode==0){
        E1 = hp16cStatic.convertUnsignedDec(regX,regSize);
        E2 = hp16cStatic.convertUnsignedDec(regY,regSize);
      }
      else if(negMode==1){
        E1 = hp16cStatic.convert1CompDec(regX,regSize);
        E2 = hp16cStatic.convert1CompDec(regY,regSize);

        // Trap for -0
        if(E1.equals("-0")){E1 = "0";}
        if(E2.equals("-0")){E2 = "0";}
      }
      else{
        E1 = hp16cStatic.convert2CompDec(regX,regSize);
        E2 = hp16cStatic.convert2CompDec(regY,regSize);
      }

      b1 = new BigInteger(E1);
      b2 = new BigInteger(E2);

      // Set when X>Y, i.e. the next line is to be skipped
      if(b1.compareTo(b2)>0){
        greaterThanY = true;
      }
      else{
        greaterThanY = false;
      }
    }
    else{

      BigDecimal b1;
      BigDecimal b2;

      b1 = hp16cStatic.ConvertBinaryToBigDec(regX);
      b2 = hp16cStatic.ConvertBinaryToBigDec(regY);

      // Skip next line if X>Y
      if(b1.compareTo(b2)>0){
        greaterThanY = true;
      }
      else{
        greaterThanY = false;
      }
    }

    if(greaterThanY){

      // Move line if in execution mode
      if(executingMode){
        currentInstruction++;
        currentInstruction++;
      }
      else{
        currentInstruction++;
        if(currentInstruction>numOfInstructions){
          currentInstruction=0;
        }
      }
    }

    return -1;
  }

  private int testFlag(String s){

    overwriteX = true;
    stackLift = true;

    boolean flagIsSet = false;

    // Get flag no
    if(s.equals("0")){ flagIsSet = (flag0==1) ? true : false; }
    else if(s.equals("1")){ flagIsSet = (flag1==1) ? true : false; }
    else if(s.equals("2")){ flagIsSet = (flag2==1) ? true : false; }
    else if(s.equals("3")){ flagIsSet = (flag3==1) ? true : false; }
    else if(s.equals("4")){ flagIsSet = (flagC==1)  ? true : false; }
    else if(s.equals("5")){ flagIsSet = (flagG==1)  ? true : false; }
    else{
      // Sys Err 1 - Invalid Flag label
      return 1;
    }

    // If flag not set then skip next line (i.e. do next 2 if set)
    if( !(flagIsSet==true) ){

      // Move line if in execution mode
      if(executingMode){
        currentInstruction++;
        currentInstruction++;
      }
      else{
        currentInstruction++;
        if(currentInstruction>numOfInstructions){
          currentInstruction=0;
        }
      }

    }

    return -1;
  }

  /**
   * X holds the bit number and must be below the word size, otherwise error 2 is returned. The
   * stack then drops, and the bit is read from the old Y, with the old X saved in LastX.
   */
  private int testBit(){

    overwriteX = true;
    stackLift = true;
    boolean bitSet = false;

    String s = regX;
    BigInteger b = ConvertBinaryToBigInt(regX).abs();
    if(b.compareTo(new BigInteger(Integer.toString(regSize) ) )>=0){
      // Bit number must be less than the word size
      return 2;
    }

    int bitNo = b.intValue();

    // Drop the stack; the bit is tested in the old Y value
    regX=regY;
    regY=regZ;
    regZ=regT;
    // Bit 0 is the rightmost character. For example, with regX "101" and bitNo 0, index 2 is
    // checked.
    int bitToCheck = regX.length() - bitNo - 1;
    regLastX = s;

    // A negative index points into the stripped leading zeros, so the bit reads as 0.
    if(bitToCheck<0){
      bitSet=false;
    }
    else if(regX.charAt(bitToCheck)=='1'){
      bitSet=true;
    }
    else{
      bitSet=false;
    }

    if(bitSet == false){

      // Move line if in execution mode
      if(executingMode){
        currentInstruction++;
        currentInstruction++;
      }
      else{
        currentInstruction++;
        if(currentInstruction>numOfInstructions){
          currentInstruction=0;
        }
      }

    }

    return -1;
  }

  private int functionDSZ(){

    overwriteX = true;
    stackLift = true;

    boolean zeroReached = false;

    if(floatDisplayLength==-3){
      String a = "";

      if(negMode==0){
        // Adding 68 ones acts as adding -1 over the 68-bit width that is used here. The
        // 1's-complement adder gets a value ending in 0 instead.
        a = hp16cStatic.binAdder0(regI, "11111111111111111111111111111111111111111111111111111111111111111111", 68 );
      }
      else if(negMode==1){
        a = hp16cStatic.binAdder1(regI, "11111111111111111111111111111111111111111111111111111111111111111110", 68 );
      }
      else{
        a = hp16cStatic.binAdder2(regI, "11111111111111111111111111111111111111111111111111111111111111111111", 68 );
      }

      // Drops the first two characters of the adder result.
      a = a.substring(2); //Trim overflow bits
      regI = a;

      // In 1's complement, an all-ones result counts as zero.
      if( a.equals("0") || (negMode==1 && a.equals("11111111111111111111111111111111111111111111111111111111111111111111"))){
        zeroReached = true;
      }

    }
    else{

      if( regI.length()>56 || !hp16cStatic.isFloatFormat(regI) ){
        // Sys Err 6 - DSZ operand nos exceed range limits
        return 6;
      }

      BigDecimal a = hp16cStatic.ConvertBinaryToBigDec(regI);
      // The range bounds are asymmetric so that the result of subtracting 1 stays within
      // ±10000000000.
      BigDecimal upperLimit = new BigDecimal("10000000001");
      BigDecimal lowerLimit = new BigDecimal("-10000000000");
      BigDecimal zeroAllowance = new BigDecimal("0.00000000005");
      BigDecimal leftovers = new BigDecimal("0");
      BigDecimal oneDec = new BigDecimal("1");

      // Out of range values are left unchanged and do not skip
      if(a.compareTo(upperLimit)<0 && a.compareTo(lowerLimit)>0){
        // Magnitudes up to 0.00000000005 are treated as exactly 0 before stepping, so
        // 0.00000000003 gives -1.
        if(a.abs().compareTo(zeroAllowance)<=0){
          a = leftovers;
        }
        regI = hp16cStatic.ConvertBigDecToBinary( a.subtract(oneDec) );
        // Check for 0 result
        if(regI.equals("0")){
          zeroReached = true;
        }
      }

    }

    if(zeroReached){

      // Move line if in execution mode
      if(executingMode){
        currentInstruction++;
        currentInstruction++;
      }
      else{
        currentInstruction++;
        if(currentInstruction>numOfInstructions){
          currentInstruction=0;
        }
      }

    }

    return -1;
  }

  private int functionISZ(){

    overwriteX = true;
    stackLift = true;

    boolean zeroReached = false;

    if(floatDisplayLength==-3){
      String a = "";
      String b = "1";

      if(negMode==0){
        a = hp16cStatic.binAdder0(regI, b, 68 );
      }
      else if(negMode==1){
        a = hp16cStatic.binAdder1(regI, b, 68 );
      }
      else{
        a = hp16cStatic.binAdder2(regI, b, 68 );
      }

      a = a.substring(2); //Trim overflow bits
      regI = a;

      if( a.equals("0") || (negMode==1 && a.equals("11111111111111111111111111111111111111111111111111111111111111111111"))){
        zeroReached = true;
      }

    }
    else{

      if( regI.length()>56 || !hp16cStatic.isFloatFormat(regI) ){
        // Sys Err 6 - ISZ operand nos exceed range limits
        return 6;
      }

      BigDecimal a = hp16cStatic.ConvertBinaryToBigDec(regI);
      BigDecimal upperLimit = new BigDecimal("10000000000");
      BigDecimal lowerLimit = new BigDecimal("-10000000001");
      BigDecimal zeroAllowance = new BigDecimal("0.00000000005");
      BigDecimal leftovers = new BigDecimal("0");
      BigDecimal oneDec = new BigDecimal("1");

      // Out of range values are left unchanged and do not skip
      if(a.compareTo(upperLimit)<0 && a.compareTo(lowerLimit)>0){
        if(a.abs().compareTo(zeroAllowance)<=0){
          a = leftovers;
        }
        regI = hp16cStatic.ConvertBigDecToBinary( a.add(oneDec) );
        // Check for 0 result
        if(regI.equals("0")){
          zeroReached = true;
        }
      }

    }

    if(zeroReached){

      // Move line if in execution mode
      if(executingMode){
        currentInstruction++;
        currentInstruction++;
      }
      else{
        currentInstruction++;
        if(currentInstruction>numOfInstructions){
          currentInstruction=0;
        }
      }

    }

    return -1;
  }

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
			try(ObjectOutputStream stateSaved =
				new ObjectOutputStream(new FileOutputStream(savefile))){
				stateSaved.writeObject(calcstate);
			}
			return true;
		}catch(Exception e){
			return false;
		}
	}

	private static ObjectInputStream openStateStream(File loadfile) throws IOException {
		FileInputStream stateFile = new FileInputStream(loadfile);
		ObjectInputStream stateStream;
		try{
			stateStream = new ObjectInputStream(stateFile);
		}catch(IOException e){
			// A file with no stream header is closed before the error is passed on.
			stateFile.close();
			throw e;
		}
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
			hp16cState calcstate;
			try(ObjectInputStream stateToLoad = openStateStream(loadfile)){
				calcstate = (hp16cState) stateToLoad.readObject();
			}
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
			hp16cState calcstate;
			try(ObjectInputStream stateToLoad = openStateStream(loadfile)){
				calcstate = (hp16cState) stateToLoad.readObject();
			}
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
				mem406Zeros.substring(406-2*numOfInstructions);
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
			hp16cState calcstate;
			try(ObjectInputStream stateToLoad = openStateStream(loadfile)){
				calcstate = (hp16cState) stateToLoad.readObject();
			}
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
				mem406Zeros.substring(406-2*numOfInstructions);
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
		//prepare for file output
		try(PrintWriter calcstate = new PrintWriter(
				new FileOutputStream(savefile), true)){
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
					" digits to the right of decimal point");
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
			return true;
		}catch(Exception e){
			return false;
		}
	}

	private String getExportProgramContents() {
		String exportRegisters;
		String currentNum;
		String instName;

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

    private boolean calculatorON;
    private int opStatus;
    private String regX;
    private String regY;
    private String regZ;
    private String regT;
    private String regLastX;
    private String regI;
    private int base;
    private int regSize;
    private int negMode;
    private int flagC;
    private int flagG;
    private int flag0;
    private int flag1;
    private int flag2;
    private int flag3;
    /**
     * Number of decimal places shown in float mode. -3 means integer mode, and -3 < value < 0
     * forces scientific display.
     */
    private int floatDisplayLength;
    private String floatNumEntry;
    private boolean floatEEXMode;
    private String floatEEXExp;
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
    private boolean executingMode;
    private int numOfInstructions;
    private String memRegisters;
    /**
     * A fixed string of zeros; the name gives its length as 406.
     */
    private final String mem406Zeros = "0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
    private String programList[];
    private int currentInstruction;
    private int returnStack[];
    private boolean calcPause;
    private boolean humanInst;
    private hp16cGUI myGUI;
}
/* end of hp16cCalc */
