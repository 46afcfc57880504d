/*
 * Drives the find panel of a log window. It binds the search field and its previous, next and
 * close buttons, caps queries at 64 characters and starts search coroutines on the window's
 * lifecycle scope. Submitting the query or pressing next searches forward, pressing previous
 * searches backward, and each search coroutine receives this object, which gives it access to the
 * query text and matchIndex. Closing hides the keyboard and the panel, disables the back-press
 * callback, and gives touch and paging back to the window's drawer, pager and tab strip.
 */
package unnamed;

import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;

public final class SearchBar {
    public final ModeDispatcher presenter;
    public final View panel;
    public final SearchView searchView;
    public final NotyCountLogWnd window;
    /**
     * Starts at Integer.MIN_VALUE, and nothing in this class changes it afterwards, so any update
     * comes from code that holds this object.
     */
    public int matchIndex;

    public SearchBar(NotyCountLogWnd logWnd, ModeDispatcher holder) {
        window = logWnd;
        presenter = holder;
        matchIndex = Integer.MIN_VALUE;

        panel = ViewBinder.bindView(logWnd, R.id.navi_search_panel);

        Button prevButton, nextButton, closeButton;
        searchView = (SearchView) ViewBinder.bindView(logWnd, R.id.navi_search);
        prevButton = (Button) ViewBinder.bindView(logWnd, R.id.navi_search_prev);
        nextButton = (Button) ViewBinder.bindView(logWnd, R.id.navi_search_next);
        closeButton = (Button) ViewBinder.bindView(logWnd, R.id.navi_search_close);

        // set max query length 64 characters
        TextView view = null;
        {
            View child = ViewFinder2.findView(searchView, R.id.search_src_text);
            // Only an AutoCompleteTextView found under the SearchView's text id gets the filter;
            // if the lookup returns anything else, queries stay unlimited.
            view = (child instanceof AutoCompleteTextView ? (AutoCompleteTextView)child : null);
        }
        if (null != view)
            view.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(64)});
        // Submitting the query searches forward from the current match.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true tells the SearchView the submit was handled, so it skips its
                // default submit action.
                runSearch();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView's default handling, and
                // typing alone never starts a search.
                return false;
            }
        });
        // click navigation buttons
        prevButton.setOnClickListener(v -> find(1));
        nextButton.setOnClickListener(v -> find(0));
        closeButton.setOnClickListener(v -> close());
    }

    public String getQueryText() {
        CharSequence query = searchView.getQuery();
        // Trimming means a query made only of spaces becomes empty, which runSearch treats as no
        // query.
        query = StringUtils3.trim(query);
        return query.toString();
    }

    public void close() {
        final NotyCountLogWnd win = window;

        // close IME if necessary
        View view = win.getCurrentFocus();
        if (null != view) {
            if (!view.isAttachedToWindow()) {
                // ui component not attached, so can't access insets controller
                // add attach state change listener here
                final KeyboardOnAttachListener listener =
                        new KeyboardOnAttachListener(view, win, view, 0);
                view.addOnAttachStateChangeListener(listener);
            } else {
                final WindowInsetsControllerCompat compat =
                        new WindowInsetsControllerCompat(win.getWindow(), view);
                compat.hide(WindowInsetsCompat.Type.ime());
            }
        } else {
            // When nothing has focus, the window's decor view goes through the same attach check
            // in place of the focused view.
            final Window dialogWindow = win.getWindow();
            if (null != dialogWindow) {
                view = dialogWindow.getDecorView();
                if (null != view) {
                    if (!view.isAttachedToWindow()) {
                        // ui component not attached, so can't access insets controller
                        // add attach state change listener here
                        final KeyboardOnAttachListener listener =
                                new KeyboardOnAttachListener(view, win, view, 1);
                        view.addOnAttachStateChangeListener(listener);
                    } else {
                        final WindowInsetsControllerCompat compat =
                                new WindowInsetsControllerCompat(win.getWindow(), view);
                        compat.hide(WindowInsetsCompat.Type.ime());
                    }
                }
            }
        }

        panel.setVisibility(View.GONE);

        // presenter.target is expected to be a TaggedHolder whose extra is the back-press callback
        // and whose value wraps the window; any other types fail these casts with
        // ClassCastException.
        TaggedHolder dataHolder = (TaggedHolder)presenter.target;
        OnBackPressedCallback navigation = (OnBackPressedCallback)dataHolder.extra;
        // A disabled OnBackPressedCallback receives no back presses until it is enabled again.
        navigation.setEnabled(false);

        TaskDispatcher viewHolder = (TaskDispatcher)dataHolder.value;
        NotyCountLogWnd wnd = (NotyCountLogWnd)viewHolder.target;

        // enable pass through events to view pager
        wnd.setDrawerEnabled(true);
        wnd.enablePaging();
        wnd.getTabStrip().setTouchEnabled(true);
    }

    public void runSearch() {
        String query;

        query = getQueryText();
        // An empty query launches nothing and leaves matchIndex unchanged; any other query starts
        // a forward search (direction 0).
        if (query.length() > 0) {
            final Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> searchTask = (scope, continuation) -> FindNavigationCoroutineKt.runFindNavigation(0, this, continuation);
            CoroutineUtils.startCoroutineDefaults(
                    LifecycleOwnerKt.getLifecycleScope(window),
                    Dispatchers2.MAIN,
                    0,
                    searchTask,
                    2);
        }
    }

    /**
     * Searches forward (0) or backward (1) from matchIndex. Runs on the window's lifecycle scope
     * with the main dispatcher, so the search is cancelled when the window is destroyed.
     */
    public void find(int direction) {
        Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> block =
                (scope, continuation) -> FindNavigationCoroutineKt.runFindNavigation(direction, this, continuation);
        // Unlike runSearch, this launches even when the query is empty and leaves that case to the
        // search coroutine.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(window), Dispatchers2.MAIN, CoroutineStart.DEFAULT, block);
    }
}
