/*
 * Marker super-interface R8 merged into several unrelated classes (ClientRequestDispatcher,
 * StatusCodeMapper, TypeFactory, ...); it declares nothing. The fragment-result role of
 * ClientRequestDispatcher is androidx FragmentResultListener, which that class implements itself.
 */
package unnamed;

public interface BundleListener {
    /** The component-factory role (firebase ComponentFactory.create under its decompiled name); refused by default. */
    default Object getComponent(ConfigLoader config) {
        throw new UnsupportedOperationException("no component role");
    }

    /** The long-press role (a drag start); not consumed by default. */
    default boolean onLongPress(android.view.View view) {
        return false;
    }
}
