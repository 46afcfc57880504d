/*
 * A two-argument composable body that, for every kind, emits one row node and composes two
 * remembered blocks inside it. The first is a scope block built from the marker, and the second is
 * an items block built from the key, spec, block and marker. The kinds differ only in the byte
 * tags given to ScopeBlock, ItemsContentBlock and ResourceBlock, so they select variants of one
 * layout. invoke expects a ComposeSession and a numeric flags value, and always returns the unit
 * instance.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.Modifier;
import android.content.res.Resources;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ResourcesContentLambda implements BinaryInvoker {
	/**
	 * Chooses the variant in invoke. 0 and 1 have explicit branches, and any other value takes the
	 * default branch.
	 */
	public final byte kind;
	public final MutableState marker;
	public final Integer key;
	public final Object spec;
	public final Object block;
	public final Resources resources;

	/**
	 * All captured values are read on every invoke. A change in marker, key, spec or block is what
	 * causes the remembered blocks to be rebuilt.
	 */
	public ResourcesContentLambda(MutableState var1, Integer var2, Object var3, Object var4, Resources var5, byte var6) {
		this.kind = var6;
		this.marker = var1;
		this.key = var2;
		this.spec = var3;
		this.block = var4;
		this.resources = var5;
	}

	@Override
	public final Object invoke(Object var1, Object var2) {
		byte kind = this.kind;
		// Shared values are read once before the switch. empty is the sentinel that
		// rememberedValue returns when nothing has been stored yet.
		Unit unit = Unit.INSTANCE;
		Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
		Resources resources = this.resources;
		Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getEnd();
		Modifier scope = Modifier.Companion;
		Object empty = Composer.Companion.getEmpty();
		switch (kind) {
			case 0: {
				Composer composer = (Composer) var1;
				int flags = ((Number) var2).intValue();
				// Bit 0 of flags is the first argument. The second is false only when the low two
				// bits equal 2; for example, flags 6 gives 6 & 3 = 2 and passes false, while flags
				// 3 passes true.
				if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
					Modifier modifier = ModifierExtensions.scaleSize(scope, 1.0F);
					MeasurePolicy policy = RowKt.rowMeasurePolicy(arrangement, AlignmentKind.VERTICAL_START, composer, 6);
					int hashCode = composer.getCompoundKeyHash();
					CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
					Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
					ComposeDebug.TRACER.getClass();
					composer.startReusableNode();
					// The node is created only while inserting and reused otherwise, and both
					// calls sit between startReplaceGroup and endReplaceGroup.
					if (composer.getInserting()) {
						composer.createNode(nodeFactory);
					} else {
						composer.useNode();
					}

					// Each property is pushed into the node only when it differs: first the row
					// policy, then the composition local map, the key hash, and the materialized
					// modifier.
					ChannelUtils.sendIfChanged(PolicyUtils.LOCAL_ROW_POLICY, composer, policy);
					ChannelUtils.sendIfChanged(PolicyUtils.LOCAL_LOCAL_MAP, composer, localMap);
					Integer keyHash = hashCode;
					ChannelUtils.sendIfChanged(PolicyUtils.LOCAL_KEY_HASH, composer, keyHash);
					ChannelUtils.sendEmptyState(composer);
					ChannelUtils.sendIfChanged(PolicyUtils.LOCAL_MODIFIER, composer, materialized);
					MutableState marker = this.marker;
					boolean markerChanged = composer.changed(marker);
					Object scopeBlock = composer.rememberedValue();
					// Rebuilds the scope block only when the marker changed or nothing was
					// remembered yet, so an unchanged recomposition reuses the same instance.
					if (markerChanged || scopeBlock == empty) {
						scopeBlock = new ScopeBlock(marker, (byte) 2);
						composer.updateRememberedValue(scopeBlock);
					}

					// Composes the scope block with content from a state object that wraps a
					// ResourceBlock over the captured resources.
					AppHelpers.invokeComposable((Function0) scopeBlock, null, false, null, null, null,
							Demonstration.getOrCreateState(1519314533, true, new ResourceBlock(resources, (byte) 0), composer), composer, 805306368, 510);
					// Non-short-circuit | makes every changed call run even after one returns
					// true, keeping the sequence of checks the same on every pass.
					boolean changed = composer.changed(marker);
					Integer key = this.key;
					changed = changed | composer.changed((int) key);
					Object spec = this.spec;
					changed = changed | composer.changed(spec);
					Object block = this.block;
					changed = changed | composer.changed(block);
					Object itemsBlock = composer.rememberedValue();
					// The items block is rebuilt when any of marker, key, spec or block changed,
					// or when nothing was remembered yet.
					if (changed || itemsBlock == empty) {
						itemsBlock = new ItemsContentBlock(key, block, marker, spec, (byte) 0);
						composer.updateRememberedValue(itemsBlock);
					}

					AppHelpers.invokeComposable((Function0) itemsBlock, null, false, null, null, null,
							Demonstration.getOrCreateState(-417612260, true, new ResourceBlock(resources, (byte) 1), composer), composer, 805306368, 510);
					composer.endNode();
				} else {
					// When the session says not to execute, the whole group is skipped and nothing
					// is emitted.
					composer.skipToGroupEnd();
				}
				return unit;
			}
			case 1: {
				Composer composer = (Composer) var1;
				int flags = ((Number) var2).intValue();
				if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
					Modifier modifier = ModifierExtensions.scaleSize(scope, 1.0F);
					MeasurePolicy policy = RowKt.rowMeasurePolicy(arrangement, AlignmentKind.VERTICAL_START, composer, 6);
					int hashCode = composer.getCompoundKeyHash();
					CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
					Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
					ComposeDebug.TRACER.getClass();
					composer.startReusableNode();
					if (composer.getInserting()) {
						composer.createNode(nodeFactory);
					} else {
						composer.useNode();
					}

					ChannelUtils.sendIfChanged(PolicyUtils.LOCAL_ROW_POLICY, composer, policy);
					ChannelUtils.sendIfChanged(PolicyUtils.LOCAL_LOCAL_MAP, composer, localMap);
					Integer keyHash = hashCode;
					ChannelUtils.sendIfChanged(PolicyUtils.LOCAL_KEY_HASH, composer, keyHash);
					ChannelUtils.sendEmptyState(composer);
					ChannelUtils.sendIfChanged(PolicyUtils.LOCAL_MODIFIER, composer, materialized);
					MutableState marker = this.marker;
					boolean markerChanged = composer.changed(marker);
					Object scopeBlock = composer.rememberedValue();
					if (markerChanged || scopeBlock == empty) {
						// Same layout as kind 0. Only the tags differ: ScopeBlock 5,
						// ItemsContentBlock 1, and ResourceBlock 2 and 3.
						scopeBlock = new ScopeBlock(marker, (byte) 5);
						composer.updateRememberedValue(scopeBlock);
					}

					AppHelpers.invokeComposable((Function0) scopeBlock, null, false, null, null, null,
							Demonstration.getOrCreateState(1519314533, true, new ResourceBlock(resources, (byte) 2), composer), composer, 805306368, 510);
					boolean changed = composer.changed(marker);
					Integer key = this.key;
					changed = changed | composer.changed((int) key);
					Object spec = this.spec;
					changed = changed | composer.changed(spec);
					Object block = this.block;
					changed = changed | composer.changed(block);
					Object itemsBlock = composer.rememberedValue();
					if (changed || itemsBlock == empty) {
						itemsBlock = new ItemsContentBlock(key, block, marker, spec, (byte) 1);
						composer.updateRememberedValue(itemsBlock);
					}

					AppHelpers.invokeComposable((Function0) itemsBlock, null, false, null, null, null,
							Demonstration.getOrCreateState(-417612260, true, new ResourceBlock(resources, (byte) 3), composer), composer, 805306368, 510);
					composer.endNode();
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
			default: {
				Composer composer = (Composer) var1;
				int flags = ((Number) var2).intValue();
				if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
					Modifier modifier = ModifierExtensions.scaleSize(scope, 1.0F);
					MeasurePolicy policy = RowKt.rowMeasurePolicy(arrangement, AlignmentKind.VERTICAL_START, composer, 6);
					int hashCode = composer.getCompoundKeyHash();
					CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
					Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
					ComposeDebug.TRACER.getClass();
					composer.startReusableNode();
					if (composer.getInserting()) {
						composer.createNode(nodeFactory);
					} else {
						composer.useNode();
					}

					ChannelUtils.sendIfChanged(PolicyUtils.LOCAL_ROW_POLICY, composer, policy);
					ChannelUtils.sendIfChanged(PolicyUtils.LOCAL_LOCAL_MAP, composer, localMap);
					Integer keyHash = hashCode;
					ChannelUtils.sendIfChanged(PolicyUtils.LOCAL_KEY_HASH, composer, keyHash);
					ChannelUtils.sendEmptyState(composer);
					ChannelUtils.sendIfChanged(PolicyUtils.LOCAL_MODIFIER, composer, materialized);
					MutableState marker = this.marker;
					boolean markerChanged = composer.changed(marker);
					Object scopeBlock = composer.rememberedValue();
					if (markerChanged || scopeBlock == empty) {
						// Default branch for any kind other than 0 or 1, using ScopeBlock 8,
						// ItemsContentBlock 2, and ResourceBlock 4 and 5.
						scopeBlock = new ScopeBlock(marker, (byte) 8);
						composer.updateRememberedValue(scopeBlock);
					}

					AppHelpers.invokeComposable((Function0) scopeBlock, null, false, null, null, null,
							Demonstration.getOrCreateState(1519314533, true, new ResourceBlock(resources, (byte) 4), composer), composer, 805306368, 510);
					boolean changed = composer.changed(marker);
					Integer key = this.key;
					changed = changed | composer.changed((int) key);
					Object spec = this.spec;
					changed = changed | composer.changed(spec);
					Object block = this.block;
					changed = changed | composer.changed(block);
					Object itemsBlock = composer.rememberedValue();
					if (changed || itemsBlock == empty) {
						// The new block is held in a local before it is remembered and used, which
						// has the same effect as the other branches.
						ItemsContentBlock newBlock = new ItemsContentBlock(key, block, marker, spec, (byte) 2);
						composer.updateRememberedValue(newBlock);
						itemsBlock = newBlock;
					}

					AppHelpers.invokeComposable((Function0) itemsBlock, null, false, null, null, null,
							Demonstration.getOrCreateState(-417612260, true, new ResourceBlock(resources, (byte) 5), composer), composer, 805306368, 510);
					composer.endNode();
				} else {
					composer.skipToGroupEnd();
				}
				return unit;
			}
		}
	}
}
