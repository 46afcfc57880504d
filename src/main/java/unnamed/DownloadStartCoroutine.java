/*
 * Suspendable start routine for model downloads, run as a resumable state machine. It queries the
 * primary model and then each other model, keeps those reporting status 1 that are not already
 * marked started, and reports completion at once when none qualify. One chosen model is launched
 * with a progress coroutine and a start signal; after the signal the rest are launched as item
 * coroutines sharing one counter and total, and all jobs are then awaited in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.Deferred;
import kotlin.jvm.functions.Function2;

public final class DownloadStartCoroutine extends SuspendLambda implements BinaryInvoker {
    public final FeatureChecker repository;
    public final DownloadListener listener;
    /**
     * These fields hold the method's locals across suspensions and change meaning by label: cursor
     * is the model iterator at label 2 but the job list at 3, owner is the FeatureChecker at 2 but
     * the start model at 3, startIndex is the primary-ready flag at 2 but the total at 3, and
     * scope holds the job iterator at 4.
     */
    public Collection pending;
    public Object scope;
    public Object cursor;
    public Object owner;
    public Object currentValue;
    public ModelHandler currentItem;
    public int startIndex;
    public AtomicInteger counter;
    /**
     * Resume point: 0 fresh start, 1 after the primary status query, 2 after another model's
     * status query, 3 after the start signal, and 4 or any higher value while awaiting launched
     * jobs.
     */
    public byte label;

    public DownloadStartCoroutine(FeatureChecker checker, DownloadListener downloadListener, Function2 continuation) {
        super(2, continuation);
        repository = checker;
        listener = downloadListener;
    }

    @Override // unnamed.LambdaBase2
    public final Function2 create(Function2 continuation, Object obj) {
        // Each run gets its own instance so its label and saved fields start clean; only the
        // repository and listener carry over, and obj becomes the starting scope.
        DownloadStartCoroutine coroutine = new DownloadStartCoroutine(repository, listener, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override // unnamed.BinaryInvoker
    public final Object invoke(Object value, Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) value;
        return ((DownloadStartCoroutine) create((Function2) obj, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // unnamed.LambdaBase2
    public final Object invokeSuspend(Object obj) {
        byte state = label;
        Unit unit = Unit.INSTANCE;
        FeatureChecker repo = repository;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Iterator jobIterator;
        l1: {
            List jobs;
            l2: {
                List remaining;
                CoroutineScope coroutineScope;
                int total;
                AtomicInteger progress;
                l3: {
                    ModelHandler startModel;
                    Throwable error;
                    l4: {
                        int primaryReady;
                        Iterator modelIterator;
                        Collection readyModels;
                        FeatureChecker checker;
                        l5: {
                            Object status;
                            // A nonzero label means this is a resume: each branch restores the
                            // locals saved before that suspension and rethrows any failure
                            // delivered in obj.
                            if (state != 0) {
                                if (state != 1) {
                                    if (state != 2) {
                                        if (state != 3) {
                                            jobIterator = (Iterator) scope;
                                            ResultKt.throwOnFailure(obj);
                                            break l1;
                                        }
                                        // Resuming after the start signal: a failure delivered
                                        // here is caught as an Exception and handled exactly like
                                        // one thrown by the await call itself.
                                        total = startIndex;
                                        jobs = (List) cursor;
                                        remaining = (List) pending;
                                        startModel = (ModelHandler) owner;
                                        progress = counter;
                                        coroutineScope = (CoroutineScope) scope;
                                        try {
                                            ResultKt.throwOnFailure(obj);
                                            break l3;
                                        } catch (Exception e) {
                                            error = e;
                                            break l4;
                                        }
                                    }
                                    // Resuming inside the model loop: the model pending at
                                    // suspension is filtered with the same rule as in the loop,
                                    // then the loop continues with the next model.
                                    primaryReady = startIndex;
                                    ModelHandler model = currentItem;
                                    Object item = currentValue;
                                    modelIterator = (Iterator) cursor;
                                    readyModels = (Collection) pending;
                                    checker = (FeatureChecker) owner;
                                    progress = counter;
                                    coroutineScope = (CoroutineScope) scope;
                                    ResultKt.throwOnFailure(obj);
                                    if (((Number) obj).intValue() == 1 && !DebugLog.areEqual(checker.alreadyStarted.get(model), Boolean.TRUE)) {
                                        readyModels.add(item);
                                    }
                                    break l5;
                                }
                                progress = counter;
                                coroutineScope = (CoroutineScope) scope;
                                ResultKt.throwOnFailure(obj);
                                status = obj;
                            } else {
                                ResultKt.throwOnFailure(obj);
                                coroutineScope = (CoroutineScope) scope;
                                // One counter per run, shared by the progress coroutine and every
                                // item coroutine launched later.
                                progress = new AtomicInteger(0);
                                ModelHandler primary = repo.primaryModel;
                                scope = coroutineScope;
                                counter = progress;
                                label = 1;
                                status = primary.queryStatus(this);
                                if (status == suspended) {
                                    return suspended;
                                }
                            }
                            primaryReady = ((Number) status).intValue() == 1 ? 1 : 0;
                            Iterable models = (Iterable) repo.otherModels;
                            readyModels = new ArrayList<>();
                            modelIterator = models.iterator();
                            checker = repo;
                        }
                        while (modelIterator.hasNext()) {
                            Object item = modelIterator.next();
                            ModelHandler model = (ModelHandler) item;
                            // All live locals are saved before each query because queryStatus may
                            // suspend and later resume this object at label 2.
                            scope = coroutineScope;
                            counter = progress;
                            owner = checker;
                            pending = (Collection) readyModels;
                            cursor = modelIterator;
                            currentValue = item;
                            currentItem = model;
                            startIndex = primaryReady;
                            label = 2;
                            Object modelStatus = model.queryStatus(this);
                            if (modelStatus == suspended) {
                                return suspended;
                            }
                            // A model is added when its status is 1 and alreadyStarted does not
                            // map it to TRUE, so both a missing entry and FALSE let it through.
                            if (((Number) modelStatus).intValue() == 1 && !DebugLog.areEqual(checker.alreadyStarted.get(model), Boolean.TRUE)) {
                                readyModels.add(item);
                            }
                        }
                        remaining = (List) readyModels;
                        int primaryCount = primaryReady != 0 ? 1 : 0;
                        // Example: primary ready plus two ready other models gives total 3;
                        // primary not ready and one ready other model gives 1.
                        total = remaining.size() + primaryCount;
                        // Nothing to start: the listener is told it is complete and no coroutine
                        // is launched.
                        if (total == 0) {
                            listener.onComplete();
                            return unit;
                        }
                        StartSignal signal = new StartSignal();
                        // The primary model starts first when ready; otherwise the first ready
                        // other model does and is dropped from remaining, so with [B, C] B starts
                        // and C remains.
                        if (primaryReady != 0) {
                            startModel = repo.primaryModel;
                        } else {
                            startModel = (ModelHandler) CollectionUtils.first(remaining);
                            remaining = CollectionUtils.drop((Iterable) remaining, 1);
                        }
                        DownloadProgressCoroutine progressTask = new DownloadProgressCoroutine(repository, startModel, listener, signal, progress, total, null);
                        Awaitable awaitable = signal;
                        // The job list starts with the progress job; item jobs are appended later
                        // so all of them can be awaited or cancelled together.
                        jobs = ArrayUtils.mutableListOf(new Deferred[]{CoroutineLauncher.launch(coroutineScope, null, 0, progressTask, 3)});
                        // With no other models left there is nothing to hold back, so the signal
                        // is not awaited and the routine goes straight to awaiting the jobs.
                        if (((Collection) remaining).isEmpty()) {
                            break l2;
                        }
                        try {
                            scope = coroutineScope;
                            counter = progress;
                            owner = startModel;
                            pending = (Collection) remaining;
                            cursor = jobs;
                            currentValue = null;
                            currentItem = null;
                            startIndex = total;
                            label = 3;
                            if (awaitable.await(this) != suspended) {
                                break l3;
                            }
                            return suspended;
                        } catch (Exception e) {
                            error = e;
                        }
                    }
                    "Primary download start failed: ".concat(String.valueOf(error.getMessage()));
                    // A failed signal stops everything only when the start model is the primary:
                    // all launched jobs are cancelled and the routine returns. If the start model
                    // came from the other models, the remaining models are still launched.
                    if (DebugLog.areEqual(startModel, repo.primaryModel)) {
                        for (Deferred job : (List<Deferred>) jobs) {
                            job.cancel(null);
                        }
                        return unit;
                    }
                }
                for (ModelHandler model : (List<ModelHandler>) remaining) {
                    jobs.add(CoroutineLauncher.launch(coroutineScope, null, 0, new DownloadItemCoroutine(repository, model, listener, progress, total, null), 3));
                }
            }
            jobIterator = jobs.iterator();
        }
        while (jobIterator.hasNext()) {
            Deferred job = (Deferred) jobIterator.next();
            // Only the job iterator must survive this suspension, so the other saved references
            // are cleared while the jobs run.
            scope = jobIterator;
            counter = null;
            owner = null;
            pending = null;
            cursor = null;
            currentValue = null;
            currentItem = null;
            label = 4;
            // Jobs are awaited one at a time in launch order and their results are ignored; Unit
            // is returned once the last one finishes.
            if (job.await(this) == suspended) {
                return suspended;
            }
        }
        return unit;
    }
}
