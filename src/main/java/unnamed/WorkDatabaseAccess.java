/*
 * Runs one of two SQLite jobs on the connection given to invoke, with kind choosing the job and
 * cutoffTime bound as its only parameter. Kind 0 deletes _noty rows posted before the cutoff and
 * returns the changed-row count as an Integer. Any other kind reads workspec rows enqueued at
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
					statementN.step();
					// The count is read after the single step call and before close, from the
					// connection rather than the statement.
					changedRows = SQLiteConnectionUtil.getTotalChangedRows(connection);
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
					int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "id");
					int stateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "state");
					int workerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "worker_class_name");
					int inputMergerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "input_merger_class_name");
					int inputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "input");
					int outputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "output");
					int initialDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "initial_delay");
					int intervalDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "interval_duration");
					int flexDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "flex_duration");
					int runAttemptCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "run_attempt_count");
					int backoffPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "backoff_policy");
					int backoffDelayDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "backoff_delay_duration");
					int lastEnqueueTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "last_enqueue_time");
					int minimumRetentionDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "minimum_retention_duration");
					int scheduleRequestedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "schedule_requested_at");
					int runInForegroundIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "run_in_foreground");
					int outOfQuotaPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "out_of_quota_policy");
					int periodCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "period_count");
					int generationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "generation");
					int nextScheduleTimeOverrideIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "next_schedule_time_override");
					int nextScheduleTimeOverrideGenerationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "next_schedule_time_override_generation");
					int stopReasonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "stop_reason");
					int traceTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "trace_tag");
					int backoffOnSystemInterruptionsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "backoff_on_system_interruptions");
					int requiredNetworkTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "required_network_type");
					int requiredNetworkRequestIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "required_network_request");
					int requiresChargingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "requires_charging");
					int requiresDeviceIdleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "requires_device_idle");
					int requiresBatteryNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "requires_battery_not_low");
					int requiresStorageNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "requires_storage_not_low");
					int triggerContentUpdateDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "trigger_content_update_delay");
					int triggerMaxContentDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "trigger_max_content_delay");
					int contentUriTriggersIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statementN, "content_uri_triggers");
					arrayList = new ArrayList<>();
					// Each true result from step adds one WorkSpec, so a query with no matching rows
					// returns an empty list.
					while (statementN.step()) {
						String id = statementN.getText(idIndex);
						// State, backoff policy, out-of-quota policy and network type are stored
						// as ints and mapped back to enums through WorkTypeConverters.
						WorkInfo.State state = WorkTypeConverters.intToState((int)statementN.getLong(stateIndex));
						String workerClassName = statementN.getText(workerClassNameIndex);
						String inputMergerClassName = statementN.getText(inputMergerClassNameIndex);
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
						BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int)statementN.getLong(backoffPolicyIndex));
						long backoffDelayDuration = statementN.getLong(backoffDelayDurationIndex);
						long lastEnqueueTime = statementN.getLong(lastEnqueueTimeIndex);
						long minimumRetentionDuration = statementN.getLong(minimumRetentionDurationIndex);
						long scheduleRequestedAt = statementN.getLong(scheduleRequestedAtIndex);
						// Flag columns become booleans by a nonzero test, so a stored 1 gives true
						// and a 0 gives false.
						boolean runInForeground = (int)statementN.getLong(runInForegroundIndex) != 0;
						OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int)statementN.getLong(outOfQuotaPolicyIndex));
						int periodCount = (int)statementN.getLong(periodCountIndex);
						int generation = (int)statementN.getLong(generationIndex);
						long nextScheduleTimeOverride = statementN.getLong(nextScheduleTimeOverrideIndex);
						int nextScheduleTimeOverrideGeneration = (int)statementN.getLong(nextScheduleTimeOverrideGenerationIndex);
						int stopReason = (int)statementN.getLong(stopReasonIndex);
						// isNull is checked first, so an SQL NULL trace tag becomes a Java null
						// rather than being read as text.
						boolean traceTagNull = statementN.isNull(traceTagIndex);
						Boolean backoffOnSystemInterruptions = null;
						String traceTag = traceTagNull ? null : statementN.getText(traceTagIndex);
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
						NetworkType networkType = WorkTypeConverters.intToNetworkType((int)statementN.getLong(requiredNetworkTypeIndex));
						// The network request and the content URI triggers are stored as blobs and
						// decoded by WorkTypeConverters.
						NetworkRequestCompat networkRequestCompat = WorkTypeConverters.toNetworkRequest$work_runtime_release(statementN.getBlob(requiredNetworkRequestIndex));
						boolean requiresCharging = (int)statementN.getLong(requiresChargingIndex) != 0;
						boolean requiresDeviceIdle = (int)statementN.getLong(requiresDeviceIdleIndex) != 0;
						boolean requiresBatteryNotLow = (int)statementN.getLong(requiresBatteryNotLowIndex) != 0;
						boolean requiresStorageNotLow = (int)statementN.getLong(requiresStorageNotLowIndex) != 0;
						long triggerContentUpdateDelay = statementN.getLong(triggerContentUpdateDelayIndex);
						long triggerMaxContentDelay = statementN.getLong(triggerMaxContentDelayIndex);
						LinkedHashSet contentUriTriggers = (LinkedHashSet) WorkTypeConverters.byteArrayToSetOfTriggers(statementN.getBlob(contentUriTriggersIndex));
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
