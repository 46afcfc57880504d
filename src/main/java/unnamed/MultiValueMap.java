package unnamed;

public final class MultiValueMap {

    public final CacheMapBuilder map;

    public MultiValueMap(CacheMapBuilder map) {
        this.map = map;
    }

    /**
     * Removes and returns the last value stored under the null key.
     */
    public static final Object pop(CacheMapBuilder map) {
        Object v = map.get(null);
        if (v == null) {
            return null;
        }
        if (v instanceof ItemList) {
            ItemList l2 = (ItemList) v;
            if (!l2.isEmpty()) {
                int dIndex = l2.size - 1;
                Object del = l2.getElement(dIndex);
                l2.removeAt(dIndex);
                if (l2.isEmpty()) {
                    map.remove(null);
                }
                if (l2.size == 1) {
                    map.put(null, l2.getList());
                }
                return del;
            }
            ContinuationHelper.log("List is empty.");
            return null;
        }
        map.remove(null);
        return v;
    }

    public static CacheMapBuilder create() {
        return new CacheMapBuilder(null);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof MultiValueMap) {
            CacheMapBuilder otherMap = ((MultiValueMap) other).map;
            if (this.map.equals(otherMap)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final String toString() {
        return "MultiValueMap(map=" + this.map + ")";
    }

}
