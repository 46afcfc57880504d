@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
/*
 * Groups unrelated helpers behind several interfaces: finishing an activity through hidden
 * ActivityManager calls, measuring screen and window bounds, copying byte ranges, two selectable
 * list-row composables, a background count, and reading protobuf-style unknown fields.
 * finishActivityFromMessage takes an activity token out of a message object and hands it to
 * finishActivityByToken, which acts only when VersionChecks.isHiddenApiEnabled() is true. Both
 * composables use the same change-tracking scheme. They fold the caller's changed flags and the
 * composer's comparisons into a dirty mask, skip their body when nothing changed, and register an
 * ItemRestartLambda so their group can rerun on its own. The class holds no instance state, so the
 * many companion instances all behave the same.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.IBinder
import android.os.Message
import android.view.Display
import android.view.WindowManager
import com.lorsaza.gphone.uninstaller.loc.ui.LocationUsageLogWnd
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Composer
import androidx.compose.material3.MenuDefaults

/** loadCount's task: deletes the usage history before the given time, returning the deleted count. */
private typealias BackgroundCountTask = RandomIntContinuation

class ActivityWindowHelper() : CalculatorProvider, ClearHandler, ActivityMessageHandler, PlatformCompat, ValueComparator, ByteRangeCopier, MessageHandler {

