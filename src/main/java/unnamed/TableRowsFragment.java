/*
 * Shows a table of rows for one day, loading the data in a background task fragment found under a
 * fixed tag. onResume checks that the fragment may show data and that a time argument is present,
 * then normalizes the time. It then reuses a finished task whose result matches that time, waits
 * for an unfinished task, or replaces a stale one with a new task. The task writes its result into
 * the owning fragment and binds it through the abstract bindContent, and the pending flag stops
 * binding in both paths.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Fragment that shows a table for rows in the body.
 */
public abstract class TableRowsFragment extends BaseFragment {
    /**
     * Argument key for the requested time; a missing value reads as the Long.MIN_VALUE marker, and
     * onResume then stops.
     */
    public static final String TIME_EXTRA_KEY = TableRowsFragment.class.getName() + ".tm";

    public TableRowsData result;
    public boolean pending;

    public abstract void bindContent(Context context, ViewGroup rootView, TableRowsData result);

    public final void clearRows(TableLayout tableLayout) {
        // Views are collected first and removed afterwards so that removals do not shift the
        // indices the loop is still reading; the header row is kept.
        ArrayList<View> deleteViews = new ArrayList<>();

        for (int i = 0, cnt = tableLayout.getChildCount(); i < cnt; ++i) {
            // collect every row except the header
            View child = tableLayout.getChildAt(i);
            if ((child != null) && (child.getId() != R.id.rt_hdr)) {
                deleteViews.add(child);
            }
        }

        for (View child : deleteViews) {
            tableLayout.removeView(child);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (pending) {
            return;
        }

        if (!canShowTable()) {
            return;
        }

        if (!getOptions().enabled) {
            return;
        }

        long time = Long.MIN_VALUE;
        Bundle args = mArguments;
        if (null != args) {
            time = args.getLong(TIME_EXTRA_KEY, Long.MIN_VALUE);
        }

        // No time argument, or one equal to Long.MIN_VALUE, means there is nothing to load.
        if (time == Long.MIN_VALUE) {
            return;
        }

        // results are keyed by noon of the requested day
        Calendar calendar = DateHelper.getCalendar();
        calendar.setTimeInMillis(time);
        // Only the hour changes; minutes, seconds and milliseconds are kept, so 09:30:15 becomes
        // 12:30:15 on the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        final long normalizedTime = calendar.getTimeInMillis();
        final FragmentActivity activity = requireActivity();
        FragmentManager fm = activity.getSupportFragmentManager();
        LoadTask loadTask = (LoadTask) fm.findFragmentByTag("eyp$hb");
        if (null != loadTask) {
            // a task that has not finished yet delivers its result later
            if (loadTask.task.getStatus() != 3) {
                return;
            }

            TableRowsData loaded = loadTask.result;
            // The task's timeMillis comes from the normalized time passed in its arguments, so a
            // match means it loaded this same day and can be reused without reloading.
            if ((loaded != null) && (loadTask.timeMillis == normalizedTime)) {
                result = loaded;
                FragmentActivity a = getActivityIfAdded();
                if ((null == a) || pending) {
                    return;
                }
                ViewGroup rootView = (ViewGroup) mView;
                if (null != rootView) {
                    bindContent(a, rootView, result);
                }
                return;
            }

            // A finished task with no result, or a result for another day, is removed before a new
            // task is added under the same tag, so the next lookup does not find the stale one.
            FragmentOps ft = new FragmentOps(fm);
            ft.remove(loadTask);
            TransactionCommitter.commit(activity, ft);
        }

        androidx.fragment.app.dhl newTask = new LoadTask();
        Bundle args1 = new Bundle();
        args1.putLong(LoadTask.TIME_ARG_KEY, normalizedTime);
        newTask.蘵(args1);
        newTask.麶(-1, this);
        try {
            FragmentOps ft = new FragmentOps(fm);
            ft.add(0, newTask, "eyp$hb", 1);
            TransactionCommitter.commit(activity, ft);
        } catch (Exception e) {
            // the task is simply not started
        }
    }

    public static final class LoadTask extends AsyncLoDis<Void, Void, TableRowsData> {
        public static final String TIME_ARG_KEY = LoadTask.class.getName() + ".t";

        public Context appContext;
        public long timeMillis;
        public TableRowsData result;

        @Override
        public final void startLoading() {
            execute(new Void[0]);
        }

        @Override
        public final void onPreExecute() {
            // Clears any earlier result and takes the application context before work starts;
            // without a time argument the current time is used.
            result = null;
            appContext = requireActivity().getApplicationContext();
            long time = System.currentTimeMillis();
            Bundle args = mArguments;
            if (null != args) {
                time = args.getLong(TIME_ARG_KEY, time);
            }
            timeMillis = time;
        }

        @Override
        public final TableRowsData doInBackground(Void... voids) {
            return new TableRowsData(appContext, timeMillis);
        }

        @Override
        public final void onPostExecute(TableRowsData result) {
            // The context is dropped once loading ends. A null result leaves the fragment
            // unchanged; a non-null result is bound only when the owner exists, is attached, is
            // not pending and has a view.
            appContext = null;
            this.result = result;
            if (null != result) {
                TableRowsFragment parent = (TableRowsFragment) getOwnerFragment(true);
                if (null != parent) {
                    parent.result = result;
                    FragmentActivity activity = parent.getActivityIfAdded();
                    if (null != activity) {
                        if (!parent.pending) {
                            ViewGroup rootView = (ViewGroup) parent.mView;
                            if (null != rootView) {
                                parent.bindContent(activity, rootView, parent.result);
                            }
                        }
                    }
                }
            }
        }
    }
}
