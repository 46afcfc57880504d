/*
 * Holds two separate resumable state machines in one class, chosen by `kind`; `label`, `held` and
 * `aux` carry state across suspensions. Kind 0 at label 0 returns the callback's result for the
 * value supplied to `create`. Its later labels await a gate, launch a block on the session, call
 * `complete`, and dispatch the gate's handler when completion is false. Kind 1 locks the loader's
 * mutex, calls `o00.a(loader, this)` and unlocks it. If that call returns true, it makes a second
 * loader call inside a trace span, which it always closes. Failures are handed to the span, then
 * rethrown or wrapped by type.
 */
package unnamed

import dramerex.b01
import dramerex.g83
import dramerex.hs3
import dramerex.i21
import dramerex.ks3
import dramerex.m33
import dramerex.n03
import dramerex.o00
import dramerex.rr3
import dramerex.s11
import dramerex.tn1
import dramerex.w01
import dramerex.wz0
import dramerex.zb
import android.os.SystemClock
import java.io.Closeable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class SdkInitCoroutine : CoroutineLambda, TwoArgFunction {
  // Resume point of the state machine and the values saved across suspensions.
  @JvmField var label: Byte = 0
  /**
   * The meaning of `aux` and `held` depends on kind and label. For kind 1 at labels 1–2, `aux` is
   * the loader and `held` the lock; at labels 3–4 both hold the span.
   */
  @JvmField var aux: Any? = null
  @JvmField var held: Any? = null
  /**
   * Set to 0 by the first constructor and to 1 by the second; `create` and `invoke` branch on it.
   */
  @JvmField val kind: Byte
  @JvmField val input: Any?
  @JvmField val debugMode: Boolean
  /**
   * Holds the callback for kind 0 and the settings key string for kind 1.
   */
  @JvmField val request: Any?

  constructor(completion: CoroutineContinuation?, request: SingleArgFunction, input: SessionHolder, debugMode: Boolean) :
    super(2, completion) {
    this.kind = 0
    this.debugMode = debugMode
    this.input = input
    this.request = request
  }

  constructor(loader: o00, debugMode: Boolean, settingsKey: String, completion: CoroutineContinuation?) :
    super(2, completion) {
    this.kind = 1
    this.input = loader
    this.debugMode = debugMode
    this.request = settingsKey
  }

  /**
   * Kind 0 keeps the value in `held`, where label 0 reads it as a ValueProvider; kind 1 drops it.
   */
  override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
    when (kind.toInt()) {
      0 -> {
        val coroutine = SdkInitCoroutine(completion, request as SingleArgFunction, input as SessionHolder, debugMode)
        coroutine.held = value
        return coroutine
      }

      else -> return SdkInitCoroutine(input as o00, debugMode, request as String, completion)
    }
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val unit = UnitValue.INSTANCE
    when (kind.toInt()) {
      0 -> {
        val session = p1 as SessionScope?
        return (create(p2 as CoroutineContinuation?, session) as SdkInitCoroutine).invokeSuspend(unit)
      }

      else -> {
        val scope = p1 as TaskScope?
        return (create(p2 as CoroutineContinuation?, scope) as SdkInitCoroutine).invokeSuspend(unit)
      }
    }
  }

  override fun invokeSuspend(result: Any?): Any? {
    when (kind.toInt()) {
      0 -> {
        val callback = request as SingleArgFunction
        val holder = input as SessionHolder
        val returnDirectly = debugMode
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val state = label.toInt()
        // At label 0 the callback is invoked directly on the provided value and its result
        // returned, with no suspension.
        if (state == 0) {
          ResultChecks.throwOnFailure(result)
          return callback.invoke((held as ValueProvider).provideValue())
        }

        // `outcome` tracks the latest resumed value; `previous` is what the method finally
        // returns.
        var outcome: Any? = result
        var previous: Any? = null
        // Label 4 resumes after `complete`; `held` was set to the block's result before
        // suspending, so that result is still returned.
        if (state == 4) {
          previous = held
          ResultChecks.throwOnFailure(outcome)
        } else {
          val session: SessionScope?
          var token: SessionToken? = null
          when (state) {
            1 -> {
              token = aux as SessionToken?
              session = held as SessionScope?
              ResultChecks.throwOnFailure(outcome)
              // A false outcome makes it await the gate first; session and token go into `held`
              // and `aux` so label 2 can restore them. A true outcome goes straight to the launch.
              if (!(outcome as Boolean)) {
                val gate = holder.gate
                held = session
                aux = token
                label = 2
                if (gate!!.await(this) === suspended) {
                  return suspended
                }
              }
            }

            2 -> {
              token = aux as SessionToken?
              session = held as SessionScope?
              ResultChecks.throwOnFailure(outcome)
            }

            3 -> {
              session = held as SessionScope?
              ResultChecks.throwOnFailure(outcome)
            }

            else -> {
              CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
              return null
            }
          }

          // Labels 1 and 2 still need the launch; at label 3 the resumed value already is the
          // block's result.
          if (state != 3) {
            val block = BlockLambda(1.toByte(), null, callback)
            held = session
            aux = null
            label = 3
            // Label 3 is set before the call, so a resume treats the outcome as finished and does
            // not launch again.
            outcome = session!!.launchBlock(token, block, this)
            if (outcome === suspended) {
              return suspended
            }
          }

          // With `debugMode` true, the block result is returned at once and `complete` is never
          // called.
          if (returnDirectly) {
            return outcome
          }
          held = outcome
          label = 4
          val done = session!!.complete(this)
          if (done === suspended) {
            return suspended
          }
          previous = outcome
          outcome = done
        }

        // A false completion dispatches the gate's key and payload to its handler, unless its done
        // flag is already set.
        if (!(outcome as Boolean)) {
          val gate = holder.gate
          if (!(gate!!.state.flags.done as AtomicBoolean).get()) {
            gate.handler.dispatch(gate.key, gate.payload)
          }
        }
        // In both routes, direct or through label 4, this is the launched block's result.
        return previous
      }

      else -> {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val state = label.toInt()
        var outcome: Any? = result
        val span: rr3
        val closeable: Closeable
        var failure: Throwable? = null

        // Labels 3 and 4 resume after the loader call inside the span. A failure is captured
        // rather than thrown, so the span handling below still runs.
        if (state == 3 || state == 4) {
          closeable = aux as Closeable
          span = held as rr3
          try {
            ResultChecks.throwOnFailure(outcome)
          } catch (e: Throwable) {
            failure = e
          }
        } else {
          val loader: o00
          val lock: SuspendLock
          when (state) {
            // `held` and `aux` are saved before `lock`, so a suspension while waiting resumes at
            // label 1 with both restored.
            0 -> {
              ResultChecks.throwOnFailure(outcome)
              loader = input as o00
              val mutex = loader.s
              held = mutex
              aux = loader
              label = 1
              if (mutex.lock(this) === suspended) {
                return suspended
              }
              lock = mutex
            }

            1 -> {
              loader = aux as o00
              lock = held as SuspendLock
              ResultChecks.throwOnFailure(outcome)
            }

            // A failed first loader call releases the lock before rethrowing, so an error never
            // leaves it held.
            2 -> {
              loader = aux as o00
              lock = held as SuspendLock
              try {
                ResultChecks.throwOnFailure(outcome)
              } catch (e: Throwable) {
                lock.unlock(null)
                throw e
              }
            }

            else -> {
              CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
              return null
            }
          }

          // Label 2 is set before the call, so a resume lands in the branch above with lock and
          // loader restored.
          if (state != 2) {
            try {
              held = lock
              aux = loader
              label = 2
              outcome = o00.a(loader, this)
              if (outcome === suspended) {
                return suspended
              }
            } catch (e: Throwable) {
              lock.unlock(null)
              throw e
            }
          }

          // On true, the loader gets the current elapsedRealtime converted to a millisecond
          // duration and a true flag, still under the lock.
          var proceed = false
          try {
            proceed = outcome as Boolean
            if (proceed) {
              val clock = Clocks.current
              loader.u = DurationMath.fromValue(SystemClock.elapsedRealtime(), DurationScale.MILLISECONDS)
              loader.t = true
            }
          } catch (e: Throwable) {
            lock.unlock(null)
            throw e
          }
          // The lock is released on both outcomes before the span phase, so the second loader call
          // runs without it.
          lock.unlock(null)
          if (!proceed) {
            return false
          }

          val metrics = (input as o00).n
          val cuiName = s11.CUI_NAME_SDKINIT_CLD
          val option = SpanOption.PRIMARY
          val spanConfig = ks3(n03(), tn1(), m33(), zb())
          val sdkLoader = input as o00
          val debug = debugMode
          val settingsKey = request as String

          // The span comes from `g83.a` or `hs3.a` depending on whether `hs3.b().a` is null.
          // Labels 3 and 4 only record the branch; both resume in the same code.
          if (hs3.b().a == null) {
            val traceSpan = g83.a(metrics, cuiName, option, spanConfig)
            span = traceSpan
            closeable = traceSpan
            try {
              // The span is both the error sink and the closeable, so it is saved in `held` and
              // `aux` for the resume path.
              held = traceSpan
              aux = traceSpan
              label = 3
              outcome = o00.a(sdkLoader, debug, settingsKey, this)
              if (outcome === suspended) {
                return suspended
              }
            } catch (e: Throwable) {
              failure = e
            }
          } else {
            val localSpan = hs3.a(cuiName, option, true)
            span = localSpan
            closeable = localSpan
            try {
              held = localSpan
              aux = localSpan
              label = 4
              outcome = o00.a(sdkLoader, debug, settingsKey, this)
              if (outcome === suspended) {
                return suspended
              }
            } catch (e: Throwable) {
              failure = e
            }
          }
        }

        // On success the result must be Boolean; the span is closed with no error before the value
        // is returned.
        if (failure == null) {
          var finished: Boolean? = null
          try {
            finished = outcome as Boolean
          } catch (e: Throwable) {
            failure = e
          }
          if (failure == null) {
            CloseableHelpers.closeFinally(closeable, null)
            return finished
          }
        }

        // `span.b` always receives the error. Errors other than timeouts and cancellations also go
        // to `span.a`. PropagatedError and w01 are rethrown unchanged; timeouts are wrapped in
        // i21, cancellations in wz0 and anything else in b01.
        val error = failure!!
        try {
          span.b(error)
          if (error is PropagatedError) {
            throw error
          }
          if (error !is TimeoutCancellation && error !is CancellationException) {
            span.a(error)
          }
          if (error is TimeoutCancellation) {
            throw i21(error)
          }
          if (error is CancellationException) {
            throw wz0(error)
          }
          if (error is w01) {
            throw error
          }
          throw b01(error)
        } catch (e: Throwable) {
          // Every exception thrown above passes through here, so `closeFinally` closes the span
          // with that exception before it propagates.
          try {
            throw e
          } finally {
            CloseableHelpers.closeFinally(closeable, e)
          }
        }
      }
    }
  }
}
