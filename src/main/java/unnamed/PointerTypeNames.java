/*
 * PointerInputChange's name for PointerTypes.typeName.
 */
package unnamed;

public final class PointerTypeNames {
    private PointerTypeNames() {
    }

    public static String nameOf(int type) {
        return PointerTypes.typeName(type);
    }
}
