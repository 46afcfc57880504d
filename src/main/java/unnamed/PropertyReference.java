/*
 * Property reference with no bound receiver: the Kotlin runtime's PropertyReference1Impl under the
 * constructor form (owner class, name, JVM signature) the callers use.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

public class PropertyReference extends PropertyReference1Impl implements ChartColor {
    public PropertyReference(final Class clazz, final String s, final String s2) {
        super(clazz, s, s2, 0);
    }
}
