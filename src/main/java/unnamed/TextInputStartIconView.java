/*
 * Builds the start area of a TextInputLayout: a horizontal row holding a checkable icon button
 * followed by a prefix text view. The constructor reads the styled attributes in a fixed order,
 * sets up both children, then adds them. Icon and prefix visibility decide whether the row itself
 * is shown, and every visibility change ends with a call to the layout's 轝(). The prefix padding
 * is recomputed after each measure and after each change to icon visibility, because it depends on
 * the EditText's padding and on whether the icon is showing.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputStartIconView extends LinearLayout {
   public final TextInputLayout inputLayout;
   public final AppCompatTextView prefixView;
   public final CheckableImageButton startIconView;
   public ColorStateList iconTint;
   public boolean hidden;
   public ImageView.ScaleType scaleType;
   public android.view.View.OnLongClickListener longClickListener;
   public int iconSize;
   public CharSequence prefixText;
   public PorterDuff.Mode iconTintMode;

   public TextInputStartIconView(TextInputLayout layout, PrefsEditor attributes) {
      super(layout.getContext());
      this.inputLayout = layout;
      // The row starts GONE; updateVisibility near the end of the constructor shows it only if the
      // icon or the prefix is visible.
      this.setVisibility(8);
      this.setOrientation(0);
      this.setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
      // Inflated without attaching, so it can be added at the end before the prefix; that order
      // puts the icon first in the row.
      this.startIconView = (CheckableImageButton)LayoutInflater.from(this.getContext()).inflate(2131493296, this, false);
      this.prefixView = new AppCompatTextView(this.getContext());
      if (CategoryQuery.isFontScaleLarge(this.getContext())) {
         MarginLayoutParams iconParams = (MarginLayoutParams)this.startIconView.getLayoutParams();
         iconParams.setMarginEnd(0);
      }

      OnLongClickListener listener = this.longClickListener;
      this.startIconView.setOnClickListener((OnClickListener)null);
      UiCompat.applyClickableState(this.startIconView, listener);
      this.longClickListener = null;

      this.startIconView.setOnLongClickListener((android.view.View.OnLongClickListener)null);
      UiCompat.applyClickableState(this.startIconView, (android.view.View.OnLongClickListener)null);
      TypedArray a = (TypedArray)attributes.typedArray;
      // Tint and tint mode are read before the drawable, because setStartIconDrawable applies
      // iconTint and iconTintMode at the moment the drawable is set.
      if (a.hasValue(70)) {
         this.iconTint = CategoryQuery.getColorStateList(this.getContext(), attributes, 70);
      }

      if (a.hasValue(71)) {
         this.iconTintMode = ViewTagUtils.modeFromCode(a.getInt(71, -1), (PorterDuff.Mode)null);
      }

      if (a.hasValue(67)) {
         this.setStartIconDrawable(attributes.getDrawable(67));
         // The content description and the checkable flag are only read when a drawable is given;
         // checkable defaults to true.
         if (a.hasValue(66)) {
            this.setStartIconContentDescription(a.getText(66));
         }

         this.startIconView.setCheckable(a.getBoolean(65, true));
      }

      // Falls back to a dimension resource when the attribute is absent; a negative size stops
      // construction with an exception.
      int startIconSize = a.getDimensionPixelSize(68, this.getResources().getDimensionPixelSize(2131166289));
      if (startIconSize < 0) {
         Logger3.fail("startIconSize cannot be less than 0");
         throw null;
      }
      // iconSize starts at 0, so any positive size is applied as the minimum width and height, and
      // a size of 0 leaves them untouched.
      if (startIconSize != this.iconSize) {
         this.iconSize = startIconSize;
         this.startIconView.setMinimumWidth(startIconSize);
         this.startIconView.setMinimumHeight(startIconSize);
      }
      if (a.hasValue(69)) {
         this.startIconView.setScaleType(this.scaleType = UiCompat.toScaleType(a.getInt(69, -1)));
      }

      this.prefixView.setVisibility(8);
      this.prefixView.setId(2131297940);
      this.prefixView.setLayoutParams(new LayoutParams(-2, -2));
      this.prefixView.setAccessibilityLiveRegion(1);
      int appearance = a.getResourceId(61, 0);
      this.prefixView.setTextAppearance(appearance);
      if (a.hasValue(62)) {
         this.prefixView.setTextColor(attributes.getColorStateList(62));
      }

      CharSequence prefixText = a.getText(60);
      // An empty prefix is stored as null, which makes updateVisibility hide the prefix view.
      if (TextUtils.isEmpty(prefixText)) {
         prefixText = null;
      }

      this.prefixText = prefixText;
      this.prefixView.setText(prefixText);
      this.updateVisibility();
      this.addView(this.startIconView);
      this.addView(this.prefixView);
      this.startIconView.setOnFocusableChangedListener(new ClientHolder(this, (byte) 8));
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      this.updatePrefixPadding();
   }

   /**
    * A non-null drawable is tinted and shown. Null hides the icon and also clears its click and
    * long-click listeners and its content description.
    */
   public final void setStartIconDrawable(Drawable drawable) {
      CheckableImageButton button = this.startIconView;
      button.setImageDrawable(drawable);
      if (drawable != null) {
         ColorStateList tint = this.iconTint;
         PorterDuff.Mode tintMode = this.iconTintMode;
         UiCompat.applyIconTint(this.inputLayout, button, tint, tintMode);
         this.setStartIconVisible(true);
         UiCompat.applyStatefulIconTint(this.inputLayout, button, this.iconTint);
      } else {
         this.setStartIconVisible(false);
         android.view.View.OnLongClickListener listener = this.longClickListener;
         button.setOnClickListener((android.view.View.OnClickListener)null);
         UiCompat.applyClickableState(button, listener);
         this.longClickListener = null;
         button.setOnLongClickListener((android.view.View.OnLongClickListener)null);
         UiCompat.applyClickableState(button, (android.view.View.OnLongClickListener)null);
         this.setStartIconContentDescription((CharSequence)null);
      }
   }

   public final void setStartIconContentDescription(CharSequence description) {
      CheckableImageButton button = this.startIconView;
      // Compares references, so passing the same CharSequence object does nothing, while equal
      // text in a different object is applied again along with the tooltip.
      if (button.getContentDescription() != description) {
         button.setContentDescription(description);
         UiCompat.applyIconTooltip(button, this.longClickListener, description);
      }
   }

   public final void setStartIconVisible(boolean visible) {
      View iconView = this.startIconView;
      // Only acts when visibility really changes. A focused icon that is about to be hidden first
      // hands focus to the EditText, so focus does not stay on a gone view.
      boolean isVisible = iconView.getVisibility() == 0;

      if (isVisible != visible) {
         if (!visible && iconView.hasFocus()) {
            EditText editText = this.inputLayout.getEditText();
            if (editText != null) {
               editText.requestFocus();
            }
         }

         iconView.setVisibility(visible ? 0 : 8);
         this.updatePrefixPadding();
         this.updateVisibility();
      }

   }

   /**
    * The prefix shows only when text is non-null and hidden is false. The row is VISIBLE (0) if
    * either the icon or the prefix is visible, otherwise GONE (8).
    */
   public final void updateVisibility() {
      CharSequence text = this.prefixText;
      int prefixVisibility;
      if (text != null && !this.hidden) {
         prefixVisibility = 0;
      } else {
         prefixVisibility = 8;
      }

      this.setVisibility(this.startIconView.getVisibility() == 0 || prefixVisibility == 0 ? 0 : 8);
      this.prefixView.setVisibility(prefixVisibility);
      this.inputLayout.轝();
   }

   /**
    * Width the start area takes up. Example: icon measured at 48 with end margin 16, row padding 4
    * and prefix padding 0 gives 68; with the icon hidden the result is just 4.
    */
   public final int getOffsetWidth() {
      View startView = this.startIconView;
      int iconWidth;
      if (startView.getVisibility() == 0) {
         int measuredWidth = startView.getMeasuredWidth();
         iconWidth = measuredWidth + ((MarginLayoutParams)startView.getLayoutParams()).getMarginEnd();
      } else {
         iconWidth = 0;
      }

      int paddingStart = this.getPaddingStart();
      return this.prefixView.getPaddingStart() + paddingStart + iconWidth;
   }

   /**
    * Does nothing until the layout has an EditText. Start padding is 0 next to a visible icon,
    * otherwise the EditText's own start padding, so the prefix lines up with the text; top and
    * bottom copy its compound padding.
    */
   public final void updatePrefixPadding() {
      EditText editText = this.inputLayout.鱘;
      if (editText == null) {
         return;
      }

      int start = this.startIconView.getVisibility() == 0 ? 0 : editText.getPaddingStart();
      int top = editText.getCompoundPaddingTop();
      int end = this.getContext().getResources().getDimensionPixelSize(2131166156);
      int bottom = editText.getCompoundPaddingBottom();
      this.prefixView.setPaddingRelative(start, top, end, bottom);
   }

}
