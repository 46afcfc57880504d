/*
 * Composable drop-down menu pieces: DropDownMenu animates a surface in and out with a scale and an
 * alpha driven by a transition over items, and DropDownMenuItems lays out one clickable row of
 * item content. Both follow the same sequence: open a keyed group, fold each parameter's change
 * state into a bitmask, run the body only when shouldExecute allows it and otherwise skip to the
 * group end, and finally attach a restart scope that can call the function again with the same
 * arguments.
 */
package unnamed;

import androidx.compose.ui.Modifier;
public abstract class DropDownMenus {
	public static final int defaultIndex = 0;

	static {
		PaddingUtils.horizontalPadding(2, 4.0f);
		((Boolean) ((LazyValue) DropDownSettings.flag).getValue()).getClass();
	}

	public static final void DropDownMenuItems(final ComposableContent items, final CloseBlock onDismissRequest,
			final Modifier modifier, final BinaryInvoker onItemSelected, final boolean enabled,
			final DropDownState menuShape, final SizeProvider contentPadding, final Composer $composer,
			final int changed) {
		// Each parameter owns a 3-bit slot in changed: items uses mask 6, onDismissRequest 48, and
		// each next slot is eight times the previous. An empty slot means the caller gave no
		// answer, so the composer is asked and the slot gets its upper value (4, 32, ...) if the
		// parameter changed, or its lower value (2, 16, ...) if not. Example: changed 0 with only
		// items different gives 4|16|128|1024|8192|65536|524288|4194304|33554432.
		$composer.startGroup(-1325192924);
		int changed1 = changed;
		if ((changed & 6) == 0) {
			changed1 |= $composer.changedInstance(items) ? 4 : 2;
		}
		if ((changed & 48) == 0) {
			changed1 |= $composer.changedInstance(onDismissRequest) ? 32 : 16;
		}
		if ((changed & 384) == 0) {
			changed1 |= $composer.changed(modifier) ? 256 : 128;
		}
		if ((changed & 3072) == 0) {
			changed1 |= $composer.changedInstance(onItemSelected) ? 2048 : 1024;
		}
		if ((24576 & changed) == 0) {
			changed1 |= $composer.changedInstance(null) ? 16384 : 8192;
		}
		if ((196608 & changed) == 0) {
			changed1 |= $composer.changed(enabled) ? 131072 : 65536;
		}
		if ((1572864 & changed) == 0) {
			changed1 |= $composer.changed(menuShape) ? 1048576 : 524288;
		}
		if ((12582912 & changed) == 0) {
			changed1 |= $composer.changed(contentPadding) ? 8388608 : 4194304;
		}
		if ((100663296 & changed) == 0) {
			changed1 |= $composer.changed(null) ? 67108864 : 33554432;
		}
		// The lower values of all nine slots add up to exactly 38347922. So the masked flags equal
		// it only when bit 0 is clear and every slot reads unchanged. In the example above, the
		// items slot holds 4 instead of 2, so the comparison differs and the body runs.
		if ($composer.shouldExecute((changed1 & 0x2492493) != 38347922, changed1 & 1)) {
			// The click handler receives enabled and onDismissRequest. The result is then scaled
			// and sized with the fixed values 112, 48 and 280, and only after that does withInsets
			// add contentPadding.
			final Modifier sizedModifier = ModifierExtensions.paddingEachDefaults(ModifierExtensions
					.scaleSize(PackedSizeUtils.applyClickable(modifier, null, ClickConfig.create(true, 0L, null, 254),
							enabled, null, onDismissRequest, 24), 1.0f), 112.0f, 48.0f, 280.0f, 8);
			final Modifier paddedModifier = PaddingUtils.withInsets(sizedModifier, contentPadding);
			final RowMeasurePolicy measurePolicy = RowPolicies.rememberRowPolicy(ArrangeUtils.converterThree,
					AlignmentKind.HORIZONTAL_CENTER, $composer, 48);
			// The compound key hash, the current locals and the materialized modifier are all
			// pushed into the row node below, so the node carries this call site's identity and
			// context.
			final int compositeKeyHash = Long.hashCode($composer.compoundKey);
			final CompositionLocalMap currentCompositionLocalMap = $composer.currentCompositionLocalMap();
			final Modifier materializedModifier = HighUsageSettings.rememberStableModifier($composer,
					paddedModifier);
			ComposeDebug.debugFlag.getClass();
			// emit the row node that holds the item content
			$composer.startReusableNode();
			// While inserting, a new node is created through NodeChain.Constructor; otherwise the
			// node already at this position is reused. Either way, the sendIfChanged calls that
			// follow write only the values that differ.
			if ($composer.inserting) {
				$composer.createNode(NodeChain.Constructor);
			} else {
				$composer.useNode();
			}
			ChannelUtils.sendIfChanged(PolicyUtils.setRowPolicy, $composer, measurePolicy);
			ChannelUtils.sendIfChanged(PolicyUtils.setLocals, $composer, currentCompositionLocalMap);
			ChannelUtils.sendIfChanged(PolicyUtils.setHash, $composer, Integer.valueOf(compositeKeyHash));
			ChannelUtils.sendEmptyState($composer);
			ChannelUtils.sendIfChanged(PolicyUtils.setModifier, $composer, materializedModifier);
			// The item content is wrapped in a ComposeLambdaWrapper that captures onItemSelected,
			// menuShape, enabled and items. It is remembered under a fixed key and rendered with
			// the default typography style taken from LocalValues.
			TextComposable.render(((Values) $composer
							.consume(CompositionLocals.LocalValues)).typography.defaultStyle,
					MiscUtils.getOrCreateState(865999929, true,
							new ComposeLambdaWrapper(onItemSelected, menuShape, enabled, items), $composer), $composer,
					48);
			$composer.endGroup(true);
		} else {
			$composer.skipToGroupEnd();
		}
		final NodeState endRestartGroup = $composer.endRestartGroup();
		// When a restart scope is returned, it gets a MenuItemsUpdate holding every argument plus
		// the original changed, so this function alone can be called again later.
		if (endRestartGroup != null) {
			endRestartGroup.scope = new MenuItemsUpdate(items, onDismissRequest, modifier, onItemSelected, enabled,
					menuShape, contentPadding, changed);
		}
	}

