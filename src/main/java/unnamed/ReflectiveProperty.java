/*
 * Binds one Java field to a JSON name for writing. writeField reads the value through the accessor
 * method when one is set, otherwise straight from the field, and writes the name and then the
 * value through valueAdapter. delegateAdapter and the serialized and deserialized flags are stored
 * for callers; writeField does not read them.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveProperty {
    public final String name;
    public final Field field;
    public final String fieldName;
    public final Method accessor;
    public final JsonTypeAdapter valueAdapter;
    public final JsonTypeAdapter delegateAdapter;
    public final boolean serialized;
    public final boolean deserialized;

    public ReflectiveProperty(String string, Field field, Method method, JsonTypeAdapter jsonTypeAdapter, JsonTypeAdapter jsonTypeAdapter2, boolean z, boolean z2) {
        this.accessor = method;
        this.valueAdapter = jsonTypeAdapter;
        this.delegateAdapter = jsonTypeAdapter2;
        this.serialized = z;
        this.deserialized = z2;
        this.name = string;
        this.field = field;
        // fieldName comes from the reflected Field and can differ from the JSON name.
        this.fieldName = field.getName();
    }

    public final void writeField(JsonWriter contextString, Object obj) throws IOException, IllegalAccessException {
        Object obj2;
        Method method = this.accessor;
        if (method != null) {
            try {
                // The accessor is called with no arguments. An exception it throws is rethrown as
                // JsonIoException, with the cause and a description of the method.
                obj2 = method.invoke(obj, null);
            } catch (InvocationTargetException e) {
                String description = ConstructorNames.describe(method, false);
                throw new JsonIoException(StringUtils3.concat3("Accessor ", description, " threw exception"), e.getCause());
            }
        } else {
            // A direct field read, which can throw the IllegalAccessException this method
            // declares.
            obj2 = this.field.get(obj);
        }
        // a value referring to its own owner is skipped
        if (obj2 != obj) {
            contextString.name(this.name);
            this.valueAdapter.write(contextString, obj2);
        }
    }
}
