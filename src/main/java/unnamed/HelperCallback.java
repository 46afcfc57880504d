/*
 * What a helper hands to a FastScrollController of the (context, name, callback) form, which only
 * stores it: FuncGuideController is one. No member of it is called anywhere in the tree.
 */
package unnamed;

public interface HelperCallback {
}
