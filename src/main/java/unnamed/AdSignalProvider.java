/*
 * Declares four asynchronous calls that each return a ListenableFuture, so callers attach
 * listeners or wait for the results.
 */
package unnamed;

import dramerex.va2;

import com.google.common.util.concurrent.ListenableFuture;

public interface AdSignalProvider {
    ListenableFuture fetchSignals();

    ListenableFuture fetchSignalsFor(va2 source, byte[] payload);

    ListenableFuture fetchSignalsWithKeys(va2 source, byte[] payload, byte[] keys);

    ListenableFuture warmUp();
}
