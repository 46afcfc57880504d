/*
 * Selects a range of text in a buffer. Each end is first passed through ij2.鷯 with 0 and the text
 * length, and the pair is ordered so the smaller offset comes first. Equality, hash and string
 * form use the two stored ints.
 */
package unnamed;

public final class SetSelectionCommand implements ResultCallback3 {
    public final int start;
    public final int end;

    public SetSelectionCommand(int i, int i2) {
        this.start = i;
        this.end = i2;
    }

    @Override // unnamed.ResultCallback3
    public final void onResult(AdSizeProvider buffer) {
        int clampedStart = ij2.鷯(this.start, 0, ((TextTarget) buffer.target).getTextLength());
        int clampedEnd = ij2.鷯(this.end, 0, ((TextTarget) buffer.target).getTextLength());
        // Reversed ends are swapped: start 7 and end 3 select from 3 to 7. Equal ends reach the
        // else branch and pass the same offset twice.
        if (clampedStart < clampedEnd) {
            buffer.setSelection(clampedStart, clampedEnd);
        } else {
            buffer.setSelection(clampedEnd, clampedStart);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetSelectionCommand)) {
            return false;
        }
        SetSelectionCommand setSelectionCommand = (SetSelectionCommand) obj;
        return this.start == setSelectionCommand.start && this.end == setSelectionCommand.end;
    }

    @Override
    public final int hashCode() {
        // For example, start 2 and end 5 hash to 2*31+5 = 67.
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        return MiscHelpers.joinParts(this.start, "SetSelectionCommand(start=", this.end, ", end=", ")");
    }
}
