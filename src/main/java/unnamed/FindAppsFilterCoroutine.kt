/*
 * Runs as a coroutine lambda on a CoroutineScope. It compares its tabIndex with
 * FindAppsFrg.selectedTab and passes 1 or 0 to WidgetPrefsStore.WIDGET_FIND_APPS.saveSelection.
 * invoke builds a fresh copy through create and starts it, and label records whether the save call
 * has begun.
 */
package unnamed

import com.lorsaza.gphone.uninstaller.widget41.FindApps.FindAppsFrg

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.CoroutineScope

class FindAppsFilterCoroutine(
    @JvmField val tabIndex: Int,
    hka1: Continuation<Any?>
) : SuspendLambda2(2, hka1), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    @JvmField
    var label: Int = 0

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as FindAppsFilterCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val state = label
        if (state == 0) {
            ResultKt.throwOnFailure(result)
            val selectedTab = FindAppsFrg.selectedTab
            // The flag is 1 only when this coroutine's tab is the selected one. For example,
            // tabIndex 2 with selectedTab 2 gives 1, and with selectedTab 0 gives 0.
            val isSelected = if (tabIndex == selectedTab) 1 else 0
            // The state is set before the call so that, if saveSelection suspends, the resume
            // enters the state-1 branch and finishes instead of saving again.
            label = 1
            val outcome = WidgetPrefsStore.WIDGET_FIND_APPS.saveSelection(isSelected, this)
            if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        } else if (state != 1) {
            MultiFunctionAdapter.fail("call to 'resume' before 'invoke' with coroutine")
            return null
        } else ResultKt.throwOnFailure(result)

        return Unit
    }

    override fun create(p1: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return FindAppsFilterCoroutine(tabIndex, completion)
    }
}
