/*
 * Acts as a two-argument callback that adds its Integer argument to a shared list when the value
 * is at least -1, and always returns Unit.INSTANCE. Every kind takes the same path.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;

public final class IntListCollector implements BinaryInvoker {

    public final byte kind;

    public final ArrayList list;

    public IntListCollector(ArrayList arrayList, byte type) {
        kind = type;

        list = arrayList;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        byte type = kind;
        Object o1 = Unit.INSTANCE;
        ArrayList arrayList = list;
        // p0 must be an Integer and p1 must be a Long. A wrong type throws ClassCastException, and
        // a null p1 throws NullPointerException at the getClass call.
        Integer integer = (Integer) p0;

        switch (type) {
            case 0: {
                int allowHeads = (int) integer;
                ((Long) p1).getClass();

                // The int is widened to long for this comparison. Example: -1 is added and -2 is
                // skipped.
                if (allowHeads >= -1L) {
                    arrayList.add(integer);
                }

                return o1;
            }
            case 1: {
                int allowHeads = (int) integer;
                ((Long) p1).getClass();

                if (allowHeads >= -1L) {
                    arrayList.add(integer);
                }

                return o1;
            }

            default: {
                int allowHeads = (int) integer;
                ((Long) p1).getClass();

                if (allowHeads >= -1L) {
                    arrayList.add(integer);
                }

                return o1;
            }
        }
    }
}
