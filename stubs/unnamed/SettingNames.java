/*
 * Stand-in for the companion of Glance's GlanceAppWidgetManager (see SettingKeys): `keys` / `fields`
 * are its $$delegatedProperties (the appManagerDataStore property the store delegate is read
 * with), keyFor(receiver) is its private providerKey ("provider:" + receiver class name).
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class SettingNames {
    public static final KProperty[] keys = {
            new PropertyReference1Impl(SettingNames.class, "appManagerDataStore",
                    "getAppManagerDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0)};
    public static final KProperty[] fields = keys;

    public static StringKey keyFor(String receiverName) {
        return new StringKey("provider:" + receiverName);
    }
}
