import java.math.BigDecimal;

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
                for(text = hp16cStatic.convertHex(regX); text.length() < 14; text = (new StringBuilder()).append("0").append(text).toString());
                return text.substring(1, 11);
            }
            // A floatDisplayLength of -3 means integer mode. Any larger value means float mode.
            if(floatDisplayLength > -3)
                if(overwriteX)
                {
                    int i = 0;
                    String prefix = "";
                    String mantissa = "";
                    String dTemp1 = "";
                    int exponent = 0;
                    int numLzero = 0;
                    String theResult = "";
                    String outDec = "";
                    // regX holds the float as hex digits: sign digit, 10-digit mantissa, 3-digit exponent
                    for(text = hp16cStatic.convertHex(regX); text.length() < 14; text = (new StringBuilder()).append("0").append(text).toString());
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
                        text = (new StringBuilder()).append(prefix).append(mantissa.substring(0, 1)).append(".").append(mantissa.substring(1, 7)).toString();
                        if(exponent < 0)
                            text = (new StringBuilder()).append(text).append(" -").toString();
                        else
                            text = (new StringBuilder()).append(text).append("   ").toString();
                        if(Math.abs(exponent) < 10)
                            text = (new StringBuilder()).append(text).append("0").toString();
                        text = (new StringBuilder()).append(text).append(Integer.toString(Math.abs(exponent))).toString();
                    } else
                    {
                        if(exponent >= 0)
                        {
                            // A non-negative exponent e puts the decimal point after mantissa
                            // digit e+1. For mantissa 1234500000 and e = 2 this gives 123.4500000.
                            // The branch is reached only with e < 10, so the substring stays
                            // inside the 10 digits.
                            text = (new StringBuilder()).append(prefix).append(mantissa.substring(0, exponent + 1)).append(".").append(mantissa.substring(exponent + 1)).toString();
                            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, which rounds to
                            // floatDisplayLength places.
                            BigDecimal dTemp2 = (new BigDecimal(text)).setScale(floatDisplayLength, 4);
                            outDec = dTemp2.toString();
                            // With zero places, BigDecimal prints no point, so one is added so the
                            // display still shows a decimal mark.
                            if(floatDisplayLength == 0)
                                outDec = (new StringBuilder()).append(outDec).append(".").toString();
                            // When the display length is 7 to 9 and the value is zero, fixed
                            // literals of "0." plus that many zeros are used in place of
                            // BigDecimal's text.
                            if(floatDisplayLength > 6 && dTemp2.compareTo(new BigDecimal("0")) == 0)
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
                            text = (new StringBuilder()).append(prefix).append("0.").toString();
                            // A negative exponent e gives -e-1 zeros after "0.". For example, e =
                            // -3 yields 0.00 followed by the mantissa.
                            for(i = -1; i > exponent; i--)
                                text = (new StringBuilder()).append(text).append("0").toString();

                            text = (new StringBuilder()).append(text).append(mantissa).toString();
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
                            outDec = (new BigDecimal(text)).setScale(numLzero, 4).toString();
                            // BigDecimal.toString can return E notation for small values. This
                            // block rebuilds plain "0.000ddd" text from the digits and the
                            // exponent it reports.
                            int tempValue1 = outDec.indexOf("E");
                            if(tempValue1 > 0)
                            {
                                int tempValue2 = Integer.parseInt(outDec.substring(tempValue1 + 1));
                                text = "";
                                if(outDec.charAt(0) == '-')
                                {
                                    dTemp1 = outDec.substring(1, tempValue1);
                                    text = (new StringBuilder()).append(text).append("-0.").toString();
                                } else
                                {
                                    dTemp1 = outDec.substring(0, tempValue1);
                                    text = (new StringBuilder()).append(text).append("0.").toString();
                                }
                                int dotPos = dTemp1.indexOf(".");
                                if(dotPos >= 0 && dotPos + 1 < dTemp1.length())
                                    dTemp1 = (new StringBuilder()).append(dTemp1.substring(0, dotPos)).append(dTemp1.substring(dotPos + 1)).toString();
                                else
                                if(dotPos >= 0)
                                    dTemp1 = dTemp1.substring(0, dotPos);
                                for(i = -1; i > tempValue2; i--)
                                    text = (new StringBuilder()).append(text).append("0").toString();

                                text = (new StringBuilder()).append(text).append(dTemp1).toString();
                                outDec = text;
                            }
                        }
                        numLzero = 0;
                        for(; numLzero < outDec.length(); numLzero++)
                            if(outDec.charAt(numLzero) >= '0' && outDec.charAt(numLzero) <= '9')
                                theResult = (new StringBuilder()).append(theResult).append(outDec.charAt(numLzero)).toString();

                        // Only 10 digits fit. Characters are cut from the right until the digit
                        // count is 10; signs, points and commas are not counted.
                        if(theResult.length() > 10)
                            outDec = outDec.substring(0, outDec.length() + 10 - theResult.length());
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
                            outDec = (new StringBuilder()).append(outDec.substring(0, decPos)).append(",").append(outDec.substring(decPos)).toString();

                        for(; numOfSpaces > 0; numOfSpaces--)
                            outDec = (new StringBuilder()).append(outDec).append(" ").toString();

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
                        text = (new StringBuilder()).append(text).append(" ").toString();

                    // Exponents shorter than three characters get one extra space so the exponent
                    // field keeps a fixed width.
                    if(floatEEXExp.length() < 3)
                        text = (new StringBuilder()).append(text).append("  ").append(floatEEXExp).toString();
                    else
                        text = (new StringBuilder()).append(text).append(" ").append(floatEEXExp).toString();
                    int decPos = text.indexOf(".");
                    // With no point, the grouping count starts from the length of the entry.
                    // Counting the padded text would put commas among the trailing spaces.
                    if(decPos < 0)
                        decPos = floatNumEntry.length();
                    for(decPos -= 3; decPos > 0 && text.charAt(decPos - 1) != '-'; decPos -= 3)
                        text = (new StringBuilder()).append(text.substring(0, decPos)).append(",").append(text.substring(decPos)).toString();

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
                        text = (new StringBuilder()).append(text).append(" ").toString();

                    int decPos = text.indexOf(".");
                    if(decPos < 0)
                        decPos = floatNumEntry.length();
                    for(decPos -= 3; decPos > 0 && text.charAt(decPos - 1) != '-'; decPos -= 3)
                        text = (new StringBuilder()).append(text.substring(0, decPos)).append(",").append(text.substring(decPos)).toString();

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
            String dTemp2 = "";
            if(base == 16)
            {
                text = hp16cStatic.convertHex(regX);
                // When flag 3 is set, leading zeros are shown up to the word size: 4 bits per hex
                // digit and 3 per octal digit. For example, a 16-bit word shows as 4 hex digits.
                if(flag3 == 1)
                {
                    for(; text.length() * 4 < regSize; text = (new StringBuilder()).append("0").append(text).toString());
                }
            } else
            if(base == 8)
            {
                text = hp16cStatic.convertOct(regX);
                if(flag3 == 1)
                {
                    for(; text.length() * 3 < regSize; text = (new StringBuilder()).append("0").append(text).toString());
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
                    for(; text.length() < regSize; text = (new StringBuilder()).append("0").append(text).toString());
                }
            }
            // Digits are split into groups of 8 from the right, separated by spaces, with the
            // leftmost part possibly shorter. The result always ends with a space.
            for(; text.length() > 8; text = text.substring(0, text.length() - 8))
                dTemp2 = (new StringBuilder()).append(text.substring(text.length() - 8)).append(" ").append(dTemp2).toString();

            text = (new StringBuilder()).append(text).append(" ").append(dTemp2).toString();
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
                String dTemp1 = "";
                int exponent = 0;
                int numLzero = 0;
                String theResult = "";
                String outDec = "";
                // regX holds the float as hex digits: sign digit, 10-digit mantissa, 3-digit exponent
                for(text = hp16cStatic.convertHex(regX); text.length() < 14; text = (new StringBuilder()).append("0").append(text).toString());
                if(text.charAt(0) == '9')
                    prefix = "-";
                mantissa = text.substring(1, 11);
                exponent = Integer.parseInt(text.substring(11));
                if(exponent > 900)
                    exponent -= 1000;
                if(Math.abs(exponent) >= 10 && (exponent != -10 || mantissa.charAt(0) < '5') || floatDisplayLength < 0)
                {
                    text = (new StringBuilder()).append(prefix).append(mantissa.substring(0, 1)).append(".").append(mantissa.substring(1, 7)).toString();
                    if(exponent < 0)
                        text = (new StringBuilder()).append(text).append(" -").toString();
                    else
                        text = (new StringBuilder()).append(text).append("   ").toString();
                    if(Math.abs(exponent) < 10)
                        text = (new StringBuilder()).append(text).append("0").toString();
                    text = (new StringBuilder()).append(text).append(Integer.toString(Math.abs(exponent))).toString();
                } else
                {
                    if(exponent >= 0)
                    {
                        text = (new StringBuilder()).append(prefix).append(mantissa.substring(0, exponent + 1)).append(".").append(mantissa.substring(exponent + 1)).toString();
                        BigDecimal dTemp2 = (new BigDecimal(text)).setScale(floatDisplayLength, 4);
                        outDec = dTemp2.toString();
                        if(floatDisplayLength == 0)
                            outDec = (new StringBuilder()).append(outDec).append(".").toString();
                        if(floatDisplayLength > 6 && dTemp2.compareTo(new BigDecimal("0")) == 0)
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
                        text = (new StringBuilder()).append(prefix).append("0.").toString();
                        for(i = -1; i > exponent; i--)
                            text = (new StringBuilder()).append(text).append("0").toString();

                        text = (new StringBuilder()).append(text).append(mantissa).toString();
                        if(Math.abs(exponent) <= floatDisplayLength)
                            numLzero = floatDisplayLength;
                        else
                        if(text.charAt(text.indexOf(".") + Math.abs(exponent)) >= '5')
                            numLzero = Math.abs(exponent) - 1;
                        else
                            numLzero = Math.abs(exponent);
                        outDec = (new BigDecimal(text)).setScale(numLzero, 4).toString();
                        int tempValue1 = outDec.indexOf("E");
                        if(tempValue1 > 0)
                        {
                            int tempValue2 = Integer.parseInt(outDec.substring(tempValue1 + 1));
                            text = "";
                            if(outDec.charAt(0) == '-')
                            {
                                dTemp1 = outDec.substring(1, tempValue1);
                                text = (new StringBuilder()).append(text).append("-0.").toString();
                            } else
                            {
                                dTemp1 = outDec.substring(0, tempValue1);
                                text = (new StringBuilder()).append(text).append("0.").toString();
                            }
                            int dotPos = dTemp1.indexOf(".");
                            if(dotPos >= 0 && dotPos + 1 < dTemp1.length())
                                dTemp1 = (new StringBuilder()).append(dTemp1.substring(0, dotPos)).append(dTemp1.substring(dotPos + 1)).toString();
                            else
                            if(dotPos >= 0)
                                dTemp1 = dTemp1.substring(0, dotPos);
                            for(i = -1; i > tempValue2; i--)
                                text = (new StringBuilder()).append(text).append("0").toString();

                            text = (new StringBuilder()).append(text).append(dTemp1).toString();
                            outDec = text;
                        }
                    }
                    numLzero = 0;
                    for(; numLzero < outDec.length(); numLzero++)
                        if(outDec.charAt(numLzero) >= '0' && outDec.charAt(numLzero) <= '9')
                            theResult = (new StringBuilder()).append(theResult).append(outDec.charAt(numLzero)).toString();

                    if(theResult.length() > 10)
                        outDec = outDec.substring(0, outDec.length() + 10 - theResult.length());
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
                        outDec = (new StringBuilder()).append(outDec.substring(0, decPos)).append(",").append(outDec.substring(decPos)).toString();

                    for(; numOfSpaces > 0; numOfSpaces--)
                        outDec = (new StringBuilder()).append(outDec).append(" ").toString();

                    return outDec;
                }
                return text;
            } else
            {
                String dTemp2 = "";
                if(base == 16)
                {
                    text = hp16cStatic.convertHex(regX);
                    if(flag3 == 1)
                    {
                        for(; text.length() * 4 < regSize; text = (new StringBuilder()).append("0").append(text).toString());
                    }
                } else
                if(base == 8)
                {
                    text = hp16cStatic.convertOct(regX);
                    if(flag3 == 1)
                    {
                        for(; text.length() * 3 < regSize; text = (new StringBuilder()).append("0").append(text).toString());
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
                        for(; text.length() < regSize; text = (new StringBuilder()).append("0").append(text).toString());
                    }
                }
                for(; text.length() > 8; text = text.substring(0, text.length() - 8))
                    dTemp2 = (new StringBuilder()).append(text.substring(text.length() - 8)).append(" ").append(dTemp2).toString();

                return (new StringBuilder()).append(text).append(" ").append(dTemp2).toString();
            }
        return text;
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
