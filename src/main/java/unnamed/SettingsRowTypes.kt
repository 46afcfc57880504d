/*
 * Names LambdaDispatcher3's settings rows use for classes the tree has under other names: the language row's
 * model is the app's LocaleHelper (ContextStringsAdapter), its effect and click lambdas are the
 * LambdaDispatcher2 / ActionLambda2 groups (kinds 13 and 14 there), the toggle row's model is DispatchLambda,
 * and the category chart's usage comparator (kind 21) reads the usage table (SparseLongArray) of the first
 * series, as MiniCategoryUsageChartView.setData does. PermissionChecks is the personalised-ads row's
 * consent state (NetworkUtil's TCF checks).
 */
package unnamed

import android.content.Context
import android.util.SparseLongArray
import java.util.Locale

typealias LanguagePreferenceModel = ContextStringsAdapter
typealias PairCaptureLambda = LambdaDispatcher2
typealias ClickActionLambda = ActionLambda2
typealias ToggleSettingsModel = DispatchLambda
typealias UsageSource = SparseLongArray

/** The locale the user picked (null: follow the system). */
val LocaleHelper.currentLocale: Locale? get() = overrideLocale

/** Usage recorded for a category key (0 when none). */
fun SparseLongArray.usageOf(key: Int): Long = get(key)

object LanguageModelBase {
    @JvmStatic
    fun displayNameOf(locale: Locale): String? = LocaleHelper.getLocaleDisplayName(locale)
}

object PermissionChecks {
    /** The consent question applies (GDPR applies per the stored TCF data). */
    @JvmStatic
    fun isSupported(context: Context): Boolean = NetworkUtil.isGdprApplies(context)

    /** Ads may be shown at all (non-personalised consent given). */
    @JvmStatic
    fun isRequired(context: Context): Boolean = NetworkUtil.canShowNonPersonalizedAds(context)

    /** Personalised ads are consented. */
    @JvmStatic
    fun isGranted(context: Context): Boolean = NetworkUtil.canShowPersonalizedAds(context)
}

/** A read-only compose state (kind 19's toggle state, the ad row states of AdLoadContinuation). */
typealias ValueState = androidx.compose.runtime.State<Any?>

/**
 * The rememberSaveable initializer of the personalised-ads row's state (LambdaDispatcher3 kind 8), which the
 * row takes as its enabled flag: kind 13 starts true, as the old settings page's "ad_consent" row starts
 * enabled (PrefFragment); the click (ActivityActionLambda kind 6) clears it while the privacy-options form is
 * up and sets it again on dismissal. Starting false would leave the row unclickable for good.
 */
class StateInitLambda(@JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = androidx.compose.runtime.mutableStateOf(true)
}
