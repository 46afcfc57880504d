/*
 * Stand-in for the library-private draw-behind node that ContinuationDispatcher kind 17 draws: its callback
 * (may be null) gets the draw context's canvas and layout direction.
 */
package unnamed;

public final class DrawBlock {
    public BinaryInvoker callback;
}
