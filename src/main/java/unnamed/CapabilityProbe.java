package unnamed;

/**
 * Capability checks that return false unless a subclass overrides them.
 */
public abstract class CapabilityProbe {
    public boolean isEnabled() {
        return false;
    }

    public boolean isEnabledFor(int[] expectedAdFormats) {
        return false;
    }
}
