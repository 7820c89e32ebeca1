import java.math.BigDecimal;
import java.math.BigInteger;

    /**
     * Stack values are held as binary digit strings; regSize is the word width, negMode chooses
     * unsigned (0), 1's complement (1) or 2's complement (other) and floatDisplayLength of -3
     * means integer mode. Methods return -1 on success and a positive code on failure.
     */
    public class hp16cCalc extends Thread implements Runnable {

        // Calculator registers and state
        private String regX, regY, regZ, regT, regLastX, regI;
        private int regSize, negMode, flagG;
        private int floatDisplayLength;
        private String floatNumEntry;
        private boolean floatEEXMode, overwriteX, stackLift;
        private String floatEEXExp;
        private boolean dotEntered;
        private int numOfInstructions;
        private String memRegisters;
        private String[] programList;
        private int currentInstruction;

        private int[] returnStack;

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
                  BigInteger ZERO=new BigInteger("10");
                  ZERO=ZERO.pow(90);
                  BigDecimal BigDecLimit=new BigDecimal("9999999999");
                  BigDecLimit=BigDecLimit.multiply(new BigDecimal(ZERO));
                  BigDecimal BigDecLimitNeg=BigDecLimit.negate();
                  regX=hp16cStatic.ConvertBigDecToBinary(valY);
                  BigDecimal TempBigDec=new BigDecimal("0");
                  // An out-of-range value, or a nonzero value that converts to "0", ends number
                  // entry.
                  if ((valY.compareTo(BigDecLimit)>0)||(valY.compareTo(BigDecLimitNeg)<0)||((!valY.equals(TempBigDec))&&(regX.equals("0")))) {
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
            BigDecimal ZERO=new BigDecimal("0");
            BigDecimal ONE=new BigDecimal("1");
            if (valX.compareTo(ZERO)<0) {
               overwriteX=true;
               stackLift=true;
               return 0;
            } else {
               regLastX=regX;
               if (valX.compareTo(ZERO)==0) {
                  overwriteX=true;
                  stackLift=true;                  
                  return -1;
               } else if (valX.compareTo(ONE)==0) {
                  overwriteX=true;
                  stackLift=true;                  
                  return -1;
               }
            }            
            hp16cStatic.convertHex(regX);            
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
            // Adding 0.4 and flooring rounds the scaled root to a whole number while pulling
            // values that sit just below an integer up to it.
            num=num+0.4;
            num=Math.floor(num);
            num=num/expon2;            
            regX=hp16cStatic.ConvertBigDecToBinary(new BigDecimal(num));
            overwriteX=true;
            stackLift=true;
            return -1;
        }

        private int function1OverX() {
            BigDecimal valX;
            BigDecimal valY;
            BigDecimal ONE=new BigDecimal("1");
            overwriteX=true;
            stackLift=true;
            // Division by zero returns 0 before LastX or X changes.
            if (regX.equals("0")) return 0;
            regLastX=regX;
            valX=hp16cStatic.ConvertBinaryToBigDec(regX);
            valY=ONE.divide(valX,111,BigDecimal.ROUND_HALF_UP);
            regX=hp16cStatic.ConvertBigDecToBinary(valY);
            return -1;
        }

        private int functionFloatAdd() {
            overwriteX=true;
            stackLift=true;
            regLastX=regX;
            BigDecimal valX=hp16cStatic.ConvertBinaryToBigDec(regX);
            BigDecimal valZ=hp16cStatic.ConvertBinaryToBigDec(regY);
            BigDecimal valY=valZ.add(valX);
            regX=hp16cStatic.ConvertBigDecToBinary(valY);
            BigInteger ZERO=new BigInteger("10");
            ZERO=ZERO.pow(90);
            BigDecimal BigDecLimit=new BigDecimal("9999999999");
            BigDecLimit=BigDecLimit.multiply(new BigDecimal(ZERO));
            BigDecimal BigDecLimitNeg=BigDecLimit.negate();
            // G flags a result beyond plus or minus 9.999999999e99.
            if ((valY.compareTo(BigDecLimit)>0)||(valY.compareTo(BigDecLimitNeg)<0)) flagG=1;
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
            BigDecimal valZ=hp16cStatic.ConvertBinaryToBigDec(regY);
            BigDecimal valY=valZ.subtract(valX);
            regX=hp16cStatic.ConvertBigDecToBinary(valY);            
            BigInteger ZERO=new BigInteger("10");
            ZERO=ZERO.pow(90);
            BigDecimal BigDecLimit=new BigDecimal("9999999999");
            BigDecLimit=BigDecLimit.multiply(new BigDecimal(ZERO));
            BigDecimal BigDecLimitNeg=BigDecLimit.negate();
            if ((valY.compareTo(BigDecLimit)>0)||(valY.compareTo(BigDecLimitNeg)<0)) flagG=1;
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
            BigDecimal valZ=hp16cStatic.ConvertBinaryToBigDec(regY);
            BigDecimal valY=valZ.multiply(valX);
            regX=hp16cStatic.ConvertBigDecToBinary(valY);
            BigInteger ZERO=new BigInteger("10");
            ZERO=ZERO.pow(90);
            BigDecimal BigDecLimit=new BigDecimal("9999999999");
            BigDecLimit=BigDecLimit.multiply(new BigDecimal(ZERO));
            BigDecimal BigDecLimitNeg=BigDecLimit.negate();
            if ((valY.compareTo(BigDecLimit)>0)||(valY.compareTo(BigDecLimitNeg)<0)) flagG=1;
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
            BigDecimal valZ=hp16cStatic.ConvertBinaryToBigDec(regY);
            BigDecimal valY=valZ.divide(valX,111,BigDecimal.ROUND_HALF_UP);            
            regX=hp16cStatic.ConvertBigDecToBinary(valY);
            BigInteger ZERO=new BigInteger("10");
            ZERO=ZERO.pow(90);
            BigDecimal BigDecLimit=new BigDecimal("9999999999");
            BigDecLimit=BigDecLimit.multiply(new BigDecimal(ZERO));
            BigDecimal BigDecLimitNeg=BigDecLimit.negate();
            if ((valY.compareTo(BigDecLimit)>0)||(valY.compareTo(BigDecLimitNeg)<0)) flagG=1;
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
           String clearMem="0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
           memRegisters=clearMem;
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
        private int insertInstruction(String inSputs) {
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
              memRegisters=memRegisters.substring(0,expMemory)+("0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000").substring(expMemory);
           } 
           // Shifts the later instructions up by one so that the new one goes after
           // currentInstruction. programList needs room for numOfInstructions+2 entries.
           for(int l0=numOfInstructions;l0>currentInstruction;l0--) {
              programList[l0+1]=programList[l0];
           }
           currentInstruction++;
           numOfInstructions++;
           programList[currentInstruction]=inSputs;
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
}
