/*
 * Marker interface that joins ResultListener and DecoderBuffer without adding members.
 */
package unnamed;

public interface AppListCallbacks extends ResultListener, DecoderBuffer {
}
