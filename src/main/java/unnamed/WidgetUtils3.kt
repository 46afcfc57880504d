/*
 * Static helpers that each find or produce one value: first-match lookups over a property
 * callback, a list and a holder map, a lazily created shared service, a coroutine loop that
 * advances global state on change signals, a widget class-name table, and a render entry that
 * packs parameter change flags before calling ContentRenderer. The only shared state is
 * sharedInstance, guarded by the class monitor, and the registry observers, guarded by
 * GlobalStateRegistry.lock.
 */
package unnamed
import androidx.compose.ui.Modifier

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

object WidgetUtils3 {
    @JvmField
    var lastSeenTime: Long = -1L

    @JvmField
    var lastSeenId: Long = -1L

    @JvmStatic
    fun findFirstMatch(node: FlagState): LayoutResult? {
        // Starts empty, and a true result from the callback is read back as list[0], so the
        // callback must put its result at index 0 before returning true.
        val list = ArrayList<Any?>()
        val key = FlagKeys.layoutKey
        // A missing property gives null, and so does a callback that is absent or returns false.
        val value = node.properties.getOrNull(key)
        val action = value as FlagAction?
        if (action != null) {
            @Suppress("UNCHECKED_CAST")
            val callback = action.action as ((ArrayList<Any?>) -> Boolean)?
            if (callback != null && callback(list)) return list[0] as LayoutResult
        }
        return null
    }

    @JvmStatic
    fun findByKey(id: Int, list: ArrayList<KeyedEntry>): KeyedEntry? {
        // Linear scan: with duplicate ids the earliest entry wins, and an empty list gives null.
        for (index in 0 until list.size) {
            if (list[index].id == id) return list[index]
        }
        return null
    }

    @JvmStatic
    fun getInstance(): SharedService {
        // Both blocks take the same reentrant class monitor, so the inner one never waits. The
        // factory is created on the first call and reused after that, with a fresh request passed
        // to obtain each time.
        return synchronized(WidgetUtils3::class.java) {
            val request = ServiceRequest()
            synchronized(WidgetUtils3::class.java) {
                var factory = sharedInstance
                if (factory == null) {
                    factory = ServiceFactory(0)
                    sharedInstance = factory
                }
                factory.obtain(request) as SharedService
            }
        }
    }

    @JvmField
    var sharedInstance: ServiceFactory? = null

    // يسجّل مراقبًا للتغييرات ثم يعيد تقديم الحالة العامة عند كل إشارة حتى تُغلق القناة
    @JvmStatic
    suspend fun awaitBlock() {
        val channel = ChannelFactory.create(1, 0, 6)
        val pending = AtomicBoolean(false)
        val observer = LambdaDispatcher2(pending, channel, 26)

        // The observer list is replaced under the registry lock, so two registrations cannot
        // interleave.
        synchronized(GlobalStateRegistry.lock) {
            GlobalStateRegistry.observers = CollectionUtils.plus(GlobalStateRegistry.observers as Collection<*>, observer)
        }
        GlobalStateRegistry.advance()
        val holder = ClientHolder(observer, 6)
        try {
            try {
                val iterator = FlowIterator(channel)
                while (iterator.hasNext()) {
                    iterator.next()
                    pending.set(false)
                    // Uses the same lock as registration, and a null pendingChanges counts as no
                    // changes.
                    val hasChanges = synchronized(GlobalStateRegistry.lock) {
                        GlobalStateRegistry.current.pendingChanges?.isNotEmpty() == true
                    }
                    if (hasChanges) {
                        GlobalStateRegistry.advance()
                    }
                }
            } catch (e: Throwable) {
                // On failure the channel is cancelled with the cause before rethrowing, and at the
                // normal end of iteration it is cancelled with null. The holder is released on
                // every path.
                ChannelCancellation.cancelConsumed(channel, e)
                throw e
            }
            channel.cancel(null)
        } finally {
            holder.release()
        }
    }

    @JvmStatic
    fun getWidgetClassName(i: Int): String? {
        // Codes 2 and 4, and anything outside 0 to 7, give null; for example, 5 gives
        // android.widget.ImageView.
        return when (i) {
            0 -> "android.widget.Button"
            1 -> "android.widget.CheckBox"
            3 -> "android.widget.RadioButton"
            5 -> "android.widget.ImageView"
            6 -> "android.widget.Spinner"
            7 -> "android.widget.NumberPicker"
            else -> null
        }
    }

