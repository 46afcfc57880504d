/*
 * Abstract androidx Fragment that declares no members of its own (base of BaseHelper, the
 * headless helper fragments such as FuncGuideController).
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class AbstractDataNode extends Fragment {}
