/*
 * Shared singleton that implements Marker and has no members of its own.
 */
package unnamed;

public final class EmptyImplementation implements Marker {
  public static final EmptyImplementation INSTANCE = new EmptyImplementation();
}
