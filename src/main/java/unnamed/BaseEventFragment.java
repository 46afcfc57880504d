/*
 * Fragment base that loads an EventResult for the day named in its arguments and passes it to a
 * subclass through showResult. Loading runs in CalendarLoaderTask, a separate fragment found by a
 * shared tag, so a finished result can be picked up again. onStartInflate reuses a finished loader
 * whose time matches, waits for one still running, and otherwise starts a new loader for the
 * requested time.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public abstract class BaseEventFragment extends LazyPagerFragment
{
    public static final String TIME_KEY;
    public EventResult cachedResult;
    public boolean isCalendarShown;

    static {
        TIME_KEY = StringUtils2.concatPair(BaseEventFragment.class.getName(), ".tm");
    }

    @Override
    public final void onStartInflate()
    {
        super.onStartInflate();
        // Nothing is loaded once the calendar is shown, or until shouldLoad and the holder's ready
        // flag both allow it.
        if (! this.isCalendarShown && this.isAdded() && this.getHolder().inflated) {
            final BaseBundle arguments = this.getArguments();
            long defaultTimeMillis;
            if (arguments != null) {
                defaultTimeMillis = arguments.getLong(BaseEventFragment.TIME_KEY, Long.MIN_VALUE);
            } else {
                defaultTimeMillis = Long.MIN_VALUE;
            }
            // Long.MIN_VALUE marks a missing time argument, and in that case no loader is started.
            if (defaultTimeMillis != Long.MIN_VALUE) {
                final Calendar calendar = DateSizeUtils.getCalendar();
                calendar.setTimeInMillis(defaultTimeMillis);
                // Only the hour moves to 12 and the minutes and seconds are kept, so 09:30 becomes
                // 12:30 of the same day. A loader's time must equal this value for its result to
                // be reused.
                calendar.set(Calendar.HOUR_OF_DAY, 12);
                final long timeMillis = calendar.getTimeInMillis();
                FragmentActivity fragmentActivity = this.requireActivity();
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                CalendarLoaderTask dataFragment = (CalendarLoaderTask) fragmentManager.findFragmentByTag("ede$gyz");
                FragmentTransaction transaction;
                // A loader that is still running is left alone, because its onPostExecute will
                // deliver the result.
                if (dataFragment != null) {
                    // the loader task has not finished yet
                    if (dataFragment.running) {
                        return;
                    }

                    final EventResult cached = dataFragment.result;
                    // A finished loader counts only if it produced a result for this exact time.
                    // Otherwise a transaction on it is committed and a new loader is started.
                    if (cached != null && dataFragment.timeMillis == timeMillis) {
                        this.cachedResult = cached;
                        fragmentActivity = this.getActivity();
                        // The result stays cached even when it cannot be shown yet.
                        if (fragmentActivity == null || this.isCalendarShown) {
                            return;
                        }

                        final ViewGroup viewGroup = (ViewGroup) this.getView();
                        if (viewGroup == null) {
                            return;
                        }

                        this.showResult(fragmentActivity, viewGroup, this.cachedResult);
                        return;
                    }
                    transaction = fragmentManager.beginTransaction();
                    transaction.remove(dataFragment);
                    AppUtils2.commitSafely(fragmentActivity, transaction);
                }
                final Fragment dataFragment2 = new CalendarLoaderTask();
                final Bundle args2 = new Bundle();
                // The normalised time travels in the arguments, and the loader reads it in
                // onPreExecute.
                args2.putLong(CalendarLoaderTask.TIME_KEY, timeMillis);
                dataFragment2.setArguments(args2);
                dataFragment2.setTargetFragment(this, -1);
                // Exceptions while adding the new loader are swallowed, so nothing is shown from
                // this call.
                try {
                    transaction = fragmentManager.beginTransaction();
                    transaction.add(dataFragment2, "ede$gyz");
                    AppUtils2.commitSafely(fragmentActivity, transaction);
                }
                catch (final Exception ex) {}
            }
        }
    }

    /**
     * Removes every non-null child except those with id R.id.keep. Children are gathered first and
     * removed afterwards, so the removals do not shift the indexes still being walked.
     */
    final public void clearTableRows(final TableLayout tableLayout) {
        final ArrayList<View> l = new ArrayList<View>();
        for (int childCount = tableLayout.getChildCount(), i = 0; i < childCount; ++i) {
            final View child = tableLayout.getChildAt(i);
            if (child != null && child.getId() != R.id.keep) {
                l.add(child);
            }
        }
        final Iterator<View> iterator = l.iterator();
        while (iterator.hasNext()) {
            tableLayout.removeView(iterator.next());
        }
    }

    public abstract void showResult(final Context context, final ViewGroup viewGroup, final EventResult eventResult);

    public static final class CalendarLoaderTask extends AsyncLoader<Void, Void, EventResult>
    {
        public static final String TIME_KEY;
        public EventResult result;
        public Context context;
        public long timeMillis;

        static {
            TIME_KEY = StringUtils2.concatPair(CalendarLoaderTask.class.getName(), ".t");
        }

        @Override
        public final void onPreExecute() {
            // Drops any previous result and keeps the application context, not the activity, for
            // the work.
            this.result = null;
            this.context = this.requireContext().getApplicationContext();
            long currentTimeMillis = System.currentTimeMillis();
            final BaseBundle arguments = this.getArguments();
            // Without a time argument, the current time is used.
            this.timeMillis = arguments != null ? arguments.getLong(CalendarLoaderTask.TIME_KEY, currentTimeMillis) : currentTimeMillis;
        }

        /** The loader runs as soon as its fragment is created. */
        @Override
        public final void start() {
            this.execute(new Void[0]);
        }

        @Override
        public final Object doInBackground(final Object[] array) {
            final Void[] params = (Void[])array;
            return new EventResult(this.context, this.timeMillis);
        }

        @Override
        public final void onPostExecute(final Object o) {
            // The context is released once the work ends, and a null result leaves the owner
            // untouched.
            this.context = null;
            this.result = (EventResult)o;
            if (this.result != null) {
                final BaseEventFragment fragment = (BaseEventFragment)this.getOwner(true);
                if (fragment != null) {
                    fragment.cachedResult = this.result;
                    final FragmentActivity activity = fragment.getActivity();
                    // The owner caches the result even when its activity is gone or the calendar
                    // is shown. Display happens only when both allow it and the view group exists.
                    if (activity != null && !fragment.isCalendarShown) {
                        final ViewGroup viewGroup = (ViewGroup)fragment.getView();
                        if (viewGroup != null) {
                            fragment.showResult(activity, viewGroup, fragment.cachedResult);
                        }
                    }
                }
            }
        }
    }
}
