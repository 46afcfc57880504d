package unnamed;

import android.content.DialogInterface;

public final class ViewHostHolder implements DialogInterface.OnCancelListener {
    public final CancelListener host;

    public ViewHostHolder(CancelListener listener) {
        this.host = listener;
    }

    /** Forwards the date picker's cancel to the wrapped listener. */
    @Override
    public void onCancel(DialogInterface dialog) {
        host.onCancel(dialog);
    }
}
