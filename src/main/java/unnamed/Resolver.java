/*
 * Single-method interface mapping a ResolveRequest to a Resolution, usable as a lambda target.
 * (Compose FontFamilyResolver's resolve role: a TypefaceRequest to the typeface's State.)
 */
package unnamed;

public interface Resolver {
    androidx.compose.runtime.State resolve(androidx.compose.ui.text.font.TypefaceRequest request);
}
