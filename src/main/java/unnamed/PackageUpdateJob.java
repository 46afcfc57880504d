/*
 * A coroutine body that records a package change for the worker. For update types 1 and 3 it first
 * backs up the app icon, then reads the app's label, flags and category; for other types these
 * stay null, 0 and -1. The record is posted as a pooled message with what 40 to the work handler,
 * or inserted directly while a content batch is active. create copies every field into a new job
 * with a fresh completion, and invoke runs that copy at once.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import com.lorsaza.gphone.uninstaller.srvc.PkgUpdateWorker;

public final class PackageUpdateJob extends SuspendLambdaBase implements BinaryInvoker {
    public final Context context;
    public final String packageName;
    public final String tag;
    public final long timestamp;
    public final PkgUpdateWorker worker;
    public final int updateType;

    public PackageUpdateJob(int updateType, Context context, String packageName, PkgUpdateWorker worker,
                            String tag, long timestamp, ResumableContinuation2 completion) {
        super(2, completion);
        this.worker = worker;
        this.updateType = updateType;
        this.context = context;
        this.packageName = packageName;
        this.tag = tag;
        this.timestamp = timestamp;
    }

    @Override
    public final ResumableContinuation2 create(ResumableContinuation2 completion, Object value) {
        PkgUpdateWorker worker = this.worker;
        int updateType = this.updateType;
        Context context = this.context;
        String packageName = this.packageName;
        String tag = this.tag;
        long timestamp = this.timestamp;
        return new PackageUpdateJob(updateType, context, packageName, worker, tag, timestamp, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        AnaProvider scope = (AnaProvider) value;
        // invoke runs a fresh copy rather than this instance, and the scope it is given is never
        // read by the body.
        PackageUpdateJob job = (PackageUpdateJob) this.create((ResumableContinuation2) completion, scope);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so it runs to completion synchronously here and Unit is
        // returned.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int updateType = this.updateType;
        // A failed icon backup is only logged; the record is still written.
        if (updateType == 1 || updateType == 3) {
            Context context = this.context;
            String packageName = this.packageName;
            PackageManager manager = PackageManagerProvider.getManager(context);

            try {
                ApplicationInfo info = manager.getApplicationInfo(packageName, 0);
                IconBackup.backup(context, packageName, info);
            } catch (Exception ex) {
                DebugLog.log(context, "backup icon fail for " + packageName, ex, false);
            }
        }

        Context context = this.context;
        String packageName = this.packageName;
        String tag = this.tag;
        long timestamp = this.timestamp;
        updateType = this.updateType;
        String label;
        int appFlags;
        int category;
        if (updateType != 1 && updateType != 3) {
            label = null;
            category = -1;
            appFlags = 0;
        } else {
            try {
                PackageManager manager = context.getPackageManager();
                ApplicationInfo appInfo = manager.getApplicationInfo(packageName, 0);
                label = appInfo.loadLabel(manager).toString();
                appFlags = appInfo.flags;
                category = AppCategory.categoryOf(appInfo);
            } catch (Exception ex) {
                // If the package cannot be found or read for types 1 and 3, nothing is recorded at
                // all.
                DebugLog.log(context, "PkgUpdateWorker: _UpdateDB(), pkg=" + packageName + ", update type=" + updateType, ex, false);
                return Unit.INSTANCE;
            }
        }

        if (!ContentBatchHelper.isBatching()) {
            // Double-checked lazy creation of the shared holder, which is registered with the work
            // handler under 4 before the first message uses it.
            if (UpdateDbHolder.instance == null) {
                synchronized (UpdateDbHolder.class) {
                    if (UpdateDbHolder.instance == null) {
                        UpdateDbHolder.instance = new UpdateDbHolder();
                        WorkHandler.register(4, UpdateDbHolder.instance);
                    }
                }
            }

            // Message objects are reused from the holder's pool, or created when the pool is
            // empty; every field is overwritten, so no values from an earlier use remain.
            PkgUpdateMessage msgObject = (PkgUpdateMessage) UpdateDbHolder.instance.pool.acquire();
            if (msgObject == null) msgObject = new PkgUpdateMessage();
            msgObject.packageName = packageName;
            msgObject.label = label;
            msgObject.tag = tag;
            msgObject.timestamp = timestamp;
            msgObject.updateType = updateType;
            msgObject.appFlags = appFlags;
            msgObject.category = category;

            // Message.obtain takes a message from Android's global pool rather than allocating a
            // new one.
            Message msg = Message.obtain();
            msg.what = 40;
            msg.obj = msgObject;
            WorkHandler.postAsync(msg);
        } else {
            // During a batch the record is inserted on the current thread instead of being posted.
            CommonUtils.insertPackageRecord(context, packageName, label, tag, timestamp, updateType, appFlags, category);
        }

        return Unit.INSTANCE;
    }
}
