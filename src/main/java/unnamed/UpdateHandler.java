/*
 * A card's or window's reload on a refresh event (UiUpdateObserver kinds 2, 3, 5, 7, 8 call
 * handle()). Refresher view models are one: handle() = refresh().
 */
package unnamed;

public interface UpdateHandler {
    void handle();
}
