/*
 * Bundles several small callbacks into one final class: each instance carries a byte kind chosen
 * by its constructor, and only readValue switches on it, reading one typed configuration flag per
 * kind. get builds scheduler settings that map three priorities to millisecond windows and flag
 * sets. apply unwraps a holder, iterator wraps a splitter, and create picks between remote and
 * local session versions. The failure hooks either log the error or rethrow it. Two static helpers
 * build a set of integer pairs and a one-segment Path, and the KIND constants are the preset
 * instances.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ConfigFactory implements ObjectFunction, ContextProvider, IteratorStrategy, FailureCallback, ValueSupplier, FailureMapper, SessionFactory {
    public static final ConfigFactory KIND_13 = new ConfigFactory((byte) 13);
    public static final ConfigFactory KIND_15 = new ConfigFactory((byte) 15);
    public static final ConfigFactory KIND_16 = new ConfigFactory((byte) 16);
    public static final ConfigFactory KIND_17 = new ConfigFactory((byte) 17);
    public static final ConfigFactory KIND_18 = new ConfigFactory((byte) 18);
    public static final ConfigFactory KIND_19 = new ConfigFactory((byte) 19);
    public static final ConfigFactory KIND_20 = new ConfigFactory((byte) 20);
    public static final ConfigFactory KIND_21 = new ConfigFactory((byte) 21);
    public static final ConfigFactory KIND_23 = new ConfigFactory((byte) 23);
    public static final ConfigFactory KIND_24 = new ConfigFactory((byte) 24);
    public static final ConfigFactory KIND_25 = new ConfigFactory((byte) 25);
    public static final ConfigFactory KIND_26 = new ConfigFactory((byte) 26);
    public static final ConfigFactory KIND_27 = new ConfigFactory((byte) 27);
    public static final ConfigFactory KIND_28 = new ConfigFactory((byte) 28);
    /**
     * Selects the readValue branch; every other method behaves the same whatever the kind.
     */
    public final byte kind;

    public ConfigFactory(byte kind) {
        this.kind = kind;
    }

    /**
     * Returns every (first, second) pairing of the two lists as IntPair values gathered into a
     * set; elements must be Numbers and are truncated with intValue. Example: [1, 2] and [5] give
     * (1,5) and (2,5). An empty list on either side gives no pairs.
     */
    public static Set crossProduct(List list, List list2) {
        Collection pairs = (Collection)(new ArrayList());
        Iterator firstIterator = list.iterator();

        while(firstIterator.hasNext()) {
            int first = ((Number)firstIterator.next()).intValue();
            Iterable seconds = (Iterable)list2;
            // Each row is presized through collectionSizeOrDefault on the second list, with 10 as
            // the default argument.
            Collection row = (Collection)(new ArrayList(
                    IterableUtil.collectionSizeOrDefault(seconds, 10)));
            Iterator secondIterator = seconds.iterator();

            while(secondIterator.hasNext()) {
                int second = ((Number)secondIterator.next()).intValue();
                row.add(new IntPair(first, second));
            }

            // Rows are appended one after another, so the flat list runs in the order of the first
            // list, then of the second, before conversion to a set.
            MutableCollectionUtil.addAll(pairs, row);
        }

        return CollectionCopies.toSet((List)pairs);
    }

    /**
     * Builds a new Path holding a single straight segment from (f, f2) to (f3, f4).
     */
    public static Path linePath(float f, float f2, float f3, float f4) {
        Path line = new Path();
        line.moveTo(f, f2);
        line.lineTo(f3, f4);
        return line;
    }

    @Override
    public final Object apply(Object obj) {
        ValueHolder it = (ValueHolder)obj;
        return it.getValue();
    }

    /**
     * Produces a SchedulerSettings whose map gives DEFAULT the values 30000 and 86400000 ms (30
     * seconds and one day), HIGHEST 1000 and 86400000, and VERY_LOW 86400000 for both with
     * DEVICE_IDLE as its only flag. The map must cover every Priority constant: when the enum has
     * more values than the entries put here, the final check reports "Not all priorities have been
     * configured" through ContinuationHelper instead of returning a partial table.
     */
    @Override
    public final Object get() {
        PkgDbMaintenance createExtras = new PkgDbMaintenance((byte) 7);
        Map targetConfigurations = (Map)(new HashMap());
        Set noFlags = Collections.EMPTY_SET;
        if (noFlags == null) {
            ErrorHelper.throwNullPointer("Null flags");
            return null;
        }
        SchedulerConfigValue defaultValue = new SchedulerConfigValue(30000L, 86400000L, noFlags);
        targetConfigurations.put(Priority.DEFAULT, defaultValue);
        if (noFlags == null) {
            ErrorHelper.throwNullPointer("Null flags");
            return null;
        }
        SchedulerConfigValue highestValue = new SchedulerConfigValue(1000L, 86400000L, noFlags);
        targetConfigurations.put(Priority.HIGHEST, highestValue);
        if (noFlags == null) {
            ErrorHelper.throwNullPointer("Null flags");
            return null;
        }
        SchedulerFlag[] idleFlags = new SchedulerFlag[]{SchedulerFlag.DEVICE_IDLE};
        // VERY_LOW's flag set is wrapped unmodifiable, while the other two priorities share the
        // immutable empty set.
        Set idleOnly = Collections.unmodifiableSet((Set)(new HashSet(Arrays.asList(idleFlags))));
        if (idleOnly == null) {
            ErrorHelper.throwNullPointer("Null flags");
            return null;
        }
        SchedulerConfigValue veryLowValue = new SchedulerConfigValue(86400000L, 86400000L, idleOnly);
        targetConfigurations.put(Priority.VERY_LOW, veryLowValue);
        // Counts distinct keys, so putting the same priority twice would not satisfy the check.
        if (targetConfigurations.keySet().size() < Priority.values().length) {
            ContinuationHelper.throwIllegalState("Not all priorities have been configured");
            return null;
        } else {
            new HashMap();
            return new SchedulerSettings(createExtras, targetConfigurations);
        }
    }

    /**
     * Reads the flag bound to this instance's kind, passing a hard-coded default to the factory:
     * kinds 15 and 16 give Booleans, 18, 19 and 21 give comma-separated Strings, 23 and 24 give
     * Longs, and 20, 25, 26 and 27 narrow a Long to int. Kind 17 reads a static Boolean flag;
     * kinds 13 and 28, and any other value, reach the default branch, which also reads a static
     * Boolean even though it sits in the middle of the switch.
     */
    @Override
    public final Object readValue() {
        switch(this.kind) {
            case 15: {
                SingletonProvider.INSTANCE.get();
                boolean enabled = (Boolean)ExperimentFlags.FACTORY.createBoolean(15, "45770418", true).get();
                // Boxes the unwrapped value into a new Boolean object rather than a cached
                // instance.
                return new Boolean(enabled);
            }
            case 16: {
                SingletonProvider.INSTANCE.get();
                boolean enabled = (Boolean)ExperimentFlags.FACTORY.createBoolean(11, "45770412", true).get();
                return new Boolean(enabled);
            }
            case 17: {
                BooleanFlags flags = (BooleanFlags)BooleanFlagHolder.INSTANCE.delegate.value;
                boolean enabled = (Boolean)BooleanFlags.FLAG.get();
                return new Boolean(enabled);
            }
            case 18: {
                List list = FlagRegistry.ALL;
                MeasurementFlagProvider.INSTANCE.get();
                return (String)MeasurementFlags.FACTORY.createString("measurement.gbraid_campaign.campaign_params_triggering_info_update", 4, "gclid,gbraid,gad_campaignid").get();
            }
            case 19: {
                List list = FlagRegistry.ALL;
                MeasurementFlagProvider.INSTANCE.get();
                return (String)MeasurementFlags.FACTORY.createString("measurement.sgtm.service_upload_apps_list", 48, "com.example.storefront").get();
            }
            case 20: {
                List list = FlagRegistry.ALL;
                MeasurementFlagProvider.INSTANCE.get();
                // The narrowing cast keeps only the low 32 bits of the Long; the default of -1
                // passes through unchanged.
                return (int)((Long)MeasurementFlags.FACTORY.createLong(-1L, "measurement.sgtm.batch.retry_max_count", 41).get()).longValue();
            }
            case 21: {
                List list = FlagRegistry.ALL;
                MeasurementFlagProvider.INSTANCE.get();
                return (String)MeasurementFlags.FACTORY.createString("45811201", 44, "com.example.storefront,com.example.outlet,com.example.bank,com.measurement.testapp,com.example.furniture,com.example.travel,com.example.drugstore").get();
            }
            default: {
                List list = FlagRegistry.ALL;
                DefaultFlags flags = (DefaultFlags)DefaultFlagHolder.INSTANCE.delegate.value;
                return (Boolean)DefaultFlags.FLAG.get();
            }
            case 23: {
                List list = FlagRegistry.ALL;
                MeasurementFlagProvider.INSTANCE.get();
                return (Long)MeasurementFlags.FACTORY.createLong(15000L, "measurement.upload.initial_upload_delay_time", 69).get();
            }
            case 24: {
                List list = FlagRegistry.ALL;
                MeasurementFlagProvider.INSTANCE.get();
                return (Long)MeasurementFlags.FACTORY.createLong(1000L, "measurement.service_client.reconnect_millis", 37).get();
            }
            case 25: {
                List list = FlagRegistry.ALL;
                MeasurementFlagProvider.INSTANCE.get();
                return (int)((Long)MeasurementFlags.FACTORY.createLong(27L, "measurement.upload.max_item_scoped_custom_parameters", 23).get()).longValue();
            }
            case 26: {
                List list = FlagRegistry.ALL;
                MeasurementFlagProvider.INSTANCE.get();
                return (int)((Long)MeasurementFlags.FACTORY.createLong(1L, "measurement.dma_consent.max_daily_dcu_realtime_events", 18).get()).longValue();
            }
            case 27: {
                List list = FlagRegistry.ALL;
                MeasurementFlagProvider.INSTANCE.get();
                // 65536 is the fallback for this size limit and is returned as int after the same
                // narrowing.
                return (int)((Long)MeasurementFlags.FACTORY.createLong(65536L, "measurement.upload.max_bundle_size", 71).get()).longValue();
            }
        }
    }

    /**
     * Ignores kind and returns a new SplitIterator over the sequence on every call.
     */
    @Override
    public final Iterator iterator(SplitterBuilder splitter, CharSequence sequence) {
        return new SplitIterator(splitter, sequence);
    }

    /**
     * Prefers the remote version: when it is non-zero, selection becomes 1 and the local version
     * is never queried. Otherwise selection is set to -1 when a local version exists, and keeps
     * the Session default when both are zero. Example: remote 0 and local 5 give selection -1 with
     * localVersion 5.
     */
    @Override
    public final Session create(Context context, String str, SessionConfig sessionConfig) {
        Session obj = new Session();
        obj.remoteVersion = sessionConfig.getRemoteVersion(context, str, true);

        if (obj.remoteVersion != 0) {
            obj.selection = 1;
            return obj;
        }

        obj.localVersion = sessionConfig.getLocalVersion(context, str);

        if (obj.localVersion != 0) {
            obj.selection = -1;
        }

        return obj;
    }

    /**
     * Never returns normally; the failure object itself is thrown through rethrow, which sidesteps
     * checked-exception rules, so the return type only satisfies the interface.
     */
    @Override
    public final Object handleFailure(WrappedFailure failure) {
        throw ConfigFactory.<RuntimeException>rethrow(failure);
    }

    /**
     * Logs the exception under a fixed message, with false passed as the last argument to
     * logError.
     */
    @Override
    public final void onFailure(Exception it) {
        BaseApplication application = BaseApplication.instance;
        SystemUtil.logError(PlaceUtils.getInstance(), "get update availability failure", it, false);
    }

    // Throws the given throwable unchanged, also when it is a checked exception.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
