/*
 * Posts one stored int to a target chosen by kind: a StatusListener, a MaterialButton's icon size,
 * a ResourcesCompat.FontCallback, a SideSheetBehavior, or, for kind 4 and above, an o93.
 */
package unnamed;

import dramerex.o93;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class DeferredCallback2 implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Arguments arrive as target, value, kind, so callers must pass the kind last.
     */
    public DeferredCallback2(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                ((StatusListener) target).onStatus(value);
                return;
            case 1:
                int[] iArr = MaterialButton.鷾;
                ((MaterialButton) target).setIconSize(value);
                return;
            case 2:
                ((ResourcesCompat.FontCallback) target).孌(value);
                return;
            case 3:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                // If the 鼘 reference is null or already cleared, the run does nothing; otherwise 纈
                // gets the value, the view and false.
                Reference reference = sideSheetBehavior.鼘;
                View view = null;
                if (reference != null) {
                    view = (View) reference.get();
                }
                if (view != null) {
                    sideSheetBehavior.纈(value, view, false);
                    return;
                }
                return;
            default:
                ((o93) target).a(value);
                return;
        }
    }
}
