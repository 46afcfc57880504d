/*
 * Builds an element-wise adapter for array types, whether plain Class arrays or generic arrays, by
 * asking the given factory for the component type's adapter; any other type gets null.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class ArrayTypeAdapterFactory implements FieldMetadata {
    @Override // unnamed.FieldMetadata
    public final JsonTypeAdapter create(AdapterFactory gson, TypeDescriptor typeToken) {
        Type type = typeToken.type;
        boolean isGenericArray = type instanceof GenericArrayType;
        if (isGenericArray || ((type instanceof Class) && ((Class) type).isArray())) {
            // A Class array reports its element type through getComponentType, a generic array
            // through getGenericComponentType; for example, List<String>[] yields List<String>.
            Type genericComponentType = isGenericArray ? ((GenericArrayType) type).getGenericComponentType() : ((Class) type).getComponentType();
            return new ArrayElementAdapter(gson, gson.getAdapter(new TypeDescriptor<>(genericComponentType)), TypeResolution.rawType(genericComponentType));
        }
        return null;
    }
}
