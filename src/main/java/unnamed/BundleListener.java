/*
 * Marker super-interface R8 merged into several unrelated classes (ClientRequestDispatcher,
 * StatusCodeMapper, TypeFactory, ...); it declares nothing. The fragment-result role of
 * ClientRequestDispatcher is androidx FragmentResultListener, which that class implements itself.
 */
package unnamed;

public interface BundleListener {
}