	public static final void DropDownMenu(final Modifier modifier, final MenuItems items,
			final CloseBlock onDismissRequest, final MenuAnchor shape, final MenuShape containerColor, final long contentColor,
			final float tonalElevation, final ComposableContent content, final Composer $composer, final int changed) {
		$composer.startGroup(-1278879194);
		// Unlike DropDownMenuItems, every slot here is queried regardless of what changed already
		// holds, and the answers are ORed onto it. content takes a tenth slot at bits 28 to 30.
		// Its lower value 268435456 plus the other nine lower values gives 306783378, the
		// all-unchanged pattern checked below.
		final int changed2 = changed | ($composer.changed(modifier) ? 4 : 2) | ($composer.changed(items) ? 32 : 16)
				| ($composer.changedInstance(onDismissRequest) ? 256 : 128) | ($composer.changed(shape) ? 2048 : 1024)
				| ($composer.changed(containerColor) ? 16384 : 8192) | ($composer.changed(contentColor) ? 131072 : 65536)
				| ($composer.changed(0.0f) ? 1048576 : 524288) | ($composer.changed(tonalElevation) ? 8388608 : 4194304)
				| ($composer.changed(null) ? 67108864 : 33554432)
				| ($composer.changedInstance(content) ? 536870912 : 268435456);
		if ($composer.shouldExecute((changed2 & 0x12492493) != 306783378, changed2 & 1)) {
			// (changed2 >> 3) & 0xe moves the items slot from bits 4 to 6 down to bits 1 to 3,
			// which is the first-argument position for rememberState. 0x30 adds a fixed flag in
			// the second slot.
			final ValueReader transition = TimeSource.rememberState(items, "DropDownMenu", $composer,
					(changed2 >> 3 & 0xe | 0x30) & 0x7e, 0);
			final FiniteRepeatableSpec scaleSpec = SpringDefaults.springOf(1, $composer);
			final FiniteRepeatableSpec alphaSpec = SpringDefaults.springOf(4, $composer);
			final boolean stable = transition.isStable();
			final AlignmentKind empty = ComposerSentinels.EMPTY;

			// animated scale (0.8 to 1) driven by the expanded state
			Object currentState;
			// An unstable transition is read inside an entered snapshot, and the finally block
			// restores the previous snapshot even if readValue throws. The result is cached until
			// the transition changes. A stable transition is read directly. Each branch opens its
			// own replace group key, so the slot layout stays consistent whichever branch runs.
			if (!stable) {
				$composer.startReplaceGroup(1666573488);
				final boolean invalid = $composer.changed(transition);
				currentState = $composer.rememberedValue();
				if (invalid || currentState == empty) {
					final Snapshot2 snapshot = ImageWidgetUpdater.takeSnapshot();
					Function1 readObserver;
					if (snapshot != null) {
						readObserver = snapshot.getModifiedSet();
					} else {
						readObserver = null;
					}
					final Snapshot2 previousSnapshot = ImageWidgetUpdater.enterSnapshot(snapshot);
					try {
						currentState = transition.readValue();
					} finally {
						ImageWidgetUpdater.restoreSnapshot(snapshot, previousSnapshot, readObserver);
					}
					$composer.updateValue(currentState);
				}
				$composer.endGroup(false);
			} else {
				$composer.startReplaceGroup(1666827533);
				$composer.endGroup(false);
				currentState = transition.readValue();
			}
			final boolean initiallyExpanded = (Boolean) currentState;
			$composer.startReplaceGroup(-904349302);
			// Example: while the menu opens from closed, the current state is false and the target
			// state true, so the scale animates from 0.8 to 1.0.
			final float initialScale = initiallyExpanded ? 1.0f : 0.8f;
			$composer.endGroup(false);
			final Float initialScaleValue = initialScale;
			final boolean invalid1 = $composer.changed(transition);
			Object targetState = $composer.rememberedValue();
			if (invalid1 || targetState == empty) {
				// This derived state is remembered and rebuilt only when the transition changes or
				// when nothing has been stored yet; the segment state below works the same way.
				targetState = SnapshotStateKt.derivedStateOf(new StateProducer(transition, (byte) 4));
				$composer.updateValue(targetState);
			}
			final boolean targetExpanded = (Boolean) ((ValueHolder4) targetState).getValue();
			$composer.startReplaceGroup(-904349302);
			final float targetScale = targetExpanded ? 1.0f : 0.8f;
			$composer.endGroup(false);
			final Float targetScaleValue = targetScale;
			final boolean invalid2 = $composer.changed(transition);
			Object scaleSegmentState = $composer.rememberedValue();
			if (invalid2 || scaleSegmentState == empty) {
				scaleSegmentState = SnapshotStateKt.derivedStateOf(new StateProducer(transition, (byte) 5));
				$composer.updateValue(scaleSegmentState);
			}
			final TransitionSegment scaleSegment = (TransitionSegment) ((ValueHolder4) scaleSegmentState).getValue();
			$composer.startReplaceGroup(-257488561);
			$composer.endGroup(false);
			final ValueConverter converter = ValueConverters.floatConverter;
			Function1 readObserver = null;
			final TransitionAnimation scale = TimeSource.createAnimation(transition, initialScaleValue,
					targetScaleValue, scaleSpec, converter, $composer, 0);

			// animated alpha (0 to 1) driven by the expanded state
			Object currentAlphaState;
			if (!transition.isStable()) {
				$composer.startReplaceGroup(1666573488);
				final boolean invalid3 = $composer.changed(transition);
				currentAlphaState = $composer.rememberedValue();
				if (invalid3 || currentAlphaState == empty) {
					final Snapshot2 snapshot = ImageWidgetUpdater.takeSnapshot();
					if (snapshot != null) {
						readObserver = snapshot.getModifiedSet();
					}
					final Snapshot2 previousSnapshot = ImageWidgetUpdater.enterSnapshot(snapshot);
					try {
						currentAlphaState = transition.readValue();
					} finally {
						ImageWidgetUpdater.restoreSnapshot(snapshot, previousSnapshot, readObserver);
					}
					$composer.updateValue(currentAlphaState);
				}
				$composer.endGroup(false);
			} else {
				$composer.startReplaceGroup(1666827533);
				$composer.endGroup(false);
				currentAlphaState = transition.readValue();
			}
			final boolean initiallyVisible = (Boolean) currentAlphaState;
			$composer.startReplaceGroup(2062693622);
			// Alpha follows the same scheme with the range 0 to 1. While the menu closes, the
			// current state is true and the target false, so alpha animates from 1.0 to 0.0.
			final float initialAlpha = initiallyVisible ? 1.0f : 0.0f;
			$composer.endGroup(false);
			final Float initialAlphaValue = initialAlpha;
			final boolean invalid4 = $composer.changed(transition);
			Object targetAlphaState = $composer.rememberedValue();
			if (invalid4 || targetAlphaState == empty) {
				targetAlphaState = SnapshotStateKt.derivedStateOf(new StateProducer(transition, (byte) 6));
				$composer.updateValue(targetAlphaState);
			}
			final boolean targetVisible = (Boolean) ((ValueHolder4) targetAlphaState).getValue();
			$composer.startReplaceGroup(2062693622);
			final float targetAlpha = targetVisible ? 1.0f : 0.0f;
			$composer.endGroup(false);
			final Float targetAlphaValue = targetAlpha;
			final boolean invalid5 = $composer.changed(transition);
			Object alphaSegmentState = $composer.rememberedValue();
			if (invalid5 || alphaSegmentState == empty) {
				alphaSegmentState = SnapshotStateKt.derivedStateOf(new StateProducer(transition, (byte) 7));
				$composer.updateValue(alphaSegmentState);
			}
			final TransitionSegment alphaSegment = (TransitionSegment) ((ValueHolder4) alphaSegmentState).getValue();
			$composer.startReplaceGroup(-1585412933);
			$composer.endGroup(false);
			final TransitionAnimation alpha = TimeSource.createAnimation(transition, initialAlphaValue,
					targetAlphaValue, alphaSpec, converter, $composer, 0);

			final boolean localFlag = (Boolean) $composer.consume(MenuLocals.localFlag);
			// The layer block is rebuilt when the onDismissRequest slot reads changed (0x380
			// equals 256), when the items slot does (0x70 equals 32), or when localFlag, scale or
			// alpha changed. The non-short-circuit | makes every composer.changed call run, so
			// each one records its value in order.
			final boolean invalid6 = (changed2 & 0x380) == 256
					| ($composer.changed(localFlag) | $composer.changed(scale) | (changed2 & 0x70) == 32
							| $composer.changed(alpha));
			Object layerBlock = $composer.rememberedValue();
			if (invalid6 || layerBlock == empty) {
				final ToggleStateUpdater updater = new ToggleStateUpdater(localFlag, items, onDismissRequest, scale,
						alpha);
				$composer.updateValue(updater);
				layerBlock = updater;
			}
			final Function1 layerFunction = (Function1) layerBlock;
			// The remembered layer function is applied from Modifier.Companion to give the modifier
			// handed to the surface. That function captures localFlag, items, onDismissRequest and
			// both animations.
			final Modifier layerModifier = TreeVisitors.applyTo(Modifier.Companion, layerFunction);
			final ComposableContent surfaceContent = MiscUtils.getOrCreateState(-816027071, true,
					new MenuLambda(modifier, shape, content, (byte) 11), $composer);
			final int shifted9 = changed2 >> 9;
			final int shifted6 = changed2 >> 6;
			// changed2 >> 9 moves containerColor's slot from bits 13 to 15 down to 4 to 6, and
			// contentColor's from 16 to 18 down to 7 to 9, which matches their argument positions
			// in surface. changed2 >> 6 shifts the next three slots down by six bits. 0xc00000 is
			// a fixed flag.
			Menu.surface(layerModifier, containerColor, contentColor, 0L, tonalElevation, surfaceContent, $composer,
					shifted9 & 0x380 | (shifted9 & 0x70 | 0xc00000) | 0xe000 & shifted6 | 0x70000 & shifted6
							| shifted6 & 0x380000, 8);
		} else {
			$composer.skipToGroupEnd();
		}
		final NodeState endRestartGroup = $composer.endRestartGroup();
		// Like DropDownMenuItems, a returned restart scope gets a MenuUpdate holding all arguments
		// and the original changed.
		if (endRestartGroup != null) {
			endRestartGroup.scope = new MenuUpdate(modifier, items, onDismissRequest, shape,
					containerColor, contentColor, tonalElevation, content, changed);
		}
	}
}
