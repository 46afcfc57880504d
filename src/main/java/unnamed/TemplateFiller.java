/*
 * Fills one report template read from res/raw. The templates mark each value slot as {{key}};
 * put(key, value) gives a key its text, and render() returns the template with every slot
 * replaced by its value. Slots whose key was never given come out empty. Values are inserted as
 * they are (no escaping), since callers also pass whole blocks of already built rows.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TemplateFiller {
    private final String template;
    private final Map<String, String> values = new HashMap<>();

    public TemplateFiller(String template) {
        this.template = template == null ? "" : template;
    }

    /** Sets the text for {{key}}; a later put for the same key replaces it, null clears it. */
    public void put(String key, Object value) {
        values.put(key, value == null ? "" : value.toString());
    }

    /** The template with every {{key}} slot replaced; unknown keys become empty. */
    public CharSequence render() {
        StringBuilder out = new StringBuilder(template.length() + 64);
        int pos = 0;
        while (true) {
            int open = template.indexOf("{{", pos);
            if (open < 0) {
                break;
            }
            int close = template.indexOf("}}", open + 2);
            if (close < 0) {
                break;
            }
            out.append(template, pos, open);
            String value = values.get(template.substring(open + 2, close).trim());
            if (value != null) {
                out.append(value);
            }
            pos = close + 2;
        }
        out.append(template, pos, template.length());
        return out;
    }
}
