/*
 * Immutable base that pairs a name with an enabled flag, both set at construction.
 */
package unnamed;

public abstract class NamedOption {
    public final boolean enabled;
    public final String name;

    public NamedOption(String str, boolean z) {
        this.name = str;
        this.enabled = z;
    }
}
