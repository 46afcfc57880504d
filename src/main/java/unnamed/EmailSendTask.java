/*
 * The e-mail send of the mail workers, run on its own thread so the worker can wait for it with
 * a time limit: kind 0 sends the due daily report e-mails (AutoEmailDailyWorker), kind 1 the
 * pending ones (SendPendingEmailsWorker). call() returns the worker result.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.uninstaller.job.AutoEmailDailyWorker;
import com.lorsaza.gphone.uninstaller.job.SendPendingEmailsWorker;

import java.util.concurrent.Callable;

public final class EmailSendTask implements Callable<Object> {
    public final Object worker;
    public final Context context;
    public final int kind;

    public EmailSendTask(Object worker, Context context, int kind) {
        this.worker = worker;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 0) {
            return AutoEmailDailyWorker.sendDueEmails(context);
        }
        return SendPendingEmailsWorker.sendPendingEmails(context);
    }
}
