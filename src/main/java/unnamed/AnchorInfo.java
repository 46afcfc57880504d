/*
 * Immutable value pairing a selectable's id with a direction and an offset, with value equality
 * over all three fields.
 */
package unnamed;

public final class AnchorInfo {
    public final int direction;
    public final int offset;
    public final long selectableId;

    public AnchorInfo(int i, long j, int i2) {
        this.direction = i;
        this.offset = i2;
        this.selectableId = j;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnchorInfo)) {
            return false;
        }
        AnchorInfo anchorInfo = (AnchorInfo) obj;
        return this.direction == anchorInfo.direction && this.offset == anchorInfo.offset && this.selectableId == anchorInfo.selectableId;
    }

    @Override
    public int hashCode() {
        // Mixes the direction, then the offset, then the id's Long hash, so it stays consistent
        // with equals, which compares the same three fields.
        return Long.hashCode(this.selectableId) + SchemaBuilder.combine(this.offset, BitUtils.hashInt(this.direction) * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AnchorInfo(direction=");
        // The direction prints through MathUtils.directionToString rather than as a raw int.
        sb.append(MathUtils.directionToString(this.direction));
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", selectableId=");
        return BitUtils.appendField(sb, this.selectableId, ")");
    }
}
