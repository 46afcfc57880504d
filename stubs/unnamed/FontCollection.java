/*
 * Stand-in for Compose's FontListFontFamily (LambdaDispatcher2 kind 25): the list of FontEntry
 * the matcher chooses from.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FontCollection implements FontSource {
    public List fonts = new ArrayList();
}
