import java.math.BigDecimal;
import java.math.BigInteger;

/**
 *  hp16cStatic is a class which contains methods to aid instruction conversion
 *  and binary and octal numberic formatting and conversion.
 */

public class hp16cStatic {

/** 
 * Converts instruction integer to readable instruction names
 * @param instruction The instruction in integer code form
 * @return ins_name Readable instruction name
 */
    public static String convertInstructName(String instruction)  {
        // Returned unchanged when no branch matches, so unknown codes show as this text.
        String ins_name = "ERROR";

        // Check if valid instruction
        if (instruction == null || instruction.equals(""))  {
            // Null and empty input give an empty name rather than the error text.
            return ("");
        }

        // Separate numbers from instructions
        if (instruction.length() == 1)  {
            // A one-character code is a digit key and is shown as itself. The leading spaces in
            // every name right-align it in the listing.
            ins_name = "                 " + instruction;
        }
        // Single instructs
        else if (instruction.equals("10"))  {
            ins_name = "                 \u00F7";
        } else if (instruction.equals("20"))  {
            ins_name = "                 X";
        } else if (instruction.equals("23"))  {
            ins_name = "           HEX";
        } else if (instruction.equals("24"))  {
            ins_name = "           DEC";
        } else if (instruction.equals("25"))  {
            ins_name = "           OCT";
        } else if (instruction.equals("26"))  {
            ins_name = "            BIN";
        } else if (instruction.equals("30"))  {
            ins_name = "                 -";
        } else if (instruction.equals("31"))  {
            ins_name = "         R / S";
        } else if (instruction.equals("33"))  {
            ins_name = "     R down";
        } else if (instruction.equals("34"))  {
            ins_name = "        X <> Y";
        } else if (instruction.equals("36"))  {
            ins_name = "          Enter";
        } else if (instruction.equals("40"))  {
            ins_name = "                 +";
        } else if (instruction.equals("48"))  {
            ins_name = "                 .";
        } else if (instruction.equals("49"))  {
            ins_name = "           CHS";
        }
        // Double instructs beginning with 42
        else if (instruction.equals("42 10"))  {
            ins_name = "           XOR";
        } else if (instruction.equals("42  A"))  {
            ins_name = "              SL";
        } else if (instruction.equals("42  B"))  {
            ins_name = "              SR";
        } else if (instruction.equals("42  C"))  {
            ins_name = "              RL";
        } else if (instruction.equals("42  D"))  {
            ins_name = "              RR";
        } else if (instruction.equals("42  E"))  {
            ins_name = "            RLn";
        } else if (instruction.equals("42  F"))  {
            ins_name = "            RRn";
        } else if (instruction.equals("42  7"))  {
            ins_name = "       MASKL";
        } else if (instruction.equals("42  8"))  {
            ins_name = "       MASKR";
        } else if (instruction.equals("42  9"))  {
            ins_name = "           RMD";
        } else if (instruction.equals("42 20"))  {
            ins_name = "           AND";
        } else if (instruction.equals("42 21"))  {
            ins_name = "       X <> (i)";
        } else if (instruction.equals("42 22"))  {
            ins_name = "         X <> I";
        } else if (instruction.equals("42 23"))  {
            ins_name = "Show HEX";
        } else if (instruction.equals("42 24"))  {
            ins_name = "Show DEC";
        } else if (instruction.equals("42 25"))  {
            ins_name = "Show OCT";
        } else if (instruction.equals("42 26"))  {
            ins_name = "Show  BIN";
        } else if (instruction.equals("42  4"))  {
            ins_name = "              SB";
        } else if (instruction.equals("42  5"))  {
            ins_name = "              CB";
        } else if (instruction.equals("42  6"))  {
            ins_name = "               B?";
        } else if (instruction.equals("42 30"))  {
            ins_name = "           NOT";
        } else if (instruction.equals("42 34"))  {
            ins_name = "  CLR REG";
        } else if (instruction.substring(0, 5).equals("42,36"))  {
            ins_name = "  Window" + instruction.substring(7);
        } else if (instruction.equals("42  1"))  {
            ins_name = "   1s COMP";
        } else if (instruction.equals("42  2"))  {
            ins_name = "   2s COMP";
        } else if (instruction.equals("42  3"))  {
            ins_name = "    UNSIGN";
        } else if (instruction.equals("42 40"))  {
            ins_name = "              OR";
        } else if (instruction.equals("42 44"))  {
            ins_name = "       WSIZE";
        } else if (instruction.equals("42,45,48"))  {
            ins_name = "    FLOAT .";
        } else if (instruction.substring(0, 5).equals("42,45"))  {
            ins_name = "    FLOAT " + instruction.substring(7);
        } else if (instruction.equals("42 49"))  {
            ins_name = "           EEX";
        }
        // Double instructs beginning with 43
        else if (instruction.equals("43 10"))  {
            ins_name = "       DBL \u00F7";
        } else if (instruction.equals("43  A"))  {
            ins_name = "              LJ";
        } else if (instruction.equals("43  B"))  {
            ins_name = "           ASR";
        } else if (instruction.equals("43  C"))  {
            ins_name = "           RLC";
        } else if (instruction.equals("43  D"))  {
            ins_name = "           RRC";
        } else if (instruction.equals("43  E"))  {
            ins_name = "        RLCn";
        } else if (instruction.equals("43  F"))  {
            ins_name = "        RRCn";
        } else if (instruction.equals("43  7"))  {
            ins_name = "              #B";
        } else if (instruction.equals("43  8"))  {
            ins_name = "           ABS";
        } else if (instruction.equals("43  9"))  {
            ins_name = "       DBL R";
        } else if (instruction.equals("43 20"))  {
            ins_name = "       DBL X";
        } else if (instruction.equals("43 21"))  {
            ins_name = "           RTN";
        } else if (instruction.substring(0, 5).equals("43,22"))  {
            ins_name = "        LBL " + instruction.substring(7);
        } else if (instruction.equals("43 23"))  {
            ins_name = "           DSZ";
        } else if (instruction.equals("43 24"))  {
            ins_name = "             ISZ";
        } else if (instruction.equals("43 25"))  {
            ins_name = "   SQRT (x)";
        } else if (instruction.equals("43 26"))  {
            ins_name = "           1 / x";
        } else if (instruction.substring(0, 5).equals("43, 4"))  {
            ins_name = "          SF " + instruction.substring(7);
        } else if (instruction.substring(0, 5).equals("43, 5"))  {
            ins_name = "          CF " + instruction.substring(7);
        } else if (instruction.substring(0, 5).equals("43, 6"))  {
            ins_name = "          F? " + instruction.substring(7);
        } else if (instruction.equals("43 30"))  {
            ins_name = "          X > 0";
        } else if (instruction.equals("43 33"))  {
            ins_name = "           R up";
        } else if (instruction.equals("43 34"))  {
            ins_name = "           PSE";
        } else if (instruction.equals("43 35"))  {
            ins_name = "          CL X";
        } else if (instruction.equals("43 36"))  {
            ins_name = "        LST X";
        } else if (instruction.equals("43  1"))  {
            ins_name = "        X <= Y";
        } else if (instruction.equals("43  2"))  {
            ins_name = "          X < 0";
        } else if (instruction.equals("43  3"))  {
            ins_name = "          X > Y";
        } else if (instruction.equals("43 40"))  {
            ins_name = "          X = 0";
        } else if (instruction.equals("43 44"))  {
            ins_name = "                 <";
        } else if (instruction.equals("43 45"))  {
            ins_name = "                 >";
        } else if (instruction.equals("43  0"))  {
            ins_name = "         X != Y";
        } else if (instruction.equals("43 48"))  {
            ins_name = "         X != 0";
        } else if (instruction.equals("43 49"))  {
            ins_name = "          X = Y";
        }
        // Remaining double instructs
        else if (instruction.equals("21 32"))  {
            ins_name = "         GSB I";
        } else if (instruction.substring(0, 2).equals("21"))  {
            ins_name = "        GSB " + instruction.substring(4);
        } else if (instruction.equals("22 32"))  {
            ins_name = "         GTO I";
        } else if (instruction.substring(0, 2).equals("22"))  {
            ins_name = "        GTO " + instruction.substring(4);
        } else if (instruction.equals("44 31"))  {
            ins_name = "       STO (i)";
        } else if (instruction.equals("44 32"))  {
            ins_name = "         STO I";
        } else if (instruction.substring(0, 2).equals("44"))  {
            ins_name = "       STO " + instruction.substring(4);
        } else if (instruction.equals("45 31"))  {
            ins_name = "       RCL (i)";
        } else if (instruction.equals("45 32"))  {
            ins_name = "         RCL I";
        } else if (instruction.substring(0, 2).equals("45"))  {
            ins_name = "       RCL " + instruction.substring(4);
        }
        return (ins_name);
    }

/**Tests if a number is in already float format
 * @param num Binary number to test for float format
 * @return If number is float format
 **/
    public static boolean isFloatFormat (String num) {
            // Padding restores the leading zeros, since a positive value's leading zero bits are
            // stripped.
            String newnum = convertHex(num);

        // Pad to 14 digits
            while (newnum.length() < 14) {
                newnum = "0" + newnum;
            }

        // Check if any digit higher than 9
            for (int i = 0; i < 14; i ++) {
                if (newnum.charAt(i) >= 'A' && newnum.charAt(i) <= 'F') {
                    return false;
                }
            }

        // Things that could mess up
            if (newnum.equals("00000000000000")) {
                return true;
            }
        // First digit must be 0 or 9
            if ((newnum.charAt(0) != '0') && (newnum.charAt(0) != '9')) {
                return false;
            }
        // Second digit must not be 0
            if (newnum.charAt(1) == '0') {
                return false;
            }
        // Last three must not be "900"
            if (newnum.substring(11).equals("900")) {
                return false;
            }
        // 3rd to last digit must be 0 or 9
            if ((newnum.charAt(11) != '0') && (newnum.charAt(11) != '9')) {
                return false;
            }

            // Otherwise, must be a number
            return true;
    }


/** Returns a BigDecimal value from HP 16C Binary format
 * @param num Binary to be converted to BigDecimal
 * @return BigDecimal equivalent to binary input
 **/
    public static BigDecimal ConvertBinaryToBigDec (String num) {

        // Needed Variables
            String workstr, mantissa;
            int exponent;
            BigDecimal fracdecimal;
            BigDecimal result = new BigDecimal ("0");

            // 0 is 0
            if (num.equals("0")) {
                return new BigDecimal ("0");
            }

        // Convert to Hex, 14 digit
            workstr = convertHex(num);
            while (workstr.length() < 14) {
                workstr = "0" + workstr;
            }

        // Mantissa
            mantissa = workstr.substring(1,2) + "." +  workstr.substring(2,11);
            fracdecimal = new BigDecimal(mantissa);

        // Check negative
            if (workstr.charAt(0) == '9') {
                fracdecimal = fracdecimal.negate();
            }

      // Evaluate exponent
         exponent = Integer.parseInt(workstr.substring(11,14));
         // Exponents above 900 wrap to negative, so 998 means -2.
         if (exponent > 900) {
             exponent = exponent - 1000;
         }

      BigInteger x = new BigInteger ("10");
      if (exponent >= 0) {
          result = fracdecimal.multiply(new BigDecimal(x.pow(exponent)));
      } else {
          // Negative exponents divide with 111 decimal places, enough for the smallest exponent
          // -99 plus nine fraction digits.
          result = fracdecimal.divide(new BigDecimal(x.pow(-exponent)),111,BigDecimal.ROUND_HALF_UP);
      }

      return result;
    }

/** Converts BigDec to 14-digit Floating Point Binary
 * @param input The BigDecimal to be converted to binary
 * @return Binary Floating Point representation of decimal
 */

