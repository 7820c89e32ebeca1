/*
 * A serializable record of the calculator's state: stack and index registers as strings, base,
 * word size, sign mode, flags, floating-point entry state, stack-lift and overwrite switches,
 * storage registers, program, current line, return stack and the human-readable setting. The
 * constructor copies each argument into its field with no checks. The fields are package-private
 * and are read directly. With no declared serialVersionUID, its default stream identifier is
 * computed from the class structure, so changing the fields changes that identifier.
 */
import java.io.Serializable;

/**
 * Saved calculator state: the fields that saveState writes and the load methods read back.
 */
public class hp16cState implements Serializable
{
	boolean calculatorON;
	int opStatus;
	String regX;
	String regY;
	String regZ;
	String regT;
	String regLastX;
	String regI;
	int base;
	int regSize;
	int negMode;
	int flagC;
	int flagG;
	int flag0;
	int flag1;
	int flag2;
	int flag3;
	int floatDisplayLength;
	String floatNumEntry;
	boolean floatEEXMode;
	String floatEEXExp;
	boolean overwriteX;
	boolean stackLift;
	int numOfInstructions;
	String memRegisters;
	String[] programList;
	int currentInstruction;
	int[] returnStack;
	boolean humanInst;

	public hp16cState(boolean calculatorON, int opStatus,
		String regX, String regY, String regZ, String regT, String regLastX, String regI,
		int base, int regSize, int negMode, int flagC, int flagG, int flag0, int flag1, int flag2, int flag3,
		int floatDisplayLength, String floatNumEntry, boolean floatEEXMode, String floatEEXExp,
		boolean overwriteX, boolean stackLift, int numOfInstructions, String memRegisters,
		String[] programList, int currentInstruction, int[] returnStack, boolean humanInst)
	{
		this.calculatorON = calculatorON;
		this.opStatus = opStatus;
		this.regX = regX;
		this.regY = regY;
		this.regZ = regZ;
		this.regT = regT;
		this.regLastX = regLastX;
		this.regI = regI;
		this.base = base;
		this.regSize = regSize;
		this.negMode = negMode;
		this.flagC = flagC;
		this.flagG = flagG;
		this.flag0 = flag0;
		this.flag1 = flag1;
		this.flag2 = flag2;
		this.flag3 = flag3;
		this.floatDisplayLength = floatDisplayLength;
		this.floatNumEntry = floatNumEntry;
		this.floatEEXMode = floatEEXMode;
		this.floatEEXExp = floatEEXExp;
		this.overwriteX = overwriteX;
		this.stackLift = stackLift;
		this.numOfInstructions = numOfInstructions;
		this.memRegisters = memRegisters;
		// Array references are stored as passed, not copied, so later changes to the caller's
		// array show through here.
		this.programList = programList;
		this.currentInstruction = currentInstruction;
		this.returnStack = returnStack;
		this.humanInst = humanInst;
	}
}
