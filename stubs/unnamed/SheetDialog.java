/*
 * Stand-in for the private state of material's BottomSheetDialog that its copied insets listener
 * (Dispatcher kind 8) reads and writes: the sheet container, its behavior and the current
 * EdgeToEdgeCallback (SheetInsetsCallback).
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetDialog extends BottomSheetDialog {
    public SheetInsetsCallback insetsCallback;
    public FrameLayout bottomSheet;
    public BottomSheetBehavior behavior;

    public SheetDialog(Context context) {
        super(context);
        this.behavior = getBehavior();
    }
}
