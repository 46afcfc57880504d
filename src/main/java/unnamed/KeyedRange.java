/*
 * Describes a node by an anchor value and a payload, and either creates a matching
 * AnchoredPayloadNode or brings an existing one up to date. Two descriptions are equal when both
 * anchor and payload match, and hashCode uses the same two fields, so equal descriptions hash
 * alike.
 */
package unnamed;

final class KeyedRange extends StableNode {
    public final long anchor;
    public final Payload payload;

    public KeyedRange(long anchor, Payload payload) {
        this.anchor = anchor;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object other) {
        KeyedRange keyedRange;
        if (other instanceof KeyedRange) {
            keyedRange = (KeyedRange) other;
        } else {
            keyedRange = null;
        }
        if (keyedRange != null) {
            long otherAnchor = keyedRange.anchor;
            int mask = ColorInfo.versionMask;
            if (PackedValues.equal(this.anchor, otherAnchor) && ObjectUtils.areEqual(this.payload, keyedRange.payload)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int mask = ColorInfo.versionMask;
        int hash = HashUtils.mix(1.0f, Long.hashCode(this.anchor) * 961, 31);
        return this.payload.hashCode() + hash;
    }

    @Override
    public final void applyTo(DiffResult diffResult) {
        // The anchor and the layout update are applied on every call. The style is replaced and
        // RegionRegistry.invalidate runs only when the payload differs from the one the node
        // holds, so an unchanged payload causes no invalidation.
        AnchoredPayloadNode node = (AnchoredPayloadNode) diffResult;
        node.cachedColor = this.anchor;
        Payload payload = node.style;
        Payload payload2 = this.payload;
        if (!ObjectUtils.areEqual(payload, payload2)) {
            node.style = payload2;
            RegionRegistry.invalidate(node);
        }
        ComposeUiUtils.updateLayout(node);
    }

    @Override
    public final DiffResult newNode() {
        AnchoredPayloadNode node = new AnchoredPayloadNode();
        node.cachedColor = this.anchor;
        node.style = this.payload;
        // two packed float NaN halves (0x7FC000007FC00000)
        node.cachedSize = 9205357640488583168L;
        return node;
    }
}
