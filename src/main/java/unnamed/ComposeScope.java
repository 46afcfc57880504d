/*
 * One group of a settings page while its block runs (ItemRegistry.register/addGroup/registerService
 * build it and run the block on it): the page's registry, the group's title resource (index), the
 * items the block adds (children, in order) and an optional footer composable. The item forms of
 * the settings DSL (addEntry, addItem, addPreference, emit, render$default, compose$default) each
 * record one Item: its key (null: none), title resource, summary (a resource id or composable, or
 * null), composable content and the caller's defaults mask. The group's composable (ItemRegistry's
 * ObserverCallback2 kind 11) shows the items in that order.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import java.util.ArrayList;

public final class ComposeScope extends PrefsSectionScope {
    /** One item of a group, as the DSL call gave it. */
    public static final class Item {
        public final String key;
        public final Integer titleRes;
        public final Object summary;
        public final Object content;
        public final int defaults;

        public Item(String key, Integer titleRes, Object summary, Object content, int defaults) {
            this.key = key;
            this.titleRes = titleRes;
            this.summary = summary;
            this.content = content;
            this.defaults = defaults;
        }
    }

    public PreferenceRegistry registry;
    /** The group's title resource. */
    public int index;
    public ComposableLambdaImpl footer;
    public final ArrayList<Item> children = new ArrayList<>();

    public static void addEntry(ComposeScope scope, String key, Integer titleRes, Object summary, Object content,
            int defaults) {
        scope.children.add(new Item(key, titleRes, summary, content, defaults));
    }

    public static void addItem(ComposeScope scope, String key, Integer titleRes, Object summary, Object content,
            int defaults) {
        addEntry(scope, key, titleRes, summary, content, defaults);
    }

    public static void addPreference(ComposeScope scope, String key, Integer titleRes, Object summary, Object content,
            int defaults) {
        addEntry(scope, key, titleRes, summary, content, defaults);
    }

    public static void emit(ComposeScope scope, String key, Integer titleRes, Object summary, Object content,
            int defaults) {
        addEntry(scope, key, titleRes, summary, content, defaults);
    }

    public static void render$default(ComposeScope scope, String key, Integer titleRes, Object summary, Object content,
            int defaults) {
        addEntry(scope, key, titleRes, summary, content, defaults);
    }

    public static void compose$default(ComposeScope scope, String key, Integer titleRes, Object summary, Object content,
            int defaults) {
        addEntry(scope, key, titleRes, summary, content, defaults);
    }
}
