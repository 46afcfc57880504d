/*
 * Property reference built from (owner class, property name, JVM getter signature), as the
 * decompiled KProperty tables of the view-binding fragments create it: the same thing as
 * PropertyReference (the Kotlin runtime's PropertyReference1Impl), under the name those callers use.
 */
package unnamed;

public class NamedPropertyRef extends PropertyReference {
    public NamedPropertyRef(final Class owner, final String name, final String signature) {
        super(owner, name, signature);
    }
}
