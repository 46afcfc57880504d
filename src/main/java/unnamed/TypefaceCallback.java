/*
 * Font request callback that, unless notified is set, clears the pending flag on the owner's font
 * target when the reported typeface matches. On failure the check uses the typeface given at
 * construction, and on success it uses the typeface that was retrieved.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallback extends BillingResultFactory {
    public boolean notified;
    public final Typeface typeface;
    public final DelegatingHolder2 owner;

    public TypefaceCallback(DelegatingHolder2 owner, Typeface typeface) {
        this.typeface = typeface;
        this.owner = (owner);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!this.notified) {
            FontTarget target = (FontTarget)this.owner.delegate;
            if (target.matches(this.typeface)) {
                target.setPending(false);
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean changed) {
        if (!this.notified) {
            FontTarget target = (FontTarget)this.owner.delegate;
            if (target.matches(typeface)) {
                target.setPending(false);
            }
        }
    }
}
