/*
 * Static view helpers: child lookup by id (a View or ViewGroup gives the view at once, an
 * activity/fragment/holder gives a bind-view delegate), rectangles of views relative to an
 * ancestor or the screen, larger touch targets for small check boxes, and the top activity.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import java.util.List;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

public final class ViewFinder2 {
    /** Extra touch margin of small check boxes, in dp. */
    public static final int TOUCH_MARGIN_DP = 16;

    private ViewFinder2() {
    }

    /**
     * Hands each running process of this app (same uid) to the filter until it returns true.
     */
    public static void find(Context context, ProcessFilter filter) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        int uid = android.os.Process.myUid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.uid == uid && filter.isForeground(info)) {
                return;
            }
        }
    }

    // ---- lookups on a view ----

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChild(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findOptionalView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public static <T extends View> T requireView(View parent, int id) {
        return ViewProperty.require(parent, id);
    }

    public static <T extends View> T requireChild(View parent, int id) {
        return ViewProperty.require(parent, id);
    }

    public static <T extends View> T findRequiredView(View parent, int id) {
        return ViewProperty.require(parent, id);
    }

    // ---- bind-view delegates on an activity, fragment, dialog or holder ----

    public static ViewProperty findView(Object owner, int id) {
        return new ViewProperty(id);
    }

    public static ViewProperty find(Object owner, int id) {
        return new ViewProperty(id);
    }

    public static ViewProperty bindView(Object owner, int id) {
        return new ViewProperty(id);
    }

    public static ViewProperty bind(Object owner, int id) {
        return new ViewProperty(id);
    }

    // ---- rectangles ----

    /** The child's drawing rect in the coordinates of its ancestor. */
    public static void getRelativeBounds(View ancestor, View child, Rect out) {
        child.getDrawingRect(out);
        if (ancestor instanceof ViewGroup) {
            ((ViewGroup) ancestor).offsetDescendantRectToMyCoords(child, out);
        }
    }

    public static void getDescendantRect(ViewGroup ancestor, View child, Rect out) {
        child.getDrawingRect(out);
        ancestor.offsetDescendantRectToMyCoords(child, out);
    }

    /** Fills out with the view's visible rect on screen; false when nothing of it is visible. */
    public static boolean isVisibleRect(Rect out, View view) {
        return view.getGlobalVisibleRect(out);
    }

    public static void getGlobalRect(Rect out, View view) {
        if (!view.getGlobalVisibleRect(out)) {
            out.setEmpty();
        }
    }

    // ---- touch targets ----

    /** Grows the touch area of a small view by marginPx on each side, through its parent. */
    public static void expandTouchArea(final View view, final int marginPx) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect r = new Rect();
                view.getHitRect(r);
                r.left -= marginPx;
                r.top -= marginPx;
                r.right += marginPx;
                r.bottom += marginPx;
                parent.setTouchDelegate(new TouchDelegate(r, view));
            }
        });
    }

    private static int dp(View view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    public static void prepare(CompoundButton box) {
        expandTouchArea(box, dp(box, TOUCH_MARGIN_DP));
    }

    public static void prepareCheckBox(CompoundButton box) {
        expandTouchArea(box, dp(box, TOUCH_MARGIN_DP));
    }

    public static void setupCheckBox(CompoundButton box) {
        expandTouchArea(box, dp(box, TOUCH_MARGIN_DP));
    }

    public static void enlargeTouchTarget(View view) {
        expandTouchArea(view, dp(view, TOUCH_MARGIN_DP));
    }

    /** A small icon button: clickable, focusable and with a larger touch area. */
    public static void makeClickable(ImageView view) {
        view.setClickable(true);
        view.setFocusable(true);
        expandTouchArea(view, dp(view, TOUCH_MARGIN_DP));
    }

    // ---- others ----

    /** A supervisor job: a failing child does not cancel its siblings. */
    public static SupervisorJobImpl createFilter() {
        return new SupervisorJobImpl(null);
    }

    /** A fresh job for a scope of its own. */
    public static CompletableJob newJob() {
        return JobKt.Job(null);
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** The component of the top activity of this app's task, or null. */
    public static ComponentName topActivityComponent(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return null;
            }
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks == null || tasks.isEmpty()) {
                return null;
            }
            return tasks.get(0).getTaskInfo().topActivity;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The class name of the top activity of this app's task, or null. */
    public static String getTopActivity(Context context) {
        ComponentName c = topActivityComponent(context);
        return c != null ? c.getClassName() : null;
    }
}
