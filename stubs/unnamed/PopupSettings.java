/*
 * Stand-in for the popup settings (Compose ui's PopupProperties) as LambdaTask kind 0 casts them before handing
 * them to the popup layout (PopupLayoutUpdater).
 */
package unnamed;

public abstract class PopupSettings {
}
