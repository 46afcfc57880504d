/*
 * The entries of the settings pages' list rows (the decompiled list rows of CaseLambda, DispatchLambda,
 * ComposeContentLambda3, ComposableDispatcher and BubbleSettingsComposable call these with the composer in
 * hand): a values array and a labels array of the resources (e.g. pref_noty_priority_values / _entries,
 * bubble_showwhen / bubble_showwhen2) give the values list and the value -> label map; a label lookup answers
 * a value's label (the default value's label for a value not in the map). load(args, loader) is the form
 * whose entries a loader builds (ResourceLambda: the week-start list). ListPrefs is CaseLambda's name for it.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

/** A loaded list: its values and the value -> label map (ResourceMapper.load(args, loader)). */
class LoadedEntries(@JvmField val items: List<Any?>, @JvmField val itemMap: Map<Any?, Any?>)

/** ResourceMapper.loadChoices' result: the values and the value -> label map. */
class ResourceChoices(@JvmField val entries: List<Any?>, @JvmField val labels: Map<Any?, Any?>)

object ResourceMapper {
    /** The values and the value -> label map of the two arrays. */
    @JvmStatic
    fun load(valuesRes: Int, labelsRes: Int, composer: Composer): Pair<List<String>, Map<String, String>> {
        val resources = composer.consume(LocalContext).resources
        val values = resources.getStringArray(valuesRes).toList()
        val labels = resources.getStringArray(labelsRes)
        return Pair(values, values.indices.associate { values[it] to (if (it < labels.size) labels[it] else values[it]) })
    }

    /** The entries a loader builds from [args] (a LoadedEntries). */
    @JvmStatic
    fun load(args: Array<Any?>, loader: Function1<Any?, Any?>, composer: Composer): LoadedEntries = loader.invoke(args) as LoadedEntries

    @JvmStatic
    fun entriesAndValues(valuesRes: Int, labelsRes: Int, composer: Composer) = load(valuesRes, labelsRes, composer)

    @JvmStatic
    fun loadChoices(valuesRes: Int, labelsRes: Int, composer: Composer): ResourceChoices {
        val pair = load(valuesRes, labelsRes, composer)
        return ResourceChoices(pair.first, pair.second as Map<Any?, Any?>)
    }

    /** A value's label: the map's entry, else the default value's, else the value itself. */
    @JvmStatic
    fun lookup(map: Map<*, *>, default: Any?, composer: Composer, changed: Int): Function1<Any?, Any?> =
        { key -> (map[key] ?: map[default] ?: key)?.toString() }

    @JvmStatic
    fun mapOf(map: Map<*, *>, default: Any?, composer: Composer, changed: Int) = lookup(map, default, composer, changed)

    @JvmStatic
    fun labelLookup(map: Map<*, *>, default: Any?, composer: Composer, changed: Int) = lookup(map, default, composer, changed)

    @JvmStatic
    fun labelProvider(map: Map<*, *>, default: Any?, composer: Composer, changed: Int) = lookup(map, default, composer, changed)

    /** LambdaDispatcher3's names (ListPreferenceEntries): the two arrays' entries, a value's label. */
    @JvmStatic
    fun rememberArrayEntries(valuesRes: Int, labelsRes: Int, composer: Composer) = load(valuesRes, labelsRes, composer)

    @JvmStatic
    fun rememberSummary(map: Map<*, *>, default: Any?, composer: Composer, changed: Int) = lookup(map, default, composer, changed)

    /** LambdaDispatcher3's form of load(args, loader): the loaded entries as (values, value -> label). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun rememberEntries(args: Array<Any?>, loader: Any?, composer: Composer): Pair<List<Any?>, Map<Any?, Any?>> {
        val loaded = load(args, loader as Function1<Any?, Any?>, composer)
        return Pair(loaded.items, loaded.itemMap)
    }
}

/** LambdaDispatcher3's name for the list rows' entries helper. */
typealias ListPreferenceEntries = ResourceMapper

object ListPrefs {
    @JvmStatic
    fun loadEntries(valuesRes: Int, labelsRes: Int, composer: Composer) = ResourceMapper.load(valuesRes, labelsRes, composer)

    @JvmStatic
    fun rememberLabels(map: Map<*, *>, default: Any?, composer: Composer, changed: Int) = ResourceMapper.lookup(map, default, composer, changed)
}

/**
 * The week-start list's loader (DispatchLambda kind 9: ResourceLambda(resources, 0)): "0" = the system's first
 * day (labelled with the system-default text), then "1".."7" = Sunday..Saturday (Calendar's day numbers), as
 * PrefWnd.getWeekStart reads them.
 */
class ResourceLambda(private val resources: android.content.res.Resources, @JvmField val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val items = (0..7).map { it.toString() }
        val labels = HashMap<Any?, Any?>()
        labels["0"] = resources.getString(com.lorsaza.gphone.uninstaller.R.string.bl_system_default)
        for (day in 1..7) {
            labels[day.toString()] = DateSizeUtils.getWeekdayName(day)
        }
        return LoadedEntries(items, labels)
    }
}
