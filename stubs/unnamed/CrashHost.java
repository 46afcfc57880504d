/*
 * Stand-in for a GMS measurement component as TaggedRunnable's copied measurement kinds check it
 * (zzjs.zzg: the component must be initialized before use).
 */
package unnamed;

public class CrashHost {
    protected boolean initialized;

    public void assertInit() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
