/*
 * Declares an abstract subclass of BaseAdapter that adds no members.
 */
package unnamed;

public abstract class BaseSolverFragment extends BaseAdapter {}
