/*
 * Loads the saved bubble configuration off the main thread, then fills each control of the
 * configuration window from it and attaches listeners that carry a numeric code telling the shared
 * listener classes which control fired. The load must finish before any control is filled, because
 * the checkbox, colour buttons and spinner read their starting values from the loaded config.
 * After everything is wired, the preview is redrawn once so it matches the loaded values.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner
import com.lorsaza.gphone.uninstaller.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BubbleCfgCheckListener
import unnamed.BubbleCfgClickListener
import unnamed.BubbleCfgItemSelectedListener
import unnamed.hasNavigationBar

suspend fun initBubbleCfg(wnd: HighFixedBubbleCfgWnd) {
    val checkBox = wnd.checkBox
    val cfg = wnd.getConfig()

    // The load runs on the IO dispatcher, and the function resumes on the caller's context
    // afterwards, so the view work below stays off the IO threads.
    withContext(Dispatchers.IO) {
        cfg.load(wnd)
    }

    // Move buttons use codes 0 and 4 to 10, and the reset and colour buttons use 1 to 3, so each
    // code passed to BubbleCfgClickListener is used only once.
    var btn = wnd.requireView(R.id.move_up) as Button
    btn.setOnClickListener(BubbleCfgClickListener(wnd, 0))

    btn = wnd.requireView(R.id.move_down) as Button
    btn.setOnClickListener(BubbleCfgClickListener(wnd, 4))

    btn = wnd.requireView(R.id.move_left) as Button
    btn.setOnClickListener(BubbleCfgClickListener(wnd, 5))

    btn = wnd.requireView(R.id.move_right) as Button
    btn.setOnClickListener(BubbleCfgClickListener(wnd, 6))

    btn = wnd.requireView(R.id.move_fast_up) as Button
    btn.setOnClickListener(BubbleCfgClickListener(wnd, 7))

    btn = wnd.requireView(R.id.move_fast_down) as Button
    btn.setOnClickListener(BubbleCfgClickListener(wnd, 8))

    btn = wnd.requireView(R.id.move_fast_left) as Button
    btn.setOnClickListener(BubbleCfgClickListener(wnd, 9))

    btn = wnd.requireView(R.id.move_fast_right) as Button
    btn.setOnClickListener(BubbleCfgClickListener(wnd, 10))

    val resetView = wnd.resetView.value as View
    resetView.setOnClickListener(BubbleCfgClickListener(wnd, 1))

    (checkBox.value as CheckBox).let {
        it.isChecked = wnd.getConfig().checked
        // The state is set before the listener is attached, so loading the stored value does not
        // fire the listener.
        it.setOnCheckedChangeListener(BubbleCfgCheckListener(wnd, 1))
    }

    val colorBg = wnd.colorBtn1.value
    colorBg.reset()
    colorBg.setColor(wnd.getConfig().color1)
    colorBg.setOnClickListener(BubbleCfgClickListener(wnd, 2))

    val colorTxt = wnd.colorBtn2.value
    colorTxt.reset()
    colorTxt.setColor(wnd.getConfig().color2)
    colorTxt.setOnClickListener(BubbleCfgClickListener(wnd, 3))

    val spinner = (wnd.spinner.value as Spinner)
    val hasBottomBar = hasNavigationBar(wnd)

    val spinnerAdapter = ArrayAdapter(
        wnd,
        android.R.layout.simple_spinner_item,
        arrayOf(
            wnd.getString(R.string.status_bar),
            wnd.getString(R.string.navigation_bar)
        )
    )
    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    spinner.adapter = spinnerAdapter
    // Index 1 (navigation bar) is chosen only when a navigation bar exists and reversed is false;
    // for example, no navigation bar gives index 0 whatever reversed holds.
    spinner.setSelection(if (hasBottomBar && !wnd.getConfig().reversed) 1 else 0)
    spinner.onItemSelectedListener = BubbleCfgItemSelectedListener(wnd, 3)
    // Without a navigation bar the spinner stays locked on the status bar entry.
    if (!hasBottomBar) {
        spinner.isEnabled = false
    }

    wnd.updatePreview()
}
