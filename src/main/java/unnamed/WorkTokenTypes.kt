/*
 * WorkManager's start/stop token types under the names the copied token-registry methods of
 * ComponentHolder2 (removeToken / containsToken / tokenFor) use.
 */
package unnamed

/** The work's id and generation (androidx.work.impl.model.WorkGenerationalId). */
typealias WorkKey = androidx.work.impl.model.WorkGenerationalId

/** The token a started work run holds (androidx.work.impl.StartStopToken). */
typealias WorkToken = androidx.work.impl.StartStopToken
