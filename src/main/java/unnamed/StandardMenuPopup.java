/*
 * Shows a menu in a modal, focusable drop-down anchored to a view, and acts as that popup's
 * dismiss, key and item-click listener. show wires layout and attach listeners onto the anchor. It
 * measures the menu width once, shows the popup, optionally adds a title header, sets the adapter
 * and shows it again. onDismiss closes the menu and removes those listeners. A submenu opens as a
 * new helper at the same offsets, taking over the dismiss listener. After a dismiss, the dismissed
 * flag makes further show calls fail, and nothing in this class clears it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class StandardMenuPopup extends MenuPopup implements PopupWindow.OnDismissListener, View.OnKeyListener {
    public final MenuAdapter adapter;
    public View anchor;
    public View attachedAnchor;
    public final StandardPopupWindow popup;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean dismissed;
    public ViewTreeObserver treeObserver;
    public final Context context;
    public final ChangeEvent menu;
    public final boolean overflowOnly;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public final int menuMaxWidth;
    public MenuCallback callback;
    /**
     * Both listeners are created once and kept as fields so the same instance can later be removed
     * from the anchor.
     */
    public final LayoutListener globalLayoutListener = new LayoutListener(this, (byte) 4);
    public final AttachStateListener attachStateListener = new AttachStateListener(this, (byte) 6);
    public int gravity = 0;
    /**
     * Caches menuWidth between shows, and onDataChanged clears it so the next show measures again.
     */
    public boolean widthMeasured;
    public int menuWidth;
    public boolean forceShowIcon;

    public StandardMenuPopup(int popupStyleAttrID, int popupStyleResID, ChangeEvent menuChangeEvent, Context context, View anchor, boolean overflowOnly) {
        this.context = context;
        this.menu = menuChangeEvent;
        this.overflowOnly = overflowOnly;
        MenuAdapter menuAdapter = new MenuAdapter(this.menu, LayoutInflater.from(this.context), this.overflowOnly, 2131492884);
        adapter = menuAdapter;
        this.popupStyleAttr = popupStyleAttrID;
        this.popupStyleRes = popupStyleResID;
        Resources resources = context.getResources();
        // The width cap is the larger of half the screen width and a dimension resource. Example:
        // 1080 px wide with a 300 px dimension gives 540.
        this.menuMaxWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(2131165207));
        this.anchor = anchor;
        this.popup = new StandardPopupWindow(this.context, null, this.popupStyleAttr, this.popupStyleRes);
        // Registering here means the menu reports its changes and closes to this popup.
        menuChangeEvent.addMenuPresenter(this, context);
    }

    @Override
    public final void onDismiss() {
        dismissed = true;
        menu.close(true);
        if (treeObserver != null) {
            // A ViewTreeObserver that is no longer alive rejects listener removal, so a fresh one
            // is taken from the anchor that was used in show.
            if (!treeObserver.isAlive()) {
                treeObserver = attachedAnchor.getViewTreeObserver();
            }

            treeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
            treeObserver = null;
        }

        // attachedAnchor is set only in show, so this assumes the popup was shown first.
        attachedAnchor.removeOnAttachStateChangeListener(attachStateListener);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }

    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // The popup closes only on ACTION_UP of the menu key, so the press that opened it does not
        // close it.
        if (event.getAction() == 1 && keyCode == 82) {
            dismiss();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }

    }

    @Override
    public final void setCallback(MenuCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void setForceShowIcon(boolean forceShow) {
        forceShowIcon = forceShow;
    }

    @Override
    public final boolean isTitleOptional() {
        return false;
    }

    @Override
    public final void setAnchorView(View view) {
        anchor = view;
    }

    @Override
    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public final void setHorizontalOffset(int offset) {
        popup.horizontalOffset = offset;
    }

    @Override
    public final void setVerticalOffset(int offset) {
        popup.setVerticalOffset(offset);
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public final DropDownListView getListView() {
        return popup.dropDownList;
    }

    @Override
    public final void show() {
        if (!this.isShowing()) {
            // The popup is single-use: once onDismiss has set dismissed, this path always fails.
            if (this.dismissed || anchor == null) {
                ContinuationHelper.fail("StandardMenuPopup cannot be used without an anchor");
                return;
            }

            // The anchor is captured here, so a later setAnchorView does not affect the listeners
            // that onDismiss removes.
            attachedAnchor = anchor;
            popup.popupWindow.setOnDismissListener(this);
            popup.itemClickListener = this;
            popup.modal = true;
            popup.popupWindow.setFocusable(true);
            View anchorView = attachedAnchor;
            // The layout listener is added only when no observer is held, which keeps it from
            // being registered twice.
            boolean addLayoutListener = treeObserver == null;
            treeObserver = anchorView.getViewTreeObserver();
            if (addLayoutListener) {
                treeObserver.addOnGlobalLayoutListener(globalLayoutListener);
            }

            anchorView.addOnAttachStateChangeListener(attachStateListener);
            popup.dropDownAnchorView = anchorView;
            popup.dropDownGravity = gravity;
            if (!widthMeasured) {
                menuWidth = measureIndividualMenuWidth(adapter, context, menuMaxWidth);
                widthMeasured = true;
            }

            popup.setWidth(menuWidth);
            // INPUT_METHOD_NOT_NEEDED lets the popup sit over the soft keyboard.
            popup.popupWindow.setInputMethodMode(2);
            popup.epicenterBounds = epicenter != null ? new Rect(epicenter) : null;
            // The list view is read after this first show, and the header has to be added to it
            // before setAdapter. The second show below then displays the filled list.
            popup.show();
            DropDownListView listView = popup.dropDownList;
            listView.setOnKeyListener(this);
            if (forceShowIcon && menu.headerTitle != null) {
                FrameLayout header = (FrameLayout) LayoutInflater.from(context).inflate(2131492883, listView, false);
                TextView titleView = header.findViewById(16908310);
                if (titleView != null) {
                    titleView.setText(menu.headerTitle);
                }

                header.setEnabled(false);
                // The header is added as a disabled, non-selectable row, so it cannot be clicked
                // as a menu item.
                listView.addHeaderView(header, (Object) null, false);
            }

            popup.setAdapter(adapter);
            popup.show();
        }
    }

    @Override
    public final void onCloseMenu(ChangeEvent changeEvent, boolean allMenusAreClosing) {
        // Close events from other menus are ignored.
        if (changeEvent == menu) {
            dismiss();
            if (callback != null) {
                callback.onCloseMenu(changeEvent, allMenusAreClosing);
            }
        }

    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        if (subMenu.hasVisibleItems()) {
            // The submenu opens at the anchor that this popup actually used, not at anchor.
            BasePopupHelper popupHelper = new BasePopupHelper(popupStyleAttr, popupStyleRes, subMenu, context, attachedAnchor, overflowOnly);
            popupHelper.presenterCallback = callback;
            MenuPopup callbackTarget = popupHelper.popup;
            if (callbackTarget != null) {
                callbackTarget.setCallback(callback);
            }

            int size = subMenu.items.size();
            int index = 0;
            boolean hasIcon;
            // Finds the first item that is visible and has an icon. If no item matches, or the
            // submenu has no items, icons are not forced.
            while (true) {
                if (index >= size) {
                    hasIcon = false;
                    break;
                }

                MenuItem menuItem = subMenu.getItem(index);
                if (menuItem.isVisible() && menuItem.getIcon() != null) {
                    hasIcon = true;
                    break;
                }

                index++;
            }

            popupHelper.forceShowIcon = hasIcon;
            MenuPopup helperPopup = popupHelper.popup;
            if (helperPopup != null) {
                helperPopup.setAdapterForceShowIcon(hasIcon);
            }

            popupHelper.onDismissListener = dismissListener;
            // The dismiss listener moves to the submenu helper and is cleared here, so it fires
            // when the submenu closes and not when this popup does.
            dismissListener = null;
            menu.close(false);
            int horizontalOffset = popup.horizontalOffset;
            int verticalOffset = popup.getVerticalOffset();
            // When the horizontal gravity resolves to RIGHT, the anchor width is added so the
            // submenu lines up with the anchor's right edge.
            if ((Gravity.getAbsoluteGravity(gravity, anchor.getLayoutDirection()) & 7) == 5) {
                horizontalOffset += anchor.getWidth();
            }

            if (!popupHelper.isShowing()) {
                if (popupHelper.anchorView == null) {
                    // Without an anchor the helper cannot be shown, so the submenu is reported as
                    // not opened.
                    return false;
                }

                popupHelper.showAt(horizontalOffset, verticalOffset, true, true);
            }

            if (callback != null) {
                callback.onOpenSubMenu(subMenu);
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onDataChanged() {
        widthMeasured = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void setAdapterForceShowIcon(boolean setAdapterForceShowIcon) {
        adapter.forceShowIcon = setAdapterForceShowIcon;
    }

    @Override
    public final boolean isShowing() {
        // The dismissed flag is checked first, so a dismissed popup reads as not showing even if
        // the window says otherwise.
        return !dismissed && popup.popupWindow.isShowing();
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        return null;
    }
}
