import java.math.BigDecimal;
import java.math.BigInteger;

public class hp16cCalc extends Thread implements Runnable {

  // System Registers/Flags
  private int opStatus;    // -1 => OK, otherwise an error code
  private String regX;
  private String regY;
  private String regZ;
  private String regT;
  private String regLastX;
  private String regI;
  private int regSize;
  private int negMode;      // 0=Unsigned, 1=1's Comp, 2=2's Comp
  private int flagC;
  private int flagG;
  private int flag0;
  private int flag1;
  private int flag2;
  private int flag3;
  private int floatDisplayLength;

  private boolean overwriteX;
  private boolean stackLift;
  private boolean programMode;
  private boolean executingMode;

  // Program List States
  private int numOfInstructions;
  private String[] programList;
  private int currentInstruction;
  private int[] returnStack;

  private hp16cGUI myGUI;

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
      // A dot that is not in the last two characters becomes key 48 followed by the digits after
      // it.
      if(s.indexOf(".")>0 && s.indexOf(".")<(s.length()-2)){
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

    // Move off the top of the program list
    if(currentInstruction==0){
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

      // Execute next block code
      executeInsString(programList[currentInstruction]);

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
   * Despite its name, lessEqualY is true when X > Y. That case skips the next line, so the line
   * after the test runs only when X <= Y.
   */
  private int testXlessorequalY(){

    overwriteX = true;
    stackLift = true;

    boolean lessEqualY = true;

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
        lessEqualY = true;
      }
      else{
        lessEqualY = false;
      }
    }
    else{

      BigDecimal b1;
      BigDecimal b2;

      b1 = hp16cStatic.ConvertBinaryToBigDec(regX);
      b2 = hp16cStatic.ConvertBinaryToBigDec(regY);

      // Skip next line if X>Y
      if(b1.compareTo(b2)>0){
        lessEqualY = true;
      }
      else{
        lessEqualY = false;
      }
    }

    if(lessEqualY){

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
    else if(s.equals("4")){ flagIsSet = (flagC==1)  ? true : false;; }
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
      String b = "";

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


}
