/*
 * Mixed helpers: a guarded picker-dialog launcher, a regex version parser, Compose padding
 * wrappers routed to ComposeBridge, start and end padding chosen by layout direction, and a
 * spacing dimension lookup. The mask parameters in the WithDefaults and Padding-returning methods
 * zero an argument for each checked bit that is set, before the method delegates.
 */
package unnamed;
import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.ui.Modifier;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PaddingUtils {
    /**
     * Shows a picker dialog of the given class unless one is already shown or the activity is gone.
     */
    public static void showPickerDialog(androidx.fragment.app.Fragment hostFragment, int i, int i2, Class cls) {
        FragmentManager fragmentManager = hostFragment.getParentFragmentManager();
        // If a fragment is already registered under this tag, nothing is added. The same tag is
        // used when the dialog is shown below.
        if (fragmentManager.findFragmentByTag("") == null) {
            androidx.fragment.app.FragmentActivity host = hostFragment.getActivity();
            if (host != null) {
                blBaseGgFrgWnd.class.getClass();
                if (!blBaseGgFrgWnd.IsWndInvalid(host)) {
                    try {
                        PickerDialogFragment pickerDialogFragment = (PickerDialogFragment) cls.newInstance();
                        // setTarget links the dialog to hostFragment. The two ints travel as
                        // arguments under ARG_FIRST and ARG_SECOND.
                        pickerDialogFragment.setTarget(0, hostFragment);
                        Pair3[] pairs = new Pair3[2];
                        pairs[0] = new Pair3(PickerDialogFragment.ARG_FIRST, Integer.valueOf(i));
                        pairs[1] = new Pair3(PickerDialogFragment.ARG_SECOND, Integer.valueOf(i2));
                        pickerDialogFragment.setArguments(BundleHelpers.toBundle(pairs));
                        AppUtils.showDialogSafely(host, pickerDialogFragment, fragmentManager, "");
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public static VersionInfo parseVersion(String str) {
        // Null or blank input returns null before the pattern is used.
        if (str == null || StringUtils.isBlank(str)) {
            return null;
        }
        Matcher matcher = Pattern.compile("").matcher(str);
        if (!matcher.matches()) {
            return null;
        }
        // Groups 1 to 3 must all be present, or null is returned. parseInt throws
        // NumberFormatException if a group is not a plain integer.
        String strGroup = matcher.group(1);
        if (strGroup == null) {
            return null;
        }
        int iParseInt = Integer.parseInt(strGroup);
        String strGroup2 = matcher.group(2);
        if (strGroup2 == null) {
            return null;
        }
        int iParseInt2 = Integer.parseInt(strGroup2);
        String strGroup3 = matcher.group(3);
        if (strGroup3 == null) {
            return null;
        }
        int iParseInt3 = Integer.parseInt(strGroup3);
        // Group 4 is optional and becomes an empty suffix when absent. The three numbers follow it
        // in the VersionInfo constructor.
        return new VersionInfo(matcher.group(4) != null ? matcher.group(4) : "", iParseInt, iParseInt2, iParseInt3);
    }

    public static final Modifier paddingAll(Modifier modifier, float f) {
        // Applies the same value to all four sides.
        return ComposeBridge.paddingEach(modifier, f, f, f, f);
    }

    /** paddingAll under the name ComposeUiUtils' usage bar calls. */
    public static final Modifier padding(Modifier modifier, float all) {
        return paddingAll(modifier, all);
    }

    /**
     * Returns measureMaxWidth in a left-to-right layout and measureMinWidth otherwise.
     * calculateEndPadding takes the opposite pair, so start and end swap when the direction flips.
     */
    public static final float calculateStartPadding(SizeProvider measurable, LayoutDirection layoutDirection) {
        if (layoutDirection == LayoutDirection.Ltr) {
            return measurable.measureMaxWidth(layoutDirection);
        }
        return measurable.measureMinWidth(layoutDirection);
    }

    public static Modifier paddingSymmetricWithDefaults(Modifier modifier, float f, float f2, int i) {
        // Bit 1 zeroes the horizontal value and bit 2 the vertical one. For example, mask 3 gives
        // paddingSymmetric(modifier, 0, 0).
        if ((i & 1) != 0) {
            f = 0;
        }
        if ((i & 2) != 0) {
            f2 = 0;
        }
        return paddingSymmetric(modifier, f, f2);
    }

    public static Padding paddingValues(float f, float f2, float f3, int i) {
        // Bits 1, 4 and 8 zero the first, second and third float, and bit 2 is not checked. The
        // second Padding slot is always 0. Example: mask 4 with (8, 12, 16) gives Padding(8, 0, 0,
        // 16).
        if ((i & 1) != 0) {
            f = 0;
        }
        if ((i & 4) != 0) {
            f2 = 0;
        }
        if ((i & 8) != 0) {
            f3 = 0;
        }
        return new Padding(f, 0.0f, f2, f3);
    }

    public static Padding symmetricPaddingValues(int i, float f) {
        // The single value fills the first and third slots, and the other two stay 0. Mask bit 1
        // zeroes that value.
        if ((i & 1) != 0) {
            f = 0;
        }
        return new Padding(f, 0.0f, f, 0.0f);
    }

    public static final Modifier paddingFrom(Modifier modifier, SizeProvider paddingValues) {
        return ComposeBridge.paddingFrom(modifier, paddingValues);
    }

    public static final Modifier paddingEach(Modifier modifier, float start, float top, float end, float bottom) {
        return ComposeBridge.paddingEach(modifier, start, top, end, bottom);
    }

    public static final float calculateEndPadding(SizeProvider measurable, LayoutDirection layoutDirection) {
        if (layoutDirection == LayoutDirection.Ltr) {
            return measurable.measureMinWidth(layoutDirection);
        }
        return measurable.measureMaxWidth(layoutDirection);
    }

    public static Modifier paddingWithDefaults(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        // Bits 1, 2, 4 and 8 zero start, top, end and bottom. Mask 5 with (4, 8, 12, 16) passes
        // (0, 8, 0, 16).
        if ((mask & 1) != 0) {
            start = 0;
        }
        float f = start;
        if ((mask & 2) != 0) {
            top = 0;
        }
        float f2 = top;
        if ((mask & 4) != 0) {
            end = 0;
        }
        float f3 = end;
        if ((mask & 8) != 0) {
            bottom = 0;
        }
        return paddingEach(modifier, f, f2, f3, bottom);
    }

    public static final Modifier paddingSymmetric(Modifier modifier, float horizontal, float vertical) {
        return ComposeBridge.padding(modifier, horizontal, vertical);
    }

    /**
     * spacingType 1 and 2 each pick their own dimension, and any other value falls back to the
     * third. getDimensionPixelSize returns whole pixels.
     */
    public static int getSpacingDimension(androidx.fragment.app.FragmentActivity fragment, int spacingType) {
        int resId;
        if (spacingType == 1) {
            resId = 2131165307;
        } else if (spacingType == 2) {
            resId = 2131165308;
        } else {
            resId = 2131165309;
        }
        return fragment.getResources().getDimensionPixelSize(resId);
    }

    /** modifier padded by the padding values (= paddingFrom; PreferenceDslKt.KeyboardArrowRight). */
    public static Modifier withInsets(Modifier modifier, SizeProvider paddingValues) {
        return paddingFrom(modifier, paddingValues);
    }
}
