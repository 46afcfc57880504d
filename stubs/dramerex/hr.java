/*
 * Stands in for the next-gen ads SDK's obfuscated hr: its flag registry. g = whether the flags were
 * initialized (never, here: the SDK is not served), j = the loaded flag values looked up by name.
 * TypedHolder2's flag role reads a flag through it and falls back to the default.
 */
package dramerex;

import java.util.concurrent.atomic.AtomicBoolean;

public final class hr {
    public final AtomicBoolean g = new AtomicBoolean(false);
    public Values j;

    /** The loaded flag values. */
    public interface Values {
        Object find(String name);
    }
}
