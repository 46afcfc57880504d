/*
 * Names of Compose pointer types as PointerType.toString gives them (0 Unknown, 1 Touch, 2 Mouse,
 * 3 Stylus, 4 Eraser), for the pointer-event data classes' toString.
 */
package unnamed;

public final class PointerTypes {
    private PointerTypes() {
    }

    public static String typeName(int type) {
        switch (type) {
            case 1:
                return "Touch";
            case 2:
                return "Mouse";
            case 3:
                return "Stylus";
            case 4:
                return "Eraser";
            default:
                return "Unknown";
        }
    }
}
