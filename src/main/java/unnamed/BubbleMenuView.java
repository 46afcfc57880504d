/*
 * Full-screen overlay that turns a press on a floating bubble into a radial menu of up to five app
 * icons, and opens the app whose icon the finger is released over. Touches flow through onTouch
 * into down, move and release handlers that share dragState: -1 idle, 0 dismissed or cancelled by
 * movement, and 1 treated as the open menu. A task posted 400 ms after a press is cancelled by
 * movement, release or detach. Hiding runs an icon animation, and the animator callbacks clear the
 * state and hide the panel unless the menu is open.
 */
package unnamed;

import java.util.Random;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler;
import com.lorsaza.gphone.uninstaller.MyBackupAgent;
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.OpenAppWnd;

import java.util.ArrayList;

/**
 * Bubble menu overlay.
 */
public final class BubbleMenuView extends OverlayPanel implements View.OnTouchListener, Animator.AnimatorListener {

    public final int menuRadius = DisplayUtils2.dpToPxInt(128.0F);
    /**
     * Used both as the hit radius (half of it) and as the drag tolerance (a third of it).
     */
    public final int bubbleSize = DisplayUtils2.dpToPxInt(48.0F);
    public final int iconSize;
    public float downRawX;
    public float downRawY;
    public float touchRawX;
    public float touchRawY;
    /**
     * Index into apps of the icon under the finger, or -1 when no icon is selected. The value
     * comes from the icon view's tag.
     */
    public int selectedIndex = -1;
    public int dragState = -1;
    /**
     * True while the show or hide animation runs; hit testing is skipped during that time because
     * the icons are still moving.
     */
    public boolean animating;
    public final ImageView iconView;
    public final ImageView[] appIcons;
    public final ImageView closeIcon;
    public long lastTouchTime = 0L;
    /**
     * App list that selectedIndex indexes into; an index past its end never launches anything.
     */
    public final ArrayList<MUAppObj> apps = new ArrayList<>();
    /**
     * Holds the delayed task in extra, so every handler cancels the same instance that onTouchDown
     * posted.
     */
    public final ComponentHolder dragHandle;

    public BubbleMenuView(final HighUsageBubbleSrvc service, final WindowManager windowManager) {
        super(windowManager, createLayoutParams(service), (ViewGroup) LayoutInflater.from(service.getApplicationContext()).inflate(R.layout.view_bubble, null));

        overlayView.setOnTouchListener(this);

        final ComponentHolder holder = new ComponentHolder();
        holder.owner = this;
        holder.extra = new ScheduledTask(holder, (byte) 7);
        dragHandle = holder;

        iconView = (ImageView) ViewFinder3.findView(overlayView, R.id.icon);
        closeIcon = (ImageView) ViewFinder3.findView(overlayView, R.id.close);
        closeIcon.setVisibility(View.VISIBLE);
        // Icon slots are fixed in the order center, top, left, right, bottom.
        appIcons = new ImageView[5];
        appIcons[0] = (ImageView) ViewFinder3.findView(overlayView, R.id.center);
        appIcons[1] = (ImageView) ViewFinder3.findView(overlayView, R.id.top);
        appIcons[2] = (ImageView) ViewFinder3.findView(overlayView, R.id.left);
        appIcons[3] = (ImageView) ViewFinder3.findView(overlayView, R.id.right);
        appIcons[4] = (ImageView) ViewFinder3.findView(overlayView, R.id.bottom);

        // Taken from the center icon's layout width, and used to centre the animation path on the
        // finger.
        iconSize = appIcons[0].getLayoutParams().width;
    }

    private static WindowManager.LayoutParams createLayoutParams(final HighUsageBubbleSrvc service) {

        final int type = DisplayUtils2.getOverlayWindowType(service);

        // -1 means match parent. From API 25 the real physical screen height is used instead.
        int height = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            final Point size = new Point();
            DisplayUtils2.getRealScreenSize(service, size);
            height = size.y;
        }

        // Not focusable, so the overlay never takes key focus. Not touch-modal, so touches outside
        // its bounds go to windows behind it. Layout-no-limits lets the overlay extend past the
        // screen edges.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, height,
                type, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        // Window animations are off because the icons are animated by hand in animateIcons.
        params.windowAnimations = 0;
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        animating = false;
        // The superclass hide is called directly because the overridden setViewHidden would start
        // another hide animation.
        if (dragState != 1) {
            dragState = -1;
            selectedIndex = -1;
            super.setViewHidden();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        animating = false;
        // The same reset as cancel, so an interrupted animation and a finished one leave the state
        // alike.
        if (dragState != 1) {
            dragState = -1;
            selectedIndex = -1;
            super.setViewHidden();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        animating = true;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchRelease(event);
                break;
        }
        // Returns false, so the event is never reported as consumed.
        return false;
    }

