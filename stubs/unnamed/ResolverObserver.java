/*
 * Stand-in for GMS phenotype's private Gservices content observer: any change of the Google services
 * settings invalidates the process's cached flag values, which phenotype does by bumping a global
 * version counter (PhenotypeFlag.invalidateProcessCache); readers compare it to the version they cached.
 * The byte is R8's role tag of the merged class (1 = this observer).
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

public final class ResolverObserver extends ContentObserver {
    public static final AtomicInteger VERSION = new AtomicInteger();

    public ResolverObserver(Handler handler, byte kind) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        VERSION.incrementAndGet();
    }
}
