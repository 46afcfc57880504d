/*
 * Comparator whose behaviour is fixed at construction by kind. Kind 4 orders MaterialButtons of a
 * toggle group by checked state, then pressed state, then child index. Every other kind forwards
 * the pair to the delegate and returns its Number result as an int, so one class serves several
 * sort sites.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import com.lorsaza.gphone.uninstaller.comm.MiniCategoryUsageChartView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

/**
 * Comparator over a comparison function (the delegate: a Function2 returning a Number), one kind
 * per sort site. The delegate must be such a function, or compare throws ClassCastException.
 */
public final class KindComparator implements Comparator {
    public final int kind;
    public final Object delegate;

    public KindComparator(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object p1, Object p2) {
        switch (kind) {
            case 0:
                // Kinds 0 to 3, 5 and any unknown kind behave alike: intValue truncates the
                // result, so a Double of 2.7 compares as 2 and a Long beyond int range wraps.
                return ((Number) ((Function2) delegate).invoke(p1, p2)).intValue();
            case 1:
                return ((Number) ((Function2) delegate).invoke(p1, p2)).intValue();
            case 2:
                return ((Number) ((Function2) delegate).invoke(p1, p2)).intValue();
            case 3: {
                Function2 callback = (Function2) delegate;
                return ((Number) callback.invoke(p1, p2)).intValue();
            }
            case 4: {
                // Kind 4 needs the delegate to be a MaterialButtonToggleGroup and both arguments
                // to be MaterialButtons, otherwise these casts throw ClassCastException.
                MaterialButtonToggleGroup f_group = (MaterialButtonToggleGroup) delegate;
                MaterialButton lButton = (MaterialButton) p1;
                MaterialButton rButton = (MaterialButton) p2;
                int order = 0;
                Object groupField = MaterialButtonGroup.OVERFLOW_BUTTON_TAG;
                // Boolean ordering puts false before true, so unchecked buttons sort ahead of
                // checked ones: unchecked against checked gives -1.
                order = Boolean.valueOf(lButton.isChecked()).compareTo(rButton.isChecked());
                if (order == 0) {
                    // A tie on checked state falls back to pressed state, again with not pressed
                    // first.
                    order = Boolean.valueOf(lButton.isPressed()).compareTo(rButton.isPressed());
                    if (order == 0) {
                        // The last tie-breaker is position among the group's children, which keeps
                        // layout order; a button that is not a child has index -1 and sorts first.
                        order = Integer.compare(f_group.indexOfChild(lButton), f_group.indexOfChild(rButton));
                    }
                }
                return order;
            }
            case 5: {
                Function2 callback = (Function2) delegate;
                return ((Number) callback.invoke(p1, p2)).intValue();
            }
            // Any other kind is a (a, b) -> Number comparison function as well.
            default: {
                Function2 callback = (Function2) delegate;
                return ((Number) callback.invoke(p1, p2)).intValue();
            }
        }
    }
}
