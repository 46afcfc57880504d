/*
 * Stand-in for the GMS location client's private completion listener of the current-location fallback
 * (ComponentHolder2.accept): a failed registration task fails the caller's completion too; and
 * Task.addListener, the copy's name for addOnCompleteListener.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TaskResultForwarder(private val target: TaskCompletion) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (!task.isSuccessful) {
            target.setFailure(task.exception ?: IllegalStateException("Registration failed"))
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Task<T>.addListener(listener: OnCompleteListener<Any?>): Task<T> =
    addOnCompleteListener(listener as OnCompleteListener<T>)
