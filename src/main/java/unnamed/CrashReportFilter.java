/*
 * Decides how an uncaught throwable is handled, with the strategy picked by the int given to the
 * constructor. Kind 0 may forward the error to the application's onUncaughtError, and on the main
 * thread it reports the error and keeps the main looper running. Any other kind classifies the
 * throwable by its type, its message, and the class and file names in its cause's stack frames. A
 * match is routed to AdSdkInit.handleCrash. An unmatched main-thread throwable is reported, passed
 * to the application's listeners and then delegated to AdSdkInit.defaultHandler when that is set.
 * On other threads every path ends in handleCrash, except scheduling-limit errors from
 * androidx.work, which cancel all work and go to onUncaughtError.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Looper;

import androidx.work.OperationKt;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.gms.common.api.ApiException;

import java.util.concurrent.TimeoutException;

/**
 * Each instance is one UncaughtExceptionHandler whose behaviour is fixed at construction by kind;
 * the class keeps no other state.
 */
public final class CrashReportFilter implements Thread.UncaughtExceptionHandler {
    /**
     * Read once per call: 0 selects the report-and-keep-alive path, and every other value selects
     * the classification path.
     */
    public final int kind;
    /**
     * No range check is made, so every value other than 0 behaves the same.
     */
    public CrashReportFilter(int i) {
        this.kind = i;
    }
    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        int i = this.kind;
        switch (i) {
            case 0:
                // The forward happens only when DeviceUtils.crashReporter is set and
                // AppHolder.isMainProcess() is true. Any Throwable it raises is caught and dropped
                // so that the main-thread handling below still runs.
                if (DeviceUtils.crashReporter != null) {
                    try {
                        BaseApplication baseApplication = BaseApplication.instance;
                        if (AppHolder.isMainProcess()) {
                            AppHolder.getApplication().onUncaughtError(thread, th);
                        }
                    } catch (Throwable unused) {
                    }
                }
                // Only the main thread is treated specially here; a background thread leaves
                // through the return below after the optional forward above.
                if (thread == Looper.getMainLooper().getThread()) {
                    DeviceUtils.reportChoreographerCrash(th);
                    DeviceUtils.runMainLooperForever();
                    // This throw raises a NullPointerException and is reached only if
                    // runMainLooperForever returns; it stops the main-thread path from falling
                    // through to the return.
                    throw null;
                }
                return;
            // Every kind other than 0 lands here.
            default:
                BaseApplication baseApplication2 = BaseApplication.instance;
                // application may be null. The default-handler block at the end checks it before
                // reporting, but the hand-offs to AdSdkInit.handleCrash pass it as is.
                BaseApplication application = AppHolder.getApplication();
                // Type tests below use th itself, while stack frames, and one message, come from
                // cause, which is th's direct cause when it has one. Example: a RuntimeException
                // wrapping a NullPointerException fails the NullPointerException tests, yet the
                // frames scanned are those of the wrapped exception.
                Throwable cause = th.getCause() == null ? th : th.getCause();
                // The thread name is used only in the background-thread branch.
                String name = thread.getName();
                // Lazy cache shared by all main-thread checks: the first check that needs frames
                // fills it from cause, and every later check reuses the same array instead of
                // calling getStackTrace again.
                StackTraceElement[] stackTrace = null;
                // On the main thread the checks run in a fixed sequence. Each match hands off to
                // AdSdkInit.handleCrash and stops, so only a throwable that fails every check
                // reaches the default-handler block at the end.
                if (Looper.getMainLooper().getThread() == thread) {
                    // First NullPointerException scan. The accessibility-injector and Chromium
                    // prefixes match on the class name alone, while the job-callback and
                    // ActivityThread frames also need the exact method name.
                    if (th instanceof NullPointerException) {
                        stackTrace = cause.getStackTrace();
                        if (stackTrace != null) {
                            int length = stackTrace.length;
                            for (int i2 = 0; i2 < length; i2++) {
                                StackTraceElement stackTraceElement = stackTrace[i2];
                                if (stackTraceElement != null) {
                                    String className = stackTraceElement.getClassName();
                                    if (className != null) {
                                        if (className.startsWith("android.webkit.AccessibilityInjector")) {
                                            AdSdkInit.handleCrash(application, thread, th);
                                            return;
                                        } else if (className.startsWith("org.chromium")) {
                                            AdSdkInit.handleCrash(application, thread, th);
                                            return;
                                        } else if (className.startsWith("android.app.job.IJobCallback")) {
                                            // A job-callback frame with any other method name
                                            // matches nothing, and the scan moves on to the next
                                            // frame.
                                            if ("jobFinished".equals(stackTraceElement.getMethodName())) {
                                                AdSdkInit.handleCrash(application, thread, th);
                                                return;
                                            }
                                        } else if (className.startsWith("android.app.ActivityThread") && "updateLocaleListFromAppContext".equals(stackTraceElement.getMethodName())) {
                                            AdSdkInit.handleCrash(application, thread, th);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A frame matches here in one of two ways: its class starts with one of the
                    // five listed prefixes, or its file name starts with
                    // ":com.google.android.gms".
                    if (th instanceof NegativeArraySizeException) {
                        if (stackTrace == null) {
                            stackTrace = cause.getStackTrace();
                        }
                        if (stackTrace != null) {
                            int length2 = stackTrace.length;
                            for (int i3 = 0; i3 < length2; i3++) {
                                StackTraceElement stackTraceElement2 = stackTrace[i3];
                                if (stackTraceElement2 != null) {
                                    String className2 = stackTraceElement2.getClassName();
                                    // The negated test checks the file name only for frames whose
                                    // class is null or outside the list. Example: a frame of class
                                    // "maps.a.b" goes straight to the else branch and hands off; a
                                    // frame of class "x.y" matches only if its file name carries
                                    // the prefix.
                                    if (className2 == null || !(className2.startsWith("com.google.ads") || className2.startsWith("com.android.volley") || className2.startsWith("com.google.android.gms") || className2.startsWith("maps.") || className2.startsWith("androidx.core.app.AppOpsManagerCompat"))) {
                                        String fileName = stackTraceElement2.getFileName();
                                        if (fileName != null && fileName.startsWith(":com.google.android.gms")) {
                                            AdSdkInit.handleCrash(application, thread, th);
                                            return;
                                        }
                                    } else {
                                        AdSdkInit.handleCrash(application, thread, th);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // Here an IllegalStateException is matched only by a frame from Chromium's
                    // MediaPlayerBridge; the blocks further down give it more chances by message
                    // and by other frames.
                    if (th instanceof IllegalStateException) {
                        if (stackTrace == null) {
                            stackTrace = cause.getStackTrace();
                        }
                        if (stackTrace != null) {
                            int length3 = stackTrace.length;
                            for (int i4 = 0; i4 < length3; i4++) {
                                StackTraceElement stackTraceElement3 = stackTrace[i4];
                                if (stackTraceElement3 != null && stackTraceElement3.getClassName().startsWith("org.chromium.media.MediaPlayerBridge")) {
                                    AdSdkInit.handleCrash(application, thread, th);
                                    return;
                                }
                            }
                        }
                    }
                    // Second NullPointerException scan, run only when the first one found nothing.
                    // It reuses the cached frames and matches three class prefixes or the same
                    // file-name prefix used above.
                    if (th instanceof NullPointerException) {
                        if (stackTrace == null) {
                            stackTrace = cause.getStackTrace();
                        }
                        if (stackTrace != null) {
                            int length4 = stackTrace.length;
                            for (int i5 = 0; i5 < length4; i5++) {
                                StackTraceElement stackTraceElement4 = stackTrace[i5];
                                if (stackTraceElement4 != null) {
                                    String className3 = stackTraceElement4.getClassName();
                                    if (className3 != null && (className3.startsWith("com.google.android.gms.measurement.AppMeasurementService") || className3.startsWith("com.google.android.gms.maps") || className3.startsWith("http://127.0.0.1/source_code=@SampleUser/"))) {
                                        AdSdkInit.handleCrash(application, thread, th);
                                        return;
                                    } else {
                                        String fileName2 = stackTraceElement4.getFileName();
                                        if (fileName2 != null && fileName2.startsWith(":com.google.android.gms")) {
                                            AdSdkInit.handleCrash(application, thread, th);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // ApiException is handed off without any frame check. This branch has no
                    // return, so it leaves through the end of the enclosing block and the final
                    // return of the case, skipping the default handler.
                    if (th instanceof ApiException) {
                        AdSdkInit.handleCrash(application, thread, th);
                    } else {
                        // Everything below runs only for throwables that are not ApiException.
                        if (th instanceof ExceptionInInitializerError) {
                            if (stackTrace == null) {
                                stackTrace = cause.getStackTrace();
                            }
                            if (stackTrace != null) {
                                int length5 = stackTrace.length;
                                for (int i6 = 0; i6 < length5; i6++) {
                                    StackTraceElement stackTraceElement5 = stackTrace[i6];
                                    if (stackTraceElement5 != null) {
                                        String className4 = stackTraceElement5.getClassName();
                                        if (className4 != null && className4.startsWith("com.google.android.gms")) {
                                            AdSdkInit.handleCrash(application, thread, th);
                                            return;
                                        } else {
                                            String fileName3 = stackTraceElement5.getFileName();
                                            if (fileName3 != null && fileName3.startsWith(":com.google.android.gms")) {
                                                AdSdkInit.handleCrash(application, thread, th);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This needs both a message containing "in the pool" and a frame from
                        // AccessibilityNodeInfo. The message is read from th, not from cause.
                        if (th instanceof IllegalStateException) {
                            if (stackTrace == null) {
                                stackTrace = cause.getStackTrace();
                            }
                            if (stackTrace != null) {
                                String message = th.getMessage();
                                if (message != null && message.contains("in the pool")) {
                                    int length6 = stackTrace.length;
                                    for (int i7 = 0; i7 < length6; i7++) {
                                        StackTraceElement stackTraceElement6 = stackTrace[i7];
                                        if (stackTraceElement6 != null) {
                                            String className5 = stackTraceElement6.getClassName();
                                            if (className5 != null && className5.startsWith("android.view.accessibility.AccessibilityNodeInfo")) {
                                                AdSdkInit.handleCrash(application, thread, th);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Either type matches when any frame belongs to android.app.QueuedWork.
                        if ((th instanceof IllegalStateException) || (th instanceof NullPointerException)) {
                            if (stackTrace == null) {
                                stackTrace = cause.getStackTrace();
                            }
                            if (stackTrace != null) {
                                int length7 = stackTrace.length;
                                for (int i8 = 0; i8 < length7; i8++) {
                                    StackTraceElement stackTraceElement7 = stackTrace[i8];
                                    if (stackTraceElement7 != null) {
                                        String className6 = stackTraceElement7.getClassName();
                                        if (className6 != null && className6.startsWith("android.app.QueuedWork")) {
                                            AdSdkInit.handleCrash(application, thread, th);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        // Here the message is taken from cause, unlike the IllegalStateException
                        // check above. It must mention "Caller no longer running" before the
                        // frames are searched for JobParameters.
                        if (th instanceof SecurityException) {
                            if (stackTrace == null) {
                                stackTrace = cause.getStackTrace();
                            }
                            if (stackTrace != null) {
                                String message2 = cause.getMessage();
                                if (message2 != null && message2.contains("Caller no longer running")) {
                                    int length8 = stackTrace.length;
                                    for (int i9 = 0; i9 < length8; i9++) {
                                        StackTraceElement stackTraceElement8 = stackTrace[i9];
                                        if (stackTraceElement8 != null) {
                                            String className7 = stackTraceElement8.getClassName();
                                            if (className7 != null && className7.startsWith("android.app.job.JobParameters")) {
                                                AdSdkInit.handleCrash(application, thread, th);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Message-only test with no frames: any RuntimeException subclass,
                        // including the types handled above, matches when th's message contains
                        // one of the five fragments. Example: the message "Canvas: trying to use a
                        // recycled bitmap" matches the fourth fragment.
                        if (th instanceof RuntimeException) {
                            String message3 = th.getMessage();
                            if (message3 != null) {
                                if (message3.contains("android.os.DeadSystemException")) {
                                    AdSdkInit.handleCrash(application, thread, th);
                                    return;
                                } else if (message3.contains("android.content.res.AssetManager")) {
                                    AdSdkInit.handleCrash(application, thread, th);
                                    return;
                                } else if (message3.contains("Canvas: trying to draw too large")) {
                                    AdSdkInit.handleCrash(application, thread, th);
                                    return;
                                } else if (message3.contains("Canvas: trying to use a recycled bitmap")) {
                                    AdSdkInit.handleCrash(application, thread, th);
                                    return;
                                } else if (message3.contains("Package manager has died")) {
                                    AdSdkInit.handleCrash(application, thread, th);
                                    return;
                                }
                            }
                        }
                        // Resources.NotFoundException is a RuntimeException, so it has already
                        // passed the message test above. This block matters only when its message
                        // matched none of those fragments.
                        if (th instanceof Resources.NotFoundException) {
                            if (stackTrace == null) {
                                stackTrace = cause.getStackTrace();
                            }
                            if (stackTrace != null) {
                                int length9 = stackTrace.length;
                                for (int i10 = 0; i10 < length9; i10++) {
                                    StackTraceElement stackTraceElement9 = stackTrace[i10];
                                    if (stackTraceElement9 != null) {
                                        String className8 = stackTraceElement9.getClassName();
                                        if (className8 != null && className8.startsWith("io.fabric.sdk")) {
                                            AdSdkInit.handleCrash(application, thread, th);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        // Second SecurityException check. Frames are scanned first, trying two
                        // exact class-and-method pairs, the com.google.android.gms class prefix
                        // and then the file-name prefix. The two message fragments are tried only
                        // when no frame matches.
                        if (th instanceof SecurityException) {
                            if (stackTrace == null) {
                                stackTrace = cause.getStackTrace();
                            }
                            if (stackTrace != null) {
                                int length10 = stackTrace.length;
                                for (int i11 = 0; i11 < length10; i11++) {
                                    StackTraceElement stackTraceElement10 = stackTrace[i11];
                                    if (stackTraceElement10 != null) {
                                        String className9 = stackTraceElement10.getClassName();
                                        // With the constants on the left, these equals tests
                                        // tolerate a null className9.
                                        if ("android.os.Process".equals(className9) && "setThreadPriority".equals(stackTraceElement10.getMethodName())) {
                                            AdSdkInit.handleCrash(application, thread, th);
                                            return;
                                        } else if ("android.hardware.display.DisplayManagerGlobal".equals(className9) && "getDisplayInfo".equals(stackTraceElement10.getMethodName())) {
                                            AdSdkInit.handleCrash(application, thread, th);
                                            return;
                                        } else if (className9.startsWith("com.google.android.gms")) {
                                            AdSdkInit.handleCrash(application, thread, th);
                                            return;
                                        } else {
                                            String fileName4 = stackTraceElement10.getFileName();
                                            if (fileName4 != null && fileName4.startsWith(":com.google.android.gms")) {
                                                AdSdkInit.handleCrash(application, thread, th);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                            String message4 = th.getMessage();
                            if (message4 != null) {
                                if (message4.contains("Invalid API Key for package")) {
                                    AdSdkInit.handleCrash(application, thread, th);
                                    return;
                                } else if (message4.contains("Unknown calling package name")) {
                                    AdSdkInit.handleCrash(application, thread, th);
                                    return;
                                }
                            }
                        }
                        // An IllegalArgumentException matches on any frame whose class starts with
                        // com.google.firebase.iid.
                        if (th instanceof IllegalArgumentException) {
                            if (stackTrace == null) {
                                stackTrace = cause.getStackTrace();
                            }
                            if (stackTrace != null) {
                                int length11 = stackTrace.length;
                                for (int i12 = 0; i12 < length11; i12++) {
                                    StackTraceElement stackTraceElement11 = stackTrace[i12];
                                    if (stackTraceElement11 != null && stackTraceElement11.getClassName().startsWith("com.google.firebase.iid")) {
                                        AdSdkInit.handleCrash(application, thread, th);
                                        return;
                                    }
                                }
                            }
                        }
                        // TimeoutException is checked twice in a row, for MediaCodec here and
                        // MediaPlayer below. Both checks only hand off, so together they act as
                        // one test for either prefix, though each makes its own pass over the
                        // frames.
                        if (th instanceof TimeoutException) {
                            if (stackTrace == null) {
                                stackTrace = cause.getStackTrace();
                            }
                            if (stackTrace != null) {
                                int length12 = stackTrace.length;
                                for (int i13 = 0; i13 < length12; i13++) {
                                    StackTraceElement stackTraceElement12 = stackTrace[i13];
                                    if (stackTraceElement12 != null && stackTraceElement12.getClassName().startsWith("android.media.MediaCodec")) {
                                        AdSdkInit.handleCrash(application, thread, th);
                                        return;
                                    }
                                }
                            }
                        }
                        if (th instanceof TimeoutException) {
                            if (stackTrace == null) {
                                stackTrace = cause.getStackTrace();
                            }
                            if (stackTrace != null) {
                                int length13 = stackTrace.length;
                                for (int i14 = 0; i14 < length13; i14++) {
                                    StackTraceElement stackTraceElement13 = stackTrace[i14];
                                    if (stackTraceElement13 != null && stackTraceElement13.getClassName().startsWith("android.media.MediaPlayer")) {
                                        AdSdkInit.handleCrash(application, thread, th);
                                        return;
                                    }
                                }
                            }
                        }
                        // Four unrelated types share one rule: a frame whose class starts with
                        // com.facebook. OutOfMemoryError is an Error rather than an Exception, yet
                        // it is routed the same way.
                        if ((th instanceof NullPointerException) || (th instanceof NumberFormatException) || (th instanceof ArrayIndexOutOfBoundsException) || (th instanceof OutOfMemoryError)) {
                            if (stackTrace == null) {
                                stackTrace = cause.getStackTrace();
                            }
                            if (stackTrace != null) {
                                int length18 = stackTrace.length;
                                for (int i19 = 0; i19 < length18; i19++) {
                                    StackTraceElement stackTraceElement18 = stackTrace[i19];
                                    if (stackTraceElement18 != null && stackTraceElement18.getClassName().startsWith("com.facebook")) {
                                        AdSdkInit.handleCrash(application, thread, th);
                                        return;
                                    }
                                }
                            }
                        }
                        // Class and method must both match exactly, so a FastScroller frame in any
                        // other method does not count.
                        if (th instanceof NullPointerException) {
                            if (stackTrace == null) {
                                stackTrace = cause.getStackTrace();
                            }
                            if (stackTrace != null) {
                                int length14 = stackTrace.length;
                                for (int i15 = 0; i15 < length14; i15++) {
                                    StackTraceElement stackTraceElement14 = stackTrace[i15];
                                    if (stackTraceElement14 != null && "android.widget.FastScroller".equals(stackTraceElement14.getClassName()) && "getThumbPositionForListPosition".equals(stackTraceElement14.getMethodName())) {
                                        AdSdkInit.handleCrash(application, thread, th);
                                        return;
                                    }
                                }
                            }
                        }
                        // The class is matched by its name string rather than instanceof, so no
                        // compile-time reference to it is needed. startsWith also accepts nested
                        // classes of it. "Bad notification" must open the message, while the
                        // foreground-service text may appear anywhere in it.
                        if (th.getClass().getName().startsWith("android.app.RemoteServiceException")) {
                            String message5 = th.getMessage();
                            if (message5 != null) {
                                if (message5.startsWith("Bad notification")) {
                                    AdSdkInit.handleCrash(application, thread, th);
                                    return;
                                } else if (message5.contains("startForegroundService() did not then call Service.startForeground")) {
                                    AdSdkInit.handleCrash(application, thread, th);
                                    return;
                                }
                            }
                        }
                        // Any RuntimeException with a WindowManagerGlobal frame matches. It comes
                        // after the narrower RuntimeException rules, but every match leads to the
                        // same call, so the order only changes how many scans run.
                        if (th instanceof RuntimeException) {
                            if (stackTrace == null) {
                                stackTrace = cause.getStackTrace();
                            }
                            if (stackTrace != null) {
                                int length16 = stackTrace.length;
                                for (int i17 = 0; i17 < length16; i17++) {
                                    StackTraceElement stackTraceElement16 = stackTrace[i17];
                                    if (stackTraceElement16 != null) {
                                        String className10 = stackTraceElement16.getClassName();
                                        if (className10 != null && className10.startsWith("android.view.WindowManagerGlobal")) {
                                            AdSdkInit.handleCrash(application, thread, th);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        // An InternalError matches only on a frame that is exactly
                        // Thread.nativeCreate.
                        if (th instanceof InternalError) {
                            if (stackTrace == null) {
                                stackTrace = cause.getStackTrace();
                            }
                            if (stackTrace != null) {
                                int length17 = stackTrace.length;
                                for (int i18 = 0; i18 < length17; i18++) {
                                    StackTraceElement stackTraceElement17 = stackTrace[i18];
                                    if (stackTraceElement17 != null && "java.lang.Thread".equals(stackTraceElement17.getClassName()) && "nativeCreate".equals(stackTraceElement17.getMethodName())) {
                                        AdSdkInit.handleCrash(application, thread, th);
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached only by a main-thread throwable that matched no rule. The lock
                        // on AdSdkInit.class makes two handler calls that arrive here at once run
                        // this block one after the other. If defaultHandler is null, nothing else
                        // happens and the method returns.
                        synchronized (AdSdkInit.class) {
                            if (AdSdkInit.defaultHandler != null) {
                                // Reporting and the listener callbacks need the application, but
                                // the default handler is called even when the application is null.
                                if (application != null) {
                                    BaseApplication.reportCrash(thread, th, true);
                                    SessionListener[] crashCallbacks = application.getListeners();
                                    // A null listener array is skipped. Listeners run in array
                                    // order, and an exception thrown by one stops the loop and
                                    // also skips the delegation below.
                                    if (crashCallbacks != null) {
                                        for (SessionListener crashCallback : crashCallbacks) {
                                            crashCallback.onCrash(thread, th);
                                        }
                                    }
                                }
                                // Delegation comes last, after the report and the listener
                                // callbacks.
                                AdSdkInit.defaultHandler.uncaughtException(thread, th);
                            }
                        }
                    }
                } else {
                    // Background thread: cause's frames are scanned once. For each frame the class
                    // prefixes are tried in order and then the file-name prefix, and the first
                    // match returns.
                    StackTraceElement[] stackTrace2 = cause.getStackTrace();
                    if (stackTrace2 != null) {
                        int length19 = stackTrace2.length;
                        for (int i20 = 0; i20 < length19; i20++) {
                            StackTraceElement stackTraceElement19 = stackTrace2[i20];
                            if (stackTraceElement19 != null) {
                                String className11 = stackTraceElement19.getClassName();
                                if (className11 != null) {
                                    if (className11.startsWith("androidx.core.app.JobIntentService")) {
                                        AdSdkInit.handleCrash(application, thread, th);
                                        return;
                                    } else if (className11.startsWith("androidx.work") && (th instanceof IllegalStateException)) {
                                        String message6 = th.getMessage();
                                        if (message6 != null && (message6.contains("job limit exceeded") || message6.contains("may not schedule more than"))) {
                                            WorkManagerImpl workManager = WorkManagerImpl.getInstance(application);
                                            try {
                                                // A failure while cancelling is ignored so that the
                                                // error is still passed to onUncaughtError.
                                                workManager.cancelAllWork();
                                            } catch (Throwable unused2) {
                                            }
                                            application.onUncaughtError(thread, th);
                                            return;
                                        }
                                    } else if (className11.startsWith("com.google.firebase.iid")) {
                                        AdSdkInit.handleCrash(application, thread, th);
                                        return;
                                    } else if (className11.startsWith("com.google.android.gms")) {
                                        AdSdkInit.handleCrash(application, thread, th);
                                        return;
                                    } else if (className11.startsWith("com.facebook")) {
                                        AdSdkInit.handleCrash(application, thread, th);
                                        return;
                                    } else if (className11.startsWith("org.chromium")) {
                                        AdSdkInit.handleCrash(application, thread, th);
                                        return;
                                    } else if (className11.startsWith("miui.content.res")) {
                                        AdSdkInit.handleCrash(application, thread, th);
                                        return;
                                    }
                                }
                                // The file-name test runs for every non-null frame, including
                                // frames whose class name is null.
                                String fileName5 = stackTraceElement19.getFileName();
                                if (fileName5 != null && fileName5.startsWith(":com.google.android.gms")) {
                                    AdSdkInit.handleCrash(application, thread, th);
                                    return;
                                }
                            }
                        }
                    }
                    // Every branch of this thread-name test calls AdSdkInit.handleCrash. A
                    // background-thread throwable that no frame matched therefore ends there too,
                    // and this branch never reaches the default handler.
                    if (!name.startsWith("AdWorker") && !name.startsWith("GAC_")) {
                        if (name.equals("WebViewCoreThread") || name.equals("FinalizerWatchdogDaemon")) {
                            AdSdkInit.handleCrash(application, thread, th);
                        } else if (name.startsWith("com.facebook")) {
                            AdSdkInit.handleCrash(application, thread, th);
                        } else {
                            AdSdkInit.handleCrash(application, thread, th);
                        }
                    } else {
                        AdSdkInit.handleCrash(application, thread, th);
                    }
                }
                // Shared exit for the classification path, reached after the ApiException
                // hand-off, after the thread-name test, and after the default-handler block.
                return;
        }
    }
}
