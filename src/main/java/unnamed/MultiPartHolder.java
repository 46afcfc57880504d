/*
 * Holds a single part wrapped in a PartWrapper over an immutable copy, exposed as a one-element
 * parts list; session and cache start null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MultiPartHolder {
    public final List parts;
    public PartSession session;
    public PromptPrefix cache;

    public MultiPartHolder(Part part) {
        List parts2 = new ArrayList<>();
        parts2.add(part);
        if (parts2.isEmpty()) {
            Preconditions.fail("Parts cannot be empty");
            throw null;
        }
        List newParts = CollectionUtils.immutableCopy(parts2);
        PartWrapper wrapper = new PartWrapper(newParts);
        parts = Collections.singletonList(wrapper);
    }
}
