/*
 * The display tag of a WorkManager worker: the first tag its request was given that is not a class
 * name (WorkManager adds the worker's class name as a tag too), else the given default.
 */
package unnamed

object TagNames {
    @JvmStatic
    fun tagOf(tags: Set<String>, default: String): String =
        tags.firstOrNull { it.isNotEmpty() && !it.contains('.') } ?: default
}
