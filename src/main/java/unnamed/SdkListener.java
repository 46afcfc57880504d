/*
 * Marker interface that adds no members to BaseListener.
 */
package unnamed;

public interface SdkListener extends BaseListener {
}
