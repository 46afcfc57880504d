/*
 * Groups several unrelated helpers: a cached vector icon, a composable that emits one bare layout
 * node, a suspend request loader, a pager that drains a PagedSource, and one-time renderer setup
 * through a creator from MapsCreatorLoader. The abstract class wraps the atomic field updaters for
 * a future's waiters, listeners and value, and gives subclasses swap, plain-store and
 * compare-and-set operations. The companion holds process-wide state: initializeRenderer writes
 * initialized and rendererType under a lock on the class, and getInfoIcon fills infoIcon on first
 * use.
 */
package unnamed

import android.content.Context
import android.os.RemoteException

abstract class RendererHelper {

    /**
     * Returns the previous waiter list and leaves TOMBSTONE in the field.
     */
    open fun swapWaiters(future: FutureHandle): WaiterNode =
        FutureFieldUpdaters.waitersUpdater.getAndSet(future, WaiterNode.TOMBSTONE) as WaiterNode

    open fun putNext(waiter: WaiterNode, next: WaiterNode?) {
        // An unconditional lazySet, unlike the compare-and-set methods below.
        FutureFieldUpdaters.nextUpdater.lazySet(waiter, next)
    }

    /**
     * Same as swapWaiters, but for the listener list.
     */
    open fun swapListeners(future: FutureHandle): ListenerNode =
        FutureFieldUpdaters.listenersUpdater.getAndSet(future, ListenerNode.TOMBSTONE) as ListenerNode

    open fun putThread(waiter: WaiterNode, thread: Thread?) {
        FutureFieldUpdaters.threadUpdater.lazySet(waiter, thread)
    }

    /**
     * Each cas method returns true only if the field still held expected and now holds update.
     */
    open fun casWaiters(future: FutureCore, expected: WaiterNode?, update: WaiterNode?): Boolean =
        AtomicCompat.compareAndSet(FutureFieldUpdaters.waitersUpdater, future, expected, update)

    open fun casListeners(future: FutureHandle, expected: ListenerNode?, update: ListenerNode?): Boolean =
        AtomicCompat.compareAndSet(FutureFieldUpdaters.listenersUpdater, future, expected, update)

    open fun casValue(future: FutureCore, expected: Any?, update: Any?): Boolean =
        AtomicCompat.compareAndSet(FutureFieldUpdaters.valueUpdater, future, expected, update)

