/*
 * Stand-in for the library-private object ConfigFlag.createInstance builds (its ObjectFactory role in
 * the copied library code; nothing in the tree asks the factory for one): a plain new instance.
 */
package unnamed;

public final class FactoryProduct {
}
