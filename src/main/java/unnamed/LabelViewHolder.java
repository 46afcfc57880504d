/*
 * TypedHolder2 subclass that passes its type and flag to the superclass and holds three TextView
 * slots for callers to fill.
 */
package unnamed;

import android.widget.TextView;

public final class LabelViewHolder extends TypedHolder2 {
    public TextView autoEmailView;
    public TextView autoEmailNoticeView;
    public TextView prefsView;

    public LabelViewHolder(byte type, boolean flag) {
        super(type, flag);
    }

}
