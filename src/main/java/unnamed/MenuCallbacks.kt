/*
 * The menu callback roles of the copied ActionMenuView / Toolbar wiring (AuthCallStep): appcompat's
 * MenuBuilder.Callback, split as the merged class names it. onMenuModeChange reaches onModeChanged, and
 * onMenuItemSelected the item-click handler when the same object is one (else the item is not handled).
 */
package unnamed

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

interface MenuModelCallback : MenuBuilder.Callback {
    fun onModeChanged(menu: MenuBuilder)

    override fun onMenuModeChange(menu: MenuBuilder) = onModeChanged(menu)

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean =
        (this as? MenuItemClickHandler)?.onToolbarItemClick(menu, item) ?: false
}

/** MenuBuilder.Callback.onMenuItemSelected under the name the toolbar copy gives it. */
interface MenuItemClickHandler {
    fun onToolbarItemClick(view: MenuBuilder, item: MenuItem): Boolean
}
