/*
 * Passes each observed value on to TimeRangeViewModel2.onClick, and kind decides which type the
 * value is cast to first.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class ViewModelObserver implements Observer {
    public final int kind;
    public final TimeRangeViewModel2 owner;

    public ViewModelObserver(TimeRangeViewModel2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        TimeRangeViewModel2 viewModel = this.owner;
        switch (this.kind) {
            case 0:
                // Because of the unboxing, a null value throws NullPointerException here and a
                // non-Boolean value throws ClassCastException, both before onClick runs.
                boolean changed = ((Boolean) obj).booleanValue();
                SocketPlatform c = TimeRangeViewModel2.reflectionFactory;
                viewModel.onClick();
                return;
            default:
                atk result = (atk) obj;
                SocketPlatform c2 = TimeRangeViewModel2.reflectionFactory;
                viewModel.onClick();
                return;
        }
    }
}
