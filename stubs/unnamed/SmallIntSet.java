/*
 * Stand-in for the private collection creators of Gson's ConstructorConstructor (its
 * newDefaultImplementationConstructor lambdas), as the app's copy in TaggedHolder3 builds them:
 * kind 0 ConcurrentHashMap, 1 ConcurrentSkipListMap, 2 ArrayList, 3 LinkedHashSet, 4 TreeSet, 5 ArrayDeque.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class SmallIntSet implements Closeable2 {
    public final byte kind;

    public SmallIntSet(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createInstance() {
        switch (kind) {
            case 0:
                return new ConcurrentHashMap<>();
            case 1:
                return new ConcurrentSkipListMap<>();
            case 2:
                return new ArrayList<>();
            case 3:
                return new LinkedHashSet<>();
            case 4:
                return new TreeSet<>();
            default:
                return new ArrayDeque<>();
        }
    }
}
