/*
 * Stand-in for the androidx.appfunctions item-type metadata classes (not served) that
 * CommonUtils2.readListValue tells apart: the primitive-array kinds, byte arrays, parcelables
 * (className) and objects (key = the qualified type name). One file; the kinds are nested.
 */
package unnamed;

public final class ItemTypeMetadata {
    private ItemTypeMetadata() {
    }

    public static final class IntArrayMetadata extends TypeMetadata { public IntArrayMetadata(String description, boolean nullable) { super(description, nullable); } }
    public static final class LongArrayMetadata extends TypeMetadata { public LongArrayMetadata(String description, boolean nullable) { super(description, nullable); } }
    public static final class FloatArrayMetadata extends TypeMetadata { public FloatArrayMetadata(String description, boolean nullable) { super(description, nullable); } }
    public static final class DoubleArrayMetadata extends TypeMetadata { public DoubleArrayMetadata(String description, boolean nullable) { super(description, nullable); } }
    public static final class BooleanArrayMetadata extends TypeMetadata { public BooleanArrayMetadata(String description, boolean nullable) { super(description, nullable); } }
    public static final class ByteArrayListMetadata extends TypeMetadata { public ByteArrayListMetadata(String description, boolean nullable) { super(description, nullable); } }

    public static final class ParcelableTypeMetadata extends TypeMetadata {
        public final String className;

        public ParcelableTypeMetadata(String className, String description, boolean nullable) {
            super(description, nullable);
            this.className = className;
        }
    }

    public static final class ListMetadata extends TypeMetadata {
        public final String key;

        public ListMetadata(String key, String description, boolean nullable) {
            super(description, nullable);
            this.key = key;
        }
    }

    /** The array type as readListValue takes it (AppFunctionArrayTypeMetadata): type = the item type. */
    public static final class ValueSpec {
        public final TypeMetadata type;

        public ValueSpec(TypeMetadata type) {
            this.type = type;
        }
    }

    /** The "no value read" answer of readListValue for a missing required list. */
    public static final class DefaultValue {
        public static final Object DEFAULT = new Object();

        private DefaultValue() {
        }
    }
}
