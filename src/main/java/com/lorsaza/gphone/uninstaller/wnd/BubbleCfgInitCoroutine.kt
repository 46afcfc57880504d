/*
 * Prepares the bubble settings window. It first runs a load action for the window's config through
 * CoroutineLauncher. It then attaches a listener to each button, the icon, the checkbox, both
 * color pickers and the mode spinner; each listener holds the window and a byte that identifies
 * its control. Last, it refreshes the views. Several widgets take their starting values from the
 * config, so the load is started before any widget is set up.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.Spinner

import com.lorsaza.gphone.uninstaller.R

import com.lorsaza.gphone.base.widget.blColorBtn

import unnamed.BubbleCfgClickListener
import unnamed.CheckedChangeDispatcher2
import unnamed.NavigationBarUtils
import unnamed.SelectionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import unnamed.CoroutineLauncher

class BubbleCfgInitCoroutine(
    private val wnd: HighFixedBubbleCfgWnd
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val config = wnd.config
        // Run the config loader before the views are set up
        withContext(Dispatchers.IO, (HighBubbleCfgLoadAction(config, wnd, null)) as suspend CoroutineScope.() -> Any?)

        (wnd.requireView(R.id.move_up) as Button).setOnClickListener(
            BubbleCfgClickListener(wnd, 0)
        )
        (wnd.requireView(R.id.move_down) as Button).setOnClickListener(
            BubbleCfgClickListener(wnd, 4)
        )
        (wnd.requireView(R.id.move_left) as Button).setOnClickListener(
            BubbleCfgClickListener(wnd, 5)
        )
        (wnd.requireView(R.id.move_right) as Button).setOnClickListener(
            BubbleCfgClickListener(wnd, 6)
        )
        (wnd.requireView(R.id.move_fast_up) as Button).setOnClickListener(
            BubbleCfgClickListener(wnd, 7)
        )
        (wnd.requireView(R.id.move_fast_down) as Button).setOnClickListener(
            BubbleCfgClickListener(wnd, 8)
        )
        (wnd.requireView(R.id.move_fast_left) as Button).setOnClickListener(
            BubbleCfgClickListener(wnd, 9)
        )
        (wnd.requireView(R.id.move_fast_right) as Button).setOnClickListener(
            BubbleCfgClickListener(wnd, 10)
        )

        (wnd.bubbleFrameView.value as View).setOnClickListener(BubbleCfgClickListener(wnd, 1))
        (wnd.settingsPanelView.value as CheckBox).let {
            // The checked state is set before the listener is attached, so this first assignment
            // does not fire CheckedChangeListener.
            it.isChecked = wnd.config.visible
            it.setOnCheckedChangeListener(CheckedChangeDispatcher2(wnd, 1))
        }

        (wnd.bgColorPicker.value as blColorBtn).let {
            it.useCircleShape()
            it.setFillColor(wnd.config.bgColor)
            it.setOnClickListener(BubbleCfgClickListener(wnd, 2))
        }
        (wnd.textColorPicker.value as blColorBtn).let {
            it.useCircleShape()
            it.setFillColor(wnd.config.textColor)
            it.setOnClickListener(BubbleCfgClickListener(wnd, 3))
        }

        (wnd.resetView.value as Spinner).let { spinner ->
            val hasOverlay = NavigationBarUtils.hasNavigationBar(wnd)
            val items = arrayOf(
                wnd.getString(R.string.status_bar),
                wnd.getString(R.string.navigation_bar)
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
