/*
 * Overlay trash target shown by the high-usage bubble service. The constructor inflates hur_trash,
 * hands it to FloatingOverlay with window parameters for full width, 160dp height and the device's
 * overlay window type, and tints the background image from a fixed color. animateVisibility slides
 * the trash container along Y. Only the hiding animation registers this listener, so the overlay
 * is removed once the slide-out ends or is cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;

public final class BubbleHeadView extends FloatingOverlay implements Animator.AnimatorListener {
    public final ViewGroup trashView;
    public final ImageView bgView;

    public BubbleHeadView(HighUsageBubbleSrvc srvc, WindowManager manager) {
        // The layout parameters come from a static helper because they are built as an argument to
        // the super call, before any instance method can run.
        super(manager, createTrashParams(srvc),
                (ViewGroup) LayoutInflater.from(srvc.getApplicationContext()).inflate(R.layout.hur_trash, null));
        ViewGroup sv = (ViewGroup) ViewFinder2.requireView(this.rootView, R.id.trash);
        this.trashView = sv;
        ImageView sv2 = (ImageView) ViewFinder2.requireView(this.rootView, R.id.bg);
        this.bgView = sv2;
        sv2.setImageAlpha(Color.alpha(-1073741824));
        sv2.setColorFilter(AppUtils2.withAlpha(-1073741824, 1.0f));
    }

    private static WindowManager.LayoutParams createTrashParams(HighUsageBubbleSrvc srvc) {
        WindowManager.LayoutParams lp;
        int lTypeOverlay = DeviceUtils2.getOverlayWindowType(srvc);
        // Full-screen width so trash can span edge-to-edge
        lp = new WindowManager.LayoutParams(-1,
                DeviceUtils2.dpToPxInt(160.0f),
                lTypeOverlay, 40, -3);
        // No window animation style is set, so visible movement comes only from animateVisibility.
        lp.windowAnimations = 0;
        lp.x = 0;
        lp.y = 0;
        lp.gravity = 80;
        return lp;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Hiding on cancel as well keeps an interrupted slide-out from leaving the overlay on
        // screen.
        super.hide();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.hide();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    /**
     * Worked example: showing animates translationY from 160dp to 32dp with an overshoot over 400
     * ms, while hiding swaps the ends, going from 32dp to 160dp with deceleration over 150 ms. The
     * 160dp offset matches the window height set in createTrashParams.
     */
    public final void animateVisibility(boolean visible) {
        float targetY = DeviceUtils2.dpToPx(160.0f);
        float restY = DeviceUtils2.dpToPx(32.0f);
        if (!visible) {
            float tmp = restY;
            restY = targetY;
            targetY = tmp;
        }
        Property property = View.TRANSLATION_Y;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.trashView, property, targetY, restY);
        animator.setInterpolator(visible ? new OvershootInterpolator() : new DecelerateInterpolator());
        animator.setDuration(visible ? 400L : 150L);
        if (!visible) {
            // The listener is attached only when hiding, so a show animation never calls hide.
            animator.addListener(this);
        }
        animator.start();
    }
}
