/*
 * Holds one mutable display name string and has no behaviour.
 */
package unnamed;

public final class DisplayName {
    public String displayName;
}