    public static String ConvertBigDecToBinary (BigDecimal input) {

      // Misc
        BigDecimal num = input;
        BigDecimal nullDec = new BigDecimal ("0");
        String result = "";
        String test;
        BigInteger x = new BigInteger ("10");
        x = x.pow(90);
        BigDecimal max = new BigDecimal (x);
        // Values whose magnitude is 9999999999 * 10^90 or more return the fixed saturated patterns
        // below.
        max = max.multiply(new BigDecimal ("9999999999"));

      // Check for overflow
        if (num.compareTo(max) >= 0) {
            return "1001100110011001100110011001100110011001000010011001";
        }
        if (num.compareTo(max.negate()) <= 0) {
            return "10011001100110011001100110011001100110011001000010011001";
        }
        // Zero is returned as a single "0" bit string, which ConvertBinaryToBigDec also reads back
        // as zero.
        if (num.compareTo(nullDec) == 0) {
            return "0";
        }

      // Extract sign information
        if (num.compareTo(nullDec) > 0) {
            result = "0";
        } else {
            result = "9";
            num = num.negate();
        }

    // Strip decimal point and signs, round if necessary
        StringBuffer digits = new StringBuffer(num.toString());

    // Remove E(+ or -) Notation
        int e;
        // Only the digits are kept here. The E exponent is read again further down from
        // num.toString().
        e = digits.indexOf("E");
          if (e >= 0) {
          digits = digits.delete(e,digits.length());
         }

    // Delete Decimal Point
        int point = digits.indexOf(".");
        if (point >= 0) {
            digits = digits.deleteCharAt(point);
        }

    // Delete Leading Zeros, their count is the negative exponent unless E notation gives one
        int numzeros = 0;
        // Each leading zero stripped counts toward the negative exponent. For 0.05, the digits 005
        // give two zeros and exponent -2.
        while (digits.charAt(0) == '0') {
            numzeros++;
            digits = digits.deleteCharAt(0);
         }

    // Pad to Length of 10s
      while (digits.length() < 10) {
          digits = digits.append('0');
      }

    // Check for Rounding
        String digitstring = digits.substring(0,10);
        int carry = 0;
        if (digits.length() > 10)
        {
            // The eleventh digit decides rounding half-up of the ten-digit mantissa.
            if (digits.charAt(10) >= '5') {
                BigInteger roundup = new BigInteger (digitstring);
                roundup = roundup.add(BigInteger.ONE);
                digitstring = roundup.toString();
                if (digitstring.length() > 10)  {
                    digitstring = digitstring.substring(0,10);
                    carry = 1;
                }
            }
        }
        result = result + digitstring;

    // check for Negative Exponent
        int exponent = 0;
        String numstring = num.toString();
        e = numstring.indexOf("E");
        if (e > 0)  {
            // E notation gives the exponent magnitude after the "E" and its sign character. This
            // value overrides the count of leading zeros; a "+" makes it a positive exponent,
            // counted from the point, or from the "E" when there is one digit.
            test = numstring.substring(e + 2);
            numzeros = Integer.parseInt(test);
            if (numstring.charAt(e + 1) == '+')  {
                numzeros = -numzeros;
                if (point < 0)  {
                    point = e;
                }
            }
        }
        // A carry out of the ten mantissa digits raises the exponent by one.
        numzeros = numzeros - carry;
        // Magnitudes beyond 99 underflow to zero, since the exponent field holds at most -99.
        if (numzeros > 99)  {
            return "0";
        }
        if (numzeros > 0)  {
            // Negative exponents are stored as 1000 minus the magnitude, matching the decoding in
            // ConvertBinaryToBigDec.
            exponent = 1000 - numzeros;
         } else  {
        // Usual Exponent
            if (point < 0)    {
                // With no decimal point the exponent is the digit count minus one, so 123 gives 2.
                exponent = num.toString().length() - 1;
            } else  {
                exponent = point - 1;
            }
            exponent = exponent - numzeros;
        // Pads the exponent to three digits.
        if (exponent < 10)  {
            result = result + "00";
        } else  {
            result = result + "0";
        }
        }

        result = result + Integer.toString(exponent);

    // Convert to Binary
       String hexdigits = result;
       test = "";
       result = "";
       int digval;
       String sub;
       for (int i = 0; i < hexdigits.length(); i++) {
          test = hexdigits.substring(i,i + 1);
          // Each character is read as a hex digit and written as exactly four bits, so one decimal
          // digit becomes one BCD nibble.
          digval = Integer.parseInt(test,16);
          sub = Integer.toString(digval, 2);
          if (sub.length() == 3)   {
              sub = "0" + sub;
          } else if (sub.length() == 2)  {
              sub = "00" + sub;
          } else if (sub.length() == 1)  {
              sub = "000" + sub;
          }
          result = result + sub;
      }

      // Zero Strip
      while (result.charAt(0) == '0') {
          result = result.substring(1);
      }
      return result;
    }

/** Converts from Binary to Octal
 * @param number The Binary number to be converted to Octal
 * @return The Octal equivalent of input
 */

