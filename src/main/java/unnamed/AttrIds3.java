/*
 * Static table holder: a single static initializer fills public int arrays, named by letter, with
 * fixed integer values, and no other code in the class reads or changes them. The class is
 * abstract and declares only static members, so callers reach the arrays through the class name,
 * and each array exists once the class has been initialised.
 */
package unnamed;

public abstract class AttrIds3 {

    /**
     * Seventeen of the fields, this one included, get a zero-length array, so readers see an empty
     * array and never null.
     */
    public static final int[] attrsA;
    public static final int[] attrsAA;
    public static final int[] attrsAB;
    public static final int[] attrsAC;
    public static final int[] attrsAD;
    public static final int[] attrsAE;
    public static final int[] attrsAF;
    public static final int[] attrsAG;
    public static final int[] attrsAH;
    public static final int[] attrsAI;
    public static final int[] attrsAJ;
    public static final int[] attrsAK;
    public static final int[] attrsAL;
    public static final int[] attrsAM;
    public static final int[] attrsAN;

    public static final int[] attrsAO;

    public static final int[] attrsAP;

    public static final int[] attrsAQ;

    public static final int[] attrsAR;

    public static final int[] attrsAS;

    public static final int[] attrsAT;
    public static final int[] attrsB;
    public static final int[] attrsC;
    public static final int[] attrsD;
    public static final int[] attrsE;
    public static final int[] attrsF;
    public static final int[] attrsG;
    public static final int[] attrsH;
    public static final int[] attrsI;
    public static final int[] attrsJ;
    public static final int[] attrsK;
    public static final int[] attrsL;
    public static final int[] attrsM;
    public static final int[] attrsN;
    public static final int[] attrsO;
    public static final int[] attrsP;
    public static final int[] attrsQ;
    public static final int[] attrsR;
    public static final int[] attrsS;
    public static final int[] attrsT;
    public static final int[] attrsU;
    public static final int[] attrsV;
    public static final int[] attrsW;
    public static final int[] attrsX;
    public static final int[] attrsY;
    public static final int[] attrsZ;

    static {
        // These assignments run once, in this order, when the class is first initialised. Each
        // final field must be assigned exactly once here or the class will not compile.
        attrsA = new int[0];
        // Each non-empty array lists its values in ascending order, and every value sits at a
        // fixed position. Code that reads an entry by index gets a different value if entries are
        // inserted, removed or reordered.
        attrsAA = new int[]{2130968782, 2130969949, 2130970347};
        attrsAB = new int[]{2130969981, 2130969992};
        attrsAC = new int[]{2130969036, 2130970089};
        attrsAD = new int[]{2130970242, 2130970243, 2130970244, 2130970245, 2130970306, 2130970307, 2130970308};
        // Several arrays begin with a few small values before the large ones, and some values
        // recur across arrays. This one shares 16844159 and 2130969514 with attrsAF, the pair in
        // attrsAB reappears inside attrsAH, and attrsL holds only the first entry of attrsJ.
        attrsAE = new int[]{16843958, 16844144, 16844159, 2130969251, 2130969514};
        attrsAF = new int[]{16842804, 16844159, 2130969514};
        attrsAG = new int[]{2130968690, 2130968863, 2130969419};
        attrsAH = new int[]{2130969549, 2130969551, 2130969831, 2130969981, 2130969992, 2130970100, 2130970268};
        attrsAI = new int[0];
        attrsAJ = new int[]{2130969611};
        attrsAK = new int[]{2130969377};
        attrsAL = new int[]{2130968724};
        // Positions and values do not step together here: the run skips 2130969009, so index 5
        // holds 2130969010.
        attrsAM = new int[]{2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014};
        attrsAN = new int[0];
        attrsAO = new int[0];
        attrsAP = new int[0];
        attrsAQ = new int[]{2130970381};
        attrsAR = new int[]{2130970222};
        attrsAS = new int[0];
        attrsAT = new int[]{16842804, 2130969122, 2130969123};
        attrsB = new int[]{2130969506, 2130969507, 2130969508};
        attrsC = new int[0];
        attrsD = new int[0];
        // Eleven consecutive values, with index i holding 2130968799 plus i.
        attrsE = new int[]{2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809};
        attrsF = new int[0];
        attrsG = new int[]{2130969364, 2130969367, 2130969369, 2130969371, 2130969372};
        attrsH = new int[]{2130968861, 2130968864};
        attrsI = new int[]{2130968862, 2130969611, 2130969979};
        attrsJ = new int[]{2130968715, 2130968716};
        attrsK = new int[0];
        attrsL = new int[]{2130968715};
        attrsM = new int[]{2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239};
        attrsN = new int[]{16843017, 16843264, 2130969261};
        attrsO = new int[]{2130969363, 2130969370, 2130970317, 2130970319, 2130970320};
        attrsP = new int[]{2130968683, 2130968684, 2130968685, 2130968686, 2130968690};
        attrsQ = new int[]{16843296, 16843916, 2130969091, 2130970021, 2130970022, 2130970023, 2130970024};
        attrsR = new int[0];
        attrsS = new int[0];
        attrsT = new int[]{2130969504, 2130969505};
        attrsU = new int[0];
        attrsV = new int[0];
        attrsW = new int[0];
        attrsX = new int[0];
        attrsY = new int[0];
        attrsZ = new int[]{2130969063, 2130969065, 2130969066, 2130969068, 2130969430};
    }
}
