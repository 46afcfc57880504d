/*
 * Stand-in for Compose's private SaveableHolder (rememberSaveable's holder), whose update step the
 * copied DispatchTask default kind performs: the registry it saves into (config), its key, the saver
 * (kind), the value and inputs, and the pending registry entry; notifyChanged re-registers it.
 * Compose keeps its own holders; nothing in the tree builds one.
 */
package unnamed;

import androidx.compose.runtime.saveable.Saver;

public abstract class SaveableHolder {
    public ConfigStore2 config;
    public String key;
    public Saver kind;
    public Object value;
    public Object[] values;
    public PendingEdit pending;

    /** Registers the holder's value provider with the registry again. */
    public abstract void notifyChanged();
}
