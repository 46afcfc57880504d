/*
 * The parts of the AI daily summary screen that DailySummaryContentLambda (variant 1) calls with the
 * composer in hand: the intro / disclaimer dialog (UriHandler), the model selector (ModelSelector),
 * the feedback dialog (ActionRow), the top bar with its menu (SummaryListContent, the Scaffold's
 * topBar) and the screen body (SummaryDialogsContent, the Scaffold's content: the summary page of the
 * view model's uiState, its progress, the intro start or the failure). Each takes the composer and
 * runs a composable body in it, like ComposeUiHelperParts' rows.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.lorsaza.gphone.base.widget.blNoLeakWebView
import com.lorsaza.gphone.uninstaller.AiSummary.ui.AiDailySummaryWnd
import com.lorsaza.gphone.uninstaller.R

/** Runs a composable body with the composer the Java caller holds. */
@Suppress("UNCHECKED_CAST")
private fun runBody(composer: Composer, body: @Composable () -> Unit) {
    (body as Function2<Composer, Int, Unit>).invoke(composer, 0)
}

/**
 * The intro dialog (intro: the first visit; declining closes the screen, accepting marks the intro
 * shown and loads the day: AiSummaryAction 1 / 2) and the disclaimer (both close it: ActionCallable 2 / 3).
 */
object UriHandler {
    @JvmStatic
    fun show(intro: Boolean, onDismiss: CloseBlock, onConfirm: CloseBlock, modifier: Modifier?, composer: Composer, changed: Int) =
        runBody(composer) {
            AlertDialog(
                onDismissRequest = { onDismiss.invoke() },
                confirmButton = { TextButton(onClick = { onConfirm.invoke() }) { Text(stringResource(android.R.string.ok)) } },
                modifier = modifier ?: Modifier,
                dismissButton = if (intro) {
                    { TextButton(onClick = { onDismiss.invoke() }) { Text(stringResource(android.R.string.cancel)) } }
                } else null,
                title = { Text(stringResource(R.string.ai_daily_summary)) },
            )
        }
}

/** The model choices as radio rows: a choice goes to onSelect (LambdaDispatcher2 kind 1), cancel to onDismiss. */
object ModelSelector {
    @JvmStatic
    fun show(
        options: List<*>, selected: ModelOption?, onDismiss: CloseBlock, onSelect: Function1<Any?, Any?>,
        modifier: Modifier?, composer: Composer, changed: Int,
    ) = runBody(composer) {
        AlertDialog(
            onDismissRequest = { onDismiss.invoke() },
            confirmButton = { TextButton(onClick = { onDismiss.invoke() }) { Text(stringResource(android.R.string.cancel)) } },
            modifier = modifier ?: Modifier,
            title = { Text(stringResource(R.string.prefs_item_ai_model)) },
            text = {
                Column {
                    for (option in options) {
                        Row(
                            Modifier.fillMaxWidth().selectable(selected = option == selected, onClick = { onSelect.invoke(option) }),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(selected = option == selected, onClick = { onSelect.invoke(option) })
                            Text((option as ModelOption).displayName)
                        }
                    }
                }
            },
        )
    }
}

/**
 * The feedback dialog: a verdict (helpful / not helpful = an issue / other), for an issue whether it was
 * inaccurate, and a comment. OK records it (onRecord: SummaryFeedbackSender 0), "Send feedback" mails it
 * (onSend: SummaryFeedbackSender 1); both get (FeedbackType, FeedbackIssues?, comment).
 */
object ActionRow {
    @JvmStatic
    fun show(onDismiss: CloseBlock, onRecord: ActionCallback, onSend: ActionCallback, modifier: Modifier?, composer: Composer, changed: Int) =
        runBody(composer) {
            var type by remember { mutableStateOf<FeedbackType?>(null) }
            var inaccurate by remember { mutableStateOf(false) }
            var comment by remember { mutableStateOf("") }
            val issues = if (type == FeedbackType.ISSUE) FeedbackIssues(false, inaccurate, false) else null
            val choices = listOf(
                FeedbackType.HELPFUL to R.string.feedback_helpful,
                FeedbackType.ISSUE to R.string.feedback_not_helpful,
                FeedbackType.OTHER to R.string.feedback_other,
            )
            AlertDialog(
                onDismissRequest = { onDismiss.invoke() },
                confirmButton = {
                    TextButton(enabled = type != null, onClick = { onRecord.invoke(type, issues, comment) }) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                modifier = modifier ?: Modifier,
                dismissButton = {
                    TextButton(enabled = type != null, onClick = { onSend.invoke(type, issues, comment) }) {
                        Text(stringResource(R.string.feedback_title))
                    }
                },
                title = { Text(stringResource(R.string.feedback_question)) },
                text = {
                    Column {
                        for ((choice, label) in choices) {
                            Row(
                                Modifier.fillMaxWidth().selectable(selected = type == choice, onClick = { type = choice }),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                RadioButton(selected = type == choice, onClick = { type = choice })
                                Text(stringResource(label))
                            }
                        }
                        if (type == FeedbackType.ISSUE) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Checkbox(checked = inaccurate, onCheckedChange = { inaccurate = it })
                                Text(stringResource(R.string.feedback_inaccurate))
                            }
                        }
                        OutlinedTextField(value = comment, onValueChange = { comment = it }, modifier = Modifier.fillMaxWidth())
                    }
                },
            )
        }
}

