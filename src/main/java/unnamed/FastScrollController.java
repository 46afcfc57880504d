/*
 * Temporarily clears a list view's fast-scroller track value while the view itself handles a
 * touch-down, then puts the value back. The first constructor resolves the scroller Field once per
 * process into a static shared by all instances. getScroller caches the live scroller object and
 * its track field, and takeTrackValue swaps that value out. The two down-event methods run this
 * sequence and report whether they consumed the event.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AbsListView;

import java.lang.reflect.Field;

public final class FastScrollController {
  /**
   * Set before the lookup, so a failed lookup is never retried and scrollerField then stays null.
   */
  public static boolean reflectionReady;
  public static Field scrollerField;
  public final Object view;
  public Object scroller;
  public Object trackField;

  public FastScrollController(AbsListView listView) {
    view = listView;
    if (!reflectionReady) {
      reflectionReady = true;
      try {
        try {
          scrollerField = AbsListView.class.getDeclaredField("mFastScroller");
          scrollerField.setAccessible(true);
        } catch (NoSuchFieldException e) {
          try {
            // On Android Q or later the fallback field is used only when
            // HiddenApiChecker.isHiddenApiEnabled() is true, after checkDarkApiAccess() is called;
            // otherwise no field is kept.
            if (DeviceFeatures2.isQOrLater()) {
              if (HiddenApiChecker.isHiddenApiEnabled()) {
                HiddenApiChecker.checkDarkApiAccess();
                scrollerField = AbsListView.class.getDeclaredField("mFastScroll");
              } else {
                scrollerField = null;
              }
            } else {
              scrollerField = AbsListView.class.getDeclaredField("mFastScroll");
            }
            if (null != scrollerField) {
              scrollerField.setAccessible(true);
            }
          } catch (NoSuchFieldException e2) {
            scrollerField = null;
          }
        }
      } catch (Exception e3) {
      }
    }
  }

  public Object getScroller() {
    Object s;
    try {
      s = scrollerField.get((AbsListView)view);
    } catch (Exception e) {
      s = null;
    }
    // The track field is looked up again only when a different scroller object appears, trying
    // "mTrackDrawable" and then "mHasTrackImage"; it stays null when neither exists.
    if (scroller != s) {
      scroller = s;
      if (null != s) {
        Field track = null;
        try {
          track = s.getClass().getDeclaredField("mTrackDrawable");
          track.setAccessible(true);
        } catch (NoSuchFieldException e) {
          try {
            track = s.getClass().getDeclaredField("mHasTrackImage");
            track.setAccessible(true);
          } catch (NoSuchFieldException e2) {
          }
        }
        trackField = track;
      } else {
        trackField = null;
      }
    }
    return s;
  }

  public Object takeTrackValue(Object fastScroller) {
    if (null != trackField) {
      try {
        Object obj = ((Field)trackField).get(fastScroller);
        // A non-Boolean value is replaced with null and a true flag with false, and the old value
        // is returned. A false flag, a null value or any failure returns null, meaning there is
        // nothing to restore.
        if (!(obj instanceof Boolean)) {
          ((Field)trackField).set(fastScroller, null);
          return obj;
        } else if ((Boolean)obj) {
          ((Field)trackField).set(fastScroller, false);
          return obj;
        }
      } catch (Exception e) {
      }
    }
    return null;
  }

  public boolean onDownEventAlt(MotionEvent me) {
    AbsListView lv = (AbsListView)view;
    if (lv.isFastScrollEnabled()) {
      if (null != scrollerField && null != me) {
        if (MotionEvent.ACTION_DOWN == me.getActionMasked()) {
          Object fs = getScroller();
          if (null != fs) {
            Object value = takeTrackValue(fs);
            // The view handles the down only after something was cleared; its result is stored,
            // the old value is restored, and true reports the event as consumed.
            if (null != value) {
              handledFlag = ((ScrollHandler)lv).interceptTouchSuper(me);
              if (null != trackField) {
                try {
                  ((Field)trackField).set(fs, value);
                } catch (Exception e) {
                }
              }
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  public boolean onDownEvent(MotionEvent me) {
    AbsListView lv = (AbsListView)view;
    if (lv.isFastScrollEnabled()) {
      if (null != scrollerField && null != me) {
        if (MotionEvent.ACTION_DOWN == me.getActionMasked()) {
          Object f = getScroller();
          if (null != f) {
            Object value = takeTrackValue(f);
            if (null != value) {
              // Same sequence as onDownEventAlt, but through handleDown, with the result stored in
              // secondaryFlag.
              secondaryFlag = ((ScrollHandler)lv).touchSuper(me);
              if (null != trackField) {
                try {
                  ((Field)trackField).set(f, value);
                } catch (Exception e) {
                }
              }
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  public FastScrollController(Context context, String name, HelperCallback callback, boolean firstFlag, boolean secondFlag) {
    // Runs no reflection setup; here scroller, trackField and view hold the context, name and
    // callback.
    scroller = context;
    trackField = name;
    view = callback;
    secondaryFlag = firstFlag;
    handledFlag = secondFlag;
  }

  public boolean secondaryFlag;
  public boolean handledFlag;
}
