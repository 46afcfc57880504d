/*
 * Command that commits text into an editing buffer. The text replaces the composing region if
 * there is one and the selection otherwise, and the cursor is then placed relative to the inserted
 * text. Equality, hashing and toString use only the plain text of the AnnotatedText and the cursor
 * offset, so any annotations are ignored when comparing.
 */
package unnamed;

public final class CommitTextCommand implements ResultCallback3 {
   public final AnnotatedText annotatedText;
   public final int newCursorPosition;

   public CommitTextCommand(AnnotatedText annotatedText, int newCursorPosition) {
      this.annotatedText = annotatedText;
      this.newCursorPosition = newCursorPosition;
   }

   /**
    * Wraps plain text in an AnnotatedText so both constructors store the same shape.
    */
   public CommitTextCommand(String text, int newCursorPosition) {
      this(new AnnotatedText(text), newCursorPosition);
   }

   @Override
   public final String toString() {
      return "CommitTextCommand(text='" + this.annotatedText.text + "', newCursorPosition=" + this.newCursorPosition + ")";
   }

   @Override
   public final int hashCode() {
      int result = this.annotatedText.text.hashCode();
      result = result * 31 + this.newCursorPosition;
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CommitTextCommand)) {
         return false;
      } else {
         CommitTextCommand command = (CommitTextCommand)other;
         if (!DebugLog.textEquals(this.annotatedText.text, command.annotatedText.text)) {
            return false;
         } else {
            return this.newCursorPosition == command.newCursorPosition;
         }
      }
   }

   /**
    * A composingStart of -1 means no composing region, so the current selection is replaced
    * instead.
    */
   @Override
   public final void onResult(AdSizeProvider buffer) {
      int cursor = -1;
      if (buffer.composingStart != -1) {
         buffer.replace(buffer.composingStart, buffer.composingEnd, this.annotatedText.text);
      } else {
         buffer.replace(buffer.selectionStart, buffer.selectionEnd, this.annotatedText.text);
      }

      // only a collapsed selection gives a cursor position
      if (buffer.selectionStart == buffer.selectionEnd) {
         cursor = buffer.selectionEnd;
      }
      // A positive offset counts from the cursor after the text: cursor 5 with offset 1 gives 5.
      // Otherwise it counts from the start of the text: cursor 8, offset 0 and text length 3 give
      // 5. The result is clamped to the range 0 to buffer length.
      int newCursor = RangeUtils.coerceIn(
            this.newCursorPosition > 0
                  ? cursor + this.newCursorPosition - 1
                  : cursor + this.newCursorPosition - this.annotatedText.text.length(),
            0, ((TextBuffer) buffer.textBuffer).length());
      buffer.setSelection(newCursor, newCursor);
   }
}
