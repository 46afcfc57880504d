/*
 * A value class that pairs an AnnotatedString with the OffsetMapping between the original and the
 * transformed text. equals, hashCode and toString all cover both fields.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import kotlin.jvm.internal.Intrinsics;

public final class TransformedText {
    public final AnnotatedString text;
    public final OffsetMapping offsetMapping;

    public TransformedText(AnnotatedString styledText, OffsetMapping offsetTranslator) {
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
        // Intrinsics.areEqual accepts a null text. offsetMapping, however, is dereferenced
        // directly here and in hashCode, so it must not be null.
        if (!Intrinsics.areEqual(this.text, transformedText.text)) {
            return false;
        }
        return this.offsetMapping.equals(transformedText.offsetMapping);
    }

    public final int hashCode() {
        // Combines the two hashes with the usual multiplier: the text's hash times 31, plus the
        // mapping's hash.
        return this.offsetMapping.hashCode() + (this.text.hashCode() * 31);
    }

    public final String toString() {
        return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ")";
    }
}
