/*
 * Chooses a stack getter once, at class load. Each candidate name is tried in order, cast to a p02
 * subclass and built through its no-argument constructor, and the first success is kept. Any
 * failure, such as a missing class or one that is not a p02, is swallowed; if every candidate
 * fails, a plain p02 is used.
 */
package unnamed;

import java.lang.reflect.Constructor;

public abstract class StackGetterLoader {

    public static final String[] candidateClassNames =
            {"com.google.common.flogger.util.StackWalkerStackGetter", "com.google.common.flogger.util.JavaLangAccessStackGetter"};

    public static final p02 stackGetter;

    static {
        p02 instance;
        int i = 0;
        while (true) {
            instance = null;
            if (i >= 2) {
                // no candidate could be loaded, use the default implementation
                instance = new p02();
                break;
            }

            try {
                Class cls = Class.forName(candidateClassNames[i]);
                Constructor declaredConstructor = cls.asSubclass(p02.class).getDeclaredConstructor();
                instance = (p02) declaredConstructor.newInstance();
            } catch (Throwable th) {
            }

            if (instance != null) {
                break;
            }
            ++i;
        }
        stackGetter = instance;
    }
}
