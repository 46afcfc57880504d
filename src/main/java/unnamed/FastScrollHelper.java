/*
 * Lets an AbsListView that also implements FastScrollHost handle a touch-down on its fast scroller
 * itself, with the scroller's track field briefly cleared. The constructor resolves the list's
 * private scroller field once per process into a static field. getFastScroller reads the current
 * scroller and caches the reflected track field for its class. On ACTION_DOWN, each onTouchDown
 * method clears that track value with swapTrackFlag, asks the host to handle the touch, records
 * the answer and writes the saved value back.
 */
package unnamed;

import android.view.MotionEvent;
import android.widget.AbsListView;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

public final class FastScrollHelper {
    /**
     * Static, so the lookup in the constructor runs once for all instances, even when it fails.
     */
    public static boolean fieldReadAttempted;
    /**
     * Shared by all instances; null when neither field name was found, which makes both touch
     * methods return false.
     */
    public static Field fastScrollerField;
    /**
     * Reflected track field of the scroller class last seen by getFastScroller; replaced whenever
     * the scroller object changes.
     */
    public Field trackDrawableSymbol;
    public boolean thumbTouched;
    public final AbsListView owner;
    public Object cachedScroller;
    public boolean scrollerPressed;

    public FastScrollHelper(AbsListView listView) {
        owner = listView;
        // The private fast scroller field of AbsListView is looked up only once
        if (!fieldReadAttempted) {
            fieldReadAttempted = true;

            try {
                try {
                    fastScrollerField = AbsListView.class.getDeclaredField("mFastScroller");
                    fastScrollerField.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                    try {
                        // When hgv.isApi29 holds, the fallback name is tried only if
                        // acw.isDarkApiAllowed holds, after acw.exemptDarkApis; otherwise the
                        // field stays null.
                        if (hgv.isApi29()) {
                            if (acw.isDarkApiAllowed()) {
                                acw.exemptDarkApis();
                                fastScrollerField = AbsListView.class.getDeclaredField("mFastScroll");
                            } else {
                                fastScrollerField = null;
                            }
                        } else {
                            fastScrollerField = AbsListView.class.getDeclaredField("mFastScroll");
                        }

                        AccessibleObject targetApiLevel = fastScrollerField;
                        if (targetApiLevel != null) {
                            targetApiLevel.setAccessible(true);
                        }
                    } catch (NoSuchFieldException ignored1) {
                        fastScrollerField = null;
                    }
                }
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Stores the host's onThumbTouch answer in scrollerPressed. Returns true whenever the swap
     * succeeded, whatever the host answered, and false for other actions, a disabled scroller or a
     * missing field.
     */
    public final boolean onTouchDownScroll(MotionEvent event) {
        AbsListView listView = owner;
        if (listView.isFastScrollEnabled()
                && fastScrollerField != null && event != null) {
            if (event.getActionMasked()== MotionEvent.ACTION_DOWN) {
                Object fastScroller = getFastScroller();
                if (fastScroller != null) {
                    Object flag = swapTrackFlag(fastScroller);
                    if (flag != null) {
                        scrollerPressed = ((FastScrollHost) listView).onThumbTouch(event);
                        // Restores the saved value so the scroller keeps its earlier state; a
                        // failed write is ignored.
                        if (trackDrawableSymbol != null) {
                            try {
                                trackDrawableSymbol.set(fastScroller, flag);
                            } catch (Exception ignored) {
                            }
                        }

                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Same sequence as onTouchDownScroll, but asks the host's onTrackTouch and stores the answer
     * in thumbTouched.
     */
    public final boolean onTouchDownTrack(MotionEvent event) {
        AbsListView listView = owner;
        if (listView.isFastScrollEnabled()
                && fastScrollerField != null && event != null) {
            if (event.getActionMasked()== MotionEvent.ACTION_DOWN) {
                Object fastScroller = getFastScroller();
                if (fastScroller != null) {
                    Object flag = swapTrackFlag(fastScroller);
                    if (flag != null) {
                        thumbTouched = ((FastScrollHost) listView).onTrackTouch(event);
                        if (trackDrawableSymbol != null) {
                            try {
                                trackDrawableSymbol.set(fastScroller, flag);
                            } catch (Exception ignored) {
                            }
                        }

                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Re-reads the scroller on every call because the list can replace or drop it; a failed read
     * gives null. The track field is looked up again only when the object identity changes, trying
     * mTrackDrawable first and then mHasTrackImage, and it stays null if neither exists.
     */
    public final Object getFastScroller() {
        Object scroller = null;

        try {
            scroller = fastScrollerField.get(owner);
        } catch (Exception ignored) {
        }

        if (cachedScroller != scroller) {
            cachedScroller = scroller;
            if (cachedScroller != null) {
                Field cachedTrackField = null;
                try {
                    cachedTrackField = cachedScroller.getClass().getDeclaredField("mTrackDrawable");
                    cachedTrackField.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                    try {
                        cachedTrackField = cachedScroller.getClass().getDeclaredField("mHasTrackImage");
                        cachedTrackField.setAccessible(true);
                    } catch (NoSuchFieldException ignored1) {
                    }
                }

                trackDrawableSymbol = cachedTrackField;
            } else {
                trackDrawableSymbol = null;
            }

        }

        return scroller;
    }

    // Clears the scroller's track field and returns its previous value, or null if nothing was set
    public final Object swapTrackFlag(Object scroller) {
        if (trackDrawableSymbol == null) {
            return null;
        }

        try {
            Object trackValue = trackDrawableSymbol.get(scroller);
            // Example: a Boolean true is set to false and true is returned for the later restore.
            // A Boolean false or a null value gives null, so the caller does nothing. Any other
            // object is set to null and returned.
            if (!(trackValue instanceof Boolean)) {
                trackDrawableSymbol.set(scroller, null);
                return trackValue;
            }

            if ((Boolean)trackValue) {
                trackDrawableSymbol.set(scroller, false);
                return trackValue;
            }
        } catch (Exception ignored) {
        }

        return null;
    }
}
