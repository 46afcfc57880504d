/*
 * Writes JSON text into the buffer of a JsonWriter, with one writer per structural mode, held in
 * `state`, whose ordinal decides how separators and keys are written. forChild writes the opening
 * symbol of a nested structure, puts out any pending discriminator pair first, and returns a
 * writer for the new mode: this one, one cached in the shared children array, or a new one.
 * writeValue and writeNullableValue write the separator first and then hand off to
 * writeWithDiscriminator, which may stash a discriminator for the next forChild before calling the
 * serializer. writeEnd writes the closing symbol.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.playbilling.BillingManager;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import kotlin.enums.EnumEntries;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.internal.WriteMode;

public final class JsonTypeWriter {
    /**
     * Every write method casts this to JsonWriter and goes through its buffer and its first flag.
     */
    public final Object writer;
    public final Object config;
    public final Object state;
    /**
     * Cast to JsonTypeWriter[] in forChild. Each slot, indexed by a mode's ordinal, holds the
     * writer that later forChild calls reuse for that mode.
     */
    public final Object children;
    /**
     * Property name set by writeWithDiscriminator. The next forChild writes it out and then clears
     * it to null.
     */
    public Object pendingDiscriminator;

    public Serializable pendingTypeName;
    /**
     * Set by writeSeparator in map-like modes. While it is true, writeInt and writeLong put their
     * digits in quotes so that they form a valid object key.
     */
    public boolean expectingKey;

    public JsonTypeWriter(final Context loggingConfig,
                            final BillingManager reportFieldMap,
                            final ComponentHolder2 markerStore) {
            int defaultValue = Defaults.NONE_INT;
            this.pendingTypeName = PendingNames.NONE;
            this.writer = loggingConfig;
            this.config = reportFieldMap;
            this.state = markerStore;
            this.children = new ChildWriter(this, true);
            this.pendingDiscriminator = new ChildWriter(this, false);
    }

    /**
     * Builds a writer for one mode and stores it in the children slot for that mode, so that later
     * forChild calls for the same mode return it.
     */
    public JsonTypeWriter(final JsonComposer writer,
                            final JsonCodec config,
                            final WriteMode state,
                            final JsonTypeWriter[] children) {
            this.writer = writer;
            this.config = config;
            this.state = state;
            this.children = children;
            // The ordinal is used directly as an array index, so children must have a slot for
            // every mode ordinal.
            int ordinal = state.ordinal();
            if (children != null) {
                JsonTypeWriter cached = children[ordinal];
                if (cached != null || cached != this) {
                    children[ordinal] = this;
                }
            }
    }

    public void writeInt(int v) {
        if (this.expectingKey) {
            // Key mode — write as a quoted string
            writeString(String.valueOf(v));
            return;
        }
        // The number is appended unquoted as decimal digits. Widening to long does not change the
        // text.
        JsonTextBuffer sb = ((JsonComposer) this.writer).buffer;
        sb
                    .appendString(String.valueOf((long) v));
    }

    /**
     * Writes whatever must come before element elementIndex in the current mode. Mode 1 writes a
     * comma unless this is the first element, then indents. Mode 2 treats elements as alternating
     * key and value. Mode 3 has a key at index 0 and a value at index 1. Every other mode writes
     * the element's name from the descriptor, then a colon.
     */
    public void writeSeparator(final SerialDescriptor descriptor,
                                 final int elementIndex) {
        JsonComposer w = (JsonComposer) this.writer;
        WriteMode step = ((WriteMode) this.state);
        switch (step.ordinal()) {
            case 1: {
                if (!w.first) w.write(',');
                w.indent();
                break;
            }
            case 2: {
                // In mode 2, for indices 0, 1, 2, 3 the output is: an indent and a key, then a
                // colon, then a comma, indent and key, then a colon. Even positions are keys and
                // odd positions are values, so expectingKey toggles on each element.
                if (w.first) {
                    // First element: indent for first key
                    w.indent();
                    this.expectingKey = true;
                } else if ((elementIndex % 2) == 0) {
                    // Key position: comma + indent
                    w.write(',');
                    w.indent();
                    this.expectingKey = true;
                } else {
                    // Value position: colon
                    w.write(':');
                    w.newline();
                    this.expectingKey = false;
                }
                break;
            }
            // Mode 3 writes nothing before the key. Before the value it writes a comma and a
            // newline, not a colon, and clears key mode.
            case 3: {
                if (elementIndex == 0) this.expectingKey = true;
                if (elementIndex == 1) { w.write(','); w.newline(); this.expectingKey = false; }
                break;
            }
            // Object-like mode: the key text comes from descriptor.keyAt(elementIndex) and is
            // written through writeString, so it is quoted and escaped.
            default: {
                if (!w.first) w.write(',');
                w.indent();
                CertificatePins.applyAction((JsonCodec) this.config, descriptor);
                writeString(descriptor.getElementName(elementIndex));
                w.write(':');
                w.newline();
            }
        }
    }

    /**
     * Separator first, then the value, so the value always follows its key or comma.
     */
    public void writeValue(final SerialDescriptor descriptor,
                             final int elementIndex,
                             final ValueWriter serializer,
                             final Object value) {
            writeSeparator(descriptor, elementIndex);
            this.writeWithDiscriminator(serializer, value);
    }

    public void writeLong(long v) {
        if (this.expectingKey) {
            writeString(String.valueOf(v));
            return;
        }
        JsonTextBuffer sb = ((JsonComposer) this.writer).buffer;
        sb
                    .appendString(String.valueOf(v));
    }

    /**
     * Decides whether the next nested structure should begin with a type discriminator, then
     * always calls the serializer, except when the configured type ordinal is unknown.
     */
    public void writeWithDiscriminator(final ValueWriter serializer,
                                         final Object value) {
            JsonSchema settings = ((JsonCodec) this.config)
                        .stringCache;
            String discriminatorProp = null;
            // Ordinals 0 and 2 never set a discriminator. Any other ordinal outside 0 to 2 calls
            // throwDefaultError and returns without serializing.
            switch (BitUtils.ordinalOf(settings.type)) {
                case 0: {
                    break;
                }
                // Serializers whose category is ARRAY_TYPE or COLLECTION_TYPE get no
                // discriminator. The first JsonDiscriminator annotation on the type wins.
                case 1: {
                    final TypeCategory sDesc = serializer.getTypeInfo().getCategory();
                    if (!(DebugLog.isSameCategory(sDesc, TypeKind.ARRAY_TYPE) ||
                            DebugLog.isSameCategory(sDesc, TypeKind.COLLECTION_TYPE))) {
                        for (final Annotation a : serializer.getTypeInfo().getAnnotations()) {
                            if (a instanceof kotlinx.serialization.json.JsonClassDiscriminator) {
                                discriminatorProp = ((kotlinx.serialization.json.JsonClassDiscriminator) a).discriminator();
                                break;
                            }
                        }
                        // With no annotation, the configured discriminatorName is used.
                        if (discriminatorProp == null) {
                            discriminatorProp = settings.discriminatorName;
                        }
                        break;
                    }
                    break;
                }
                case 2: {
                    break;
                }
                default: {
                    ErrorReporter.throwDefaultError();
                    return;
                }
            }
            // The pair is only stored here. It is written by the forChild call that the serializer
            // makes when it opens its structure.
            if (discriminatorProp != null) {
                final String sName = serializer.getTypeInfo().getName();
                this.pendingDiscriminator = discriminatorProp;
                this.pendingTypeName = sName;
            }
            serializer.serialize(this, value);
    }

    /**
     * Writes the separator, then either the value or a literal null.
     */
    public void writeNullableValue(final SerialDescriptor descriptor,
                                     final int elementIndex,
                                     final ValueWriter serializer,
                                     final Object value) {
            writeSeparator(descriptor, elementIndex);
            // Nullable serializers receive null values themselves. Only non-nullable ones get the
            // literal null written for them.
            if (serializer.getTypeInfo().isNullable()) {
                this.writeWithDiscriminator(serializer, value);
            }
            else if (value == null) {
                this.writeNull();
            }
            else {
                this.writeWithDiscriminator(serializer, value);
            }
    }

    /**
     * Appends v as a quoted JSON string. The fast path copies all characters right after the
     * opening quote and scans them for any character with a nonzero FLAGS entry. If none is found,
     * the string is closed in place: for "ab", count grows by 4.
     */
    public void writeString(String v) {
        JsonTextBuffer raw = ((JsonComposer) this.writer).buffer;
        // Inline string writing with JSON escaping
        int len = v.length();
        // Reserves room for the text plus the two quote characters.
        raw.ensureCapacity(raw.count, len + 2);
        char[] dest = raw.payload;
        int pos = raw.count;
        dest[pos++] = '"';
        int start = pos;
        int end = start + len;
        v.getChars(0, len, dest, start);
        // Check if any chars need escaping
        int escStart = start;
        boolean needsEscape = false;
        // Characters at or above FLAGS.length are never escaped. Only the table decides what needs
        // escaping.
        while (escStart < end) {
            char c = dest[escStart];
            if (c < EscapeTables.FLAGS.length && EscapeTables.FLAGS[c] != 0) {
                needsEscape = true;
                break;
            }
            escStart++;
        }
        // Clean strings finish here, with only one copy and one scan.
        if (!needsEscape) {
            dest[end] = '"';
            raw.count = end + 1;
            return;
        }
        // Escape path, starting at the first character that needs escaping
        int len2 = v.length();
        // k starts at the position of the first flagged character, so the characters before it
        // stay as already copied. The rest are rewritten from escStart onward, because escapes
        // make the output longer than the input.
        for (int k = escStart - start; k < len2; k++) {
            raw.ensureCapacity(escStart, 2);
            int ch = v.charAt(k);
            // A flag of 1 means the character is replaced by its string from REPLACEMENTS. Any
            // other nonzero flag writes a backslash followed by the flag value as a char.
            // Unflagged characters are copied unchanged.
            if (ch < EscapeTables.FLAGS.length && EscapeTables.FLAGS[ch] == 1) {
                String replacement = EscapeTables.REPLACEMENTS[ch];
                raw.ensureCapacity(escStart, replacement.length());
                char[] dest2 = raw.payload;
                replacement.getChars(0, replacement.length(), dest2, escStart);
                escStart = raw.count = replacement.length() + escStart;
            } else if (ch < EscapeTables.FLAGS.length && EscapeTables.FLAGS[ch] != 0) {
                char[] dest2 = raw.payload;
                dest2[escStart] = '\\';
                dest2[escStart + 1] = (char) EscapeTables.FLAGS[ch];
                escStart = escStart + 2;
                raw.count = escStart;
            } else {
                char[] dest2 = raw.payload;
                dest2[escStart++] = ((char) ch);
            }
        }
        // The closing quote goes after the last escaped character, and count is left just past it.
        raw.ensureCapacity(escStart, 1);
        char[] dest2 = raw.payload;
        dest2[escStart] = '"';
        raw.count = escStart + 1;
    }

    /**
     * Closes the current structure with its mode's closer.
     */
    public void writeEnd() {
        WriteMode o = ((WriteMode) this.state);
        JsonComposer w = (JsonComposer) this.writer;
        w.first = false; // next element will need comma
        w.write(o.end);
    }

    /**
     * Opens a nested structure for descriptor and returns the writer for its mode. It sets first
     * to true, so writeSeparator treats the next element as the first.
     */
    public JsonTypeWriter forChild(final SerialDescriptor descriptor) {
        JsonTypeWriter[] c = (JsonTypeWriter[]) this.children;
            JsonCodec jc = (JsonCodec) this.config;
            WriteMode nextStep = JsonKindUtil.getJsonKind(jc, descriptor);
            JsonComposer w = (JsonComposer) this.writer;
            w.write(nextStep.begin);
            w.first = true;
            // A discriminator stashed by writeWithDiscriminator becomes the first member, written
            // as an indent, the quoted name, a colon and the quoted type name. It is then cleared
            // so that it is written only once.
            if (this.pendingDiscriminator != null) {
                String sName = (String) this.pendingDiscriminator;
                String tName = (String) this.pendingTypeName;
                // Falls back to the descriptor's own name when no type name was stored.
                if (tName == null) {
                    tName = descriptor.getSerialName();
                }
                w.indent();
                writeString(sName);
                w.write(':');
                writeString(tName);
                this.pendingDiscriminator = null;
                this.pendingTypeName = null;
            }
            // A nested structure of the same mode is handled by this same writer.
            if (((WriteMode) this.state) == nextStep) {
                return this;
            }
            // Reuses the cached writer for that mode, if any.
            if (c != null) {
                JsonTypeWriter sibling = c[nextStep.ordinal()];
                if (sibling != null) {
                    return sibling;
                }
            }
            // The constructor registers the new writer in c, so the next request for this mode
            // finds it.
            return new JsonTypeWriter(w, jc, nextStep, c);
    }

    public void writeNull() {
        JsonTextBuffer sb = ((JsonComposer) this.writer).buffer;
        sb.appendString("null");
    }

    /**
     * Always false: every write here goes straight to the buffer.
     */
    public boolean isDeferredWrite() {
        return false;
    }
}
