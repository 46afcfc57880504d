/*
 * Observer bodies of a fragment, chosen by kind (DateCardFragment wraps it in ObserverWrapper).
 * Kind 1, DateCardFragment: the pinned packages were (re)loaded: the card's entries (items, one
 * AppStatItem per pinned package) are rebuilt, each showing the card's current end day, and shown.
 */
package unnamed

class PinnedPackagesObserver(@JvmField val owner: Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        check(kind == 1) { "Handler kind $kind" }
        val fragment = owner as DateCardFragment
        val packages = (value as? Set<*>).orEmpty()
        val endTime = fragment.viewModel.m_lEndTime
        fragment.items.clear()
        for (pkg in packages) {
            val item = AppStatItem()
            item.packageName = pkg as String?
            item.model.time = endTime
            fragment.items.add(item)
        }
        fragment.showItems()
    }
}
