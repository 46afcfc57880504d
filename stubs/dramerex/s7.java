/*
 * Stands in for the ads SDK's obfuscated s7 (com.google.android.gms.ads internals): the kind of a
 * paid-event value (cost per mille, per click, one-pixel impression) that FlagResolver's ad-value
 * parsers read, by name or by number (EnumLookup.fromValue over a()). ASSUMED numbers: 0 UNKNOWN,
 * 1 CPM, 2 CPC, 3 ONE_PIXEL (the order of the names, like precision_num's 1..3 in the same parser).
 */
package dramerex;

import java.util.HashMap;
import java.util.Map;

public enum s7 {
    UNKNOWN(0),
    CPM(1),
    CPC(2),
    ONE_PIXEL(3);

    private static final Map<Integer, s7> BY_NUMBER = new HashMap<>();

    static {
        for (s7 type : values()) {
            BY_NUMBER.put(type.number, type);
        }
    }

    public final int number;

    s7(int number) {
        this.number = number;
    }

    /** The kinds by number. */
    public static Map<Integer, s7> a() {
        return BY_NUMBER;
    }
}
