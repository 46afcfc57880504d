/*
 * The model a screen's composable content reads (ComposableLambdaImpl kind 2 hands it on; MultiTypeHolder
 * type 28 queues ads for it). A plain role: the screens' models implement it.
 */
package unnamed;

public interface ModelHolder {
}
