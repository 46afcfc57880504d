/*
 * Receiver for three strings: a summary, a text value and a hint.
 */
package unnamed;

public interface StringSink {
    abstract void setSummary(String arg0);

    abstract void setText(String arg0);

    abstract void setHint(String arg0);
}
