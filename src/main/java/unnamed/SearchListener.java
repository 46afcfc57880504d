/*
 * The R8-merged callback interface of WebMessageBridge (its first supertype): the roles its kinds
 * play besides the other interfaces it names. A Play-services task's completion (awaiting a Task),
 * a JavaScript web-message listener and its feature list, the CoordinatorLayout insets listener, the
 * app-list search filter, a percentage chart's data (count, colours, item ids), a RecyclerView's
 * bounds callback (child, parent edges, decorated child edges), a feature check, a page listener and
 * a session-time lookup. Each kind serves only the calls of its role.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;

import com.google.android.gms.tasks.OnCompleteListener;

import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;

import java.util.ArrayList;

public interface SearchListener extends OnCompleteListener<Object>, WebMessageListenerBoundaryInterface,
        OnApplyWindowInsetsListener {
    /** A provider's instance (the event database / store client kinds). */
    Object get();

    /** Session times: the count recorded for a value (0 if none). */
    long lookupLong(long value);

    /** Session times: the stored time. */
    long getStoredTime();

    /** Search: the query changed / was cleared / reset; submitted. */
    void setFilter(String filter);

    void clearFilter();

    void resetFilter();

    boolean onSearchSubmitted(String query);

    /** Search: whether a query is held. */
    boolean isActive();

    /** Chart: number of entries, the colour at a position, the ids shown. */
    int getCount();

    int getColorAt(int index);

    ArrayList<Integer> getItems();

    /** RecyclerView bounds callback: a child, the parent's start and end, a child's decorated edges. */
    View getChildAt(int index);

    int getScrollRange();

    int getUnusedSpace();

    int getOffsetTop(View view);

    int getOffsetBottom(View view);

    /** A WebView feature check. */
    boolean isFeatureSupported();

    /** A pager page was selected. */
    void onPageSelected(int position);
}
