/*
 * A node that keeps four extra values beyond what NodeBase takes and hands them back through the
 * ResultSource getters. getStore returns the config, getItems the list, getMetadata the FlagTriple
 * and isEnabled the flag.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class ConfigurableNode extends NodeBase implements ResultSource {
    public final List items;
    public final FlagTriple state;
    public final boolean enabled;
    public final AdSize2 config;

    public ConfigurableNode(String title, LinkedHashSet set, String subtitle,
                            LinkedHashMap stringValues, Bundle extras, HashSet tags, HashSet ids, LinkedHashMap colors,
                            String accessibilityLabel, AdSize2 config, List primaries, FlagTriple metadata, boolean isActive) {
        // The first nine arguments go unchanged to NodeBase, in the same order they arrive.
        super(title, set, subtitle, stringValues, extras, tags, ids, colors, accessibilityLabel);
        this.config = config;
        // The list is kept by reference, so later changes made by the caller show through
        // getItems.
        this.items = primaries;
        this.state = metadata;
        this.enabled = isActive;
    }

    @Override
    public final AdSize2 getStore() {
        return this.config;
    }

    @Override
    public final List getItems() {
        return this.items;
    }

    @Override
    public final FlagTriple getMetadata() {
        return this.state;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
