/*
 * Runs after a config fetch task and an activated-config task, and works out which parameter keys
 * differ between the two results. If either task failed, the result is a failed task that wraps a
 * FirebaseRemoteConfigClientException around that task's exception. A fetch that is not newer than
 * startTimeMillis is handed back to autoFetch along with retryCount and the start time. Otherwise
 * the two containers are compared key by key, and a non-empty change set leads to a pass over
 * autoFetch's listeners while holding its monitor. Every path other than a failed task completes
 * with a null result.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.internal.ConfigAutoFetch;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigUpdateCheck implements Continuation
{
    public final ConfigAutoFetch autoFetch;
    public final Task fetchTask;
    public final Task activateTask;
    public final long startTimeMillis;
    /**
     * These values are captured at construction and passed unchanged to autoFetch.欞 when the fetch
     * is not newer.
     */
    public final int retryCount;

    public ConfigUpdateCheck(ConfigAutoFetch autoFetch, Task fetchTask, Task activateTask, long startTimeMillis, int retryCount) {
        this.autoFetch = autoFetch;
        this.fetchTask = fetchTask;
        this.activateTask = activateTask;
        this.startTimeMillis = startTimeMillis;
        this.retryCount = retryCount;
    }

    @Override
    public final Object then(Task task) throws JSONException {
        ConfigAutoFetch autoFetch = this.autoFetch;
        Task fetchTask = this.fetchTask;
        Task activateTask = this.activateTask;
        long startTimeMillis = this.startTimeMillis;
        int retryCount = this.retryCount;
        // The fetch is checked first, so when both tasks failed only the fetch exception is
        // reported.
        if (!fetchTask.isSuccessful()) return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to auto-fetch config update.", fetchTask.getException()));
        if (!activateTask.isSuccessful()) return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to get activated config for auto-fetch", activateTask.getException()));
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse)fetchTask.getResult();
        ConfigContainer configContainer = (ConfigContainer)activateTask.getResult();
        ConfigContainer container = fetchResponse.孌;
        // With no fetched container, the decision rests on fetchResponse.欞 equalling 1. Otherwise
        // the container's న value must be at least startTimeMillis, so an equal value counts as
        // newer.
        final boolean isNewer = container == null ? fetchResponse.欞 == 1 : container.న >= startTimeMillis;
        if (!isNewer) {
            autoFetch.欞(retryCount, startTimeMillis);
            return Tasks.forResult(null);
        }
        final ConfigContainer container2 = fetchResponse.孌;
        // A fetch judged newer through fetchResponse.欞 may still carry no container; there is then
        // nothing to compare, and the task completes with null.
        if (container2 == null) return Tasks.forResult(null);
        ConfigContainer configContainer2;
        // Without an activated config, a base is built through ConfigContainer.驤(), so the
        // comparison below always has something to read.
        if (configContainer == null) configContainer2 = ConfigContainer.驤().欞();
        else configContainer2 = configContainer;
        final ConfigContainer container3 = fetchResponse.孌;
        final JSONObject configs = configContainer2.鷖;
        final JSONObject configs2 = container3.欞;
        final JSONObject parameters = container3.孌;
        final JSONObject parameterGroups = container3.鷖;
        // Built from a string-serialised copy of configs2, so the key removals in the loop work on
        // a copy and not on the fetched container.
        final JSONObject parameters2 = ConfigContainer.欞(new JSONObject(configs2.toString())).孌;
        final HashMap rolloutMap = configContainer2.鐼();
        final HashMap rolloutMap2 = container3.鐼();
        final HashMap personalizationMap = configContainer2.孌();
        final HashMap personalizationMap2 = container3.孌();
        // An activated key goes into set when it is missing from the fetch, when its value
        // differs, when it is present in only one of configs and parameterGroups or their JSON
        // text differs, or when its rollout or personalization entries differ in presence or
        // content.
        final HashSet<String> set = new HashSet<String>();
        final JSONObject parameters3 = configContainer2.孌;
        final Iterator<String> keys = parameters3.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            if (!parameters.has(key)) set.add(key);
            else if (!parameters3.get(key).equals(parameters.get(key))) set.add(key);
            else if ((configs.has(key) && !parameterGroups.has(key)) || (!configs.has(key) && parameterGroups.has(key))) set.add(key);
            else if ((configs.has(key) && parameterGroups.has(key)) && (!configs.getJSONObject(key).toString().equals(parameterGroups.getJSONObject(key).toString()))) set.add(key);
            else if (rolloutMap.containsKey(key) != rolloutMap2.containsKey(key)) set.add(key);
            else if ((rolloutMap.containsKey(key) && rolloutMap2.containsKey(key)) && (!((Map) rolloutMap.get(key)).equals(rolloutMap2.get(key)))) set.add(key);
            else if (personalizationMap.containsKey(key) != personalizationMap2.containsKey(key)) set.add(key);
            else if ((personalizationMap2.containsKey(key) && personalizationMap.containsKey(key)) && (!((JSONObject) personalizationMap2.get(key)).toString().equals(((JSONObject) personalizationMap.get(key)).toString()))) set.add(key);
            else parameters2.remove(key);
        }
        // Unchanged keys were removed from the copy, so only keys left in parameters2 are added
        // here. For example, with activated a=1 and fetched a=2 and b=3, the loop adds a; if b
        // remains in parameters2 it is added here, giving {a, b}.
        final Iterator<String> keys2 = parameters2.keys();
        while (keys2.hasNext()) set.add(keys2.next());
        // An empty change set skips the listener pass.
        if (set.isEmpty()) return Tasks.forResult(null);
        synchronized (autoFetch) {
            // The walk holds autoFetch's monitor, and the getClass call on each element throws
            // NullPointerException for a null entry, as does the onUpdate call.
            for (final Object configUpdateListener : autoFetch.欞) {
                ((ConfigUpdateListener) configUpdateListener).getClass();
                ((ConfigUpdateListener) configUpdateListener).onUpdate(ConfigUpdate.create(set));
            }
        }
        return Tasks.forResult(null);
    }
}