    public final void onTouchDown(final MotionEvent event) {
        iconView.setVisibility(View.GONE);
        // Only a fresh press records the anchor point and re-arms the 400 ms task. It removes the
        // task first, so at most one task is pending.
        if (dragState == -1) {
            downRawX = touchRawX = event.getRawX();
            downRawY = touchRawY = event.getRawY();
            selectedIndex = -1;
            final UiHandler handler = UiThread.handler;
            final ScheduledTask task = (ScheduledTask) dragHandle.extra;
            handler.removeTask(task);
            handler.postTask(task, 400L);
        } else {
            touchRawX = event.getRawX();
            touchRawY = event.getRawY();
            // A press while the menu is open and over no icon dismisses the menu, because animate
            // is true.
            if (dragState == 1) {
                updateSelection(true);
            }
        }
    }

    public final boolean onTouchRelease(final MotionEvent event) {

        final int action = event.getActionMasked();

        // Any release or cancel stops the pending press task, so it cannot fire after the finger
        // is up.
        UiThread.handler.removeTask((ScheduledTask) dragHandle.extra);

        // A launch needs the open menu, an index within apps and a real release. For example,
        // selectedIndex 3 with only three apps launches nothing.
        if (dragState == 1 && selectedIndex >= 0 && selectedIndex < apps.size() && action != MotionEvent.ACTION_CANCEL) {

            /* selected an app */
            MUAppObj app = apps.get(selectedIndex);
            Random initialized = AppBase.random;
            Context context = ObjectUtils.createDefault();
            String packageName = app.packageName;
            int openAppWndStable = OpenAppWnd.DEFAULT_ZERO;
            Intent intent = new Intent(context, OpenAppWnd.class);
            intent.putExtra("pkg", packageName);
            // Sets the intent's own URI as its data, so intents for different packages do not
            // compare equal.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            // Required to start an activity from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            setViewHidden();
            return true;

        } else if (dragState == -1) {

            // A tap that never moved far enough to leave state -1 cycles the bubble display
            // setting instead of opening the menu.
            if (action != MotionEvent.ACTION_CANCEL) {

                Random initialized = AppBase.random;
                AppBase app = ObjectUtils.createDefault();
                int flag = AppUsageSettings.migrateBubbleShowFlag(app);
                // cycle the show flag: 0 -> 1 -> 2 -> 0
                int nextFlag = flag != 0 ? flag == 1 ? 2 : flag == 2 ? 0 : flag : 1;
                NativeSharedPreferencesHandler handler = PrefsAccess.handler;
                // Any flag outside 0 to 2 is written back unchanged. The change is then reported
                // for backup and the bubble is refreshed.
                PrefsAccess.putInt(nextFlag, "bubble_show_flag");
                MyBackupAgent.notifyDataChanged(app);
                Object serviceStable = HighUsageBubbleSrvc.Companion;

                HighUsageBubbleSrvc.refresh(app);
                return false;
            }

        } else if (dragState == 0) {

            // A press dismissed by movement just hides the panel.
            setViewHidden();
        }

        return false;
    }

    public final boolean onTouchMove(final MotionEvent event) {

        touchRawX = event.getRawX();
        touchRawY = event.getRawY();

        if (dragState == -1) {
            // With a 48 dp bubble the tolerance is 16 dp. A move of 16 dp on either axis cancels
            // the pending task and sets state 0.
            float disTolerance = bubbleSize / 3f;
            if (Math.abs(touchRawX - downRawX) >= disTolerance || Math.abs(touchRawY - downRawY) >= disTolerance) {
                UiThread.handler.removeTask((ScheduledTask) dragHandle.extra);
                dragState = 0;
            }
        }

        if (dragState == 1) {
            updateSelection(false);
        }

        // Reports whether an icon is selected; onTouch ignores this result.
        return selectedIndex != -1;
    }

    @Override
    public final void onDetach(final Context context) {
        // Cancels the task so it cannot run after detach, and drops the app list.
        UiThread.handler.removeTask((ScheduledTask) dragHandle.extra);
        apps.clear();
        super.onDetach(context);
    }

    @Override
    public final void onServiceBound(final HighUsageBubbleSrvc service) {

        /* get metrics */
        refreshMetrics(service);

        /* refresh view (invisible) */
        if (isViewVisible()) {
            setViewHidden();
        }
    }

