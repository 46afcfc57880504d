/*
 * Handles a loaded typeface: on P and above it sets the requested weight, then stores the face on
 * the TextAppearanceHelper and applies it to the TextView. Because the view is held weakly, it can
 * be collected while the font loads.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

// Callback that applies a retrieved typeface to the TextView, if that view is still alive.
public final class WeakFontCallback extends ResourcesFontCallback
{

    public final WeakReference<TextView> viewRef;
    public final int weight, style;
    public final TextAppearanceHelper owner;

    public WeakFontCallback(TextAppearanceHelper animator, int fontWeight, int fontStyle, WeakReference<TextView> targetView)
    {
        this.owner = animator;
        this.weight = fontWeight;
        this.style = fontStyle;
        this.viewRef = targetView;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface)
    {
        // A weight of -1 means no weight was requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && weight != -1)
        {
            // Example: weight 700 with the ITALIC bit set in style calls
            // TypefaceWeights.create(typeface, 700, true).
            boolean italic = (style & Typeface.ITALIC) != 0;
            typeface = TypefaceWeights.create(typeface, weight, italic);
        }

        final TextAppearanceHelper owner = this.owner;
        // If the helper is no longer waiting for a font, the result is dropped and the helper is
        // left unchanged.
        if (!owner.fontPending) { return; }

        // The typeface is kept on the helper even when the view has already been collected.
        owner.typeface = typeface;
        final TextView view = viewRef.get();
        if (null == view) { return; }
        final boolean attached = view.isAttachedToWindow();
        final int shift = owner.fontStyle;

        // An attached view gets the change posted to its queue through TypefaceApplier. A detached
        // view is updated at once on the calling thread.
        if (attached) {
            view.post(new TypefaceApplier(view, typeface, shift));
            return;
        }
        TextAppearanceHelper.applyTypeface(view, typeface, shift);
    }
}
