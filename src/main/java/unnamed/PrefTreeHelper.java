/*
 * Walks a preference tree depth first and hands every preference to a visitor together with its
 * index among its siblings and its nesting level (the group's children are at `level`, theirs at
 * level + 1, ...). PrefFragment visits the root screen itself at level 0 and walks from level 1.
 */
package unnamed;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import kotlin.jvm.functions.Function3;

public final class PrefTreeHelper {
    private PrefTreeHelper() {
    }

    public static void walk(Function3 visitor, PreferenceGroup group, int level) {
        int count = group.getPreferenceCount();
        for (int i = 0; i < count; i++) {
            Preference child = group.getPreference(i);
            visitor.invoke(child, i, level);
            if (child instanceof PreferenceGroup) {
                walk(visitor, (PreferenceGroup) child, level + 1);
            }
        }
    }
}
