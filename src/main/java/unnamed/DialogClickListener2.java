/*
 * One dialog click listener for two callers. The constructor that is used sets kind, and onClick
 * forwards the three strings, both stored arguments, the callback, the dialog and the clicked
 * button to ej1.a for kind 0 and to zk1.a otherwise.
 */
package unnamed;

import dramerex.cl1;
import dramerex.ej1;
import dramerex.fj1;
import dramerex.ft0;
import dramerex.zk1;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * firstArg and secondArg hold different types per kind: Long values for kind 0, a cl1 and an
     * Activity for kind 1. onClick casts them back to match.
     */
    public final Object firstArg;
    public final String title;
    public final String message;
    public final String tag;
    public final Object secondArg;
    public final Object callback;

    public DialogClickListener2(cl1 cl, String title, String message, String tag, Activity activity, ft0 request) {
        this.kind = 1;
        this.firstArg = cl;
        this.title = title;
        this.message = message;
        this.tag = tag;
        this.secondArg = activity;
        this.callback = request;
    }

    public DialogClickListener2(String title, String message, String tag, Long firstValue, Long secondValue, fj1 fj) {
        this.kind = 0;
        this.title = title;
        this.message = message;
        this.tag = tag;
        this.firstArg = firstValue;
        this.secondArg = secondValue;
        this.callback = fj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(this.kind == 0) {
            ej1.a(this.title, this.message, this.tag, ((Long)this.firstArg), ((Long)this.secondArg), ((fj1)this.callback), dialog, which);
            return;
        }

        zk1.a(((cl1)this.firstArg), this.title, this.message, this.tag, ((Activity)this.secondArg), ((ft0)this.callback), dialog, which);
    }
}
