/*
 * Wraps a java.lang.Class as a JavaClassContainer, taking equality and hashing from the wrapped
 * class so two wrappers of the same class are equal.
 */
package unnamed;

public final class ClassReference implements JavaClassContainer {
    public final Class jClass;

    public ClassReference(Class cls) {
        this.jClass = cls;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassReference) && DateSizeUtils.objectsEqual(this.jClass, ((ClassReference) obj).jClass);
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        // E.g. String.class prints as "class java.lang.String (Kotlin reflection is not
        // available)".
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }
}
