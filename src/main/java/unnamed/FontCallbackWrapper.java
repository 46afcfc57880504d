/*
 * Wraps a font-load callback. A loaded typeface is first applied to the given paint through the
 * text style, then passed on to the wrapped callback together with its fromMemory flag. Failures
 * are passed on unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontCallbackWrapper extends BillingResultFactory {
    public final TextStyleSpec loader;
    public final Context context;
    public final TextPaint paint;
    public final BillingResultFactory callback;

    public FontCallbackWrapper(TextStyleSpec appearance, Context ctx, TextPaint paintObj, BillingResultFactory cb) {
        this.loader = appearance;
        this.context = ctx;
        this.paint = paintObj;
        this.callback = cb;
    }

    @Override
    public final void onFailed(int statusCode) {
        this.callback.onFailed(statusCode);
    }

    @Override
    public final void onLoaded(Typeface typeface, boolean fromMemory) {
        TextStyleSpec fontLoader = this.loader;
        Context context = this.context;
        TextPaint paint = this.paint;
        // Because the typeface is applied before forwarding, the wrapped callback already sees the
        // updated paint.
        fontLoader.applyTypeface(context, paint, typeface);
        this.callback.onLoaded(typeface, fromMemory);
    }
}
