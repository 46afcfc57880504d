/*
 * Image view whose requestLayout is swallowed while one of its three image setters is running, so
 * changing the image triggers no relayout. Every other layout request passes through to the
 * superclass.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView but not calling requestLayout on setImage
 */
public final class blFixedSizeImageView extends AppCompatImageView {
    public boolean settingImage;

    public blFixedSizeImageView(Context context) {
        this(context, null);
    }

    public blFixedSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void requestLayout() {
        if (!settingImage) {
            super.requestLayout();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The flag is raised before the superclass call so that the requestLayout made inside it
        // is dropped. It is lowered afterwards so later requests reach the superclass.
        settingImage = true;
        super.setImageDrawable(drawable);
        settingImage = false;
    }

    @Override
    public void setImageResource(int resId) {
        settingImage = true;
        super.setImageResource(resId);
        settingImage = false;
    }

    @Override
    public void setImageURI(Uri uri) {
        settingImage = true;
        super.setImageURI(uri);
        settingImage = false;
    }
}
