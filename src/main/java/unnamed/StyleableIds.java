/*
 * Holds constant int arrays of identifiers grouped into named tables, some of them empty; nothing
 * here computes with them.
 */
package unnamed;

/**
 * Abstract and holding only static fields, so it acts as a namespace and cannot be instantiated
 * directly.
 */
public abstract class StyleableIds {
    /**
     * Each empty initializer creates its own array object, so the EMPTY_IDS fields have equal
     * contents but distinct references.
     */
    public static final int[] EMPTY_IDS_1 = new int[]{};
    public static final int[] ATTRS_GROUP_1 = new int[]{16842931};
    public static final int[] ATTRS_GROUP_2 = new int[]{16843071};
    /**
     * final fixes only the reference: elements of these public arrays can still be overwritten by
     * any caller, and that would change them for every reader.
     */
    public static final int[] ATTRS_GROUP_3 = new int[]{
            2130968681,
            2130968688,
            2130968872,
            2130969296,
            2130970104,
            2130970283
    };
    public static final int[] EMPTY_IDS_2 = new int[]{};
    /**
     * Every non-empty array lists its values in ascending order, with the smaller-magnitude values
     * first where both kinds appear, and positions within an array follow that order.
     */
    public static final int[] ATTRS_GROUP_4 = new int[]{
            16843033,
            2130970056,
            2130970264,
            2130970265
    };
    public static final int[] ATTRS_GROUP_5 = new int[]{
            16843074,
            2130970257,
            2130970258,
            2130970259
    };
    public static final int[] ATTRS_GROUP_6 = new int[]{
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    public static final int[] EMPTY_IDS_3 = new int[]{};
    public static final int[] EMPTY_IDS_4 = new int[]{};
    public static final int[] ATTRS_GROUP_7 = new int[]{2130968650};
    public static final int[] ATTRS_GROUP_8 = new int[]{
            16843016,
            2130968814,
            2130968815,
            2130968816
    };
    public static final int[] ATTRS_GROUP_9 = new int[]{16843015,
            2130968771,
            2130968782,
            2130968783
    };
    public static final int[] EMPTY_IDS_5 = new int[]{};
    public static final int[] EMPTY_IDS_6 = new int[]{};
    public static final int[] ATTRS_GROUP_10 = new int[]{
            16843436,
            16843437
    };
    public static final int[] ATTRS_GROUP_11 = new int[]{
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    public static final int[] EMPTY_IDS_7 = new int[]{};
    public static final int[] EMPTY_IDS_8 = new int[]{};
    public static final int[] ATTRS_GROUP_12 = new int[]{
            16843126,
            16843465,
            2130969857
    };
    public static final int[] ATTRS_GROUP_13 = new int[]{
            2130969859,
            2130969866
    };
    public static final int[] EMPTY_IDS_9 = new int[]{};
    /**
     * 16843126 also appears in ATTRS_GROUP_12, and 16842960 appears in both ATTRS_GROUP_11 and
     * ATTRS_GROUP_17: groups share values but are separate arrays.
     */
    public static final int[] ATTRS_GROUP_14 = new int[]{
            16842930,
            16843126,
            16843131,
            16843362,
            2130969894
    };
    public static final int[] EMPTY_IDS_10 = new int[]{};
    public static final int[] EMPTY_IDS_11 = new int[]{};
    public static final int[] EMPTY_IDS_12 = new int[]{};
    public static final int[] ATTRS_GROUP_15 = new int[]{
            16842752,
            16842970,
            2130969861,
            2130969864,
            2130970237
    };
    public static final int[] ATTRS_GROUP_16 = new int[]{
            16842964,
            2130968690,
            2130968691
    };
    public static final int[] ATTRS_GROUP_17 = new int[]{
            16842960,
            16842994,
            16842995
    };
}
