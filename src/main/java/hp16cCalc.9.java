import java.math.BigInteger;

public class hp16cCalc extends Thread implements Runnable{

	//registers
	private String regX;
	private String regY;
	private String regZ;
	private String regT;
	private String regLastX;
	//int register size and negative modes
	private int regSize;			// # of binary digits in a line
	private int negMode;			// 0=unsigned, 1=1's comp, 2=2's comp
	//flags
	private int flagC;				// "carry" flag 
	private int flagG;				// "overflow" flag
	//internal flags
	private boolean overwriteX=false;	// whether next number will overwrite regX
	private boolean stackLift=false;	// whether next number will lift stack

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
			twoToSize=twoToSize.pow(regSize-1);	
			highLimit=highLimit.pow(regSize-1);
			highLimit=highLimit.subtract(BigInteger.ONE);
			lowLimit=highLimit.negate(); }
		else {
			twoToSize=twoToSize.pow(regSize-1);
			highLimit=highLimit.pow(regSize-1);
			lowLimit=highLimit.negate();
			highLimit=highLimit.subtract(BigInteger.ONE); }
		//compare product to limits to see if overflow
		if ( product.compareTo(highLimit) > 0 ) flagG=1;	//test high limit
		else if ( product.compareTo(lowLimit) < 0 ) flagG=1;	//test low limit
		else flagG=0;	//call it okay if not
		// BigInteger.remainder keeps the sign of the product. The wrapped value is left for
		// convertDecToBin to encode in the current mode.
		BigInteger remainder=product.remainder(twoToSize);	//get remainder from overflowing bits
		String answer="";					//special cases: string answer so I can return -0 when that applies
		// In 2's complement a negative product that is an exact multiple of 2^(regSize-1) maps to
		// lowLimit, the most negative value, rather than 0.
		if ( remainder.compareTo(BigInteger.ZERO) == 0 && negMode == 2 && product.compareTo(BigInteger.ZERO) < 0 ) answer=lowLimit.toString();
		else if ( remainder.compareTo(BigInteger.ZERO) == 0 && negMode == 1 ) {
			if ( regX.charAt(0) == '1' && regX.length() == regSize &&	//if result is negative zero...
					( regY.length()<regSize || regY.charAt(0)=='0' ) ) answer="-0";
			else if ( regY.charAt(0) == '1' && regY.length() == regSize &&
					( regX.length()<regSize || regX.charAt(0)=='0' ) ) answer="-0";
			else answer="0"; }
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
		BigInteger howEvil=new BigInteger("2");
		howEvil=howEvil.pow(regSize);
		// "evil" is -2^(regSize-1), the most negative value. With regSize 8 that is -128, and -128
		// / -1 = 128 cannot be stored, so X becomes 0 and G is set.
		BigInteger evil=BigInteger.ZERO.subtract(howEvil.divide(new BigInteger("2")));		// special case: most negative number divided by -1 overflows
		BigInteger megaevil=new BigInteger("-1");
		if ( dividend.equals(evil) && divisor.equals(megaevil) ) {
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
		BigInteger evenBiggerIfIEverGetToRedefineRegSize=new BigInteger("2");
		evenBiggerIfIEverGetToRedefineRegSize=evenBiggerIfIEverGetToRedefineRegSize.pow(regSize);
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
			// These limits are fixed at 64-bit ranges and do not follow regSize.
			// functionDoubleDivide computes its limits from regSize instead.
			highLimit=new BigInteger("18446744073709551615");
			lowLimit=BigInteger.ZERO; }
		else if ( negMode == 1 ) {
			highLimit=new BigInteger("9223372036854775807");
			lowLimit=new BigInteger("-9223372036854775807"); }
		else {
			highLimit=new BigInteger("9223372036854775807");
			lowLimit=new BigInteger("-9223372036854775808"); }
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

}
