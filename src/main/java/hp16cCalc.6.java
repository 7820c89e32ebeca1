/**
 * Keypad handler for a calculator: each button method routes one key press through a fixed
 * priority of pending status, prefix keys, program entry and the current number mode, and every
 * method ends by clearing one-shot prefixes.
 */
public class hp16cCalc
   extends Thread
   implements Runnable
{
	private boolean        calculatorON;
	/**
	 * opStatus == -1 means no pending status; any other value is cleared by the next key press,
	 * which then does nothing else.
	 */
	private int            opStatus;
	private int            base;
	private int            negMode;
	private int            flag1;
	private int            flag2;
	/**
	 * A value of -3 selects integer mode; anything greater routes digits and arithmetic to the
	 * float functions.
	 */
	private int            floatDisplayLength;
	private boolean        overwriteX;
	private boolean        stackLift;
	private boolean        fClicked;
	private boolean        gClicked;
	private boolean        floatPrefix;
	private boolean        stoPrefix;
	private boolean        rclPrefix;
	private boolean        dotEntered;
	private boolean        sfPrefix;
	private boolean        cfPrefix;
	private boolean        fQPrefix;
	private boolean        lblPrefix;
	private boolean        gsbPrefix;
	private boolean        gtoPrefix;
	private boolean        gtodotPrefix;
	private String         gtodotString;
	private boolean        windowPrefix;
	private boolean        programMode;
	private int            numOfInstructions;
	private int            currentInstruction;
	private boolean        calcPause;
	private hp16cGUI       myGUI;
	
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
    
}
