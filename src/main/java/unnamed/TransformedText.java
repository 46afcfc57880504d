package unnamed;

public final class TransformedText {
    public final StyledText text;
    public final OffsetTranslator offsetMapping;

    public TransformedText(StyledText styledText, OffsetTranslator offsetTranslator) {
        this.text = styledText;
        this.offsetMapping = offsetTranslator;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransformedText)) {
            return false;
        }
        TransformedText transformedText = (TransformedText) obj;
        if (!ObjectChecks.areEqual(this.text, transformedText.text)) {
            return false;
        }
        return this.offsetMapping.equals(transformedText.offsetMapping);
    }

    public final int hashCode() {
        return this.offsetMapping.hashCode() + (this.text.hashCode() * 31);
    }

    public final String toString() {
        return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ")";
    }
}
