/*
 * Prepares the bubble settings window. It first runs a load action for the window's config through
 * CoroutineLauncher. It then attaches a listener to each button, the icon, the checkbox, both
 * color pickers and the mode spinner; each listener holds the window and a byte that identifies
 * its control. Last, it refreshes the views. Several widgets take their starting values from the
 * config, so the load is started before any widget is set up.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.widget.ArrayAdapter
import android.widget.Button

import com.lorsaza.gphone.uninstaller.R

import unnamed.CheckedChangeListener
import unnamed.CoroutineLauncher
import unnamed.OverlaySupport
import unnamed.SelectionListener
import unnamed.ViewClickListener
import unnamed.t41
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

class BubbleCfgInitCoroutine(
    private val wnd: HighFixedBubbleCfgWnd
) {

    suspend operator fun invoke() {
        val config = wnd.config
        // Run the config loader before the views are set up
        withContext(t41.癰, (HighBubbleCfgLoadAction(config, wnd)) as suspend CoroutineScope.() -> Any?)

        (wnd.requireView(R.id.clk) as Button).setOnClickListener(
            ViewClickListener(wnd, 0.toByte())
        )
        (wnd.requireView(R.id.no_cls) as Button).setOnClickListener(
            ViewClickListener(wnd, 4.toByte())
        )
        (wnd.requireView(R.id.no_launch) as Button).setOnClickListener(
            ViewClickListener(wnd, 5.toByte())
        )
        (wnd.requireView(R.id.no_uninstall) as Button).setOnClickListener(
            ViewClickListener(wnd, 6.toByte())
        )
        (wnd.requireView(R.id.no_app_detail) as Button).setOnClickListener(
            ViewClickListener(wnd, 7.toByte())
        )
        (wnd.requireView(R.id.no_backup) as Button).setOnClickListener(
            ViewClickListener(wnd, 8.toByte())
        )
        (wnd.requireView(R.id.go_setunin) as Button).setOnClickListener(
            ViewClickListener(wnd, 9.toByte())
        )
        (wnd.requireView(R.id.go_app_usage) as Button).setOnClickListener(
            ViewClickListener(wnd, 10.toByte())
        )

        wnd.iconView.value.setOnClickListener(ViewClickListener(wnd, 1.toByte()))
        wnd.subtitleView.value.let {
            // The checked state is set before the listener is attached, so this first assignment
            // does not fire CheckedChangeListener.
            it.isChecked = wnd.config.visible
            it.setOnCheckedChangeListener(CheckedChangeListener(wnd, 1.toByte()))
        }

        wnd.bgColorPicker.value.let {
            it.useCircleShape()
            it.setFillColor(wnd.config.bgColor)
            it.setOnClickListener(ViewClickListener(wnd, 2.toByte()))
        }
        wnd.textColorPicker.value.let {
            it.useCircleShape()
            it.setFillColor(wnd.config.textColor)
            it.setOnClickListener(ViewClickListener(wnd, 3.toByte()))
        }

        wnd.toggleButton.value.let { spinner ->
            val hasOverlay = OverlaySupport.isAvailable(wnd)
            val items = arrayOf(
                wnd.getString(R.string.fixed_bubble),
                wnd.getString(R.string.hidden)
            )
            val wrapper = ArrayAdapter<String>(wnd, android.R.layout.simple_spinner_item, items)
            wrapper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = wrapper
            // Position 0 is the fixed bubble and 1 is hidden. Without overlay support the spinner
            // always shows 0. For example, hasOverlay=false with enabled=false gives 0, while
            // hasOverlay=true with enabled=false gives 1.
            spinner.setSelection(if (!hasOverlay || wnd.config.enabled) 0 else 1)
            spinner.onItemSelectedListener = SelectionListener(
                wnd, 4.toByte()
            )
            // With no overlay support the spinner is locked at position 0, so the user cannot
            // change the mode.
            if (!hasOverlay) {
                spinner.isEnabled = false
            }
        }

        // Runs only after every widget has its starting state and listener.
        wnd.updateViews()
    }
}
