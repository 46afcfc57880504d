/*
 * A two-slot holder whose `kind` byte selects which of its many interface roles it plays. Each
 * method casts `first` and `second` to the types that role needs, so calling a method that belongs
 * to a different kind fails with `ClassCastException`. The roles cover word-boundary navigation
 * over text, finding child views by bounds, limiting linked-set entries per key, status and
 * permission callbacks, dependency providers, batched text edits, and AES key-parameter building.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AesGcmSivParameters;
import com.google.firebase.inject.Provider;

import com.lorsaza.gphone.uninstaller.widget41.FindApps.FindAppsFrg;
import com.lorsaza.gphone.uninstaller.wnd.RestoreListener;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class TaggedHolder2
implements
		Cancellable,
		TreeNodeFactory,
		StaleEntryRemover,
		EquivalenceTest,
		KeyTypeSource,
		Provider,
		IntSlotMapper,
		TaskCompletionListener,
		SuggestionListener,
		DependencyFactory {
	public final byte kind;
	public Object first;
	public Object second;
	/** Kind 6 (the EditProcessor copy BannerState builds): the field value (TextFieldValueState) and the edit buffer (EditProcessorBuffer). */
	public Object params;
	public Object message;

	public TaggedHolder2(byte kind) {
		this.kind = kind;
		// Kind 14 starts with two empty `LinkedHashMap`s; every other kind gets two `ValueTable(2,
		// true)` instances.
		switch (kind) {
			case 14:
				first = new LinkedHashMap<>();
				second = new LinkedHashMap<>();
				return;
			default:
				first = new ValueTable(2, true);
				second = new ValueTable(2, true);
				return;
		}
	}

	/**
	 * The arguments arrive in (second, first) order, unlike the four-argument constructor below.
	 */
	public TaggedHolder2(Object secondValue, Object firstValue, byte kind) {
		this.kind = kind;
		second = secondValue;
		first = firstValue;
	}

	/**
	 * Tink's ProtoParametersSerialization role (ErrorReporter's copied key serializations): first
	 * is the template's type URL, second the KeyTemplateProto.
	 */
	public static TaggedHolder2 create(KeyTemplateProto template) {
		return new TaggedHolder2(template, template.getTypeUrl(), (byte) 0);
	}

	public TaggedHolder2(Object firstValue, Object secondValue, byte kind, boolean unused) {
		this.kind = kind;
		first = firstValue;
		second = secondValue;
	}

	public TaggedHolder2(ListenerRegistry registry, ListenerKey key) {
		kind = 19;
		first = key;
		Objects.requireNonNull(registry);
		second = registry;
	}

	public TaggedHolder2(String tag, String prefix) {
		kind = 8;
		// Tags longer than 23 characters are rejected; a null or empty prefix is stored as null.
		ArgChecks.check(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23);
		first = tag;
		second = prefix == null || prefix.length() <= 0 ? null : prefix;
	}

	public TaggedHolder2(byte kind, boolean unused) {
		this.kind = kind;
	}

	public TaggedHolder2(Function0 action) {
		kind = 12;
		first = action;
		// The state starts at 0; `cancel` sets it to 1 when it runs the action.
		second = new AtomicState(0);
	}

	public TaggedHolder2(GridSource source) {
		kind = 13;
		second = source;
	}

	public TaggedHolder2(BoundsCallback callback) {
		kind = 16;
		first = callback;
		BoundsMatcher matcher = new BoundsMatcher();
		// The matcher starts with no flags; each bounds check sets its own flags before matching.
		matcher.flags = 0;
		second = matcher;
	}

	public TaggedHolder2(KeyMapper mapper) {
		kind = 10;
		first = mapper;
		second = CountMaps.create();
	}
	
	public static TaggedHolder2 fromRequest(DataSource source) {
		return new TaggedHolder2(source, KeyCodec.decode(source.getKey()), (byte) 0);
	}

	@Override
	public KeyKind getKeyType() {
		return (KeyKind) first;
	}

	@Override
	public NodeBuilder createNode(NodeValue value) {
		final NodeBuilder builder = ((NodeBuilder) first).copy();
		String name = (String) second;
		builder.put(name, value);
		((HashMap) builder.flags).put(name, Boolean.TRUE);
		return builder;
	}

	@Override
	public int toSlot(int offset) {
		// Walks back to the nearest boundary whose character is not whitespace, so runs of spaces
		// are skipped. Returns -1 when no such boundary remains.
		do {
			offset = ((TextBuffer) second).previousBoundary(offset);
			if (offset == -1) {
				return -1;
			}
		} while (Character.isWhitespace(((CharSequence) first).charAt(offset)));
		return offset;
	}

	@Override
	public int toOffset(int offset) {
		// Walks forward to a boundary whose preceding character is not whitespace, which lands
		// just after a word.
		do {
			offset = ((TextBuffer) second).nextBoundary(offset);
			if (offset == -1) {
				return -1;
			}
		} while (Character.isWhitespace(((CharSequence) first).charAt(offset - 1)));
		return offset;
	}

	@Override
	public int toBucket(int offset) {
		CharSequence text = (CharSequence) first;
		do {
			offset = ((TextBuffer) second).nextBoundary(offset);
			// Also stops with -1 at the end of the text, because `charAt(length)` would be out of
			// range.
			if (offset == -1 || offset == text.length()) {
				return -1;
			}
		} while (Character.isWhitespace(text.charAt(offset)));
		return offset;
	}

	@Override
	public int toMask(int offset) {
		do {
			offset = ((TextBuffer) second).previousBoundary(offset);
			// Also stops with -1 at offset 0, because there is no preceding character to test.
			if (offset == -1 || offset == 0) {
				return -1;
			}
		} while (Character.isWhitespace(((CharSequence) first).charAt(offset - 1)));
		return offset;
	}

	public boolean checkViewInBounds(View view) {
		final BoundsMatcher matcher = (BoundsMatcher) second;
		BoundsCallback callback = (BoundsCallback) first;
		final int parentStart = callback.getParentStart();
		final int parentEnd = callback.getParentEnd();
		final int childStart = callback.getChildStart(view);
		final int childEnd = callback.getChildEnd(view);
		matcher.anchorX = parentStart;
		matcher.targetY = parentEnd;
		matcher.childStart = childStart;
		matcher.anchorY = childEnd;
		// The whole check uses one fixed flag set, while `findViewInRange` takes its flags from
		// the caller.
		matcher.flags = 24579;
		return matcher.matchesFlags();
	}

	// returns the first child matching preferredFlags, else the last one matching acceptableFlags
	public View findViewInRange(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
		final BoundsMatcher matcher = (BoundsMatcher) second;
		BoundsCallback callback = (BoundsCallback) first;
		final int parentStart = callback.getParentStart();
		final int parentEnd = callback.getParentEnd();
		// `toIndex` is exclusive, and the walk goes backward when it is below `fromIndex`. A flag
		// value of 0 skips that test.
		int step = toIndex > fromIndex ? 1 : -1;
		View acceptable = null;
		for (; fromIndex != toIndex; fromIndex += step) {
			final View child = callback.getChildAt(fromIndex);
			final int childStart = callback.getChildStart(child);
			final int childEnd = callback.getChildEnd(child);
			matcher.anchorX = parentStart;
			matcher.targetY = parentEnd;
			matcher.childStart = childStart;
			matcher.anchorY = childEnd;
			if (preferredFlags != 0) {
				matcher.flags = preferredFlags;
				if (matcher.matchesFlags()) {
					return child;
				}
			}
			if (acceptableFlags != 0) {
				matcher.flags = acceptableFlags;
				if (matcher.matchesFlags()) {
					acceptable = child;
				}
			}
		}
		return acceptable;
	}

	// keeps at most seven elements per mapped key
	@Override
	public void removeStale(LinkedSetView set) {
		CountMap counts = (CountMap) second;
		// Counts start from zero on every pass, so the limit applies to the set's current contents
		// only.
		counts.clear();
		LinkedArraySet backing = (LinkedArraySet) set.backing;
		Object[] elements = backing.elements;
		long[] links = backing.links;
		int next;
		// Follows the linked order from `head` until the `Integer.MAX_VALUE` end marker. The next
		// index sits in bits 31 to 61 of each link and is read before any removal, so removing the
		// current element does not break the walk.
		for (int index = backing.head; index != Integer.MAX_VALUE; index = next) {
			next = (int) (links[index] >> 31 & 0x7fffffffL);
			Object element = elements[index];
			Object key = ((KeyMapper) first).map(element);
			int count = counts.getOrDefault(0, key);
			// The eighth and later elements that share a key are removed; for example, ten
			// elements with one key leave seven.
			if (count == 7) {
				set.remove(element);
			} else {
				count++;
				counts.set(count, key);
			}
		}
	}

	@Override
	public boolean equalsValues(Object a, Object b) {
		KeyMapper mapper = (KeyMapper) first;
		// Two values count as equal when the mapper gives equal keys for both.
		return Equality.areEqual(mapper.map(a), mapper.map(b));
	}

	public void updateStatus(boolean unused) {
		final Toast toast = (Toast) first;
		// Any toast still showing is cancelled before the status text changes.
		if (toast != null) {
			toast.cancel();
		}
		final TaggedTriple holder = (TaggedTriple) second;
		final StatusView statusView = (StatusView) holder.third;
		Activity activity = (Activity) holder.second;
		int textId;
		// The text is 0 when the access check is available but not enabled; the other two outcomes
		// choose fixed string resources.
		if (AccessChecks.isAvailable(activity)) {
			if (!AccessChecks.isEnabled(activity)) {
				textId = 0;
			} else if (!AccessChecks.isGranted(activity)) {
				textId = 2131886192;
			} else {
				textId = 2131886194;
			}
		} else {
			textId = 2131886194;
		}
		statusView.setText(textId);
		((LiveValue) holder.first).setValue(AccessChecks.getStatus());
	}

	public void applyPermissions(com.android.billingclient.api.BillingResult request, List list) {
		final boolean pending = RestoreChecks.isPending(request);
		final RestoreSession session = (RestoreSession) second;
		// A pending request is posted again as a kind-19 `TaggedTriple`. Otherwise the listener is
		// told once and then cleared, so a later call does not notify it twice.
		if (pending) {
			session.post(new TaggedTriple(this, request, list, (byte) 19));
			return;
		}
		final RestoreListener listener = session.restoreListener;
		if (listener != null) {
			listener.onRestoreResult(request, null);
			session.restoreListener = null;
		}
	}

	@Override
	public void cancel() {
		// `compareAndSet(0, 1)` succeeds only while the state is still 0, so the action runs
		// only once.
		boolean compareAndSet = ((AtomicState) second).compareAndSet(0, 1);
		if (compareAndSet) {
			((Function0) first).invoke();
		}
	}

	@Override
	public void onComplete(com.google.android.gms.tasks.Task task) {
		((Map) ((ListenerRegistry) second).listeners).remove((ListenerKey) first);
	}

	public PendingResult checkPermissions(Activity activity, VariantType variant) {
		Application application = (Application) first;
		ConsentDebugSettings pair = new ConsentDebugSettings(application, (byte) 4);
		// The flag is on when debugging forces it or when the device id is in the list built from
		// the application.
		boolean enabled = DebugFlags.isForced() || pair.items.contains(DeviceIds.getId((Context) pair.value));
		BoolRef flag = new BoolRef();
		flag.enabled = enabled;
		return ConsentFlow.run(new ConsentFlow(this, activity, flag, variant));
	}

	@Override
	public Object get() {
		switch (kind) {
			case 11: {
				Context context = ((ContextHolder) first).context;
				Object service = ((DependencyProvider) second).get();
				return new ContextService(context, (TaggedTriple) service);
			}
			default: {
				ConfigStore store = (ConfigStore) ((Provider) first).get();
				TimeSource time = (TimeSource) ((Provider) second).get();
				return new ConfigService(store, time);
			}
		}
	}

	@Override
	public Object createDependencies() {
		WorkQueue queue = (WorkQueue) ((WorkQueueProvider) first).createDependencies();
		Handler handler = MainThread.mainHandler;
		// `createDependencies` requires a main-thread handler and fails the check when none is
		// set.
		Checks.checkNotNull(handler);
		Schedule schedule = ((ScheduleProvider) second).createDependencies();
		return new ScheduledWorker(queue, handler, schedule);
	}

	@Override
	public boolean onItemSelected(int position) {
		// Runs only once suggestions exist. A missing cursor row gives a null query, and the query
		// is submitted either way.
		SuggestionAdapter adapter = ((FindAppsFrg) first).suggestionsAdapter;
		if (adapter != null) {
			Cursor item = (Cursor) adapter.getItem(position);
			String query = item != null ? item.getString(adapter.queryColumn) : null;
			((SearchView) second).setQuery(query, true);
		}
		return true;
	}

	public EditorValue applyEdits(List list) {
		TextSpan keptSelection = null;
		EditCommand command = null;
		try {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				// `command` keeps the last command attempted, so the error report can point to the
				// one that threw.
				command = (EditCommand) list.get(i);
				command.applyTo((EditingBuffer) second);
			}
		} catch (Exception e) {
			final StringBuilder builder = new StringBuilder();
			int length = ((TextBuffer) ((EditingBuffer) second).text).length();
			TextSpan composition = ((EditingBuffer) second).getComposition();
			EditingBuffer buffer = (EditingBuffer) second;
			String selection = TextSpan.describe(TextSpans.pack(buffer.selectionStart, buffer.selectionEnd));
			builder.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition
					+ ", selection=" + selection + "):");
			builder.append('\n');
			EditCommandFormatter formatter = new EditCommandFormatter(command, this);
			// The whole batch is written into the message with the limit 60, and the original
			// exception is kept as the cause.
			ListFormatting.appendAll(list, builder, formatter, 60);
			throw new RuntimeException(builder.toString(), e);
		}
		final EditingBuffer buffer = (EditingBuffer) second;
		final AnnotatedText text = new AnnotatedText(((TextBuffer) buffer.text).toString());
		final EditingBuffer current = (EditingBuffer) second;
		final long selection = TextSpans.pack(current.selectionStart, current.selectionEnd);
		final TextSpan newSelection = new TextSpan(selection);
		// keep the direction of the previous selection
		if (!TextSpan.isReversed(((EditorValue) first).selection)) {
			keptSelection = newSelection;
		}
		// When the previous selection was reversed, the new one is stored with its ends swapped;
		// for example, a span of 2 to 5 becomes (5, 2). The result is also kept in `first` as the
		// base for the next batch.
		final long finalSelection = keptSelection != null
				? keptSelection.packedValue
				: TextSpans.pack(TextSpan.getMax(selection), TextSpan.getMin(selection));
		final TextSpan composition = ((EditingBuffer) second).getComposition();
		EditorValue value = new EditorValue(text, finalSelection, composition);
		first = value;
		return value;
	}

	@Override
	public String toString() {
		switch (kind) {
			case 13: {
				ValueGrid grid = (ValueGrid) first;
				String s = "[ ";
				if (grid != null) {
					// The grid is printed as exactly nine values; a null grid prints "[ ] null".
					for (int i = 0; i < 9; i++) {
						s = s + ((ValueGrid) first).values[i] + " ";
					}
				}
				return s + "] " + first;
			}
			default:
				return super.toString();
		}
	}

	public void setKeySizeBytes(int keySize) throws InvalidAlgorithmParameterException {
		// Only 16- and 32-byte key sizes are accepted; any other size throws before `first` is
		// changed.
		if (keySize != 16 && keySize != 32) {
			throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
					Integer.valueOf(keySize)));
		}
		first = keySize;
	}

	public Parameters build() throws GeneralSecurityException {
		Integer keySize = (Integer) first;
		// Both the key size and the variant must be set; otherwise `Errors.fail` reports which one
		// is missing and null is returned.
		if (keySize != null) {
			if (second != null) {
				return AesGcmSivParameters.builder().setKeySizeBytes(keySize).setVariant((AesGcmSivParameters.Variant) second).build();
			}
			Errors.fail("Variant is not set");
			return null;
		}
		Errors.fail("Key size is not set");
		return null;
	}
}
