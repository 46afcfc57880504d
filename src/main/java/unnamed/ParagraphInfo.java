/*
 * Value object for a paragraph's layout parameters and its start and end indices, with equals,
 * hashCode and toString based on all three fields.
 */
package unnamed;

public final class ParagraphInfo {
    public final int endIndex;
    public final TextLayoutParams intrinsics;
    public final int startIndex;

    public ParagraphInfo(TextLayoutParams intrinsics, int startIndex, int endIndex) {
        this.intrinsics = intrinsics;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ParagraphInfo)) {
                return false;
            }
            ParagraphInfo paragraphInfo = (ParagraphInfo) obj;
            // intrinsics is compared by reference, not with equals. This still fits hashCode,
            // because the same object always gives the same hash.
            if (intrinsics != paragraphInfo.intrinsics) {
                return false;
            } else if (startIndex != paragraphInfo.startIndex
                || endIndex != paragraphInfo.endIndex) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes the hash of intrinsics, multiplied by 31, with startIndex through
        // SchemaBuilder.combineHash, then adds endIndex.
        return Integer.hashCode(this.endIndex) + SchemaBuilder.combineHash(this.startIndex, this.intrinsics.hashCode() * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The label printed is "ParagraphIntrinsicInfo", not the class name.
        StringBuilder sb = new StringBuilder("ParagraphIntrinsicInfo(intrinsics=");
        sb.append(this.intrinsics);
        sb.append(", startIndex=");
        sb.append(this.startIndex);
        sb.append(", endIndex=");
        return StringUtils3.appendIntAndSuffix(sb, this.endIndex, ")");
    }
}