    public static String convertOct (String number)  {

        String out = "";

      // Convert groups of 3 to octal
        while ((number.length() / 3) > 0) {
            if (number.substring(number.length() - 3).equals("000")) {
                out = "0" + out;
            } else if (number.substring(number.length() - 3).equals("001"))  {
                out = "1" + out;
            } else if (number.substring(number.length() - 3).equals("010"))  {
                out = "2" + out;
            } else if (number.substring(number.length() - 3).equals("011"))  {
                out = "3" + out;
            } else if (number.substring(number.length() - 3).equals("100"))  {
                out = "4" + out;
            } else if (number.substring(number.length() - 3).equals("101"))  {
                out = "5" + out;
            } else if (number.substring(number.length() - 3).equals("110"))  {
                out = "6" + out;
            } else  {
                out = "7" + out;
            }

            if (number.length() == 3)  {
               number = "";
            } else  {
                number = number.substring(0, number.length() - 3);
            }
        }

      // Account for remaining 1 or 2 digits
        if (number.equals("0"))  {
            out = "0";
        } else if (number.equals("1")) {
            out = "1" + out;
        } else if (number.equals("10")) {
            out = "2" + out;
        } else if (number.equals("11")) {
            out = "3" + out;
        }

      return out;
    }


/** Converts from Binary to Hex
 * @param number The Binary number to be converted to Hex
 * @return The Hex equivalent of input
 */

