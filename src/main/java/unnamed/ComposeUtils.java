/*
 * Static Compose helpers plus a few unrelated utilities. drawSection and render are composable
 * functions. Each opens a restart group, builds a change bitmap for its parameters, skips its body
 * when nothing relevant changed, and stores a lambda so the group can be recomposed on its own.
 * render remembers a node factory, creates or reuses a node through the applier and pushes values
 * into it; renderPlaceholder does the same for a fixed block. The other helpers cache a screen
 * status, halve a packed size, pick a stored or built-in message, search a node tree and merge
 * frozen maps.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.unit.Density;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.compose.runtime.saveable.SaveableStateRegistry;

public abstract class ComposeUtils {
    /** Compose's RectangleShape: the default shape of the copied graphicsLayer defaults (TreeVisitors.applyDefaults). */
    public static final androidx.compose.ui.graphics.Shape DEFAULT = androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape();

    /**
     * The bubble settings' preference states under BubbleSettingsComposable's names
     * (HighUsageSettings' highUsageReminderState / bubbleEnableState / highAppUsageEnableState).
     */
    public static androidx.compose.runtime.State highUsageReminder(Composer composer) {
        return HighUsageSettings.highUsageReminderState(composer);
    }

    public static androidx.compose.runtime.State bubbleEnabled(Composer composer) {
        return HighUsageSettings.bubbleEnableState(composer);
    }

    public static androidx.compose.runtime.State highAppUsageEnabled(Composer composer) {
        return HighUsageSettings.highAppUsageEnableState(composer);
    }

    /**
     * The high-usage reminder's delivery mode as the reminder's notification settings observe it (ComposeLambdaSwitch
     * kinds 4/6): 1 "noty" (a notification), 2 "popup", 0 the default dialog (AppUsageSettings.getHighUsageNotyMode).
     * Reading the stored type's State subscribes the composition, so the page follows a change of the type.
     */
    public static int currentMode(Composer composer) {
        SelectionState.observe(composer).getValue();
        return AppUsageSettings.getHighUsageNotyMode();
    }

    /**
     * Shared instance that drawSection passes to render as the third argument.
     */
    public static final SettingsPageLambda sharedGob = new SettingsPageLambda((byte) 22);
    /**
     * Set on the first restoreScreenStatus call and read only under the class lock.
     */
    public static Integer cachedScreenStatus;

    public ComposeUtils() {
        super();
    }

    public static int restoreScreenStatus(BgSrvc srvc) {
        // The class lock makes the first-call setup and its log line happen once, even across
        // threads.
        synchronized (ComposeUtils.class) {
            if (cachedScreenStatus == null) {
                String result;
                // The cached status is set to 0 here, so the label built below comes out as
                // UNKNOWN(0); the named labels apply only to the codes 257, 272, 513 and 528.
                cachedScreenStatus = 0;
                int status = cachedScreenStatus;
                if (status != 257) {
                    if (status != 272) {
                        if (status != 513) {
                            if (status != 528) {
                                result = "UNKNOWN(" + status + ")";
                            } else {
                                result = "OFF_AND_UNLOCKED";
                            }
                        } else {
                            result = "ON_AND_UNLOCKED";
                        }
                    } else {
                        result = "OFF_BUT_LOCKED";
                    }
                } else {
                    result = "ON_BUT_LOCKED";
                }

                DebugLog.log(srvc, "bg srvc: restore last screen status, " + result);
            }

            // Later calls skip the block and return the cached value without logging.
            return cachedScreenStatus;
        }
    }

    public static final void drawSection(Function1 content, Modifier modifier, Function1 callback, Composer composer, int bitmap) {
        int flags;
        int groupKey = -1783766393;
        composer.startRestartGroup(groupKey);
        // Each parameter owns a bit field. When the caller left that field at zero, 4 marks the
        // argument as changed and 2 as unchanged, here in bits 1-2 for content.
        if ((bitmap & 6) == 0) {
            flags = bitmap | (composer.changed(content) ? 1 << 2 : 1 << 1);
        } else {
            flags = bitmap;
        }

        if ((bitmap & 0x30) == 0) {
            int modifierFlag = composer.changedInstance(modifier) ? 1 << 5 : 1 << 4;
            flags |= modifierFlag;
        }

        // The callback's bits 7-8 are always computed, whatever the caller passed.
        flags |= composer.changed(callback) ? 1 << 8 : 1 << 7;

        // With every parameter unchanged, the masked flags equal 2 + 16 + 128 = 146, so the body
        // may be skipped; any changed parameter, or bit 0, makes it run.
        if (composer.shouldExecute(((flags & 0x93) != 146 ? true : false), flags & 1)) {
            // Bits are remapped for render. Content keeps bits 1-3 and modifier keeps bits 4-6.
            // 3072 sets bits 10-11, so render neither rechecks its fourth argument nor counts it
            // as changed. The callback's bits 7-9 shift six places to 13-15.
            ComposeUtils.render(content, modifier, ComposeUtils.sharedGob, callback, composer, flags & 14 | 3072 | flags & 112 | flags << 6 & 57344);
        } else {
            composer.skipToGroupEnd();
        }

        // A non-null scope lets the group recompose alone; the stored lambda replays this call
        // with the caller's original bitmap.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            DrawSectionLambda lambda = new DrawSectionLambda(content, modifier, callback, bitmap);
            restartScope.updateScope((kotlin.jvm.functions.Function2) lambda);
        }
    }

    public static final long halveSize(long size) {
        // The long packs two floats, width bits in the high 32 and height bits in the low 32.
        // Halving 100f by 50f gives 50f by 25f, repacked the same way.
        float w = Float.intBitsToFloat(((int)(size >> 32))) / 2f;
        float h = Float.intBitsToFloat(((int)(size & 0xFFFFFFFFL))) / 2f;

        long wBits = Float.floatToRawIntBits(w);
        return Float.floatToRawIntBits(h) & 0xFFFFFFFFL | (wBits << 32);
    }

    public static final String randomMessage(Context context) {
        String[] messages = ComposeUtils.loadMessages(context);
        // loadMessages never returns an empty array, so the index is always in range; a single
        // message is returned without using the random source.
        return messages[messages.length == 1 ? 0 : AppBase.random.nextInt(messages.length)];
    }

    public static final NodeValue requireNonNullValue(NodeChain nc) {
        NodeValue value = nc.value;
        if (value == null) {
            // Fails with an illegal-state error instead of returning null.
            throw Assertions.illegalState("Required value was null.");
        }
        return value;
    }

    public static String[] loadMessages(Context context) {
        RemotePreferences prefs = PrefsContentProvider.obtainSecureStorage(context, "anti_addict");
        String[] messages = new String[0];
        // Key q is read as a JSON array of strings; when it is absent, the built-in list below is
        // used.
        String json = prefs.getStringValue("q", null);
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                int length = array.length();
                messages = new String[length];
                for (int i = 0; i < length; i += 1) {
                    messages[i] = array.optString(i);
                }
            } catch (JSONException e) {
                messages = new String[0];
            }
        }

        // An empty parsed array also falls back to the ten resource strings, so the result always
        // has at least one entry.
        if (messages.length == 0) {
            String[] messages2 = new String[10];
            Resources res = context.getResources();
            messages2[0] = res.getString(R.string.anti_addict_env_len);
            messages2[1] = res.getString(R.string.anti_addict_s0);
            messages2[2] = res.getString(R.string.anti_addict_s1);
            messages2[3] = res.getString(R.string.anti_addict_s2);
            messages2[4] = res.getString(R.string.anti_addict_s3);
            messages2[5] = res.getString(R.string.anti_addict_s4);
            messages2[6] = res.getString(R.string.anti_addict_s5);
            messages2[7] = res.getString(R.string.anti_addict_s6);
            messages2[8] = res.getString(R.string.anti_addict_s7);
            messages2[9] = res.getString(R.string.anti_addict_app_len);
            messages = messages2;
        }

        return messages;
    }

    /** Glance's shouldIgnoreResult (RootNodeItem = EmittableIgnoreResult, ModifierNodeBase = EmittableWithChildren). */
    public static final boolean hasEnabledNode(androidx.glance.Emittable e) {
        // True for a RootNodeItem itself, or for a ModifierNodeBase that has one anywhere below
        // it, searched depth first; childless nodes and all other node types give false.
        if ((e instanceof androidx.glance.appwidget.EmittableIgnoreResult)) {
            return true;
        }

        if ((e instanceof androidx.glance.EmittableWithChildren)) {
            java.util.List children = ((androidx.glance.EmittableWithChildren)e).getChildren();
            if (children.isEmpty()) {
                return false;
            }
            else {
                Iterator iter = children.iterator();
                while (true) {
                    if (!iter.hasNext()) {
                        return false;
                    }
                    if (hasEnabledNode(((androidx.glance.Emittable)iter.next()))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static final FrozenLinkedHashMap mergeMaps(Object currentMap, Object updateMap) {
        FrozenLinkedHashMap current = (FrozenLinkedHashMap)currentMap;
        FrozenLinkedHashMap newest = (FrozenLinkedHashMap)updateMap;
        // An empty update returns the same map object without changing it.
        if (newest.isEmpty()) {
            return current;
        }

        // A frozen map is not written to here. An empty one is replaced by a new map, and a
        // non-empty one is copied and marked mutable before the update is applied.
        if (!current.mutable) {
            if (current.isEmpty()) {
                current = new FrozenLinkedHashMap();
            }
            else {
                current = new FrozenLinkedHashMap(current);
                current.mutable = true;
            }
        }

        // checkMutable runs before the write so that the putAll below is guarded.
        current.checkMutable();
        if (!newest.isEmpty()) {
            current.putAll(newest);
        }

        return current;
    }

    public static final void render(Function1 content, Modifier modifier,
                              Function1 invokeable, Function1 callback, Composer composer,
                              int bitmap) {
        int flags;
        int groupKey = -180024211;
        composer.startRestartGroup(groupKey);
        Applier applier = composer.getApplier();
        if ((bitmap & 6) == 0) {
            flags = bitmap | (composer.changed(content) ? 1 << 2 : 1 << 1);
        } else {
            flags = bitmap;
        }

        if ((bitmap & 0x30) == 0) {
            flags |= (composer.changedInstance(modifier) ? 1 << 5 : 1 << 4);
        }

        // Bits 7-8 are always set, so the third field never gets a change check and never forces
        // the body to run.
        flags = flags | 0x180;

        if ((bitmap & 0xC00) == 0) {
            int invokeableFlag = composer.changed(invokeable) ? 1 << 11 : 1 << 10;
            flags |= invokeableFlag;
        }

        if ((bitmap & 0x6000) == 0) {
            int callbackFlag = composer.changed(callback) ? 1 << 14 : 1 << 13;
            flags |= callbackFlag;
        }

        // The mask 0x2493 keeps bit 0 and the low bit of each field; 9362 is the value when every
        // field reports unchanged, which is the only case that allows skipping.
        if (composer.shouldExecute(((flags & 0x2493) != 9362 ? true : false), flags & 1)) {
            int hash = composer.getCompoundKeyHash();
            // compose-ui's focusInteropModifier: modifier.then(FocusGroupPropertiesElement).focusTarget()
            // .then(FocusTargetPropertiesElement).focusTarget() (the first and third are package-private).
            Modifier chainedModifier = HighUsageSettings.rememberStableModifier(composer, androidx.compose.ui.viewinterop.FocusGroupNode_androidKt.focusInteropModifier(modifier));
            Density density = (Density) composer.consume(CompositionKeys.LOCAL_DENSITY);

            LayoutDirection colorScheme = (LayoutDirection) composer.consume(CompositionKeys.LOCAL_COLOR_SCHEME);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            LifecycleOwner lifecycleOwner = composer.consume(androidx.lifecycle.compose.LocalLifecycleOwnerKt.getLocalLifecycleOwner());
            SavedStateRegistryOwner savedStateOwner = (SavedStateRegistryOwner) composer.consume(LocalSavedStateRegistryOwnerProvider.localSavedStateRegistryOwner);
            composer.startReplaceGroup(1314774735);
            int innerHash = composer.getCompoundKeyHash();
            Context context = composer.consume(CompositionLocals.LOCAL_CONTEXT);
            androidx.compose.runtime.CompositionContext compositionContext = ComposeHelpers.rememberCompositionContext(composer);
            SaveableStateRegistry registry = composer.consume(androidx.compose.runtime.saveable.SaveableStateRegistryKt.getLocalSaveableStateRegistry());
            int contentFlags = flags & 14;
            View view = composer.consume(CompositionLocals.LOCAL_VIEW);

            // content counts as changed if the caller says so or if it is not yet known to be stable
            boolean invalid = composer.changed(context)
                | ((contentFlags & 14 ^ 6) > 4 && composer.changedInstance(content) || (contentFlags & 6) == 4)
                | composer.changed(compositionContext) | composer.changed(registry)
                | composer.changed(innerHash) | composer.changed(view);

            // The factory is rebuilt on the first pass, and whenever context, content, composition
            // context, registry, key hash or view changes; otherwise the remembered one is reused.
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ComposerSentinels.EMPTY) {
                NodeFactory factory = new NodeFactory(context, content, compositionContext, registry, innerHash, view);
                composer.updateRememberedValue(factory);
                remembered = factory;
            }

            Function0 block = (Function0)remembered;
            // Only a NodeApplier can hold this node; any other applier ends in an error.
            if ((applier instanceof androidx.compose.ui.node.UiApplier)) {
                composer.startReusableNode();
                // A node is created only while new content is being inserted; on recomposition the
                // existing node is kept and its group skipped.
                if (composer.getInserting()) {
                    composer.createNode(block);
                }
                else {
                    composer.skipCurrentGroup();
                }

                ComposeDebug.check.getClass();
                // Pushes the composition locals, modifier chain, density, both owners, color
                // scheme, key hash and both function arguments into the node, each paired with its
                // own setter.
                ChannelUtils.sendIfChanged(PolicyUtils.LOCAL_COMPOSITION_LOCAL_MAP, composer, localMap);
                ChannelUtils.sendIfChanged(new DispatchLambda((byte)16), composer, chainedModifier);
                ChannelUtils.sendIfChanged(new DispatchLambda((byte)17), composer, density);
                ChannelUtils.sendIfChanged(new DispatchLambda((byte)18), composer, lifecycleOwner);
                ChannelUtils.sendIfChanged(new DispatchLambda((byte)19), composer, savedStateOwner);
                ChannelUtils.sendIfChanged(new DispatchLambda((byte)13), composer, colorScheme);
                Integer boxedHash = hash;
                ChannelUtils.sendIfChanged(PolicyUtils.LOCAL_HASH, composer, boxedHash);
                ChannelUtils.sendIfChanged(new DispatchLambda((byte)14), composer, callback);
                ChannelUtils.sendIfChanged(new DispatchLambda((byte)15), composer, invokeable);
                // endGroup(true) closes the reusable node and endGroup(false) closes the movable
                // group opened above.
                composer.endNode();
                composer.endReplaceGroup();
            }
            else {
                ComposeHelpers.throwInvalidApplier();
                throw null;
            }
        }
        else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            ComposeLambda6 lambda = new ComposeLambda6(content, modifier, invokeable, callback, bitmap);
            restartScope.updateScope((kotlin.jvm.functions.Function2) lambda);
        }
    }

    public static final void renderPlaceholder(final int bitmap, final Composer composer) {
        composer.startRestartGroup(1257244356);

        // With no caller bits and nothing to redo, the whole body is skipped.
        if (bitmap == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            Object factory =
                    composer.rememberedValue();
            // PlaceholderBlock is remembered once and reused on every later pass.
            if (factory == ComposerSentinels.EMPTY) {
                factory = PlaceholderBlock.INSTANCE;
                composer.updateRememberedValue(factory);
            }

            Function0 builder = (Function0)((kotlin.reflect.KFunction)factory);
            composer.startReplaceGroup(-1115894518);
            composer.startReplaceGroup(1886828752);

            Applier applier = composer.getApplier();
            if ((applier instanceof androidx.glance.Applier)) {
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(new NodeCreator(builder, (byte)2));
                }
                else {
                    composer.skipCurrentGroup();
                }

                // Closes the node and then the two nested groups, in reverse order of opening.
                composer.endNode();
                composer.endReplaceGroup();
                composer.endReplaceGroup();
            }
            else {
                ComposeHelpers.throwInvalidApplier();
                throw null;
            }
        }

        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // Recomposition replays the call with the same bitmap.
            restartScope.updateScope((kotlin.jvm.functions.Function2) new ComposeLambdaSwitch(bitmap));
        }
    }
}
