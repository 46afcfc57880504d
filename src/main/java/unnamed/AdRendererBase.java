/*
 * Adds no members; it only extends AdRenderer under another name.
 */
package unnamed;

public interface AdRendererBase extends AdRenderer {
}
