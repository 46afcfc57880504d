/*
 * Stand-in for okhttp's RealConnection as the copied pool cleanup (ScheduledTask kind 1) and
 * ContinuationDispatcher read it: idleAtNanos, the exchanges' references, noNewExchanges, the
 * socket, closeConnection. The same name is TaggedRunnable kind 20's listener (ConnectionCallback):
 * a connection told whether the descriptor copy it waits for succeeded (it closes on failure).
 */
package unnamed;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class Connection implements ConnectionCallback {
    public long idleAtNanos = Long.MAX_VALUE;
    public final List<Reference<?>> references = new ArrayList<>();
    public boolean noNewExchanges;
    public Socket socket;

    public Connection(Socket socket) {
        this.socket = socket;
    }

    public void closeConnection() {
        noNewExchanges = true;
        ByteTable.closeQuietly(socket);
    }

    @Override
    public void notifyConnected(boolean copied) {
        if (!copied) {
            closeConnection();
        }
    }
}
