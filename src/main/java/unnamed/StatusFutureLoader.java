/*
 * Packs five unrelated zero-argument actions into one class. invoke picks one by kind and casts
 * the two stored operands to the types that case needs. Kind 0 detaches a constraint listener from
 * its tracker. Kind 1 runs a DelayedRunnable inside a database transaction and then schedules
 * work. Kind 2 builds a name-to-parameter index from NameAliases annotations, kind 3 resolves a
 * preferences data store file, kind 4 passes every element of a scatter set to a composition, and
 * any other kind delegates to a dh. The caller must pair each kind with operands of matching
 * types, or the casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;

import androidx.collection.MutableScatterSet;
import androidx.compose.runtime.CompositionImpl;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.Recomposer;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.controllers.BaseConstraintController;
import androidx.work.impl.constraints.controllers.BaseConstraintController$track$1$listener$1;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

public final class StatusFutureLoader implements FactoryProvider {
    public final Object first;
    public final Object second;
    /**
     * Selects the branch of invoke: values 0 to 4 have their own cases and every other value falls
     * to the default.
     */
    public final int kind;

    public StatusFutureLoader(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                BaseConstraintController baseConstraintController = (BaseConstraintController) this.first;
                BaseConstraintController$track$1$listener$1 baseConstraintController$track$1$listener$1 = (BaseConstraintController$track$1$listener$1) this.second;
                ConstraintTracker constraintTracker = baseConstraintController.tracker;
                // Removing the listener and checking for an empty list are done together under the
                // tracker's lock. Tracking stops only when this call removed the last listener. A
                // listener that was already absent leaves tracking untouched.
                synchronized (constraintTracker.lock) {
                    boolean remove = constraintTracker.listeners.remove(baseConstraintController$track$1$listener$1);
                    if (remove) {
                        if (constraintTracker.listeners.isEmpty()) {
                            constraintTracker.stopTracking();
                        }
                    }
                }
                return des.欞;
            }
            case 1: {
                WorkManagerImpl workManagerImpl = (WorkManagerImpl) this.first;
                UUID uuid = (UUID) this.second;
                WorkDatabase workDatabase = workManagerImpl.鐼;
                DelayedRunnable delayedRunnable = new DelayedRunnable(2, workManagerImpl, uuid);
                // The DelayedRunnable runs inside one database transaction. Scheduling starts only
                // after runInTransaction returns, so the schedulers see what the transaction
                // wrote.
                workDatabase.runInTransaction(new MultiCaseLambda(29, delayedRunnable));
                Schedulers.schedule(workManagerImpl.孌, workDatabase, workManagerImpl.鷖);
                return des.欞;
            }
            case 2: {
                MemberSignature memberSignature = (MemberSignature) this.first;
                JsonCodec jsonCodec = (JsonCodec) this.second;
                // Maps each alias name to the index of the parameter that declares it, keeping
                // insertion order.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                jsonCodec.constructorConstructor.getClass();
                AutoEmailUtils.checkAccess(jsonCodec, memberSignature);
                int arity = memberSignature.getArity();
                for (int i = 0; i < arity; i++) {
                    Object parameterAnnotations = memberSignature.getParameterAnnotations(i);
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : (Iterable) parameterAnnotations) {
                        if (obj instanceof NameAliases) {
                            arrayList.add(obj);
                        }
                    }
                    // An alias counts only when exactly one NameAliases annotation sits on the
                    // parameter; zero or several leave that parameter without aliases.
                    NameAliases nameAliases = (NameAliases) (arrayList.size() == 1 ? arrayList.get(0) : null);
                    if (nameAliases != null) {
                        String[] names = nameAliases.names();
                        if (names != null) {
                            for (String str : names) {
                                // This label only chooses the wording of the error message: "enum
                                // value" when the owner equals ActivityUsageEvent.secondary, else
                                // "property".
                                boolean objectsEqual = DateSizeUtils.objectsEqual(memberSignature.getOwner(), ActivityUsageEvent.secondary);
                                String str2 = objectsEqual ? "enum value" : "property";
                                // Each name may map to just one parameter. If parameter 2 repeats
                                // a name already claimed by parameter 0, this throws aye naming
                                // both parameters. A name repeated within one annotation also
                                // throws, because its first put already took the key.
                                if (linkedHashMap.containsKey(str)) {
                                    throw new aye("The suggested name '" + str + "' for " + str2 + ' ' + memberSignature.getParameterName(i) + " is already one of the names for " + str2 + ' ' + memberSignature.getParameterName(((Number) AppUtils.getOrFail(str, linkedHashMap)).intValue()) + " in " + memberSignature);
                                }
                                linkedHashMap.put(str, Integer.valueOf(i));
                            }
                        }
                    }
                }
                // When no parameter had aliases, the shared value cfx.灚 is returned instead of the
                // empty map.
                return linkedHashMap.isEmpty() ? cfx.灚 : linkedHashMap;
            }
            case 3:
                // The file is built from the context and the delegate's name.
                return PreferenceDataStoreFile.preferencesDataStoreFile((Context) this.first, ((PreferenceDataStoreSingletonDelegate) this.second).name);
            case 4: {
                MutableScatterSet mutableScatterSet = (MutableScatterSet) this.first;
                ControlledComposition controlledComposition = (ControlledComposition) this.second;
                MutableStateFlowImpl mutableStateFlowImpl = Recomposer.ァ;
                Object[] objArr = mutableScatterSet.elements;
                long[] jArr = mutableScatterSet.metadata;
                // Index of the last metadata group to scan. A metadata array of 2 longs gives 0,
                // so a single group is scanned; a negative value means there is nothing to scan.
                int length = jArr.length - 2;
                // Visit every occupied slot of the set, one metadata group of 8 slots at a time.
                if (length >= 0) {
                    int i2 = 0;
                    while (true) {
                        long j = jArr[i2];
                        // The mask tests all 8 bytes of the group at once. When every byte is an
                        // empty or deleted marker, no slot is full and the group is skipped.
                        if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                            // Number of slots to read in this group. For every group before the
                            // last, i2 - length is negative, the shift gives 0, and all 8 slots
                            // are read. On the last group it is 0, which gives 8 - 1 = 7.
                            int i3 = 8 - ((~(i2 - length)) >>> 31);
                            for (int i4 = 0; i4 < i3; i4++) {
                                // A byte below 128 marks a full slot, whose element sits at index
                                // i2 * 8 + i4.
                                if ((255 & j) < 128) {
                                    Object obj2 = objArr[(i2 << 3) + i4];
                                    ((CompositionImpl) controlledComposition).靃(obj2);
                                }
                                // Shifts the next slot's byte into the low 8 bits.
                                j >>= 8;
                            }
                            // A group shorter than 8 slots can only be the last one, so the scan
                            // ends here.
                            if (i3 != 8) {
                                break;
                            }
                        }
                        if (i2 == length) {
                            break;
                        }
                        i2++;
                    }
                }
                return des.欞;
            }
            default:
                // Any other kind hands the WorkDatabase to the stored dh and returns whatever it
                // returns.
                return ((dh) this.first).invoke((WorkDatabase) this.second);
        }
    }
}
