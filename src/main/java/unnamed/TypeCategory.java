/*
 * Kind of a serialized value's structure (the serialization descriptor kinds): plain values,
 * lists and maps; TypeKind adds the writer's array, object, string and collection kinds.
 * Kinds are compared by identity.
 */
package unnamed;

public abstract class TypeCategory {
    public static final TypeCategory DEFAULT = new Named("CLASS");
    public static final TypeCategory LIST = new Named("LIST");
    public static final TypeCategory MAP = new Named("MAP");
    public static final TypeCategory LONG = new Named("LONG");

    private static final class Named extends TypeCategory {
        private final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
