/*
 * The lookahead coordinates of a bounds provider, as ProtoReader.findPlacement asks for them.
 */
package unnamed;

public final class LookaheadCoordinates {
    private LookaheadCoordinates() {
    }

    public static SizedExtent computeLayout(SharedBoundsProvider request) {
        return request.getLayout();
    }
}
