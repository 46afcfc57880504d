/*
 * Stand-in for kotlinx-serialization-json's compact Composer (internal) over a JsonToStringWriter, as
 * JsonTypeWriter's copy of StreamingJsonEncoder uses it: first = writingFirst, write = print(char),
 * indent = nextItem (the next element is no longer the first), newline = space (nothing when compact).
 */
package unnamed;

public final class JsonComposer {
    public JsonTextBuffer buffer;
    public boolean first = true;

    public JsonComposer(JsonTextBuffer buffer) {
        this.buffer = buffer;
    }

    /** A composer whose buffer is set afterwards (JsonCodec.writeValue). */
    public JsonComposer() {
    }

    public void write(char c) {
        buffer.append(c);
    }

    public void indent() {
        first = false;
    }

    public void newline() {
    }
}
