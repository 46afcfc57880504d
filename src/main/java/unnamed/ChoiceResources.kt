/*
 * The choices of a settings list row (ComposeLambdaSwitch kinds 5 and 11: high_usage_noty_type with
 * default "dlg", default_wnd with default "dashboard"): the stored values and their labels come from
 * two array resources of the same length, and a value shows as its label.
 * (ComposeLambdaSwitch names it BundleHelper, a Java name with another role.)
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

object ChoiceResources {
    /** The values (a list) and the value -> label map, read from the labels and values arrays. */
    @JvmStatic
    fun ComposeResourceResolver(labelsId: Int, valuesId: Int, composer: Composer): Pair<List<String>, Map<String, String>> {
        val resources = composer.consume(LocalContext).resources
        val labels = resources.getStringArray(labelsId)
        val values = resources.getStringArray(valuesId).toList()
        return Pair(values, values.zip(labels).toMap())
    }

    /** A value's label; a value the map lacks shows as the default value's label. */
    @JvmStatic
    fun labelMapper(labels: Map<*, *>, defaultValue: String, composer: Composer, changed: Int): (String) -> String =
        { value -> (labels[value] ?: labels[defaultValue] ?: value) as String }
}
