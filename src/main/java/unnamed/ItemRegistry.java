package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ItemRegistry extends PreferenceRegistry {
    public final ArrayList entries = new ArrayList();
    public final ArrayList pendingEntries = new ArrayList();
    public int pendingCount;
    public final LinkedHashMap namedItems;

    /** The context the page was built in (PreferenceNavigation.build): row actions called with the registry use it. */
    public final Context context;

    public ItemRegistry(Context context) {
        this.context = context;
        this.namedItems = super.entries;
    }

    public static void register(ItemRegistry itemRegistry, int i, Function1 function1) {
        ComposableLambdaImpl composableContent = new ComposableLambdaImpl(399215207, true, new ItemContent(i, (byte) 6));
        ComposeScope composeScope = new ComposeScope();
        composeScope.registry = itemRegistry;
        composeScope.index = i;
        composeScope.footer = new ComposableLambdaImpl(615956993, true, new ComposableLambdaImpl3(composableContent, (byte) 6));
        function1.invoke(composeScope);
        if (composeScope.children.isEmpty() && composeScope.footer == null) {
            return;
        }
        itemRegistry.pendingEntries.add(composeScope);
        itemRegistry.entries.add(new ObserverCallback2(composeScope, (byte) 11));
    }

    /** The same as register: a group titled by the resource, filled by the block (LambdaDispatcher kind 16). */
    public static void addGroup(ItemRegistry itemRegistry, int i, Function1 function1) {
        register(itemRegistry, i, function1);
    }

    /** The same as register (IndexedFunction kinds 10 and 24). */
    public static void registerService(ItemRegistry itemRegistry, int i, Function1 function1) {
        register(itemRegistry, i, function1);
    }
}
