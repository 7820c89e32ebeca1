import java.math.BigDecimal;

public class hp16cCalc extends Thread implements Runnable
{
	private boolean calculatorON;
	private String regY;
	private String regZ;
	private String regT;
	private int base;
	private int regSize;
	private int negMode; //0=unsigned, 1=1s complement, 2=2s complement
	private int flag3; //leading zeroes mode: 0=off, 1=on
	private int floatDisplayLength;
	
	
	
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
		
		
		String sign="";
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
			sign = tmp.substring(tmp.length() - 8) + " "+ sign;
			tmp = tmp.substring(0, tmp.length() - 8);
		}
		
		result = tmp + " " + sign;
		
		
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
		
		
		String sign="";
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
			sign = tmp.substring(tmp.length() - 8) + " "+ sign;
			tmp = tmp.substring(0, tmp.length() - 8);
		}
		
		result = tmp + " " + sign;
		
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
		
		
		String sign="";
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
			sign = tmp.substring(tmp.length() - 8) + " "+ sign;
			tmp = tmp.substring(0, tmp.length() - 8);
		}
			
		result = tmp + " " + sign;
		
		return result;
	}

}
