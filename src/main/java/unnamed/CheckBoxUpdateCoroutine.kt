/*
 * Updates a status row of an EventLog holder (a panel, a checkbox and a tinted icon) from an
 * integer status label. Each step is its own instance: the primary constructor picks the kind, and
 * the secondary one always builds kind 0 with a given label. Kind 2 chains the others by running a
 * kind 1 instance on the io dispatcher, then passing its numeric result to a new kind 0 instance
 * on the main dispatcher. The kind 0 view calls therefore run on main.
 */
package unnamed

import android.content.res.Resources
import android.graphics.PorterDuff
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.lorsaza.gphone.uninstaller.R

class CheckBoxUpdateCoroutine(holder: EventLog, kind: Int) {

    val holder = holder
    var label: Int = 0
    val kind = kind

    /**
     * Kind is fixed at 0 here; the primary constructor leaves label at 0, which would only hide
     * the panel.
     */
    constructor(label: Int, holder: EventLog) : this(holder, 0) {
        this.label = label
    }

    // Kind 0 applies a status on the UI, kind 1 queries it, kind 2 queries in the background and then applies it.
    suspend fun run(): Any? {
        val obj = this.holder
        return when (this.kind) {
            0 -> {
                val icon = obj.statusIcon
                val checkBox = obj.statusCheckBox
                val i = this.label
                // Labels 0 and 1 hide the panel; every other value shows and enables it.
                if (i == 1 || i == 0) {
                    obj.statusPanel().setVisibility(View.GONE)
                } else {
                    obj.statusPanel().setVisibility(View.VISIBLE)
                    // Label 2 gives an unchecked box with a green check icon; any other shown
                    // label, such as 3, gives a checked box with an amber info icon.
                    val isSelected = i != 2
                    obj.statusPanel().onEnabledChanged(false)
                    obj.statusPanel().setEnabled(true)
                    (checkBox.value as CheckBox).setEnabled(true)
                    (checkBox.value as CheckBox).setChecked(isSelected)
                    (icon.value as ImageView).setImageResource(if (!isSelected) R.drawable.gab_action_check else R.drawable.gab_action_info)
                    val imageView = icon.value as ImageView
                    val resources: Resources = obj.getResources()
                    // In a dark theme the icon gets the A400 shades; otherwise it gets the 700
                    // shades.
                    val context = ThemeUtils.isDarkTheme(obj)
                    val i = if (!isSelected) {
                        if (context) R.color.bl_material_green_a400 else R.color.bl_material_green_700
                    } else {
                        if (context) R.color.bl_material_amber_a400 else R.color.bl_material_amber_700
                    }
                    // SRC_IN keeps the icon's shape and replaces its colour with the chosen tint.
                    imageView.setColorFilter(resources.getColor(i, null), PorterDuff.Mode.SRC_IN)
                }
                Unit
            }
            1 -> {
                StatusCheck.current.query(obj)
            }
            else -> {
                val result = kotlinx.coroutines.withContext(Dispatchers2.io) { CheckBoxUpdateCoroutine(obj, 1).run() }
                // The query result must be a Number, or this cast throws.
                val intValue = (result as Number).toInt()
                kotlinx.coroutines.withContext(Dispatchers2.main) { CheckBoxUpdateCoroutine(intValue, obj).run() }
                Unit
            }
        }
    }
}