    companion object {

        // Starts at 1 and becomes 2 only when transaction 9 replies 2; nothing here sets it back.
        @JvmField
        var rendererType: Int = 1

        @JvmField
        var infoIcon: VectorIcon? = null

        // Set once the creator has supplied its delegates; after that, initializeRenderer skips
        // all setup and returns 0.
        @JvmField
        var initialized = false

        @JvmField
        val defaultProvider: ValueProvider = ValueProvider(DefaultValueFactory(0.toByte()))

        // Builds a request from fresh RequestOptions and the given context, submits it and
        // suspends until TaskAwait yields the result.
        @JvmStatic
        suspend fun load(context: Context): Any? {
            val options = RequestOptions(0.toByte())
            val builder = RequestBuilder()
            builder.context = context
            builder.options = options
            val task = Requests.submit(builder)
            return TaskAwait.await(task)
        }

        // Reads pages until an empty one arrives, transforming every item; the source is closed afterwards
        @JvmStatic
        suspend fun collectPages(source: PagedSource, transform: (Any?) -> Any?): List<Any?> =
            source.use {
                buildList {
                    // Each page is cast to List, so a page of another type throws; an empty first
                    // page gives an empty result.
                    var page = TaskAwait.await(source.nextPage()) as List<*>
                    while (page.isNotEmpty()) {
                        addAll(page.map(transform))
                        page = TaskAwait.await(source.nextPage()) as List<*>
                    }
                }
            }

        @JvmStatic
        fun getInfoIcon(): VectorIcon {
            // The icon is built on the first call and then returned from infoIcon.
            val cached = infoIcon
            if (cached != null) {
                return cached
            }
            val builder = VectorBuilder("Filled.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val brush = SolidBrush(ColorConstants.black)
            val path = PathCommands()
            // On a 24-unit canvas this draws a circle of radius 10 around (12,12), then a 2-by-6
            // bar from y 11 to 17 and a 2-by-2 square from y 7 to 9, each as its own closed
            // subpath.
            path.moveTo(12.0f, 2.0f)
            path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
            path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
            path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
            path.close()
            path.moveTo(13.0f, 17.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(-6.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(6.0f)
            path.close()
            path.moveTo(13.0f, 9.0f)
            path.horizontalLineToRelative(-2.0f)
            path.lineTo(11.0f, 7.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(2.0f)
            path.close()
            VectorBuilder.addPath(builder, path.nodes, brush)
            val icon = builder.build()
            infoIcon = icon
            return icon
        }

        // Emits a single layout node carrying only the given modifier
        @JvmStatic
        fun emptyLayout(modifier: UiModifier, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(1380468206)
            // The body is skipped only when the low two bits are 2 and the composer is skipping.
            // Example: with changed 0, an unchanged modifier gives 2 and 3 = 2, so it may skip; a
            // changed modifier gives 4 and 3 = 0, so the node is updated.
            if ((((if (composer.changed(modifier)) 4 else 2) or changed) and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(1849434622)
                var remembered = composer.rememberedValue()
                // The policy is remembered, so recompositions reuse one EmptyMeasurePolicy
                // instance.
                if (remembered === ComposerConstants.empty) {
                    remembered = EmptyMeasurePolicy.instance
                    composer.updateRememberedValue(remembered)
                }
                val policy = remembered as NodeMeasureRule
                composer.end(false)
                composer.startReplaceGroup(-1115894518)
                composer.startReplaceGroup(1886828752)
                if (composer.applier !is NodeApplier) {
                    ComposeErrors.invalidApplier()
                }
                // A node is created only while inserting; otherwise the existing node is reused
                // and only its modifier is set.
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(NodeFactory(policy, 0.toByte()))
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(ModifierSetter(20.toByte()), composer, modifier)
                // end(true) closes the node, and the next two end(false) calls close the replace
                // groups opened before it, in reverse order.
                composer.end(true)
                composer.end(false)
                composer.end(false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block captures the same modifier and changed bits, so this group can
                // be rerun on its own.
                scope.block = LayoutRecomposer(modifier, changed, 0.toByte())
            }
        }

        @JvmStatic
        fun initializeRenderer(
            context: Context,
            rendererPreference: Int
        ): Int {
            // The class lock makes the initialized check and the whole setup one step across
            // threads.
            synchronized(RendererHelper::class.java) {
                Checks.checkNotNull(context, "Context is null")
                "preferredRenderer: ".plus(RendererNames.nameOf(rendererPreference))
                if (!initialized) {
                    val creator = try {
                        MapsCreatorLoader.getCreator(context, rendererPreference)
                    } catch (e: ServicesUnavailableException) {
                        // An unavailable service returns its error code without setting
                        // initialized, so a later call tries again.
                        return e.errorCode
                    }
                    try {
                        val cameraDelegate = creator.cameraUpdateDelegate()
                        Checks.checkNotNull(cameraDelegate)
                        CameraUpdates.delegate = cameraDelegate
                        val bitmapDelegate = creator.bitmapDescriptorDelegate()
                        // The camera delegate is always replaced, but an existing bitmap delegate
                        // is kept.
                        if (BitmapDescriptors.delegate == null) {
                            Checks.checkNotNull(bitmapDelegate, "delegate must not be null")
                            BitmapDescriptors.delegate = bitmapDelegate
                        }
                    } catch (e: RemoteException) {
                        throw WrappedRemoteException(e, 8.toByte())
                    }
                    // 0 = no preference, 1 = first renderer kind, 2 = second renderer kind
                    var rendererCode = 1
                    initialized = true
                    // Example: preference 0 sends 0; a preference with ordinal 0 sends 1; ordinal
                    // 1 sends 2; any other ordinal throws.
                    if (rendererPreference != 0) {
                        val ordinal = EnumOrdinals.ordinalOf(rendererPreference)
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw RuntimeException(null, null)
                            }
                            rendererCode = 2
                        }
                    } else {
                        rendererCode = 0
                    }
                    try {
                        // Transaction 9 is read first; a reply of 2 switches rendererType, and any
                        // other reply leaves it unchanged.
                        val reply = creator.transactForResult(creator.obtainParcel(), 9)
                        val readInt = reply.readInt()
                        reply.recycle()
                        if (readInt == 2) {
                            rendererType = 2
                        }
                        // The context goes out in an ObjectHolder binder together with the
                        // renderer code. A RemoteException from either call is dropped, and the
                        // method still returns 0.
                        val wrapper = ObjectHolder(context)
                        val request = creator.obtainParcel()
                        ParcelWriter.writeBinder(request, wrapper)
                        request.writeInt(rendererCode)
                        creator.transact(request, 10)
                    } catch (e: RemoteException) {
                    }
                    "loadedRenderer: ".plus(RendererNames.nameOf(rendererType))
                }
            }
            return 0
        }
    }

}
