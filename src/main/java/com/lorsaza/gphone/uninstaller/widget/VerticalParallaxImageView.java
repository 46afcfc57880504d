/*
 * An image view that, from either constructor, hands itself to a new ParallaxScrollSync, which
 * is not kept in any field.
 */
package com.lorsaza.gphone.uninstaller.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ParallaxScrollSync;

public final class VerticalParallaxImageView extends AppCompatImageView {
    public VerticalParallaxImageView(Context context) {
        super(context);

        new ParallaxScrollSync(this, this);
    }

    public VerticalParallaxImageView(Context context, AttributeSet set) {
        super(context, set);

        new ParallaxScrollSync(this, this);
    }
}
