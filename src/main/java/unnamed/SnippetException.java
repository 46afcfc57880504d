/*
 * Runtime exception carrying a byte code alongside its message. Its static helpers build messages
 * that quote a stretch of text with the region of interest in square brackets, and instances with
 * code 15 skip capturing a stack trace.
 */
package unnamed;

public class SnippetException extends RuntimeException
{
    public final byte code;

    public SnippetException(int value)
    {
        super(StringUtils2.intConcat(value, "r: "));
        code = 12;
    }
    
    /**
     * A negative end means the end of text. With a long prefix only five characters before start
     * follow "...". For text "abcdefghijklmnop", start 10, end 12 and label "x" the result is "x:
     * ...fghij[kl]mnop", because only four characters follow end.
     */
    public static String excerpt(int start, int end, String label, String text)
    {
        if (end < 0)
        {   end = text.length();
        }
        
        StringBuilder builder = new StringBuilder(label);
        builder.append(": ");
        
        if (start > 8)
        {
            builder.append("...");
            builder.append((CharSequence)text, start - 5, start);
        }
        else
        {   builder.append((CharSequence)text, 0, start);
        }

        builder.append('[');
        builder.append(text.substring(start, end));
        builder.append(']');
        
        // More than eight characters after end are cut to five followed by "...".
        if (text.length() - end > 8)
        {
            builder.append((CharSequence)text, end, end + 5);
            builder.append("...");
        }
        else
        {   
        	builder.append((CharSequence)text, end, text.length());
        }

        return builder.toString();
    }
    
    /**
     * Brackets the single character at position, so position must be less than the text length.
     */
    public static SnippetException atPosition(String label, int position, String text)
    {   return new SnippetException(excerpt(position, position + 1, label, text), (byte) 15);
    }
    
    public static SnippetException fromRange(int start, int end, String label, String text)
    {   return new SnippetException(excerpt(start, end, label, text), (byte) 15);
    }
    
    @Override
    public Throwable fillInStackTrace()
    {   
    	// Code 15 returns without recording a stack trace, which makes these exceptions cheaper to
    	// create.
    	if (code != 15) return super.fillInStackTrace();
    	synchronized (this) {
			return this;
		}
    }
    
    public SnippetException(String message, byte code)
    {
        super(message);
        this.code = code;
    }
    
    public SnippetException(String message, Throwable cause, byte code)
    {
        super(message, cause);
        this.code = code;
    }
    
    public SnippetException(Throwable cause, byte code)
    {
        super(cause);
        this.code = code;
    }

	public SnippetException(byte code) {
		super();
		this.code = code;
	}
    
    public SnippetException(Exception cause)
    {
        super("An exception was thrown by an Executor", cause);
        code = 2;
    }
}
