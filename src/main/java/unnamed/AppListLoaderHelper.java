/*
 * One class serves several roles, chosen by constructor and by what it stores in target. It can
 * wrap a snackbar that colors itself and ties into an activity's back presses, or act as the
 * cursor-loader callback of a SoftwareListFragment that builds a filtered, sorted app query. It can
 * also run a text-direction check over a ScaleInterpolator. The restored flag is shared by all
 * roles: it marks a snackbar given back handling, a restored loader state that resets the list
 * position once, and the direction check's fallback answer. Each method casts target to its own
 * role's type, so a method from another role throws ClassCastException.
 */
package unnamed;

import android.os.Handler;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;

import java.util.ArrayList;
import java.util.Collections;
import androidx.loader.content.Loader;

public class AppListLoaderHelper implements SingleLoaderCallbacks {

    public final Object target;
    public boolean restored;

    /**
     * EMPTY is built through the three-argument constructor, so its target is null and restored is
     * true.
     */
    public static final AppListLoaderHelper EMPTY = new AppListLoaderHelper(null, true, null);

    public AppListLoaderHelper(Activity activity, int style, View view, CharSequence text) {
        this.restored = false;
        // The duration follows style: 1 maps to 0, 2 maps to -2, and anything else maps to -1. Only style
        // equal to 1 also gets a background color from colorFor.
        this.target = SnackbarCompat.make(view, text, style != 1 ? style != 2 ? -1 : -2 : 0);
        View snackbarView = ((SnackbarCompat) this.target).getView();
        int colorFor = colorFor(snackbarView.getContext(), style);
        if (colorFor != 0) {
            snackbarView.setBackgroundColor(colorFor);
        }
        if (activity != null) {
            attachToActivity(activity);
        }
    }

    /**
     * ofMessage and ofError both go through the three-argument constructor, which stores the
     * exception as target (null for ofMessage) with restored false.
     */
    public static AppListLoaderHelper ofMessage(String message) {
        return new AppListLoaderHelper(message, false, null);
    }

    public static AppListLoaderHelper ofError(String message, Exception ex) {
        return new AppListLoaderHelper(message, false, ex);
    }

    /** Snackbar role: shows the wrapped snackbar. */
    public void show() {
        ((SnackbarCompat) this.target).show();
    }

    public void attachToActivity(Activity activity) {
        SnackbarCompat snackbar = (SnackbarCompat) this.target;
        // Only a snackbar with duration -2 (indefinite) in a FragmentActivity gets a back-press
        // callback. A null activity fails the instanceof check and returns.
        if (snackbar.getDuration() != -2 || !(activity instanceof androidx.fragment.app.FragmentActivity)) {
            return;
        }
        androidx.fragment.app.FragmentActivity fragmentActivity = (androidx.fragment.app.FragmentActivity) activity;
        this.restored = true;
        // As SnackbarHelper (the same snackbar role): while the snackbar shows, a back press
        // dismisses it instead of closing the window; the back callback is enabled once the
        // snackbar is shown and removed once it is gone.
        final androidx.activity.OnBackPressedCallback callback = AppGlobals.addOnBackPressedCallback(fragmentActivity, false,
                new StateCheck() {
                    @Override
                    public boolean check() {
                        snackbar.dismiss();
                        return true;
                    }
                });
        snackbar.addCallback(new com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback<SnackbarCompat>() {
            @Override
            public void onShown(SnackbarCompat shown) {
                callback.setEnabled(true);
            }

            @Override
            public void onDismissed(SnackbarCompat dismissed, int event) {
                callback.remove();
                restored = false;
            }
        });
    }

    /**
     * updateState reschedules the snackbar in the shared manager while holding its lock. If the
     * token is the current entry, its duration is updated and its pending messages are removed and
     * scheduled again. Otherwise the token becomes or updates the next entry. When there is no
     * current entry, or postResult with 4 fails for it, the current slot is cleared and pending
     * entries are flushed.
     */
    public void updateState() {
        SnackbarCompat snackbar = (SnackbarCompat) this.target;
        MultiTypeHolder manager = MultiTypeHolder.getInstance();
        int duration = snackbar.getDuration();
        Token token = snackbar.actionKey;
        synchronized (manager.first) {
            if (manager.isCurrentReference(token)) {
                PendingEntry current = (PendingEntry) manager.third;
                current.code = duration;
                ((Handler) manager.second).removeCallbacksAndMessages(current);
                manager.scheduleTimeout((PendingEntry) manager.third);
            } else {
                boolean hasNext = false;
                PendingEntry next = (PendingEntry) manager.fourth;
                if (next != null && next.ref.get() == token) {
                    hasNext = true;
                }
                if (hasNext) {
                    ((PendingEntry) manager.fourth).code = duration;
                } else {
                    manager.fourth = new PendingEntry(duration, token);
                }
                PendingEntry current = (PendingEntry) manager.third;
                if (current == null || !manager.postResult(current, 4)) {
                    manager.third = null;
                    manager.flushPending();
                }
            }
        }
    }

