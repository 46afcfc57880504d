/*
 * Gson's ReflectionHelper under the name the copied Gson code uses (TaggedHolder3's default
 * constructor lookup, ClientRequestDispatcher kind 11, ReflectiveProperty's accessor errors):
 * descriptions of constructors, methods and fields for error messages, and the troubleshooting
 * link added to an "inaccessible" failure. recordReflection / DEFAULT_HANDLER are the record
 * helper that the copies read only as a class-init artifact; this runtime has no records, so
 * there is none.
 */
package unnamed;

import com.google.gson.internal.TroubleshootingGuide;
import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;

public final class ConstructorNames {
    public static final RecordReflection recordReflection = null;
    public static final RecordReflection DEFAULT_HANDLER = recordReflection;

    private ConstructorNames() {
    }

    /** "Outer$Inner(Param1, Param2)", as ReflectionHelper.constructorToString. */
    public static String describe(Constructor<?> constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }

    /** "field Class#name", "method Class#name(Params)" or "constructor ...", upper-cased first letter when asked. */
    public static String describe(AccessibleObject object, boolean uppercaseFirstLetter) {
        return ReflectionHelper.getAccessibleObjectDescription(object, uppercaseFirstLetter);
    }

    /** The troubleshooting link for an InaccessibleObjectException (Java 9 modules), else "". */
    public static String troubleshootingHint(Exception e) {
        if (e.getClass().getName().equals("java.lang.reflect.InaccessibleObjectException")) {
            String message = e.getMessage();
            String id = message != null && message.contains("to module com.google.gson")
                    ? "reflection-inaccessible-to-module-gson" : "reflection-inaccessible";
            return "\nSee " + TroubleshootingGuide.createUrl(id);
        }
        return "";
    }
}
