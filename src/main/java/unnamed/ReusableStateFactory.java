/*
 * Builds or rebinds RecycledState nodes from four captured values: create makes a fresh state,
 * while bind points an existing state and its holder at this factory's values. Two factories are
 * equal only when all four values are the same objects.
 */
package unnamed;

final class ReusableStateFactory extends NodeElement2 {
  public final TaggedHolder source;

  public final Stage stage;

  public final Scope3 scope;

  public final Token token;

  public ReusableStateFactory(
      TaggedHolder source, Stage stage, Scope3 scope, Token token) {
    this.source = source;
    this.stage = stage;
    this.scope = scope;
    this.token = token;
  }

  @Override
  public void bind(DiffResult node) {
    // Any node other than a RecycledState fails this cast. The old holder's payload is cleared
    // before switching so it no longer refers to this state; then the new holder is linked back
    // and its count set to 3 for reusable states, 2 otherwise.
    RecycledState viewCache = (RecycledState) node;
    viewCache.holder.payload = null;
    viewCache.holder = this.source;
    viewCache.holder.payload = viewCache;
    viewCache.holder.count = viewCache.reusable ? 3 : 2;
    viewCache.stage = this.stage;
    viewCache.scope = this.scope;
    viewCache.token = this.token;
  }

  @Override
  public DiffResult create() {
    return new RecycledState(this.source, this.stage, this.scope, this.token);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object instanceof ReusableStateFactory) {
      ReusableStateFactory that = (ReusableStateFactory) object;
      return this.source == that.source
          && this.stage == that.stage
          && this.scope == that.scope
          && this.token == that.token;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Hashes all four fields, so none may be null here, whereas equals tolerates nulls because it
    // uses ==.
    int result = this.source.hashCode();
    result = result * 31 + this.stage.hashCode();
    result = result * 31 + this.scope.hashCode();
    result = result * 31 + this.token.hashCode();
    return result;
  }
}
