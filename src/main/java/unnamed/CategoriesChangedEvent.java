/*
 * Event posted on EventBus2 after CategoryRegistry rebuilt its table of category names (a category
 * was added, renamed or removed). It carries no data, so one instance serves.
 */
package unnamed;

public final class CategoriesChangedEvent {
    public static final CategoriesChangedEvent INSTANCE = new CategoriesChangedEvent();

    private CategoriesChangedEvent() {
    }
}
