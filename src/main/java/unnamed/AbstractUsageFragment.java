/*
 * Loads the usage summary for the day whose time is stored in the fragment arguments under
 * STATE_KEY, and hands it to the subclass's showUsage. loadUsage asks the activity's fragment
 * manager, through 驒, for a DailyUsageLoader under the tag "acu$gyz". If that loader has finished
 * for the same adjusted time, its result is reused at once. Otherwise a stale loader is removed
 * and a new one is added. That loader builds a UsageSummary in the background, then in onPostExecute
 * writes it into its owner's mUsage and calls showUsage. mStopped blocks both loading and
 * rendering.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class AbstractUsageFragment extends LazyPagerFragment {

    /**
     * Argument key for the requested time in millis. When the key is absent, loadUsage does
     * nothing.
     */
    public static final String STATE_KEY =
            StringUtils2.concatPair(AbstractUsageFragment.class.getName(), ".tm");

    /**
     * While true, loadUsage returns at once and neither the reuse path nor the loader's
     * onPostExecute renders anything.
     */
    public boolean mStopped;
    /**
     * Latest usage delivered, either taken from a finished loader in loadUsage or written by
     * DailyUsageLoader.onPostExecute.
     */
    public UsageSummary mUsage;

    /**
     * Every time the page starts inflating (LazyPagerFragment's hook), a load is tried again unless the fragment is stopped.
     */
    @Override
    public final void onStartInflate() {
        super.onStartInflate();
        if (!mStopped) {
            loadUsage();
        }
    }

    public final void loadUsage() {
        if (mStopped || !isAdded() || !getHolder().inflated) {
            return;
        }
        long forceTm = Long.MIN_VALUE;
        Bundle args = getArguments();
        if (args != null) {
            forceTm = args.getLong(STATE_KEY, forceTm);
        }
        // Long.MIN_VALUE is the sentinel for "no time given". Without a real argument, no loader
        // is started.
        if (forceTm == Long.MIN_VALUE) {
            return;
        }
        long timeMillis = forceTm;
        Calendar c = DateSizeUtils.getCalendar();
        c.setTimeInMillis(timeMillis);
        // Only the hour is replaced, while minutes, seconds and millis are kept, so 09:30:15
        // becomes 12:30:15. The loader's timeMillis is compared against this adjusted value.
        c.set(Calendar.HOUR_OF_DAY, 12);
        timeMillis = c.getTimeInMillis();
        final FragmentActivity activity = getActivity();
        final FragmentManager fm = activity.getSupportFragmentManager();
        DailyUsageLoader frg = (DailyUsageLoader) fm.findFragmentByTag("acu$gyz");
        if (frg != null) {
            // A loader that is still running is left alone, and its own onPostExecute will
            // deliver the result.
            if (frg.running) {
                return;
            }
            final UsageSummary usage = frg.usage;
            // A loader with no result, or one built for another time, is removed with ゲ, and
            // execution falls through to create a fresh loader.
            if (usage == null || frg.timeMillis != timeMillis) {
                final FragmentTransaction tx = fm.beginTransaction();
                tx.remove(frg);
                TransactionCommitter.commit(activity, tx);
            } else {
                mUsage = usage;
                final FragmentActivity ac = getActivity();
                // The reused usage is kept in mUsage even when it cannot be drawn now, so a later
                // call can still show it.
                if (ac == null || mStopped) {
                    return;
                }
                ViewGroup container = (ViewGroup) getView();
                if (container != null) {
                    showUsage(ac, container, usage);
                }
                return;
            }
        }
        frg = new DailyUsageLoader();
        final Bundle arg = new Bundle();
        arg.putLong(DailyUsageLoader.TIME_KEY, timeMillis);
        frg.setArguments(arg);
        // onPostExecute later gets its owner through getOwner(true) and casts it to
        // AbstractUsageFragment, so the owner must be a fragment of this type.
        frg.setTargetFragment(this, -1);
        try {
            final FragmentTransaction tx = fm.beginTransaction();
            tx.add(frg, "acu$gyz");
            TransactionCommitter.commit(activity, tx);
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Rows are collected first and removed afterwards, because removing inside the index loop
     * would shift later children down and skip them. Rows whose id is R.id.keep stay.
     */
    public final void clearTable(TableLayout table) {
        final int childCount = table.getChildCount();
        final List<View> removing = new ArrayList<>();
        for (int i = 0; i < childCount; ++i) {
            View row = table.getChildAt(i);
            if (row != null && row.getId() != R.id.keep) {
                removing.add(row);
            }
        }
        for (View row : removing) {
            table.removeView(row);
        }
    }

    /**
     * Called only when an activity is attached, the fragment is not stopped and its root view is
     * non-null. The root view is passed as container.
     */
    public abstract void showUsage(Context appContext, ViewGroup container, UsageSummary usage);

    /**
     * Retained task that builds one UsageSummary for timeMillis off the main thread and keeps the
     * result in usage for later reuse.
     */
    public static final class DailyUsageLoader extends AsyncLoader<Void, Void, UsageSummary> {

        public static final String TIME_KEY = StringUtils2.concatPair(DailyUsageLoader.class.getName(), ".t");

        public Context mAppContext;
        public long timeMillis;
        public UsageSummary usage;

        /**
         * usage is cleared first so that a running loader never exposes an older result. The time
         * falls back to the current time when no TIME_KEY argument exists.
         */
        @Override
        public final void onPreExecute() {
            usage = null;
            mAppContext = getActivity().getApplicationContext();
            long defTm = System.currentTimeMillis();
            Bundle args = getArguments();
            if (args != null) {
                defTm = args.getLong(TIME_KEY, defTm);
            }
            timeMillis = defTm;
        }

        @Override
        public final Object doInBackground(Object[] params) {
            if (mAppContext != null) {
                return new UsageSummary(mAppContext, timeMillis);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            UsageSummary usage = (UsageSummary) result;
            // The context is dropped once the work is done. usage is stored even when no owner can
            // be found, so loadUsage can pick it up later.
            mAppContext = null;
            this.usage = usage;
            if (usage == null) {
                return;
            }
            AbstractUsageFragment parent = (AbstractUsageFragment) getOwner(true);
            if (parent == null) {
                return;
            }
            parent.mUsage = usage;
            final FragmentActivity ac = parent.getActivity();
            if (ac == null || parent.mStopped) {
                return;
            }
            ViewGroup container = (ViewGroup) parent.getView();
            if (container != null) {
                parent.showUsage(ac, container, parent.mUsage);
            }
        }

        @Override
        public final void start() {
            execute(new Void[0]);
        }
    }
}
