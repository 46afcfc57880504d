/*
 * The selection info SelectionLoaderCallbacks' second role (Compose text's SingleSelectionLayout)
 * describes: the start and end offsets of the selection. Other roles of this name add their members.
 */
package unnamed;

public class NodeContext {
    public int start;
    public int end;
}
