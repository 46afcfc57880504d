/*
 * Base ContentObserver whose one-argument onChange always forwards to the Uri form with a null
 * Uri, so subclasses implement only that variant.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public abstract class SafeContentObserver extends ContentObserver {
    public final int mode;
    
    /**
     * Posts on a main-thread handler and records mode 1; the Handler constructor takes the
     * caller's handler and mode 0.
     */
    public SafeContentObserver() {
        super(new Handler(Looper.getMainLooper()));
        this.mode = 1;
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
