/*
 * Key of a component dependency (firebase-components' Qualified as the copied component runtime
 * uses it: ConfigLoader's restricted container, ComponentHost): an optional qualifier annotation
 * and the type. of(type) is the unqualified key.
 */
package unnamed;

public final class ComponentKey {
    public final Class qualifier;
    public final Class type;

    public ComponentKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static ComponentKey of(Class type) {
        return new ComponentKey(Unqualified.class, type);
    }

    public static ComponentKey keyOf(Class qualifier, Class type) {
        return new ComponentKey(qualifier, type);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComponentKey)) {
            return false;
        }
        ComponentKey key = (ComponentKey) other;
        return type.equals(key.type) && qualifier.equals(key.qualifier);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 1000003 ^ qualifier.hashCode();
    }

    @Override
    public String toString() {
        return qualifier == Unqualified.class ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }

    /** Marker of a key without a qualifier. */
    public @interface Unqualified {
    }
}
