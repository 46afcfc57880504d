/*
 * Stand-in for the node of Compose's padding-values element (PaddingValuesModifier, internal to
 * foundation): it keeps the SizeProvider (the PaddingValues role) NodeElement gives it. Its measure
 * (value-class mangled) cannot be written in Java; nothing in the app builds NodeElement.
 */
package unnamed;

public final class SizeProviderNode extends DiffResult {
    public SizeProvider provider;
}
