@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.Context
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lorsaza.gphone.playbilling.BillingManager
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.PercentageChartFrg
import com.lorsaza.gphone.uninstaller.wnd.ExportToCsvWnd
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogOfDayWnd
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayOfAppWnd
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd
import java.lang.reflect.InvocationHandler
import java.util.Date
import java.util.Objects
import java.util.concurrent.CancellationException
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.ProfileBoundaryInterface
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import androidx.glance.appwidget.provideContent
// The find-apps widget's content copy (FindAppsWidget is the live form): its spec, settings and flows.
import unnamed.ButtonStyleData as TextLayoutSpec
import unnamed.GlanceStateCache as WidgetConfigs
import unnamed.WidgetLayoutPrefs as WidgetSettings
import androidx.fragment.app.FragmentResultListener
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.compose.runtime.internal.ComposableLambda
import com.squareup.timessquare.CalendarPickerView
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each instance plays only one role, and the `kind` byte and the object stored in `target` decide
 * which. Nearly every override casts `target` to the type that role expects, so calling a method
 * that belongs to another role fails with a ClassCastException instead of returning a default.
 */
class WebMessageBridge : SearchListener, BackPressHandler, ChartDataSource,
    LoaderManager.LoaderCallbacks<Any?>, FragmentResultListener, Startable,
    CalendarPickerView.OnDateSelectedListener, ResultListener, TimeSource {

    // Selects which of the merged behaviours this instance provides.
    @JvmField
    val kind: Byte

    /**
     * This is the object each method delegates to. The constructors set it: from the kind, from a
     * caller-supplied object, or as an InternMap. Kind 26 leaves it null.
     */
    @JvmField
    var target: Any? = null

    companion object {
        /**
         * It is volatile so that the double-checked locking in `getInstance` never hands out a
         * reference whose construction another thread has not yet made visible.
         */
        @Volatile
        @JvmField
        var instance: WebMessageBridge? = null

        @JvmField
        var cachedInstance: WebMessageBridge? = null

        /**
         * The first call creates a kind 0 instance, whose constructor falls into the default
         * branch and stores a HashMap in `target`. `getOrCreateConverter` relies on that map. The
         * lock is taken only while `instance` is still null, and `instance` is checked again
         * inside it, so at most one instance is ever created.
         */
        @JvmStatic
        fun getInstance(): WebMessageBridge {
            if (instance == null) {
                synchronized(WebMessageBridge::class.java) {
                    if (instance == null) {
                        instance = WebMessageBridge(0.toByte())
                    }
                }
            }
            return instance!!
        }

        /**
         * This derives the name of a generated converter class from the document class. For class
         * `a.b.Outer.Inner` in package `a.b`, the prefix is "a.b." and the rest becomes
         * "Outer$$__Inner". The class loaded is then "a.b.$$__AppSearch__Outer$$__Inner". If that
         * class does not exist, the search repeats on the one parent type that can be found.
         */
        @JvmStatic
        fun findDocumentConverter(cls: Class<*>): DocumentConverter {
            val packageName = cls.`package`
            var canonicalName = cls.canonicalName
            var parent: Class<*>? = null
            // Anonymous and local classes have no canonical name, so they are rejected with error
            // code 2 before any lookup.
            if (canonicalName == null) {
                throw DocumentConverterException(
                    2,
                    "Failed to find simple name for document class \"$cls\". Perhaps it is anonymous?",
                    null
                )
            }
            val prefix: String
            // A class in the default package has a null package, so the canonical name is used
            // whole and no prefix is added.
            if (packageName != null) {
                prefix = packageName.name + "."
                canonicalName = canonicalName.substring(prefix.length).replace(".", "\$\$__")
            } else {
                prefix = ""
            }
            val name = prefix + "\$\$__AppSearch__" + canonicalName
            val converterClass = try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                // No generated converter: fall back to the single annotated parent, if there is one
                val superClass = cls.superclass
                val interfaces = cls.interfaces
                // `Any::class.java` is `java.lang.Object`, so a direct Object superclass is not
                // counted as a parent. For an interface, `superclass` is null, so `parent` stays
                // null.
                if (superClass != Any::class.java) {
                    parent = superClass
                }
                var count = interfaces.size
                if (parent != null) {
                    count++
                }
                // A fallback needs exactly one candidate among the superclass and the directly
                // implemented interfaces. With zero candidates the short message is thrown. With
                // more than one, the message adds the note about ambiguity. The original
                // ClassNotFoundException is kept as the cause.
                if (count != 1) {
                    val message = "Failed to find document class converter \"$name\". Perhaps the annotation processor was not run or the class was proguarded out?"
                    val fullMessage = if (count > 1) {
                        message + " Or, this class may not have been annotated with @Document, and there is an ambiguity to determine a unique @Document annotated parent class/interface."
                    } else {
                        message
                    }
                    throw DocumentConverterException(2, fullMessage, e)
                }
                // When `count` is 1 and a parent exists, the interface list is empty. Otherwise
                // there is exactly one interface. The recursion climbs until some ancestor has a
                // generated converter or a check fails.
                if (parent != null) {
                    return findDocumentConverter(parent)
                }
                return findDocumentConverter(interfaces[0])
            }
            val converter: Any
            try {
                // The converter needs a no-argument constructor that reflection can reach. Any
                // failure is wrapped with error code 2 and the converter's name.
                converter = converterClass.getDeclaredConstructor().newInstance()
            } catch (e: Exception) {
                throw DocumentConverterException(2, "Failed to construct document class converter \"$name\"", e)
            }
            // The cast assumes the generated class implements DocumentConverter. If it does not, a
            // ClassCastException escapes instead of a DocumentConverterException.
            return converter as DocumentConverter
        }

        /**
         * A trace section is started only on API 29 or higher and only when tracing is switched
         * on. The update itself always runs through `runWidgetUpdate` with a ContentAction built
         * from 4.
         */
        @JvmStatic
        suspend fun updateAppWidget(bridge: WebMessageBridge, context: Context, glanceId: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && TraceState.enabled.get()) {
                TraceSection.begin()
            }
            bridge.runWidgetUpdate(context, WidgetId(glanceId), null, ContentAction(4, null, 0.toByte()))
        }

        /**
         * Bit 2 of `defaults` turns the width fill off. With `defaults` of 0, the label spans 0.8
         * of the width. With 2, it keeps the bare base modifier.
         */
        @JvmStatic
        fun showProgressIndicator(color: Long, composer: ComposeContext, defaults: Int) {
            val fillWidth = (defaults and 2) == 0
            val label = CoroutineUtils.defaultScope().displayName
            val fontSize = TextUnits.sp(10)
            // The loading text is drawn in the given colour at 10 sp, weight 500, on a single
            // line.
            val style = androidx.glance.text.TextStyle(color = androidx.glance.unit.FixedColorProvider(androidx.compose.ui.graphics.Color(color.toULong())), fontSize = androidx.compose.ui.unit.TextUnit(TextUnits.getValue(fontSize), androidx.compose.ui.unit.TextUnitType.Sp), fontWeight = androidx.glance.text.FontWeight.Medium)
            val base = BaseModifier
            TextBlock.text(
                label,
                if (fillWidth) ModifierSizing.fillMaxWidth(base, 0.8f, 12) else base,
                style,
                1,
                composer,
                3072,
                0
            )
        }
    }

    /**
     * Kinds 10, 13 and 15 each get their own target object, and kind 26 keeps a null target. Every
     * other kind, including the kind 0 singleton, gets an empty HashMap.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            10 -> target = androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper())
            13 -> target = DefaultMarker.VALUE
            15 -> {
                val store = CompositionValueStore(1.toByte())
                target = store
                // A disposed store is stored as the target but never entered. A store that was
                // already entered raises an error, because it may join only one composition.
                if (!store.disposed) {
                    if (store.entered) {
                        RuntimeErrors.raise("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    // The store is entered before the flag is set, so a failure inside `enter`
                    // leaves it marked as not entered.
                    store.enter()
                    store.entered = true
                }
            }
            26 -> {
            }
            else -> target = HashMap<Any?, Any?>()
        }
    }

    /**
     * Each call builds a new object. Kind 21 opens an EventDatabaseHelper on the Context supplied
     * by `target`, with the fixed schema version and database name. Every other kind wraps the
     * StoreBackend supplied by `target` in a new StoreClient.
     */
    override fun get(): Any {
        when (kind.toInt()) {
            21 -> {
                val context = (target as ValueProvider).get() as Context
                return EventDatabaseHelper(EventDatabaseHelper.SCHEMA_VERSION, context, "com.google.android.datatransport.events")
            }
            else -> {
                val backend = (target as InstanceProvider).get() as StoreBackend
                return StoreClient(backend)
            }
        }
    }

    /**
     * Both features are reported as supported. `onPostMessage` still checks array-buffer support
     * at run time before it reads a typed payload.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * The task's failure is checked first, so a task that failed resumes the continuation with
     * that exception. Only a task without a failure can cancel the continuation or resume it with
     * its outcome.
     */
    override fun onComplete(task: TaskHandle) {
        val exception = task.getFailure()
        if (exception == null) {
            val canceled = (task as TaskHandleImpl).canceled
            val continuation = target as ResumableContinuation
            if (canceled) {
                continuation.cancel(null)
                return
            }
            // A successful outcome, even a null one, is delivered as `Result.success`.
            continuation.resumeWith(Result.success(task.getOutcome()))
            return
        }
        (target as ResumableContinuation).resumeWith(Result.failure(exception))
    }

    /**
     * A web message goes through these steps: it is cast to its boundary interface, its ports are
     * wrapped, a WebMessageData is built, and then the string body is parsed as JSON and handed to
     * the handler reached through `target`.
     */
    override fun onPostMessage(
        webView: WebView,
        messageObject: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        jsReplyProxy: InvocationHandler
    ) {
        val invocationHandler = BoundaryCaster.castTo(
            WebMessageBoundaryInterface::class.java,
            messageObject
        ) as WebMessageBoundaryInterface

        // Convert ports
        val boundaryPorts = invocationHandler.getPorts() ?: emptyArray()
        // The wrappers keep the order and count of the boundary ports, so index i still refers to
        // the same port.
        val ports = Array<MessagePort>(boundaryPorts.size) { i ->
            val portHandler = boundaryPorts[i]
            MessagePortImpl().apply {
                boundary = BoundaryCaster.castTo(
                    WebMessagePortBoundaryInterface::class.java,
                    portHandler
                ) as WebMessagePortBoundaryInterface
            }
        }

        // Create message object
        val message = when {
            // With array-buffer support, the payload says whether it is text (type 0) or binary
            // (type 1). Without support, only the plain string data is read.
            WebFeatures.ARRAY_BUFFER.isSupported() -> {
                val messageHandler = BoundaryCaster.castTo(
                    WebMessagePayloadBoundaryInterface::class.java,
                    invocationHandler.getMessagePayload()
                ) as WebMessagePayloadBoundaryInterface

                // An unknown payload type yields null, and then the message is dropped without
                // reaching the handler or the reply proxy.
                when (messageHandler.getType()) {
                    0 -> WebMessageData(messageHandler.getAsString(), ports)
                    1 -> WebMessageData(messageHandler.getAsArrayBuffer(), ports)
                    else -> null
                }
            }
            else -> WebMessageData(invocationHandler.getData(), ports)
        }

        message?.let { msg ->
            val proxyHandler: IsomorphicObjectBoundaryInterface = BoundaryCaster.castTo(
                JsReplyProxyBoundaryInterface::class.java,
                jsReplyProxy
            ) as JsReplyProxyBoundaryInterface

            val proxyId = proxyHandler.getOrCreatePeer(
                PeerFactory(proxyHandler, 4.toByte())
            ) as ReplyProxy

            val hybridChannel = ((target as WebMessageCallback) as dramerex.fa).a as dramerex.am

            // The body is read as a string after requiring type 0, the string type built above.
            msg.requireType(0)
            val data = msg.stringData

            try {
                // The JSON must hold a string "method" and an object "data". A missing key or a
                // wrong type throws JSONException, which is swallowed like bad JSON, so the
                // handler is never called.
                JSONObject(data).run {
                    val type = getString("method")
                    val json = getJSONObject("data")
                    (hybridChannel.b as MessageHandler).handle(json, type)
                }
            } catch (e: JSONException) {
                // Messages that are not valid JSON are ignored
            }
        }
    }

    override fun lookupLong(value: Long): Long {
        // A value that has no recorded count yields 0 instead of failing on the null lookup.
        val count = (target as SessionTimes).counts.lookup(value) ?: return 0L
        return count.toLong()
    }

    /**
     * Nothing happens until the search item exists. A null constraint is passed to the adapter's
     * name filter, and a null adapter is skipped.
     */
    override fun clearFilter() {
        (target as AppListPage).run {
            if (searchItem != null) {
                adapter?.let { it.nameFilter.filter(null) }
            }
        }
    }

    /**
     * Returning true after the dismiss marks the back press as consumed, so it goes no further.
     */
    override fun handleBackPress(): Boolean {
        (target as Dismissible).dismiss()
        return true
    }

    /**
     * The animator is started before `started` is set, so the flag is true only once `start` has
     * returned.
     */
    override fun startProcessing() {
        (target as AnimationController).run {
            animator.start()
            started = true
        }
    }

    /**
     * These steps run in a fixed order. First an exclusive WidgetTask built from 7 runs on the
     * shared runner. Then a cleanup task runs on the IO dispatcher. Then the stored widget state
     * is cleared. Last, the state file is removed.
     */
    suspend fun deleteStateFile(context: Context, glanceId: Int) {
        val widgetId = WidgetId(glanceId)
        Runners.widgetRunner.runExclusive(WidgetTask(widgetId, null, 7.toByte()))
        try {
            kotlinx.coroutines.withContext(DispatcherSet.io, StateCleanupTask(widgetId, context, null))
        } catch (e: CancellationException) {
            // Cancellation still falls through to the cleanup below
        } catch (e: Throwable) {
            // Failures are ignored; the cleanup below still runs
        }
        // This clearing runs whether the cleanup above finished, was cancelled or failed.
        WidgetStateStore.clear(context, StateKind.WIDGET, WidgetKeys.stateKey(glanceId))
        // Placeholder ids have no real widget number, so no file lookup is made for them.
        if (!WidgetKeys.isPlaceholder(widgetId)) {
            val file = StateFiles.fileFor(context, FileNames.forWidget(widgetId.appWidgetId))
            try {
                file.delete()
            } catch (e: Exception) {
                widgetId.toString()
            }
        }
    }

    /**
     * `dirty` packs one field per parameter. For `state`, 4 means changed and 2 means unchanged.
     * For `modifier`, 32 means changed and 16 means unchanged. When `changed` is 0 and neither
     * value changed, `dirty` is 18 with bit 0 clear, so `(dirty and 0x13) != 18` is false and the
     * composer may skip the body.
     */
    fun ShowBanner(state: CellState, modifier: androidx.glance.GlanceModifier, composer: Composer, changed: Int) {
        composer.startRestartGroup(1229044)
        var dirty: Int
        if ((changed and 6) == 0) {
            // Bit 8 of `changed` picks an instance comparison over an equality comparison for
            // `state`.
            dirty = (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        }
        if (composer.shouldRun(dirty and 1, (dirty and 0x13) != 18)) {
            // The banner fills the width, is 44 high, and has the cell state attached to the
            // caller's modifier.
            val sized = SizeModifiers.height(SizeModifiers.fillWidth(ModifierOps.attach(modifier, state)), 44.0f)
            val image = ImageResource(2131231252)
            val tint = composer.consume(CompositionLocals.THEME).primary
            Boxes.box(
                Backgrounds.image(sized, image, TintFilter(ColorProviderValue(tint))),
                0,
                1,
                ComposableLambdas.remember(1669151760, true, BannerContent(modifier, 5.toByte()), composer),
                composer,
                3072,
                2
            )
        } else {
            composer.skipToGroupEnd()
        }
        // `endRestartGroup` returns null when nothing needs a restart. Otherwise the block calls
        // this banner again with the same arguments.
        composer.endRestartGroup()?.block = BannerRestart(this, state, modifier, changed, 9.toByte())
    }

    fun hideView(view: View) {
        // A view with no parent is left as it is. A view that is attached is hidden with GONE, so
        // it also stops taking layout space.
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as SnackbarCompat).dispatchDismissEvent(0)
    }

    fun ensureTarget() {
        // Only the cast happens. It throws if `target` is not a ScopeOwner and has no other
        // effect.
        target as ScopeOwner
    }

    /**
     * The index (a category id of `getItems`) is passed straight to the percentage chart's palette,
     * so a slice gets the colour its category is drawn in.
     */
    override fun getColorAt(index: Int): Int {
        target as PercentageChartFrg
        return CategoryShareRenderer.colorOf(index)
    }

    fun onStateChanged(state: Int) {
    }

    /**
     * This reads the context, the widget id and the settings flow for that widget. When there is
     * no flow or no settings value yet, it registers a restart (variant 2 or 3) and returns early,
     * so the content is composed again later.
     */
    fun Content(modifier: androidx.glance.GlanceModifier, composer: Composer, changed: Int) {
        composer.startRestartGroup(-532817616)
        // The modifier's field is forced to 6, so that parameter is never compared. Only a change
        // of this instance is tested, setting 32 or 16.
        val dirty = changed or 6 or (if (composer.changedInstance(this)) 32 else 16)
        val result: androidx.glance.GlanceModifier
        if (composer.shouldRun(dirty and 1, (dirty and 0x13) != 18)) {
            val resources = composer.consume(CompositionLocals.CONTEXT).resources
            val widgetId = composer.consume(CompositionLocals.WIDGET_ID)
            val flow = WidgetConfigs.flows.get(widgetId)
            if (flow == null) {
                composer.endRestartGroup()?.block = WidgetContentLambda(this, changed, 2.toByte())
                return
            }
            val settings = StateCollector.collectAsState(flow, flow.value, composer, 0).value as WidgetSettings?
            if (settings == null) {
                composer.endRestartGroup()?.block = WidgetContentLambda(this, changed, 3.toByte())
                return
            }
            // Size mode 0, 2 and any other value each choose their own dimension resource for cell
            // size and text size. They also choose corner radii of 4, 10 and 6.
            val sizeMode = settings.sizeMode
            val padding = Dimensions.toDp(resources.getDimension(2131165387))
            val cellSize = Dimensions.toDp(
                (if (sizeMode != 0) {
                    if (sizeMode != 2) resources.getDimensionPixelSize(2131165389) else resources.getDimensionPixelSize(2131165388)
                } else {
                    resources.getDimensionPixelSize(2131165390)
                }).toFloat()
            )
            val textPx = (if (sizeMode != 0) {
                if (sizeMode != 2) resources.getDimensionPixelSize(2131165392) else resources.getDimensionPixelSize(2131165391)
            } else {
                resources.getDimensionPixelSize(2131165393)
            }).toFloat()
            val density = Dimensions.density
            // The pixel text size is divided by the screen density to get a density-independent
            // size. The division is skipped when the density is exactly 1.
            val fontSize = TextUnits.pack(if (density != 1.0f) textPx / density else textPx, 4294967296L)
            val cornerRadius = if (sizeMode != 0) (if (sizeMode != 2) 6.0f else 10.0f) else 4.0f
            val spec = TextLayoutSpec(settings, cellSize, fontSize, padding, cornerRadius)
            val size = composer.consume(CompositionLocals.SIZE).let { WidgetSize.pack(it.width.value, it.height.value) }
            val width = WidgetSize.widthOf(size)
            val height = WidgetSize.heightOf(size)
            // Number of widget cells covered in each direction
            val columns = Math.max(1, ((width + 30.0f - 18.0f) / 70.0f).toInt())
            val rows = Math.max(1, ((height + 30.0f - 18.0f) / 70.0f).toInt())
            composer.startReplaceGroup(1031921458)
            composer.endReplaceGroup(false)
            val state = CellState(ActionLists.of(*emptyArray<CellAction>()))
            result = BaseModifier
            // There are three layouts. A 1×1 widget shows the title. Text is shown when enabled,
            // except at exactly 2×1. Everything else, including every case with text turned off,
            // shows the banner.
            if (columns == 1 && rows == 1) {
                composer.startReplaceGroup(1032032779)
                ChartTitle(state, composer, ((dirty shl 3) and 0x380) or 0x230)
                composer.endReplaceGroup(false)
            } else if (settings.showText && (columns != 2 || rows != 1)) {
                composer.startReplaceGroup(1032291102)
                val textKey = StringKey("init_txt")
                // The text direction picks the layout. Each branch remembers a loader built from 0
                // or 1, and the loader is rebuilt only when the key instance changes or nothing
                // has been remembered yet.
                val vertical = TextDirection.isVertical()
                val empty = Composers.EMPTY
                if (vertical) {
                    composer.startReplaceGroup(1032477598)
                    val keyChanged = composer.changedInstance(textKey)
                    var loader = composer.rememberedValue()
                    if (keyChanged || loader === empty) {
                        loader = InitialTextLoader(textKey, 0.toByte())
                        composer.updateRememberedValue(loader)
                    }
                    VerticalTextLayout(spec, state, loader as ContentBlock, composer, 0x8c08 or ((dirty shl 9) and 0xe000))
                    composer.endReplaceGroup(false)
                } else {
                    composer.startReplaceGroup(1032991361)
                    val keyChanged = composer.changedInstance(textKey)
                    var loader = composer.rememberedValue()
                    if (keyChanged || loader === empty) {
                        loader = InitialTextLoader(textKey, 1.toByte())
                        composer.updateRememberedValue(loader)
                    }
                    HorizontalTextLayout(spec, state, loader as ContentBlock, composer, 0x8c08 or ((dirty shl 9) and 0xe000))
                    composer.endReplaceGroup(false)
                }
                composer.endReplaceGroup(false)
            } else {
                composer.startReplaceGroup(1032173550)
                // The banner gets the base modifier, not the modifier passed to Content.
                ShowBanner(state, result, composer, ((dirty shl 3) and 0x380) or 0x230)
                composer.endReplaceGroup(false)
            }
        } else {
            composer.skipToGroupEnd()
            // On a skip, the incoming modifier is carried into the restart block, not the base
            // modifier.
            result = modifier
        }
        composer.endRestartGroup()?.block = ContentRestart(16.toByte(), changed, this, result)
    }

    /**
     * `dirty` marks width (4 or 2), height (32 or 16) and modifier (256 or 128). 1170 is 2 + 16 +
     * 128 + 1024, so skipping also needs bit 1024 for `content` to come from the caller's
     * `changed`, because `content` is never compared here.
     */
    fun SizedCell(
        width: Float,
        height: Float,
        cellModifier: CellModifier,
        content: ComposableLambda,
        composer: ComposeContext,
        changed: Int
    ) {
        composer.startRestartGroup(-1243199076)
        val dirty = (if (composer.changedFloat(width)) 4 else 2) or changed or
            (if (composer.changedFloat(height)) 32 else 16) or
            (if (composer.changed(cellModifier)) 256 else 128)
        if (composer.shouldRun(dirty and 1, (dirty and 0x493) != 1170)) {
            // The cell has a fixed width and the given height, with the caller's modifier added
            // after the sizing, and it uses the default alignment.
            Cells.cell(
                ModifierOps.attach(SizeModifiers.height(WidthModifier(FixedDimension(width)), height), cellModifier),
                Alignments.DEFAULT,
                content,
                composer,
                384,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
        composer.endRestartGroup()?.block = CellRestart(this, width, height, cellModifier, content, changed)
    }

    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Any?> {
        // Every loader gets the fragment's current sort mode, so a change of sort mode takes
        // effect only through a new loader (loader 104 of the app list).
        val fragment = target as AppListFragment
        return PackageSizeLoader(fragment.requireContext().applicationContext, bundle, fragment.sortMode)
    }

    /**
     * The submitted query is consumed with no further action. Filtering happens in `setFilter`.
     */
    override fun onSearchSubmitted(query: String?): Boolean {
        return true
    }

    /**
     * This returns the canonical instance for `value`. If a live entry holds a key, that key wins.
     * Otherwise a placeholder is put in. If the put finds an existing entry, because another
     * thread won the race or the old entry's key was cleared, the loop reads the table again. Only
     * a successful insert returns `value` itself.
     */
    fun intern(value: String?): Any? {
        val map = target as InternMap
        do {
            val entry = if (value == null) {
                null
            } else {
                val hash = map.hash(value)
                map.segmentFor(hash).getEntry(hash, value)
            }
            if (entry != null) {
                val key = entry.key
                if (key != null) {
                    return key
                }
            }
        } while (map.putIfAbsent(value, Placeholder.VALUE) as Placeholder? != null)
        return value
    }

    fun handleBillingResult(response: com.android.billingclient.api.BillingResult, message: String?) {
        val session = target as BillingQueryTask
        // The result is logged through the session's billing manager with level 4 before the
        // callbacks receive it with the session's request.
        val manager: BillingManager = session.manager
        manager.logResult(response, 4)
        (session.payload as AdAndBillingCallbacks).dispatchRequest(response, session.callback as Purchase2)
    }

    /**
     * Work happens only when the insets differ from the last ones seen. A positive top system
     * inset turns on the status-bar background. `setWillNotDraw` is true only when there is
     * neither that background nor a view background, so drawing is skipped only when there is
     * nothing to draw.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        val impl = insets.impl
        val layout = target as CoordinatorLayout
        var result = insets
        if (!Objects.equals(layout.mLastInsets, insets)) {
            layout.mLastInsets = insets
            val hasSystemWindowInsets = insets.systemWindowTop() > 0
            layout.mDrawStatusBarBackground = hasSystemWindowInsets
            layout.setWillNotDraw(!hasSystemWindowInsets && layout.background == null)

            // The children are visited only while the insets are still unconsumed. Each fitting
            // child's behaviour applies them in turn, until one consumes them.
            if (!impl.isConsumed()) {
                for (i in 0 until layout.childCount) {
                    val child = layout.getChildAt(i)
                    if (child.fitsSystemWindows && (child.layoutParams as ChildLayoutParams).behavior != null) {
                        result = ((child.layoutParams as ChildLayoutParams).behavior as CoordinatorLayout.Behavior<View>).onApplyWindowInsets(layout, child, result)
                        if (result.impl.isConsumed()) {
                            break
                        }
                    }
                }
            }
            // A new layout pass is requested for every change of insets. The insets the behaviours
            // leave are returned.
            layout.requestLayout()
        }
        return result
    }

    /**
     * The top of the item's full footprint is the view's top minus its decoration inset and top
     * margin. A top of 100 with a decoration of 8 and a margin of 4 gives 88.
     */
    override fun getOffsetTop(view: View): Int {
        val params: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        val behavior = (view.layoutParams as ItemLayoutParams).decorInsets
        return view.top - behavior.top - params.topMargin
    }

    /**
     * The count comes from the fragment's per-category usage that `getItems` filters on.
     */
    override fun getCount(): Int {
        val fragment = target as PercentageChartFrg
        return fragment.usageCounts.size()
    }

    /**
     * The environment is created and the widget's configuration loaded before the composable
     * content is provided for this widget id.
     */
    suspend fun refreshWidget(context: Context, glanceId: androidx.glance.GlanceId) {
        androidx.glance.appwidget.GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
        WidgetConfigs.load(context, glanceId)
        val content = WidgetContentLambda(glanceId, this)
        val composable = composableLambdaInstance(744440937, true, content)
        FindAppsWidget().provideContent { invokeContent(composable) }
    }

    override fun getChildAt(index: Int): View {
        return (target as ItemLayoutManager).childAt(index)
    }

    /**
     * This is the manager's width minus its right padding. A width of 1080 with a padding of 32
     * gives 1048.
     */
    override fun getUnusedSpace(): Int {
        val manager = target as ItemLayoutManager
        return manager.widthPx - manager.rightPadding()
    }

    /**
     * The map is read under the lock, but the reflective lookup runs outside it. If two threads
     * create converters for the same class, the first one stored is kept and both callers receive
     * it. `target` must be the HashMap created for the default kinds.
     */
    @Suppress("UNCHECKED_CAST")
    fun getOrCreateConverter(cls: Class<*>): DocumentConverter {
        val converters = target as HashMap<Any?, Any?>
        var converter: DocumentConverter?
        synchronized(this) {
            converter = converters[cls] as DocumentConverter?
        }
        val cached = converter
        if (cached == null) {
            var created = findDocumentConverter(cls)
            synchronized(this) {
                val existing = converters[cls] as DocumentConverter?
                if (existing == null) {
                    converters[cls] = created
                } else {
                    created = existing
                }
            }
            return created
        }
        return cached
    }

    override fun setFilter(filter: String?) {
        (target as AppListPage).run {
            if (searchItem != null) {
                adapter?.let { it.nameFilter.filter(filter) }
            }
        }
    }

    /**
     * It throws before touching `target` when multi-profile is unsupported. Otherwise it wraps the
     * profile that the store returns for that name.
     */
    fun getOrCreateProfile2(str: String): WebProfile {
        if (!WebFeatures.MULTI_PROFILE.isSupported()) {
            throw WebFeatures.unsupported()
        }
        return WebProfile(
            BoundaryCaster.castTo(
                ProfileBoundaryInterface::class.java,
                (target as ProfileStoreBoundaryInterface).getOrCreateProfile(str)
            ) as ProfileBoundaryInterface
        )
    }

    /**
     * It always reports support, whatever the device or WebView.
     */
    override fun isFeatureSupported(): Boolean {
        return true
    }

    /**
     * Clearing the flag lets the next loader result mark sizes as loaded again in `onResult`.
     */
    override fun onLoaderReset(loader: Loader<Any?>) {
        val fragment = target as AppListFragment
        DebugLog.log(fragment.requireContext(), "calc pkg size: reset")
        fragment.pendingSort = false
    }

    /**
     * This tracks five parameters, including this instance in the fifth field. 9362 is 2 + 16 +
     * 128 + 1024 + 8192, the value when all five are marked unchanged, which is the case in which
     * the body may be skipped.
     */
    fun VerticalTextLayout(
        spec: TextLayoutSpec,
        state: CellState,
        textBlock: ContentBlock,
        composer: ComposeContext,
        changed: Int
    ) {
        composer.startRestartGroup(1137856790)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (if ((changed and 8) == 0) composer.changed(spec) else composer.changedInstance(spec)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(state) else composer.changedInstance(state)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(textBlock)) 256 else 128)
        }
        val base = BaseModifier
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(base)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (if ((changed and 0x8000) == 0) composer.changed(this) else composer.changedInstance(this)) 16384 else 8192)
        }
        if (composer.shouldRun(dirty and 1, (dirty and 0x2493) != 9362)) {
            val settings = spec.settings
            val cellSize = spec.cellSize
            val padding = spec.padding
            val fontSize = spec.fontSize
            val cornerRadius = spec.cornerRadius
            // One entry per character of the text
            val chars = ArrayList<String>()
            val text = settings.text
            // Indexing yields UTF-16 chars, so a character outside the basic plane becomes two
            // separate entries.
            for (index in 0 until text.length) {
                chars.add(text[index].toString())
            }
            val size = composer.consume(CompositionLocals.SIZE).let { WidgetSize.pack(it.width.value, it.height.value) }
            val width = WidgetSize.widthOf(size)
            val doublePadding = 2.0f * padding
            val perLine = Math.max(1, ((width - doublePadding) / cellSize).toInt())
            val lineCount = (chars.size + 1 + perLine - 1) / perLine
            val height = WidgetSize.heightOf(size) - doublePadding
            // Rows are stretched to fill the height exactly. A height of 100 with cells of 30 fits
            // 3 rows of 33.3. A height below the cell size still gets one full-height row.
            val rowHeight = height / Math.max(1, (height / cellSize).toInt())
            val cells = FixedCells(cellSize)
            val padded = ModifierSizing.padding(SizeModifiers.fillSize(base), padding)
            val image = ImageResource(2131231252)
            val tint = composer.consume(CompositionLocals.THEME).primary
            val background = Backgrounds.image(padded, image, TintFilter(ColorProviderValue(tint)))
            // The remembered grid content is rebuilt when this instance, the sizes, the state, the
            // modifier, the radius, the chars list, the text block or the font size has changed.
            val invalid = ((dirty and 0xe000) == 16384 || (dirty and 0x8000) != 0 && composer.changedInstance(this)) or
                composer.changedFloat(cellSize) or
                composer.changedFloat(rowHeight) or
                ((dirty and 0x70) == 32 || (dirty and 0x40) != 0 && composer.changedInstance(state)) or
                ((dirty and 0x1c00) == 2048) or
                composer.changedFloat(cornerRadius) or
                composer.changedInstance(chars) or
                ((dirty and 0x380) == 256) or
                composer.changedLong(fontSize)
            var block = composer.rememberedValue()
            if (invalid || block === Composers.EMPTY) {
                val content = VerticalGridContent(chars, this, cellSize, rowHeight, state, cornerRadius, textBlock, fontSize)
                composer.updateRememberedValue(content)
                block = content
            }
            // The grid uses fixed cells of `cellSize` over a padded background tinted with the
            // theme's primary colour.
            Grids.verticalGrid(cells, background, 1, block as ContentBlock, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        composer.endRestartGroup()?.block = TextLayoutRestart(this, spec, state, textBlock, changed, 0.toByte())
    }

    fun onOffsetChanged(position: Int, offset: Float) = Unit

    /**
     * With a selected package, the day view for that app opens, titled by the "an" argument when
     * present. Otherwise the day view for all apps opens. Both get the picked time in
     * milliseconds.
     */
    override fun onDateSelected(date: Date) {
        val page = (target as EventCursorCallbacks).host as AppCalendarFragment
        val packageName = page.targetPackage
        if (packageName != null) {
            val activity = page.requireActivity()
            val args: BaseBundle? = page.arguments
            UsageLogOfDayOfAppWnd.start(activity, packageName, args?.getString("an"), date.time)
            return
        }
        UsageLogOfDayWnd.launchRemembered(page.requireActivity(), date.time)
    }

    /** The calendar's unselect needs no action: the day view opens on selection only. */
    override fun onDateUnselected(date: Date) {
    }

    suspend fun updateGlance(context: Context, id: WidgetId?) {
        // Only a real, non-placeholder id reaches the update. A null or placeholder id is rejected
        // with an error.
        if (id != null && !WidgetKeys.isPlaceholder(id)) {
            updateAppWidget(this, context, id.appWidgetId)
            return
        }
        Failures.reject("Invalid Glance ID")
    }

    /**
     * This checks only the state and the base modifier, with the same 18 skip value as
     * `ShowBanner`.
     */
    fun ChartTitle(state: CellState, composer: ComposeContext, changed: Int) {
        composer.startRestartGroup(-1861700429)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (if ((changed and 8) == 0) composer.changed(state) else composer.changedInstance(state)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val base = BaseModifier
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(base)) 32 else 16)
        }
        if (composer.shouldRun(dirty and 1, (dirty and 0x13) != 18)) {
            Columns.column(
                ModifierOps.attach(SizeModifiers.fillSize(base), state),
                1,
                ComposableLambdas.remember(-1088485207, true, BannerContent(state), composer),
                composer,
                3072
            )
        } else {
            composer.skipToGroupEnd()
        }
        composer.endRestartGroup()?.block = TitleRestart(this, state, changed)
    }

    override fun isActive(): Boolean {
        // Search counts as active only while the search bar exists and its query is non-null.
        val extractor = (target as AppListPage).searchBar
        return extractor?.query != null
    }

    /**
     * The loader is destroyed at once, so it does not deliver this result again.
     */
    override fun onLoadFinished(source: Loader<Any?>, result: Any?) {
        val fragment = target as AppListFragment
        fragment.pendingSort = true
        LoaderManager.getInstance(fragment).destroyLoader(source.id)
        val args: BaseBundle? = (source as BundleLoader).parameters
        var forceRefresh = false
        if (args != null) {
            val key = AppListFragment.stateKey
            // The refresh flag is used once. It is read and reset to false, so only this result
            // forces a refresh.
            forceRefresh = args.getBoolean(key, false)
            if (forceRefresh) {
                args.putBoolean(key, false)
            }
        }
        fragment.loadApps(fragment.listMode, forceRefresh)
        fragment.updateViews()
    }

    /**
     * This is like the vertical layout but has no field for this instance. The 1170 skip value
     * covers its four fields.
     */
    fun HorizontalTextLayout(
        spec: TextLayoutSpec,
        state: CellState,
        textBlock: ContentBlock,
        composer: ComposeContext,
        changed: Int
    ) {
        composer.startRestartGroup(-423876602)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (if ((changed and 8) == 0) composer.changed(spec) else composer.changedInstance(spec)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(state) else composer.changedInstance(state)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(textBlock)) 256 else 128)
        }
        val base = BaseModifier
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(base)) 2048 else 1024)
        }
        if (composer.shouldRun(dirty and 1, (dirty and 0x493) != 1170)) {
            val settings = spec.settings
            val cellSize = spec.cellSize
            val padding = spec.padding
            val fontSize = spec.fontSize
            val cornerRadius = spec.cornerRadius
            // Leading empty entry followed by one entry per character of the text
            val chars = ArrayList<String>()
            // The leading empty entry takes the first grid slot, before the first character.
            chars.add("")
            val text = settings.text
            for (index in 0 until text.length) {
                chars.add(text[index].toString())
            }
            val size = composer.consume(CompositionLocals.SIZE).let { WidgetSize.pack(it.width.value, it.height.value) }
            // Columns are clamped between 1 and 10. A width of 300 with a padding of 10 and cells
            // of 40 gives 290 / 50 = 5.8, so 5 columns.
            val columns = Math.min(10, Math.max(1, ((WidgetSize.widthOf(size) - padding) / (cellSize + padding)).toInt()))
            // This is a ceiling division. Twelve entries in 5 columns give (12 + 4) / 5 = 3 rows.
            val rows = (chars.size + columns - 1) / columns
            val height = WidgetSize.heightOf(size) - 2.0f * padding
            val rowHeight = height / Math.max(1, (height / cellSize).toInt())
            val padded = SizeModifiers.fillSize(base).then(
                GlanceModifier.padding(Dp(0.0f), Dp(padding), Dp(0.0f), Dp(padding))
            )
            val image = ImageResource(2131231252)
            val tint = composer.consume(CompositionLocals.THEME).primary
            val background = Backgrounds.image(padded, image, TintFilter(ColorProviderValue(tint)))
            val invalid = composer.changedInt(rows) or
                ((dirty and 0x1c00) == 2048) or
                composer.changedFloat(rowHeight) or
                composer.changedInt(columns) or
                composer.changedInstance(chars) or
                composer.changedFloat(cellSize) or
                composer.changedFloat(cornerRadius) or
                ((dirty and 0x70) == 32 || (dirty and 0x40) != 0 && composer.changedInstance(state)) or
                composer.changedLong(fontSize) or
                ((dirty and 0x380) == 256)
            var block = composer.rememberedValue()
            if (invalid || block === Composers.EMPTY) {
                block = HorizontalGridContent(rowHeight, cellSize, cornerRadius, rows, columns, fontSize, textBlock, state, chars)
                composer.updateRememberedValue(block)
            }
            // The rows are laid out over the tinted background, using content remembered until one
            // of the inputs above changes.
            RowLayouts.rows(background, block as ContentBlock, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        composer.endRestartGroup()?.block = TextLayoutRestart(this, spec, state, textBlock, changed, 1.toByte())
    }

    override fun getStoredTime(): Long {
        return (target as SessionTimes).storedTime
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind.toInt()) {
            // Kind 12 edits the export window's time range. Every other kind shows the picked day
            // in the notification-count window.
            12 -> {
                // The "ca" bundle is read only when the request key is the DatePickerDlg class
                // name. Any other key leaves the range untouched.
                val picked: BaseBundle? = if (requestKey == DetailFragment::class.java.name) {
                    result.getBundle("ca")
                } else {
                    null
                }
                if (picked != null) {
                    var time = DateResults.timeOf(requestKey, result)
                    // A time of 0 means no date was returned, so the result is ignored.
                    if (time != 0L) {
                        // When the "be" flag is missing, the pick is treated as the start of the
                        // range.
                        val isBegin = picked.getBoolean("be", true)
                        val wnd = target as ExportToCsvWnd
                        // In range mode 4, both ends are set to the same picked time.
                        if (wnd.rangeMode == 4) {
                            wnd.endTime = time
                            wnd.startTime = time
                        } else if (!isBegin) {
                            // The end of the range may not precede its start
                            val start = wnd.startTime
                            // With a start of 1000, an end picked at 500 becomes 1000.
                            wnd.endTime = if (time < start) start else time
                        } else {
                            // The start of the range may not follow its end
                            val end = wnd.endTime
                            // With an end of 2000, a start picked at 2500 becomes 2000.
                            if (time > end) {
                                time = end
                            }
                            wnd.startTime = time
                        }
                        wnd.refreshRange()
                    }
                }
            }
            else -> {
                val time = DateResults.timeOf(requestKey, result)
                if (time != 0L) {
                    (target as NotyCountLogOfDayWnd).setDate(time)
                }
            }
        }
    }

    override fun resetFilter() {
        (target as AppListPage).run {
            if (searchItem != null) {
                adapter?.let { it.nameFilter.filter(null) }
            }
        }
    }

    /**
     * Categories keep the order in which they were loaded. Only ids with a usage count above 0
     * remain, matching the entries `getCount` and `getColorAt` describe.
     */
    override fun getItems(): ArrayList<Int> {
        val percentageChartFragment = target as PercentageChartFrg
        return Categories.loadAll(true)
            .map { it.id }
            .filterTo(ArrayList()) { percentageChartFragment.usageCounts.get(it) > 0 }
    }

    override fun onPageSelected(position: Int) {
    }

    /**
     * The update runs through the shared widget runner's exclusive path, like `deleteStateFile`,
     * and the task's result is returned as it is.
     */
    suspend fun runWidgetUpdate(context: Context, glanceId: WidgetId, options: Bundle?, action: UpdateAction): Any? {
        val runner = Runners.widgetRunner
        val task = WidgetUpdateTask(context, glanceId, this, options, action, null)
        return runner.runExclusive(task)
    }

    override fun getScrollRange(): Int {
        return (target as ItemLayoutManager).leftPadding()
    }

    /**
     * The bottom of the item's full footprint adds the decoration inset and bottom margin to the
     * view's bottom. A bottom of 200 with 8 and 4 gives 212.
     */
    override fun getOffsetBottom(view: View): Int {
        val params: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        val behavior = (view.layoutParams as ItemLayoutParams).decorInsets
        return view.bottom + behavior.bottom + params.bottomMargin
    }

    /**
     * The target is taken as given. Which methods work depends on its type.
     */
    constructor(target: Any?, kind: Byte) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 14 builds the intern table used by `intern`. The key equivalence may be set only once,
     * so a config whose equivalence is already set throws IllegalStateException.
     */
    constructor(config: ConfigHolder) {
        kind = 14
        val equivalence = Equivalences.DEFAULT
        val current = config.keyEquivalence as KeyMatcher?
        if (current != null) {
            throw IllegalStateException(Formats.lenient("key equivalence was already set to %s", current))
        }
        config.keyEquivalence = equivalence
        val strength = config.keyStrength as StrengthOption?
        val strong: StrengthBase = RefStrength.STRONG
        val table: InternMap
        // A missing key strength counts as strong. Strong keys use strong entries, weak keys use
        // weak entries, and any other strength ends in an AssertionError.
        if (Defaults.orElse(strength, strong) as RefStrength == strong) {
            table = InternMap(config, StrongEntries.HELPER)
        } else {
            if (Defaults.orElse(config.keyStrength as StrengthOption?, strong) as RefStrength != RefStrength.WEAK) {
                throw AssertionError()
            }
            table = InternMap(config, WeakEntries.HELPER)
        }
        target = table
    }
}
