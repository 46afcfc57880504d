/*
 * The lookahead coordinates of a bounds provider, as ProtoReader.findPlacement asks for them.
 */
package unnamed;

public final class TabLayoutHelper {
    private TabLayoutHelper() {
    }

    public static SizedExtent computeLayout(TabRequest request) {
        return request.getLayout();
    }
}
