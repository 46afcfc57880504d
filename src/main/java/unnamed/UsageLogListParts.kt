/*
 * Names SuspendBlock kind 12 uses for the time-mode usage-log list: its block is TaskSuspendLambda
 * kind 16 (the same step as TaskCoroutine kind 25 that ListFrg.loadLogs launches on the background
 * dispatcher): hand the list to the fragment's UsageLogAdapter, then select the log's end date.
 */
package unnamed

typealias PhysContainer = TaskSuspendLambda
typealias BasicItemTemplateView = com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.ListFrg
