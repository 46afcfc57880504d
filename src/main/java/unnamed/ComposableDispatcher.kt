/*
 * Routes all the two-argument callbacks of the notification settings screen through one class. The
 * byte given at construction selects a branch, and that branch casts its two arguments to the
 * types it expects. Branches that take a composer and an Int emit or skip UI: plain texts, Boolean
 * conditions, two colour preferences and a list preference for notification priority. Branches
 * that take a save scope turn a value into something savable, such as a list or the bare value.
 * Branches 6, 12 and 14 build more instances of this class with other bytes as their title
 * content, so branches reach one another through composable lambdas.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
// Kind 20 reads the registries' hash table (ScatterMap keys/values/metadata: @PublishedApi internal).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Reflection
import androidx.compose.ui.text.style.TextIndent as LongPair
import androidx.glance.GlanceModifier as GlanceModifierChain
import androidx.glance.layout.EmittableColumn as FilterSettings
import androidx.glance.layout.Alignment.Vertical as ModeValue
import androidx.glance.layout.Alignment.Horizontal as KindValue

/**
 * Shared two-argument callback for the notification settings composables and
 * state savers; [switchCase] picks the behaviour.
 */
class ComposableDispatcher(val switchCase: Byte) : BinaryInvoker {
	/**
	 * The casts in every branch throw ClassCastException if a caller passes types that do not
	 * match the chosen byte, so each dispatcher must only be handed to a call site shaped for its
	 * branch.
	 */
	override fun invoke(o: Any?, o2: Any?): Any? {
		when (switchCase) {
			// Branches 0 and 1 open and close an empty group and return true, so whatever consults
			// them always sees the condition as met.
			0.toByte() -> {
				val composer = o as UiComposer
				o2 as Int
				composer.startGroup(985613810)
				composer.endGroup(false)
				return true
			}

			1.toByte() -> {
				val composer = o as UiComposer
				o2 as Int
				composer.startGroup(-1301307875)
				composer.endGroup(false)
				return true
			}

			// Flattens an entry into one list: its label text, then its sort key as a string, then
			// every extra in order. For label "A", key 3 and extras [x], the result is [A, 3, x].
			2.toByte() -> {
				val scope = o as SaveScope
				o2 as SortableEntry
				val label = o2.label.value as String
				val sortKey2 = o2.sortKey.current()
				return CollectionUtils.concat(
					ArrayUtils.listOfStrings(label, sortKey2.toString()) as Collection<*>,
					o2.extras
				)
			}

			// This branch always throws IllegalStateException after the casts, so reaching it
			// means no navigation was supplied by an enclosing screen.
			3.toByte() -> {
				o as List<*>
				o2 as Int

				error("No PreferenceNavigation provided. Make sure your preferences are wrapped inside a PreferenceScreen.")
			}

			4.toByte() -> {
				val composer = o as UiComposer
				val intValue = o2 as Int
				// The low two bits of the Int go to shouldExecute. For 2 the second argument is
				// false, and for 0, 1 or 3 it is true. When the call returns false, the group is
				// skipped and nothing is re-emitted.
				if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
					var descr = DebugLog.getString(2131887139, composer)
					val state = StateFactory.enabledState(composer)
					// When the enabled state is false, a second string is put in front of the
					// description on its own line. Each path opens its own keyed group, so the
					// composer can tell the two shapes apart between passes.
					if (!(state.value as Boolean)) {
						composer.startGroup(-1284056198)
						descr = DebugLog.getString(2131886247, composer) + "\n" + descr
						composer.endGroup(false)
					} else {
						composer.startGroup(-1284052395)
						composer.endGroup(false)
					}
					TextComposable.text(
						descr,
						null,
						0L,
						0L,
						null,
						0L,
						null,
						0L,
						0,
						false,
						0,
						0,
						null,
						composer,
						0,
						0,
						262142
					)
				} else {
					composer.skipToGroupEnd()
				}
				return MergedStaticHelpers.INSTANCE
			}

			// Branches 5, 7 and 9 differ only in the string resource they show; they serve as
			// titles for branches 14, 12 and 6.
			5.toByte() -> {
				val composer = o as UiComposer
				val intValue = o2 as Int
				if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
					val descr = DebugLog.getString(2131887074, composer)
					TextComposable.text(
						descr,
						null,
						0L,
						0L,
						null,
						0L,
						null,
						0L,
						0,
						false,
						0,
						0,
						null,
						composer,
						0,
						0,
						262142
					)
				} else {
					composer.skipToGroupEnd()
				}
				return MergedStaticHelpers.INSTANCE
			}

