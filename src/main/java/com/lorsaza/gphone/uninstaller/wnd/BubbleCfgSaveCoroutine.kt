/*
 * Saves the bubble settings. It disables the view that triggered the save, copies the checkbox,
 * both colors and the spinner choice into the window's config, and refreshes the views. If the
 * fixed bubble is enabled and all overlay permissions are granted, it also sends the new values
 * and the given bubble position to HighUsageBubbleSrvc. The view is turned back on only after a
 * 200 ms delay, which blocks repeated taps while the save runs.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner

import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc

import org.json.JSONObject

import com.lorsaza.gphone.base.widget.blColorBtn

import unnamed.AppUsageSettings
import unnamed.DeviceUtils2
import unnamed.ReceiverHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BubbleCfgSaveCoroutine(
    private val view: View,
    private val wnd: HighFixedBubbleCfgWnd,
    private val bubbleX: Int,
    private val bubbleY: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        view.isEnabled = false

        val showIcon = (wnd.settingsPanelView.value as CheckBox).isChecked
        val bgColor = (wnd.bgColorPicker.value as blColorBtn).fillColor
        val textColor = (wnd.textColorPicker.value as blColorBtn).fillColor
        // Only spinner position 0 (fixed bubble) counts as enabled; any other position saves
        // enabled as false.
        val enabled = (wnd.resetView.value as Spinner).selectedItemPosition == 0

        // Copy the selections into the config
        val config = wnd.config
        config.visible = showIcon
        config.bgColor = bgColor
        config.textColor = textColor
        config.enabled = enabled
        wnd.updateViews()

        // The display mode is not edited here, so the value already in the config is passed on as
        // is.
        val displayMode = wnd.config.displayMode
        run {
            val restart = AppUsageSettings.isFixedBubbleEnabled(wnd) &&
                DeviceUtils2.hasAllPermissions(
                    wnd, *RuntimePermissionsWnd.getOverlayPermissions()
                )
            if (restart) {
                // Send the new bubble settings to the running service
                val startSrvc = Intent(wnd, HighUsageBubbleSrvc::class.java)
                    .putExtra(
                        "cmd", 4
                    )
                // The settings travel as one JSON string under short keys. If building the JSON
                // throws, the extra becomes an empty string and the intent still carries cmd 4.
                startSrvc.putExtra(
                    "v", try {
                        JSONObject().apply {
                            put("x", bubbleX)
                            put("y", bubbleY)
                            put("i", showIcon)
                            put("b", bgColor)
                            put("t", textColor)
                            put("o", enabled)
                            put("f", displayMode)
                        }.toString()
                    } catch (e: Exception) {
                        ""
                    }
                )

                // Without the restart condition no intent is sent, and the new values stay only in
                // the config.
                ReceiverHelper.startServiceSafely(wnd, startSrvc)
            }
        }

        // Keep the view disabled for a short moment
        delay(200L)
        view.isEnabled = true
    }
}
