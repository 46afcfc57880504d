/*
 * Renders a Glance home-screen widget whose buttons open the FindAppsWnd activity. provideGlance
 * loads cached state for the widget id and then composes WidgetContent. WidgetContent reads the
 * per-id state flow from GlanceStateCache and picks a layout from the widget's size in cells. A
 * 1x1 widget shows one title button, and a 2x1 widget (or labels disabled) shows a bar button. Any
 * larger size shows one button per character of the state's label text, each starting FindAppsWnd
 * with that character, plus a title button.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.StartActivityClassAction
import androidx.glance.action.clickable
import androidx.glance.action.mutableActionParametersOf
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.lazy.GridCells
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.LazyVerticalGrid
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.FixedColorProvider

import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.widget41.FindApps.FindAppsWnd

import java.util.ArrayList

class FindAppsWidget : GlanceAppWidget() {
    /**
     * Exact mode composes for the widget's actual size, so LocalSize gives the real dp size that
     * the column and cell math below uses.
     */
    override val sizeMode: SizeMode.Exact = SizeMode.Exact
    companion object {
        @Composable
        fun TitleText(color: Color, padded: Boolean = false) {
            val random = AppBase.random
            val style = TextStyle(color = FixedColorProvider(color), fontSize = 10.sp, fontWeight = FontWeight.Medium)
            val modifier = GlanceModifier
            // The label is the displayName of CoroutineUtils.defaultScope(), on a single line.
            // When padded is true it gets a 0.8dp start inset.
            Text(CoroutineUtils.defaultScope().displayName, if (padded) modifier.padding(start = 0.8.dp) else modifier, style, maxLines = 1)
        }
    }
    @Composable
    fun ActionButton(action: StartActivityClassAction, modifier: GlanceModifier) {
        // The bar is full width and 44dp tall, and its background drawable is tinted with the
        // theme's primary colour. The whole row is the click target.
        Row(
            modifier = modifier.clickable(action).fillMaxWidth().height(44.dp)
                .background(ImageProvider(R.drawable.widget41_find_apps_bg), colorFilter = ColorFilter.tint(GlanceTheme.colors.primary)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TitleText(Color.White, padded = true)
        }
    }
    @Composable
    fun SingleAppButton(action: StartActivityClassAction, modifier: GlanceModifier = GlanceModifier) {
        // Fills the whole widget, so a tap anywhere opens FindAppsWnd with no parameters.
        Column(modifier = modifier.fillMaxSize().clickable(action), verticalAlignment = Alignment.CenterVertically) {
            TitleText(Color.White)
        }
    }
    @Composable
    fun AppGridVertical(widgetState: ButtonStyleData, action: StartActivityClassAction, nextPageAction: (String) -> Action, modifier: GlanceModifier = GlanceModifier) {
        val state = widgetState.obj
        val buttonSize = widgetState.btnSize
        val margin = widgetState.btnMargin
        val textSize = TextUnit(widgetState.spTextSize)
        val textSizeMax = widgetState.btnIconPadding
        // Each character of labelText becomes its own one-character string. An empty labelText
        // leaves only the title cell in the grid.
        val letters = ArrayList<String>()
        val text = state.labelText
        var index: Int = 0
        while (index < text.length) {
            letters.add(text[index].toString())
            index++
        }
        val size = LocalSize.current
        val widthDp = size.width.value
        val doubleMargin = 2.0f * margin
        val columnCount = Math.max(1, ((widthDp - doubleMargin) / buttonSize).toInt())
        val rowCount = (letters.size + 1 + columnCount - 1) / columnCount
        val heightDp = size.height.value - doubleMargin
        // The usable height is split evenly into as many buttonSize rows as fit. For example,
        // 200dp high with an 8dp margin gives 184; 184/48 = 3 rows, so each cell is about 61.3dp
        // tall. The max(1, …) avoids dividing by zero when the height is smaller than one button,
        // and then a single cell takes the whole height.
        val cellHeight = heightDp / Math.max(1, (heightDp / buttonSize).toInt())
        // Adaptive cells let the grid choose how many columns fit, each at least buttonSize wide.
        LazyVerticalGrid(
            GridCells.Adaptive(buttonSize.dp),
            modifier.fillMaxSize().padding(margin.dp)
                .background(ImageProvider(R.drawable.widget41_find_apps_bg), colorFilter = ColorFilter.tint(GlanceTheme.colors.primary)),
            Alignment.CenterHorizontally
        ) {
            // Each letter cell launches FindAppsWnd with its own letter through nextPageAction.
            items(letters) { letter ->
                ClickableBox(buttonSize, cellHeight, nextPageAction(letter)) {
                    Text(letter, style = TextStyle(fontSize = textSize))
                }
            }
            // The title cell comes after all letters here, while AppLazyRow puts it first.
            item {
                ClickableBox(buttonSize, cellHeight, action) {
                    TitleText(Color.White)
                }
            }
        }
    }
    @Composable
    fun AppLazyRow(widgetState: ButtonStyleData, action: StartActivityClassAction, nextPageAction: (String) -> Action, modifier: GlanceModifier = GlanceModifier) {
        val state = widgetState.obj
        val buttonSize = widgetState.btnSize
        val margin = widgetState.btnMargin
        val textSize = TextUnit(widgetState.spTextSize)
        val textSizeMax = widgetState.btnIconPadding
        val letters = ArrayList<String>()
        // The empty string marks the title button's slot. Real entries are always one character
        // long, so they can never match it.
        letters.add("")
        val text = state.labelText
        var index: Int = 0
        while (index < text.length) {
            letters.add(text[index].toString())
            index++
        }
        val size = LocalSize.current
        // Columns are how many buttonSize+margin slots fit in the width less one margin, kept
        // between 1 and 10. For example, 300dp wide with an 8dp margin and 48dp buttons gives
        // 292/56 = 5.2, so 5 columns.
        val min = Math.min(10, Math.max(1, ((size.width.value - margin) / (buttonSize + margin)).toInt()))
        // This is ceiling division, so a partial last row still gets a row. For example, 27
        // entries over 5 columns gives 6 rows.
        val rowCount = (letters.size + min - 1) / min
        val heightDp = size.height.value - 2.0f * margin
        val cellHeight = heightDp / Math.max(1, (heightDp / buttonSize).toInt())
        LazyColumn(
            modifier.fillMaxSize().padding(vertical = margin.dp)
                .background(ImageProvider(R.drawable.widget41_find_apps_bg), colorFilter = ColorFilter.tint(GlanceTheme.colors.primary))
        ) {
            items(rowCount) { rowIndex ->
                Row {
                    for (columnIndex in 0 until min) {
                        // Entries are laid out row-major. The break stops the last row once the
                        // entries run out.
                        val element = rowIndex * min + columnIndex
                        if (element >= letters.size) {
                            break
                        }
                        val letter = letters[element]
                        if (letter.isEmpty()) {
                            ClickableBox(buttonSize, cellHeight, action) {
                                TitleText(Color.White)
                            }
                        } else {
                            ClickableBox(buttonSize, cellHeight, nextPageAction(letter)) {
                                Text(letter, style = TextStyle(fontSize = textSize))
                            }
                        }
                    }
                }
            }
        }
    }
    @Composable
    fun WidgetContent(modifier: GlanceModifier = GlanceModifier) {
        val resources = LocalContext.current.resources
        val id = LocalGlanceId.current
        // With no flow for this widget id the widget renders nothing. It likewise renders nothing
        // while the flow's value is null.
        val stateFlow = GlanceStateCache.states[id]
        if (stateFlow == null) return
        // collectAsState recomposes the widget each time the cached state emits.
        val state = stateFlow.collectAsState().value
        if (state == null) return
        val widgetState = state
        val isEnableGpt = widgetState.labelStart
        // Button size in dp, chosen by the widget's size level (0 small, 2 large, else medium)
        val buttonSize = DeviceUtils2.pxToDp(when (isEnableGpt) {
            0 -> resources.getDimensionPixelSize(R.dimen.find_apps_btn_size_small)
            2 -> resources.getDimensionPixelSize(R.dimen.find_apps_btn_size_large)
            else -> resources.getDimensionPixelSize(R.dimen.find_apps_btn_size_medium)
        }.toFloat())
        // The text size is picked by the same level rule as the button size, in pixels.
        val textPx = (if (isEnableGpt == 0) resources.getDimensionPixelSize(R.dimen.find_apps_txt_size_small) else if (isEnableGpt == 2) resources.getDimensionPixelSize(R.dimen.find_apps_txt_size_large) else resources.getDimensionPixelSize(R.dimen.find_apps_txt_size_medium)).toFloat()
        val density = DeviceUtils2.densityScale
        // Pixels are divided by the density scale before use as sp. For example, 24px at density 3
        // becomes 8sp. At density 1 the value is used unchanged.
        val textSize = (if (density != 1.0f) textPx / density else textPx).sp
        // The value is 4, 10 or 6 for levels 0, 2 and anything else, and it is stored as
        // btnIconPadding.
        val textSizeMax = if (isEnableGpt == 0) 4.0f else if (isEnableGpt == 2) 10.0f else 6.0f
        // Bundles the state, button size in dp, the packed text-size value (rebuilt with TextUnit
        // in the grid functions), the margin converted from pixels to dp, and the level value.
        val appGridSpec = ButtonStyleData(widgetState, buttonSize, textSize.packedValue, DeviceUtils2.pxToDp(resources.getDimension(R.dimen.find_apps_1x2_margin)), textSizeMax)
        val size = LocalSize.current
        val widthDp = size.width.value
        val heightDp = size.height.value
        // Widget size in launcher cells
        val width = Math.max(1, ((widthDp + 30f - 18f) / 70f).toInt())
        // For example, 180dp wide gives (180+12)/70 = 2.7, so 2 cells, and 110dp high gives 1.7,
        // so 1 cell. That makes a 2x1 widget. Both values are at least 1.
        val height = Math.max(1, ((heightDp + 30f - 18f) / 70f).toInt())
        val action = StartActivityClassAction(FindAppsWnd::class.java, mutableActionParametersOf(), null)
        if (width == 1 && height == 1) {
            SingleAppButton(action = action)
        } else if (!widgetState.labelEnabled || width == 2 && height == 1) {
            ActionButton(action = action, modifier = modifier)
        } else {
            // Letter buttons pass their letter under init_txt, while title buttons reuse the
            // parameterless action.
            val initTxt = ActionParameters.Key<String>("init_txt")
            // When isApi31() returns true a LazyVerticalGrid is used. Otherwise rows are built by
            // hand inside a LazyColumn.
            if (UsageHistoryUtil.isApi31()) {
                AppGridVertical(widgetState = appGridSpec, action = action, nextPageAction = { text -> StartActivityClassAction(FindAppsWnd::class.java, mutableActionParametersOf(initTxt to text), null) })
            } else {
                AppLazyRow(widgetState = appGridSpec, action = action, nextPageAction = { text -> StartActivityClassAction(FindAppsWnd::class.java, mutableActionParametersOf(initTxt to text), null) })
            }
        }
    }
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        GlanceAppWidgetManager(context).getAppWidgetId(id)
        // The load is awaited before provideContent. WidgetContent shows nothing until the cache
        // holds a non-null state for this id.
        GlanceStateCache.load(context, id)
        provideContent {
            WidgetContent()
        }
    }
    @Composable
    fun ClickableBox(widthDp: Float, heightDp: Float, action: Action, content: @Composable () -> Unit) {
        // A fixed-size cell with its content centered, and the whole cell is clickable.
        Box(modifier = GlanceModifier.width(widthDp.dp).height(heightDp.dp).clickable(action), contentAlignment = Alignment.Center, content = content)
    }
}
