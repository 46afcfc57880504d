/*
 * Stand-in for kotlinx BufferedChannelKt's close-handler markers CancellableDelegate reads.
 */
package unnamed;

public final class ChannelMarkers {
    public static final MarkerSymbol CLOSE_HANDLER_PENDING = new MarkerSymbol("CLOSE_HANDLER_CLOSED");
    public static final MarkerSymbol CLOSE_HANDLER_INVOKED = new MarkerSymbol("CLOSE_HANDLER_INVOKED");

    private ChannelMarkers() {
    }
}
