/*
 * Static helpers for the UMP consent flow plus two UI checks. requestForm records the request
 * time, builds a consent form from the pending source held by the ConsentFormStore and loads it,
 * reporting through its two callbacks. showConsentForm inspects the current ConsentInfo and either
 * posts a FormCallbackTask with an outcome code, submits a background form request, or shows the
 * form already loaded. Both consent methods assert the main thread before reading the store's
 * state. checkScrollConstraints rejects scroll measurements made with an unbounded maximum along
 * the scroll axis.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Menu;

import androidx.core.view.MenuCompat;
import androidx.compose.foundation.gestures.Orientation;

import com.google.android.ump.UserMessagingPlatform;

import java.util.Queue;
import java.util.concurrent.Executor;

public abstract class AdLoaderUtils {
  /** Enables dividers between groups of items in the given menu. */
  public static void enableMenuDividers(final Menu menu) {
    // androidx MenuCompat (this was a copy of it): SupportMenu or API 28+ Menu.
    MenuCompat.setGroupDividerEnabled(menu, true);
  }

  /** Loads the UMP consent form; the callbacks hear its success or failure. */
  public static void requestForm(
          final Context context,
          final ConsentLoadCallback successCallback,
          final ConsentLoadCallback failureCallback) {
    // The current wall-clock time is queued before any check, so requests that fail below are
    // recorded too.
    final ComponentHolder holder = ComponentHolder.of(context);
    ((Queue) ((RequestTracker) ((ValueSource) holder.trackerProvider).get()).requestTimes.get()).add(System.currentTimeMillis());
    final ConsentFormStore formStore = (ConsentFormStore) ((ValueSource) holder.formStoreProvider).get();
    formStore.getClass();
    ThreadUtils.assertMainThread();
    final StringPair2 pq = formStore.pendingSource.get();
    // Without a pending source no form can be built: failure is reported with error code 3 and
    // successCallback is never called.
    if (pq == null) {
      failureCallback.onLoadError(new FormErrorInfo(3, "No available form can be built.").build());
      return;
    }
    final ComponentHolder components = (ComponentHolder) formStore.componentProvider.get().component;
    final ConfigSource configSource = (ConfigSource) components.configSource;
    // configProvider is shared by the loader, the form factory and the holder below, so all three
    // read the same config value.
    final ValueSource configProvider = ValueSource.of(new TaggedValue2(configSource, (byte) 7));
    final ConfigSource configSource2 = new ConfigSource(pq);
    final TaggedCallback callback = new TaggedCallback();
    final ConfigLoader configLoader = new ConfigLoader(
            (ConfigSource) components.configSource,
            configProvider,
            (ValueSource) components.settingsProvider,
            (ConsentFormSourceFactory) components.componentFactory,
            callback,
            (ValueSource) components.executor);
    final ValueSource formProvider = ValueSource.of(new ConsentFormFactory(
            configSource,
            (ValueSource) components.contextProvider,
            configProvider,
            (ValueSource) components.executor,
            configSource2,
            new TaggedHolder2(configProvider, configLoader, (byte) 21, false),
            (ValueSource) components.trackerProvider));
    // The form is taken from callback only after formProvider is set as its delegate; the other
    // path ends in ExceptionThrower.throwIllegalState instead of loading.
    final boolean b = callback.delegate == null;
    if (b) {
      callback.delegate = formProvider;
      final ConsentForm consentForm2 = (ConsentForm) callback.get();
      consentForm2.getClass();
      consentForm2.load(successCallback, failureCallback);
      return;
    }
    ExceptionThrower.throwIllegalState();
  }

  /**
   * Outcomes are posted to the main handler, not called directly: code 0 when no ConsentInfo
   * exists, 1 when no current form is held and the status is not 2, 2 when the status is 2, 3 when
   * no form is loaded; otherwise the loaded form is shown.
   */
  public static void showConsentForm(final Activity activity, final ConsentFormCallback consentFormCallback) {
    final ConsentFormStore formStore = (ConsentFormStore) ((ValueSource) ComponentHolder.of(activity).formStoreProvider).get();
    formStore.getClass();
    ThreadUtils.assertMainThread();
    final ConsentInfo consentInfo = (ConsentInfo) ((ValueSource) ComponentHolder.of(activity).consentInfoProvider).get();
    if (consentInfo == null) {
      ThreadUtils.mainHandler.post(new FormCallbackTask(consentFormCallback, (byte) 0));
      return;
    }
    if (consentInfo.formState.currentForm.get() == null && consentInfo.getStatus() != 2) {
      ThreadUtils.mainHandler.post(new FormCallbackTask(consentFormCallback, (byte) 1));
      if (consentInfo.canRequestForm()) {
        final boolean loading;
        // Reads the loading flag under consentInfo.lock; when no load is running it marks one as
        // running and submits a FormRequestTask on the component's executor.
        synchronized (consentInfo.lock) {
          loading = consentInfo.loading;
        }
        if (!loading) {
          synchronized (consentInfo.lock) {
            consentInfo.loading = true;
          }
          final ComponentHolder component = consentInfo.component;
          ((Executor) component.executor).execute(new FormRequestTask(component, activity, consentInfo.params, new FileLocator(consentInfo), new TaggedCallback(consentInfo, (byte) 7), (byte) 3));
          return;
        }
      }
      consentInfo.canRequestForm();
      synchronized (consentInfo.lock) {}
      return;
    }
    if (consentInfo.getStatus() == 2) {
      ThreadUtils.mainHandler.post(new FormCallbackTask(consentFormCallback, (byte) 2));
      return;
    }
    final ConsentForm consentForm = formStore.loadedForm.get();
    if (consentForm == null) {
      ThreadUtils.mainHandler.post(new FormCallbackTask(consentFormCallback, (byte) 3));
      return;
    }
    consentForm.show(activity, consentFormCallback);
    // The PostedRunnable is queued only on this path, after the form has been shown.
    formStore.executor.execute(new PostedRunnable(formStore, (byte) 11));
  }

  /**
   * n holds packed constraints read through ConstraintsUtil, where Integer.MAX_VALUE as the
   * maximum means unbounded. Only the axis matching orientation is checked, so a vertical scroller
   * with infinite width passes.
   */
  public static final void checkScrollConstraints(final long n, final Orientation orientation) {
    if (orientation == Orientation.Vertical) {
      if (ConstraintsUtil.maxHeight(n) == Integer.MAX_VALUE) {
        ErrorHelper.illegalState("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
      }
    }
    else if (ConstraintsUtil.maxWidth(n) == Integer.MAX_VALUE) {
      ErrorHelper.illegalState("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
    }
  }
}
