/*
 * Bottom-anchored overlay panel for HighUsageBubbleSrvc that slides a bubble container in and out.
 * The constructor inflates the layout, builds full-width, non-focusable window parameters 160 dp
 * tall, passes both to OverlayPanel, and then looks up the container and image views in the
 * inflated tree. animateVisibility moves the container's vertical translation between 160 dp and
 * 32 dp. Only the hide animation registers this object as its listener, so the panel is marked
 * hidden through setViewHidden once hiding ends or is cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc;

public final class BubbleOverlayWindow extends OverlayPanel implements Animator.AnimatorListener
{

    public final ViewGroup container;
    public final ImageView image;

    public BubbleOverlayWindow(
            HighUsageBubbleSrvc service, WindowManager windowManager
    )
    {
        super(
                windowManager,
                createLayoutParams(service),
                (ViewGroup) LayoutInflater
                        .from(service.getApplicationContext())
                        .inflate(
                                2131493687,
                                null
                        )
        );

        // overlayView is the inflated root stored by the superclass, so the lookups must run after
        // the super call.
        View view = overlayView;
        ViewGroup viewGroup = (ViewGroup) ViewFinder3.findView(
                view,
                2131297975
        );
        ImageView imageView = (ImageView) ViewFinder3.findView(
                view,
                2131296420
        );

        container = viewGroup;
        image = imageView;

        // The image alpha is taken from the alpha channel of the packed ARGB int, and the colour
        // filter is built from the same int.
        imageView.setImageAlpha(Color.alpha(-1073741824));
        imageView.setColorFilter(ColorMath.withAlpha(-1073741824, 1.0f));
    }

    private static WindowManager.LayoutParams createLayoutParams(
            HighUsageBubbleSrvc service
    )
    {
        int overlayWindowType = DisplayUtils2.getOverlayWindowType(service);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                DisplayUtils2.dpToPxInt(160.0f),
                overlayWindowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT
        );

        // A value of 0 gives no system window animation, which leaves all motion to the
        // translation animator.
        params.windowAnimations = 0;
        params.x = 0;
        params.y = 0;
        // With gravity BOTTOM and offsets of 0, the window sits flush against the bottom edge.
        params.gravity = Gravity.BOTTOM;
        return params;
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {
        super.setViewHidden();
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        super.setViewHidden();
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
    }

    public final void animateVisibility(boolean isShowing)
    {
        float dpToPx = DisplayUtils2.dpToPx(160.0f);
        float dpToPx2 = DisplayUtils2.dpToPx(32.0f);

        float[] values;
        // Showing moves translationY from 160 dp, the full window height, to 32 dp; hiding runs
        // the same values in reverse.
        if (isShowing)
        {
            values = new float[]{dpToPx, dpToPx2};
        }
        else
        {
            values = new float[]{dpToPx2, dpToPx};
        }

        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(
                this.container,
                View.TRANSLATION_Y,
                values
        );

        // Showing takes 400 ms with an overshoot past the 32 dp end value before settling; hiding
        // takes 150 ms and decelerates.
        translateYAnimator.setInterpolator(isShowing ?
                new OvershootInterpolator() : new DecelerateInterpolator());

        translateYAnimator.setDuration(isShowing ? 400L : 150L);
        // Only hiding needs a completion hook. A listener on the show animation would hide the
        // panel as soon as it finished appearing.
        if (!isShowing)
        {
            translateYAnimator.addListener(this);
        }
        translateYAnimator.start();
    }

}
