/*
 * Fills a TextView with an app's version or install/update date label, and reads the package's
 * install data in a coroutine when the AppObj does not have it yet. loadLabel either shows the
 * label at once or starts a lazy load. The view's two tags hold the pending Job and the package
 * name that Job was started for. Both loadLabel and fetchLabel read and clear these tags, so a
 * recycled view never shows the label of the app it held before. applyLabel formats into one
 * shared textBuffer, so label calls must not overlap across threads.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.lang.ref.WeakReference;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class AppLabelBinder extends CoroutineOwner {
    /**
     * Reused scratch buffer for the date labels; each use clears it with setLength(0) first.
     */
    public final StringBuffer textBuffer = new StringBuffer(32);

    public final void loadLabel(final AppObj appObj, final TextView textView, final int labelType, final int versionMode, final PackageManager packageManager) {
        final CoroutineScopeHolder scopeHolder = ((CoroutineOwner)this).scope;
        final long lastUpdateTime = appObj.lastUpdateTime;
        // Long.MIN_VALUE marks install data not yet read. Any other value means the label can be
        // drawn now, after any load still pending on this view is dropped.
        if (lastUpdateTime != Long.MIN_VALUE) {
            final Object tag = textView.getTag(2131297731);
            final Job loadDeferred = (tag instanceof Job) ? (Job)tag : null;
            if (loadDeferred != null) {
                if (!loadDeferred.isCancelled()) {
                    loadDeferred.cancel((CancellationException) null);
                }
                // Both tags are cleared together, so the package check in fetchLabel fails for the
                // dropped load.
                textView.setTag(2131297731, (Object)null);
                textView.setTag(2131297732, (Object)null);
            }
            this.applyLabel(textView, appObj, labelType, versionMode);
            return;
        }
        final String packageName = appObj.packageName;
        final Object tag2 = textView.getTag(2131297731);
        final Job loadDeferred2 = (tag2 instanceof Job) ? ((Job)tag2) : null;
        boolean b2 = true;
        // An active load for the same package is left running (b2 false), so rebinding the same
        // row does not restart it. A load for another package is cancelled.
        if (loadDeferred2 != null && !loadDeferred2.isCancelled()) {
            final Object tag3 = textView.getTag(2131297732);
            final String s = (tag3 instanceof String) ? ((String)tag3) : null;
            if (s != null && s.equals(packageName)) {
                b2 = false;
            }
            else {
                loadDeferred2.cancel((CancellationException) null);
            }
        }
        if (b2 && loadDeferred2 != null) {
            textView.setTag(2131297731, (Object)null);
            textView.setTag(2131297732, (Object)null);
        }
        // Clearing the text keeps the previous app's label from showing while the new one loads.
        if (b2) {
            textView.setText((CharSequence)null);
            // The coroutine holds the view only weakly, so a pending load does not keep a detached
            // view alive.
            final WeakReference<TextView> weakReference = new WeakReference<TextView>(textView);
            final String packageName2 = appObj.packageName;
            final Object coroutineContext = ((CoroutineOwner)this).coroutineContext;
            final int n3 = 2;
            // LAZY means the job is created here but not started; once started it runs fetchLabel
            // with the values captured now.
            final Job job = BuildersKt.launch(scopeHolder, (CoroutineContext)coroutineContext, CoroutineStart.LAZY, (Function2) (scope, continuation) -> fetchLabel(packageName2, weakReference, appObj, labelType, versionMode, packageManager));
            final TextView textView2 = weakReference.get();
            if (textView2 != null) {
                textView2.setTag(2131297731, (Object)job);
                textView2.setTag(2131297732, (Object)packageName2);
            }
            ((CoroutineOwner)this).jobs.addFirst(job);
            BuildersKt.launch(scopeHolder, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UsageLogSuspendLambda(this, null, (byte) 8));
        }
    }

    /**
     * Chooses by labelType: 0 shows the version label, 1 the time since the last update, and 2 the
     * time since first install. Any other value leaves the text unchanged.
     */
    public final void applyLabel(final TextView textView, final AppObj appObj, final int labelType, final int versionMode) {
        if (labelType == 0) {
            textView.setText((CharSequence)InstallerHelper.formatVersionLabel(appObj.codeSize, appObj.versionName, true));
        }
        else if (labelType != 1) {
            if (labelType != 2) {
                return;
            }
            this.textBuffer.setLength(0);
            this.textBuffer.append((CharSequence)"").append((CharSequence)DateFormatHelper.formatDateRange(textView.getContext(), appObj.firstInstallTime, System.currentTimeMillis()));
            textView.setText((CharSequence)this.textBuffer);
        }
        else {
            // Example: labelType 1 with versionMode 0 gives "<update range> (<version label>)";
            // any other versionMode gives the range alone.
            final int showVersion = ((versionMode == 0) ? 1 : 0);
            this.textBuffer.setLength(0);
            this.textBuffer.append((CharSequence)DateFormatHelper.formatDateRange(textView.getContext(), appObj.lastUpdateTime, System.currentTimeMillis()));
            if (showVersion != 0) {
                this.textBuffer.append(" (");
                this.textBuffer.append((CharSequence)InstallerHelper.formatVersionLabel(appObj.codeSize, appObj.versionName, true));
                this.textBuffer.append(')');
            }
            textView.setText((CharSequence)this.textBuffer);
        }
    }

    /**
     * The label load (run lazily on the IO context by the worker): reads the package's install data
     * into appObj, then, on the main thread, shows the label if the view still waits for this package.
     */
    private Object fetchLabel(final String packageName, final WeakReference<TextView> reference, final AppObj appObj,
                              final int labelType, final int versionMode, final PackageManager packageManager) {
        appObj.loadPackageInfo(CoroutineUtils.getAppContext(), packageManager);
        final TextView view = reference.get();
        if (view != null) {
            view.post(() -> {
                // The tag check drops the result if the view was rebound to another package or
                // reset while loading. Clearing the tags first means a later loadLabel sees no
                // pending job.
                if (packageName.equals(view.getTag(2131297732))) {
                    view.setTag(2131297731, null);
                    view.setTag(2131297732, null);
                    applyLabel(view, appObj, labelType, versionMode);
                }
            });
        }
        return kotlin.Unit.INSTANCE;
    }
}
