/*
 * Marker of the helpers whose fixed instances the companions share (AlignmentKind); no members.
 */
package unnamed;

public interface SharedInstance {
}
