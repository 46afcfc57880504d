/*
 * Node element carrying one IntrinsicSizer: create wraps it in a new PaddingModifier, and update
 * pushes a changed value into an existing one. equals and hashCode use only that value, so two
 * wrappers with equal sizers count as the same element.
 */
package unnamed;

final class ValueWrapper2 extends NodeElement2 {
    public final IntrinsicSizer value;

    public ValueWrapper2(IntrinsicSizer intrinsicSizer) {
        this.value = intrinsicSizer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueWrapper2)) {
            return false;
        }
        return ContextHelper.areEqual(((ValueWrapper2) obj).value, this.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final void update(DiffResult paddingModifier) {
        PaddingModifier paddingModifier2 = (PaddingModifier) paddingModifier;
        IntrinsicSizer intrinsicSizer = paddingModifier2.modifier;
        IntrinsicSizer newIntrinsicSizer = this.value;
        // Only a real change replaces the modifier, so updateConsumedInsets does not run again for
        // an equal value.
        if (!ContextHelper.areEqual(newIntrinsicSizer, intrinsicSizer)) {
            paddingModifier2.modifier = newIntrinsicSizer;
            paddingModifier2.updateConsumedInsets();
        }
    }

    @Override
    public final DiffResult create() {
        return new PaddingModifier(this.value);
    }
}
