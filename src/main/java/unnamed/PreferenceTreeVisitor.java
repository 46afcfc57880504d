/*
 * Function3 called for each preference in a tree with the preference, its index and its level, and
 * always returns Unit. It may sync the icon-space reservation and gives unkeyed categories a
 * positional key. It also collapses categories that have too many visible children. Nested screens
 * without an intent get one that reopens the same activity class, with the screen's key as an
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class PreferenceTreeVisitor implements Function3 {
    public final boolean updateEnabled;
    public final boolean enabled;
    public final FragmentActivity activity;
    public final int maxVisible;

    public PreferenceTreeVisitor(boolean updateEnabled, boolean enabled, int maxVisible, FragmentActivity fragmentActivity) {
        this.updateEnabled = updateEnabled;
        this.enabled = enabled;
        this.maxVisible = maxVisible;
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        PreferenceGroup preferenceGroup;
        Preference keyed = (Preference) object;
        int index = (Integer) object2;
        int level = (Integer) object3;
        // Icon space changes only when updateEnabled is set, and setIconSpaceReserved runs only if
        // the current value differs.
        if (this.updateEnabled && keyed.isIconSpaceReserved() != this.enabled) {
            keyed.setIconSpaceReserved(this.enabled);
        }
        if (keyed instanceof PreferenceCategory) {
            // Give an unkeyed category a generated key from its position.
            if (!keyed.hasKey()) {
                preferenceGroup = (PreferenceCategory) keyed;
                // For example, the category at index 2 on level 1 gets the key "_pref_cat_1_2_".
                preferenceGroup.setKey("_pref_cat_" + level + "_" + index + "_");
                if (!preferenceGroup.hasKey()) {
                    if (TextUtils.isEmpty(preferenceGroup.getKey())) {
                        MultiFunctionAdapter.throwIllegalState("Preference does not have a key assigned.");
                        return null;
                    }
                    preferenceGroup.setKey(preferenceGroup.getKey()); // setKey's own requireKey check marks the key required
                }
            }
            preferenceGroup = (PreferenceGroup) keyed;
            // Only visible children count toward the limit, so hidden ones never cause collapsing.
            int size = preferenceGroup.getPreferenceCount();
            int visibleCount = 0;
            for (int i = 0; i < size; i++) {
                if (preferenceGroup.getPreference(i).isVisible()) {
                    ++visibleCount;
                }
            }
            int limit = this.maxVisible;
            // With maxVisible 3, five visible children give 4 > 3, so only 3 show at first; with
            // four visible, 3 > 3 fails and all of them show.
            if (visibleCount - 1 > limit) {
                preferenceGroup = (PreferenceCategory) keyed;
                preferenceGroup.setInitialExpandedChildrenCount(limit);
            }
        }
        // The root level 0 is skipped, and only keyed nested screens that have no intent yet get
        // one.
        if (level != 0) {
            if (keyed instanceof PreferenceScreen) {
                preferenceGroup = (PreferenceScreen) keyed;
                if (preferenceGroup.getIntent() == null) {
                    String key = preferenceGroup.getKey();
                    if (key != null && key.length() != 0) {
                        // The intent targets the activity's own class, so opening it starts that
                        // activity again with the screen key under IntentExtras.PREF_SCREEN_KEY.
                        Intent prefIntent = new Intent(this.activity, this.activity.getClass());
                        prefIntent.putExtra(IntentExtras.PREF_SCREEN_KEY, key);
                        preferenceGroup.setIntent(prefIntent);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
