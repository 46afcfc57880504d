/*
 * A preference's values as a flow (PreferenceStore.observe / PrefFlows.observeBoolean), under the name
 * ComposeUiHelper, SettingsUtils and AutoEmailPrefs cast it to. Java can't see a typealias: ArrangeUtils'
 * rememberValue parameter needs kotlinx.coroutines.flow.Flow for it.
 */
package unnamed

typealias ValueStream = kotlinx.coroutines.flow.Flow<Any?>
