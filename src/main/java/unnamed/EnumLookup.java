package unnamed;

import dramerex.s7;

public final class EnumLookup {

    public static s7 fromValue(int value) throws Exception {
        final s7 enumerator = s7.a().get(value);
        if (enumerator == null) {
            final String msg = "Invalid for value enum " + EnumLookup.class.getName() + ": " + value;
            throw new Exception(msg);
        }
        return enumerator;
    }
}
