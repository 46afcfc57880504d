/*
 * Wraps a JsonStringSet filled with the constructor's strings; equals and toString both delegate
 * to that set.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;

public final class StringSetWrapper {

    public final LinkedHashSet set = new LinkedHashSet(0);

    public StringSetWrapper(String[] paramVarArgs) {
        Collections.addAll(set, paramVarArgs);
    }

    @Override
    public final boolean equals(Object paramObject) {
        // Any object that is not a StringSetWrapper, null included, compares unequal.
        if (paramObject != null && paramObject instanceof StringSetWrapper)
            return set.equals(((StringSetWrapper) paramObject).set);
        return false;
    }

    @Override
    public final String toString() {
        return set.toString();
    }
}
