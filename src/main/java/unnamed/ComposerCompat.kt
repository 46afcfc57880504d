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
