/*
 * Holds a flat list of values behind bvs, filled by one of five constructors: empty, theme palette
 * colors, a given list or set, or JSON objects wrapped as JsonAppEntry. In pair mode, keys sit at
 * even indices and their values at the odd index after them; addPair, removePair and replacePair
 * keep that layout. toStringArray needs every item to be a String. buildAdapter chooses an adapter
 * from the first item, so it needs a non-empty list.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import com.lorsaza.gphone.uninstaller.R
import org.json.JSONArray
import java.util.HashSet

/**
 * List-backed value holder; depending on the constructor it stores name/value pairs,
 * palette colors or entries read from JSON.
 */
class PairList : bvs {
    private val items: ArrayList<Any?>

    override fun getItems(): List<Any?> = items
    override fun isSingleItemChecked(): Boolean = items.size == 1 && (items[0] as ekk).鐼()

    constructor() : super() {
        // 20 is only the starting capacity; the list still grows as needed.
        items = ArrayList<Any?>(2*10)
    }

    constructor(context: Context) : super() {
        val rtn = ArrayList<Any?>()
        // The undefined-category color goes first, so palette entry i ends up at index i + 1.
        rtn.add(context.getColor(R.color.category_undefined))
        val isLightTheme = ThemeUtils.getBooleanAttr(R.attr.isLightTheme, context, true)
        val ta = context.resources.obtainTypedArray(
            if (isLightTheme) R.array.pie_chart_rainbow_light else R.array.pie_chart_rainbow_dark)
        // Fallback used when a palette entry cannot be read as a color.
        val c = if (isLightTheme) Color.BLACK else Color.WHITE
        for (i in 0 until ta.length()) {
            rtn.add(ta.getColor(i, c))
        }
        ta.recycle()
        items = rtn
    }

    constructor(array: ArrayList<Any?>) : super() {
        // Keeps the caller's list itself, so later changes made through either reference are seen
        // by both.
        items = array
    }

    constructor(set: HashSet<Any?>) : super() {
        // Copies the set; item order follows the set's iteration order.
        items = ArrayList<Any?>(set)
    }

    constructor(name: JSONArray?) : super() {
        items = ArrayList<Any?>()
        if (null != name) {
            for (i in 0 until name.length()) {
                // Entries that are not JSON objects are skipped.
                val entry = name.optJSONObject(i) ?: continue
                items.add(JsonAppEntry(entry))
            }
        }
    }

    override fun buildAdapter(): adg<*, *> {
        // Throws IndexOutOfBoundsException on an empty list.
        return if ((items[0] as ekk).鐼()) {
            xj(1, items)
        } else {
            ValueAnimation(items)
        }
    }

    fun toStringArray(): HeaderList {
        // Throws ClassCastException if any item is not a String, such as a palette color.
        val list = items.map { it as String }
        return HeaderList(list.toTypedArray())
    }

    fun addPair(first: String, second: String) {
        items.add(first)
        // The value is normalized and stored as a string, not as the normalized object.
        items.add(StringUtils3.normalizeValue(second).toString())
    }

    /**
     * Removes every pair whose first element equals [oldKey], ignoring case.
     */
    fun removePair(oldKey: String) {
        // Walks even (key) indices from high to low so removals never shift a key still to be
        // checked; with 6 items it checks 4, 2, then 0.
        for (i in items.indices.reversed().filter { 0 == i %2 }) {
            if (oldKey.equals(items[i] as String?, true)) {
                items.removeAt(i)
                // The value shifted down into index i after the key was removed, so the same index
                // is removed twice.
                items.removeAt(i)
            }
        }
    }

    fun replacePair(oldKey: String, newKey: String) {
        Checks.checkName(oldKey)
        Checks.checkValue(newKey, oldKey)
        removePair(oldKey)
        // The new pair is appended at the end, not put back at the old position.
        addPair(oldKey, newKey)
    }
}
