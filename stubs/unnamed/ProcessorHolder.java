/*
 * Stand-in for EmojiCompat's internal processing helper (CompatInternal19) as
 * unnamed.DateFormatHelper's copy reads it: whether processing is skipped, and the processor.
 */
package unnamed;

public final class ProcessorHolder {
    public boolean skipProcessing;
    public final SpanProcessor processor = new SpanProcessor();
}
