/*
 * Stand-in for Gson ConstructorConstructor's private lambda over a registered InstanceCreator (by
 * exact type, else by raw class), as TaggedHolder3's copy (getObjectConstructor) uses it:
 * createInstance = creator.createInstance(type).
 */
package unnamed;

import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public final class InstanceCreatorConstructor implements Closeable2 {
    public final InstanceCreator creator;
    public final Type type;

    public InstanceCreatorConstructor(Object creator, Type type) {
        this.creator = (InstanceCreator) creator;
        this.type = type;
    }

    @Override
    public Object createInstance() {
        return creator.createInstance(type);
    }
}
