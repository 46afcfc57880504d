/*
 * The category list under the name WebMessageBridge's percentage-chart role reads it
 * (Categories.loadAll): CategoryRegistry.getCategories, the registry's sorted SortableItems.
 */
package unnamed

object Categories {
    /** Every category in registry order; the -1 ("all") entry only when includeAll is set. */
    @JvmStatic
    fun loadAll(includeAll: Boolean): List<SortableItem> {
        @Suppress("UNCHECKED_CAST")
        return CategoryRegistry.getCategories(includeAll) as List<SortableItem>
    }
}
