/*
 * Marker interface KClassImpl implements next to ClassProvider; it declares nothing of its own
 * (KClassImpl only overrides equals, hashCode and toString).
 */
package unnamed;

public interface Function1Holder {
}
