/*
 * Writes JSON text into the char buffer held by writer.output, with one encoder per WriteMode, all
 * sharing the same writer. beginStructure opens a bracket, writes any pending discriminator entry
 * and returns the encoder for the nested mode. endStructure closes the bracket. Element methods
 * first call writeSeparator, which writes commas, colons and object keys and sets forceNewLine.
 * They then call encodeWithDiscriminator, which may stash a discriminator for the next
 * beginStructure before handing the value to the serializer.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Iterator;
import kotlinx.serialization.json.internal.WriteMode;

public final class StreamingEncoder {
    public final CompactJsonComposer writer;
    public final JsonCodec json;
    public final WriteMode mode;
    /**
     * Shared by every encoder built from the same root and indexed by WriteMode ordinal, so
     * beginStructure can hand back an existing encoder for a mode instead of creating one.
     */
    public final StreamingEncoder[] modeEncoders;
    public final JsonSchema elementDescriptor;
    public boolean forceNewLine;
    /**
     * Set together with pendingDiscriminator by encodeWithDiscriminator, then read and cleared by
     * the next beginStructure; if it is null there, the descriptor's name is used.
     */
    public String pendingTypeName;
    public String pendingDiscriminator;

    public StreamingEncoder(CompactJsonComposer writer, JsonCodec json, WriteMode mode, StreamingEncoder[] modeEncoders) {
        this.writer = writer;
        this.json = json;
        this.mode = mode;
        this.modeEncoders = modeEncoders;

        this.elementDescriptor = json.stringCache;

        int ordinal = mode.ordinal();
        if (modeEncoders != null) {
            StreamingEncoder curr = modeEncoders[ordinal];
            // Either curr is null or it is a different object from this one, so a new encoder
            // always takes its mode's slot and replaces any earlier encoder there.
            if (curr != null || curr != this) {
                modeEncoders[ordinal] = this;
            }
        }
    }

    public final void endStructure() {
        CompactJsonComposer w = this.writer;
        // Cleared so that the next element written in the enclosing structure is preceded by a
        // comma.
        w.firstItem = false;
        w.writeChar(this.mode.end);
    }

    public final void encodeElement(MemberSignature desc, int index, JsonValue serializer, Object value) {
        if (value == null) {
            elementDescriptor.getClass();
        }
        writeSeparator(desc, index);
        // A non-nullable descriptor means the serializer is not given null, so a null value is
        // written here as the literal null; a nullable serializer receives the value whether or
        // not it is null.
        if (!serializer.open().isNullable()) {
            if (value != null) {
                encodeWithDiscriminator(serializer, value);
            } else {
                encodeNull();
            }
        } else {
            encodeWithDiscriminator(serializer, value);
        }
    }

    public final void encodeInt(int value) {
        // writeSeparator sets this for map keys and for the first half of a pair, so 42 is written
        // as "42" there and as 42 everywhere else.
        if (this.forceNewLine) {
            writeQuotedString(String.valueOf(value));
            return;
        }
        JsonWriter pc = (JsonWriter) this.writer.output;
        pc.appendString(String.valueOf((long) value));
    }

    public final void encodeLong(long value) {
        if (this.forceNewLine) {
            writeQuotedString(String.valueOf(value));
            return;
        }
        JsonWriter pc = (JsonWriter) this.writer.output;
        pc.appendString(String.valueOf(value));
    }

    public final StreamingEncoder beginStructure(MemberSignature mem) {
        WriteMode newMode;

        newMode = AppIconCache.modeFor(this.json, mem);
        this.writer.writeChar(newMode.begin);
        this.writer.firstItem = true;

        String discriminator = this.pendingDiscriminator;
        String typeName = this.pendingTypeName;

        // A stashed discriminator becomes the first entry inside the new bracket, for example
        // "type":"Name", using the descriptor's name when no type name was stashed. Both fields
        // are then cleared so that only this structure gets the entry.
        if (discriminator != null) {
            if (typeName == null) {
                typeName = mem.getName();
            }
            this.writer.writeIndent();
            this.writeQuotedString(discriminator);
            this.writer.writeChar(':');
            this.writeQuotedString(typeName);
            this.pendingDiscriminator = null;
            this.pendingTypeName = null;
        }

        StreamingEncoder[] c = this.modeEncoders;
        // If the mode is unchanged, this encoder is kept; otherwise a cached encoder for newMode
        // is reused, and a new encoder, which registers itself in the shared array, is built only
        // when none exists.
        if (this.mode == newMode) {
            return this;
        }
        if (c != null) {
            StreamingEncoder cached = c[newMode.ordinal()];
            if (cached != null) {
                return cached;
            }
        }
        return new StreamingEncoder(this.writer, this.json, newMode, c);
    }

    public final void encodeWithDiscriminator(JsonValue serializer, Object value) {
        JsonSchema pCtor = this.json.stringCache;
        pCtor.getClass();
        String discriminator;
        // Only result 1 can produce a discriminator, and only when the descriptor's owner is
        // COLLECTION or MAP_LIKE. A TypeDiscriminator annotation takes precedence over the pool's
        // discriminatorName. Any result other than 0, 1 or 2 calls AdUtils.handleUnsupported and
        // writes nothing.
        switch (EnumMapper.checkedDecrement(pCtor.type)) {
            case 0:
                discriminator = null;
                break;
            case 1:
                EventLogHelper cd = serializer.open().getOwner();
                boolean isCollection = Equality.areEqual(cd, ChoiceOption.FIRST)
                                    || Equality.areEqual(cd, ChoiceOption.FOURTH);
                if (!isCollection) {
                    discriminator = null;
                } else {
                    discriminator = null;
                    boolean found = false;
                    Iterator<Annotation> it = serializer.open().getAnnotations().iterator();
                    while (it.hasNext()) {
                        Annotation a = it.next();
                        if (a instanceof TypeDiscriminator) {
                            discriminator = ((TypeDiscriminator) a).discriminator();
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        discriminator = pCtor.discriminatorName;
                    }
                }
                break;
            case 2:
                discriminator = null;
                break;
            default:
                DefaultErrors.throwDefaultError();
                return;
        }
        // The discriminator is stored rather than written, so it appears inside the braces that
        // the serializer opens through beginStructure.
        if (discriminator != null) {
            String name = serializer.open().getName();
            this.pendingDiscriminator = discriminator;
            this.pendingTypeName = name;
        }
        serializer.write(this, value);
    }

    public final void encodeSerializableElement(MemberSignature desc, int index, JsonValue serializer, Object value) {
        writeSeparator(desc, index);
        encodeWithDiscriminator(serializer, value);
    }

    public final void writeSeparator(MemberSignature desc, int index) {
        boolean z;
        // Ordinal 1 separates items with a comma and an indent, ordinal 2 alternates between key
        // and value, and ordinal 3 handles a two-element pair. Every other mode writes a quoted
        // property name from desc, followed by a colon and a space.
        switch (this.mode.ordinal()) {
            case 1:
                CompactJsonComposer o = this.writer;
                if (!o.firstItem) {
                    o.writeChar(',');
                }
                o.writeIndent();
                break;
            case 2:
                CompactJsonComposer w = this.writer;
                if (!w.firstItem) {
                    // Even indexes are keys: they get a comma and an indent, and forceNewLine is
                    // set so they are quoted. Odd indexes are values: they follow ": " and
                    // forceNewLine is cleared. The first item is treated as a key.
                    if (index % 2 == 0) {
                        w.writeChar(',');
                        w.writeIndent();
                        z = true;
                    } else {
                        w.writeChar(':');
                        w.writeSpace();
                        z = false;
                    }
                    this.forceNewLine = z;
                } else {
                    this.forceNewLine = true;
                    w.writeIndent();
                }
                break;
            case 3:
                if (index == 0) {
                    this.forceNewLine = true;
                }
                if (index == 1) {
                    CompactJsonComposer sep = this.writer;
                    sep.writeChar(',');
                    sep.writeSpace();
                    this.forceNewLine = false;
                }
                break;
            default:
                if (!this.writer.firstItem) {
                    this.writer.writeChar(',');
                }
                this.writer.writeIndent();
                AutoEmailUtils.checkAccess(this.json, desc);
                String s = desc.getParameterName(index);
                this.writeQuotedString(s);
                this.writer.writeChar(':');
                this.writer.writeSpace();
                break;
        }
    }

    public final void encodeNull() {
        ((JsonWriter) this.writer.output).appendString("null");
    }

    public final boolean isSerializedNullAllowed() {
        elementDescriptor.getClass();
        return false;
    }

    public final void writeQuotedString(String value) {
        JsonWriter sb = (JsonWriter) this.writer.output;

        int reserved = value.length() + 2;
        sb.ensureCapacity(sb.pos, reserved);
        char[] sbChars = (char[]) sb.value;
        int quotePos = sb.pos;
        int start = quotePos + 1;

        sbChars[quotePos] = '"';

        int length = value.length();
        value.getChars(0, length, sbChars, start);
        int end = length + start;

        // Fast path: copy as is until the first character that needs escaping
        int pos = start;
        // The scan reads the copy already placed in the buffer; characters beyond the table, or
        // with flag 0, need no escaping. For example, "ab" written at pos 10 puts quotes at 10 and
        // 13 and leaves pos at 14.
        while (pos < end) {
            char charAt = sbChars[pos];
            byte[] flags = kotlinx.serialization.json.internal.StringOpsKt.getESCAPE_MARKERS();
            if (charAt >= flags.length || flags[charAt] == 0) {
                pos++;
                continue;
            }
            int valueLength = value.length();
            // From the first character that needs escaping onward, characters are read again from
            // value and written at pos, overwriting the raw copy in the buffer.
            for (int index = pos - start; index < valueLength; index++) {
                // The array is fetched from sb.value again after every ensureCapacity call, so
                // each write goes to whatever array the buffer holds at that point.
                sb.ensureCapacity(pos, 2);
                char charAt2 = value.charAt(index);
                byte[] escapeFlags = kotlinx.serialization.json.internal.StringOpsKt.getESCAPE_MARKERS();
                int next;
                if (charAt2 < escapeFlags.length) {
                    byte escape = escapeFlags[charAt2];
                    if (escape != 0) {
                        // Flag 1 copies a replacement string from EscapeTable.replacements; any
                        // other non-zero flag writes a backslash followed by the flag as a
                        // character. Both branches advance pos themselves.
                        if (escape == 1) {
                            String replacement = kotlinx.serialization.json.internal.StringOpsKt.getESCAPE_STRINGS()[charAt2];
                            sb.ensureCapacity(pos, replacement.length());
                            char[] sbChars2 = (char[]) sb.value;
                            replacement.getChars(0, replacement.length(), sbChars2, pos);
                            pos = sb.pos = replacement.length() + pos;
                            continue;
                        }
                        char[] sbChars2 = (char[]) sb.value;
                        sbChars2[pos] = '\\';
                        sbChars2[pos + 1] = (char) escape;
                        pos += 2;
                        sb.pos = pos;
                        continue;
                    }
                    char[] sbChars2 = (char[]) sb.value;
                    next = pos + 1;
                    sbChars2[pos] = charAt2;
                } else {
                    char[] sbChars2 = (char[]) sb.value;
                    next = pos + 1;
                    sbChars2[pos] = charAt2;
                }
                pos = next;
            }
            // Escaping can make the text longer than length + 2, so room for the closing quote is
            // checked again.
            sb.ensureCapacity(pos, 1);
            ((char[]) sb.value)[pos] = '"';
            sb.pos = pos + 1;
            return;
        }
        sbChars[end] = '"';
        sb.pos = end + 1;
    }
}
