/*
 * Bus event that the data behind EventViewModel's lists changed; EventViewModel republishes it
 * through dataEvents and sets refreshFlag. Carries no payload.
 */
package unnamed;

public final class DataChangeEvent {
}
