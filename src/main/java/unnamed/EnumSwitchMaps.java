/*
 * Builds the lookup tables used by switch statements over QuadKind, QuadMode and PentaKind. Each
 * table is indexed by a constant's ordinal and holds its 1-based case number. Each array is sized
 * from values().length, is filled once in the static initializer and is then published in a final
 * field.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$QuadKind;
    public static final int[] $SwitchMap$unnamed$QuadMode;
    public static final int[] $SwitchMap$unnamed$PentaKind;

    static {
        int[] quadKindMap = new int[QuadKind.values().length];
        // Index 0 gets case 1, index 1 gets case 2, and so on; for example, ordinal 2 maps to case
        // 3. Any slot past the written indices keeps the default of 0.
        try {
            quadKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            quadKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            quadKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            quadKindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Assigned only after all four entries are written, so readers never see a partly filled
        // table.
        $SwitchMap$unnamed$QuadKind = quadKindMap;
        int[] quadModeMap = new int[QuadMode.values().length];
        try {
            quadModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            quadModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            quadModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            quadModeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$QuadMode = quadModeMap;
        int[] pentaKindMap = new int[PentaKind.values().length];
        try {
            pentaKindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pentaKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pentaKindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            pentaKindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // PentaKind has a fifth entry, so ordinal 4 maps to case 5.
            pentaKindMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PentaKind = pentaKindMap;
    }
}
