/*
 * Runs one of three coroutine bodies. The first passes a service intent and start id to
 * HighUsageBubbleSrvc.handleCommand. The second runs a package batch task on the main dispatcher
 * behind a wait message and then finishes the activity. The third moves a temporary file over a
 * target file while holding the file handle's lock. The first two bodies are state machines keyed
 * by label, where 0 is the first run, 1 is a resume after their one suspending call, and any other
 * value is an illegal resume. invoke always runs a fresh copy built by create, not the receiver.
 */
package unnamed

import android.content.Intent
import androidx.core.os.bundleOf
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.bg.HighUsageBubbleSrvc
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// One suspend lambda class shared by three bodies; kind selects which one runs.
class CoroutineTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * 0 and 1 select the first two branches of invokeSuspend, and any other value selects the
     * file-moving branch.
     */
    val kind: Int
    /**
     * Resume point of the state machine; only the file-handle constructor sets it, and create
     * carries it over only for that kind.
     */
    var label: Int = 0
    val owner: Any?
    val number: Int
    val argument: Any?

    constructor(label: Int, fileHandle: FileHandle?, number: Int, data: String?, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 2
        this.label = label
        this.owner = fileHandle
        this.number = number
        this.argument = data
    }

    constructor(owner: Any?, argument: Cloneable?, number: Int, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.owner = owner
        this.argument = argument
        this.number = number
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> = when (kind) {
        0 -> CoroutineTask(owner as HighUsageBubbleSrvc?, argument as Intent?, number, completion, 0)
        1 -> CoroutineTask(owner as ActivityHost?, argument as Array<String>?, number, completion, 1)
        else -> CoroutineTask(label, owner as FileHandle?, number, argument as String?, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        @Suppress("UNCHECKED_CAST")
        val completion = p2 as Continuation<Any?>?
        return when (kind) {
            0 -> (create(scope, completion) as CoroutineTask).invokeSuspend(Unit)
            1 -> (create(scope, completion) as CoroutineTask).invokeSuspend(Unit)
            else -> {
                (create(scope, completion) as CoroutineTask).invokeSuspend(Unit)
                Unit
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            0 -> {
                val coroutine_suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED

                when (label) {
                    0 -> {
                        throwOnFailure(result)
                        val hr = owner as HighUsageBubbleSrvc
                        val intent = argument as Intent
                        val startId = number
                        // Label is set before the call so that a later resume lands in branch 1
                        // instead of running handleCommand again.
                        label = 1
                        if (HighUsageBubbleSrvc.handleCommand(hr, intent, startId, this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    1 -> throwOnFailure(result)
                    else -> {
                        throwIllegalState(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                        return null
                    }
                }

                Unit
            }
            1 -> {
                val sc = number
                @Suppress("UNCHECKED_CAST")
                val pn = argument as Array<String>?
                val context = owner as ActivityHost
                val coroutine_suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
                var value = result

                when (label) {
                    0 -> {
                        throwOnFailure(result)
                        // Without a handler the body returns at once, without running the batch or
                        // finishing the activity.
                        if (context.handler == null) {
                            return Unit
                        }
                        val message = context.getString(R.string.wait)
                        val task = PackageBatchTask(pn, sc, null)
                        label = 1
                        // On the first run value becomes the withContext result; after a resume it
                        // is the resumed result, because value starts as result.
                        value = CoroutineBuilders.withContext(Dispatchers2.Main, AppIconLoader(context, message, task, null), this)
                        if (value === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                    1 -> throwOnFailure(result)
                    else -> {
                        throwIllegalState(
                            "call to 'resume' before 'invoke' with coroutine"
                        )
                        return null
                    }
                }

                // A positive count stores pn and sc in the result bundle, and the activity
                // finishes whatever the count, including zero.
                if ((value as Number).toInt() > 0) {
                    context.resultBundle = bundleOf("pn" to pn, "sc" to sc)
                }
                context.finish()
                Unit
            }
            else -> {
                throwOnFailure(result)
                val fileHandle = owner as FileHandle
                val data = argument as String?
                synchronized(fileHandle.lock) {
                    val file = fileHandle.lock.file
                    val fileName = FileUtils.decapitalize(file.name)
                    // The temporary file sits in the target's parent directory and is named by the
                    // _ysltmp_ prefix followed by FileUtils.decapitalize of the target name.
                    val trnFile = File(file.parent, "_ysltmp_$fileName")

                    // The move is attempted only when FileHandle.check accepts the temporary file
                    // together with data.
                    val moved = if (FileHandle.check(FileUtils(trnFile), data)) {
                        DateSizeUtils.moveFile(FileUtils.primaryFile(trnFile), FileUtils.primaryFile(fileHandle.lock.file))
                    } else {
                        false
                    }
                    // If the check fails or the move returns false, the sibling and primary forms
                    // of the temporary file are deleted, and any error from that cleanup is
                    // swallowed.
                    if (!moved) {
                        val siblingFile = FileUtils.sibling(trnFile)
                        val primaryFile = FileUtils.primaryFile(trnFile)
                        try {
                            if (siblingFile.exists()) {
                                siblingFile.delete()
                            }
                            if (primaryFile.exists()) {
                                primaryFile.delete()
                            }
                        } catch (e: Throwable) {
                            // leftover temporary files are ignored
                        }
                    }
                }

                Unit
            }
        }
    }
}
