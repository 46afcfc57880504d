/*
 * Keeps a StateOwner, passes its state to TypedHolder2, and returns the owner's OwnedState after
 * StateOwner.validate.
 */
package unnamed;

public abstract class OwnedStateHolder extends TypedHolder2 {
  public final StateOwner owner;

  public OwnedStateHolder(StateOwner stateOwner) {
    super(stateOwner.state);
    this.owner = stateOwner;
  }

  public final OwnedState getOwnerState() {
    OwnedState ownedState = this.owner.ownedState;
    StateOwner.validate(ownedState);
    return ownedState;
  }
}
