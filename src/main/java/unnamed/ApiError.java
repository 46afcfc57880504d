/*
 * Represents an error value with a code, a message and optional response info, each tagged with a
 * JSON field name. toString serializes the whole object through a freshly configured adapter
 * factory, so every call rebuilds that configuration. equals and hashCode agree: both use code,
 * message and responseInfo, and responseInfo may be null.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public final class ApiError extends BaseModel {
    @JsonField("Code")
    private final NamedConstant code;

    @JsonField("Message")
    private final String message;

    @JsonField("Response Info")
    private final ResponseInfo responseInfo;

    public ApiError(NamedConstant code, String message, ResponseInfo responseInfo) {
        this.code = code;
        this.message = message;
        this.responseInfo = responseInfo;
    }

    public final NamedConstant getCode() {
        return code;
    }

    @Override
    public final String toString() {
        JsonDefaults defaults = JsonDefaults.DEFAULT;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        TypeRegistry reflectionService = AdapterFactory.registry;
        int dateStyle = AdapterFactory.dateStyle;
        int timeStyle = AdapterFactory.timeStyle;
        ArrayDeque adaptersForDate = new ArrayDeque<>();
        factories.add(new AndroidBundleTypeAdapterFactory());
        AdapterResolver resolver = new AdapterResolver();
        TypeCapture castTypeToken = new TypeCapture<>(NamedConstant.class);
        Type type = castTypeToken.type;
        Class rawType = castTypeToken.rawType;
        // The third argument is true when the captured type and its raw type are the same object.
        factories.add(new ReflectiveAdapter(resolver, castTypeToken, type == rawType));
        TypeRegistry reflectionService2 = TypeRegistry.DEFAULT;
        Objects.requireNonNull(reflectionService2);
        // The capacity leaves three slots beyond both lists; with two factories and no hierarchy
        // factories it is 5.
        int size = factories.size() + hierarchyFactories.size() + 3;
        ArrayList combinedFactories = new ArrayList<>(size);
        combinedFactories.addAll(factories);
        // Reversing puts the NamedConstant adapter ahead of the bundle factory. Hierarchy
        // factories, reversed in their own copy, follow after all plain factories.
        Collections.reverse(combinedFactories);
        ArrayList listCopy = new ArrayList<>(hierarchyFactories);
        Collections.reverse(listCopy);
        combinedFactories.addAll(listCopy);
        boolean enabled = FeatureFlags.ENABLED;
        HashMap creatorsCopy = new HashMap<>(instanceCreators);
        new ArrayList<>(factories);
        new ArrayList<>(hierarchyFactories);
        // The factory receives copies of the creators map and the date adapters, so later edits to
        // the local collections do not reach it.
        return new AdapterFactory(defaults, 1, creatorsCopy, true, reflectionService2, combinedFactories, dateStyle, timeStyle, new ArrayList<>(adaptersForDate)).create(this);
    }

    @Override
    public final int hashCode() {
        // code must be non-null here, or hashCode throws NullPointerException; a null responseInfo
        // adds 0.
        int hash = HashUtils.combine(code.hashCode() * 31, message);
        ResponseInfo info = responseInfo;
        return hash + (info == null ? 0 : info.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiError)) {
            return false;
        }
        ApiError that = (ApiError) other;
        // Codes are compared by reference, not with equals; message and responseInfo go through
        // safeEquals.
        if (code != that.code) {
            return false;
        }
        if (!DebugLog.safeEquals(message, that.message)) {
            return false;
        }
        if (!DebugLog.safeEquals(responseInfo, that.responseInfo)) {
            return false;
        }
        return true;
    }
}