			// Builds the notification priority list preference, stored under "laa_noty_priority"
			// with default "high". It loads entry values and labels from two array resources and
			// keeps a callback, a coroutine scope, the preference state and its default across
			// passes. It then passes the current value and a change lambda to listPreference.
			6.toByte() -> {
				val composer = o as UiComposer
				val intValue = o2 as Int
				if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
					val state = StateFactory.enabledState(composer)
					val triplet = ResourceMapper.loadChoices(
						2130903071,
						2130903072,
						composer
					)
					@Suppress("UNCHECKED_CAST")
					val entryValues = triplet.entries as List<String>
					@Suppress("UNCHECKED_CAST")
					val priorityLabels = ResourceMapper.labelProvider(
						triplet.labels as Map<String, Int>,
						"high",
						composer,
						48
					)
					val state1 = state.value as Boolean
					val lambda1 = MiscUtils.composableLambda(1751408430, true, ComposableDispatcher(9), composer)
					var rememberedValue = composer.rememberedValue()
					// Each remember step compares the slot against the empty sentinel, so the
					// object is built only on a pass that finds the slot empty and is reused
					// afterwards. The rememberedValue calls therefore have to keep the same order
					// on every pass.
					if (rememberedValue === ComposerCompanion.empty) {
						rememberedValue = ContextLambda(3, null, 13)
						composer.updateRememberedValue(rememberedValue)
					}
					val actionCallback = rememberedValue as ActionCallback

					// The same priority labels feed both the switch content and the icon lambda.
					val switchContent = ComposableSwitch(priorityLabels, 24)
					val icon = MiscUtils.composableLambda(865961208, true, ComposableSwitch(priorityLabels, 25), composer)
					val context =
						composer.consume(CompositionLocals.context)
					var currentRememberedValue =
						composer.rememberedValue()

					if (currentRememberedValue === ComposerCompanion.empty) {
						currentRememberedValue = ScopeFactory.rememberScope(composer)
						composer.updateRememberedValue(currentRememberedValue)
					}
					val coroutineScope = currentRememberedValue as ScopeHolder
					val nativeHandler: NativeSharedPreferencesHandler? = PrefsAccess.nativeHandler
					val rememberedPref = composer.rememberedValue()

					// Reuses a remembered preference state when one is present; otherwise it asks
					// rememberPref for the String state of the key with default "high".
					val prefState = (if (rememberedPref === ComposerCompanion.empty) {
						PrefStates.rememberPref(
							String::class.java,
							"laa_noty_priority",
							"high",
							ClassRef.classOf(String::class.java),
							composer
						)
					} else {
						rememberedPref
					}) as PrefValueState

					val rememberedDefault = composer.rememberedValue()

					// The default is read once through PrefsAccess and remembered. A null read
					// goes to ExceptionThrower, and the branch returns null instead of its usual
					// result.
					val defValue =
						if (rememberedDefault === ComposerCompanion.empty) {
							val prefsAccess = PrefsAccess.readValue(
								"laa_noty_priority",
								"high",
								ClassRef.classOf(String::class.java),
								Reflection.getOrCreateKotlinClass(String::class.java)
							)
							if (prefsAccess == null) {
								ExceptionThrower.raise("null cannot be cast to non-null type kotlin.String")
								return null
							}
							val d = prefsAccess as String
							composer.updateRememberedValue(d)
							d
						} else {
							rememberedDefault
						}

					val priorityState = PrefStateProvider.observe(
						prefState,
						defValue,
						composer,
						0
					)
					val callbackState =
						StateCollector.rememberUpdatedState(actionCallback, composer, 0)

					// Using or, not ||, makes changed run for both values. The change lambda is
					// rebuilt when either the scope or the context differs from the last pass.
					val flag =
						composer.changed(coroutineScope) or
						composer.changed(context)

					var changedValue = composer.rememberedValue()
					if (flag || changedValue === ComposerCompanion.empty) {
						changedValue = ScreenContent(coroutineScope, context, callbackState, 15)
						composer.updateRememberedValue(changedValue)
					}
					val lambda2 = changedValue as UnaryInvoker
					val value = priorityState.value
					// The card content wraps the icon and the observed priority state inside a
					// group of its own.
					composer.startGroup(-1778460519)
					val cardContent = MiscUtils.composableLambda(
						-2059576699,
						true,
						WrapperLambda(icon, priorityState, 12),
						composer
					)
					composer.endGroup(false)
					ListItemComposable.listPreference(
						value,
						lambda2,
						entryValues,
						lambda1,
						state1,
						cardContent,
						1,
						switchContent,
						null,
						composer,
						3072
					)
				} else {
					composer.skipToGroupEnd()
				}
				return MergedStaticHelpers.INSTANCE
			}

			7.toByte() -> {
				val composer = o as UiComposer
				val intValue = o2 as Int
				if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
					val descr = DebugLog.getString(2131887225, composer)
					TextComposable.text(
						descr,
						null,
						0L,
						0L,
						null,
						0L,
						null,
						0L,
						0,
						false,
						0,
						0,
						null,
						composer,
						0,
						0,
						262142
					)
				} else {
					composer.skipToGroupEnd()
				}
				return MergedStaticHelpers.INSTANCE
			}

			8.toByte() -> {
				val composer = o as UiComposer
				val intValue = o2 as Int
				if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
					val descr = DebugLog.getString(2131887215, composer)
					TextComposable.text(
						descr,
						null,
						0L,
						0L,
						null,
						0L,
						null,
						0L,
						0,
						false,
						0,
						0,
						null,
						composer,
						0,
						0,
						262142
					)
				} else {
					composer.skipToGroupEnd()
				}
				return MergedStaticHelpers.INSTANCE
			}

			9.toByte() -> {
				val composer = o as UiComposer
				val intValue = o2 as Int
				if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
					val descr = DebugLog.getString(2131887160, composer)
					TextComposable.text(
						descr,
						null,
						0L,
						0L,
						null,
						0L,
						null,
						0L,
						0,
						false,
						0,
						0,
						null,
						composer,
						0,
						0,
						262142
					)
				} else {
					composer.skipToGroupEnd()
				}
				return MergedStaticHelpers.INSTANCE
			}

			// Branches 10, 11 and 13 are conditions that read a Boolean state inside their own
			// group and return it. Branches 11 and 13 read the enabled state, and branch 10 reads
			// a separate flag.
			10.toByte() -> {
				val composer = o as UiComposer
				o2 as Int

				composer.startGroup(730888417)
				val value = HighFlagState.stateOf(composer).value as Boolean
				composer.endGroup(false)
				return value
			}

			11.toByte() -> {
				val composer = o as UiComposer
				o2 as Int

				composer.startGroup(-1196229207)
				val value = StateFactory.enabledState(composer).value as Boolean
				composer.endGroup(false)
				return value
			}

			12.toByte() -> {
				val composer = o as UiComposer
				val intValue = o2 as Int
				if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
					val enabled = StateFactory.enabledState(composer).value as Boolean
					val lambda1 = MiscUtils.composableLambda(-1612093095, true, ComposableDispatcher(7), composer)
					var rememberedValue = composer.rememberedValue()
					if (rememberedValue === ComposerCompanion.empty) {
						rememberedValue = ContextLambda(3, null, 14)
						composer.updateRememberedValue(rememberedValue)
					}
					// Text colour preference stored under "laa_noty_text_color", enabled only
					// while the enabled state is true, with branch 7 as its title.
					ComposeUiHelper.colorPreference(
						"laa_noty_text_color",
						-6710887,
						lambda1,
						null,
						enabled,
						true,
						0,
						0,
						rememberedValue as ActionCallback,
						composer,
						197046,
					)
				} else {
					composer.skipToGroupEnd()
				}
				return MergedStaticHelpers.INSTANCE
			}

			13.toByte() -> {
				val composer = o as UiComposer
				o2 as Int

				composer.startGroup(1528360502)
				val value = StateFactory.enabledState(composer).value as Boolean
				composer.endGroup(false)
				return value
			}

			14.toByte() -> {
				val composer = o as UiComposer
				val intValue = o2 as Int
				if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
					val enabled = StateFactory.enabledState(composer).value as Boolean
					val lambda1 = MiscUtils.composableLambda(954072177, true, ComposableDispatcher(5), composer)
					var rememberedValue = composer.rememberedValue()
					if (rememberedValue === ComposerCompanion.empty) {
						rememberedValue = ContextLambda(3, null, 12)
						composer.updateRememberedValue(rememberedValue)
					}
					// Background colour preference stored under "laa_noty_bg_color", gated by the
					// same enabled state, with branch 5 as its title.
					ComposeUiHelper.colorPreference(
						"laa_noty_bg_color",
						1052688,
						lambda1,
						null,
						enabled,
						true,
						0,
						0,
						rememberedValue as ActionCallback,
						composer,
						197046,
					)
				} else {
					composer.skipToGroupEnd()
				}
				return MergedStaticHelpers.INSTANCE
			}

			// Saves observable states, and only SnapshotValue instances take the normal path. The
			// inner value goes through the auto saver; when that gives a non-null result, it is
			// wrapped again with the state's own policy. A null save result makes the whole save
			// null, and any other ObservableState reaches Preconditions.fail.
			15.toByte() -> {
				val scope = o as SaveScope
				o2 as ObservableState
				if (o2 is SnapshotValue) {
					val value2 = DefaultSavers.auto.save.invoke(scope, o2.value)
					return if (value2 != null) {
						val policy = o2.policy()
						androidx.compose.runtime.mutableStateOf(value2, policy as androidx.compose.runtime.SnapshotMutationPolicy<Any?>)
					} else {
						null
					}
				}
				Preconditions.fail("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")

				return null
			}

			// Branches 16 to 18 copy the second argument, or its value, into a field of
			// FilterSettings.
			16.toByte() -> {
				o2 as GlanceModifierChain
				o as FilterSettings
				o.filter = o2
				return MergedStaticHelpers.INSTANCE
			}

			17.toByte() -> {
				o as FilterSettings
				o2 as ModeValue
				o.mode = o2.value
				return MergedStaticHelpers.INSTANCE
			}

			18.toByte() -> {
				o as FilterSettings
				o2 as KindValue
				o.kind = o2.value
				return MergedStaticHelpers.INSTANCE
			}

			19.toByte() -> {
				// Counting step: it ignores the item and returns the running count plus one, so
				// folding three items from 0 gives 3.
				o as Int
				o2 as KeyedItem
				return o + 1
			}

			// Walks the registries' hash table. Each 64-bit metadata word holds eight control
			// bytes, and a filled slot's key and registry both sit at index 8*i+slot.
			20.toByte() -> {
				val scope = o as SaveScope
				o2 as RegistryHolder
				val filledEntriesCount = o2.savedStates
				val issueReportUiState = o2.registries

				val keys = issueReportUiState.keys
				val values = issueReportUiState.values

				val metadata = issueReportUiState.metadata
				val lastIndex = metadata.size - 2
				// Each metadata word covers 8 slots; a control byte below 0x80 marks a filled slot.
				if (lastIndex >= 0) {
					var i = 0
					while (true) {
						var block = metadata[i]
						// The test equals the mask only when every byte in the word has its high
						// bit set and its lowest bit clear; such words are skipped without
						// visiting their slots.
						if ((block.inv() shl 7 and block and -9187201950435737472L) != -9187201950435737472L) {
							// For each word before the last, i - lastIndex is negative, its
							// inverse is non-negative, and the shift by 31 gives 0, so all 8 slots
							// are visited. At i == lastIndex the inverse is -1, the shift gives 1,
							// and 7 slots are visited.
							val numFullSlots = 8 - ((i - lastIndex).inv() ushr 31)
							for (slot in 0 until numFullSlots) {
								if ((block and 255L) < 128L) {
									val index = 8 * i + slot
									val id = keys[index]
									val map = (values[index] as SaveableRegistry).performSave()

									// A registry that saved nothing removes any earlier entry
									// under its key instead of storing an empty map.
									if (map.isEmpty()) {
										filledEntriesCount.remove(id)
									} else {
										filledEntriesCount.put(id, map)
									}
								}
								block = block shr 8
							}
							// Only the final word yields fewer than 8 slots, so this ends the walk
							// right after it.
							if (numFullSlots != 8) {
								break
							}
						}
						if (i == lastIndex) {
							break
						}
						++i
					}
				}
				// An empty result is saved as null.
				return if (!filledEntriesCount.isEmpty()) filledEntriesCount else null
			}

			// Branches 21, 23, 26 and 28 save the value as it is or unwrap it. Branches 22, 24, 25
			// and 27 save a pair as a two-item list, running nested parts through their own
			// savers.
			21.toByte() -> {
				o as SaveScope
				return o2
			}

			22.toByte() -> {
				o as SaveScope
				o2 as ContentEntry
				return ArrayUtils.listOfItems(
					o2.key,
					Savers.save(o2.content, Savers.contentSaver, o)
				)
			}

			23.toByte() -> {
				o as SaveScope
				o2 as BoxedValue
				return o2.value
			}

			24.toByte() -> {
				o as SaveScope
				o2 as FloatPair
				return ArrayUtils.listOfItems(
					o2.first,
					o2.second
				)
			}

			25.toByte() -> {
				o as SaveScope
				o2 as LongPair
				return ArrayUtils.listOfItems(
					Savers.save(PackedValue(o2.first), Savers.packedSaver, o),
					Savers.save(PackedValue(o2.second), Savers.packedSaver, o)
				)
			}

			26.toByte() -> {
				o as SaveScope
				o2 as WrappedValue
				return o2.value
			}

			27.toByte() -> {
				o as SaveScope
				o2 as DetailedValue
				return ArrayUtils.listOfItems(
					o2.value,
					Savers.save(o2.detail, Savers.detailSaver, o)
				)
			}

			28.toByte() -> {
				o as SaveScope
				o2 as HeldValue
				return o2.value
			}

			else -> {
				// Default branch: saves each list item with the item saver, keeping order and
				// size.
				o as SaveScope
				o2 as List<*>
				val saved = ArrayList<Any?>(o2.size)
				val size = o2.size
				for (i in 0 until size) {
					saved.add(Savers.save(o2[i] as SaveableItem, Savers.itemSaver, o))
				}
				return saved
			}
		}
	}
}
