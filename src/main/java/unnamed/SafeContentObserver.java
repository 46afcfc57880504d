/*
 * Base ContentObserver whose one-argument onChange always forwards to the Uri form with a null
 * Uri, so subclasses implement only that variant.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import kotlin.Lazy;

public abstract class SafeContentObserver extends ContentObserver {
    public final int mode;
    
    /**
     * Posts on the handler held by BooleanConstant.DEFAULT_FALSE and records mode 1; the Handler
     * constructor takes the caller's handler and mode 0.
     */
    public SafeContentObserver() {
        super((UiHandler) BooleanConstant.DEFAULT_FALSE.handler);
        this.mode = 1;
        Lazy lazy = MessageFlagHolder.lazyValue;
    }
    
    public SafeContentObserver(Handler handler) {
        super(handler);
        this.mode = 0;
    }
    
    @Override
    public abstract void onChange(boolean selfChange, Uri uri);
    
    @Override
    public final void onChange(boolean selfChange) {
        switch(mode) {
            case 0:
            this.onChange(selfChange, null);
            break;
            default:
            this.onChange(selfChange, null);
        }
    }
}
