/*
 * Stand-in for the UMP SDK's consent-form holder (its private AtomicReference of the loaded form) that
 * TaggedRunnable kind 17 (the form-load runnable) hands to the form loader.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSource {
    public final AtomicReference<Object> reference = new AtomicReference<>();
}
