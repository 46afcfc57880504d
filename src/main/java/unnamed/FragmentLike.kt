/*
 * rememberSaveable initialisers (CloseBlock) of dialog flags: a new false MutableState (AiDailySummaryWnd's
 * model-selector / feedback / disclaimer flags, kinds 9, 7, 8; the licence row's, kind 0).
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

class FragmentLike(@JvmField val kind: Byte) : CloseBlock {
    override fun invoke(): Any? = mutableStateOf(false)
}
