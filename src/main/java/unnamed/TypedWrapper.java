/*
 * Bundles many unrelated small roles into one final class: each constructor stores a role code in
 * type and fills the two slots first and second, and each interface method casts those slots to
 * what its role expects and mostly forwards to them. Most roles are thin adapters, such as
 * action-mode callbacks around a window delegate, package-stats and billing listeners, a gzip
 * archive writer, and a location client. Two roles build real state: type 20 maps operator codes
 * to operator groups that resolveOperation dispatches script calls through, and type 12 collects
 * "name=value" strings through add that toString prints. A method must only be called on an
 * instance built for its role.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ServiceInfo;
import android.graphics.RectF;
import android.os.BaseBundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorsaza.gphone.base.gab.widget.blAutoResizeTextView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import com.android.billingclient.api.BillingResult;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPOutputStream;

public final class TypedWrapper
        implements
        androidx.appcompat.view.ActionMode.Callback,
        ResultListener,
        PackageStatsListener,
        ArchiveWriter,
        RequestHandler,
        CancelHandler,
        EventSink,
        DataSink,
        DeliveryCallback,
        LeafNodeBuilder,
        androidx.compose.runtime.saveable.Saver,
        Processor {
    /**
     * Shared instance with role code 1, holding two PrimitiveWrapper objects built from codes 5
     * and 6.
     */
    public static final TypedWrapper INSTANCE = new TypedWrapper(
            new PrimitiveWrapper((byte) 5), new PrimitiveWrapper((byte) 6), (byte) 1);
    /**
     * Meaning and runtime type of first and second depend on type; a method reached through the
     * wrong role fails with a ClassCastException when it casts a slot.
     */
    public final Object first;
    public Object second;
    public final byte type;
    /** The pointer list of the Compose PointerInputEvent role (CursorLoaderCallbacks.isSelected reads it); no role builds it. */
    public Object handler;

    /**
     * Only code 20 builds the operator table; every other code takes the default branch, so type
     * may hold a value that no other method checks.
     */
    public TypedWrapper(byte t) {
        type = t;

        switch (t) {
            // first becomes a map from operator code string to its group, and second is a group
            // with code 6 and an empty operator list, used by resolveOperation for names not in
            // the map.
            case 20:
                first = new HashMap<>();
                second = new OperatorExpression((byte) 6);
                OperatorExpression bitwise = new OperatorExpression((byte) 0);
                ArrayList bitwiseOperators = bitwise.operators;
                bitwiseOperators.add(OperatorKind.BITWISE_AND);
                bitwiseOperators.add(OperatorKind.BITWISE_LEFT_SHIFT);
                bitwiseOperators.add(OperatorKind.BITWISE_NOT);
                bitwiseOperators.add(OperatorKind.BITWISE_OR);
                bitwiseOperators.add(OperatorKind.BITWISE_RIGHT_SHIFT);
                bitwiseOperators.add(OperatorKind.BITWISE_UNSIGNED_RIGHT_SHIFT);
                bitwiseOperators.add(OperatorKind.BITWISE_XOR);
                // Each group is registered right after its list is filled, because
                // registerOperators reads the list at that moment; operators added later would not
                // be mapped.
                this.registerOperators(bitwise);
                OperatorExpression comparison = new OperatorExpression((byte) 1);
                ArrayList comparisonOperators = comparison.operators;
                comparisonOperators.add(OperatorKind.EQUALS);
                comparisonOperators.add(OperatorKind.GREATER_THAN);
                comparisonOperators.add(OperatorKind.GREATER_THAN_EQUALS);
                comparisonOperators.add(OperatorKind.IDENTITY_EQUALS);
                comparisonOperators.add(OperatorKind.IDENTITY_NOT_EQUALS);
                comparisonOperators.add(OperatorKind.LESS_THAN);
                comparisonOperators.add(OperatorKind.LESS_THAN_EQUALS);
                comparisonOperators.add(OperatorKind.NOT_EQUALS);
                this.registerOperators(comparison);
                OperatorExpression control = new OperatorExpression((byte) 2);
                ArrayList controlOperators = control.operators;
                controlOperators.add(OperatorKind.APPLY);
                controlOperators.add(OperatorKind.BLOCK);
                controlOperators.add(OperatorKind.BREAK);
                controlOperators.add(OperatorKind.CASE);
                controlOperators.add(OperatorKind.DEFAULT);
                controlOperators.add(OperatorKind.CONTINUE);
                controlOperators.add(OperatorKind.DEFINE_FUNCTION);
                controlOperators.add(OperatorKind.FN);
                controlOperators.add(OperatorKind.IF);
                controlOperators.add(OperatorKind.QUOTE);
                controlOperators.add(OperatorKind.RETURN);
                controlOperators.add(OperatorKind.SWITCH);
                controlOperators.add(OperatorKind.TERNARY);
                this.registerOperators(control);
                OperatorExpression logical = new OperatorExpression((byte) 3);
                ArrayList logicalOperators = logical.operators;
                logicalOperators.add(OperatorKind.AND);
                logicalOperators.add(OperatorKind.NOT);
                logicalOperators.add(OperatorKind.OR);
                this.registerOperators(logical);
                OperatorExpression loops = new OperatorExpression((byte) 4);
                ArrayList loopOperators = loops.operators;
                loopOperators.add(OperatorKind.FOR_IN);
                loopOperators.add(OperatorKind.FOR_IN_CONST);
                loopOperators.add(OperatorKind.FOR_IN_LET);
                loopOperators.add(OperatorKind.FOR_LET);
                loopOperators.add(OperatorKind.FOR_OF);
                loopOperators.add(OperatorKind.FOR_OF_CONST);
                loopOperators.add(OperatorKind.FOR_OF_LET);
                loopOperators.add(OperatorKind.WHILE);
                this.registerOperators(loops);
                OperatorExpression arithmetic = new OperatorExpression((byte) 5);
                ArrayList arithmeticOperators = arithmetic.operators;
                arithmeticOperators.add(OperatorKind.ADD);
                arithmeticOperators.add(OperatorKind.DIVIDE);
                arithmeticOperators.add(OperatorKind.MODULUS);
                arithmeticOperators.add(OperatorKind.MULTIPLY);
                arithmeticOperators.add(OperatorKind.NEGATE);
                arithmeticOperators.add(OperatorKind.POST_DECREMENT);
                arithmeticOperators.add(OperatorKind.POST_INCREMENT);
                arithmeticOperators.add(OperatorKind.PRE_DECREMENT);
                arithmeticOperators.add(OperatorKind.PRE_INCREMENT);
                arithmeticOperators.add(OperatorKind.SUBTRACT);
                this.registerOperators(arithmetic);
                OperatorExpression values = new OperatorExpression((byte) 7);
                ArrayList valueOperators = values.operators;
                valueOperators.add(OperatorKind.ASSIGN);
                valueOperators.add(OperatorKind.CONST);
                valueOperators.add(OperatorKind.CREATE_ARRAY);
                valueOperators.add(OperatorKind.CREATE_OBJECT);
                valueOperators.add(OperatorKind.EXPRESSION_LIST);
                valueOperators.add(OperatorKind.GET);
                valueOperators.add(OperatorKind.GET_INDEX);
                valueOperators.add(OperatorKind.GET_PROPERTY);
                valueOperators.add(OperatorKind.NULL);
                valueOperators.add(OperatorKind.SET_PROPERTY);
                valueOperators.add(OperatorKind.TYPEOF);
                valueOperators.add(OperatorKind.UNDEFINED);
                valueOperators.add(OperatorKind.VAR);
                this.registerOperators(values);
                return;
            default:
                this.first = new SessionLifecycleManager((byte) 5);
                this.second = new FiamModalWrapper(16);
                return;
        }
    }

    /**
     * Stores both slots as given with no checks, so a null slot only fails later, in the method
     * that casts it.
     */
    public TypedWrapper(final Object first, final Object second, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Same effect as the three-argument constructor with the parameters in the other order; the
     * boolean is never read and only gives this overload a different signature.
     */
    public TypedWrapper(final Object second, final Object first, byte type, boolean swapped) {
        this.type = type;
        this.second = second;
        this.first = first;
    }

    /**
     * Role 12: second is the object being described, and first collects the entries that add
     * appends and toString prints.
     */
    public TypedWrapper(Object target) {
        type = 12;
        second = target;
        first = new ArrayList<>();
    }

    /**
     * Role 25: indexes backends by name in first and fails on two backends with the same non-empty
     * name; backends with empty or null names are skipped, not indexed.
     */
    public TypedWrapper(ArrayList backends) {
        type = 25;
        List pending = Collections.EMPTY_LIST;
        first = new HashMap<>();
        new HashMap<>();
        second = new ArrayList<>();
        for (Backend backend : (ArrayList<Backend>) backends) {
            if (TextUtils.isEmpty(backend.getName())) {
                continue;
            }
            // put returns the backend that was already under this name, so a non-null result means
            // a duplicate.
            Backend previous = (Backend) ((HashMap) first).put(backend.getName(), backend);
            if (previous == null) {
                continue;
            }
            String previousName = previous.getClass().getCanonicalName();
            String newName = backend.getClass().getCanonicalName();
            // String.valueOf turns a null canonical name, as for anonymous classes, into "null" of
            // length 4, so the sizes never throw; the extra 30 is the 24 characters of "Cannot
            // override Backend " plus the 6 of " with ".
            int previousLength = String.valueOf(previousName).length();
            int newLength = String.valueOf(newName).length();
            Failures.fail(TextConcat.join(new StringBuilder(previousLength + 30 + newLength),
                    "Cannot override Backend ", previousName, " with ", newName));
            throw null;
        }
        // pending is the empty list here, so the iterator has no element and nothing is added to
        // second.
        Iterator iterator = pending.iterator();
        if (iterator.hasNext()) {
            throw IteratorFailures.unexpected(iterator);
        }
        ((ArrayList) second).addAll(pending);
    }

    /**
     * Role 9: the writer in first is the source that writeGzipped compresses; the helper must be
     * non-null or construction fails at once.
     */
    public TypedWrapper(ArchiveWriter writer, UsageReportHelper usageReportHelper) {
        type = 9;
        first = writer;
        Objects.requireNonNull(usageReportHelper);
        second = usageReportHelper;
    }

    /**
     * Role 0: second is built through Lazies.create, and getInputMethodManager reads its value
     * from it on demand.
     */
    public TypedWrapper(View view) {
        type = 0;
        first = view;
        second = LazyFactory.create(3, new SwitchedTask(this, (byte) 7));
    }

    /**
     * Role 18: first is a new empty RectF kept alongside the view in second.
     */
    public TypedWrapper(blAutoResizeTextView view) {
        type = 18;
        second = view;
        first = new RectF();
    }

    /**
     * Role 7: first holds the text and second stays null.
     */
    public TypedWrapper(String text) {
        type = 7;
        second = null;
        first = text;
    }

    /**
     * Holding the owner through a WeakReference lets it be collected while this wrapper is still
     * referenced.
     */
    public TypedWrapper(androidx.fragment.app.Fragment owner) {
        type = 6;
        first = new WeakReference<>(owner);
        second = new OwnerTask(this, (byte) 4);
    }

    /**
     * Role 11 for complete: the activity sits behind a WeakReference, so complete must handle it
     * being gone.
     */
    public TypedWrapper(ManagedActivity activity, Callback3 callback) {
        type = 11;
        first = callback;
        second = new WeakReference<>(activity);
    }

    @Override
    public void accept(final Object client, final Object completer) {
        // Passes the listener from first and the request from second to the client, with the
        // caller's completer to receive the outcome.
        final Completer holder = (Completer) completer;
        ((LocationClient) client).requestLocationUpdates(
                (LocationListenerRef) first,
                (LocationRequest) second,
                holder
        );
    }

    @Override
    public AddUserToProfileRequest apply() {
        AddProfileRequestFactory factory = (AddProfileRequestFactory) first;
        return factory.createRequest(second);
    }

    @Override
    public boolean canHandle(final Condition condition) {
        return true;
    }

    @Override
    public void cancel() {
    }

    @Override
    public Object invokePropertyAccessor(final PropertyHandle requestContext,
            final Object objects) {
        return ((InvocationHandlerAdapter) first).invoke(requestContext, objects);
    }

    @Override
    public SessionExecutionResult createSession() {
        BundleReaderFactory factory = (BundleReaderFactory) first;
        Application application = (Application) factory.application;
        ActiveSessionHolder holder = (ActiveSessionHolder) second;
        SessionInfo sessionInfo = (SessionInfo) holder.get();
        return new SessionExecutionResult(application, sessionInfo, (byte) 23, false);
    }

    /**
     * The value comes from the lazy holder in second, so it is created on first use.
     */
    public InputMethodManager getInputMethodManager() {
        kotlin.Lazy lazyManager = (kotlin.Lazy) second;
        return (InputMethodManager) lazyManager.getValue();
    }

    @Override
    public void onGetStats(final PackageStats stats, final boolean succeeded) {
        final PackageStatsListener listener = (PackageStatsListener) this.first;
        listener.onGetStats(stats, succeeded);
    }

    @Override
    public void onResult(final int code, final int extra) {
        PackageStatsListener listener = (PackageStatsListener) first;
        listener.onResult(code, extra);
        CountDownLatch latch = (CountDownLatch) second;
        latch.countDown();
    }

    @Override
    public void onDataUpdate(
            final Object result,
            final List entries) {
        // The cache is only rebuilt when the result is successful and entries is non-null; a
        // failed or null update leaves the old cache and the initialized flag as they were.
        if (Trace2.isOk((BillingResult) result)) {
            BillingHelper helper = (BillingHelper) second;
            if (entries != null) {
                LinkedHashMap safeCacheMap = helper.purchaseCache;
                // Locks the cache so no reader sees it cleared but not yet refilled; an entry
                // whose key repeats replaces the earlier one.
                synchronized (safeCacheMap) {
                    helper.initialized = true;
                    helper.purchaseCache.clear();
                    for (Purchase2 entry : (List<Purchase2>) entries) {
                        helper.purchaseCache.put(entry.getOrderId(), entry);
                    }
                }
            }
        }

        // The outer listener is called in every case, including failures, and gets the same result
        // and list.
        ResultListener listener = (ResultListener) first;
        listener.onDataUpdate(result, entries);
    }

    @Override
    public boolean onActionItemClicked(
            final androidx.appcompat.view.ActionMode actionMode,
            final MenuItem mode) {
        // Passes the click straight to the callback in first.
        return ((ActionModeCallback) first).onActionItemClicked(
                actionMode,
                mode
        );
    }

    @Override
    public boolean onCreateActionMode(
            final androidx.appcompat.view.ActionMode actionMode,
            final Menu menu) {
        // Asks the content view to apply insets again before the wrapped callback builds the mode.
        final View contentView = ((WindowDelegate) second).contentView;
        WeakHashMap animators = ContentCommitter.viewAnimators;
        contentView.requestApplyInsets();
        final ActionModeCallback actionModeCallback = (ActionModeCallback) first;
        return actionModeCallback.onCreateActionMode(actionMode, menu);
    }

    @Override
    public boolean onPrepareActionMode(
            final androidx.appcompat.view.ActionMode actionMode,
            final Menu change) {
        // Passes the prepare call straight to the callback in first.
        return ((ActionModeCallback) first).onPrepareActionMode(
                actionMode,
                change
        );
    }

    @Override
    public void onDestroyActionMode(final androidx.appcompat.view.ActionMode actionMode) {
        ((ActionModeCallback) first).onDestroyActionMode(actionMode);
        WindowDelegate delegate = (WindowDelegate) second;
        // A pending post means the hide runnable may still be queued on the decor view, so it is
        // removed.
        if (delegate.pendingPost != null) {
            delegate.window.getDecorView().removeCallbacks(delegate.hideRunnable);
        }

        if (delegate.actionModeView != null) {
            // Any running animation on the action-mode view is cancelled first, so two animators
            // never drive its alpha.
            AnimatorCompat runningAnimator = delegate.actionModeAnimator;
            if (runningAnimator != null) {
                runningAnimator.cancel();
            }

            // Fades the view to alpha 0 and records the animator so a later call can cancel it;
            // the listener is told when it ends.
            AnimatorCompat fadeOut = ContentCommitter.animate(delegate.actionModeView);
            fadeOut.setAlpha(0.0F);
            delegate.actionModeAnimator = fadeOut;
            fadeOut.setListener(new PopupAnimationAction(this, (byte) 2));
        }

        // The callback gets the mode before the field is cleared; swapping these two lines would
        // hand it null.
        delegate.callback.onSupportActionModeFinished(delegate.actionMode);
        delegate.actionMode = null;
        View contentView = delegate.contentView;
        WeakHashMap animators = ContentCommitter.viewAnimators;
        contentView.requestApplyInsets();
        delegate.ensureSubDecor();
    }

    @Override
    public void onStatusChanged(final int status) {
        final PackageStatsListener listener = (PackageStatsListener) this.first;
        listener.onStatusChanged(status);
    }

    @Override
    public Object process(final com.google.android.gms.tasks.Task task) {
        Exception exception = task.getException();
        if (exception != null) {
            int index = 0;
            JobNameSource nameSource;
            PersistedJob job;
            // Matches the exception against the handled types in order; an unhandled
            // status code moves the search on to the next entry.
            while (true) {
                // Index 0 matches MissingFeatureException and leads straight to the query; index 1
                // is the first StatusException check, against code 29514; index 2 is the same type
                // again and checks code 17 with connection result code 26.
                Object[] exceptionTypes = new Object[]{
                        MissingFeatureException.class, StatusException.class, StatusException.class
                };
                for (; index < 3; index++) {
                    Object candidate = exceptionTypes[index];
                    if (candidate instanceof Class
                            ? ((Class) candidate).isInstance(exception)
                            : candidate.equals(exception)) {
                        break;
                    }
                }
                // Read on every pass so both slots are set whichever branch returns.
                nameSource = (JobNameSource) second;
                job = (PersistedJob) first;
                if (index == 0) {
                    break;
                }
                if (index != 1) {
                    if (index != 2) {
                        return task;
                    }
                    // Example: a StatusException whose code is neither 29514 nor 17 fails the
                    // first check, gets index 2, then index 3, and the task is returned unchanged.
                    Status status = ((StatusException) exception).status;
                    if (status.getStatusCode() != 17) {
                        index = 3;
                        continue;
                    }
                    ConnectionResult connectionResult = status.getConnectionResult();
                    if (connectionResult != null && connectionResult.getErrorCode() == 26) {
                        return job.queryByName(nameSource.getName());
                    }
                    return task;
                }
                if (((StatusException) exception).status.getStatusCode() == 29514) {
                    return job.queryByName(nameSource.getName());
                }
                // Restarts the type match at entry 2, which is the same StatusException class, so
                // the next pass lands at index 2.
                index = 2;
            }
            return job.queryByName(nameSource.getName());
        }
        return task;
    }

    public void complete(boolean refresh) {
        // If the activity is collected, the refresh and state steps are skipped and only the
        // callback runs.
        ManagedActivity activity = (ManagedActivity) ((WeakReference) second).get();
        if (activity != null) {
            if (refresh) {
                String tag = ManagedActivity.TAG;
                activity.getMonitor().refresh();
            }
            // An active, unfinished activity is refreshed and set to state 1 and the callback is
            // not called; with refresh true it is refreshed twice.
            if (ActivityStates.isActive(activity) && !ActivityStates.isFinished(activity)) {
                String tag = ManagedActivity.TAG;
                activity.getMonitor().refresh();
                activity.setState(1);
                return;
            }
        }
        ((Callback3) first).onComplete();
    }

    /**
     * Appends "name=value" to the list in first, so it works only for role 12; a null value is
     * written as "null", e.g. add(null, "a") stores "a=null".
     */
    public void add(Object value, String name) {
        int nameLength = name.length();
        String text = String.valueOf(value);
        int textLength = text.length();
        // The builder size is exact: name, the "=" and the value text.
        String entry = StringConcat.join(new StringBuilder(nameLength + 1 + textLength), name, "=", text);
        ((ArrayList) first).add(entry);
    }

    /**
     * Reads the meta-data of the service whose class sits in the target of second and returns one
     * registrar entry per registered component name, in the order the keys are visited.
     */
    public ArrayList getComponentRegistrars() {
        ArrayList registrars = new ArrayList<>();
        ServiceClassRef serviceRef = (ServiceClassRef) second;
        Context context = (Context) first;
        Class serviceClass = (Class) serviceRef.target;
        BaseBundle metadata = null;
        // A missing package manager, a missing service or an unknown component all leave metadata
        // null, which yields an empty result instead of an error.
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // 128: PackageManager.GET_META_DATA
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, serviceClass), PackageManager.GET_META_DATA);
                if (serviceInfo == null) {
                    Objects.toString(serviceClass);
                } else {
                    metadata = serviceInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        List names;
        if (metadata == null) {
            names = Collections.EMPTY_LIST;
        } else {
            ArrayList found = new ArrayList<>();
            names = found;
            // A key counts only when its value is exactly the registrar marker and it starts with
            // the prefix.
            for (final String key : metadata.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar".equals(metadata.get(key))
                        && key.startsWith("com.google.firebase.components:")) {
                    // 31 is the length of the prefix "com.google.firebase.components:", so a key
                    // "com.google.firebase.components:com.x.Reg" gives "com.x.Reg".
                    found.add(key.substring(31));
                }
            }
        }
        for (String name : (List<String>) names) {
            registrars.add(new RegistrarEntry(name, (byte) 0));
        }
        return registrars;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void refreshSubscription() {
        LocationClient client = (LocationClient) this.first;
        LocationListenerKey listenerKey = (LocationListenerKey) this.second;

        try {
            client.requestActivityUpdates(listenerKey, true, new Completer());
        } catch (RemoteException ignored) {
        }
    }

    public ScriptValue resolveOperation(final ScriptContext context,
            ScriptValue expression) {
        Validators.requireNonNull(context);
        if (expression instanceof ScriptCall) {
            ScriptCall call = (ScriptCall) expression;
            ArrayList arguments = call.arguments;
            String name = call.name;
            HashMap operatorsByName = (HashMap) first;
            OperatorExpression operatorExpression;
            // The map keys are decimal operator codes, so the call name must be that code as text;
            // any other name goes to the fallback group in second, which has no registered
            // operators.
            if (operatorsByName.containsKey(name)) {
                operatorExpression = (OperatorExpression) operatorsByName.get(name);
            } else {
                operatorExpression = (OperatorExpression) second;
            }

            // The group gets the name, context and argument list and does the evaluation itself.
            return operatorExpression.call(name, context, arguments);
        }

        return expression;
    }

    @Override
    public String toString() {
        // Only role 12 has a custom form; all other roles use Object's default string.
        switch (type) {
            case 12:
                // Example: second of class Foo with entries "a=1" and "b=2" gives "Foo{a=1, b=2}",
                // and no entries give "Foo{}".
                StringBuilder builder = new StringBuilder(100);
                String text = second.getClass().getSimpleName();
                builder.append(text);
                builder.append('{');
                ArrayList entries = (ArrayList) first;
                int size = entries.size();
                int i = 0;

                while (true) {
                    if (i >= size) {
                        builder.append('}');
                        break;
                    }

                    text = (String) entries.get(i);
                    builder.append(text);
                    // The separator goes between entries only, never after the last one.
                    if (i < size - 1) {
                        builder.append(", ");
                    }

                    ++i;
                }

                return builder.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public Object transform(final Object obj) {
        // Passes the value to the mapper in second and returns its result.
        final kotlin.jvm.functions.Function1 mapper = (kotlin.jvm.functions.Function1) this.second;
        return mapper.invoke(obj);
    }

    @Override
    public void writeGzipped(final OutputStream outputStream) throws IOException {
        // Bytes flow from the source in first into the gzip stream, then through the counting
        // stream into the caller's stream.
        ArchiveWriter source = (ArchiveWriter) this.first;
        final com.google.common.io.CountingOutputStream countingOutputStream = new com.google.common.io.CountingOutputStream(outputStream);
        final OutputStream gzipOutputStream = new GZIPOutputStream(countingOutputStream);
        try {
            source.writeGzipped(gzipOutputStream);
        } finally {
            // Closing writes the remaining compressed data and the gzip trailer; leaving it open would
            // leave a truncated archive.
            gzipOutputStream.close();
        }
    }

    /**
     * Maps each operator's code, as decimal text, to its group in first; a code listed by two
     * groups ends up with the group registered last.
     */
    public void registerOperators(OperatorExpression operatorExpression) {
        for (Object operator : operatorExpression.operators) {
            String key = Integer.valueOf(((OperatorKind) operator).code).toString();
            ((HashMap) first).put(key, operatorExpression);
        }
    }

    /**
     * The Saver role (Compose's SaverImpl: first = the save lambda (scope, value), second = the restore
     * lambda (saved); FormHolder.FACTORY): save hands the value to the save lambda.
     */
    @Override
    public Object save(androidx.compose.runtime.saveable.SaverScope scope, Object value) {
        return ((kotlin.jvm.functions.Function2) first).invoke(scope, value);
    }

    /** The Saver role: restore hands the saved value to the restore lambda. */
    @Override
    public Object restore(Object saved) {
        return ((kotlin.jvm.functions.Function1) second).invoke(saved);
    }

    /**
     * The consent flow's result (ConsentUpdateCallback, BooleanCallback2 kind 13): with a view in
     * first (role 0), the view is shown when the consent form can be offered and hidden otherwise.
     */
    public void updateVisibility(boolean visible) {
        if (first instanceof View) {
            ((View) first).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
