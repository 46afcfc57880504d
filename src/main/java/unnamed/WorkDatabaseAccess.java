/*
 * Runs one of two SQLite jobs on the connection given to invoke, with kind choosing the job and
 * cutoffTime bound as its only parameter. Kind 0 deletes _noty rows posted before the cutoff and
 * returns an Integer from SQLiteConnectionUtil.欞. Any other kind reads workspec rows enqueued at
 * or after the cutoff in states 2, 3 or 5, and maps each to a WorkSpec. Each path prepares its own
 * statement and closes it in a finally, whether the work succeeds or throws.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import kotlin.jvm.functions.Function1;

public final class WorkDatabaseAccess implements Function1 {
	public final int kind;
	public final long cutoffTime;

	/**
	 * Every kind value other than 0, negative ones included, takes the query path.
	 */
	public WorkDatabaseAccess(int kind, long cutoffTime) {
		this.kind = kind;
		this.cutoffTime = cutoffTime;
	}

	@Override
	public final Object invoke(Object object) {
		// An argument that is not an SQLiteConnection throws ClassCastException before any
		// statement is prepared.
		SQLiteConnection connection = (SQLiteConnection) object;
		switch (this.kind) {
			case 0: {
				SQLiteStatement statementN = connection.prepare("DELETE FROM _noty WHERE post_time < ?");
				int changedRows;
				try {
					// Parameter indexes start at 1. With cutoff 1000, a row posted at 999 is
					// deleted and one posted at 1000 is kept.
					statementN.bindLong(1, this.cutoffTime);
					statementN.灪();
					// The count is read after the single 灪 call and before close, from the
					// connection rather than the statement.
					changedRows = SQLiteConnectionUtil.欞(connection);
				}
				finally {
					statementN.close();
				}
				// The int is boxed to Integer because invoke returns Object.
				return changedRows;
			}
			default: {
				// Rows come back newest enqueue first. Unlike the strict < of the delete, the >=
				// bound keeps a row enqueued exactly at the cutoff.
				SQLiteStatement statementN = connection.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
				ArrayList<WorkSpec> arrayList;
				try {
					statementN.bindLong(1, this.cutoffTime);
					// Each column index is resolved by name once before the loop. Per-row reads
					// then use plain ints, and the column order of SELECT * does not matter.
					int idIndex = SQLiteStatementUtil.孌(statementN, "id");
					int stateIndex = SQLiteStatementUtil.孌(statementN, "state");
					int workerClassNameIndex = SQLiteStatementUtil.孌(statementN, "worker_class_name");
					int inputMergerClassNameIndex = SQLiteStatementUtil.孌(statementN, "input_merger_class_name");
					int inputIndex = SQLiteStatementUtil.孌(statementN, "input");
					int outputIndex = SQLiteStatementUtil.孌(statementN, "output");
					int initialDelayIndex = SQLiteStatementUtil.孌(statementN, "initial_delay");
					int intervalDurationIndex = SQLiteStatementUtil.孌(statementN, "interval_duration");
					int flexDurationIndex = SQLiteStatementUtil.孌(statementN, "flex_duration");
					int runAttemptCountIndex = SQLiteStatementUtil.孌(statementN, "run_attempt_count");
					int backoffPolicyIndex = SQLiteStatementUtil.孌(statementN, "backoff_policy");
					int backoffDelayDurationIndex = SQLiteStatementUtil.孌(statementN, "backoff_delay_duration");
					int lastEnqueueTimeIndex = SQLiteStatementUtil.孌(statementN, "last_enqueue_time");
					int minimumRetentionDurationIndex = SQLiteStatementUtil.孌(statementN, "minimum_retention_duration");
					int scheduleRequestedAtIndex = SQLiteStatementUtil.孌(statementN, "schedule_requested_at");
					int runInForegroundIndex = SQLiteStatementUtil.孌(statementN, "run_in_foreground");
					int outOfQuotaPolicyIndex = SQLiteStatementUtil.孌(statementN, "out_of_quota_policy");
					int periodCountIndex = SQLiteStatementUtil.孌(statementN, "period_count");
					int generationIndex = SQLiteStatementUtil.孌(statementN, "generation");
					int nextScheduleTimeOverrideIndex = SQLiteStatementUtil.孌(statementN, "next_schedule_time_override");
					int nextScheduleTimeOverrideGenerationIndex = SQLiteStatementUtil.孌(statementN, "next_schedule_time_override_generation");
					int stopReasonIndex = SQLiteStatementUtil.孌(statementN, "stop_reason");
					int traceTagIndex = SQLiteStatementUtil.孌(statementN, "trace_tag");
					int backoffOnSystemInterruptionsIndex = SQLiteStatementUtil.孌(statementN, "backoff_on_system_interruptions");
					int requiredNetworkTypeIndex = SQLiteStatementUtil.孌(statementN, "required_network_type");
					int requiredNetworkRequestIndex = SQLiteStatementUtil.孌(statementN, "required_network_request");
					int requiresChargingIndex = SQLiteStatementUtil.孌(statementN, "requires_charging");
					int requiresDeviceIdleIndex = SQLiteStatementUtil.孌(statementN, "requires_device_idle");
					int requiresBatteryNotLowIndex = SQLiteStatementUtil.孌(statementN, "requires_battery_not_low");
					int requiresStorageNotLowIndex = SQLiteStatementUtil.孌(statementN, "requires_storage_not_low");
					int triggerContentUpdateDelayIndex = SQLiteStatementUtil.孌(statementN, "trigger_content_update_delay");
					int triggerMaxContentDelayIndex = SQLiteStatementUtil.孌(statementN, "trigger_max_content_delay");
					int contentUriTriggersIndex = SQLiteStatementUtil.孌(statementN, "content_uri_triggers");
					arrayList = new ArrayList<>();
					// Each true result from 灪 adds one WorkSpec, so a query with no matching rows
					// returns an empty list.
					while (statementN.灪()) {
						String id = statementN.臡(idIndex);
						// State, backoff policy, out-of-quota policy and network type are stored
						// as ints and mapped back to enums through WorkTypeConverters.
						WorkInfo.State state = WorkTypeConverters.鷖((int)statementN.getLong(stateIndex));
						String workerClassName = statementN.臡(workerClassNameIndex);
						String inputMergerClassName = statementN.臡(inputMergerClassNameIndex);
						byte[] inputBytes = statementN.getBlob(inputIndex);
						Data emptyData = Data.EMPTY;
						// The input and output blobs are turned back into Data by
						// Data.Companion.fromByteArray.
						Data input = Data.Companion.fromByteArray(inputBytes);
						Data output = Data.Companion.fromByteArray(statementN.getBlob(outputIndex));
						long initialDelay = statementN.getLong(initialDelayIndex);
						long intervalDuration = statementN.getLong(intervalDurationIndex);
						long flexDuration = statementN.getLong(flexDurationIndex);
						// Integer columns are read as long and narrowed with (int), which keeps
						// only the low 32 bits.
						int runAttemptCount = (int)statementN.getLong(runAttemptCountIndex);
						BackoffPolicy backoffPolicy = WorkTypeConverters.孌((int)statementN.getLong(backoffPolicyIndex));
						long backoffDelayDuration = statementN.getLong(backoffDelayDurationIndex);
						long lastEnqueueTime = statementN.getLong(lastEnqueueTimeIndex);
						long minimumRetentionDuration = statementN.getLong(minimumRetentionDurationIndex);
						long scheduleRequestedAt = statementN.getLong(scheduleRequestedAtIndex);
						// Flag columns become booleans by a nonzero test, so a stored 1 gives true
						// and a 0 gives false.
						boolean runInForeground = (int)statementN.getLong(runInForegroundIndex) != 0;
						OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.驤((int)statementN.getLong(outOfQuotaPolicyIndex));
						int periodCount = (int)statementN.getLong(periodCountIndex);
						int generation = (int)statementN.getLong(generationIndex);
						long nextScheduleTimeOverride = statementN.getLong(nextScheduleTimeOverrideIndex);
						int nextScheduleTimeOverrideGeneration = (int)statementN.getLong(nextScheduleTimeOverrideGenerationIndex);
						int stopReason = (int)statementN.getLong(stopReasonIndex);
						// isNull is checked first, so an SQL NULL trace tag becomes a Java null
						// rather than being read as text.
						boolean traceTagNull = statementN.isNull(traceTagIndex);
						Boolean backoffOnSystemInterruptions = null;
						String traceTag = traceTagNull ? null : statementN.臡(traceTagIndex);
						Integer backoffOnSystemInterruptionsValue;
						// This column is three-valued: NULL stays a null Boolean, 0 becomes false,
						// and any other value becomes true.
						if (statementN.isNull(backoffOnSystemInterruptionsIndex)) {
							backoffOnSystemInterruptionsValue = null;
						} else {
							backoffOnSystemInterruptionsValue = (int)statementN.getLong(backoffOnSystemInterruptionsIndex);
						}
						if (backoffOnSystemInterruptionsValue != null) {
							backoffOnSystemInterruptions = backoffOnSystemInterruptionsValue.intValue() != 0;
						}
						NetworkType networkType = WorkTypeConverters.鐼((int)statementN.getLong(requiredNetworkTypeIndex));
						// The network request and the content URI triggers are stored as blobs and
						// decoded by WorkTypeConverters.
						NetworkRequestCompat networkRequestCompat = WorkTypeConverters.靋(statementN.getBlob(requiredNetworkRequestIndex));
						boolean requiresCharging = (int)statementN.getLong(requiresChargingIndex) != 0;
						boolean requiresDeviceIdle = (int)statementN.getLong(requiresDeviceIdleIndex) != 0;
						boolean requiresBatteryNotLow = (int)statementN.getLong(requiresBatteryNotLowIndex) != 0;
						boolean requiresStorageNotLow = (int)statementN.getLong(requiresStorageNotLowIndex) != 0;
						long triggerContentUpdateDelay = statementN.getLong(triggerContentUpdateDelayIndex);
						long triggerMaxContentDelay = statementN.getLong(triggerMaxContentDelayIndex);
						LinkedHashSet contentUriTriggers = WorkTypeConverters.欞(statementN.getBlob(contentUriTriggersIndex));
						// The constraint columns are gathered into one Constraints object, which
						// WorkSpec takes in place of the separate values.
						Constraints constraints = new Constraints(networkRequestCompat, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
						arrayList.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
					}
				}
				finally {
					// Close runs before the list is returned. It also runs when a read or
					// conversion throws partway, in which case no list is returned.
					statementN.close();
				}
				return arrayList;
			}
		}
	}
}