/** The overflow button's icon (material's Filled.MoreVert: three dots). */
private val moreVertIcon: ImageVector by lazy {
    ImageVector.Builder("Filled.MoreVert", 24.dp, 24.dp, 24f, 24f).addPath(
        PathData {
            for (y in floatArrayOf(4f, 10f, 16f)) {
                moveTo(12f, y + 4f)
                curveTo(13.1f, y + 4f, 14f, y + 3.1f, 14f, y + 2f)
                reflectiveCurveTo(13.1f, y, 12f, y)
                reflectiveCurveTo(10f, y + 0.9f, 10f, y + 2f)
                reflectiveCurveTo(10.9f, y + 4f, 12f, y + 4f)
                close()
            }
        },
        fill = SolidColor(Color.Black),
    ).build()
}

/**
 * The Scaffold's top bar: the title, the menu entries of groups 1 and 2 as icon buttons (date, share,
 * refresh, model) and the rest (group 3 and the Dividers) in the overflow menu. Kind 0 is the only kind built.
 */
class SummaryListContent(
    @JvmField val menuItems: List<*>,
    @JvmField val window: AiDailySummaryWnd,
    @JvmField val ready: Boolean,
    @JvmField val kind: Byte,
) : Function2<Composer, Int, Unit> {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(composer: Composer, changed: Int) = runBody(composer) {
        var expanded by remember { mutableStateOf(false) }
        TopAppBar(
            title = { Text(stringResource(R.string.ai_daily_summary_title)) },
            actions = {
                for (item in menuItems) {
                    if (item is PopupState && item.group != 3) {
                        IconButton(onClick = { item.onDismiss.invoke() }) { Icon(item.icon, item.label) }
                    }
                }
                IconButton(onClick = { expanded = true }) { Icon(moreVertIcon, null) }
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    for (item in menuItems) {
                        if (item is PopupState && item.group == 3) {
                            DropdownMenuItem(
                                text = { Text(item.label) },
                                onClick = {
                                    expanded = false
                                    item.onDismiss.invoke()
                                },
                                leadingIcon = { Icon(item.icon, null) },
                            )
                        } else if (item is Divider) {
                            HorizontalDivider()
                        }
                    }
                }
            },
        )
    }
}

/**
 * The Scaffold's content: the summary page of a Loaded state (its rendered HTML, or the text when there is
 * no page) with, when showPrompt, the "was it helpful?" row that opens the feedback dialog; the progress of
 * a LoadingState; the intro's start button (it raises the intro dialog's flag); the model message; a failed
 * day with a retry. showDisclaimer is the info dialog's flag (the top bar's info entry raises it).
 */
class SummaryDialogsContent(
    @JvmField val showPrompt: Boolean,
    @JvmField val window: AiDailySummaryWnd,
    @JvmField val showFeedback: MutableState<Any?>,
    @JvmField val showDisclaimer: MutableState<Any?>,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = runBody(composer) {
        val vm = window.viewModel
        val center = Modifier.fillMaxSize().padding(padding).padding(16.dp)
        when (val state = vm.uiState.value) {
            is Loaded -> Column(Modifier.fillMaxSize().padding(padding)) {
                SummaryPage(state, Modifier.weight(1f).fillMaxWidth())
                if (showPrompt) {
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.feedback_question), Modifier.weight(1f))
                        TextButton(onClick = { showFeedback.value = true }) { Text(stringResource(R.string.feedback_title)) }
                    }
                }
            }
            is LoadingState -> Column(center, Arrangement.Center, Alignment.CenterHorizontally) {
                CircularProgressIndicator()
                if (state.total > 0) {
                    LinearProgressIndicator(progress = { state.current.toFloat() / state.total }, modifier = Modifier.padding(top = 16.dp))
                }
            }
            is IntroState -> Column(center, Arrangement.Center, Alignment.CenterHorizontally) {
                Text(stringResource(R.string.ai_summary_empty))
                Button(onClick = { vm.setBusy(true) }, modifier = Modifier.padding(top = 16.dp)) { Text(state.buttonText) }
            }
            is ModelStatusState -> Box(center, Alignment.Center) { Text(stringResource(R.string.ai_model_unavailable)) }
            is LoadFailed -> Column(center, Arrangement.Center, Alignment.CenterHorizontally) {
                Text(stringResource(R.string.ai_summary_empty))
                TextButton(onClick = { vm.loadSummary(state.day, true) }) { Text(stringResource(R.string.pin_retry)) }
            }
            else -> Box(center)
        }
    }
}

/** A Loaded day's page: its rendered HTML in a web view (base = the page file), else its text. */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun SummaryPage(state: Loaded, modifier: Modifier) {
    val page = state.page
    if (page != null) {
        AndroidView(
            factory = { ctx -> blNoLeakWebView(ctx) },
            modifier = modifier,
            update = { view -> view.loadDataWithBaseURL(page.url, page.html, "text/html", "UTF-8", null) },
        )
    } else {
        Text(state.text, modifier.verticalScroll(rememberScrollState()).padding(16.dp))
    }
}
