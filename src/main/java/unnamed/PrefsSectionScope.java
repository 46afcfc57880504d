/*
 * A settings group as IndexedFunction's page blocks name it: the base of ComposeScope, with the
 * section form of the DSL's item call (= ComposeScope.addItem).
 */
package unnamed;

public abstract class PrefsSectionScope {
    public static void section(PrefsSectionScope scope, String key, Integer titleRes, Object summary, Object content,
            int defaults) {
        ComposeScope.addItem((ComposeScope) scope, key, titleRes, summary, content, defaults);
    }
}