   public static String convertHex (String number)  {
        String out = "";

      // Convert groups of 4 to hex
        while ((number.length() / 4) > 0)  {
            if (number.substring(number.length() - 4).equals("0000"))  {
                out = "0" + out;
            } else if (number.substring(number.length() - 4).equals("0001"))  {
                out = "1" + out;
            } else if (number.substring(number.length() - 4).equals("0010"))  {
                out = "2" + out;
            } else if (number.substring(number.length() - 4).equals("0011"))  {
                out = "3" + out;
            } else if (number.substring(number.length() - 4).equals("0100")) {
                out = "4" + out;
            } else if (number.substring(number.length() - 4).equals("0101")) {
                out = "5" + out;
            } else if (number.substring(number.length() - 4).equals("0110")) {
                out = "6" + out;
            } else if (number.substring(number.length() - 4).equals("0111")) {
                out = "7" + out;
            } else if (number.substring(number.length() - 4).equals("1000")) {
                out = "8" + out;
            } else if (number.substring(number.length() - 4).equals("1001")) {
                out = "9" + out;
            } else if (number.substring(number.length() - 4).equals("1010")) {
                out = "A" + out;
            } else if (number.substring(number.length() - 4).equals("1011")) {
                out = "B" + out;
            } else if (number.substring(number.length() - 4).equals("1100")) {
                out = "C" + out;
            } else if (number.substring(number.length() - 4).equals("1101")) {
                out = "D" + out;
            } else if (number.substring(number.length() - 4).equals("1110")) {
                out = "E" + out;
            } else {
                out = "F" + out;
            }

            if (number.length() == 4) {
                number = "";
            } else {
                number = number.substring(0, number.length() - 4);
            }
        }

      // Account for the remaining 1, 2 or 3 digits
        if (number.equals("0"))  {
            out = "0";
        } else if (number.equals("1")) {
            out = "1" + out;
        } else if (number.equals("10")) {
            out = "2" + out;
        } else if (number.equals("11")) {
            out = "3" + out;
        } else if (number.equals("100")) {
            out = "4" + out;
        } else if (number.equals("101")) {
            out = "5" + out;
        } else if (number.equals("110")) {
            out = "6" + out;
        } else if (number.equals("111")) {
            out = "7" + out;
        }

        return out;
    }

/** Converts Decimal to Binary
 * @param num Decimal to be converted
 * @param wordsize Wordsize of result
 * @param neg_mode Negative format (0=UNSIGN, 1=1s COMP, 2=2s COMP)
 * @return Binary representation of decimal
 */

