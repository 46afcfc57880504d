/*
 * Declares a protocol-message reader whose typed, raw and skipping reads are all abstract. One
 * factory picks the backing: a reader over the given stream, or, when the stream is null, an array
 * reader over an empty byte array. The shared state is the pair depth and baseDepth. The two skip
 * loops raise depth around each field skip and compare the sum with a cap of 100. Both loops end
 * on a tag of 0 from readTag or readRawTag, or when the field skip returns false.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads and decodes protocol message fields.
 */
@SuppressWarnings("ALL")
public abstract class CodedInput {
    public Object attachment;

    /**
     * Current nesting depth while skipping messages.
     */
    public int depth;

    /**
     * Added to {@link #depth} when checking against the nesting limit.
     */
    public int baseDepth;

    public CodedInput() {}

    public CodedInput(int i) {}

    /**
     * Wraps the given stream; a {@code null} stream yields an input over an empty array.
     */
    public static CodedInput newInstance(final InputStream inputStream) {
        // A null stream gets an array input whose limit is pushed to 0. A DownloadException from
        // pushLimit comes out unchecked, as an IllegalArgumentException.
        if (inputStream == null) {
            byte[] bytes = EmptyBytes.EMPTY;
            ArrayCodedInput input = new ArrayCodedInput(bytes);
            try {
                input.pushLimit(0);
                return input;
            } catch (DownloadException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return new StreamCodedInput(inputStream);
    }

    // -----------------------------------------------------------------

    public abstract int readTag();

    public abstract int getLastTag();

    public abstract double readDouble() throws MalformedInputException;

    public abstract float readFloat() throws IOException;

    public abstract long readUInt64() throws IOException;

    public abstract long readInt64() throws MalformedInputException;

    public abstract int readInt32() throws IOException;

    public abstract long readFixed64() throws IOException;

    public abstract int readFixed32() throws MalformedInputException;

    public abstract boolean readBool() throws MalformedInputException;

    public abstract String readString() throws IOException;

    public abstract Message2 readMessage() throws IOException;

    public abstract ByteString2 readByteString() throws IOException;

    public abstract int readUInt32() throws IOException;

    public abstract int readEnum() throws IOException;

    public abstract int readSFixed32() throws MalformedInputException;

    public abstract long readSFixed64() throws IOException;

    public abstract int readSInt32() throws IOException;

    public abstract long readSInt64() throws IOException;

    // =================================================================

    public abstract int readRawVarint32() throws IOException;

    public abstract int readRawUInt32() throws IOException;

    public abstract int readRawSInt32() throws IOException;

    public abstract long readRawVarint64() throws MalformedInputException;

    public abstract long readRawVarintLong() throws MalformedInputException;

    public abstract int readRawLittleEndian32() throws MalformedInputException;

    public abstract long readLongLE() throws MalformedInputException;

    // -----------------------------------------------------------------

    public abstract double readDoubleRaw() throws IOException;

    public abstract long readRawUInt64() throws IOException;

    public abstract long readRawSInt64() throws IOException;

    public abstract int readRawInt() throws MalformedInputException;

    public abstract int readRawInt32(final int value) throws MalformedInputException;

    public abstract long readRawFixed64() throws MalformedInputException;

    public abstract int readRawFixed32() throws MalformedInputException;

    public abstract int readRawSFixed32() throws MalformedInputException;

    public abstract float readFloatLE() throws MalformedInputException;

    public abstract boolean readBoolStrict() throws MalformedInputException;

    public abstract boolean readRawBool() throws IOException;

    public abstract byte[] readBytes() throws IOException;

    public abstract String readBytesRaw() throws IOException;

    public abstract String readStringRequireUtf8() throws IOException;

    public abstract String readStringUtf8() throws IOException;

    // -----------------------------------------------------------------

    public abstract boolean skipField(final int tag) throws IOException;

    /**
     * Skips fields until a zero tag or a field that ends the message, guarding the nesting depth.
     */
    public void skipMessage() throws IOException {
        // Each pass reads one tag and skips one field. A tag of 0 returns before the depth check,
        // so reaching it never throws.
        while (true) {
            final int tag = readTag();
            if (tag == 0) {
                return;
            }
            // The sum is tested before depth is raised. With baseDepth 98 and depth 2 the sum 100
            // throws, while depth 1 (sum 99) still skips one more level.
            if (baseDepth + depth >= 100) {
                throw new MalformedInputException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            }
            // Depth is raised only around skipField, so a nested skip that comes back into this
            // loop sees one more level, and the count drops back after it returns.
            depth++;
            final boolean more = skipField(tag);
            depth--;
            // A false result stops the loop without reading another tag.
            if (!more) {
                return;
            }
        }
    }

    public abstract int readRawTag() throws IOException;

    /**
     * Same as {@link #skipMessage()}, using {@link #readRawTag()} and {@link #skipFieldRaw(int)}.
     */
    public void skipMessageFields() throws IOException {
        // Differs from skipMessage only in where tags come from, in the field skipper and in the
        // depth check. That check goes through checkNestingDepth, so the exception comes from
        // ExceptionThrower rather than a MalformedInputException built here.
        while (true) {
            final int tag = readRawTag();
            if (tag == 0) {
                return;
            }
            checkNestingDepth();
            depth++;
            final boolean more = skipFieldRaw(tag);
            depth--;
            if (!more) {
                return;
            }
        }
    }

    /**
     * Its boolean plays the same role as skipField's: false makes skipMessageFields return.
     */
    public abstract boolean skipFieldRaw(final int tag) throws IOException;

    // -----------------------------------------------------------------

    public abstract void checkLastTagWas(final int value);

    public abstract void resetSizeCounter(final int count);

    public abstract void verifyLength(final int length) throws MalformedInputException;

    // -----------------------------------------------------------------

    public abstract boolean isAtEnd() throws IOException;

    public abstract int getTotalBytesRead();

    public abstract byte[] readRawBytes(final int size) throws IOException;

    public abstract int readRawBytesInto(final int offset, final byte[] buffer, final int buffer_offset) throws IOException;

    public abstract void skipRawBytes(final int size) throws IOException;

    public abstract int getBytesUntilLimit();

    /**
     * newInstance calls this with 0 on a new array input. Its DownloadException is the only
     * checked failure that the factory handles.
     */
    public abstract int pushLimit(final int limit) throws DownloadException;

    public abstract void popLimit(final int oldLimit) throws DownloadException;

    /**
     * Uses the same cap of 100 on baseDepth plus depth as skipMessage. With baseDepth 0 it lets
     * depth 0 through 99 pass.
     */
    public void checkNestingDepth() throws DownloadException {
        // 检查基准深度与当前深度之和是否达到上限
        if (this.baseDepth + this.depth < 100) {
            return; // 没有超过，直接返回
        }
        // 抛出异常，提示嵌套层数过多
        ExceptionThrower.throwCheckedBadArgument("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
    }

}
