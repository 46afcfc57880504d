package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.al.TimelineView;

/**
 * Holder that keeps a row's root view, its label and its TimelineView together as final
 * references.
 */
public final class TimelineViewHolder {
    public final TextView label;
    public final View rootView;
    public final TimelineView timeline;

    public TimelineViewHolder(View rootView, TextView label, TimelineView timeline) {
        this.rootView = rootView;
        this.label = label;
        this.timeline = timeline;
    }
}
