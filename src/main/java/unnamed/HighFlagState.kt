/*
 * The setup wizard's screen (AppSetupWnd, built by AppSetupContent): the animated header, the
 * step's title and subtitle, then by step either the requirement checklist (intro, checkpoint:
 * each requirement with a tick once met) or the current requirement's detail (the actions slot),
 * a footer with the done/total count, a progress bar while busy, and the button row: Skip (only
 * on a requirement's detail step; the view model records the skipped key; Exit setup where that
 * ends setup) and the main button.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorsaza.gphone.uninstaller.R

object HighFlagState {
    /**
     * The app-usage tracking switch (app_usage_v2, on by default) as a state of the composer's slots: the
     * settings rows that need usage tracking (the most-used / last-access / over-use groups: CaseLambda 1 /
     * 26, ComposableDispatcher 10) are enabled only while it is on.
     */
    @JvmStatic
    fun get(composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<*> = booleanPrefState(composer, "app_usage_v2", true)

    /** The same state under the name ComposeContentLambda3 (the usage-reminder group's enabled condition) reads. */
    @JvmStatic
    fun current(composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<*> = get(composer)

    /** The same state under the name ComposableDispatcher reads. */
    @JvmStatic
    fun stateOf(composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<*> = get(composer)

    /**
     * onNext runs the main button, onBack (when given) adds a Back button, stepKey names the
     * requirement shown on the detail step, secondaryLabel replaces the Skip text, and
     * headerHeightDp > 0 replaces the header's default height (dp).
     */
    @JvmStatic
    @Composable
    fun render(
        step: ChecklistStep?,
        title: String?,
        subtitle: String?,
        loading: Boolean,
        onNext: kotlin.jvm.functions.Function0<*>,
        onBack: kotlin.jvm.functions.Function0<*>?,
        stepKey: String?,
        secondaryLabel: String?,
        headerHeightDp: Long,
        modifier: Modifier?,
        header: ComposableLambda?,
        items: List<*>?,
        footer: String?,
        actions: ComposableLambda?,
        buttonLabel: String?,
        buttonEnabled: Boolean,
        onSkip: kotlin.jvm.functions.Function0<*>,
    ) {
        val context = LocalContext.current
        Surface(modifier = (modifier ?: Modifier).fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize().systemBarsPadding().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                if (header != null) {
                    val height = if (headerHeightDp > 0L) headerHeightDp.toInt().dp else 160.dp
                    Box(Modifier.fillMaxWidth().height(height), contentAlignment = Alignment.Center) {
                        Slot(header)
                    }
                }
                if (title != null) {
                    Text(title, style = MaterialTheme.typography.headlineSmall)
                }
                if (subtitle != null) {
                    Text(subtitle, style = MaterialTheme.typography.bodyMedium)
                }
                Column(
                    modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    if (step == ChecklistStep.STEP_DETAIL && stepKey != null) {
                        if (actions != null) Slot(actions)
                    } else if (step != ChecklistStep.ALL_DONE && items != null) {
                        for (item in items) {
                            val requirement = item as PermissionType
                            val met = BillingCallbackWrapper.isRequirementMet(requirement, context, emptySet<String>())
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(if (met) "\u2713" else "\u2022", modifier = Modifier.padding(end = 12.dp))
                                Text(stringResource(requirement.getTitleRes()), style = MaterialTheme.typography.bodyLarge)
                            }
                        }
                    }
                }
                if (footer != null && step != ChecklistStep.ALL_DONE) {
                    Text(footer, style = MaterialTheme.typography.labelMedium)
                }
                if (loading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    if (onBack != null) {
                        TextButton(onClick = { onBack.invoke() }) { Text(stringResource(R.string.bl_setup_back)) }
                    }
                    if (step == ChecklistStep.STEP_DETAIL) {
                        // On a required step (access to installed apps, notifications, usage access)
                        // onSkip ends setup (DispatchLambda2 kind 8): the button says so.
                        val kind = items?.map { it as PermissionType }?.find { it.key == stepKey }?.kind?.toInt()
                        val endsSetup = kind == 2 || kind == 3 || kind == 5
                        TextButton(onClick = { onSkip.invoke() }, enabled = !loading) {
                            Text(secondaryLabel ?: stringResource(if (endsSetup) R.string.bl_setup_exit else R.string.bl_setup_skip))
                        }
                    }
                    Spacer(Modifier.weight(1f))
                    Button(onClick = { onNext.invoke() }, enabled = buttonEnabled) {
                        Text(buttonLabel ?: "")
                    }
                }
            }
        }
    }

    /** Runs a composable lambda handed over from Java as a composable call of its own. */
    @Composable
    private fun Slot(content: ComposableLambda) {
        content.invoke(currentComposer, 0)
    }
}
