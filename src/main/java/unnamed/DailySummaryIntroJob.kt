/*
 * A suspend job that publishes a summary list to the view model. Then, depending on mode and on a
 * stored flag, it shows the daily summary intro, posts a message or refreshes. Mode 0 acts only
 * while the intro has not been shown, and any other mode refreshes once it has.
 */
package unnamed

import android.content.Context
import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope

class DailySummaryIntroJob(
    private val viewModel: SummaryViewModel,
    private val summaries: List<*>,
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode.toInt()) {
            // With mode 0 and an empty list, a message is posted and busy is cleared; with
            // entries, IntroEvent is posted and busy is set. Once the flag is true, nothing
            // follows the list update.
            0 -> {
                viewModel.historyList.setValue(summaries)

                // هل عُرضت مقدمة الملخص اليومي من قبل
                val prefs: NativeSharedPreferencesHandler? = PrefsAccess.handler
                // A missing preference reads as false, so the intro counts as not shown. This job
                // reads the flag but never sets it.
                val isShown = PrefsAccess.read(
                    "pref_ai_daily_summary_intro_shown",
                    false,
                    Boolean::class,
                    typeOf<Boolean>()
                ) as Boolean

                if (!isShown) {
                    if (summaries.isEmpty()) {
                        val appCtx: Context = viewModel.context
                        viewModel.eventChannel(MessageEvent(appCtx.getString(2131886434)))
                        viewModel.setBusy(false)
                    } else {
                        viewModel.eventChannel(IntroEvent())
                        viewModel.setBusy(true)
                    }
                }
            }
            else -> {
                viewModel.historyList.setValue(summaries)

                val prefs: NativeSharedPreferencesHandler? = PrefsAccess.handler
                val isShown = PrefsAccess.read(
                    "pref_ai_daily_summary_intro_shown",
                    false,
                    Boolean::class,
                    typeOf<Boolean>()
                ) as Boolean

                if (isShown) {
                    viewModel.refresh(viewModel.source.current(), false)
                } else {
                    viewModel.eventChannel(IntroEvent())
                    viewModel.setBusy(true)
                }
            }
        }
    }
}
