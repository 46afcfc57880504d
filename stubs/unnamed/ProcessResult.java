/*
 * Stand-in for the result of androidx.emoji2's internal EmojiProcessor lookup as
 * unnamed.DateFormatHelper's copy reads it: where the emoji ends.
 */
package unnamed;

public final class ProcessResult {
    public final int end;

    public ProcessResult(int end) {
        this.end = end;
    }
}