    @Override
    public final void setViewHidden() {
        // When visible, the panel is marked dismissed and the hide animation starts.
        // onAnimationEnd then performs the real hide.
        if (isViewVisible()) {
            dragState = 0;
            animateIcons(false);
        } else {
            // Already hidden, so only the touch state is reset.
            dragState = -1;
            selectedIndex = -1;
            if (isViewVisible()) {
                super.setViewHidden();
            }
        }
    }

    public final void updateSelection(final boolean animate) {
        if (animating) {
            return;
        }
        final int viewRadius = bubbleSize / 2;
        boolean found = false;
        for (ImageView v : appIcons) {
            final Rect bounds = getViewBounds(v);
            // A hit is a touch within bubbleSize / 2 (24 dp) of an icon's centre. Icons with empty
            // bounds are skipped. The first hit in array order wins.
            if (!bounds.isEmpty() && (Math.hypot(bounds.centerX() - touchRawX, bounds.centerY() - touchRawY) <= viewRadius)) {
                // The tag must hold an Integer, or this cast throws.
                selectedIndex = (Integer) v.getTag();
                iconView.setImageDrawable(v.getDrawable());
                iconView.setVisibility(View.VISIBLE);
                found = true;
                break;
            }
        }
        // No icon is hit: a press dismisses the menu, while a move only clears the selection and
        // hides the preview.
        if (!found) {
            if (animate) {
                setViewHidden();
            } else {
                selectedIndex = -1;
                iconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The long press (the 400 ms press task, ScheduledTask kind 7): the menu opens around the press
     * point with the recent apps (ActiveNotificationList, one per icon slot, tag = index in apps;
     * unused slots hidden) and the touch state becomes 1 (menu open), so moves select and the
     * release launches.
     */
    public final void showMenu() {
        if (dragState != -1) {
            return;
        }
        apps.clear();
        final java.util.ArrayList<MUAppObj> recent = ActiveNotificationList.items;
        synchronized (recent) {
            for (MUAppObj app : recent) {
                if (apps.size() >= appIcons.length) {
                    break;
                }
                apps.add(app);
            }
        }
        final android.content.pm.PackageManager pm = overlayView.getContext().getPackageManager();
        for (int i = 0; i < appIcons.length; i++) {
            final ImageView v = appIcons[i];
            if (i < apps.size()) {
                v.setTag(i);
                try {
                    v.setImageDrawable(pm.getApplicationIcon(apps.get(i).packageName));
                } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                    v.setImageDrawable(pm.getDefaultActivityIcon());
                }
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
        dragState = 1;
        showOverlay();
        overlayView.setVisibility(View.VISIBLE);
        animateIcons(true);
    }

    public final void animateIcons(final boolean isShowup) {
        if (closeIcon != null) {
            closeIcon.setVisibility(isShowup ? View.VISIBLE : View.GONE);
        }

        // Each visible icon travels in a straight line between the press point and its own
        // position while fading. Showing takes 300 ms with overshoot; hiding takes 150 ms with
        // deceleration.
        final ArrayList<Animator> animators = new ArrayList<>();
        final AnimatorSet animSet = new AnimatorSet();
        final int halfSize = iconSize / 2;
        final Path path = new Path();

        for (ImageView v : appIcons) {

            if (v.getVisibility() != View.VISIBLE) {
                continue;
            }
            path.reset();
            if (isShowup) {
                // The press point is shifted by half the icon size so the icon is centred on the
                // finger. For example, with a 96 px icon and a press at (500, 800), the path
                // starts at (452, 752) less the icon's layout position.
                path.moveTo(downRawX - halfSize - v.getLeft(), downRawY - halfSize - v.getTop());
                path.lineTo(0f, 0f);
            } else {
                path.moveTo(v.getTranslationX(), v.getTranslationY());
                path.lineTo(downRawX - halfSize - v.getLeft(), downRawY - halfSize - v.getTop());
            }

            final ObjectAnimator posAnimator = ObjectAnimator.ofFloat(v, View.TRANSLATION_X, View.TRANSLATION_Y, path);
            posAnimator.setInterpolator(isShowup ? new OvershootInterpolator() : new DecelerateInterpolator());
            posAnimator.setDuration(isShowup ? 300 : 150);
            animators.add(posAnimator);

            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v, View.ALPHA, isShowup ? 0f : 1f, isShowup ? 1f : 0f);
            alphaAnimator.setDuration(posAnimator.getDuration());
            animators.add(alphaAnimator);
        }

        // The listener is added before start so onAnimationStart sets animating, and the end
        // callback performs the final hide.
        animSet.addListener(this);
        animSet.playTogether(animators);
        animSet.start();
    }
}
