/*
 * Stand-in for Gson ConstructorConstructor's private EnumSet / EnumMap creators (newSpecialCollectionConstructor),
 * as TaggedHolder3's copy builds them: kind 0 an empty EnumSet, kind 1 an empty EnumMap, of the enum named by
 * the requested type's (first) type argument; JsonIOException when the type is not parameterized by an enum.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionConstructor implements Closeable2 {
    public final Type type;
    public final byte kind;

    public EnumCollectionConstructor(Type type, byte kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object createInstance() {
        String what = kind == 0 ? "EnumSet" : "EnumMap";
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid " + what + " type: " + type);
        }
        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(elementType instanceof Class) || !((Class) elementType).isEnum()) {
            throw new JsonIOException("Invalid " + what + " type: " + type);
        }
        return kind == 0 ? EnumSet.noneOf((Class) elementType) : new EnumMap((Class) elementType);
    }
}
