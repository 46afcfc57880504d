/*
 * Stand-in for the anchor SwitchTask kind 17 shifts its offset by (ActionParams.getDelta reads it); an identity
 * value.
 */
package unnamed;

public class PageAnchor {
}
