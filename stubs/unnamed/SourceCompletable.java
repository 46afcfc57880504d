/*
 * Stand-in for Firebase Remote Config's ConfigFetchHandler.FetchResponse: the fetch response that
 * ClientRequestDispatcher kind 10 (the fetch continuation's onSuccessTask) passes on as a finished task.
 */
package unnamed;

public final class SourceCompletable {
}
