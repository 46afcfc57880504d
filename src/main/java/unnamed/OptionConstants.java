/*
 * Holds two Option constants built once at class load by the shared registry, both with an empty
 * name, one with false and one with true.
 */
package unnamed;

public final class OptionConstants {
    public static final Option emptyFalse;
    public static final Option emptyTrue;

    static {
        OptionRegistry registry = OptionRegistries.INSTANCE;
        emptyFalse = registry.createOption("", false);
        emptyTrue = registry.createOption("", true);
    }
}
