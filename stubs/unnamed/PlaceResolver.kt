/*
 * Stand-ins for the library-private roles of PlaceCheckCoroutine's variant 3 (an R8-merged Compose text-input
 * session start: the adapter's optional set-up callback runs, then the session starts the input method with the
 * request; cf. androidx.compose.ui.platform.PlatformTextInputSession.startInputMethod). Nothing in the build
 * constructs variant 3 or implements these; only the members that variant calls.
 */
package unnamed

/** The adapter whose optional set-up callback runs before the input method starts. */
interface PlaceRequest {
    val cached: (() -> Unit)?
}

/** The request handed to the session (PlatformTextInputMethodRequest role). */
interface PlaceParams

/** The session that starts the input method for a request (PlatformTextInputSession role). */
fun interface PlaceResolver {
    suspend fun resolve(params: PlaceParams)
}
