/*
 * Under one name: the list-diff callback ComposeScreens.computeDiff reads (a RecyclerView
 * DiffUtil.Callback with oldListSize()/newListSize() calls), and two long helpers callers use
 * statically: compare (Long.compare) and roundUpTo (value rounded up to a multiple of unit, e.g.
 * 50 min to half hours gives 60 min).
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

abstract class LongCompare : DiffUtil.Callback() {
    fun oldListSize(): Int = getOldListSize()

    fun newListSize(): Int = getNewListSize()

    companion object {
        @JvmStatic
        fun compare(a: Long, b: Long): Int = java.lang.Long.compare(a, b)

        @JvmStatic
        fun roundUpTo(value: Long, unit: Long): Long = (value + unit - 1) / unit * unit
    }
}
