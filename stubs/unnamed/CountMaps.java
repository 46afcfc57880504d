/*
 * mutableObjectIntMapOf() under the name TaggedHolder2 kind 10 calls: an empty CountMap.
 */
package unnamed;

public final class CountMaps {
    private CountMaps() {
    }

    public static CountMap create() {
        return new CountMap();
    }
}
