/*
 * Tests an AdListener for acceptance or rejection, and maps a RenderSource to a FeatureFlow.
 */
package unnamed;

import androidx.work.Constraints;
import androidx.work.impl.model.WorkSpec;

import kotlinx.coroutines.flow.Flow;

public interface RequestFilter {
    boolean accepts(WorkSpec adListener);

    Flow transform(Constraints renderer);

    boolean rejects(WorkSpec adListener);
}
