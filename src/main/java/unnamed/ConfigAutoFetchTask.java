/*
 * Runs after an auto-fetch task and an activate task finish, and decides whether the fetched
 * config warrants a listener pass. It fails with ConfigFetchException if either task failed, and
 * reschedules through the store when the result is older than timestamp. Otherwise it diffs the
 * activated config against the fetched one key by key. Only a non-empty set of changed keys
 * reaches the listener pass, and every path that returns completes with a null result.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;

import org.json.JSONObject;

public final class ConfigAutoFetchTask implements Processor {
    public final PendingTask activateResult;
    public final AnimationConfig3 store;
    public final long timestamp;
    public final int version;
    public final FetchTask fetchResult;

    public ConfigAutoFetchTask(AnimationConfig3 cfgStore, FetchTask fetchResult, PendingTask activateResult, long timestamp, int version) {
        this.store = cfgStore;
        this.fetchResult = fetchResult;
        this.activateResult = activateResult;
        this.timestamp = timestamp;
        this.version = version;
    }

    @Override // unnamed.Processor
    public final Object then(PendingTask task) {
        try {
            AnimationConfig3 store = this.store;
            FetchTask update = this.fetchResult;
            PendingTask activateResult = this.activateResult;
            long timestamp = this.timestamp;
            int version = this.version;
            if (!update.isSuccessful()) {
                return CompletableHelper.forException(new ConfigFetchException("Failed to auto-fetch config update.", update.getException()));
            }
            if (!activateResult.isSuccessful()) {
                return CompletableHelper.forException(new ConfigFetchException("Failed to get activated config for auto-fetch", activateResult.getException()));
            }
            SourceCompletable completed = (SourceCompletable) update.getResult();
            SettingsResponse activate = (SettingsResponse) activateResult.getResult();
            SettingsResponse fetched = completed.fetchedConfigs;
            // With fetched configs present, templateVersion is compared to timestamp. 7 against 7
            // counts as newer, while 6 against 7 does not and leads to scheduleAutoFetch(version,
            // 7). Without fetched configs, only status 1 counts.
            boolean isNewer = fetched != null ? fetched.templateVersion >= timestamp : completed.status == 1;
            if (!isNewer) {
                store.scheduleAutoFetch(version, timestamp);
                return CompletableHelper.forResult(null);
            }
            // A newer status with no configs attached leaves nothing to diff.
            if (completed.fetchedConfigs == null) {
                return CompletableHelper.forResult(null);
            }
            if (activate == null) {
                // An empty activated config makes every fetched key count as added.
                activate = SettingsResponse.newBuilder().build();
            }
            SettingsResponse latest = completed.fetchedConfigs;
            JSONObject activeMetadata = activate.personalizationMetadata;
            JSONObject latestContainer = latest.containerJson;
            JSONObject latestConfigs = latest.configs;
            JSONObject latestMetadata = latest.personalizationMetadata;
            // keys left here after the loop exist only in the fetched config
            JSONObject addedKeys = SettingsResponse.fromJson(new JSONObject(latestContainer.toString())).configs;
            HashMap activeRollouts = activate.getRolloutMap();
            HashMap latestRollouts = latest.getRolloutMap();
            HashMap activeParamMeta = activate.getMetadataMap();
            HashMap latestParamMeta = latest.getMetadataMap();
            HashSet hashSet = new HashSet();
            JSONObject activeConfigs = activate.configs;
            Iterator<String> keys = activeConfigs.keys();
            // A key from the active config is marked changed at the first difference found. The
            // checks are: missing from the fetched configs, a different value, personalization
            // metadata on one side only or with different JSON text, rollout entries on one side
            // only or unequal, or parameter metadata differing the same ways.
            while (keys.hasNext()) {
                String next = keys.next();
                if (!latestConfigs.has(next)) {
                    hashSet.add(next);
                    continue;
                }
                if (!activeConfigs.get(next).equals(latestConfigs.get(next))) {
                    hashSet.add(next);
                    continue;
                }
                if ((activeMetadata.has(next) && !latestMetadata.has(next)) || (!activeMetadata.has(next) && latestMetadata.has(next))) {
                    hashSet.add(next);
                    continue;
                }
                if (activeMetadata.has(next) && latestMetadata.has(next)
                        && !activeMetadata.getJSONObject(next).toString().equals(latestMetadata.getJSONObject(next).toString())) {
                    hashSet.add(next);
                    continue;
                }
                if (activeRollouts.containsKey(next) != latestRollouts.containsKey(next)) {
                    hashSet.add(next);
                    continue;
                }
                if (activeRollouts.containsKey(next) && latestRollouts.containsKey(next)
                        && !((Map) activeRollouts.get(next)).equals(latestRollouts.get(next))) {
                    hashSet.add(next);
                    continue;
                }
                if (activeParamMeta.containsKey(next) != latestParamMeta.containsKey(next)) {
                    hashSet.add(next);
                    continue;
                }
                if (latestParamMeta.containsKey(next) && activeParamMeta.containsKey(next)
                        && !((JSONObject) latestParamMeta.get(next)).toString().equals(((JSONObject) activeParamMeta.get(next)).toString())) {
                    hashSet.add(next);
                    continue;
                }
                // Only keys that pass every check are removed, so changed keys also stay in
                // addedKeys; the set absorbs these duplicates when they are added again below.
                addedKeys.remove(next);
            }
            Iterator<String> keys2 = addedKeys.keys();
            while (keys2.hasNext()) {
                hashSet.add((String) keys2.next());
            }
            // No changed and no added keys means the listeners are left alone.
            if (hashSet.isEmpty()) {
                return CompletableHelper.forResult(null);
            }
            synchronized (store) {
                for (ConfigUpdateListener listener : (CopyOnWriteArraySet<ConfigUpdateListener>) store.listeners) {
                    listener.getClass();
                    listener.onUpdate(ConfigUpdate.create(hashSet));
                }
            }
            return CompletableHelper.forResult(null);
        } catch (Throwable th) {
            // Any Throwable, checked ones included, leaves then unwrapped through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the cast lets a checked
        // exception escape without a throws clause. The method never returns normally.
        throw (T) thrown;
    }
}
