@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
/*
 * The composer calls of the decompiled composable bodies in the form the compiled runtime's
 * end(isNode) takes: a replace group is closed with endReplaceGroup(false) / endGroup(false),
 * which is Composer.endReplaceGroup() (isNode = false: a group, no node).
 */
package unnamed

import androidx.compose.runtime.Composer

fun Composer.endReplaceGroup(isNode: Boolean) {
    check(!isNode) { "a replace group holds no node" }
    endReplaceGroup()
}

/** The decompiled names of Composer calls (one line each: the real member they stand for). */
fun Composer.readSlot(): Any? = rememberedValue()

fun Composer.writeSlot(value: Any?) = updateRememberedValue(value)

/** rememberedValue / updateRememberedValue under ProviderUtils' names. */
fun Composer.nextSlot(): Any? = rememberedValue()

fun Composer.storeSlot(value: Any?) = updateRememberedValue(value)

fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

fun Composer.skipGroup() = skipToGroupEnd()

/** startReplaceGroup(key): the group the matching endGroup(false) closes. */
fun Composer.startGroup(key: Int) = startReplaceGroup(key)

fun Composer.readLocal(key: androidx.compose.runtime.CompositionLocal<*>): Any? = consume(key)

fun Composer.hasChanged(value: Any?): Boolean = changed(value)

fun Composer.changedObject(value: Any?): Boolean = changed(value)

fun Composer.updateRemembered(value: Any?) = updateRememberedValue(value)

fun Composer.consumeLocal(key: androidx.compose.runtime.CompositionLocal<*>): Any? = consume(key)

/** startReplaceGroup(key) under ComposeUiHelper's name. */
fun Composer.startReplace(key: Int) = startReplaceGroup(key)

fun Composer.changedFloat(value: Float): Boolean = changed(value)

fun Composer.changedInt(value: Int): Boolean = changed(value)

fun Composer.changedLong(value: Long): Boolean = changed(value)

/** shouldExecute(parametersChanged, flags) with the flags first, as the decompiled bodies pass them. */
fun Composer.shouldCompose(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

fun Composer.shouldRun(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

/** The same close for a group opened with startReplaceableGroup (CaseLambda's bodies). */
fun Composer.endReplaceableGroup(isNode: Boolean) {
    check(!isNode) { "a replaceable group holds no node" }
    endReplaceableGroup()
}

fun Composer.endGroup(isNode: Boolean) {
    check(!isNode) { "a replace group holds no node" }
    endReplaceGroup()
}

/**
 * The restart block of a restartable composable, in the property form the decompiled bodies set it
 * (`composer.endRestartGroup()?.block = ...`): setting it is ScopeUpdateScope.updateScope(block),
 * the (composer, changed) function that recomposes the group. The scope does not hand it back.
 */
@Suppress("UNCHECKED_CAST")
var androidx.compose.runtime.ScopeUpdateScope.block: Any
    get() = throw UnsupportedOperationException("a restart block is write-only")
    set(value) = updateScope(value as (Composer, Int) -> Unit)

@Suppress("UNCHECKED_CAST")
var androidx.compose.runtime.ScopeUpdateScope.updateBlock: Any
    get() = throw UnsupportedOperationException("a restart block is write-only")
    set(value) = updateScope(value as (Composer, Int) -> Unit)

/** The decompiled end(isNode): a node group ends with endNode, a replace group with endReplaceGroup. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** startRestart(key) = startRestartGroup(key) (the name ComposeUiHelper's restartable bodies call). */
fun Composer.startRestart(key: Int): Composer = startRestartGroup(key)

/** endRestart() = endRestartGroup(): the scope that takes the restart block, null when nothing was read. */
fun Composer.endRestart(): androidx.compose.runtime.ScopeUpdateScope? = endRestartGroup()

/** beginDefaults() = startDefaults() (the default-arguments group of a composable). */
fun Composer.beginDefaults() = startDefaults()

/** defaultsInvalid() = the defaultsInvalid property, in the call form the decompiled bodies use. */
fun Composer.defaultsInvalid(): Boolean = this.defaultsInvalid

/** currentCompositionLocalMap in the call form the decompiled layouts use. */
fun Composer.currentCompositionLocalMap(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap

/** composer.apply(value, setter) with one of NodeSetters' ComposeUiNode setters (Updater.set's node update). */
fun <V> Composer.apply(value: V, setter: NodeSetter) {
    apply<V, Any?>(value) { setter.invoke(this, it) }
}
