/**
 * Calculator state machine driven by one method per key. Each handler runs only while on and not
 * paused, and ends by clearing the one-shot prefix flags so a prefix applies to the next key only.
 */
public class hp16cCalc extends Thread implements Runnable
    {
    private boolean calculatorON;
    private int opStatus;

    private String regX, regY, regZ, regT, regLastX;
    private int base, regSize;
    private int negMode;      // unsigned / 1's comp. / 2's comp.

    private int flag0, flag1, flag2, flag3;

    /**
     * Value -3 is the integer-mode sentinel; any greater value means float mode. Handlers test "==
     * -3" or "> -3" to choose integer or float behaviour.
     */
    private int floatDisplayLength;       // -3 INTEGER mode, otherwise FLOAT mode

    private boolean overwriteX, stackLift;
    private boolean fClicked, gClicked, floatPrefix, stoPrefix, rclPrefix, dotEntered;
    private boolean sfPrefix, cfPrefix, fQPrefix, lblPrefix, gsbPrefix, gtoPrefix, gtodotPrefix;
    private String gtodotString;
    private boolean windowPrefix;

    private boolean programMode, executingMode;
    private String[] programList;
    private int currentInstruction;
    private boolean calcPause, humanInst;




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

    }
