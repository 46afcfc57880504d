/*
 * Holds up to four captured objects and a boolean for one of five composable bodies, and renders
 * that body when invoke receives a UiComposer and the changed-bits Integer. Each constructor fixes
 * kind and stores its arguments in first to fourth, not always in parameter order. invoke casts
 * them back by kind, so a constructor and its case must agree on which slot holds what. Cases 0, 1
 * and 3 emit UI through the composer; cases 2 and 4 forward to another renderer.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import java.util.WeakHashMap;

// One class backs several composable lambdas; kind selects which body invoke runs.
public final class ComposableLambdaImpl implements BinaryInvoker {
   /**
    * Always 0 to 4, set only by the constructors; any value above 3 runs the default branch, which
    * kind 4 relies on.
    */
   public final byte kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final boolean flag;
   public final Object fourth;

   /**
    * Kind 2 puts text in first and content in second; flagValue becomes true for any non-zero
    * value, and changed is not stored.
    */
   public ComposableLambdaImpl(ScreenContent content, String text, GlanceModifierChain filter, int flagValue, ModelHolder holder, int changed) {
      this.kind = (byte)2;
      this.second = content;
      this.first = text;
      this.third = filter;
      this.flag = flagValue != 0;
      this.fourth = holder;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      byte kind = this.kind;
      FactoryProducer nodeFactory = NodeChain.FACTORY;
      Modifier scope = Modifier.Companion;
      boolean flag = this.flag;
      UnitValue unit = UnitValue.INSTANCE;
      // Cases 0, 1 and 3 share one guard: shouldExecute gets changed & 1 and whether the low two
      // bits differ from 2. For changed = 2 that is 0 and false; for changed = 3 it is 1 and true.
      // When the guard fails, the rest of the current group is skipped and nothing is emitted.
      switch(kind) {
      case 0: {
         Banner banner = (Banner)this.second;
         CloseBlock primaryAction = (CloseBlock)this.first;
         CloseBlock secondaryAction = (CloseBlock)this.third;
         ShapeData shapeData = (ShapeData)this.fourth;
         UiComposer composer = (UiComposer)composerArg;
         int changed = (Integer)changedArg;
         if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The banner only gates this branch; primaryAction is what gets drawn. Each branch
            // opens a replaceable group with its own key, even the empty one, so the composer sees
            // a different group when the branch changes.
            if(flag && banner != null) {
               composer.startReplaceableGroup(-1222409266);
               ThemeUtils.surface(primaryAction, null, false, null, null, EmptyContent.INSTANCE, composer, 1572864, 62);
               composer.endGroup(false);
            } else if(secondaryAction != null) {
               composer.startReplaceableGroup(-1222089005);
               ThemeUtils.surface(secondaryAction, null, false, null, null,
                       MiscUtils.getOrCreateState(-799497484, true, new ShapeWrapper(shapeData, (byte)1), composer), composer, 1572864, 62);
               composer.endGroup(false);
            } else {
               composer.startReplaceableGroup(-1221818964);
               composer.endGroup(false);
            }
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      case 1: {
         CloseBlock leadingAction = (CloseBlock)this.first;
         String text = (String)this.second;
         CloseBlock textAction = (CloseBlock)this.third;
         CloseBlock trailingAction = (CloseBlock)this.fourth;
         UiComposer composer = (UiComposer)composerArg;
         int changed = (Integer)changedArg;
         if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The row modifier is built inside out: scaleSize of 1.0, then an ImageLoadConfig with
            // the theme colors, then steps of 48 and 16 units. Only the finished chain goes to
            // rememberStableModifier.
            Modifier fillWidth = ModifierExtensions.scaleSize(scope, 1.0F);
            WeakHashMap cache = CacheRegistry2.cache;
            ThemeColors colors = ThemeProvider.current(composer).colors;
            Modifier rowModifier = PaddingUtils.paddingHorizontalVertical(ModifierExtensions.paddingVerticalSymmetric(SdkConfig.attach(fillWidth, new ImageLoadConfig(colors, 15)), 48.0F), 16.0F, 0.0F, 2);
            AlignmentValue alignment = AlignmentKind.HORIZONTAL_CENTER;
            RowMeasurePolicy rowPolicy = PolicyCache.rememberPolicy(ArrangeUtils.converterThree, alignment, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap locals = composer.currentLocals();
            Modifier stableModifier = HighUsageSettings.rememberStableModifier(composer, rowModifier);
            ComposeDebug.TRACER.getClass();
            // A node is created while inserting and reused otherwise. Its properties are then
            // pushed in a fixed order (measure policy, locals, key, empty state, modifier) before
            // any child is emitted.
            composer.startRestartGroup();
            if(composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            ChannelUtils.sendIfChanged(PolicyUtils.SET_MEASURE_POLICY, composer, rowPolicy);
            ChannelUtils.sendIfChanged(PolicyUtils.SET_LOCALS, composer, locals);
            Integer key = keyHash;
            ChannelUtils.sendIfChanged(PolicyUtils.SET_KEY, composer, key);
            ChannelUtils.sendEmptyState(composer);
            ChannelUtils.sendIfChanged(PolicyUtils.SET_MODIFIER, composer, stableModifier);
            // Both side surfaces get 40 units of padding. The leading one always passes false as
            // its third argument and the trailing one passes !flag, so flag affects only the
            // trailing action.
            ThemeUtils.surface(leadingAction, ModifierExtensions.paddingAll(scope, 40.0F), false, null, null, BaseSingleton.HEADER, composer, 1572912, 60);
            TextStyleSpec textStyle = ((Values)composer.consume(LocalTypography.INSTANCE)).typography.body;
            TextUnitType unitType = TextUnitType.EM;
            long fontSize = TextUnits.sp(16);
            // The text takes a weight of 1.0 with textAction attached through border and 8 units
            // of padding, and uses the body style of the current typography at 16 sp.
            TextComposable.Text(text,
                    PaddingUtils.paddingHorizontalVertical(PackedSizeUtils.border(new FillWeight(1.0F, true), false, null, new RoundedCorners(0), textAction, 11), 0.0F, 8.0F, 1),
                    0L, fontSize, unitType, 0L, new Spacing(3), 0L, 0, false, 0, 0, textStyle, composer, 1597440, 0, 129964);
            ThemeUtils.surface(trailingAction, ModifierExtensions.paddingAll(scope, 40.0F), !flag, null, null, BaseSingleton.FOOTER, composer, 1572912, 56);
            composer.endGroup(true);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      case 2: {
         ScreenContent content = (ScreenContent)this.second;
         String text = (String)this.first;
         GlanceModifierChain filter = (GlanceModifierChain)this.third;
         ModelHolder holder = (ModelHolder)this.fourth;
         UiComposer composer = (UiComposer)composerArg;
         ((Integer)changedArg).intValue();
         int changedFlags = HashUtils.hash(32769);
         BoundaryReflector.reflect(content, text, filter, flag ? 1 : 0, holder, composer, changedFlags);
         return unit;
      }
      case 3: {
         BinaryInvoker leadingSlot = (BinaryInvoker)this.second;
         BinaryInvoker trailingSlot = (BinaryInvoker)this.first;
         BinaryInvoker supportingSlot = (BinaryInvoker)this.third;
         BinaryInvoker contentSlot = (BinaryInvoker)this.fourth;
         UiComposer composer = (UiComposer)composerArg;
         int changed = (Integer)changedArg;
         if(composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            AnimationConfig config = (AnimationConfig)composer.consume(AnimationKeys.CONFIG_KEY);
            // Each inset is 0 where its slot is present and NaN where it is null; for example,
            // leadingSlot set and trailingSlot null gives 0 and NaN.
            Modifier modifier = PaddingUtils.withInsets(scope, ComposeUtilsKt.createInsets(config.initialValue, leadingSlot != null ? 0.0F : Float.NaN, trailingSlot == null ? Float.NaN : 0.0F, 10));
            Measurer measurer = StateRemember.remember(ArrangeUtils.defaultArrangement, AlignmentKind.VERTICAL_START, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap locals = composer.currentLocals();
            Modifier stableModifier = HighUsageSettings.rememberStableModifier(composer, modifier);
            ComposeDebug.TRACER.getClass();
            composer.startRestartGroup();
            if(composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }

            ChannelUtils.sendIfChanged(PolicyUtils.SET_MEASURE_POLICY, composer, measurer);
            ChannelUtils.sendIfChanged(PolicyUtils.SET_LOCALS, composer, locals);
            KeyUpdater setKey = PolicyUtils.SET_KEY;
            // The compound key is written only for new nodes or when it changed.
            if(composer.inserting || !DebugLog.equal(composer.currentKeyValue(), keyHash)) {
               composer.createGroup(keyHash);
               composer.startGroupWithKey(keyHash, setKey);
            }

            ChannelUtils.sendIfChanged(PolicyUtils.SET_MODIFIER, composer, stableModifier);
            Codec contentColor = FallbackApiHolder.FALLBACK_API;
            long primaryColor = config.durationMillis;
            // Disabled content is drawn at 38% alpha.
            long resolvedPrimary = !flag ? ColorConstants.withAlpha(0.38F, primaryColor) : primaryColor;
            WidgetUtils.composeItem(contentColor.encode(new ColorConstants(resolvedPrimary)),
                    MiscUtils.getOrCreateState(-1283605944, true, new ModeDispatchFunction(config, contentSlot, (byte)1), composer), composer, 56);
            // A missing supporting slot still opens and closes an empty group under its own key,
            // so the composer can tell the two branches apart.
            if(supportingSlot != null) {
               composer.startReplaceableGroup(-1097442803);
               long secondaryColor = config.repeatDelay;
               // The supporting content takes its base color from repeatDelay and gets the same
               // 38% alpha when flag is false.
               long resolvedSecondary = !flag ? ColorConstants.withAlpha(0.38F, secondaryColor) : secondaryColor;
               WidgetUtils.composeItem(contentColor.encode(new ColorConstants(resolvedSecondary)),
                       MiscUtils.getOrCreateState(-881923805, true, new ModeDispatchFunction(config, supportingSlot, (byte)2), composer), composer, 56);
               composer.endGroup(false);
            } else {
               composer.startReplaceableGroup(-1097030534);
               composer.endGroup(false);
            }

            composer.endGroup(true);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      default: {
         LogKey logKey = (LogKey)this.second;
         SourceConfig sourceConfig = (SourceConfig)this.first;
         Callbacks callbacks = (Callbacks)this.third;
         Config config = (Config)this.fourth;
         UiComposer composer = (UiComposer)composerArg;
         ((Integer)changedArg).intValue();
         // Like kind 2: changedArg is ignored, fixed flags are hashed, and every captured value
         // plus flag goes to logKey.render.
         int changedFlags = HashUtils.hash(114822145);
         logKey.render(flag, sourceConfig, callbacks, config, composer, changedFlags);
         return unit;
      }
      }
   }

   /**
    * Kind 4 puts logKey in second and sourceConfig in first; changed is dropped.
    */
   public ComposableLambdaImpl(LogKey logKey, boolean flag, SourceConfig sourceConfig, Callbacks callbacks, Config config, int changed) {
      this.kind = (byte)4;
      this.second = logKey;
      this.flag = flag;
      this.first = sourceConfig;
      this.third = callbacks;
      this.fourth = config;
   }

   public ComposableLambdaImpl(CloseBlock leadingAction, String text, CloseBlock textAction, boolean flag, CloseBlock trailingAction) {
      this.kind = (byte)1;
      this.first = leadingAction;
      this.second = text;
      this.third = textAction;
      this.flag = flag;
      this.fourth = trailingAction;
   }

   /**
    * Kind 3 puts leadingSlot in second and trailingSlot in first, the reverse of parameter order.
    */
   public ComposableLambdaImpl(BinaryInvoker leadingSlot, BinaryInvoker trailingSlot, BinaryInvoker supportingSlot, boolean flag, BinaryInvoker contentSlot) {
      this.kind = (byte)3;
      this.second = leadingSlot;
      this.first = trailingSlot;
      this.third = supportingSlot;
      this.flag = flag;
      this.fourth = contentSlot;
   }

   public ComposableLambdaImpl(boolean flag, Banner banner, CloseBlock primaryAction, CloseBlock secondaryAction, ShapeData shapeData) {
      this.kind = (byte)0;
      this.flag = flag;
      this.second = banner;
      this.first = primaryAction;
      this.third = secondaryAction;
      this.fourth = shapeData;
   }
}
