/*
 * Marks the method of a permission-request host (RuntimePermissionsWnd) that the requester calls
 * with the given result code: RESULT_OK once every requested permission is granted.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnPermissionResult {
    int value();
}