    @Override
    public Loader onCreateLoader(Bundle bundle) {
        UninstalledAppsFragment fragment = (UninstalledAppsFragment) this.target;
        this.restored = false;
        boolean reverseSort = false;
        int sortMode = 1;
        if (bundle != null) {
            this.restored = bundle.getBoolean(UninstalledAppsFragment.STATE_SAVED, false);
            sortMode = bundle.getInt(UninstalledAppsFragment.STATE_SORT_TYPE, 1);
            reverseSort = bundle.getBoolean(UninstalledAppsFragment.STATE_REVERSE_SORT, false);
        }
        String query = fragment.searchQuery;
        // The search query is wrapped in % so LIKE matches it anywhere; for example, "cam" becomes
        // "%cam%".
        String pattern = query != null ? "%" + query + "%" : null;
        CategoryViewModel category = fragment.viewModel;
        // Integer.MIN_VALUE marks no category. Otherwise the id is bound twice, because the CASE
        // compares cat when ucat is -1 and ucat in all other cases.
        int categoryId = category == null ? Integer.MIN_VALUE : category.getActiveCategory();
        Context context = fragment.getContext();
        AppUsageSettings settings = PrefsWnd.prefsHelper;
        boolean findName = AppUsageSettings.isFindAppName();
        boolean findPackage = AppUsageSettings.isFindPkgName();
        boolean findNote = AppUsageSettings.isFindNote();
        ArrayList args = new ArrayList();
        String sortOrder = null;
        String selection = "type=2";
        if (categoryId != Integer.MIN_VALUE) {
            selection = "(type=2) AND (CASE WHEN ucat=-1 THEN cat=? ELSE ucat=? END)";
            String categoryArg = Integer.toString(categoryId);
            args.add(categoryArg);
            args.add(categoryArg);
        }
        // Each enabled field adds one OR term and one argument in the same order, keeping the ?
        // placeholders aligned with args. For example, category 5 with name and note enabled and
        // query "cam" gives ["5","5","%cam%","%cam%"].
        if (pattern != null) {
            StringBuilder builder = new StringBuilder();
            if (findName) {
                if (builder.length() > 0) {
                    builder.append(" OR ");
                }
                builder.append("(name LIKE ?)");
                args.add(pattern);
            }
            if (findPackage) {
                if (builder.length() > 0) {
                    builder.append(" OR ");
                }
                builder.append("(pkg LIKE ?)");
                args.add(pattern);
            }
            if (findNote) {
                if (builder.length() > 0) {
                    builder.append(" OR ");
                }
                builder.append("(note LIKE ?)");
                args.add(pattern);
            }
            if (findName || findPackage || findNote) {
                selection = "(" + selection + ") AND " + "(" + ((Object) builder) + ")";
            } else {
                // With a query but no search field enabled, all arguments, including the category
                // ones, are dropped and 1=0 matches no rows.
                args.clear();
                selection = "1=0";
            }
        }
        Uri uri = UninstallerContract.PACKAGE_URI;
        String[] projection = UninstallerContract.ALL_COLUMNS;
        // An empty argument list is passed as null rather than as an empty array.
        String[] selectionArgs = args.isEmpty() ? null : (String[]) args.toArray(new String[0]);
        // Mode 1 sorts by time, 2 by note, 99 leaves sortOrder null, and any other value sorts by
        // name. The reverse flag flips the direction of both keys.
        if (sortMode == 1) {
            if (reverseSort) {
                sortOrder = "time ASC, name COLLATE NOCASE DESC";
            } else {
                sortOrder = "time DESC, name COLLATE NOCASE ASC";
            }
        } else if (sortMode == 2) {
            if (reverseSort) {
                sortOrder = "note COLLATE NOCASE ASC, name COLLATE NOCASE DESC";
            } else {
                sortOrder = "note COLLATE NOCASE DESC, name COLLATE NOCASE ASC";
            }
        } else if (sortMode != 99) {
            if (reverseSort) {
                sortOrder = "name COLLATE NOCASE DESC, time ASC";
            } else {
                sortOrder = "name COLLATE NOCASE ASC, time DESC";
            }
        }
        return new androidx.loader.content.CursorLoader(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    public boolean isRestored() {
        return this.restored;
    }

    public void release()
    {
    }

    @Override
    public void onLoaderReset() {
        try {
            ((UninstalledAppsFragment) this.target).adapter.swapCursor(null);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onLoadFinished(Loader loaderResult, Object data) {
        Cursor cursor = (Cursor) data;
        UninstalledAppsFragment fragment = (UninstalledAppsFragment) this.target;
        UninstalledAppsAdapter adapter = fragment.adapter;
        // Returns early when the adapter already holds this cursor, so a repeated delivery does
        // not refresh the list again.
        if (adapter.getCursor() == cursor) {
            return;
        }
        try {
            adapter.swapCursor(cursor);
        } catch (Exception unused) {
        }
        if (fragment.isResumed()) {
            fragment.setListShown(true, true);
        } else {
            fragment.setListShown(true, false);
        }
        // When the filter state is enabled, the adapter's count is pushed to the host window as
        // its selected count.
        if (fragment.getHolder().isFragmentHandled()) {
            int nSelectedCount = fragment.adapter.getCount();
            ActionBarOwner hostListener = fragment.host;
            if (hostListener != null) {
                AppListWnd appListWnd = (AppListWnd) (Object) hostListener;
                appListWnd.selectedCount = nSelectedCount;
                appListWnd.showCount(nSelectedCount);
            }
        }
        // A restored loader sets the pending position to 0 once; clearing the flag keeps later
        // loads from doing it again.
        if (this.restored) {
            this.restored = false;
            fragment.pendingPosition = 0;
        }

        fragment.refreshActionMode();
    }

    /**
     * Only type 1 gets a color resource. The returned 0 makes the constructor leave the background
     * unchanged.
     */
    public int colorFor(Context context, int style) {
        if (style == 1) {
            return context.getColor(2131099952);
        }
        return 0;
    }

    public AppListLoaderHelper(String message, boolean restoredAtStart) {
        this.target = message;
        this.restored = restoredAtStart;
    }

    public AppListLoaderHelper(String message, boolean restoredAtStart, Exception ex) {
        this.restored = restoredAtStart;
        this.target = ex;
    }

    /**
     * Wraps an existing snackbar and attaches it at once; a null activity leaves it unattached.
     */
    public AppListLoaderHelper(Activity activity, SnackbarCompat snackbar) {
        this.restored = false;
        this.target = snackbar;
        attachToActivity(activity);
    }

    /**
     * Only target is set; restored keeps its default of false.
     */
    public AppListLoaderHelper(Object value) {
        this.target = value;
    }

    public AppListLoaderHelper(ScaleInterpolator interpolator, boolean restoredAtStart) {
        this(interpolator);
        this.restored = restoredAtStart;
    }

    /**
     * target becomes a one-element list holding null, with restored true.
     */
    public AppListLoaderHelper() {
        this.restored = true;
        this.target = Collections.singletonList(null);
    }

    public AppListLoaderHelper(ArrayList arrayList) {
        this.restored = false;
        this.target = arrayList;
    }

    public boolean isDirectionSafe(int count, CharSequence charSequence) {
        // Null text, a negative count, or a count beyond the text length calls KeyFactoryFn.fail and then
        // returns false.
        if (charSequence == null || count < 0 || charSequence.length() - count < 0) {
            KeyFactoryFn.fail();
            return false;
        } else if (((ScaleInterpolator) this.target) == null) {
            return isRestored();
        } else {
            // 0: right-to-left found, 1: left-to-right found, 2: not decided yet
            int state = 2;
            // The scan stops at the first character that decides the direction. L gives 1, R and
            // AL give 0, LRE and LRO give 1, RLE and RLO give 0, and every other class keeps it
            // undecided. For example, "abc" ends at 'a' and returns false, while "12 א" scanned
            // past the space reaches the Hebrew letter and returns true. An undecided scan falls
            // back to isRestored.
            for (int index = 0; index < count && state == 2; index++) {
                int directionality = Character.getDirectionality(charSequence.charAt(index));
                androidx.core.text.TextDirectionHeuristicCompat heuristic = androidx.core.text.TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
                if (directionality != 0) {
                    if (directionality == 1 || directionality == 2) {
                        state = 0;
                    } else {
                        switch (directionality) {
                            case 14:
                            case 15:
                                state = 1;
                                break;
                            case 16:
                            case 17:
                                state = 0;
                                break;
                            default:
                                state = 2;
                                break;
                        }
                    }
                } else {
                    state = 1;
                }
            }
            if (state == 0) {
                return true;
            }
            if (state != 1) {
                return isRestored();
            }
            return false;
        }
    }
}
