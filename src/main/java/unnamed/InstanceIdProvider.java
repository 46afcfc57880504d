/*
 * Returns an identifier kept in shared preferences, creating a random UUID the first time it is
 * requested. COMPONENT registers the class with a builder that requires AppEnvironment and Context
 * and creates instances through InstanceIdFactory.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

public final class InstanceIdProvider {
    public static final ComponentDescriptor COMPONENT;
    public final Context context;

    static {
        ComponentBuilder builder = ComponentDescriptor.builder(InstanceIdProvider.class);
        builder.add(Dependency.required(AppEnvironment.class));
        builder.add(Dependency.required(Context.class));
        builder.factory = new InstanceIdFactory();
        COMPONENT = builder.build();
    }

    public InstanceIdProvider(Context context2) {
        this.context = context2;
    }

    /**
     * Synchronized so two concurrent first calls cannot each generate and store a different id.
     * apply writes in the background, but the new value is returned at once.
     */
    public final synchronized String getInstanceId() {
        String cachedId = this.context.getSharedPreferences("com.google.mlkit.internal", 0).getString("ml_sdk_instance_id", null);
        if (cachedId != null) {
            return cachedId;
        }
        String uuid = UUID.randomUUID().toString();
        this.context.getSharedPreferences("com.google.mlkit.internal", 0).edit().putString("ml_sdk_instance_id", uuid).apply();
        return uuid;
    }
}
