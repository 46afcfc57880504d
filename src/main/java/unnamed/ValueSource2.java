/*
 * The JSON token reader the animation-parser copies read from (the role of Lottie's moshi
 * JsonReader); peek() gives the token code the copies compare (1 = begin array).
 */
package unnamed;

import java.io.IOException;

public interface ValueSource2 {
    int peek() throws IOException;

    void beginArray() throws IOException;

    void endArray() throws IOException;

    boolean hasNext() throws IOException;

    double nextDouble() throws IOException;

    void skipValue() throws IOException;
}
