/*
 * Receives upload batches over a binder call and hands them to whichever thread waits on the
 * shared AtomicReference. onTransact accepts only transaction code 2. It reads one typed
 * parcelable, checks that the parcel was fully consumed and passes the result to onUploadBatches.
 * That method logs the batch count, stores the batches in the reference and wakes every thread
 * waiting on the reference's monitor.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.measurement.internal.zzno;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallback extends BinderStub implements UploadBatchesReceiver {
    public final MeasurementServiceClient client;
    public final AtomicReference reference;

    public UploadBatchesCallback(MeasurementServiceClient client, AtomicReference atomicreference) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.reference = atomicreference;
        this.client = client;
    }

    @Override
    public final void onUploadBatches(zzno batches) {
        AtomicReference atomicreference = this.reference;
        // The reference is set and notified under its own monitor, so a waiter that checks it
        // inside synchronized(reference) cannot miss the wake-up.
        synchronized (atomicreference) {
            MeasurementLogger logger = ((AppState) this.client.component).logger;
            AppState.checkInitialized(logger);
            logger.debugChannel.log(batches.ق.size(), "[sgtm] Got upload batches from service. count");
            atomicreference.set(batches);
            atomicreference.notifyAll();
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        if (code != 2) {
            return false;
        }
        zzno batches = (zzno) ParcelHelper.readTyped(parcel, zzno.CREATOR);
        ParcelHelper.enforceFullyRead(parcel);
        onUploadBatches(batches);
        return true;
    }
}