    public static String convertDecToBin (String num, int wordsize, int neg_mode) {
        BigInteger value;
        String result = "";
        StringBuffer out;

      // Numbers greater than 0 are treated the same
        if (neg_mode == 0 || num.charAt(0) != '-') {
            value = new BigInteger (num);
            result = value.toString(2);
        } else if (num.equals("-0")) {

        // Treat -0 seperately
            out = new StringBuffer ("1");
            while (out.length() < wordsize)  {
                out.append('1');
            }
            result = out.toString();
        } else if (neg_mode == 1)  {

        // If 1's Complement, invert digits
            value = new BigInteger (num.substring(1));
            // Reversing lets padding append zeros on what are really the high-order bits.
            out = new StringBuffer(value.toString(2)).reverse();
           // Pad to Wordsize
            while (out.length() < wordsize)  {
                out.append('0');
            }
            // Invert
            for (int i = 0; i < wordsize; i++) {
                if (out.charAt(i) == '0') {
                    out.setCharAt(i,'1');
                } else {
                    out.setCharAt(i,'0');
                }
            }
            out = out.reverse();
            // Strip leading zeros
            while (out.charAt(0) == '0' && out.length() > 1) {
                out.deleteCharAt(0);
            }
            // Result in 1s comp to binary
            result = out.toString();
         } else {
            // If 2's Complement, add 2 ^ (Wordsize - 1) and set the sign bit
            BigInteger signWeight = new BigInteger ("2");
            signWeight = signWeight.pow(wordsize-1);
            value = new BigInteger (num);
            value = value.add(signWeight);
            out = new StringBuffer(value.toString(2)).reverse();
            // Pad to Wordsize - 1
            while (out.length() < wordsize -1)  {
                out.append('0');
            }
            // In a one-bit word the sign bit is the whole word, so only -1 fits.
            if (wordsize == 1)  {
                result = "1";
            } else {
                out.append('1');
                result = out.reverse().toString();
            }
        }

        return result;
    }

/** Converts from Binary Unsigned to Decimal String
 * @param num Binary digits to convert
 * @param wordsize Wordsize of number
 * @return Value of Binary String in Decimal format
 */
    public static String convertUnsignedDec (String num, int wordsize) {
        String result;
        BigInteger num_conv = new BigInteger(num , 2);

      // Unsigned means just send it out
    result = num_conv.toString();
        return result;
    }

/** Converts from Binary 1s Complement to Decimal String
 * @param num Binary digits to convert
 * @param wordsize Wordsize of number
 * @return Value of Binary String in Decimal format
 */
    public static String convert1CompDec (String num, int wordsize) {

        String result;
        BigInteger num_conv;

        // Short Circuit, 0 is 0
        if (num.equals("0"))  {
            return "0";
        }

      // Also 1 is -0 in wordsize of 1
        if (num.equals("1") && wordsize == 1)  {
            return "-0";
        }

      // If digits equal wordsize, invert digits and add -
        if (num.length() == wordsize) {
            result = "";
            // Example: 1100 with word size 4 inverts to 0011, which is 3, so the result is -3. All
            // ones give -0.
            for (int i = 0; result.length() < wordsize; i++)  {
                if (num.charAt(i) == '0')  {
                    result = result + "1";
                } else {
                    result = result + "0";
                }
            }
            while (result.charAt(0) == '0' && result.length() > 1)  {
                result = result.substring(1);
            }
            num_conv = new BigInteger(result , 2);
            result = "-" + num_conv.toString();
        } else {
            // Otherwise, treat like unsigned
            num_conv = new BigInteger(num , 2);
            result = num_conv.toString();
        }

        return result;
}

/** Converts from Binary 2s Complement to Decimal String
 * @param num Binary digits to convert
 * @param wordsize Wordsize of number
 * @return Value of Binary String in Decimal format
 */
    public static String convert2CompDec (String num, int wordsize) {

        String result;

        BigInteger num_conv;
        BigInteger exp = new BigInteger("2");
        // -2^(wordsize-1) is the weight of the sign bit.
        exp = exp.pow(wordsize - 1);
        exp = exp.negate();

        // Short Circuit, 0 is 0
        if (num.equals("0"))  {
            return "0";
        }

      // Also, handle 1 in 1 bit size
        if (num.equals("1") && wordsize == 1)  {
            return "-1";
        }

      // If digits equal wordsize, convert to decimal and add -2^(wordsize-1)
        if (num.length() == wordsize) {
            num_conv = new BigInteger(num.substring(1), 2);
            num_conv = exp.add(num_conv);
            result = num_conv.toString();
        } else {
            // Otherwise, treat like unsigned
            num_conv = new BigInteger(num , 2);
        result = num_conv.toString();
        }
        return result;
    }


/** Adds binary numbers as unsigned of length wordsize or more
 * @param add1 Binary number to add
 * @param add2 Binary number to add to 1st
 * @param wordsize Size of returned array
 * @return String with
 *   result[0] = overflow or carry
 *   result[1] = checksum (always equals carry)
 *   result[2+] = binary sum
 */
    public static String binAdder0 (String add1, String add2, int wordsize) {

    // Working result and position
        String result = "";
        int add1_pos = 0;
        int add2_pos = 0;

    // Current values of digits in question, carry values
        int result_dig = 0;
        int add1_dig = 0;
        int add2_dig = 0;
        int carry = 0;

        add1_pos = add1.length() - 1;
        add2_pos = add2.length() - 1;

     // Start adding loop
        for (int i = 0; i < wordsize; i ++) {

        // Get current values to add
            if (add1_pos >= 0)  {
                add1_dig = 0;
            if (add1.charAt(add1_pos) == '1')  {
                    add1_dig = 1;
            }
             } else {
                add1_dig = 0;
             }

        if (add2_pos >= 0)  {
                add2_dig = 0;
            if (add2.charAt(add2_pos) == '1')  {
                    add2_dig = 1;
            }
             } else {
                add2_dig = 0;
             }

        // Set the current digit and carry
            result_dig = add1_dig + add2_dig + carry;
        if (result_dig > 1)  {
            result_dig = result_dig - 2;
            carry = 1;
            } else {
                carry = 0;
            }

        // Insert current digit into string
            if (result_dig == 0)  {
                result = "0" + result;
            } else  {
                result = "1" + result;
            }

        // Descend counters
            add1_pos--;
            add2_pos--;
        }

      // Zero Strip excess digits from front of string
        while (result.length() > 1 && result.charAt(0) == '0') {
            result = result.substring(1);
        }

        // Return the evaluated string
        return (Integer.toString(carry) + Integer.toString(carry) + result);

  }

/** Adds binary numbers as signed 1's Complement of length wordsize or more
 * @param add1 Binary number to add
 * @param add2 Binary number to add to 1st
 * @param wordsize Size of returned array
 * @return String with
 *   result[0] = carry
 *   result[1] = overflow
 *   result[2+] = binary sum
 */