    /** The crash guard's API 26-27 activity killer (CrashHandler.install; the R8 kind tag is not kept). */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Byte) : this()

    /**
     * MessageHandler, the crash guard's per-stage activity killer: a failed launch finishes the
     * activity named by the message's transaction/record (finishActivityFromMessage); a failed
     * resume, pause or stop finishes the activity whose token is the message's obj. Failures are
     * swallowed: the guard must not crash itself.
     */
    override fun onDone(msg: Message) = finishActivityFromMessage(msg)

    override fun onStart(msg: Message) = finishTokenOf(msg)

    override fun onStop(msg: Message) = finishTokenOf(msg)

    override fun onError(msg: Message) = finishTokenOf(msg)

    private fun finishTokenOf(msg: Message) {
        try {
            finishActivityByToken(msg.obj as IBinder?)
        } catch (ignored: Throwable) {
        }
    }

    override fun handleHostMessage(message: Message) {}

    override fun reset(stream: Clearable) {
        stream.clear()
    }

    /**
     * Tries a getActivityToken() method on msg.obj first. Any Throwable on that path, including
     * one thrown by finishActivityByToken itself, falls through to reading the mActivityToken
     * field instead. Failures in the fallback are swallowed too, so this method never throws and
     * does nothing when neither route works.
     */
    override fun finishActivityFromMessage(msg: Message) {
        try {
            val obj: Any = msg.obj
            val activityToken: Any? = obj.javaClass.getDeclaredMethod("getActivityToken").invoke(obj)
            finishActivityByToken(activityToken as IBinder?)
            return
        } catch (ignored: Throwable) {
            try {
                if (VersionChecks.isHiddenApiEnabled()) {
                    val obj: Any = msg.obj
                    val clazz: Class<*> = obj.javaClass
                    // The field route runs only when hidden API use is enabled, and
                    // checkDarkApiAccess is called before the reflective field read.
                    VersionChecks.checkDarkApiAccess()
                    val field = clazz.getDeclaredField("mActivityToken")
                    field.isAccessible = true
                    val activityToken: Any? = field.get(obj)
                    finishActivityByToken(activityToken as IBinder?)
                }
            } catch (ignoredAgain: Throwable) {
            }
            return
        }
    }

    /**
     * Always reports the two values as different, whatever their content, so a caller using this
     * comparator treats every value as changed.
     */
    override fun equalsContent(o1: Any?, other: Any?): Boolean {
        return false
    }

    // Dropdown menu entry whose background is highlighted when value equals selectedValue
    fun optionMenuItem(value: Any?, selectedValue: Any?, label: LabelProvider, onClick: ClickAction, composer: GroupComposer, changed: Int) {
        composer.startRestartGroup(1236809972)
        var dirty: Int
        // Each parameter owns a three-bit slot in changed and dirty: value, then selectedValue,
        // label and onClick, starting at bit 1. When a slot's two low bits are zero, the composer
        // is asked and the slot becomes 4 (changed) or 2 (same). The flag 8, or 0x40 for
        // selectedValue, switches that check to changedInstance.
        if ((changed and 6) == 0) {
            dirty = (if (if ((changed and 8) == 0) composer.changed(value) else composer.changedInstance(value)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (if ((changed and 0x40) == 0) composer.changed(selectedValue) else composer.changedInstance(selectedValue)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composer.changedInstance(label)) 256 else 128
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composer.changedInstance(onClick)) 2048 else 1024
        }
        // 0x493 keeps bit 0 plus the "same" bit of every slot, and 1170 means all four slots
        // report same with bit 0 clear. Example: a changed value puts 4 in its slot, so dirty and
        // 0x493 gives 1168, which is not 1170, and the body runs. If all four are unchanged, the
        // group is skipped.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            // The label is wrapped in a remembered lambda that captures dirty, so the menu item
            // gets composable text that knows the change state of value and label.
            val text = ComposableLambdas.rememberLambda(-1533893852, true, LabelLambda(7.toByte(), dirty, label, value), composer)
            val selected: Boolean = EqualityUtil.areEqual(value, selectedValue)
            var modifier: UiModifier = androidx.compose.ui.Modifier
            // Only the selected entry gets the theme's selectedBackground. The else branch opens
            // and closes an empty replace group, so both branches keep a matching group structure.
            if (selected) {
                composer.startReplaceGroup(-718213856)
                modifier = Backgrounds.background(
                    modifier,
                    composer.consume(ThemeLocals.LocalTheme).colors.selectedBackground,
                    UiUtils.DEFAULT_SHAPE
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(-718100706)
                composer.end(false)
            }
            // The shift by 6 and the mask 0x70 move the onClick slot down into the second slot,
            // which matches onClick's position as menuItem's second argument.
            MenuItems.menuItem(text, onClick, modifier, null, false, MenuDefaults.itemColors(composer), null, composer, ((dirty shr 6) and 0x70) or 6, 440)
        } else {
            composer.skipToGroupEnd()
        }
        // When a scope comes back, the lambda stored in it reruns with the same arguments and the
        // original changed flags, not the computed dirty mask.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ItemRestartLambda(this, value, selectedValue, label, onClick, changed, 0.toByte())
        }
    }

    override fun onMessageSent(msg: Message) {}

    override fun onMessageError(error: Message) {}

    /**
     * getRealSize measures the full physical display, system bars included, so the rectangle is
     * anchored at 0,0 with the display's real width and height.
     */
    override fun getScreenSize(context: Context): Rect {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val point = Point()
        display.getRealSize(point)
        return Rect(0, 0, point.x, point.y)
    }

    /**
     * In multi-window mode the area from getRectSize is returned unchanged. Otherwise the
     * navigation bar height is added back. If the bottom then reaches the real height, the bar is
     * taken to sit at the bottom and the bottom is extended; if not, the right edge is tried the
     * same way. Example: real 1080x2400, rect 1080x2274, bar 126: 2274+126=2400, so bottom becomes
     * 2400.
     */
    override fun getVisibleRect(activity: Activity): Rect {
        val rect = Rect()
        val display: Display = activity.windowManager.defaultDisplay
        display.getRectSize(rect)
        return if (activity.isInMultiWindowMode) {
            rect
        } else {
            val point = Point()
            display.getRealSize(point)
            val res: Resources = activity.resources
            val resourceId: Int =
                res.getIdentifier("navigation_bar_height", "dimen", "android")
            val naviHeight =
                if (resourceId > 0) res.getDimensionPixelSize(resourceId) else 0
            val height: Int = rect.bottom + naviHeight
            if (height == point.y) {
                rect.bottom = height
                rect
            } else {
                val width: Int = rect.right + naviHeight
                if (width == point.x) {
                    rect.right = width
                }
                // If neither edge lines up with the real size, the rectangle is returned as
                // measured.
                rect
            }
        }
    }

    /**
     * Returns length bytes starting at from; for example from=4, length=3 copies indices 4 to 6.
     * Arrays.copyOfRange pads with zeros when from+length passes the end, and throws when from is
     * outside the array or length is negative.
     */
    override fun copyBytes(from: Int, original: ByteArray, length: Int): ByteArray {
        return Arrays.copyOfRange(original, from, length + from)
    }

    // Full-width selectable row with a radio button followed by the label text
    fun radioOptionRow(value: Any?, selectedValue: Any?, label: LabelProvider, onClick: ClickAction, composer: GroupComposer, changed: Int) {
        composer.startRestartGroup(-1685330516)
        var dirty: Int
        // Uses the same dirty-mask scheme as optionMenuItem: three bits per parameter, 4 for
        // changed, 2 for unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (if ((changed and 8) == 0) composer.changed(value) else composer.changedInstance(value)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (if ((changed and 0x40) == 0) composer.changed(selectedValue) else composer.changedInstance(selectedValue)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composer.changedInstance(label)) 256 else 128
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composer.changedInstance(onClick)) 2048 else 1024
        }
        if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            val selected: Boolean = EqualityUtil.areEqual(value, selectedValue)
            val emptyModifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
            // The row fills the width and is at least 48 tall. It is made selectable with the
            // selected state and onClick, and then padded by 24 and 8.
            val modifier = Paddings.padding(
                Selection.selectable(
                    Sizes.heightIn(Sizes.fillMaxWidth(emptyModifier, 1.0f), 48.0f, 0.0f, 2),
                    selected,
                    SemanticRole(3),
                    onClick,
                    8
                ),
                24.0f,
                8.0f
            )
            val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, Alignments.CENTER_VERTICALLY, composer, 48)
            val hashCode: Int = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val materialized = UiUtils.materializeModifier(composer, modifier)
            // Node setup follows a fixed order: create or reuse the node, then set the measure
            // policy, resolved locals, key hash and modifier, then emit the children.
            // composer.end(true) closes the node.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(NodeFactories.CONSTRUCTOR)
            } else {
                composer.useNode()
            }
            ComposeBridge.set(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            ComposeBridge.set(composer, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            // The compound key hash is written to the node only when the node is new or the
            // remembered hash differs, which avoids repeating the update on every recomposition.
            if (composer.inserting || !EqualityUtil.areEqual(composer.rememberedValue(), hashCode)) {
                composer.updateRememberedValue(hashCode)
                composer.apply(hashCode, NodeSetters.SET_COMPOSITE_KEY_HASH)
            }
            ComposeBridge.set(composer, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            RadioButtons.radioButton(selected, null, false, null, composer, 48)
            Spacers.spacer(composer, Sizes.width(emptyModifier, 24.0f))
            // The label bits are shifted down by 3 into the second slot and the value bits are
            // kept in the first, so label sees the change state of both of its arguments.
            val text = label.invoke(value, composer, ((dirty shr 3) and 0x70) or (dirty and 0xe)) as LabelText
            val themeLocal = ThemeLocals.LocalTheme
            RowTexts.text(
                text, null, composer.consume(themeLocal).colors.contentColor, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                composer.consume(themeLocal).typography.bodyStyle, composer, 0, 262138
            )
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart lambda is built with tag 1 here and with tag 0 in optionMenuItem; that
            // tag is the only difference between the two registrations.
            scope.updateBlock = ItemRestartLambda(this, value, selectedValue, label, onClick, changed, 1.toByte())
        }
    }

    // Runs the counting task on the IO dispatcher and returns its result
    suspend fun loadCount(value: Long): Int {
        // The task runs on DispatcherHolder.IO, and its result must be a Number. toInt truncates
        // values outside the Int range.
        val result: Any? = ContextSwitcher.runOn(DispatcherHolder.IO, BackgroundCountTask(value, null))
        return (result as Number).toInt()
    }

    companion object {
        /** The instance set by initInstance, else the shared one (ComponentHolder2 calls it). */ @JvmStatic fun getInstance(): ActivityWindowHelper = lazyInstance ?: INSTANCE
        /**
         * Set only by initInstance, and null until that is called.
         */
        @JvmField
        var lazyInstance: ActivityWindowHelper? = null

        /**
         * Each named constant below is a separate object of this stateless class, so any of them
         * can serve any of its interface methods.
         */
        @JvmField
        val INSTANCE: ActivityWindowHelper = ActivityWindowHelper()

        /** Another of the stateless instances; ComposeLambda6 kind 4 (StatePane restart) reads it when built. */
        @JvmField
        val defaultHelper: ActivityWindowHelper = ActivityWindowHelper()

        /**
         * The no-op slot reuse policy (Compose's NoOpSubcomposeSlotReusePolicy) that ComposeUtilsKt.renderWith's
         * SubcomposeLayout copy starts from; it retains no slots and is no Owner (getRoot throws).
         */
        @JvmField
        val DEFAULT_POLICY: LayoutOwner = object : LayoutOwner {
            override fun getRoot(): LayoutItem = throw IllegalStateException("a slot reuse policy has no root")
        }

        @JvmField
        val typeZero = AndroidContentDataType(0)

        @JvmField
        val typeOne = AndroidContentDataType(1)

        @JvmField
        val typeTwo = AndroidContentDataType(2)

        @JvmField
        val ACTIVITY_FINISHER: ActivityWindowHelper = ActivityWindowHelper()

        @JvmField
        val WINDOW_METRICS: ActivityWindowHelper = ActivityWindowHelper()

        @JvmField
        val BYTE_COPIER: ActivityWindowHelper = ActivityWindowHelper()

        @JvmField
        val CACHE_CLEANER: ActivityWindowHelper = ActivityWindowHelper()

        @JvmField
        val NEVER_EQUAL: ActivityWindowHelper = ActivityWindowHelper()

        @JvmField
        val MENU_ITEM: ActivityWindowHelper = ActivityWindowHelper()

        @JvmField
        val RADIO_ROW: ActivityWindowHelper = ActivityWindowHelper()

        @JvmField
        val COUNT_LOADER: ActivityWindowHelper = ActivityWindowHelper()

        @JvmField
        val PROTO_SCHEMA: ActivityWindowHelper = ActivityWindowHelper()

        @JvmField
        val LOCATION_CHECKER: ActivityWindowHelper = ActivityWindowHelper()

        @JvmField
        val DISPLAY_BOUNDS: ActivityWindowHelper = ActivityWindowHelper()

        @JvmField
        val PLATFORM_HELPER: ActivityWindowHelper = ActivityWindowHelper()

        @JvmStatic
        @Throws(IOException::class)
        fun copyUnknownField(depth: Int, input: NodeContext, unknownFields: Any?): Boolean {
            val codedInput = input.codedInput as CodedInput
            val tag: Int = input.tag
            val fieldNumber: Int = tag ushr 3
            return when (tag and 7) {
                0 -> {
                    // 处理 WIRETYPE_VARINT
                    input.checkWireType(0)
                    val value = codedInput.readInt64()
                    (unknownFields as UnknownFields).storeField(fieldNumber shl 3, value)
                    true
                }
                1 -> {
                    // 处理 WIRETYPE_FIXED64
                    input.checkWireType(1)
                    val value = codedInput.readFixed64()
                    (unknownFields as UnknownFields).storeField(fieldNumber shl 3 or 1, value)
                    true
                }
                2 -> {
                    // 处理 WIRETYPE_DELIMITED
                    val blob = input.readBlob()
                    (unknownFields as UnknownFields).storeField(fieldNumber shl 3 or 2, blob)
                    true
                }
                3 -> {
                    // 处理 WIRETYPE_START_GROUP
                    val group: UnknownFields = UnknownFields.newInstance()
                    val startTag = fieldNumber shl 3
                    val nextDepth: Int = depth + 1
                    // Nesting is capped at 100 levels; deeper input is reported through
                    // checkedBadArgument instead of recursing further.
                    if (nextDepth < 100) {
                        // Nested fields are copied into the new group until remainingLimit returns
                        // Int.MAX_VALUE or a recursive call returns false. A recursive call
                        // returns false when it meets an end-group tag at depth above 0.
                        while (input.remainingLimit() != Int.MAX_VALUE && copyUnknownField(nextDepth, input, group)) {
                        }

                        // The closing tag must carry the same field number with wire type 4. For
                        // example, a group opened by tag 19 (field 2) must end with tag 20. The
                        // group is made immutable before it is stored under startTag or 3.
                        if ((startTag or 4) == input.tag) {
                            if (group.isMutable) {
                                group.isMutable = false
                            }
                            (unknownFields as UnknownFields).storeField(startTag or 3, group)
                            return true
                        } else {
                            ExceptionThrower.checkedBadArgument(
                                "Protocol message end-group tag did not match expected tag.")
                            return false
                        }
                    } else {
                        ExceptionThrower.checkedBadArgument(
                            "Protocol message had too many levels of nesting.  " + "May be malicious.  " +
                                    "Use setRecursionLimit() to increase the recursion depth limit.")
                        return false
                    }
                }
                4 -> {
                    // Inside a group, an end-group tag ends the enclosing copy loop by returning
                    // false. At depth 0 no group is open, so the tag is reported as a mismatch.
                    if (depth != 0) {
                        return false
                    }
                    ExceptionThrower.checkedBadArgument(
                        "Protocol message end-group tag did not match expected tag.")
                    return false
                }
                5 -> {
                    // 处理 WIRETYPE_FIXED32
                    input.checkWireType(5)
                    val value = codedInput.readFixed32()
                    (unknownFields as UnknownFields).storeField(fieldNumber shl 3 or 5, value)
                    true
                }
                else -> {
                    // Wire types 6 and 7 reach this branch.
                    ExceptionThrower.invalidWireType()
                    return false
                }
            }
        }

        @JvmStatic
        fun hasLocationPermissions(context: Context): Boolean {
            // At least one of fine or coarse location must be granted. On API 29 and above,
            // background location is then also required, and its check alone decides the result.
            // Below 29, foreground access is enough.
            val granted: Int = DeviceUtils2.countGrantedPermissions(
                context,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
            val result: Boolean = granted > 0
            if (result) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return DeviceUtils2.hasAllPermissions(context, "android.permission.ACCESS_BACKGROUND_LOCATION")
                }
            }
            return result
        }

        @JvmStatic
        fun getUnknownFields(message: Any?): UnknownFields {
            // EMPTY is a shared sentinel, so it is replaced with a fresh instance stored on the
            // message before anything is returned for writing. Later calls return that same stored
            // instance.
            val baseMessage = message as BaseMessage
            var fields = baseMessage.unknownFields
            if (fields === UnknownFields.EMPTY) {
                fields = UnknownFields.newInstance()
                baseMessage.unknownFields = fields
            }
            return fields
        }

        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun finishActivityByToken(activityToken: IBinder?) {
            // The same 0 is passed for both int parameters of finishActivity, together with a null
            // Intent.
            val resultCode: Int = 0
            // Does nothing unless hidden API use is enabled. Reflection failures propagate to the
            // caller as the declared exceptions.
            if (VersionChecks.isHiddenApiEnabled()) {
                //反射调用ActivityManager的getService方法，其实就是获取ActivityManagerService
                val iamObj: Any? = ActivityManager::class.java.getDeclaredMethod("getService").invoke(null)
                if (iamObj != null) {
                    //再反射调用AMS的finishActivity方法并手动传递参数
                    val amsClz: Class<*> = iamObj.javaClass
                    VersionChecks.checkDarkApiAccess()
                    val finishActivity: Method = amsClz
                        .getDeclaredMethod("finishActivity",
                            IBinder::class.java,
                            Int::class.java,
                            Intent::class.java,
                            Int::class.java)
                    finishActivity.isAccessible = true
                    finishActivity.invoke(iamObj, activityToken, resultCode, null, resultCode)
                }
            }
        }

        @JvmStatic
        @Synchronized
        fun initInstance() {
            if (lazyInstance == null) {
                lazyInstance = ActivityWindowHelper()
            }
        }
    }
}
