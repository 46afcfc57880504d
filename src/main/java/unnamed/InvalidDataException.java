/*
 * IOException subtype that carries only a message and adds no state of its own.
 */
package unnamed;

import java.io.IOException;

public final class InvalidDataException extends IOException
{

    public InvalidDataException(String message)
    {
        super(message);
    }

}
