/*
 * Copies a ComponentHolder2's primary and extra parts as two strings; a part that is not a String
 * throws ClassCastException.
 */
package unnamed;

public final class StringPair {
    
    public final String first;
    public final String second;
    
    public StringPair(ComponentHolder2 parts) {
        this.first = (String)parts.primary;
        this.second = (String)parts.extra;
    }
}
