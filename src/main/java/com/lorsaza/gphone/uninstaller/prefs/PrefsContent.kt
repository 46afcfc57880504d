/*
 * The settings window's content (PrefsWnd.onCreate: setContent { PrefsContent(this) }): the page
 * tree of the settings DSL. The root page is PrefsPageBuilder kind 19 (the one kind no builder makes: it
 * registers the top pages, whose rows open the others);
 * a page is an ItemRegistry its builder fills (PreferenceNavigation.build) and is shown as a
 * LazyColumn of its groups. Opening a keyed preference (PreferenceNavigation.LOCAL, called with its
 * key) pushes that entry's sub-page builder; back pops it, and on the root page leaves the window.
 */
package com.lorsaza.gphone.uninstaller.prefs

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import unnamed.AnimationConfig
import unnamed.CompositionLocals
import unnamed.Padding
import unnamed.PreferenceNavigation
import unnamed.PrefsPageBuilder

@Suppress("UNCHECKED_CAST")
@Composable
fun PrefsContent(wnd: PrefsWnd) {
    val context = LocalContext.current
    // The open pages, root first; each entry is a page builder (Function1 on its ItemRegistry).
    val pages = remember { mutableStateListOf<Function1<Any?, Any?>>(PrefsPageBuilder(wnd, 19.toByte()) as Function1<Any?, Any?>) }
    val builder = pages.last()
    val registry = remember(builder) { PreferenceNavigation.build(context, builder) }
    BackHandler(enabled = pages.size > 1) {
        pages.removeAt(pages.lastIndex)
    }
    val navigator: Function1<Any?, Any?> = { key ->
        val child = PreferenceNavigation.childBuilder(registry, key as String?)
        if (child != null) {
            pages.add(child as Function1<Any?, Any?>)
        }
        Unit
    }
    MaterialTheme {
        // The page theme the rows and group boxes read (the preference library's defaults).
        val cs = MaterialTheme.colorScheme
        val ty = MaterialTheme.typography
        val theme = AnimationConfig(Padding(16f, 24f, 16f, 8f), cs.secondary.value.toLong(), ty.labelLarge,
            Padding(16f, 16f, 16f, 16f), cs.onSurfaceVariant.value.toLong(), cs.onSurface.value.toLong(), ty.bodyLarge,
            cs.onSurfaceVariant.value.toLong(), ty.bodyMedium)
        Surface(modifier = Modifier.fillMaxSize()) {
            CompositionLocalProvider(PreferenceNavigation.LOCAL provides navigator, CompositionLocals.AnimationConfigLocal provides theme) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    PreferenceNavigation.show(registry, this)
                }
            }
        }
    }
}