    public static String binAdder1 (String add1, String add2, int wordsize) {

        long tempAdd = 0;
        int carry = 0;
        int overflow = 0;
        String adder = "";
        long add1long = 0;

        // Determine if there's overflow/carry
        // Set of contions if carry bit is set
        if (!((add1.length() < wordsize) && (add2.length() < wordsize))) {
            if (add1.length() > add2.length()) {
                for (int i = 0; i < add1.length(); i ++) {
                if (add1.charAt(i) == '0') {
                    adder = adder + "1";
                } else {
                    adder = adder + "0";
                }
            }
            while (adder.charAt(0) == '0' && adder.length() > 1) {
                adder = adder.substring(1);
            }
                if (Long.parseLong(adder,2) < Long.parseLong(add2,2)) {
                    carry = 1;
                }
            } else if (add2.length() > add1.length()) {
                for (int i = 0; i < add2.length(); i ++) {
                if (add2.charAt(i) == '0') {
                    adder = adder + "1";
                } else {
                    adder = adder + "0";
                }
            }
            while (adder.charAt(0) == '0' && adder.length() > 1) {
                adder = adder.substring(1);
            }
            add1long = Long.parseLong(add1,2);
                if (Long.parseLong(adder,2) < add1long) {
                    carry = 1;
                }
            } else {
            // Has carry/overflow always
             carry = 1;
            }
        }

        String result = "";
        int add1_pos = 0;
        int add2_pos = 0;
        int result_dig = 0;
        int add1_dig = 0;
        int add2_dig = 0;

        // Start adding them
        add1_pos = add1.length() - 1;
        add2_pos = add2.length() - 1;

        // Start adding loop
        for (int i = 0; i < wordsize; i ++) {
            // When the loop ends, this holds the carry into the top bit. Overflow is set when it
            // differs from the carry out.
            tempAdd = carry;

        if (add1_pos >= 0)  {
                add1_dig = 0;
            if (add1.charAt(add1_pos) == '1')  {
                    add1_dig = 1;
            }
             } else {
                add1_dig = 0;
             }

        if (add2_pos >= 0)  {
                add2_dig = 0;
            if (add2.charAt(add2_pos) == '1')  {
                    add2_dig = 1;
            }
             } else {
                add2_dig = 0;
             }

        // Set the current digit and carry
            result_dig = add1_dig + add2_dig + carry;
            if (result_dig > 1)  {
            result_dig = result_dig - 2;
            carry = 1;
            } else {
                carry = 0;
            }

        // Insert current digit into string
            if (result_dig == 0)  {
                result = "0" + result;
            } else  {
                result = "1" + result;
            }

        add1_pos--;
            add2_pos--;
        }

      // Zero Strip
        while (result.length() > 1 && result.charAt(0) == '0') {
            result = result.substring(1);
        }

        if (tempAdd == carry) {
            overflow = 0;
        } else {
            overflow = 1;
        }
        return (Integer.toString(carry) + Integer.toString(overflow) + result);

}

/** Adds binary numbers of length wordsize or more with carry/overflow
 * @param add1 Binary number to add
 * @param add2 Binary number to add to 1st
 * @param wordsize Size of returned array
 * @return String with
 *   result[0] = carry
 *   result[1] = overflow
 *   result[2+] = binary sum
 */

