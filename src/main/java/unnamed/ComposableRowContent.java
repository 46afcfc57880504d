/*
 * Composable row body in which the fourth argument's bit mask and the RowType decide what is
 * drawn. Ordinal 0 renders a basic row with the actions list, 1 an action row with the description
 * and the action callback, and 2 a label row. Any other ordinal calls xw0.鷴() and returns null.
 * Each branch wraps its render in composer.臠 with its own key and closes with composer.ァ(false).
 */
package unnamed;

import java.util.List;

public final class ComposableRowContent implements amu {

    @Override
    public final Object 碁(Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4) {
        ThemeSlot paramThemeSlot1 = (ThemeSlot) paramObject1;
        RowType rowType = (RowType) paramObject2;
        hxl composer = (hxl) paramObject3;
        int intValue = ((Integer) paramObject4).intValue();
        // Bits 0x6 are filled only when the caller left them clear: 4 when composer.騺, or
        // composer.鑐 if bit 0x8 is set, returns true for the ThemeSlot, otherwise 2. Bits 0x30 are
        // filled the same way for the RowType ordinal, with 32 or 16.
        if ((intValue & 0x6) == 0) {
            if ((intValue & 0x8) == 0) {
                intValue |= composer.騺(paramThemeSlot1) ? 4 : 2;
            } else {
                intValue |= composer.鑐(paramThemeSlot1) ? 4 : 2;
            }
        }
        if ((intValue & 0x30) == 0) {
            intValue |= composer.鑏(rowType.ordinal()) ? 32 : 16;
        }
        if (composer.韡(1 & intValue, (intValue & 0x93) != 146)) {
            switch (rowType.ordinal()) {
                default:
                    composer.臠(-1271340789);
                    composer.ァ(false);
                    xw0.鷴();
                    return null;
                case 1:
                    composer.臠(-756076136);
                    String str = description;
                    String str3 = str;
                    // A null description becomes an empty string, so renderActionRow always gets
                    // non-null text here.
                    if (str == null)
                        str3 = "";
                    // Shifting left by 18 and masking with 0x380000 keeps only bits 0x2, 0x4 and
                    // 0x8, the ThemeSlot bits; for example 4 becomes 0x100000.
                    HighFlagState.renderActionRow(id, str3, primaryColor, duration, secondaryColor, colors, paramThemeSlot1, label, null, action, composer, intValue << 18 & 0x380000);
                    composer.ァ(false);
                    return kc0.鷫;
                case 0:
                    composer.臠(-756824445);
                    HighFlagState.renderBasicRow(id, actions, primaryColor, duration, secondaryColor, colors, paramThemeSlot1, label, null, composer, intValue << 18 & 0x380000);
                    composer.ァ(false);
                    return kc0.鷫;
                case 2:
                    break;
            }
            composer.臠(-755328726);
            HighFlagState.renderLabelRow(id, primaryColor, duration, null, composer, 0);
            composer.ァ(false);
            return kc0.鷫;
        }
        composer.躗();
        return kc0.鷫;
    }

    public ComposableRowContent(String paramString1, List paramList, m10 paramFontFamily2, long paramLong, m10 paramFontFamily1, hll paramColorScheme, String paramString2, String paramString3, BinaryInvoker paramBinaryInvoker) {
        id = paramString1;
        actions = paramList;
        primaryColor = paramFontFamily2;
        duration = paramLong;
        secondaryColor = paramFontFamily1;
        colors = paramColorScheme;
        label = paramString2;
        description = paramString3;
        action = paramBinaryInvoker;
    }

    public final BinaryInvoker action;

    public final List actions;

    public final m10 primaryColor;

    public final long duration;

    public final m10 secondaryColor;

    public final hll colors;

    public final String label;

    public final String description;

    public final String id;

}
