/*
 * Lazy provider of a component (firebase's inject.Provider as the copied component runtime and
 * the ads banner code use it).
 */
package unnamed;

public interface ComponentProvider {
    Object get();
}
