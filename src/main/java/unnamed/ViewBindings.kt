/*
 * Typed form of ViewFinder2.bindView for Kotlin fragments: `val list: RecyclerView by bindView(R.id.list)`.
 * The lookup is ViewProperty's (the view under the fragment's current view, re-found when that view
 * changes; a missing view fails with the property's name).
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

@Suppress("UNCHECKED_CAST")
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    ViewFinder2.bindView(this, id) as ReadOnlyProperty<Fragment, V>
