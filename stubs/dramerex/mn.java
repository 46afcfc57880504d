/*
 * Stands in for the ads SDK's obfuscated mn (ads internals, not served): the public error an ad response carries
 * ("public_error": description and code), as FlagResolver.parseAdResponse reads it.
 */
package dramerex;

public final class mn {
    public final String description;
    public final int code;

    public mn(String description, int code) {
        this.description = description;
        this.code = code;
    }
}
