/*
 * Runs one of a few small, unrelated tasks, picked by the mode byte and applied to two object
 * slots, target and data. Each constructor fills those slots in its own order, and each case in
 * run() casts them to the types it expects: 5 asks to confirm an app-options action, 6 adds a
 * name to the ignored-apps store and 12 scrolls a grid back to the top.
 * Any Throwable from run() is rethrown unchanged through an unchecked cast, so checked exceptions
 * are never wrapped.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.WebView;
import android.widget.GridView;

import unnamed.MeasurementParcels.zzah;
import unnamed.MeasurementParcels.zzba;
import unnamed.MeasurementParcels.zzok;
import unnamed.MeasurementParcels.zzt;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import com.google.android.gms.tasks.Task;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.functions.Function0;
import androidx.collection.MutableScatterSet;

public final class TaggedRunnable implements Runnable {
   // Selects which of the tasks in run() is performed.
   public final byte mode;
   // The object the chosen task acts on.
   public final Object target;
   // The second object the task uses.
   public Object data;

   /**
    * Takes target before data, the reverse of the three-argument constructor below. Callers must
    * pass the objects in the order their mode's case casts them.
    */
   public TaggedRunnable(Object target, Object data, byte mode, boolean flag) {
      this.mode = mode;
      this.target = target;
      this.data = data;
   }

   /**
    * Takes data first, then target.
    */
   public TaggedRunnable(Object data, Object target, byte mode) {
      this.mode = mode;
      this.data = data;
      this.target = target;
   }

   /**
    * Fixes mode 28. A null session fails at once in requireNonNull. A null screen is allowed, and
    * run() then sends id 0 with null names.
    */
   public TaggedRunnable(ServiceSession session, ScreenInfo screen) {
      this.mode = 28;
      this.data = screen;
      Objects.requireNonNull(session);
      this.target = session;
   }

   /**
    * Fixes mode 21: the request becomes target and the binder becomes data.
    */
   public TaggedRunnable(InstallRequest request, BinderInterface binder, InstallRequest otherRequest) {
      this.mode = 21;
      this.data = binder;
      this.target = request;
   }

   /**
    * Fixes mode 8. data starts null, so toString shows the executor state until a task is taken
    * from the queue.
    */
   public TaggedRunnable(SerialExecutor executor) {
      this.mode = 8;
      this.target = executor;
   }

   /**
    * Calls the listener while holding the holder's lock, so the call is serialized with other code
    * that takes the same lock. The task must have an exception; requireNonNull fails otherwise.
    */
   private final void notifyFailure() {
      ListenerHolder holder = (ListenerHolder)this.target;
      synchronized(holder.lock) {
         FailureCallback callback = (FailureCallback)holder.listener;
         Exception exception = ((Task)this.data).getException();
         Preconditions.requireNonNull(exception);
         callback.onFailure(exception);
      }
   }

   /**
    * The whole switch sits inside one try, so any Throwable, checked ones included, leaves through
    * rethrowUnchecked. A return and a break in a case have the same effect.
    */
   @Override
   public final void run() {
      try {
         switch(this.mode) {
         case 0: {
            com.google.common.util.concurrent.FutureCallback callback = (com.google.common.util.concurrent.FutureCallback)this.target;
            FailureAccessFuture future = (AbstractFuture)this.data;
            // The failure is checked first. A future that already holds a failure goes straight to
            // onFailure without its result being read.
            Throwable failure = future.getFailure();
            if (failure != null) {
               callback.onFailure(failure);
            } else {
               Object result;
               try {
                  result = EventQueries.getFutureResult(future);
               } catch (ExecutionException e) {
                  // An ExecutionException is unwrapped, so the callback receives the original
                  // cause. RuntimeException and Error are passed on as they are. onSuccess is
                  // reached only when a result was read.
                  callback.onFailure(e.getCause());
                  return;
               } catch (RuntimeException e) {
                  callback.onFailure(e);
                  return;
               } catch (Error e) {
                  callback.onFailure(e);
                  return;
               }

               callback.onSuccess(result);
            }
            break;
         }
         case 1: {
            OverflowPopup popup = (OverflowPopup)this.data;
            androidx.appcompat.widget.dhl presenter = (androidx.appcompat.widget.dhl)this.target;
            // Notifies the menu's item notifier first, if there is one, whether or not the popup
            // is shown afterwards.
            ChangeEvent menu = presenter.纑;
            if (menu != null) {
               ItemNotifier notifier = menu.data;
               if (notifier != null) {
                  notifier.notifyItem(menu);
               }
            }

            View menuView = (View)presenter.驊;
            // The popup is kept only while the menu view is attached to a window. A hidden popup
            // that has pending content is laid out at 0,0 before it is stored in 鑝. 纙 is cleared
            // on every path.
            if (menuView != null && menuView.getWindowToken() != null) {
               if (popup.isVisible()) {
                  presenter.鑝 = popup;
               } else if (popup.anchorView != null) {
                  popup.layout(0, 0, false, false);
                  presenter.鑝 = popup;
               }
            }

            presenter.纙 = null;
            break;
         }
         case 2: {
            Object token = this.target;
            Object thread = this.data;

            try {
               Method method = ActivityRecreator.stopWithReasonMethod;
               if (method != null) {
                  // Uses the stop method that takes a reason string when it was found, and
                  // otherwise the one without the reason.
                  method.invoke(thread, token, Boolean.FALSE, "AppCompat recreation");
               } else {
                  ActivityRecreator.stopMethod.invoke(thread, token, Boolean.FALSE);
               }
            } catch (RuntimeException e) {
               // Only an exception whose class is exactly RuntimeException and whose message
               // starts with "Unable to stop" is rethrown. Every other exception from the invoke
               // is ignored.
               if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                  throw e;
               }
            } catch (Throwable e) {
            }
            break;
         }
         case 3: {
            AnimationRunner runner = (AnimationRunner)this.target;
            ArrayList batch = (ArrayList)this.data;
            int size = batch.size();

            for(int i = 0; i < size; ++i) {
               MoveInfo move = (MoveInfo)batch.get(i);
               LayoutBehavior holder = move.holder;
               int left = move.left;
               int top = move.top;
               int right = move.right;
               int bottom = move.bottom;
               View view = holder.view;
               // The deltas are end minus start; for example, left 10 and right 40 give deltaX 30.
               // Only an axis with a nonzero delta gets a translation animated back to 0.
               int deltaX = right - left;
               int deltaY = bottom - top;
               if (deltaX != 0) {
                  view.animate().translationX(0.0F);
               }

               if (deltaY != 0) {
                  view.animate().translationY(0.0F);
               }

               ViewPropertyAnimator animator = view.animate();
               // The holder goes into runner.animations before the animation starts, and the
               // listener receives the holder, both deltas, the view and the animator.
               runner.animations.add(holder);
               animator.setDuration(runner.duration).setListener(new MoveAnimationListener(runner, holder, deltaX, view, deltaY, animator)).start();
            }

            // After every move has started, the batch is emptied and dropped from pendingBatches,
            // so it is not processed again.
            batch.clear();
            runner.pendingBatches.remove(batch);
            break;
         }
         case 4: {
            // FieldSchema.create() runs before the single listener is wrapped in an array for
            // removeListeners.
            AdListener.class.getClass(); // the ads SDK's flag-registry init (FieldSchema.create, a multi-role name): SDK not served
            AdListener[] listeners = new AdListener[]{(AdListener)this.data};
            ((ListenerBinder)this.target).delegate.removeListeners(listeners);
            break;
         }
         case 5: {
            androidx.fragment.app.Fragment fragment = (AppOptsInfoFragment)this.target;
            // The dialog is tagged with "pkg:" followed by the data string; for example, data "x"
            // gives "pkg:x". The texts come from the fragment's resources, plus the platform cancel
            // string.
            MessageDialogFragment dialog = MessageDialogFragment.showDialog(fragment, "pkg:" + (String)this.data, fragment.getString(2131886497), fragment.getString(2131886496), fragment.getString(2131886349), fragment.getString(android.R.string.cancel), null, new MaterialAlertDialogFragment());
            break;
         }
         case 6: {
            NotyIgnoredAppsStore checker = NotyIgnoredAppsStore.getInstance((Context)this.data);
            String name = (String)this.target;
            Set names = checker.getIgnoredApps();
            // The name set is created and stored on the checker only when none exists yet.
            if (names == null) {
               names = (new MutableScatterSet()).asMutableSet();
               checker.ignoredApps = names;
            }

            // saveIgnoredApps() runs only when add returns true, so adding a name that is already
            // present causes no write.
            if (names.add(name)) {
               checker.saveIgnoredApps();
            }
            break;
         }
         case 7: {
            CancellableContinuation continuation = (CancellableContinuation)this.target;
            Function0 producer = (Function0)this.data;
            continuation.resumeWith(producer.invoke());
            break;
         }
         case 8:
            try {
               this.workOnQueue();
               return;
            } catch (Error e) {
               // If the drain throws an Error, the state is set back to 1 (IDLE) under the queue
               // lock before the Error is rethrown. Without this, a later workOnQueue call would
               // still see 4 (RUNNING) and return without running anything.
               synchronized(((SerialExecutor)this.target).queue) {
                  ((SerialExecutor)this.target).state = 1;
               }

               throw e;
            }
         case 9: {
            DelegatingHolder2 holder = (DelegatingHolder2)this.data;
            ErrorContext context = (ErrorContext)holder.delegate;

            try {
               // A rejected trySetResult throws an IllegalStateException inside this try. The
               // catch below turns it into holder.setError, as it does for any other Exception
               // from call().
               if (!context.trySetResult(((CallableTask)this.target).call())) {
                  throw new IllegalStateException("Cannot set the result of a completed task.");
               }
            } catch (CancellationException e) {
               // A CancellationException marks the task cancelled. If the task was already
               // complete, only a warning is logged.
               if (!context.trySetCancelled()) {
                  ContinuationHelper.warn("Cannot cancel a completed task.");
               }
            } catch (Exception e) {
               holder.setException(e);
            }

            return;
         }
         case 10: {
            Future future = (com.google.common.util.concurrent.ListenableFuture)this.data;
            boolean cancelled = future.isCancelled();
            CancellableContinuation continuation = (CancellableContinuation)this.target;
            // A cancelled future cancels the continuation with a null cause. Otherwise its result
            // resumes the continuation, and an ExecutionException's cause is wrapped in a
            // FailureResult. Other exceptions go to the outer catch.
            if (cancelled) {
               continuation.cancel(null);
            } else {
               try {
                  continuation.resumeWith(EventQueries.getFutureResult(future));
               } catch (ExecutionException e) {
                  Throwable cause = e.getCause();
                  continuation.resumeWith(new FailureResult(cause));
               }
            }
            break;
         }
         case 11: {
            int[] location = new int[2];
            ViewTarget viewTarget = (ViewTarget)this.target;
            View view = viewTarget.view;
            view.getLocationOnScreen(location);
            // The bounds are in screen coordinates. For example, location (100, 200) and a 50x30
            // view give Rect(100, 200, 150, 230).
            viewTarget.bounds = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            // The snapshot is drawn only once, and only when the view has a positive size;
            // Bitmap.createBitmap throws for zero width or height.
            if (viewTarget.snapshot == null && view.getWidth() > 0 && view.getHeight() > 0) {
               Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
               view.draw(new Canvas(bitmap));
               Resources resources = view.getContext().getResources();
               viewTarget.snapshot = new BitmapDrawable(resources, bitmap);
               viewTarget.snapshot.setBounds(0, 0, viewTarget.snapshot.getIntrinsicWidth(), viewTarget.snapshot.getIntrinsicHeight());
            }

            ((LayoutPostRunnable)this.data).run();
            break;
         }
         case 12:
            // The grid scrolls back to the first item only while the fragment's view is still
            // valid.
            if (!WindowUtil.IsWndInvalid(((androidx.fragment.app.Fragment)this.target).getActivity())) {
               ((GridView)this.data).setSelection(0);
            }
            break;
         case 13: {
            ClientCallback client = (ClientCallback)this.data;
            ResponseHandler handler = (ResponseHandler)this.target;
            ResultHolder holder = (ResultHolder)client.result;
            // The handler is called only when the client already holds a result. Otherwise nothing
            // happens.
            if (holder != null) {
               handler.handle(holder.value);
            }
            break;
         }
         case 14: {
            com.android.billingclient.api.hb billing = (com.android.billingclient.api.hb)this.data;
            UsageCallback callback = (UsageCallback)this.target;
            com.android.billingclient.api.BillingResult outcome = BillingResponses.SERVICE_UNAVAILABLE;
            // Records the unavailable outcome through ゼ, then hands the callback that outcome and
            // an empty list.
            billing.ゼ(24, 9, outcome);
            callback.onResult(outcome, JsList.EMPTY);
            break;
         }
         case 15: {
            com.android.billingclient.api.hb billing = (com.android.billingclient.api.hb)this.data;
            AtomicHolder holder = (AtomicHolder)this.target;
            com.android.billingclient.api.BillingResult outcome = BillingResponses.SERVICE_UNAVAILABLE;
            // Same as the case above, but the outcome goes into the atomic holder instead of a
            // callback, and the second number passed to ゼ differs.
            billing.ゼ(24, 3, outcome);
            holder.setResult(outcome);
            break;
         }
         case 16: {
            ReferenceQueue queue = (ReferenceQueue)this.data;

            // Blocks on the reference queue until the set is empty. Each enqueued reference is
            // cleared only if removing it from its registry succeeds, so a reference that was
            // already removed is not cleared again. An interrupt does not end the loop; the set is
            // simply checked again.
            while(!((Set)this.target).isEmpty()) {
               try {
                  CleanupRef ref = (CleanupRef)queue.remove();
                  if (ref.registry.remove(ref)) {
                     ref.clear();
                  }
               } catch (InterruptedException e) {
               }
            }
            break;
         }
         case 17: {
            AtomicSource source = (AtomicSource)this.data;
            ConsentForm form = (ConsentForm)this.target;
            AtomicReference reference = source.reference;
            // Passes the source's AtomicReference, wrapped in a FileLocator, and a new
            // PkgDbMaintenance built with mode 15.
            form.request(new FileLocator(reference), new PkgDbMaintenance((byte)15));
            break;
         }
         case 18: {
            WebView view = (WebViewHolder)this.data;
            String script = (String)this.target;
            boolean supported;
            // Whether evaluateJavascript works is probed once per process and cached in a static
            // field under the class lock. The probe runs an empty function; an
            // IllegalStateException marks it unsupported.
            synchronized(PinLockedActionRunner.class) {
               Boolean cached = PinLockedActionRunner.javascriptSupported;
               if (cached == null) {
                  try {
                     view.evaluateJavascript("(function(){})()", null);
                     cached = Boolean.TRUE;
                     PinLockedActionRunner.javascriptSupported = cached;
                  } catch (IllegalStateException e) {
                     cached = Boolean.FALSE;
                     PinLockedActionRunner.javascriptSupported = cached;
                  }
               }

               supported = cached;
            }

            if (supported) {
               view.evaluateJavascript(script, null);
            } else {
               // The fallback loads the script as a URL; for example, script "f()" becomes
               // "javascript:f()".
               view.loadUrl("javascript:".concat(script));
            }
            break;
         }
         case 19: {
            ContinuationRunner runner = (ContinuationRunner)this.target;
            ErrorHandler handler = runner.handler;

            Task next;
            try {
               // A WrappingException is unwrapped when its cause is an Exception, and is passed on
               // itself otherwise. Either way the handler receives the error and no listeners are
               // added.
               next = (Task)runner.continuation.apply((Task)this.data);
            } catch (WrappingException e) {
               if (e.getCause() instanceof Exception) {
                  handler.setException((Exception)e.getCause());
               } else {
                  handler.setException(e);
               }

               return;
            } catch (Exception e) {
               handler.setException(e);
               return;
            }

            // A null task from the continuation fails the runner with a NullPointerException.
            // Otherwise the runner listens for success, failure and cancellation of the next task
            // on TaskExecutors.executor.
            if (next == null) {
               runner.fail(new NullPointerException("Continuation returned null"));
            } else {
               TaskExecutor executor = TaskExecutors.executor;
               next.addOnSuccessListener(executor, runner);
               next.addOnFailureListener(executor, runner);
               next.addOnCanceledListener(executor, runner);
            }
            break;
         }
         case 20: {
            Pair pair = (Pair)this.data;
            boolean copied = true;

            try {
               ParcelFileDescriptor source = (ParcelFileDescriptor)pair.first;
               FileDescriptor descriptor = ((ParcelFileDescriptor)pair.second).getFileDescriptor();
               // Copies from the first descriptor to the second in 8192-byte chunks until read
               // returns -1. try-with-resources closes both streams even when the copy fails.
               try (FileOutputStream output = new FileOutputStream(descriptor);
                    ParcelFileDescriptor.AutoCloseInputStream input = new ParcelFileDescriptor.AutoCloseInputStream(source)) {
                  byte[] buffer = new byte[8192];

                  while(true) {
                     int read = input.read(buffer);
                     if (read == -1) {
                        break;
                     }

                     output.write(buffer, 0, read);
                  }
               }
            } catch (Exception e) {
               // Any exception, including one while opening or closing the streams, reports the
               // copy as failed.
               copied = false;
            }

            TaggedHolder2 holder = (TaggedHolder2)this.target;
            // The connection is looked up by the holder's first value. It is told the outcome only
            // if a binding exists for that key.
            ConnectionCallback connection = (Connection)((FallbackClient)holder.second).bindings.get((NamedValue)holder.first);
            if (connection != null) {
               connection.notifyConnected(copied);
            }
            return;
         }
         case 21: {
            InstallRequest request = (InstallRequest)this.target;
            AppState state = (AppState)((MeasurementCallbackAdapter)request.target).delegate;
            CrashHost host = state.crashHost;
            AppState.ensureInitialized(host);
            host.assertInit();
            Bundle params = new Bundle();
            // The request sends a Bundle holding only package_name. The transaction uses code 1,
            // and the reply parcel is recycled once the Bundle has been read from it.
            params.putString("package_name", (String)request.packageName);
            BinderInterface binder = (BinderInterface)this.data;

            try {
               BinderBase proxy = (ServiceBinderProxy2)binder;
               Parcel input = proxy.createParcel();
               ParcelWriter.writeBundle(input, params);
               Parcel reply = proxy.transact(input, 1);
               Bundle response = (Bundle)ParcelWriter.readParcelable(reply, Bundle.CREATOR);
               reply.recycle();
               // A null response is only logged as a warning, and any exception is logged with its
               // message. Neither stops the steps that follow.
               if (response == null) {
                  EventLogger logger = state.errorLogger;
                  AppState.ensureInitialized(logger);
                  logger.log.warn("Install Referrer Service returned a null response");
               }
            } catch (Exception e) {
               EventLogger logger = state.errorLogger;
               AppState.ensureInitialized(logger);
               logger.log.error(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
            }

            CrashHost finalHost = state.crashHost;
            AppState.ensureInitialized(finalHost);
            finalHost.assertInit();
            throw new IllegalStateException("Unexpected call on client side");
         }
         case 22: {
            ListenerHolder holder = (ListenerHolder)this.target;
            synchronized(holder.lock) {
               ((CompletionCallback)holder.listener).onComplete((Task)this.data);
            }
            return;
         }
         case 23:
            this.notifyFailure();
            break;
         case 24: {
            MeasurementComponent host = (MeasurementComponent)this.target;
            host.assertInit();
            host.assertActive();
            Bundle bundle = (Bundle)this.data;
            String name = bundle.getString("name");
            // The name must be present and non-empty before anything else is done.
            Preconditions.requireNotEmpty(name);
            AppState state = (AppState)host.payload;
            // When measurement is disabled, the property is left as it is and only a warning is
            // logged.
            if (!state.isMeasurementEnabled()) {
               EventLogger logger = state.errorLogger;
               AppState.ensureInitialized(logger);
               logger.verbose.warn("Conditional property not cleared since app measurement is disabled");
            } else {
               // The property is built with an empty value and time 0, then stored as a
               // conditional record in the event log.
               zzok property = new zzok(0L, null, name, "");

               zzba expiredEvent;
               try {
                  ConditionalEvents events = state.events;
                  AppState.ensureReady(events);
                  // findExpired builds the expired event from the bundle. If it throws
                  // IllegalArgumentException, the case returns and nothing is inserted. Storage is
                  // flushed only when the expired flag is enabled.
                  expiredEvent = events.findExpired(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), 0L, true, host.getStorage());
                  if (state.settings.isEnabled(null, FlagKeys.EXPIRED_FLAG)) {
                     host.getStorage().flush();
                  }
               } catch (IllegalArgumentException e) {
                  return;
               }

               zzah conditional = new zzah(bundle.getString("app_id"), "", property, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent);
               state.getEventLog().insert(conditional);
            }
            break;
         }
         case 25: {
            MeasurementComponent host = (MeasurementComponent)this.target;
            // data must be a Boolean; a null value fails unboxing with a NullPointerException.
            host.setEnabled((Boolean)this.data, true);
            break;
         }
         case 26: {
            AppState state = (AppState)((MeasurementComponent)this.data).payload;
            ScreenState screen = state.getScreen();
            String name = (String)this.target;
            String previous = screen.lastScreen;
            boolean changed;
            // A flush happens only when a different screen follows an earlier one. For example,
            // "A" then "B" flushes, "A" then "A" does not, and the first screen (no previous one)
            // does not.
            if (previous != null && !previous.equals(name)) {
               changed = true;
            } else {
               changed = false;
            }

            screen.lastScreen = name;
            if (changed) {
               state.getScreen().flush();
            }
            break;
         }
         case 27: {
            ServiceSession session = (ServiceSession)this.target;
            AppState state = (AppState)session.payload;
            MeasurementService service = session.service;
            // Without a bound service only a warning is logged. A RemoteException is logged and
            // markSent is skipped, so markSent runs only after a successful call.
            if (service == null) {
               EventLogger logger = state.errorLogger;
               AppState.ensureInitialized(logger);
               logger.fatal.warn("Failed to send app backgrounded");
            } else {
               try {
                  service.onBackground((zzt)this.data);
                  session.markSent();
               } catch (RemoteException e) {
                  EventLogger logger = state.errorLogger;
                  AppState.ensureInitialized(logger);
                  logger.log.error(e, "Failed to send app backgrounded to the service");
               }
            }
            break;
         }
         case 28: {
            ServiceSession session = (ServiceSession)this.target;
            MeasurementService service = session.service;
            AppState state = (AppState)session.payload;
            if (service == null) {
               EventLogger logger = state.errorLogger;
               AppState.ensureInitialized(logger);
               logger.log.warn("Failed to send current screen to service");
            } else {
               try {
                  ScreenInfo screen = (ScreenInfo)this.data;
                  // A null screen is sent as id 0 with null name and class. The app's package name
                  // is sent either way.
                  if (screen == null) {
                     service.setCurrentScreen(0L, null, null, state.context.getPackageName());
                  } else {
                     service.setCurrentScreen(screen.id, screen.screenName, screen.screenClass, state.context.getPackageName());
                  }

                  session.markSent();
               } catch (RemoteException e) {
                  EventLogger logger = state.errorLogger;
                  AppState.ensureInitialized(logger);
                  logger.log.error(e, "Failed to send current screen to the service");
               }
            }
            break;
         }
         // Every mode not listed above ends here. The callback's lock guards both clearing pending
         // and installing the service.
         default: {
            ServiceCallback callback = (ServiceCallback)this.target;
            synchronized(callback) {
               callback.pending = false;
               ServiceSession session = callback.session;
               // Runs only when the session is not already bound. The service is stored before
               // flushPending, so the queued work can reach it.
               if (!session.isBound()) {
                  EventLogger logger = ((AppState)session.payload).errorLogger;
                  AppState.ensureInitialized(logger);
                  logger.verbose.warn("Connected to service");
                  MeasurementService service = (MeasurementService)this.data;
                  session.assertInit();
                  session.service = service;
                  session.markSent();
                  session.flushPending();
               }
            }
            return;
         }
         }
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   @Override
   public final String toString() {
      // Mode 0 builds a helper named after this class, appends an entry holding the callback, and
      // returns the helper's string. Mode 8 describes the worker, and all other modes use Object's
      // default.
      switch(this.mode) {
      case 0:
         AdRequest helper = new AdRequest(TaggedRunnable.class.getSimpleName());
         com.google.common.util.concurrent.FutureCallback callback = (com.google.common.util.concurrent.FutureCallback)this.target;
         AdRequest entry = new AdRequest((byte)19, false);
         ((AdRequest)helper.next).next = entry;
         helper.next = entry;
         entry.value = callback;
         return helper.toString();
      case 8:
         Runnable running = (Runnable)this.data;
         String description;
         // A worker that is running a task shows that task. Otherwise it shows the executor state:
         // 1 to 4 map to IDLE, QUEUING, QUEUED and RUNNING, and any other value shows "null".
         if (running != null) {
            description = "SequentialExecutorWorker{running=" + running + "}";
         } else {
            StringBuilder builder = new StringBuilder("SequentialExecutorWorker{state=");
            int state = ((SerialExecutor)this.target).state;
            String stateName;
            switch(state) {
            case 1:
               stateName = "IDLE";
               break;
            case 2:
               stateName = "QUEUING";
               break;
            case 3:
               stateName = "QUEUED";
               break;
            case 4:
               stateName = "RUNNING";
               break;
            default:
               stateName = "null";
            }

            description = builder.append(stateName).append("}").toString();
         }

         return description;
      default:
         return super.toString();
      }
   }

   // Drains the executor's queue, running each task in turn until the queue is empty.
   public void workOnQueue() {
      // hasSetRunning makes the RUNNING check, the runCount increment and the state change happen
      // once per drain, not once per task.
      boolean hasSetRunning = false;
      boolean interruptedDuringTask = false;

      try {
         while(true) {
            ArrayDeque queue = ((SerialExecutor)this.target).queue;
            synchronized(queue) {
               if (!hasSetRunning) {
                  SerialExecutor executor = (SerialExecutor)this.target;
                  // If another worker has already set state 4 (RUNNING), this one returns without
                  // taking any task.
                  if (executor.state == 4) {
                     return;
                  }

                  executor.runCount += 1L;
                  executor.state = 4;
                  hasSetRunning = true;
               }

               // Each task is taken under the queue lock. An empty queue sets the state to 1
               // (IDLE) and ends the drain while the lock is still held.
               this.data = ((SerialExecutor)this.target).queue.poll();
               if (this.data == null) {
                  ((SerialExecutor)this.target).state = 1;
                  return;
               }
            }

            // Clears the interrupt flag before each task so an interrupt from one task does not
            // reach the next. The flag is restored in the outer finally if any task left it set.
            interruptedDuringTask |= Thread.interrupted();

            try {
               ((Runnable)this.data).run();
            } catch (RuntimeException e) {
               // A RuntimeException is logged and the loop moves on to the next task. An Error
               // leaves the loop and reaches case 8.
               SerialExecutor.LOG.log(Level.SEVERE, "Exception while executing runnable " + (Runnable)this.data, e);
            } finally {
               // data is cleared after every task, so toString falls back to showing the executor
               // state.
               this.data = null;
            }
         }
      } finally {
         if (interruptedDuringTask) {
            Thread.currentThread().interrupt();
         }
      }
   }

   /**
    * The cast to T has no effect at run time, so the original Throwable is thrown as it is, even a
    * checked one, without being declared. The RuntimeException return type only lets callers write
    * throw; the method never returns.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T)thrown;
   }
}