/*
 * Pairs a mutable model state with fixed source and sink references. It counts as attached only
 * while the source's owner reports that it is alive.
 */
package unnamed;

public final class LazyLayoutChecker implements Attachable {
  public ModelState state;
  public final SourceRef source;
  public final SinkRef sink;

  @Override
  public final boolean isAttached() {
    return source.getOwner().isAlive();
      
  }

  public LazyLayoutChecker(ModelState state, SourceRef source, SinkRef sink) {
    this.state = state;
    this.source = source;
    this.sink = sink;
  }
}