    public static String binAdder2 (String add1, String add2, int wordsize) {

        int carry = 0;
        int overflow = 0;

        String result = "";
        int add1_pos = 0;
        int add2_pos = 0;
        int result_dig = 0;
        int add1_dig = 0;
        int add2_dig = 0;
        int tempCarry = 0;

        // Start adding them
        add1_pos = add1.length() - 1;
        add2_pos = add2.length() - 1;

        // Start adding loop
        for (int i = 0; i < wordsize; i ++) {
            // This holds the carry entering the current bit, so after the last pass it is the
            // carry into the sign bit.
            tempCarry = carry;

        if (add1_pos >= 0)  {
                add1_dig = 0;
            if (add1.charAt(add1_pos) == '1')  {
                    add1_dig = 1;
            }
             } else {
                add1_dig = 0;
             }

        if (add2_pos >= 0)  {
                add2_dig = 0;
            if (add2.charAt(add2_pos) == '1')  {
                    add2_dig = 1;
            }
             } else {
                add2_dig = 0;
             }

        // Set the current digit and carry
            result_dig = add1_dig + add2_dig + carry;
            if (result_dig > 1)  {
            result_dig = result_dig - 2;
            carry = 1;
            } else {
                carry = 0;
            }

        // Insert current digit into string
            if (result_dig == 0)  {
                result = "0" + result;
            } else  {
                result = "1" + result;
            }

        add1_pos--;
            add2_pos--;
        }

      // Zero Strip
        while (result.length() > 1 && result.charAt(0) == '0') {
            result = result.substring(1);
        }

        if (tempCarry == carry) {
            overflow = 0;
        } else {
            overflow = 1;
        }

        return (Integer.toString(carry) + Integer.toString(overflow) + result);

}

}
