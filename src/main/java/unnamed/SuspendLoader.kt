/*
 * The suspending load step DebouncedRefreshViewModel's subclasses supply: the Java base declares it in its
 * compiled form (a Continuation parameter) and implements this interface, so the Kotlin subclasses'
 * `override suspend fun loadData()` override a suspend function.
 */
package unnamed

interface SuspendLoader {
    suspend fun loadData(): Any?
}
