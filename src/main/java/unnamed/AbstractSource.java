/*
 * Base okio Source over the owner's underlying source. Reads go straight through; an IOException
 * cancels the owner's connection, closes this source and is rethrown. The timeout wraps the
 * underlying one so closing can detach it without touching the owner's source.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingTimeout;
import okio.Source;
import okio.Timeout;

public abstract class AbstractSource implements Source {
    public boolean closed;
    public final SourceOwner owner;
    public final ForwardingTimeout timeout;

    public AbstractSource(SourceOwner owner) {
        this.owner = owner;
        this.timeout = new ForwardingTimeout(owner.source.timeout());
    }

    @Override
    public long read(Buffer buffer, long j) throws IOException {
        SourceOwner sourceOwner = owner;
        try {
            return sourceOwner.source.read(buffer, j);
        } catch (IOException e) {
            // The connection is cancelled before the state change, so a failed read does not leave
            // the connection usable.
            sourceOwner.connection.cancel();
            closeInternal();
            throw e;
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    public final void closeInternal()  {
        SourceOwner sourceOwner = owner;
        byte state = sourceOwner.state;
        // State 6 means already closed, so a repeat call does nothing. State 5 swaps the
        // forwarding delegate for Timeout.鑏, calls the two methods on the old delegate and moves
        // to 6. Any other state fails with a message naming that state.
        if (state == (byte) 6) {
            return;
        }
        if (state == (byte) 5) {
            ForwardingTimeout forwardingTimeout = this.timeout;
            Timeout timeout2 = forwardingTimeout.鷯;
            forwardingTimeout.鷯 = Timeout.鑏;
            timeout2.鷫();
            timeout2.碁();
            sourceOwner.state = (byte) 6;
            return;
        }
        ErrorUtils.fail(DebugLog.format((int) state, "state: "));
    }
}
