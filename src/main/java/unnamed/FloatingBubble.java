/*
 * Runs a draggable round bubble in its own overlay window and saves where it sits. Its position is
 * kept in posX/posY as fractions of positionRect. The touch handler moves the bubble while a
 * finger is down, shows the trash window during a drag and, on release, either snaps the bubble to
 * an edge or removes it when dropped on the trash. prepareLayout turns the saved fractions
 * into window pixels. The dismissed flag and the position are saved through BubblePrefs under "t",
 * "x" and "y", so they survive a restart.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;
import com.lorsaza.gphone.uninstaller.widget.MyAutoResizeTextOutlineView;

public final class FloatingBubble extends OverlayPanel implements View.OnTouchListener, Animator.AnimatorListener, UsageSampleHost {
    public final int size;
    public final float halfSize;
    public final float edgeMargin;
    public final ImageView shadowView;
    public final ImageView highlightView;
    public final MyAutoResizeTextOutlineView titleView;
    public final MyAutoResizeTextOutlineView subtitleView;
    public String actionTag = null;
    public String sourceTag = null;
    /**
     * Set after a drop on the trash and saved as "t"; while true, onShow schedules nothing.
     */
    public boolean dismissed;
    public DispatchReceiver screenReceiver;
    public ObjectAnimator fadeAnimator;
    public WorkHandler handler;
    /**
     * Fractions of positionRect: 0 is the left or top edge and 1 the right or bottom. posY is set
     * to -1 when the bubble is docked against the top.
     */
    public float posX, posY;
    /**
     * Float.MIN_VALUE means no gesture is in progress. While a drag runs, these hold the position
     * it started from, so a cancelled drag can put the bubble back.
     */
    public float downX, downY;
    public long downTime;
    public final BubblePrefs prefs;
    public BubbleMenuView listener;
    public BubbleOverlayWindow trashWindow;
    public int promoSlot;

    public FloatingBubble(HighUsageBubbleSrvc service, WindowManager wm, BubblePrefs prefs) {
        super(wm, createLayoutParams(service),
                (ViewGroup) LayoutInflater.from(service.getApplicationContext()).inflate(2131493683, null));
        this.prefs = prefs;

        // With nothing saved, the bubble starts at the right edge (x 1) at 80% of the height (y
        // 0.8).
        posX = (float) prefs.getDouble("x", 1d);
        posY = (float) prefs.getDouble("y", 0.8f);
        dismissed = prefs.getBoolean("t", false);
        downX = Float.MIN_VALUE;
        downY = Float.MIN_VALUE;

        // The bubble is 48dp square. edgeMargin (10%) is the snap zone used in prepareLayout,
        // and halfSize is the band below the top inside which the bubble is pulled up to the top.
        size = DisplayUtils2.dpToPxInt(48f);
        edgeMargin = size * 0.1f;
        halfSize = size * 0.5f;

        shadowView = (ImageView) ViewFinder3.findView(overlayView, 2131296420);
        highlightView = (ImageView) ViewFinder3.findView(overlayView, 2131297373);
        titleView = (MyAutoResizeTextOutlineView) ViewFinder3.findView(overlayView, 2131297589);
        subtitleView = (MyAutoResizeTextOutlineView) ViewFinder3.findView(overlayView, 2131297986);

        titleView.setMinTextSize(DisplayUtils2.dpToPx(10f));

        // Every touch on the bubble goes to onTouch, which drives dragging, snapping and
        // dismissal.
        overlayView.setOnTouchListener(this);

        handler = new WorkHandler(this);
        // Listens for screen on and off broadcasts. onDetach unregisters this receiver, so the two
        // calls must stay paired.
        screenReceiver = new DispatchReceiver(this, (byte) 9);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        ReceiverHelper.registerReceiverSafely(ObjectUtils.createDefault(), screenReceiver, filter);
    }

    /** The launchers (filled on first use), whose time counts as no app in front, as for UsageBubbleView. */
    private java.util.HashSet<String> homePackages;

    @Override
    public final BubblePrefs getBubbleState() {
        return prefs;
    }

    @Override
    public final synchronized boolean shouldIgnore(String packageName) {
        Context context = overlayView.getContext();
        if (homePackages == null) {
            homePackages = new java.util.HashSet<>();
            InstallerHelper.addHomePackages(context.getPackageManager(), homePackages);
        }
        return packageName == null || packageName.equals(context.getPackageName()) || homePackages.contains(packageName);
    }

    /**
     * The press held 400 ms (WorkHandler's idle task, restarted by each move): the drag has begun, so the
     * trash target shows even when the finger has not moved.
     */
    public final void onHeld() {
        if (downX != Float.MIN_VALUE && trashWindow != null && !trashWindow.isViewVisible()) {
            trashWindow.overlayView.setVisibility(View.VISIBLE);
            trashWindow.animateVisibility(true);
        }
    }

    /**
     * The window is exactly one bubble in size. It is not focusable and not touch-modal, so
     * touches outside it pass on to the windows below. The layout-in-screen and no-limits flags
     * let it sit partly off screen, which the 20% overhang in prepareLayout needs.
     */
    private static WindowManager.LayoutParams createLayoutParams(HighUsageBubbleSrvc service) {
        int baseSize = DisplayUtils2.dpToPxInt(48f);
        int windowType = DisplayUtils2.getOverlayWindowType(service);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(baseSize, baseSize, windowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // 0 turns off the system window animation; animateToEdge does its own sliding.
        lp.windowAnimations = 0;
        return lp;
    }

    @Override
    public final void onDetach(Context context) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (screenReceiver != null) {
            ReceiverHelper.unregisterReceiverSafely(ObjectUtils.createDefault(), screenReceiver);
            screenReceiver = null;
        }

        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        super.onDetach(context);
    }

    /** The screen receiver's name for onShown (the bubble shown again after a dismiss). */
    public final void onShow() {
        onShown();
    }

    @Override
    public final void onShown() {
        // A bubble the user dropped on the trash schedules no further work when shown again.
        if (!dismissed) {
            overlayView.getContext();
            // The first refresh runs through the handler's message 100 (onHide and a drop on the
            // trash remove it again).
            if (handler != null) handler.sendEmptyMessage(100);
        }
    }

    @Override
    public final boolean shouldShow() {
        return AppUsageSettings.isBubbleEnabled(ObjectUtils.createDefault());
    }

    @Override
    public final void setViewHidden() {
        if (handler != null) {
            handler.removeMessages(100);
        }
        super.setViewHidden();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Alpha 1 keeps the colour fully opaque; this is the normal, not-highlighted tint for the
        // trash icon.
        final int trashIconColor = ColorMath.withAlpha(0xc0000000, 1f);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (downX == Float.MIN_VALUE) {
                    downTime = event.getEventTime();
                    // restart the idle timeout
                    Runnable idleTask = (Runnable) handler.flags;
                    handler.removeCallbacks(idleTask);
                    handler.postDelayed(idleTask, 400L);
                    downX = posX;
                    downY = posY;

                    if (listener != null) {
                        listener.onTouchDown(event);
                    }
                    updatePosition(event, false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (downX != Float.MIN_VALUE) {
                    // The trash window only appears once the press has lasted longer than the tap
                    // timeout, so a quick tap never shows it. Each move also restarts the 400 ms
                    // idle task.
                    if (event.getEventTime() > downTime + ViewConfiguration.getTapTimeout()) {
                        Runnable idleTask = (Runnable) handler.flags;
                        handler.removeCallbacks(idleTask);
                        handler.postDelayed(idleTask, 400L);
                        if (trashWindow != null && !trashWindow.isViewVisible()) {
                            ImageView trashIcon = trashWindow.image;
                            trashIcon.setImageAlpha(Color.alpha(0xc0000000));
                            trashIcon.setColorFilter(trashIconColor);
                            if (!trashWindow.isViewVisible()) {
                                trashWindow.overlayView.setVisibility(View.VISIBLE);
                                trashWindow.animateVisibility(true);
                            }
                        }
                    }

                    // If the menu listener reports that it used the move, the trash icon is not
                    // highlighted even when the finger is over it.
                    boolean menuTouchEvent = listener != null ? listener.onTouchMove(event) : false;
                    updatePosition(event, false);

                    if (!menuTouchEvent && isOverTrash(event.getRawX(), event.getRawY())) {
                        trashWindow.image.setImageAlpha(Color.alpha(0xfff44336));
                        trashWindow.image.setColorFilter(ColorMath.withAlpha(0xfff44336, 1f));
                    } else {
                        trashWindow.image.setImageAlpha(Color.alpha(0xc0000000));
                        trashWindow.image.setColorFilter(trashIconColor);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (downX != Float.MIN_VALUE) {
                    handler.removeCallbacks((Runnable) handler.flags);
                    boolean cancelEvent = event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                    boolean menuTouchEvent = listener != null ? listener.onTouchRelease(event) : false;
                    boolean inTrash = isOverTrash(event.getRawX(), event.getRawY());

                    // A system cancel, a release the menu took, or a drop on the trash all count
                    // as a cancel. In each case the bubble goes back to where the drag started.
                    cancelEvent = cancelEvent || menuTouchEvent || inTrash;

                    if (trashWindow != null && trashWindow.isViewVisible()) {
                        trashWindow.animateVisibility(false);
                    }

                    if (cancelEvent) {
                        posX = downX;
                        posY = downY;

                        // Only a drop on the trash that the menu did not take dismisses the
                        // bubble. It saves "t" = true so the bubble stays gone, hides the view,
                        // drops message 100 and broadcasts an intent limited to this app's own
                        // package.
                        if (!menuTouchEvent && inTrash) {
                            dismissed = true;
                            BubblePrefsEditor editor = new BubblePrefsEditor(prefs);
                            editor.putBoolean("t", true);
                            editor.apply();
                            if (listener != null) {
                                listener.setViewHidden();
                            }
                            super.setViewHidden();
                            if (handler != null) {
                                handler.removeMessages(100);
                            }
                            Context context = v.getContext();
                            Intent intent = new Intent("com.lorsaza.gphone.uninstaller.ActionShowHighBubbleRemovedDlg");
                            intent.setPackage(context.getPackageName());
                            context.sendBroadcast(intent);
                        }
                        updateLayout();
                    } else {
                        // A normal release snaps the bubble to an edge, then saves the snapped
                        // fractions as the new default position.
                        updatePosition(event, true);
                        BubblePrefsEditor editor = new BubblePrefsEditor(prefs);
                        editor.putFloat("x", posX);
                        editor.putFloat("y", posY);
                        editor.apply();
                    }

                    // Clears the gesture marker so the next ACTION_DOWN can start a new drag.
                    downX = Float.MIN_VALUE;
                    downY = Float.MIN_VALUE;
                }
                break;
        }
        return true;
    }

    /**
     * Centres the bubble on the finger. While dragging (settle false), it stores the raw
     * fractions, which may go outside 0..1. With settle true, it keeps the fractions from the last
     * move and snaps them.
     */
    public final void updatePosition(MotionEvent event, boolean settle) {
        float x = event.getRawX() - size / 2;
        float y = event.getRawY() - size / 2;

        if (!settle) {
            Rect bounds = positionRect;
            posX = (x - bounds.left) / bounds.width();
            posY = (y - bounds.top) / bounds.height();
        }

        if (settle) {
            // The top is tested against 2/3 of the status bar height. A bubble released that high
            // is docked to the top (posY -1) and keeps its horizontal position, clamped to 0..1.
            // Otherwise posY is clamped to 0..1 and posX snaps to the nearer side. Example: with
            // positionRect 1080 wide starting at 0 and size 144, a release at raw x 400 gives posX
            // (400-72)/1080 ≈ 0.30, which snaps to 0.
            if (y < 2 * statusBarHeight / 3f) {
                posY = -1f;
            } else if (posY < 0f) {
                posY = 0f;
            } else if (posY > 1f) {
                posY = 1f;
            }

            if (posY < 0f) {
                if (posX < 0f) {
                    posX = 0f;
                } else if (posX > 1f) {
                    posX = 1f;
                }
            } else {
                if (posX < 0.5f) {
                    posX = 0f;
                } else {
                    posX = 1f;
                }
            }
        }

        updateLayout();
    }

    /**
     * Counts as over the trash when the touch is less than one bubble size from the centre of the
     * trash container. Empty bounds, such as a trash view not laid out yet, never match.
     */
    public final boolean isOverTrash(float x, float y) {
        Rect r = trashWindow.getViewBounds(trashWindow.container);
        if (!r.isEmpty()) {
            return Math.hypot(r.centerX() - x, r.centerY() - y) < size;
        }
        return false;
    }

    /**
     * Slides the bubble sideways by one bubble size, toward the side of the screen it is on. With
     * enterFrom true, it slides in from off-edge to 0 over 300 ms. Otherwise it slides from 0 out
     * to off-edge over 200 ms and then hides.
     */
    public final void animateToEdge(boolean enterFrom) {
        if (fadeAnimator == null) {
            fadeAnimator = ObjectAnimator.ofFloat(overlayView, View.X, 0f, 1f);
            fadeAnimator.setInterpolator(new DecelerateInterpolator());
        } else {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
        }

        float xStart = 0f;
        if (posX < 0.5f) {
            xStart = -size;
        } else {
            xStart = size;
        }
        float xEnd = 0f;

        if (!enterFrom) {
            float temp = xStart;
            xStart = xEnd;
            xEnd = temp;
        }

        fadeAnimator.setFloatValues(xStart, xEnd);
        fadeAnimator.setDuration(enterFrom ? 300L : 200L);

        // Listeners are cleared every time. Only an exit animation hides the view when it ends or
        // is cancelled, so an interrupted entry never hides the bubble.
        fadeAnimator.removeAllListeners();
        if (!enterFrom) {
            fadeAnimator.addListener(this);
        }
        fadeAnimator.start();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.setViewHidden();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.setViewHidden();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void prepareLayout() {
        int preferredY = (int) (posY * positionRect.height() + positionRect.top);
        // The bottom is clamped so the whole bubble stays above positionRect.bottom.
        if (preferredY >= positionRect.bottom - size) {
            layoutParams.y = positionRect.bottom - size;
        } else if (positionRect.top == 0 && preferredY < statusBarHeight) {
            layoutParams.y = 0;
        } else if (preferredY <= (positionRect.top == 0 ? (statusBarHeight + halfSize) : (positionRect.top + halfSize))) {
            layoutParams.y = (positionRect.top == 0 ? statusBarHeight : positionRect.top);
        } else {
            layoutParams.y = preferredY;
        }

        // 20% of the bubble, rounded, hangs past the side edge. With size 144 that is 29 px: x =
        // left-29 at the left edge or right-115 at the right edge. Positions within edgeMargin of
        // the left edge also snap to it.
        int visiblePixels = (int) (size * 0.2 + 0.5);
        int preferredX = (int) (posX * positionRect.width()) + positionRect.left;
        if (preferredX < positionRect.left + edgeMargin) {
            layoutParams.x = positionRect.left - visiblePixels;
        } else if (preferredX >= positionRect.right - size) {
            layoutParams.x = (positionRect.right - (size - visiblePixels));
        } else {
            layoutParams.x = preferredX;
        }

        // START|TOP makes x and y offsets from the top-left corner.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
    }
}
