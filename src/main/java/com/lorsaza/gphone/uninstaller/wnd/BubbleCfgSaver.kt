/*
 * Copies the current control values into the config, redraws the preview and, when the fixed
 * bubble is enabled and every required permission is granted, sends the running bubble service
 * command 4 with the settings as a JSON string. The triggering view is disabled for the whole call
 * and re-enabled after a 200 ms delay.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc
import kotlinx.coroutines.delay
import org.json.JSONObject
import unnamed.DeviceUtils2
import unnamed.startServiceSafely

suspend fun saveBubbleCfg(view: View, wnd: HighFixedBubbleCfgWnd, x: Int, y: Int) {
    view.isEnabled = false
    val chkIndicator = (wnd.checkBox.value as CheckBox).isChecked
    val colorBg = wnd.colorBtn1.value.getColor()
    val colorTxt = wnd.colorBtn2.value.getColor()
    val spinner = wnd.spinner.value as Spinner
    val spinnerOption = spinner.selectedItemPosition == 0
    val cfg = wnd.getConfig()
    cfg.checked = chkIndicator
    cfg.color1 = colorBg
    cfg.color2 = colorTxt
    // True when index 0 (status bar) is selected, which is the reverse of how the initializer
    // chooses the selection from reversed.
    cfg.reversed = spinnerOption

    wnd.updatePreview()

    val flags = wnd.getConfig().flags

    if (PrefWnd.isFixedBubbleEnabled(wnd) && DeviceUtils2.hasAllPermissions(wnd, RuntimePermissionsWnd.requiredPermissions())) {
        val intent = Intent(wnd, HighUsageBubbleSrvc::class.java)
        intent.putExtra("cmd", 4)
        // If building the JSON throws, this initial value is sent as "v" instead.
        var exportedCfg = ""
        try {
            val json = JSONObject()
            json.put("x", x)
            json.put("y", y)
            json.put("i", chkIndicator)
            json.put("b", colorBg)
            json.put("t", colorTxt)
            json.put("o", spinnerOption)
            json.put("f", flags)
            exportedCfg = json.toString()
        } catch (e: Exception) {
        }

        intent.putExtra("v", exportedCfg)
        startServiceSafely(wnd, intent)
    }

    // The view stays disabled for this delay, so it ignores further taps meanwhile.
    delay(200)
    view.isEnabled = true
}
