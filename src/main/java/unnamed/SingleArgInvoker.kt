/*
 * The one-argument function a decompiled suspend call hands its continuation to (a `suspend () -> T`
 * block compiles to Function1<Continuation, Any?>): readFileSafely's producer, WorkerContinuation's session.
 */
package unnamed

typealias SingleArgInvoker = Function1<Any?, Any?>
