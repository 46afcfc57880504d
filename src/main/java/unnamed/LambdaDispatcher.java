/*
 * Implements Function1 and routes every invoke to one small body chosen by selector. Many bodies
 * only cast the argument and return a constant, so a wrong argument type fails with
 * ClassCastException. Others do real work: tearing down a web view, formatting a map entry,
 * notifying registered listeners, pruning date-keyed preference sets, and adding composable items
 * to a scope. Any Throwable, including checked IOException, leaves unwrapped through rethrow.
 */
package unnamed;

import unnamed.LambdaArgTypes.ContentEvent;
import unnamed.LambdaArgTypes.FilterTarget;
import unnamed.LambdaArgTypes.ItemCandidate;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

// Several small function bodies share this class; the selector picks the one that runs.
public final class LambdaDispatcher implements Function1 {
    public final byte selector;

    /**
     * index and owner are ignored; this constructor always selects body 26.
     */
    public LambdaDispatcher(int index, Object owner) {
        this.selector = (byte) 26;
    }

    public LambdaDispatcher(byte selector) {
        this.selector = selector;
    }

    /**
     * owner is not stored; only selector matters.
     */
    public LambdaDispatcher(Object owner, byte selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object param) {
        try {
            switch (this.selector) {
                case 0: {
                    // Loading is stopped and the client replaced before the view is detached and
                    // destroyed. Failures in removal and in destroy are swallowed, so Unit is
                    // always returned.
                    blNoLeakWebView webView = (blNoLeakWebView) param;
                    webView.stopLoading();
                    webView.setWebViewClient(new android.webkit.WebViewClient());
                    try {
                        ViewParent parent = webView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(webView);
                        }
                    } catch (Throwable ignored) {
                    }
                    try {
                        webView.destroy();
                        return Unit.INSTANCE;
                    } catch (Throwable ignored) {
                        return Unit.INSTANCE;
                    }
                }
                case 1: {
                    Map.Entry entry = (Map.Entry) param;
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    // Arrays are shown by content; for example key "a" with {1, 2} gives "a : [1,
                    // 2]".
                    if (value instanceof Object[]) {
                        value = Arrays.toString((Object[]) value);
                    }

                    return key + " : " + value;
                }
                case 2:
                    return FontResolver.resolve(param);
                case 3: {
                    ItemCandidate candidate = (ItemCandidate) param;
                    return Boolean.TRUE;
                }
                case 4: {
                    StateEvent event = (StateEvent) param;
                    return Unit.INSTANCE;
                }
                case 5: {
                    String text = (String) param;
                    return Boolean.FALSE;
                }
                // DataStore's default coordinator for a file: a SingleProcessCoordinator keyed by the
                // canonical path. getCanonicalFile can throw IOException, which the outer catch
                // rethrows.
                case 6:
                    return new androidx.datastore.core.SingleProcessCoordinator(((File) param).getCanonicalFile().getAbsolutePath());
                case 7: {
                    androidx.datastore.core.CorruptionException failure = (androidx.datastore.core.CorruptionException) param;
                    return PolicyUtils.defaultValue;
                }
                case 8:
                    return param;
                case 9: {
                    StateEvent event = (StateEvent) param;
                    return Unit.INSTANCE;
                }
                case 10: {
                    StateEvent event = (StateEvent) param;
                    return Unit.INSTANCE;
                }
                case 11: {
                    SlotState state = (SlotState) param;
                    return Unit.INSTANCE;
                }
                case 12: {
                    SlotState state = (SlotState) param;
                    return Unit.INSTANCE;
                }
                case 13:
                    // The list size is read once before the loop, and every listener runs while
                    // Registry.LOCK is held.
                    synchronized (Registry.LOCK) {
                        List listeners = Registry.listeners;
                        int size = listeners.size();
                        for (int i = 0; i < size; i++) {
                            ((Function1) listeners.get(i)).invoke(param);
                        }
                    }
                    return Unit.INSTANCE;
                case 14: {
                    // Looks only at set-valued entries. A set without today's key from
                    // DateKeys.keyFor is removed; one that has it is replaced by an unmodifiable
                    // set holding only that key. For example, two set entries where one holds the
                    // current key leaves one entry and a count of 1.
                    PreferenceMap prefs = (PreferenceMap) param;
                    StringKey countKey = DateKeys.counterKey;
                    Map map = prefs.asMap();
                    Map entries = prefs.entries;
                    long count = 0L;
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (!(entry.getValue() instanceof Set)) {
                            continue;
                        }
                        StringKey key = (StringKey) entry.getKey();
                        Set value = (Set) entry.getValue();
                        // The current key is recomputed from the clock for every entry.
                        String currentKey = DateKeys.keyFor(System.currentTimeMillis());
                        // Entries not holding the current key are dropped, the rest keep only that key.
                        if (!value.contains(currentKey)) {
                            prefs.checkNotFrozen();
                            entries.remove(key);
                            continue;
                        }
                        Object[] elements = {currentKey};
                        HashSet set = new HashSet<>(1);
                        Object element = elements[0];
                        Objects.requireNonNull(element);
                        if (!set.add(element)) {
                            Preconditions.fail(MiscHelpers.appendObject(element, "duplicate element: "));
                            return null;
                        }
                        prefs.set(key, Collections.unmodifiableSet(set));
                        count += 1L;
                    }
                    // A count of zero removes the counter key instead of storing 0.
                    if (count == 0L) {
                        prefs.checkNotFrozen();
                        entries.remove(countKey);
                    } else {
                        prefs.set(countKey, count);
                    }
                    return null;
                }
                case 15: {
                    ComposeScope scope = (ComposeScope) param;
                    Integer titleRes = 2131887121;
                    ComposeLambdaSwitch content = new ComposeLambdaSwitch((byte) 5);
                    ComposeScope.addItem(scope, null, titleRes, null, new ComposableLambdaImpl(413047004, true, content), 29);
                    return Unit.INSTANCE;
                }
                case 16:
                    // Adds a group whose content is built by body 17 of this class.
                    ItemRegistry.addGroup((ItemRegistry) param, 2131886220, new LambdaDispatcher((byte) 17));
                    return Unit.INSTANCE;
                case 17: {
                    ComposeScope scope = (ComposeScope) param;
                    Integer titleRes = 2131887411;
                    MultiLambda content = new MultiLambda((byte) 29);
                    // The two items are added in order, each with its own content lambda.
                    ComposeScope.addItem(scope, null, titleRes, null, new ComposableLambdaImpl(1425705495, true, content), 29);
                    titleRes = 2131887120;
                    content = new MultiLambda((byte) 26);
                    ComposeScope.addItem(scope, null, titleRes, null, new ComposableLambdaImpl(807108215, true, content), 29);
                    return Unit.INSTANCE;
                }
                case 18:
                    return UiCompat.ensureChannel((Context) param, "high_usage_reminder");
                case 19:
                    ((ListEntry) param).getClass();
                    return Boolean.TRUE;
                case 20: {
                    StateEvent event = (StateEvent) param;
                    return Unit.INSTANCE;
                }
                case 21: {
                    androidx.datastore.core.CorruptionException failure = (androidx.datastore.core.CorruptionException) param;
                    com.google.firebase.sessions.ProcessDetailsProvider.INSTANCE.getClass(); // the process-name lookup of the dropped log line
                    android.os.Process.myPid();
                    return androidx.datastore.preferences.core.PreferencesFactory.createEmpty(); // emptyPreferences(): MutablePreferences(startFrozen = true)
                }
                case 22: {
                    FilterTarget target = (FilterTarget) param;
                    Map map = GlobalState.map;
                    return Boolean.TRUE;
                }
                case 23:
                    ((Integer) param).getClass();
                    return null;
                case 24: {
                    StateEvent event = (StateEvent) param;
                    return Unit.INSTANCE;
                }
                case 25: {
                    List values = (List) param;
                    // Only the first two elements are used, as ints; a list shorter than two
                    // throws IndexOutOfBoundsException.
                    return new androidx.compose.foundation.lazy.LazyListState(((Number) values.get(0)).intValue(), ((Number) values.get(1)).intValue());
                }
                case 26: {
                    ContentEvent event = (ContentEvent) param;
                    return Unit.INSTANCE;
                }
                case 27: {
                    UiEvent event = (UiEvent) param;
                    return Unit.INSTANCE;
                }
                case 28: {
                    List values = (List) param;
                    return Unit.INSTANCE;
                }
                // Selector 29 and any other unlisted value land here and expect an ActionEvent.
                default: {
                    ActionEvent event = (ActionEvent) param;
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable e) {
            // The original Throwable leaves unchanged, with no wrapping.
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
