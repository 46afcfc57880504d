/*
 * Stand-in for kotlinx-serialization-json's compact Composer (internal) as StreamingEncoder's copy
 * of StreamingJsonEncoder reads it: output = the JsonWriter text buffer (kinds 2/3) the JSON goes to,
 * firstItem = writingFirst, writeChar = print(char), writeIndent = nextItem (the next element is no
 * longer the first), writeSpace = space (nothing in compact output).
 */
package unnamed;

public final class CompactJsonComposer {
    public final Object output;
    public boolean firstItem = true;

    public CompactJsonComposer(JsonWriter output) {
        this.output = output;
    }

    public void writeChar(char c) {
        ((JsonWriter) output).appendString(String.valueOf(c));
    }

    public void writeIndent() {
        firstItem = false;
    }

    public void writeSpace() {
    }
}
