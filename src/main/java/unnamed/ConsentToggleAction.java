/*
 * Stores a Boolean choice in a prefixed preference section. Kind 0 writes "udc" under
 * "_Crashlytics" and passes the inverse to Diagnostics2.setCollectionEnabled; any other kind
 * writes "udrc" under "_RemoteConfig" and makes no further call.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function2;

public final class ConsentToggleAction implements Function2 {
    public final int kind;

    public ConsentToggleAction(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke(Object context, Object value) {
        Context ctx = (Context)context;
        Boolean flag = (Boolean)value;
        switch(this.kind) {
            case 0: {
                boolean disable = AppHelper.isTrue(flag);
                PrefixedStore prefix = PrefixedStore.of("_Crashlytics");
                TaggedHolder editor = new TaggedHolder(prefix);
                editor.putBoolean("udc", disable);
                editor.flush(true);
                // Example: a value of true stores true under "udc" and calls setCollectionEnabled
                // with false. Both branches return null.
                Diagnostics2.setCollectionEnabled(ctx, !disable);
                return null;
            }
            default: {
                boolean disable = AppHelper.isTrue(flag);
                PrefixedStore prefix = PrefixedStore.of("_RemoteConfig");
                TaggedHolder editor = new TaggedHolder(prefix);
                editor.putBoolean("udrc", disable);
                editor.flush(true);
                return null;
            }
        }
    }
}
