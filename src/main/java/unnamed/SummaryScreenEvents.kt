/*
 * The one-off events SummaryViewModel queues on its eventChannel for the AI daily summary screen, which
 * collects them in its start effect (EffectBlock kind 1): a message to show (DailySummaryIntroJob: the
 * model is unavailable), the intro being due (DailySummaryIntroJob also sets busy with it, which raises
 * the intro dialog), and the URL of a fetched summary page (TaskCoroutine kind 1).
 */
package unnamed

class MessageEvent(@JvmField val message: String)

class IntroEvent

class UrlEvent(@JvmField val url: String)
