/*
 * Forwards connection results to the owner's listener. A real failure is passed through as is.
 * onFallback delivers a fixed ConnectionResult constant and returns true.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailureCallback extends BaseConnectionCallback {
    public final ConnectionOwner owner;

    @Override
    public final void onFailure(final ConnectionResult connResult) {
        this.owner.listener.deliver(connResult);
        System.currentTimeMillis();
    }

    /**
     * The owner is kept here as well as passed to super, so that both callbacks can reach its
     * listener.
     */
    public ConnectionFailureCallback(final ConnectionOwner connSvc,
                                       final int id,
                                       final Bundle bundle,
                                       final int code) {
            super(connSvc, id, bundle, code);
            this.owner = connSvc;
    }

    @Override
    public final boolean onFallback() {
        this.owner.listener.deliver(ConnectionResult.鱵);
        return true;
    }
}
