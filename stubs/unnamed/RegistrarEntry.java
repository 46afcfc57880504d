/*
 * Stand-in for the lambda of firebase-components' ComponentDiscovery.discoverLazy (kind 0): a
 * Provider that instantiates the registrar class it was made for, as the private
 * ComponentDiscovery.instantiate does (a class that is not found gives null).
 */
package unnamed;

import android.util.Log;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.InvalidRegistrarException;
import com.google.firebase.inject.Provider;

public final class RegistrarEntry implements Provider<ComponentRegistrar> {
    public final String name;
    public final byte kind;

    public RegistrarEntry(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public ComponentRegistrar get() {
        try {
            Class<?> loaded = Class.forName(name);
            if (!ComponentRegistrar.class.isAssignableFrom(loaded)) {
                throw new InvalidRegistrarException(String.format("Class %s is not an instance of %s", name,
                        "com.google.firebase.components.ComponentRegistrar"));
            }
            return (ComponentRegistrar) loaded.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("ComponentDiscovery", String.format("Class %s is not an found.", name), e);
            return null;
        } catch (ReflectiveOperationException e) {
            throw new InvalidRegistrarException(String.format("Could not instantiate %s.", name), e);
        }
    }
}
