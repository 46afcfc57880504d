/*
 * Hosts one composed child inside a dialog window, centring it within the padding and sizing
 * itself to that child under the offered measure spec. When the child is taller than the height
 * offered to a wrap-content window, measuring turns on system bar backgrounds and can stretch the
 * window to full screen. Insets handling shrinks the incoming insets by the gap between the child
 * and each edge of this view. The constructor installs the insets listener and an attach listener
 * before the view is ever attached, and Content draws whatever composable the content state holds.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.WeakHashMap;

public final class DialogContentView extends ComposeFrame implements InsetsListener {
    public final Window window;
    public final MutableState content;
    /**
     * When true, measuring keeps the offered height as the cap and never switches the window
     * layout to MATCH_PARENT.
     */
    public boolean fillScreen;
    public boolean attached;
    /**
     * When true, insets pass through untouched, the window-height helpers replace the extra-pixel
     * cap, and the full-screen switch in measuring is off.
     */
    public boolean skipInsets;
    /**
     * Reported by getShouldCreateCompositionOnAttachedToWindow; it starts false, so no composition
     * is created on attach until it is set.
     */
    public boolean shouldCreateComposition;

    @Override
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateComposition;
    }

    @Override
    public final void internalOnLayout(boolean changed, int left, int top, int right, int bottom) {
        View view = getChildAt(0);
        if (view == null) {
            return;
        }
        int n = 0 + getPaddingLeft() + getPaddingRight();
        int i = 0 + (getPaddingTop() + getPaddingBottom());
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // Centres the child in the space left after padding; e.g. width 100, child 60, padding 10
        // each side gives (100-60-20)/2+10 = 20, so the child spans 20..80, and an odd remainder
        // leaves the extra pixel on the right or bottom.
        int offsetX = (right - left - width - n) / 2 + getPaddingLeft();
        int offsetY = (bottom - top - height - i) / 2 + getPaddingTop();
        view.layout(offsetX, offsetY, width + offsetX, height + offsetY);
    }

    @Override
    public final ViewHost onApplyWindowInsets(View v, ViewHost insets) {
        if (!this.skipInsets) {
            View view = getChildAt(0);
            // Gaps are clamped at zero because a child larger than this view gives negative
            // distances.
            int px = Math.max(0, view.getLeft());
            int py = Math.max(0, view.getTop());
            int pz = Math.max(0, getWidth() - view.getRight());
            int pw = Math.max(0, getHeight() - view.getBottom());
            // Returns the same insets object when every gap is zero, and only builds a reduced one
            // when some gap exists.
            if (px != 0 || py != 0 || pz != 0 || pw != 0) {
                return insets.impl.inset(px, py, pz, pw);
            } else {
                return insets;
            }
        } else {
            return insets;
        }
    }

    @Override
    public final void internalOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = getChildAt(0);
        if (view == null) {
            super.internalOnMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        Window window = this.window;
        int maxHeight = heightSize;
        // The cap changes only for an AT_MOST height, a window still at WRAP_CONTENT and
        // fillScreen off; in every other case the child gets at most the offered height.
        if (heightMode == MeasureSpec.AT_MOST && !this.fillScreen && window.getAttributes().height == WindowManager.LayoutParams.WRAP_CONTENT) {
            if (!skipInsets) {
                // one pixel more than offered, so an overflowing child shows up below
                maxHeight = heightSize + 1;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // Below R the legacy helper computes the cap, from R up to but not including S_V2
                // the modern one does, and on S_V2 or later the offered height stays the cap.
                maxHeight = LegacyWindowHeight.instance.computeHeight(window);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
                maxHeight = ModernWindowHeight.instance.computeHeight(window);
            }
        }

        int n = 0 + getPaddingLeft() + getPaddingRight();
        int i = 0 + (getPaddingTop() + getPaddingBottom());
        int x = widthSize - n;
        int y = maxHeight - i;
        // Padding larger than the available size would give a negative child size, so it is
        // floored at 0.
        if (x < 0) x = 0;
        if (y < 0) y = 0;

        // measure children
        int widthChildSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ?
                widthMeasureSpec : MeasureSpec.makeMeasureSpec(x, MeasureSpec.AT_MOST);
        int heightChildSpec = heightMode == MeasureSpec.UNSPECIFIED ?
                heightMeasureSpec : MeasureSpec.makeMeasureSpec(y, MeasureSpec.AT_MOST);
        // An UNSPECIFIED parent spec passes to the child unchanged; otherwise the child gets
        // AT_MOST the space minus padding, so it may measure smaller.
        view.measure(widthChildSpec, heightChildSpec);

        int width;
        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                // With AT_MOST the view wraps the child but never exceeds the offer; e.g. offer
                // 500, child 300, padding 20 gives 320.
                width = Math.min(widthSize, view.getMeasuredWidth() + n);
                break;
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            default:
                width = view.getMeasuredWidth() + n;
                break;
        }
        int height;
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                // This uses heightSize, not the raised cap, so a child measured one pixel taller
                // is clamped back to the offered height here and is caught by the overflow check
                // below.
                height = Math.min(heightSize, view.getMeasuredHeight() + i);
                break;
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
                height = view.getMeasuredHeight() + i;
                break;
        }
        setMeasuredDimension(width, height);

        // content taller than the offered height: draw system bar backgrounds and fill the screen
        if (!skipInsets && view.getMeasuredHeight() + i > heightSize && window.getAttributes().height == WindowManager.LayoutParams.WRAP_CONTENT) {
            // Example: offered 800, no padding, child 801 tall, so 801 > 800 triggers this; once
            // setLayout moves the window off WRAP_CONTENT, the check fails on later passes and the
            // switch is not repeated.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (!fillScreen) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public final void Content(int $changed, Composer $composer2) {
        int $dirty = $changed;
        $composer2.startRestartGroup(1735448596);
        // Bit 4 marks this instance as changed and bit 2 as unchanged; the body may be skipped
        // only when the low two bits equal 2 and shouldExecute agrees.
        $dirty |= $composer2.changedInstance(this) ? 4 : 2;
        boolean skipping = ($dirty & 3) == 2;
        if ($composer2.shouldExecute(!skipping, $dirty & 1)) {
            BinaryInvoker content = (BinaryInvoker) this.content.getValue();
            content.invoke($composer2, (int) 0);
        } else {
            $composer2.skipToGroupEnd();
        }
        NodeState it = $composer2.endRestartGroup();
        if (it != null) {
            // Registers a restart scope so recomposition calls Content again with the original
            // $changed flags.
            it.scope = new LambdaDispatcher3(this, $changed, (byte) 16);
        }
    }

    public DialogContentView(Context context, Window window) {
        super(context);
        this.window = window;
        // The content state starts out holding Placeholders.EMPTY, so Content draws that
        // placeholder until another composable is stored.
        this.content = androidx.compose.runtime.sd.鷯(Placeholders.EMPTY);
        WeakHashMap map = ViewRegistry.views;
        WindowInsetsHelper2.installInsetsListener(this, this);
        AttachHelper.attach(this, new AttachListener(this, (byte) 1));
    }
}
