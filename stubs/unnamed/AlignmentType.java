/*
 * Stand-in for the R8-merged class of which CommonUtils2 keeps two static instances (kinds 0 and 1,
 * primaryAlignmentType / secondaryAlignmentType). Nothing in the tree reads them, so no behaviour of
 * the original class is known beyond its kind.
 */
package unnamed;

public final class AlignmentType {
    public final byte kind;

    public AlignmentType(byte kind) {
        this.kind = kind;
    }
}
