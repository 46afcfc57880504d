/*
 * The fragment a location-settings dialog reports to (MapFrg): DialogClickHandler3 kind 6 updates
 * the map layers only when the dialog's host fragment is one.
 */
package unnamed;

public interface MapHost {
}
