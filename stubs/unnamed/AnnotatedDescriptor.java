/*
 * Stand-in for the serialization descriptor CertificatePins' dead codec helpers read (the library's
 * SerialDescriptor role): its annotations and its element types.
 */
package unnamed;

import java.util.List;

public interface AnnotatedDescriptor {
    List getAnnotations();

    Object getTypes();
}
