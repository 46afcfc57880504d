/*
 * Compares a node's previous semantics configuration with its current one and reports the
 * differences to every autofill delegate entry in `items`. It also keeps each entry's set of
 * focused semantics ids in step. `update` reads both configurations again for each entry, and
 * every entry receives the same checks.
 */
package unnamed;

public final class NodeUpdater {
  public final ItemList items;
  public final ApplierFactory factory;
  public final LayoutStateHolder layoutState;
  public final NodeChain chain;

  public NodeUpdater(NodeChain chain, LayoutStateHolder layoutState, ViewFactory factory) {
    this.factory = factory;
    this.layoutState = layoutState;
    this.chain = chain;
    this.items = new ItemList(2);
  }

  /**
   * `flags` is the previously bound configuration and `chain.getFlagState()` is the new one.
   * Either may be null, in which case every key in it reads as absent.
   */
  public final void update(NodeChain chain, FlagState flags) {
    ItemList list = this.items;
    Object[] elements = list.elements;

    for (int i = 0, size = list.size; i < size; ++i) {
      Object element = elements[i];

      AutofillViewDelegate data = (AutofillViewDelegate) element;
      AutofillHelper delegate = data.autofillCallback;
      InvalidatableView callback = data.ownerView;

      FlagState newFlags = chain.getFlagState();

      int id = chain.semanticsId;

      AndroidContentDataType boundType =
        flags != null
          ? (AndroidContentDataType)
              flags.config.get(SemanticKeys.AUTOFILL_TYPE)
          : null;

      AndroidContentDataType newType =
          newFlags != null
            ? (AndroidContentDataType)
                newFlags.config.get(SemanticKeys.AUTOFILL_TYPE)
            : null;

      // While the new autofill type equals `typeZero`, only a hide notice is sent, and only if the
      // old type differed. Text, toggle and value changes are then ignored. The focus check
      // further down still runs.
      if (StringResources.areEqual(newType, JobsEvent.typeZero)) {
        if (!StringResources.areEqual(boundType, JobsEvent.typeZero)) {
          delegate.notifyVisibilityChanged(callback, id, false);
        }
      } else {
        // A switch away from `typeZero` announces the node as visible before any value changes are
        // reported.
        if (StringResources.areEqual(boundType, JobsEvent.typeZero)
            && !StringResources.areEqual(newType, JobsEvent.typeZero)) {
          delegate.notifyVisibilityChanged(callback, id, true);
        }

        TextHolder boundText =
            flags != null
                ? (TextHolder) flags.config.get(SemanticKeys.TEXT)
              : null;

        String boundText2 = boundText != null ? boundText.text : null;

        TextHolder newText =
            newFlags != null
                ? (TextHolder) newFlags.config.get(SemanticKeys.TEXT)
              : null;

        String newText2 = newText != null ? newText.text : null;

        // Runs only when the two text references differ. If text appears, the node is shown; if it
        // disappears, the node is hidden. When both are present, a new text value is sent only
        // while the type equals `typeOne`.
        if (boundText2 != newText2) {
          if (boundText2 == null) {
            delegate.notifyVisibilityChanged(callback, id, true);
          } else if (newText2 == null) {
            delegate.notifyVisibilityChanged(callback, id, false);
          } else if (StringResources.areEqual(newType, JobsEvent.typeOne)) {
            delegate.notifyValueChanged(
                callback, id, BitmapConfigs.autofillTextValue(newText2));
          }

        }

        ToggleState3 boundToggle =
          flags != null
            ? (ToggleState3)
                flags.config.get(SemanticKeys.TOGGLE_STATE)
            : null;


        ToggleState3 newToggle =
            newFlags != null
              ? (ToggleState3)
                  newFlags.config.get(SemanticKeys.TOGGLE_STATE)
              : null;

        // The toggle follows the same shown/hidden pattern. A new value is sent only for type
        // `typeTwo`: ordinal 0 sends true and ordinal 1 sends false. Any other ordinal, such as 2,
        // sends nothing.
        if (boundToggle != newToggle) {
          if (boundToggle == null) {
            delegate.notifyVisibilityChanged(callback, id, true);
          } else if (newToggle == null) {
            delegate.notifyVisibilityChanged(callback, id, false);
          } else if (StringResources.areEqual(newType, JobsEvent.typeTwo)) {
            int ordinal = newToggle.ordinal();
            Boolean value;
            if (ordinal == 0) {
              value = Boolean.TRUE;
            } else if (ordinal == 1) {
              value = Boolean.FALSE;
            } else {
              value = null;
            }
            if (value != null)
              delegate.notifyValueChanged(
                  callback, id, BitmapConfigs.toggleAutofillValue(value));
          }
        }

        AutofillData boundAutofill =
            flags != null
              ? (AutofillData)
                  flags.config.get(SemanticKeys.AUTOFILL_VALUE)
              : null;

        AutofillData newAutofill =
            newFlags != null
              ? (AutofillData)
                  newFlags.config.get(SemanticKeys.AUTOFILL_VALUE)
              : null;

        // Compared with `areEqual`, not by reference. A changed value that is present on both
        // sides is forwarded as the wrapper's raw value.
        if (!StringResources.areEqual(boundAutofill, newAutofill)) {
          if (boundAutofill == null) {
            delegate.notifyVisibilityChanged(callback, id, true);
          } else if (newAutofill == null) {
            delegate.notifyVisibilityChanged(callback, id, false);
          } else {
            delegate.notifyValueChanged(
                callback,
                id,
                ((AutofillValueWrapper) newAutofill).value
            );
          }
        }
      }

      // Focus counts only when the `FOCUSED` key is present. The id is added to or removed from
      // the tracker only when focus actually changes, so repeated updates do not touch it.
      boolean focused = flags == null
          || !flags.config.contains(SemanticKeys.FOCUSED) ? false : true;
      boolean focused2 =
         newFlags == null
         || !newFlags.config.contains(SemanticKeys.FOCUSED) ? false : true;

      if (focused != focused2) {
        UnorderedMaskAccumulator tracker = data.changeTracker;
        if (focused2) {
          tracker.add(id);
        } else {
          tracker.remove(id);
        }
      }
    }

  }

  /**
   * Builds a `ScoredItem` with a fresh, empty `FlagState`, the shared layout state and the chain,
   * with its boolean set to false.
   */
  public final ScoredItem createScoredItem() {
    FlagState localConfig = new FlagState();
    return new ScoredItem(this.layoutState, false, this.chain, localConfig);
  }
}
