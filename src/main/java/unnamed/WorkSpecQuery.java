/*
 * Runs one of a fixed set of string-keyed operations against the object that invoke receives; the
 * opcode given at construction picks which one. Most opcodes expect a SQLiteConnection and run a
 * single parameterized statement over WorkManager's workspec, dependency, workname, worktag,
 * Preference, SystemIdInfo or WorkProgress tables, binding the stored string to the one
 * placeholder. Opcode 5 expects a WorkDatabase, opcode 3 a semantics receiver and opcode 6 a
 * String. Every prepared statement is closed in a finally block, and any throwable that leaves the
 * switch is rethrown unchanged. Callers must pair each opcode with its argument type, because a
 * mismatch fails at the cast.
 */
package unnamed;

import androidx.glance.semantics.SemanticsConfiguration;
import androidx.glance.semantics.SemanticsProperties;
import androidx.glance.semantics.SemanticsPropertyReceiver;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WorkSpecQuery implements dh {
    /**
     * Chooses the branch in invoke: 0 to 20 each have their own case, and every other int,
     * negative values included, runs the worktag query in the default branch.
     */
    public final int opcode;
    /**
     * Bound as the only SQL parameter in every database branch; opcode 3 stores it as the list
     * element and opcode 6 combines it with the argument.
     */
    public final String str;

    /**
     * Takes the string first and the opcode second, which is the reverse of the field order.
     */
    public WorkSpecQuery(String string, int operator) {
        this.opcode = operator;
        this.str = string;
    }

    /**
     * The return type depends on the opcode: a Boolean, a list, a Long, a WorkSpec, a
     * WorkInfo.State, a boxed changed-row count, a String or the shared des value. The caller
     * casts the result to whatever its opcode yields.
     */
    @Override
    public final Object invoke(Object object) {
        try {
            // Result for opcode 0; it stays false unless the count column is read as nonzero.
            boolean value = false;
            int logMode = this.opcode;
            des unit = des.欞;
            String action = this.str;
            switch (logMode) {
                case 0:
                    // COUNT(*)>0 gives 1 when at least one dependency row names this string as its
                    // prerequisite, otherwise 0. For example, two dependents give 1 and so true,
                    // and no dependents give 0 and so false.
                    SQLiteStatement statement = ((SQLiteConnection) object).prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
                    try {
                        // SQLite parameter indices start at 1, so index 1 is the first and only
                        // placeholder.
                        statement.bindText((int) 1, action);
                        if (statement.灪() && ((int) statement.getLong(0)) != 0) {
                            value = true;
                        }
                        return Boolean.valueOf(value);
                    } finally {
                        // Closing in finally releases the statement even when binding or reading
                        // throws, and it runs before the result reaches the caller; every database
                        // branch below follows the same pattern.
                        statement.close();
                    }
                case 1:
                    // Lists the ids of all work that depends on this prerequisite, one entry per
                    // dependency row; with no dependents the result is an empty list, not null.
                    SQLiteStatement statement2 = ((SQLiteConnection) object).prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
                    try {
                        statement2.bindText((int) 1, action);
                        ArrayList arrayList = new ArrayList();
                        while (statement2.灪()) {
                            arrayList.add(statement2.臡(0));
                        }
                        return arrayList;
                    } finally {
                        statement2.close();
                    }
                case 2:
                    boolean value2 = false;
                    // COUNT(*)=0 gives 1 only when none of this work's prerequisites points at a
                    // workspec whose state is not 2, which WorkTypeConverters maps to SUCCEEDED.
                    // For example, two prerequisites both in state 2 give true, one still in state
                    // 0 gives false, and work with no prerequisites also gives true.
                    SQLiteStatement statement4 = ((SQLiteConnection) object).prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                    try {
                        statement4.bindText(1, action);
                        if (statement4.灪() && ((int) statement4.getLong(0)) != 0) {
                            value2 = true;
                        }
                        return Boolean.valueOf(value2);
                    } finally {
                        statement4.close();
                    }
                case 3:
                    // The argument must be a SemanticsConfiguration, or the cast on the next line
                    // throws. The branch stores a one-element list holding the string under a
                    // SemanticsProperties key.
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) object;
                    List singletonList = Collections.singletonList(action);
                    ((SemanticsConfiguration) receiver).欞.put(SemanticsProperties.欞, singletonList);
                    // Returns the shared des value instead of a query result, the same way the
                    // write-only database branches do.
                    return unit;
                case 4:
                    // The key column name is backquoted in the SQL; the branch reads the
                    // long_value of the Preference row with this key.
                    SQLiteStatement statement6 = ((SQLiteConnection) object).prepare("SELECT long_value FROM Preference where `key`=?");
                    try {
                        statement6.bindText((int) 1, action);
                        // Null when no row matches and also when long_value is SQL NULL; testing
                        // isNull first keeps a NULL column from being returned as a number.
                        Long valueOf = statement6.灪() && !statement6.isNull(0) ? Long.valueOf(statement6.getLong(0)) : null;
                        return valueOf;
                    } finally {
                        statement6.close();
                    }
                case 5:
                    // Expects a WorkDatabase rather than a connection. The DAO query is wrapped in
                    // iuc and run through DBUtil.performBlocking with both the read-only and
                    // in-transaction flags set to true, and toWorkInfoList converts what it
                    // returns.
                    WorkDatabase workDatabase = (WorkDatabase) object;
                    MultiFunctionAdapter multiFunctionAdapter = WorkSpec.纈;
                    WorkSpecDao_Impl workSpecDao_Impl = (WorkSpecDao_Impl) workDatabase.workSpecDao();
                    return (List) multiFunctionAdapter.toWorkInfoList((List) DBUtil.performBlocking(workSpecDao_Impl.欞, true, true, new iuc(21, action, workSpecDao_Impl)));
                case 6:
                    // If isComplete rejects the argument, the stored string is prefixed to it;
                    // otherwise the longer of the two wins and the argument wins ties. For
                    // example, action "ab" with a complete argument "abc" gives "abc", and with a
                    // complete argument "a" gives "ab".
                    return !StringUtils3.isComplete((String) object) ? action.concat((String) object) : ((String) object).length() >= action.length() ? (String) object : action;
                case 7:
                    // Removes this work's SystemIdInfo rows; the number removed is not reported,
                    // only the des value is returned.
                    SQLiteStatement statement7 = ((SQLiteConnection) object).prepare("DELETE FROM SystemIdInfo where work_spec_id=?");
                    try {
                        statement7.bindText(1, action);
                        statement7.灪();
                        return unit;
                    } finally {
                        statement7.close();
                    }
                case 8:
                    // Collects every name attached to this work id. Repeated names are kept
                    // because this SQL has no DISTINCT, unlike the tag query in the default
                    // branch.
                    SQLiteStatement statement8 = ((SQLiteConnection) object).prepare("SELECT name FROM workname WHERE work_spec_id=?");
                    try {
                        statement8.bindText(1, action);
                        ArrayList arrayList2 = new ArrayList();
                        while (statement8.灪()) {
                            arrayList2.add(statement8.臡(0));
                        }
                        return arrayList2;
                    } finally {
                        statement8.close();
                    }
                case 9:
                    // Removes this work's progress rows and returns the des value whether or not
                    // any row existed.
                    SQLiteStatement statement10 = ((SQLiteConnection) object).prepare("DELETE from WorkProgress where work_spec_id=?");
                    try {
                        statement10.bindText(1, action);
                        statement10.灪();
                        return unit;
                    } finally {
                        statement10.close();
                    }
                case 10:
                    WorkSpec workSpec;
                    SQLiteStatement statement11 = ((SQLiteConnection) object).prepare("SELECT * FROM workspec WHERE id=?");
                    try {
                        statement11.bindText(1, action);
                        // Column positions are looked up by name, so the mapping does not depend
                        // on the column order that SELECT * produces.
                        int columnIndexOfCming = SQLiteStatementUtil.孌(statement11, "id");
                        int columnIndexOfCming2 = SQLiteStatementUtil.孌(statement11, "state");
                        int columnIndexOfCming3 = SQLiteStatementUtil.孌(statement11, "worker_class_name");
                        int columnIndexOfCming4 = SQLiteStatementUtil.孌(statement11, "input_merger_class_name");
                        int columnIndexOfCming5 = SQLiteStatementUtil.孌(statement11, "input");
                        int columnIndexOfCming6 = SQLiteStatementUtil.孌(statement11, "output");
                        int columnIndexOfCming7 = SQLiteStatementUtil.孌(statement11, "initial_delay");
                        int columnIndexOfCming8 = SQLiteStatementUtil.孌(statement11, "interval_duration");
                        int columnIndexOfCming9 = SQLiteStatementUtil.孌(statement11, "flex_duration");
                        int columnIndexOfCming10 = SQLiteStatementUtil.孌(statement11, "run_attempt_count");
                        int columnIndexOfCming11 = SQLiteStatementUtil.孌(statement11, "backoff_policy");
                        int columnIndexOfCming12 = SQLiteStatementUtil.孌(statement11, "backoff_delay_duration");
                        int columnIndexOfCming13 = SQLiteStatementUtil.孌(statement11, "last_enqueue_time");
                        int columnIndexOfCming14 = SQLiteStatementUtil.孌(statement11, "minimum_retention_duration");
                        int columnIndexOfCming15 = SQLiteStatementUtil.孌(statement11, "schedule_requested_at");
                        int columnIndexOfCming16 = SQLiteStatementUtil.孌(statement11, "run_in_foreground");
                        int columnIndexOfCming17 = SQLiteStatementUtil.孌(statement11, "out_of_quota_policy");
                        int columnIndexOfCming18 = SQLiteStatementUtil.孌(statement11, "period_count");
                        int columnIndexOfCming19 = SQLiteStatementUtil.孌(statement11, "generation");
                        int columnIndexOfCming20 = SQLiteStatementUtil.孌(statement11, "next_schedule_time_override");
                        int columnIndexOfCming21 = SQLiteStatementUtil.孌(statement11, "next_schedule_time_override_generation");
                        int columnIndexOfCming22 = SQLiteStatementUtil.孌(statement11, "stop_reason");
                        int columnIndexOfCming23 = SQLiteStatementUtil.孌(statement11, "trace_tag");
                        int columnIndexOfCming24 = SQLiteStatementUtil.孌(statement11, "backoff_on_system_interruptions");
                        int columnIndexOfCming25 = SQLiteStatementUtil.孌(statement11, "required_network_type");
                        int columnIndexOfCming26 = SQLiteStatementUtil.孌(statement11, "required_network_request");
                        int columnIndexOfCming27 = SQLiteStatementUtil.孌(statement11, "requires_charging");
                        int columnIndexOfCming28 = SQLiteStatementUtil.孌(statement11, "requires_device_idle");
                        int columnIndexOfCming29 = SQLiteStatementUtil.孌(statement11, "requires_battery_not_low");
                        int columnIndexOfCming30 = SQLiteStatementUtil.孌(statement11, "requires_storage_not_low");
                        int columnIndexOfCming31 = SQLiteStatementUtil.孌(statement11, "trigger_content_update_delay");
                        int columnIndexOfCming32 = SQLiteStatementUtil.孌(statement11, "trigger_max_content_delay");
                        int columnIndexOfCming33 = SQLiteStatementUtil.孌(statement11, "content_uri_triggers");
                        if (statement11.灪()) {
                            String string = statement11.臡(columnIndexOfCming);
                            WorkInfo.State state = WorkTypeConverters.intToState((int) statement11.getLong(columnIndexOfCming2));
                            String string2 = statement11.臡(columnIndexOfCming3);
                            String string3 = statement11.臡(columnIndexOfCming4);
                            byte[] blob = statement11.getBlob(columnIndexOfCming5);
                            Data empty = Data.孌;
                            Data input = Data.Companion.fromByteArray(blob);
                            byte[] blob2 = statement11.getBlob(columnIndexOfCming6);
                            // Integer flag columns become booleans through != 0, so any nonzero
                            // value counts as true. State, network type, backoff policy and
                            // out-of-quota policy go through WorkTypeConverters, and the input,
                            // output, network request and content-uri trigger blobs are decoded
                            // from bytes. trace_tag and backoff_on_system_interruptions are
                            // checked for NULL first, so either can reach the WorkSpec as null
                            // rather than as an empty or false value.
                            workSpec = new WorkSpec(string, state, string2, string3, input, Data.Companion.fromByteArray(blob2), statement11.getLong(columnIndexOfCming7), statement11.getLong(columnIndexOfCming8), statement11.getLong(columnIndexOfCming9), new Constraints(WorkTypeConverters.靋(statement11.getBlob(columnIndexOfCming26)), WorkTypeConverters.intToNetworkType((int) statement11.getLong(columnIndexOfCming25)), ((int) statement11.getLong(columnIndexOfCming27)) != 0, ((int) statement11.getLong(columnIndexOfCming28)) != 0, ((int) statement11.getLong(columnIndexOfCming29)) != 0, ((int) statement11.getLong(columnIndexOfCming30)) != 0, statement11.getLong(columnIndexOfCming31), statement11.getLong(columnIndexOfCming32), WorkTypeConverters.byteArrayToSetOfTriggers(statement11.getBlob(columnIndexOfCming33))), (int) statement11.getLong(columnIndexOfCming10), WorkTypeConverters.intToBackoffPolicy((int) statement11.getLong(columnIndexOfCming11)), statement11.getLong(columnIndexOfCming12), statement11.getLong(columnIndexOfCming13), statement11.getLong(columnIndexOfCming14), statement11.getLong(columnIndexOfCming15), ((int) statement11.getLong(columnIndexOfCming16)) != 0, WorkTypeConverters.intToOutOfQuotaPolicy((int) statement11.getLong(columnIndexOfCming17)), (int) statement11.getLong(columnIndexOfCming18), (int) statement11.getLong(columnIndexOfCming19), statement11.getLong(columnIndexOfCming20), (int) statement11.getLong(columnIndexOfCming21), (int) statement11.getLong(columnIndexOfCming22), statement11.isNull(columnIndexOfCming23) ? null : statement11.臡(columnIndexOfCming23), statement11.isNull(columnIndexOfCming24) ? null : Boolean.valueOf(((int) statement11.getLong(columnIndexOfCming24)) != 0));
                        } else {
                            // When no row is mapped the branch returns null, so callers must
                            // handle a missing WorkSpec.
                            workSpec = null;
                        }
                    } finally {
                        statement11.close();
                    }
                    return workSpec;
                case 11:
                    SQLiteStatement statement12 = ((SQLiteConnection) object).prepare("SELECT state FROM workspec WHERE id=?");
                    try {
                        statement12.bindText((int) 1, action);
                        // Null when the id is unknown and also when state is NULL; otherwise the
                        // stored int is converted by intToState.
                        WorkInfo.State state2 = statement12.灪() && !statement12.isNull(0) ? WorkTypeConverters.intToState((int) statement12.getLong(0)) : null;
                        return state2;
                    } finally {
                        statement12.close();
                    }
                case 12:
                    // Under WorkTypeConverters, states 2, 3 and 5 are SUCCEEDED, FAILED and
                    // CANCELLED. So only work under this name that is enqueued, running or blocked
                    // is returned.
                    SQLiteStatement statement13 = ((SQLiteConnection) object).prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                    try {
                        statement13.bindText((int) 1, action);
                        ArrayList arrayList3 = new ArrayList();
                        while (statement13.灪()) {
                            arrayList3.add(statement13.臡(0));
                        }
                        return arrayList3;
                    } finally {
                        statement13.close();
                    }
                case 13:
                    SQLiteConnection debugMessage = (SQLiteConnection) object;
                    // Sets state to 5, which is CANCELLED. The CASE reads the row's old state, so
                    // stop_reason becomes 1 only for work that was in state 1, RUNNING, when the
                    // update ran; every other row gets -256.
                    SQLiteStatement statement15 = debugMessage.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?");
                    try {
                        statement15.bindText((int) 1, action);
                        statement15.灪();
                        // Reads the changed-row count from the same connection right after the
                        // UPDATE, so 0 means no workspec had this id and 1 means it was cancelled.
                        return SQLiteConnectionUtil.getTotalChangedRows(debugMessage);
                    } finally {
                        statement15.close();
                    }
                case 14:
                    // Same filter on unfinished states as opcode 12, but it selects by tag through
                    // worktag instead of by name.
                    SQLiteStatement statement16 = ((SQLiteConnection) object).prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)");
                    try {
                        statement16.bindText((int) 1, action);
                        ArrayList arrayList4 = new ArrayList();
                        while (statement16.灪()) {
                            arrayList4.add(statement16.臡(0));
                        }
                        return arrayList4;
                    } finally {
                        statement16.close();
                    }
                case 15:
                    SQLiteConnection debugMessage2 = (SQLiteConnection) object;
                    // Resets the attempt counter to zero; the returned changed-row count shows
                    // whether the id existed.
                    SQLiteStatement statement18 = debugMessage2.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?");
                    try {
                        statement18.bindText((int) 1, action);
                        statement18.灪();
                        return SQLiteConnectionUtil.getTotalChangedRows(debugMessage2);
                    } finally {
                        statement18.close();
                    }
                case 16:
                    // Increments period_count in place. Unlike opcodes 15 and 18 it returns the
                    // des value, so the caller cannot tell whether a row matched.
                    SQLiteStatement statement19 = ((SQLiteConnection) object).prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?");
                    try {
                        statement19.bindText((int) 1, action);
                        statement19.灪();
                        return unit;
                    } finally {
                        statement19.close();
                    }
                case 17:
                    // Decodes the output blob of each prerequisite workspec of this work into
                    // Data, one entry per matching row; work with no prerequisites gives an empty
                    // list.
                    SQLiteStatement statement20 = ((SQLiteConnection) object).prepare("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)");
                    try {
                        statement20.bindText((int) 1, action);
                        ArrayList arrayList5 = new ArrayList();
                        while (statement20.灪()) {
                            byte[] blob3 = statement20.getBlob(0);
                            Data empty3 = Data.孌;
                            Data output = Data.Companion.fromByteArray(blob3);
                            arrayList5.add(output);
                        }
                        return arrayList5;
                    } finally {
                        statement20.close();
                    }
                case 18:
                    SQLiteConnection debugMessage3 = (SQLiteConnection) object;
                    // Adds one to run_attempt_count. For example, a count of 2 becomes 3 and the
                    // branch returns 1, the number of rows changed.
                    SQLiteStatement statement22 = debugMessage3.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?");
                    try {
                        statement22.bindText((int) 1, action);
                        statement22.灪();
                        return SQLiteConnectionUtil.getTotalChangedRows(debugMessage3);
                    } finally {
                        statement22.close();
                    }
                case 19:
                    // Deletes the workspec row with this id and returns the des value whether or
                    // not such a row existed.
                    SQLiteStatement statement23 = ((SQLiteConnection) object).prepare("DELETE FROM workspec WHERE id=?");
                    try {
                        statement23.bindText((int) 1, action);
                        statement23.灪();
                        return unit;
                    } finally {
                        statement23.close();
                    }
                case 20:
                    // Unlike opcode 12, this includes finished work: every id under the name is
                    // returned paired with its state converted by intToState.
                    SQLiteStatement statement24 = ((SQLiteConnection) object).prepare("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                    try {
                        statement24.bindText((int) 1, action);
                        ArrayList arrayList6 = new ArrayList();
                        while (statement24.灪()) {
                            WorkSpec.IdAndState idAndState = new WorkSpec.IdAndState();
                            idAndState.id = statement24.臡(0);
                            idAndState.state = WorkTypeConverters.intToState((int) statement24.getLong(1));
                            arrayList6.add(idAndState);
                        }
                        return arrayList6;
                    } finally {
                        statement24.close();
                    }
                default:
                    // Any opcode above 20 or below 0 lands here. DISTINCT collapses a tag stored
                    // more than once for the same work into a single entry.
                    SQLiteStatement statement26 = ((SQLiteConnection) object).prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
                    try {
                        statement26.bindText((int) 1, action);
                        ArrayList arrayList7 = new ArrayList();
                        while (statement26.灪()) {
                            arrayList7.add(statement26.臡(0));
                        }
                        return arrayList7;
                    } finally {
                        statement26.close();
                    }
            }
        } catch (Throwable t) {
            // sneakyThrow always throws, so this throw statement only satisfies the compiler. The
            // original throwable reaches the caller unwrapped, after the finally blocks have
            // closed their statements.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown as it is, with its own
        // type and stack trace.
        throw (T) thrown;
    }
}
