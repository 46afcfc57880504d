/*
 * Static helpers that walk up a view's parent chain through ViewParentHelper, using tags on each
 * view to pick a bounding ancestor, plus a notification snapshot writer and a code-to-PorterDuff
 * mapping. findTaggedRoot takes its depth limit from findTaggedAncestorIndex and stops early at
 * any view for which getTaggedHolder finds a holder. The walks end where the parent is no longer a
 * View.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.os.Parcel;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lorsaza.gphone.uninstaller.bg.noty.NotyListenerSrvc;
import com.lorsaza.gphone.uninstaller.util.SimpleStatusBarNotification;

import java.lang.ref.WeakReference;

public abstract class ViewTagUtils implements ViewTagContract {

    public static final ProtoConfig DEFAULT_MASK = new ProtoConfig((byte) 2);

    /**
     * Walks up from view and returns the first view holding a TaggedHolder. At the depth limit it
     * returns that view if its parent is a ViewGroup, else the view below it; if the chain ends
     * first, it returns the child of the topmost view.
     */
    public static final View findTaggedRoot(View view) {
        View root = view;
        if (!root.isAttachedToWindow()) {
            return root;
        }
        int maxParent0 = findTaggedAncestorIndex(view, R.id.center);
        int maxParent1 = findTaggedAncestorIndex(view, R.id.bottom);
        // The limit is the nearer of the deepest matching center and bottom tags; with neither tag
        // found it is Integer.MAX_VALUE and is never reached. For example, center found up to
        // depth 3 and bottom up to depth 5 give 3.
        int maxDepth = Math.min(maxParent0, maxParent1);
        View previous = view;
        int depth = 0;
        View beforePrevious = previous;
        View par = view;
        while (null != par) {
            if (depth == maxDepth) {
                if (!(par.getParent() instanceof ViewGroup)) {
                    return previous;
                }
                return par;
            }
            final TaggedHolder holder = getTaggedHolder(par);
            if (null != holder) {
                return par;
            }
            depth++;
            final ViewParent parent = ViewParentHelper.findViewParent(par);
            final View next;
            if (parent instanceof View) {
                next = (View) parent;
            } else {
                next = null;
            }
            beforePrevious = previous;
            previous = par;
            par = next;
        }
        // Chain v0, v1, v2, with v2's parent not a View and no holder or limit met, returns v1; a
        // lone v0 returns v0.
        return beforePrevious;
    }

    /**
     * Returns the depth of the farthest view whose tag under key equals the first non-null tag
     * seen, skipping untagged views and stopping at the first different tag. Tags "a", none, "a",
     * "b" give 2, and no tagged view gives Integer.MAX_VALUE.
     */
    public static final int findTaggedAncestorIndex(View view, int key) {
        int idx = Integer.MAX_VALUE;
        int depth = 0;
        Object prev = null;
        View p = view;
        while (null != p) {
            final Object tag = p.getTag(key);
            if (null != tag) {
                if (null == prev) {
                    prev = tag;
                } else if (!tag.equals(prev)) {
                    break;
                }
                idx = depth;
            }
            depth++;
            final ViewParent parent = ViewParentHelper.findViewParent(p);
            if (parent instanceof View) {
                p = (View) parent;
            } else {
                p = null;
            }
        }
        return idx;
    }

    public static final TaggedHolder getTaggedHolder(View view) {
        // Only a WeakReference tag counts; another type, no tag or a cleared reference yields
        // null.
        Object holderTag = view.getTag(R.id.action_bar_subtitle);
        WeakReference holderWeak = null;
        if (holderTag instanceof WeakReference) {
            holderWeak = (WeakReference) holderTag;
        }
        if (null != holderWeak) {
            return (TaggedHolder) holderWeak.get();
        } else {
            return null;
        }
    }

    public static void saveNotifications(NotyListenerSrvc noty, SimpleStatusBarNotification[] snapshot) {
        final JsonPrefsStore store = JsonPrefsRegistry.get(noty, "last_active_notys");
        final SettingsEditor editor = new SettingsEditor(store);
        // The old snapshot is cleared first; the count goes under "n" and entry i under "i<i>",
        // the keys NotyListenerSrvc.onListenerConnected reads back.
        synchronized (editor.context) {
            editor.mDirtyAll = true;
        }
        // A null or empty snapshot leaves the store cleared, with no count written.
        if (null != snapshot && snapshot.length != 0) {
            final int length = snapshot.length;
            editor.putIntValue(length, "n");
            int i = 0;
            for (SimpleStatusBarNotification osbn : snapshot) {
                String idxStr = "i" + i;
                try {
                    final Parcel p = Parcel.obtain();
                    osbn.writeToParcel(p, 0);
                    p.setDataPosition(0);
                    final byte[] raw = p.marshall();
                    // NO_WRAP keeps the encoded parcel on a single line.
                    final String encoded = Base64.encodeToString(raw, Base64.NO_WRAP);
                    p.recycle();
                    editor.putRawValue(encoded, idxStr);
                } catch (Exception error) {
                    // A failed entry is logged and skipped, yet i still advances, so "n" counts it
                    // while its key stays absent.
                    DebugLog.logError(ObjectUtils.createDefault(), "save saved notification err", error, false);
                }
                i++;
            }
        }
        editor.commitAll();
    }

    public static PorterDuff.Mode modeFromCode(int mode, PorterDuff.Mode defaultMode) {
        PorterDuff.Mode ret = defaultMode;
        switch (mode) {
            case 3:
                ret = PorterDuff.Mode.SRC_OVER;
                break;
            case 5:
                ret = PorterDuff.Mode.SRC_IN;
                break;
            case 9:
                ret = PorterDuff.Mode.SRC_ATOP;
                break;
            case 14:
                ret = PorterDuff.Mode.MULTIPLY;
                break;
            case 15:
                ret = PorterDuff.Mode.SCREEN;
                break;
            case 16:
                ret = PorterDuff.Mode.ADD;
                break;
        }
        // Codes other than 3, 5, 9, 14, 15 and 16 return defaultMode unchanged: 9 gives SRC_ATOP,
        // while 0 gives defaultMode.
        return ret;
    }
}