    // يحسب أعلام التغيّر لكل معامل ويتخطى العرض حين لا يتغير شيء
    @JvmStatic
    fun renderContent(
        block: CloseBlock, content: ComposableContent, step: Modifier,
        firstSlot: (Any?, Any?) -> Any?, secondSlot: (Any?, Any?) -> Any?, thirdSlot: (Any?, Any?) -> Any?,
        spec: LayoutSpec, primaryValue: Long, secondaryValue: Long, tertiaryValue: Long, quaternaryValue: Long,
        options: DisplayOptions, composer: Composer, changed: Int, changed1: Int
    ) {
        composer.巕(94478519)
        // Each parameter owns a two-bit slot, placed every three bits (6, 0x30, 0x180, and so on).
        // Only when the caller left the slot zero does the composer call choose the high flag (4,
        // 32, 256) or the low flag (2, 16, 128). Example: changed = 0 with 鑐(block) true gives
        // dirty = 4.
        var dirty = if ((changed and 6) == 0) (if (composer.鑐(block)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.鑐(content)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.騺(step)) 256 else 128)
        if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.鑐(firstSlot)) 2048 else 1024)
        if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.鑐(null)) 16384 else 8192)
        if ((changed and 0x30000) == 0) dirty = dirty or (if (composer.鑐(secondSlot)) 131072 else 65536)
        if ((changed and 0x180000) == 0) dirty = dirty or (if (composer.鑐(thirdSlot)) 1048576 else 524288)
        if ((changed and 0xc00000) == 0) dirty = dirty or (if (composer.騺(spec)) 8388608 else 4194304)
        if ((changed and 0x6000000) == 0) dirty = dirty or (if (composer.鷯(primaryValue)) 67108864 else 33554432)
        if ((changed and 0x30000000) == 0) dirty = dirty or (if (composer.鷯(secondaryValue)) 536870912 else 268435456)
        // The last four parameters continue in changed1 with the same slot layout.
        var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.鷯(tertiaryValue)) 4 else 2) else changed1
        if ((changed1 and 0x30) == 0) dirty1 = dirty1 or (if (composer.鷯(quaternaryValue)) 32 else 16)
        if ((changed1 and 0x180) == 0) dirty1 = dirty1 or (if (composer.癰(0.0f)) 256 else 128)
        val dirty2 = if ((changed1 and 0xc00) == 0) dirty1 or (if (composer.騺(options)) 2048 else 1024) else dirty1
        // The second argument is false only when dirty masked by 0x12492493 equals 0x12492492 and
        // dirty2 masked by 0x493 equals 0x492. That holds when bit 0 of each word is clear and
        // every parameter carries its low flag (2, 16, 128, and so on), whatever its high bit.
        if (composer.韡(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty2 and 0x493) != 1170)) {
            composer.鑝()
            if ((changed and 1) != 0 && !composer.ؼ()) {
                composer.躗()
            }
            composer.鱙()
            // Bit 0 is cleared from both words before they are passed on, and dirty2 keeps only
            // bits 1 to 12.
            ContentRenderer.render(
                block, content, step, firstSlot, secondSlot, thirdSlot, spec,
                primaryValue, secondaryValue, tertiaryValue, quaternaryValue, options,
                composer, dirty and 0x7ffffffe, dirty2 and 0x1ffe
            )
        } else {
            composer.躗()
        }
        // The restart object captures the caller's original changed and changed1, not the computed
        // dirty words.
        composer.鷴()?.let {
            it.restartBlock = RenderContentRestart(
                block, content, step, firstSlot, secondSlot, thirdSlot, spec,
                primaryValue, secondaryValue, tertiaryValue, quaternaryValue, options, changed, changed1, 1
            )
        }
    }

    @JvmStatic
    fun findHolderByNodeId(handler: HolderRegistry, nodeId: Int): EmbeddedViewHolder? {
        // Returns the value of the first entry, in the map's iteration order, whose key has the
        // node id; no match gives null.
        for ((key, value) in handler.getLayoutNodeToHolder()) {
            if (key.nodeId == nodeId) return value
        }
        return null
    }
}
