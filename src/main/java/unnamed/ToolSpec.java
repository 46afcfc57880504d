/*
 * Immutable value that holds a non-null list of function declarations. It has list-based equals
 * and hashCode and a shared DEFAULT built from ToolRegistry.FUNCTIONS.
 */
package unnamed;

public final class ToolSpec {
    public static final ToolSpec DEFAULT;
    public final ElementIterator functionDeclarations;

    public ToolSpec(ElementIterator contentList) {
        // A null list is rejected through ExceptionThrower.throwNullPointer, so a constructed
        // ToolSpec always has a list.
        if (contentList != null) {
            this.functionDeclarations = contentList;
        } else {
            ExceptionThrower.throwNullPointer("Null functionDeclarations");
            throw null;
        }
    }

    static {
        ElementIterator functions = ToolRegistry.FUNCTIONS;
        // A null FUNCTIONS reaches the constructor as null and is rejected there, which makes
        // class initialisation fail.
        DEFAULT = new ToolSpec(functions != null ? ElementIterator.copyOf(functions) : functions);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ToolSpec) {
            return this.functionDeclarations.equals(((ToolSpec) other).functionDeclarations);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Only the list's hash is used, so specs with equal lists hash equally, as equals
        // requires.
        return this.functionDeclarations.hashCode() ^ 1000003;
    }

    @Override // java.lang.Object
    public final String toString() {
        String obj = this.functionDeclarations.toString();
        // The capacity 33 is the 32-character prefix plus the closing brace, so the buffer fits
        // the text without growing.
        return SchemaBuilder.joinInto(new StringBuilder(obj.length() + 33), "WalleTools{functionDeclarations=", obj, "}");
    }
}
