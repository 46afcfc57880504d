/*
 * A mutable box for one String, null until it is assigned.
 */
package unnamed;

public final class StringHolder {
    public String value;
}
