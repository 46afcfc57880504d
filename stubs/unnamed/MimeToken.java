/*
 * Stand-in for javax.mail's HeaderTokenizer.Token as the app's ContentType copy reads it: type
 * (ATOM -1, QUOTEDSTRING -2, COMMENT -3, EOF -4, else the special character) and value.
 */
package unnamed;

public final class MimeToken {
    public final int type;
    public final Object value;

    public MimeToken(int type, Object value) {
        this.type = type;
        this.value = value;
    }
}
