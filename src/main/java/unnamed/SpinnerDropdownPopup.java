/*
 * Drop-down popup for an AppCompatSpinner. It sizes its content width from the spinner's drop-down
 * width setting and computes a horizontal offset from the background padding and the layout
 * direction. show measures first, then builds the list, applies text direction and alignment, and
 * selects and checks the spinner's current item once the popup is showing. On the first show it
 * registers a global layout listener on the spinner and hands that listener to the dismiss
 * listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public final class SpinnerDropdownPopup extends PopupListWindow implements PopupDelegate {

    public CharSequence promptText;
    public PopupAdapter adapter;
    public int horizontalOffset;
    public final androidx.appcompat.widget.AppCompatSpinner anchorView;
    public final Rect tempRect = new Rect();

    public SpinnerDropdownPopup(androidx.appcompat.widget.AppCompatSpinner spinner, Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i, 0);
        this.anchorView = spinner;
        this.anchor = spinner;
        this.modal = true;
        popup.setFocusable(true);
        this.itemListener = new ItemClickDispatcher(this, (byte) 0);
    }

    @Override // unnamed.PopupListWindow
    public final void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        this.adapter = (PopupAdapter) listAdapter;
    }

    public final void measureContentWidth() {
        int i;
        PopupWindow popupWindow = this.popup;
        Drawable drawable = popupWindow.getBackground();
        androidx.appcompat.widget.AppCompatSpinner spinner = this.anchorView;
        Rect rect = spinner.mTempRect;
        // With a background, i is the padding on the leading side: the right padding when the
        // layout direction is 1, otherwise the negated left padding. Without a background, the
        // rect is zeroed so the width cap below subtracts nothing.
        if (drawable != null) {
            drawable.getPadding(rect);
            boolean mirror = LayoutUtils.ENABLED;
            i = spinner.getLayoutDirection() == 1 ? rect.right : -rect.left;
        } else {
            rect.right = 0;
            rect.left = 0;
            i = 0;
        }
        int paddingLeft = spinner.getPaddingLeft();
        int paddingRight = spinner.getPaddingRight();
        int width = spinner.getWidth();
        int windowContentWidth = spinner.mDropDownWidth;
        // For -2, the measured content width is capped at screen width minus background padding
        // and never drops below the spinner's inner width. For example, screen 1080 with padding
        // 10 and 10, measured 1200, and a 300-wide spinner with padding 16 each side gives
        // max(1060, 268) = 1060. For -1, the inner width is used; any other value is used as is.
        if (windowContentWidth == -2) {
            int windowContentWidth2 = spinner.compatMeasureContentWidth(this.adapter, popupWindow.getBackground());
            Context context = spinner.getContext();
            int associatedContextCount = context.getResources().getDisplayMetrics().widthPixels - rect.left - rect.right;
            if (windowContentWidth2 > associatedContextCount) {
                windowContentWidth2 = associatedContextCount;
            }
            setContentWidth(Math.max(windowContentWidth2, (width - paddingLeft) - paddingRight));
        } else if (windowContentWidth == -1) {
            setContentWidth((width - paddingLeft) - paddingRight);
        } else {
            setContentWidth(windowContentWidth);
        }
        boolean mirror = LayoutUtils.ENABLED;
        // In direction 1 the x offset counts back from the right inner edge by paddingOffset and
        // horizontalOffset; otherwise it starts at the left padding plus horizontalOffset. Both
        // add i.
        this.dropDownX = spinner.getLayoutDirection() == 1 ? ((width - paddingRight) - this.paddingOffset) - this.horizontalOffset + i : paddingLeft + this.horizontalOffset + i;
    }

    @Override // unnamed.PopupDelegate
    public final void setPromptText(CharSequence charSequence) {
        this.promptText = charSequence;
    }

    @Override // unnamed.PopupDelegate
    public final CharSequence getPromptText() {
        return this.promptText;
    }

    @Override // unnamed.PopupDelegate
    public final void setHorizontalOffset(int i) {
        this.horizontalOffset = i;
    }

    @Override // unnamed.PopupDelegate
    public final void show(int i, int i2) {
        PopupWindow popupWindow = this.popup;
        // isShowing is captured before measuring and building, so the listeners below are added
        // only when the popup was hidden at the call.
        boolean isShowing = popupWindow.isShowing();
        measureContentWidth();
        popupWindow.setInputMethodMode(2);
        show();
        PopupListView listView = this.dropDownList;
        listView.setChoiceMode(1);
        listView.setTextDirection(i);
        listView.setTextAlignment(i2);
        androidx.appcompat.widget.AppCompatSpinner spinner = this.anchorView;
        int selectedPosition = spinner.getSelectedItemPosition();
        PopupListView currentList = this.dropDownList;
        // The second isShowing check runs after buildDropDown, so selection and checking are
        // applied only to a popup that is now visible.
        if (popupWindow.isShowing() && currentList != null) {
            currentList.setListSelectionHidden(false);
            currentList.setSelection(selectedPosition);
            if (currentList.getChoiceMode() != 0) {
                currentList.setItemChecked(selectedPosition, true);
            }
        }
        if (!isShowing) {
            ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
            if (viewTreeObserver != null) {
                LayoutListener layoutListener = new LayoutListener(this, (byte) 1);
                viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
                popupWindow.setOnDismissListener(new DismissListener(this, layoutListener));
            }
        }
    }
}
