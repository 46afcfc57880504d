/*
 * Runs one of three actions when a dialog button is clicked, picked by the type byte fixed at
 * construction; the button index passed to onClick is never read.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final byte type;
    public final dramerex.ok0 owner;

    public ActionClickListener(dramerex.ok0 adCanvasView, byte type) {
        this.type = type;
        this.owner = adCanvasView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        String str = null;
        // Type 0 and every value other than 1 or 2 end the same way, in owner.k.set(false).
        switch (this.type) {
            case 0:
                this.owner.k.set(false);
                return;
            case 1:
                dramerex.o21 opener = this.owner.g;
                Intent intent = new Intent("android.intent.action.VIEW", dramerex.ok0.q);
                Bundle bundle = new Bundle();
                // A session extra, present even with a null binder, marks the VIEW intent as a
                // Custom Tabs request; the application id extra comes from owner.p, which may be
                // null.
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                String str2 = this.owner.p;
                if (str2 != null) {
                    str = str2;
                }
                bundle.putString("com.android.browser.application_id", str);
                intent.putExtras(bundle);
                opener.a(intent);
                return;
            case 2:
                ScopeHandle scope = this.owner.b;
                // Type 2 launches the ws3 block around an ak0 built from this owner and byte 1 in
                // the owner's b scope, with an empty context.
                dramerex.ws3 block = new dramerex.ws3(new dramerex.ak0(this.owner, null, (byte) 1), null);
                CoroutineTypeResolversKt.launch(scope, EmptyContext.INSTANCE, 0, block, 2);
                return;
            default:
                this.owner.k.set(false);
                return;
        }
    }
}
