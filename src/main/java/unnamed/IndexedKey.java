/*
 * Value key made of a name and an index, compared on both fields.
 */
package unnamed;

import java.util.Objects;

public final class IndexedKey {

    public final String name;
    public final int index;

    public IndexedKey(String name, int index) {
        // Rejects a null name here instead of later in equals or hashCode.
        name.getClass();
        this.name = name;
        this.index = index;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof IndexedKey)) {
            return false;
        }
        IndexedKey indexedKey = (IndexedKey) o;
        return this.index == indexedKey.index && this.name.equals(indexedKey.name);
    }

    @Override
    public final int hashCode() {
        Integer valueOf = this.index;
        Object[] objArr = {this.name, valueOf};
        return Objects.hash(objArr);
    }

    @Override
    public final String toString() {
        int i = this.index;
        String str = this.name;
        // An index of -1 means no index, so ("a", -1) prints "a" and ("a", 2) prints "a[2]".
        return i != -1 ? str + "[" + i + "]" : str;
    }
}
