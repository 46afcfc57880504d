/*
 * Holds static helpers for import and export. Export and backup files are named and created inside
 * a document tree chosen by kind. A ".working" marker in the no-backup directory is created
 * atomically and treated as stale after three minutes. Failures go into a shared log buffer that
 * is guarded by the class lock.
 * (The abstract view-layout and fling declarations of a merged CoordinatorLayout behaviour had no
 * caller and no implementor; they were dropped so the exporters can extend this class.)
 */
package unnamed;

import androidx.compose.animation.EnterExitState;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.io.File;
import java.io.IOException;
import java.net.IDN;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import okio.Buffer;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ExportHelper {
	/** okhttp's canonical host form of a decoded host (okhttp3.internal.HostnamesKt.toCanonicalHost); null if invalid. */
	public static String toCanonicalHost(String host) {
		return okhttp3.internal.HostnamesKt.toCanonicalHost(host);
	}

	/**
	 * Failures in createExportFile and calls to appendLog add to this buffer; getLog reads it and
	 * clearLog empties it. Every access holds the ExportHelper.class lock, either through static
	 * synchronized or an explicit block.
	 */
	public static final StringBuilder logBuffer = new StringBuilder(512);
	public static final Continuation[] emptyArray = new Continuation[0];

	/**
	 * Deletes the marker when the no-backup directory resolves. A missing file or a false result
	 * from delete is not reported to the caller.
	 */
	public static synchronized void deleteWorkingFile(final Context ctx) {
		final File file = getWorkingFile(ctx);
		if (file != null) {
			file.delete();
		}
	}

	/**
	 * Emits content only while it is, was, or is becoming visible. A child transition is derived
	 * over AnimationEvent values by mapping the parent's current, target and pending states
	 * through computeTransitionState. Enter and exit settings are resolved on that child, and a
	 * layout node is emitted that carries the combined modifier and the remembered measure policy.
	 * When the child has fully reached PostExit, nothing is emitted. The restart scope at the end
	 * lets the composer call this again with the same arguments.
	 */
	public static final void AnimatedVisibility(final TransitionScope transitionScope, final Function1 visible,
																							final Modifier modifier, final TargetRange enter, final AnimationContext exit,
																							final BinaryInvoker label, final androidx.compose.runtime.internal.ComposableLambda content, final Composer composer, final int changed) {
		final androidx.compose.runtime.MutableState pendingState = transitionScope.pendingState;
		composer.startRestartGroup(-1310802509);
		// change flags for each parameter, merged with the caller's flags
		final int dirty = changed | (composer.changed(transitionScope) ? 4 : 2) | (composer.changedInstance(visible) ? 32 : 16)
				| (composer.changed(modifier) ? 256 : 128) | (composer.changed(enter) ? 2048 : 1024)
				| (composer.changed(exit) ? 16384 : 8192) | (composer.changedInstance(label) ? 131072 : 65536)
				| 0x180000 | (composer.changedInstance(null) ? 8388608 : 4194304);
		// The body runs when at least one parameter's flag bits differ from the all-unchanged
		// pattern 0x2492492 under the mask. Otherwise the group is skipped as a whole.
		if (composer.shouldExecute((0x2492493 & dirty) != 38347922, dirty & 1)) {
			final androidx.compose.runtime.MutableState currentState = transitionScope.currentState;
			final Object pendingValue = ((androidx.compose.runtime.MutableState) (Object) pendingState).getValue();
			Object remembered = composer.rememberedValue();
			final Object empty = Composer.Companion.getEmpty(); // Composer.Empty
			// On first composition a state is stored that holds FALSE. It becomes hasBeenVisible,
			// which this method only ever sets to TRUE.
			if (remembered == empty) {
				remembered = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
				composer.updateRememberedValue(remembered);
			}
			final androidx.compose.runtime.MutableState hasBeenVisible = (androidx.compose.runtime.MutableState) remembered;
			Object rememberedBlock = composer.rememberedValue();
			if (rememberedBlock == empty) {
				rememberedBlock = (Function0) () -> { hasBeenVisible.setValue(Boolean.FALSE); return kotlin.Unit.INSTANCE; };
				composer.updateRememberedValue(rememberedBlock);
			}
			final Function0 closeBlock = (Function0) rememberedBlock;
			final int scopeChanged = dirty & 0xe;
			final int bindFlags = scopeChanged | 0x30;
			TransitionHelpers.bindScope(transitionScope, closeBlock, composer, bindFlags);
			// If a pending target is visible, the content counts as having been visible. That
			// keeps the skip check below from dropping it during an exit.
			if (pendingValue != null && (Boolean) visible.invoke(pendingValue)) {
				hasBeenVisible.setValue(Boolean.TRUE);
			}
			final androidx.compose.runtime.MutableState currentProducer = (androidx.compose.runtime.MutableState) (Object) currentState;
			// nothing to show: neither state is visible and no animation is running
			if (!(Boolean) visible.invoke(currentProducer.getValue()) && !(Boolean) visible.invoke(transitionScope.getTargetState())
					&& (pendingValue == null || !(Boolean) visible.invoke(pendingValue))
					&& (!(Boolean) hasBeenVisible.getValue() || DebugLog.isEqual(transitionScope.getTargetState(), currentProducer.getValue()))
					&& !transitionScope.isIdle() && !transitionScope.isAnimating()) {
				// The two branches use replaceable groups with different keys. The composer can
				// then swap their slot contents cleanly when the branch changes.
				composer.startReplaceableGroup(-270514673);
				composer.endReplaceableGroup();
			} else {
				composer.startReplaceableGroup(-273709037);
				final int scopeFlags = bindFlags & 0xe;
				// The remembered target is refreshed only when the scope parameter changed or
				// nothing has been stored yet. While a transition runs, the stored target
				// therefore stays fixed.
				final boolean scopeInvalid = (scopeFlags ^ 6) > 4 && composer.changed(transitionScope) || (bindFlags & 6) == 4;
				Object rememberedTarget = composer.rememberedValue();
				if (scopeInvalid || rememberedTarget == empty) {
					rememberedTarget = transitionScope.getTargetState();
					composer.updateRememberedValue(rememberedTarget);
				}
				// An idle scope uses its live target. A running scope uses the target captured
				// when the scope last changed.
				final Object targetValue = transitionScope.isIdle() ? transitionScope.getTargetState() : rememberedTarget;
				composer.startReplaceableGroup(2016262395);
				// The target and current values are each mapped to an AnimationEvent in their own
				// group, both under the same key.
				final EnterExitState targetEvent = computeTransitionState(transitionScope, visible, targetValue, composer);
				composer.endReplaceableGroup();
				final Object currentValue = currentProducer.getValue();
				composer.startReplaceableGroup(2016262395);
				final EnterExitState currentEvent = computeTransitionState(transitionScope, visible, currentValue, composer);
				composer.endReplaceableGroup();
				final TransitionScope childTransition = ChildTransitions.createChildTransition(transitionScope, targetEvent, currentEvent,
						"EnterExitTransition", composer, scopeFlags | 0xc00);
				// While the parent is animating, the child's target event follows the pending
				// state. It is null when no value is pending.
				if (!transitionScope.isIdle()) {
					composer.startReplaceableGroup(782386797);
					final Object pendingTarget = ((androidx.compose.runtime.MutableState) (Object) pendingState).getValue();
					EnterExitState pendingEvent;
					if (pendingTarget == null) {
						composer.startReplaceableGroup(782437481);
						composer.endReplaceableGroup();
						pendingEvent = null;
					} else {
						composer.startReplaceableGroup(782437482);
						composer.startReplaceableGroup(2016262395);
						pendingEvent = computeTransitionState(transitionScope, visible, pendingTarget, composer);
						composer.endReplaceableGroup();
						composer.endReplaceableGroup();
					}
					childTransition.setTargetEvent(pendingEvent);
					composer.endReplaceableGroup();
				} else {
					composer.startReplaceableGroup(782538635);
					composer.endReplaceableGroup();
				}
				// The shift moves the enter flags (1024 or 2048) down into the 0x70 slot, giving
				// 16 or 32. The exit flags (8192 or 16384) are shifted by 9 to reach the same
				// slot.
				final TargetRange resolveEnterTarget = TransitionHelpers.resolveEnterTarget(childTransition, enter, composer, dirty >> 6 & 0x70);
				final androidx.compose.runtime.MutableState childCurrentState = childTransition.currentState;
				final AnimationContext resolveExitContext = TransitionHelpers.resolveExitContext(childTransition, exit, composer, dirty >> 9 & 0x70);
				final androidx.compose.runtime.State rememberUpdatedState = androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(label, composer, 0);
				final Object invoke = label.invoke(childTransition.getTargetState(), ((androidx.compose.runtime.MutableState) (Object) childCurrentState).getValue());
				final boolean updateChanged = composer.changed(childTransition) | composer.changed(rememberUpdatedState);
				Object rememberedUpdate = composer.rememberedValue();
				if (updateChanged || rememberedUpdate == empty) {
					rememberedUpdate = new UpdateScope(childTransition, rememberUpdatedState, null, (byte) 3);
					composer.updateRememberedValue(rememberedUpdate);
				}
				// The holder's value, together with both child states being PostExit, decides
				// whether the content is removed.
				final ValueHolder4 valueHolder4 = StateProducers.produce((BinaryInvoker) rememberedUpdate, composer, invoke);
				final Object childTarget = childTransition.getTargetState();
				final EnterExitState postExit = EnterExitState.PostExit;
				// fully exited and ready to be disposed: emit no content
				if (childTarget == postExit && ((androidx.compose.runtime.MutableState) (Object) childCurrentState).getValue() == postExit && (Boolean) valueHolder4.getValue()) {
					composer.startReplaceableGroup(-270520625);
					composer.endReplaceableGroup();
				} else {
					composer.startReplaceableGroup(-272022668);
					// The scope holder is rebuilt only when the first parameter's change bits read
					// exactly 4.
					final boolean holderInvalid = scopeChanged == 4;
					Object rememberedHolder = composer.rememberedValue();
					if (holderInvalid || rememberedHolder == empty) {
						rememberedHolder = new ScopeHolder(childTransition);
						composer.updateRememberedValue(rememberedHolder);
					}
					final ScopeHolder scopeHolder = (ScopeHolder) rememberedHolder;
					final Modifier createModifier = TransitionHelpers.createModifier(childTransition, resolveEnterTarget, resolveExitContext, null,
							scopeHolder.transition, "Built-in", composer, 1575936, 8);
					composer.startReplaceableGroup(-1255657861);
					composer.endReplaceableGroup();
					final Modifier then = modifier.then(createModifier.then(ContentScope.DEFAULT));
					Object rememberedPolicy = composer.rememberedValue();
					if (rememberedPolicy == empty) {
						rememberedPolicy = new ScopeMeasurePolicy(scopeHolder);
						composer.updateRememberedValue(rememberedPolicy);
					}
					final ScopeMeasurePolicy measurePolicy = (ScopeMeasurePolicy) rememberedPolicy;
					// The 64-bit compound key hash is folded into an int for the
					// SetCompositeKeyHash setter.
					final int hashCode = Long.hashCode(composer.getCompoundKeyHash());
					final CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
					final Modifier stableModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, then);
					composer.startReusableNode();
					// A new node is created on insertion; otherwise the node already in the slot
					// table is reused.
					if (composer.getInserting()) {
						composer.createNode(ComposeUiNode.Companion.getConstructor());
					} else {
						composer.useNode();
					}
					// These setters are sent only when their values differ from the stored ones.
					// The composite key hash is written only during insertion.
					ChannelUtils.sendIfChanged(NodeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
					ChannelUtils.sendIfChanged(NodeSetters.SET_LOCAL_MAP, composer, currentCompositionLocalMap);
					final Integer number2 = hashCode;
					if (composer.getInserting()) {
						composer.apply(number2, NodeSetters.SET_KEY_HASH.setter);
					}
					ChannelUtils.sendEmptyState(composer);
					ChannelUtils.sendIfChanged(NodeSetters.SET_MODIFIER, composer, stableModifier);
					// Content receives the scope holder. The endNode() call after it closes
					// the node that startReusableNode opened.
					content.invoke(scopeHolder, composer, Integer.valueOf(48));
					composer.endNode();
					composer.endReplaceableGroup();
				}
				composer.endReplaceableGroup();
			}
		} else {
			composer.skipToGroupEnd();
		}
		final androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			// The original changed flags are captured so the restarted call merges them in the
			// same way.
			endRestartGroup.updateScope(new RestartAnimatedVisibility(transitionScope, visible, modifier, enter, exit, label, content, changed));
		}
	}

	/**
	 * Maps a state value to an AnimationEvent, in a movable group keyed by the scope. When the
	 * scope is idle, the result is Visible if the value is visible, PreEnter if the target is also
	 * hidden, and PostExit otherwise. While animating, a remembered flag records whether the
	 * target or pending state was ever visible. A visible value gives Visible; a visible pending
	 * state or a never-set flag gives PreEnter; otherwise the result is PostExit. For example, a
	 * hidden value during an exit, after the target was once visible and with nothing pending,
	 * gives PostExit.
	 */
	public static final EnterExitState computeTransitionState(final TransitionScope transitionScope, final Function1 function1, final Object o, final Composer composer) {
		composer.startMovableGroup(-422486566, transitionScope);
		final boolean idle = transitionScope.isIdle();
		EnterExitState result = EnterExitState.PostExit;
		final EnterExitState visibleEvent = EnterExitState.Visible;
		final EnterExitState preEnter = EnterExitState.PreEnter;
		if (idle) {
			composer.startReplaceableGroup(-212166497);
			composer.endReplaceableGroup();
			if ((Boolean) function1.invoke(o)) {
				result = visibleEvent;
			} else if (!(Boolean) function1.invoke(transitionScope.getTargetState())) {
				result = preEnter;
			}
		} else {
			composer.startReplaceableGroup(-211886815);
			Object objectValue = composer.rememberedValue();
			if (objectValue == Composer.Companion.getEmpty()) {
				objectValue = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
				composer.updateRememberedValue(objectValue);
			}
			final androidx.compose.runtime.MutableState coroutineAction = (androidx.compose.runtime.MutableState) objectValue;
			final Object value = transitionScope.pendingState.getValue();
			if ((Boolean) function1.invoke(transitionScope.getTargetState()) || value != null && (Boolean) function1.invoke(value)) {
				coroutineAction.setValue(Boolean.TRUE);
			}
			if ((Boolean) function1.invoke(o)) {
				result = visibleEvent;
			} else if (value != null && (Boolean) function1.invoke(value) || !(Boolean) coroutineAction.getValue()) {
				result = preEnter;
			}
			composer.endReplaceableGroup();
		}
		composer.endMovableGroup();
		return result;
	}

	/**
	 * Returns a canonical host string, or null when the input is rejected. Input containing a
	 * colon is parsed as IPv6, with optional brackets stripped first. Any other input goes through
	 * IDN.toASCII and lowercasing with Locale.US.
	 */
	public static final String canonicalizeHost(final String s) {
		int index = 0;
		final boolean hasColon = kotlin.text.StringsKt.contains(s, ":", false);
		int longestRunStart = -1;
		if (hasColon) {
			InetAddress inetAddress;
			if (StringUtil.startsWithIgnoreCase(s, "[", false) && StringUtil.endsWithIgnoreCase(s, "]", false)) {
				inetAddress = parseIPv6(1, s.length() - 1, s);
			} else {
				inetAddress = parseIPv6(0, s.length(), s);
			}
			if (inetAddress != null) {
				final byte[] address = inetAddress.getAddress();
				if (address.length == 16) {
					// find the longest run of zero groups, to be written as "::"
					int longestRunLength = 0;
					int j;
					// runLength counts bytes, so the threshold of 4 needs at least two zero
					// groups. The strict greater-than keeps the first of equally long runs. For
					// 2001:db8:0:0:0:0:0:1 the run starts at byte 4 and spans 10 bytes.
					for (int i = 0; i < address.length; i = j + 2) {
						for (j = i; j < 16 && address[j] == 0 && address[j + 1] == 0; j += 2) {
						}
						final int runLength = j - i;
						if (runLength > longestRunLength && runLength >= 4) {
							longestRunStart = i;
							longestRunLength = runLength;
						}
					}
					final Buffer buffer = new Buffer();
					while (index < address.length) {
						if (index == longestRunStart) {
							buffer.writeByte(58);
							index += longestRunLength;
							// A run that reaches byte 16 gets a second separator, so the text ends
							// in "::".
							if (index == 16) {
								buffer.writeByte(58);
							}
							continue;
						}
						if (index > 0) {
							buffer.writeByte(58);
						}
						// Each group is combined from its two bytes, high byte first.
						buffer.writeHexadecimalUnsignedLong((address[index] & 0xFF) << 8 | address[index + 1] & 0xFF);
						index += 2;
					}
					return buffer.readUtf8();
				}
				// InetAddress.getByAddress returns a 4-byte address for IPv4-mapped input such as
				// ::ffff:1.2.3.4. That address is returned in dotted form.
				if (address.length != 4) {
					throw new AssertionError((Object) ("Invalid IPv6 address: '" + s + '\''));
				}
				return inetAddress.getHostAddress();
			}
		} else {
			try {
				final String lowerCase = IDN.toASCII(s).toLowerCase(Locale.US);
				// An empty ASCII form falls through to the final return null.
				if (lowerCase.length() != 0) {
					final int length = lowerCase.length();
					int i = 0;
					while (i < length) {
						final int n6 = i + 1;
						final char char1 = lowerCase.charAt(i);
						// Characters at or below 31 and at or above 127 are rejected, along with
						// those found by the indexOf lookup.
						if (DebugLog.compareChars(char1, 31) <= 0 || DebugLog.compareChars(char1, 127) >= 0 || kotlin.text.StringsKt.indexOf(" #%/:?@[\\]", char1, 0, false) != -1) {
							return null;
						}
						i = n6;
					}
					return lowerCase;
				}
			} catch (IllegalArgumentException ex) {
			}
		}
		return null;
	}

	public static boolean isExportFile(final String fileName) {
		// All three checks must pass. A name qualifies only if it starts with AUM_V4_, contains
		// the Category_ prefix anywhere and ends in .csv.
		return fileName.endsWith(".csv") && fileName.startsWith("AUM_V4_") && fileName.contains(getPrefix(65536));
	}

	public static String getBaseName(final DocumentNode backupFile) {
		// lastIndexOf finds ".zip" or ".csv" anywhere, not only at the end. For example,
		// "a.zip.old" gives "a". A null file name falls back to getName.
		final String fileName = backupFile.getName();
		if (fileName != null) {
			final String s = fileName;
			final int lastIndex = s.lastIndexOf(".zip");
			if (lastIndex >= 0) {
				return s.substring(0, lastIndex);
			}
			final int lastIndex2 = s.lastIndexOf(".csv");
			if (lastIndex2 >= 0) {
				return s.substring(0, lastIndex2);
			}
			return s;
		} else {
			return backupFile.getName();
		}
	}

	/**
	 * The remark of an export/backup file: the part of its name after the time stamp
	 * (AUM_V4_[type_]yyyy-MM-dd_HH-mm-ss[_remark].zip|.csv), without the separating '_'; "" when there is
	 * none.
	 */
	public static String getRemark(final DocumentNode file) {
		final String base = getBaseName(file);
		if (base == null) {
			return "";
		}
		final java.util.regex.Matcher matcher = REMARK_STAMP.matcher(base);
		if (!matcher.find()) {
			return "";
		}
		final String rest = base.substring(matcher.end());
		return rest.startsWith("_") ? rest.substring(1) : rest;
	}

	/**
	 * Renames the file so that its remark (see getRemark) is the given text; an empty text removes
	 * it. '/' is not allowed in a name and becomes '_'. True when the file was renamed.
	 */
	public static boolean setRemark(final DocumentNode file, final String remark) {
		if (!(file instanceof DocumentInfo)) {
			return false;
		}
		final String name = file.getName();
		final String base = getBaseName(file);
		if (name == null || base == null) {
			return false;
		}
		final String extension = name.substring(Math.min(base.length(), name.length()));
		final java.util.regex.Matcher matcher = REMARK_STAMP.matcher(base);
		final String stem = matcher.find() ? base.substring(0, matcher.end()) : base;
		final String text = remark == null ? "" : remark.trim().replace('/', '_');
		final String newName = stem + (text.isEmpty() ? "" : "_" + text) + extension;
		if (newName.equals(name)) {
			return false;
		}
		try {
			return ((DocumentInfo) file).document.renameTo(newName);
		} catch (Throwable e) {
			appendLog("rename error=" + e);
			return false;
		}
	}

	/**
	 * Parses input[pos, limit) into 16 bytes and returns null when the syntax is invalid. written
	 * counts filled bytes. compress records the byte offset just after a "::". groupOffset is
	 * where the current group's digits start.
	 */
	public static final InetAddress parseIPv6(int pos, final int limit, final String input) {
		try {
			final byte[] array = new byte[16];
			int written = 0;
			int compress = -1;
			int groupOffset = -1;
			while (pos < limit) {
				// A full array with input still left means there are too many groups.
				if (written == 16) {
					return null;
				}
				final int afterColons = pos + 2;
				if (afterColons <= limit && input.startsWith("::", pos)) {
					// only one "::" is allowed
					if (compress != -1) {
						return null;
					}
					// The "::" reserves one zero group, because it must stand for at least one.
					written += 2;
					compress = written;
					if (afterColons == limit) {
						break;
					}
					groupOffset = afterColons;
				} else {
					if (written != 0) {
						if (!input.startsWith(":", pos)) {
							if (input.startsWith(".", pos)) {
								// trailing dotted IPv4 address replaces the last group
								int octetIndex;
								final int firstOctet = octetIndex = written - 2;
								int end;
								for (; groupOffset < limit; groupOffset = end) {
									if (octetIndex == 16) {
										return null;
									}
									if (octetIndex != firstOctet) {
										if (input.charAt(groupOffset) != '.') {
											return null;
										}
										groupOffset++;
									}
									int octet = 0;
									for (end = groupOffset; end < limit; end++) {
										final char char1 = input.charAt(end);
										if (DebugLog.compareChars(char1, 48) < 0 || DebugLog.compareChars(char1, 57) > 0) {
											break;
										}
										// no leading zeros
										if (octet == 0 && groupOffset != end) {
											return null;
										}
										octet = octet * 10 + char1 - 48;
										if (octet > 255) {
											return null;
										}
									}
									if (end - groupOffset == 0) {
										return null;
									}
									array[octetIndex] = (byte) octet;
									octetIndex++;
								}
								// Exactly four octets must have been read, which ends parsing. Any
								// other count, or a dot before the first group, falls to return
								// null.
								if (octetIndex == written + 2) {
									written += 2;
									break;
								}
							}
							return null;
						}
						pos++;
					}
					groupOffset = pos;
				}
				int value = 0;
				for (pos = groupOffset; pos < limit; pos++) {
					final int hexDigit = Character.digit(input.charAt(pos), 16);
					if (hexDigit == -1) {
						break;
					}
					value = (value << 4) + hexDigit;
				}
				final int groupLength = pos - groupOffset;
				// Each hex group needs one to four digits, so the value is at most 0xFFFF.
				if (groupLength == 0 || groupLength > 4) {
					return null;
				}
				final int next = written + 1;
				array[written] = (byte) (0xFF & value >>> 8);
				written += 2;
				array[next] = (byte) (value & 0xFF);
			}
			// Without "::" all eight groups are required. With it, the groups after the marker
			// move to the end and the gap is zero-filled. For "1::2", written is 6 and compress is
			// 4, so bytes 4 and 5 move to 14 and 15, and bytes 4 to 13 are cleared.
			if (written != 16) {
				if (compress == -1) {
					return null;
				}
				final int count = written - compress;
				System.arraycopy(array, compress, array, 16 - count, count);
				Arrays.fill(array, compress, 16 - written + compress, (byte) 0);
			}
			return InetAddress.getByAddress(array);
		} catch (Throwable thrown) {
			// getByAddress declares UnknownHostException. Any throwable is rethrown unchanged
			// instead of being wrapped.
			throw sneakyThrow(thrown);
		}
	}

	/** The time stamp createExportFile puts into every export/backup file name. */
	public static final java.util.regex.Pattern REMARK_STAMP = java.util.regex.Pattern.compile("\\d{4}-\\d{2}-\\d{2}_\\d{2}-\\d{2}-\\d{2}");

	public static synchronized void clearLog() {
		logBuffer.setLength(0);
	}

	/**
	 * The marker counts as recent when it was modified within 180000 ms (three minutes) of now.
	 * abs also accepts timestamps slightly in the future. A stale marker is deleted, and the lock
	 * is reentrant, so the nested synchronized call does not block.
	 */
	public static synchronized boolean isWorkingFileRecent(final Context context) {
		final File workingFile = getWorkingFile(context);
		if (workingFile == null) {
			return false;
		}
		if (workingFile.exists()) {
			final long lastModified = workingFile.lastModified();
			if (Math.abs(System.currentTimeMillis() - lastModified) < 180000L) {
				return true;
			}
			deleteWorkingFile(context);
		}
		return false;
	}

	public static synchronized boolean createWorkingFile(final Context context) {
		final File workingFile = getWorkingFile(context);
		if (workingFile == null) {
			return false;
		}
		try {
			// createNewFile creates the file atomically and returns false if it already exists. A
			// true result therefore means this caller placed the marker.
			return workingFile.createNewFile();
		} catch (IOException err) {
			// The failure is logged with the file name, and the method returns false as it does
			// for an existing marker.
			DebugLog.logError(context, "import/export error, file=" + workingFile.getName(), err, false);
			return false;
		}
	}

	/**
	 * Not synchronized. It creates the no-backup directory if needed and returns null when the
	 * directory is missing, not a directory, or throws during the checks.
	 */
	public static File getWorkingFile(final Context context) {
		final File noBackupFilesDir = context.getNoBackupFilesDir();
		if (noBackupFilesDir == null) {
			return null;
		}
		try {
			if (!noBackupFilesDir.exists()) {
				noBackupFilesDir.mkdirs();
			}
			if (!noBackupFilesDir.isDirectory()) {
				return null;
			}
			if (!noBackupFilesDir.exists()) {
				return null;
			}
		} catch (Exception ex) {
			return null;
		}
		return new File(noBackupFilesDir, ".working");
	}

	/**
	 * Picks the backup root for kind 0 and the export root for any other kind, then an optional
	 * subfolder, which must be readable and writable. The name is AUM_V4_, then AI_ for kind 2 or
	 * the data-type prefix, then a local-time timestamp, then the extension. For example, kind 1
	 * with type 2 gives AUM_V4_Usage_<yyyy-MM-dd_HH-mm-ss>.csv with the CSV MIME type.
	 */
	public static synchronized DocumentNode createExportFile(final int dataType, final int fileKind, final long timeMillis, final Context context, final String subFolder) {
		final DocumentInfo root;
		if (fileKind == 0) {
			root = AppUsageSettings.getBackupFile(context);
		} else {
			root = AppUsageSettings.getExportFile(context);
		}
		if (root == null) {
			// Unlike appendLog, this append adds no trailing newline.
			ExportHelper.logBuffer.append(context.getResources().getString(2131886953, "SD"));
			return null;
		}
		final DocumentNode child;
		if (subFolder != null) {
			child = root.resolvePath(subFolder);
		} else {
			child = root;
		}
		if (child != null && ((DocumentInfo) child).document.canRead() && ((DocumentInfo) child).document.canWrite()) {
			final StringBuilder nameBuilder = new StringBuilder();
			nameBuilder.append("AUM_V4_");
			if (fileKind == 2) {
				nameBuilder.append("AI_");
			} else {
				nameBuilder.append(getPrefix(dataType));
			}
			final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.ENGLISH);
			simpleDateFormat.setTimeZone(TimeZone.getDefault());
			nameBuilder.append(simpleDateFormat.format(Long.valueOf(timeMillis)));
			final String str2;
			// Kind 1 gives .csv, kind 2 gives .txt, and every other kind, 0 included, gives .zip.
			// The MIME type below follows the same mapping.
			if (fileKind != 1) {
				if (fileKind != 2) {
					str2 = ".zip";
				} else {
					str2 = ".txt";
				}
			} else {
				str2 = ".csv";
			}
			nameBuilder.append(str2);
			final String string = nameBuilder.toString();
			String s2;
			if (fileKind != 1) {
				if (fileKind != 2) {
					s2 = "application/zip";
				} else {
					s2 = "text/plain";
				}
			} else {
				s2 = "text/comma-separated-values";
			}
			return child.createChild(s2, string);
		}
		ExportHelper.logBuffer.append(context.getResources().getString(2131886953, root.getName()));
		return null;
	}

	/**
	 * Empty additions return base untouched. Otherwise a base without the mutable flag is swapped
	 * for its copy() result, seal is called, and all additions are put in. A base that is already
	 * mutable is changed in place and returned.
	 */
	public static final SharedMap mutableMerge(final Object base, final Object additions) {
		SharedMap sharedMap = (SharedMap) base;
		final AbstractMap sharedMap2 = (SharedMap) additions;
		if (!sharedMap2.isEmpty()) {
			if (!sharedMap.mutable) {
				sharedMap = sharedMap.copy();
			}
			sharedMap.seal();
			if (!sharedMap2.isEmpty()) {
				sharedMap.putAll(sharedMap2);
			}
		}
		return sharedMap;
	}

	public static synchronized void appendLog(final String message) {
		ExportHelper.logBuffer.append(message).append("\n");
	}

	/**
	 * Returns null rather than an empty string when nothing has been logged.
	 */
	public static String getLog() {
		synchronized (ExportHelper.class) {
			if (ExportHelper.logBuffer.length() != 0) {
				return ExportHelper.logBuffer.toString();
			}
			return null;
		}
	}

	/**
	 * Only the exact single values listed have a prefix. Combined values such as 3, and unknown
	 * values, return an empty string, which leaves the name with no type part.
	 */
	public static String getPrefix(final int type) {
		switch (type) {
			case 65536: {
				return "Category_";
			}
			case 256: {
				return "App_";
			}
			case 128: {
				return "Place_";
			}
			case 64: {
				return "Battery_";
			}
			case 32: {
				return "Notification_";
			}
			case 16: {
				return "Install_";
			}
			case 8: {
				return "CheckDevice_";
			}
			case 4: {
				return "DailyUsage_";
			}
			case 2: {
				return "Usage_";
			}
			case 1: {
				return "Activity_";
			}
			default: {
				return "";
			}
		}
	}

	// Material SheetDelegate members of the merged class; no exporter subclass is a sheet delegate.
	public int getTargetOffset(View v) { throw new UnsupportedOperationException("getTargetOffset: not a sheet delegate"); }

	public boolean shouldFling(float velocity) { throw new UnsupportedOperationException("shouldFling: not a sheet delegate"); }

	public boolean onFling(float velocityX, float velocityY) { throw new UnsupportedOperationException("onFling: not a sheet delegate"); }

	public int measureChildHeight(ViewGroup.MarginLayoutParams lp) { throw new UnsupportedOperationException("measureChildHeight: not a sheet delegate"); }

	public boolean isDependent(View v) { throw new UnsupportedOperationException("isDependent: not a sheet delegate"); }

	public int getMaxHeight() { throw new UnsupportedOperationException("getMaxHeight: not a sheet delegate"); }

	public int getAnchorId(CoordinatorLayout p) { throw new UnsupportedOperationException("getAnchorId: not a sheet delegate"); }

	public int getMinWidth() { throw new UnsupportedOperationException("getMinWidth: not a sheet delegate"); }

	public int getScrollRange() { throw new UnsupportedOperationException("getScrollRange: not a sheet delegate"); }

	public void layoutChild(ViewGroup.MarginLayoutParams p, int c, int l) { throw new UnsupportedOperationException("layoutChild: not a sheet delegate"); }

	public void setChildMargin(ViewGroup.MarginLayoutParams p, int c) { throw new UnsupportedOperationException("setChildMargin: not a sheet delegate"); }

	public int getPeekHeight() { throw new UnsupportedOperationException("getPeekHeight: not a sheet delegate"); }

	public int getState() { throw new UnsupportedOperationException("getState: not a sheet delegate"); }

	public int getChildWidth(ViewGroup.MarginLayoutParams lp) { throw new UnsupportedOperationException("getChildWidth: not a sheet delegate"); }

	public float getOffsetFraction(int i) { throw new UnsupportedOperationException("getOffsetFraction: not a sheet delegate"); }

	public boolean onSettle(View view, float ff) { throw new UnsupportedOperationException("onSettle: not a sheet delegate"); }

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// Because of erasure the cast is not checked at runtime, so the original throwable
		// propagates. The RuntimeException return type lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
