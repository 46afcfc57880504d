/*
 * One class plays many unrelated roles through four untyped slots, and the type byte set by each
 * constructor says which role an instance plays. Every method casts the slots to the types its
 * role expects, so a method only works on an instance built for that role. Called on any other
 * instance, it fails with a ClassCastException or NullPointerException. The roles include a
 * fragment store keyed by who, an adapter that routes action-mode callbacks, per-component
 * composites for animation vectors, validating builders for cryptographic parameters, a
 * delayed-timeout manager on a main-looper Handler, chained billing queries, and a dependency
 * sort.
 */
package unnamed;

import androidx.compose.animation.AndroidFlingSpline;
import androidx.compose.animation.FlingCalculator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.playbilling.BillingManager;
import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg;
import com.lorsaza.gphone.uninstaller.widget.PieChartView;
import com.lorsaza.gphone.uninstaller.wnd.LicQueryCallback;

import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.LinkedHashSet;
import androidx.collection.ArrayMap;

/**
 * Each interface method here assumes its role's slot layout. For example, get() needs a
 * DelegatingHolder2 in first and providers in the other three slots.
 */
public final class MultiTypeHolder implements ResultListener, TinkKeyMarker, PurchaseListener {

	/**
	 * The first getInstance call fills this with a role-23 holder, and later calls return that
	 * same object.
	 */
	public static MultiTypeHolder instance;
	public static final LockObject lock = new LockObject();
	// Selects which of the roles this instance plays
	public byte type;
	/**
	 * What each slot holds depends on type.
	 */
	public Object first;
	public Object second;
	public Object third;
	public Object fourth;

	/**
	 * The type byte picks the starting slot contents. Any value not listed falls to default, which
	 * builds the slots that visitDependency reads, with second as the AppUsageMap of dependency
	 * lists.
	 */
	public MultiTypeHolder(byte type) {
		this.type = type;
		switch (type) {
			case 16 : {
				// The size is read under the instance's lock only to presize the lists; the
				// ArrayLists still grow if the source changes before the copy.
				PackageRegistry inst = PackageRegistry.getInstance();
				int count;
				synchronized (inst) {
					count = ((LinkedList) inst.names).size();
				}
				ArrayList names = new ArrayList<>(count);
				this.first = names;
				ArrayList emails = new ArrayList<>(count);
				this.second = emails;
				ArrayList tokens = new ArrayList<>(count);
				this.third = tokens;
				// All three lists are copied inside one synchronized block, so names, emails and
				// tokens stay aligned index for index as they were at one moment.
				synchronized (inst) {
					names.addAll(((LinkedList) inst.names));
					emails.addAll(((LinkedList) inst.emails));
					tokens.addAll(((LinkedList) inst.tokens));
				}
				// fourth wraps the same names list object that first holds.
				this.fourth = new LinkedHashSet(names);
				break;
			}
			default : {
				this.first = new androidx.core.util.Pools.SimplePool(10);
				this.second = new ArrayMap(0);
				this.third = new ArrayList<>();
				this.fourth = new HashSet<>();
				break;
			}
			case 15 : {
				this.first = new ArrayList<>();
				this.second = new HashMap<>();
				this.third = new HashMap<>();
				break;
			}
			// In role 23, first is a plain monitor object for cancelDelayed and resumeOwner. The
			// Handler runs on the main looper, so timeout messages are handled on the main thread.
			case 23 : {
				this.first = new Object();
				this.second = new Handler(Looper.getMainLooper(), new MainHandlerCallback(this, (byte) 1));
				break;
			}
			case 27 : {
				this.first = new MutableArrayMap(0);
				this.second = new SparseArray<>();
				this.third = new LongSparseMap(null);
				this.fourth = new MutableArrayMap(0);
				break;
			}
			case 21 : {
				this.first = new HashMap<>();
				this.second = new HashMap<>();
				this.third = new HashMap<>();
				this.fourth = new HashMap<>();
				break;
			}
		}
	}

	/**
	 * The check and assignment take no lock. Every call after the first returns the stored holder.
	 */
	public static MultiTypeHolder getInstance() {
		MultiTypeHolder holder = instance;
		if (holder == null) {
			holder = new MultiTypeHolder((byte) 23);
			instance = holder;
		}
		return holder;
	}

	@Override
	public Object get() {
		ConfigHolder configHolder = (ConfigHolder) ((DelegatingHolder2) this.first).delegate;
		FallbackFraction fallbackFraction = (FallbackFraction) ((TinkKeyMarker) this.second).get();
		kotlin.coroutines.CoroutineContext coroutineContext = (kotlin.coroutines.CoroutineContext) ((TinkKeyMarker) this.third).get();
		PrefsHolder prefsHolder = (PrefsHolder) ((TinkKeyMarker) this.fourth).get();
		return new ConfigBundle(configHolder, fallbackFraction, coroutineContext, prefsHolder);
	}

	/**
	 * second maps who to a FragmentStateManager. An unknown who and an entry nulled by
	 * removeFragment both give null.
	 */
	public Fragment findFragment(String who) {
		FragmentStateManager existing = (FragmentStateManager) ((HashMap) this.second).get(who);
		if (existing != null) {
			return existing.mFragment;
		}
		return null;
	}

	/**
	 * Searches the wrappers in fourth by handle identity, so one handle always gets the same
	 * wrapper across the create, prepare, click and destroy callbacks. A new handle gets a new
	 * wrapper bound to the context in third, and it is appended to the list.
	 */
	public ActionModeWrapper wrapActionMode(ActionModeHandle actionMode) {
		ArrayList<ActionModeWrapper> list = (ArrayList) this.fourth;
		int count = list.size();
		for (int i = 0; i < count; i++) {
			ActionModeWrapper v = list.get(i);
			if (v != null && v.handle == actionMode) {
				return v;
			}
		}
		ActionModeWrapper result = new ActionModeWrapper((Context) this.third, actionMode);
		list.add(result);
		return result;
	}

	/**
	 * Skips the null placeholders that removeFragment leaves and returns the state managers
	 * themselves, not their fragments.
	 */
	public ArrayList getActiveFragments() {
		ArrayList result = new ArrayList();
		for (FragmentStateManager state : ((HashMap<String, FragmentStateManager>) this.second).values()) {
			if (state != null) {
				result.add(state);
			}
		}
		return result;
	}

	/**
	 * Holding the monitor in first, this acts only when owner matches the current task. Setting
	 * scheduled to true marks the timeout as paused, and the pending message is dropped by using
	 * the state as its token. resumeOwner undoes this.
	 */
	public void cancelDelayed(Token owner) {
		synchronized (this.first) {
			if (this.isCurrentReference(owner)) {
				PendingEntry state = (PendingEntry) this.third;
				if (!state.scheduled) {
					state.scheduled = true;
					Handler desired = (Handler) this.second;
					desired.removeCallbacksAndMessages(state);
				}
			}
		}
	}

	/**
	 * Each slot is checked in a fixed order: key size, tag size, hash, then variant. Next come the
	 * ranges: the key needs at least 16 bytes and the tag at least 10. The tag may not be longer
	 * than the digest of the hash: 20 for SHA1, 28 for SHA224, 32 for SHA256, 48 for SHA384 and 64
	 * for SHA512. For example, SHA256 with a 33-byte tag throws, while 32 passes.
	 */
	public com.google.crypto.tink.mac.HmacParameters buildAeadParams() throws GeneralSecurityException {
		Integer keySizeBytes = (Integer) this.first;
		if (keySizeBytes != null) {
			if ((Integer) this.second != null) {
				com.google.crypto.tink.mac.HmacParameters.HashType hashType = (com.google.crypto.tink.mac.HmacParameters.HashType) this.third;
				if (hashType != null) {
					if ((com.google.crypto.tink.mac.HmacParameters.Variant) this.fourth != null) {
						if (keySizeBytes.intValue() < 16) {
							throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes", (Integer) this.first));
						}
						Integer tagSize = (Integer) this.second;
						int tagSizeBytes = tagSize;
						if (tagSizeBytes < 10) {
							throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize));
						}
						if (hashType == com.google.crypto.tink.mac.HmacParameters.HashType.SHA1) {
							if (tagSizeBytes > 20) {
								throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize));
							}
						} else if (hashType == com.google.crypto.tink.mac.HmacParameters.HashType.SHA224) {
							if (tagSizeBytes > 28) {
								throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize));
							}
						} else if (hashType == com.google.crypto.tink.mac.HmacParameters.HashType.SHA256) {
							if (tagSizeBytes > 32) {
								throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize));
							}
						} else if (hashType == com.google.crypto.tink.mac.HmacParameters.HashType.SHA384) {
							if (tagSizeBytes > 48) {
								throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize));
							}
						} else {
							if (hashType != com.google.crypto.tink.mac.HmacParameters.HashType.SHA512) {
								ExceptionThrower.throwSecurity("unknown hash type; must be SHA256, SHA384 or SHA512");
								return null;
							}
							if (tagSizeBytes > 64) {
								throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize));
							}
						}
						return com.google.crypto.tink.mac.HmacParameters.builder().setKeySizeBytes((Integer) this.first).setTagSizeBytes((Integer) this.second).setVariant((com.google.crypto.tink.mac.HmacParameters.Variant) this.fourth).setHashType((com.google.crypto.tink.mac.HmacParameters.HashType) this.third).build();
					} else {
						ExceptionThrower.throwSecurity("variant is not set");
						return null;
					}
				} else {
					ExceptionThrower.throwSecurity("hash type is not set");
					return null;
				}
			} else {
				ExceptionThrower.throwSecurity("tag size is not set");
				return null;
			}
		} else {
			ExceptionThrower.throwSecurity("key size is not set");
			return null;
		}
	}

	/**
	 * Detaches retained fragments from the queue in fourth. The entry is cleared only when the map
	 * still holds this exact manager, so a stale manager cannot clear a newer one registered under
	 * the same who. The entry is set to null rather than removed, which keeps the key, and
	 * getActiveFragmentsList reports it as a null.
	 */
	public void removeFragment(FragmentStateManager f) {
		HashMap map = (HashMap) this.second;
		Fragment fm = f.mFragment;
		if (fm.getRetainInstance()) {
			FragmentQueue queue = (FragmentQueue) this.fourth;
			queue.detach(fm);
		}
		if (map.get(androidx.fragment.app.FragmentAccess.who(fm)) == f) {
			FragmentStateManager oldState = (FragmentStateManager) map.put(androidx.fragment.app.FragmentAccess.who(fm), null);
			if (oldState != null && FragmentManager.isLoggingEnabled(2)) {
				fm.toString();
			}
		}
	}

	@Override
	public AnimationFloatVector interpolate(AnimationFloatVector v0, AnimationFloatVector v1, AnimationFloatVector fraction) {
		AnimationFloatVector temp = (AnimationFloatVector) this.fourth;
		if (temp == null) {
			this.fourth = temp = fraction.癰();
		}
		int i = 0;
		for (int size = temp.碁(); i < size; i++) {
			((AnimationFloatVector) this.fourth).鷯(i, ((InterpolatorList) this.first).get(i).interpolate(v0.鷫(i), v1.鷫(i), fraction.鷫(i)));
		}
		return ((AnimationFloatVector) this.fourth);
	}

	/**
	 * Sets third, the slot that buildParams and buildHmacParams read as the tag size, to 16 for
	 * every type.
	 */
	public void resetTagSize() {
		switch (this.type) {
			case 2 : {
				this.third = 16;
				break;
			}
			default : {
				this.third = 16;
				break;
			}
		}
	}

	/**
	 * Does nothing when who already has a non-null entry, but a null placeholder is replaced. A
	 * retain change recorded while the fragment was detached is applied to the queue in fourth
	 * once, and then its flag is cleared.
	 */
	public void addFragment(FragmentStateManager f) {
		Fragment fm = f.mFragment;
		String who = androidx.fragment.app.FragmentAccess.who(fm);
		HashMap map = (HashMap) this.second;
		if (map.get(who) != null) {
			return;
		}
		map.put(androidx.fragment.app.FragmentAccess.who(fm), f);
		if (androidx.fragment.app.FragmentAccess.retainChangedWhileDetached(fm)) {
			if (fm.getRetainInstance()) {
				FragmentQueue queue = (FragmentQueue) this.fourth;
				queue.attach(fm);
			} else {
				FragmentQueue queue = (FragmentQueue) this.fourth;
				queue.detach(fm);
			}
			androidx.fragment.app.FragmentAccess.clearRetainChangedWhileDetached(fm);
		}
		if (FragmentManager.isLoggingEnabled(2)) {
			fm.toString();
		}
	}

	@Override
	public boolean onActionItemClicked(ActionModeHandle actionMode, MenuItem item) {
		return ((ActionMode.Callback) this.first).onActionItemClicked(this.wrapActionMode(actionMode), new MenuItemWrapper((Context) this.third, (MenuItemAdapter) item));
	}

	@Override
	public long computeDuration(AnimationFloatVector initialValue, AnimationFloatVector targetValue, AnimationFloatVector initialVelocity) {
		long durationUnits = 0L;
		int i = 0;
		for (int size = initialValue.碁(); i < size; i++) {
			durationUnits = Math.max(durationUnits, ((InterpolatorList) this.first).get(i).computeDuration(initialValue.鷫(i), targetValue.鷫(i), initialVelocity.鷫(i)));
		}
		return durationUnits;
	}

	/**
	 * True only when a current task exists in third and its owner reference returns this very
	 * object, compared by identity. A null owner always gives false.
	 */
	public boolean isCurrentReference(Token owner) {
		PendingEntry state = (PendingEntry) this.third;
		return state != null && owner != null && ((java.lang.ref.Reference) state.owner).get() == owner;
	}

	/**
	 * Only 16, 24 or 32 are accepted, and the value is stored in first. For example, 20 throws
	 * InvalidAlgorithmParameterException and leaves first unchanged.
	 */
	public void setKeySize(int keySizeBytes) throws InvalidAlgorithmParameterException {
		switch (this.type) {
			case 2 : {
				if (keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32) {
					throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(keySizeBytes)));
				}
				this.first = keySizeBytes;
				break;
			}
			default : {
				if (keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32) {
					throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(keySizeBytes)));
				}
				this.first = keySizeBytes;
				break;
			}
		}
	}

	/**
	 * An empty list returns the shared immutable empty list. Otherwise the caller gets a copy made
	 * under the list's own monitor, which is the same monitor addActive holds while appending.
	 */
	public List getSnapshot() {
		if (((ArrayList) this.first).isEmpty()) {
			return Collections.emptyList();
		}
		synchronized (this.first) {
			return new ArrayList<>((ArrayList) this.first);
		}
	}

	/**
	 * Created lazily on the first call and bound to this holder. Later calls return the same list.
	 */
	public List getCallbacks() {
		CallbacksList list = (CallbacksList) this.fourth;
		if (list == null) {
			this.fourth = list = new CallbacksList(this, (byte) 0);
		}
		return list;
	}

	/**
	 * Only checks that the values are present, in the order key, IV, variant, tag. The ranges are
	 * enforced earlier by setKeySize and setIvSize.
	 */
	public com.google.crypto.tink.aead.AesEaxParameters buildParams() throws GeneralSecurityException {
		Integer keySizeBytes = (Integer) this.first;
		if (keySizeBytes != null) {
			if ((Integer) this.second != null) {
				com.google.crypto.tink.aead.AesEaxParameters.Variant variant = (com.google.crypto.tink.aead.AesEaxParameters.Variant) this.fourth;
				if (variant != null) {
					if ((Integer) this.third != null) {
						return com.google.crypto.tink.aead.AesEaxParameters.builder().setKeySizeBytes((Integer) this.first).setIvSizeBytes((Integer) this.second).setTagSizeBytes((Integer) this.third).setVariant((com.google.crypto.tink.aead.AesEaxParameters.Variant) this.fourth).build();
					} else {
						ExceptionThrower.throwSecurity("Tag size is not set");
						return null;
					}
				} else {
					ExceptionThrower.throwSecurity("Variant is not set");
					return null;
				}
			} else {
				ExceptionThrower.throwSecurity("IV size is not set");
				return null;
			}
		} else {
			ExceptionThrower.throwSecurity("Key size is not set");
			return null;
		}
	}

	/**
	 * Accepts only 12 or 16. For example, 8 throws and leaves second unchanged.
	 */
	public void setIvSize(int ivSizeBytes) throws GeneralSecurityException {
		if ((ivSizeBytes == 12 || ivSizeBytes == 16)) {
			this.second = ivSizeBytes;
		} else {
			throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSizeBytes));
		}
	}

	/**
	 * third maps who to a saved Bundle. A null bundle removes the entry. The previous bundle is
	 * returned in either case.
	 */
	public Bundle putSavedState(String who, Bundle bundle) {
		HashMap map = (HashMap) this.third;
		if (bundle != null) {
			return (Bundle) map.put(who, bundle);
		} else {
			return (Bundle) map.remove(who);
		}
	}

	@Override
	public void onQueryResult(com.android.billingclient.api.BillingResult result, List purchases) {
		BillingManager mgr = (BillingManager) this.fourth;
		LinkedList pending = (LinkedList) this.second;
		AuthRetryStep callback = (AuthRetryStep) this.third;
		ArrayList result2 = (ArrayList) this.first;
		if (Trace2.isOk(result)) {
			if (purchases != null) {
				result2.addAll(purchases);
			}
			if (pending.isEmpty()) {
				callback.complete(mgr.buildOkResult(), result2);
			} else {
				mgr.queryAll(pending, result2, callback);
			}
		} else {
			callback.complete(result, null);
		}
	}

	/**
	 * Presence is checked in the order key, variant, IV, tag, which differs from buildParams. No
	 * ranges are checked here.
	 */
	public com.google.crypto.tink.aead.AesGcmParameters buildHmacParams() throws GeneralSecurityException {
		Integer keySizeBytes = (Integer) this.first;
		if (keySizeBytes != null) {
			if ((com.google.crypto.tink.aead.AesGcmParameters.Variant) this.fourth != null) {
				if ((Integer) this.second != null) {
					if ((Integer) this.third != null) {
						return com.google.crypto.tink.aead.AesGcmParameters.builder().setKeySizeBytes((Integer) this.first).setIvSizeBytes((Integer) this.second).setTagSizeBytes((Integer) this.third).setVariant((com.google.crypto.tink.aead.AesGcmParameters.Variant) this.fourth).build();
					} else {
						ExceptionThrower.throwSecurity("Tag size is not set");
						return null;
					}
				} else {
					ExceptionThrower.throwSecurity("IV size is not set");
					return null;
				}
			} else {
				ExceptionThrower.throwSecurity("Variant is not set");
				return null;
			}
		} else {
			ExceptionThrower.throwSecurity("Key size is not set");
			return null;
		}
	}

	/**
	 * Moves the waiting task from fourth to third and makes it current. If its owner has gone, the
	 * current slot is cleared and nothing is sent. Otherwise message 0 carrying the owner's key is
	 * sent to ezf.ゼ.
	 */
	public void flushPending() {
		PendingEntry state = (PendingEntry) this.fourth;
		if (state != null) {
			this.third = state;
			this.fourth = null;
			Token owner = (Token) ((java.lang.ref.Reference) state.owner).get();
			if (owner == null) {
				this.third = null;
				return;
			}
			SnackbarMessages.HANDLER.sendMessage(SnackbarMessages.HANDLER.obtainMessage(0, owner.key));
		}
	}

	/**
	 * A depth-first search. Each non-null fragment is matched on its own who first, and if it does
	 * not match, the search runs through its child manager's store. The first hit returns, and
	 * siblings are visited in HashMap order.
	 */
	public Fragment findFragmentInHierarchy(String who) {
		for (FragmentStateManager value : ((HashMap<String, FragmentStateManager>) this.second).values()) {
			if (value != null) {
				Fragment target = value.mFragment;
				if (!who.equals(androidx.fragment.app.FragmentAccess.who(target))) {
					target = androidx.fragment.app.FragmentAccess.findInChildren(target, who);
				}
				if (target != null) {
					return target;
				}
			}
		}
		return null;
	}

	/**
	 * A delay of -2 never posts anything, so the timeout never fires. A positive delay is used as
	 * milliseconds. For example, -1 gives 1500, 0 gives 2750 and 4000 stays 4000.
	 */
	public void scheduleTimeout(PendingEntry state) {
		Handler desired = (Handler) this.second;
		int delayMs = state.code;
		if (delayMs == -2) {
			return;
		}
		if (delayMs <= 0) { // -1 selects the short default delay, other non-positive values the long one
			delayMs = delayMs == -1 ? 1500 : 2750;
		}
		// Any earlier message for this state is removed first, so at most one timeout is pending
		// per state.
		desired.removeCallbacksAndMessages(state);
		Message message = Message.obtain(desired, 0, state);
		desired.sendMessageDelayed(message, delayMs);
	}

	/**
	 * Sorts dependencies by depth-first search: an element is appended to postOrder only after all
	 * of its dependencies, so dependencies come before the elements that need them. visiting holds
	 * the current path, and meeting an element already on that path means a cycle. For example,
	 * with A needing B and B needing C, postOrder becomes C, B, A.
	 */
	public void visitDependency(Object e, ArrayList postOrder, HashSet visiting) {
		// Finished elements are skipped, so shared dependencies are added only once. contains is a
		// linear scan, which makes large graphs quadratic.
		if (postOrder.contains(e)) {
			return;
		}
		if (visiting.contains(e)) {
			ExceptionThrower.throwRuntime("This graph contains cyclic dependencies");
			return;
		}
		visiting.add(e);
		ArrayList dependencies = (ArrayList) ((ArrayMap) this.second).get(e);
		if (dependencies != null) {
			int i = 0;
			for (int count = dependencies.size(); i < count; i++) {
				this.visitDependency(dependencies.get(i), postOrder, visiting);
			}
		}
		visiting.remove(e);
		postOrder.add(e);
	}

	/**
	 * Sets second, the IV size slot, to 12 bytes.
	 */
	public void setIvSizeDefault() {
		this.second = 12;
	}

	/**
	 * Requires parameters in first and the two keys in second and third. The AES key length must
	 * equal params.鷫 and the HMAC key length must equal params.碁. An ID in fourth must be present
	 * exactly when params.鷫() is true.
	 */
	public com.google.crypto.tink.aead.AesCtrHmacAeadKey buildCipherKey() throws GeneralSecurityException {
		com.google.crypto.tink.aead.AesCtrHmacAeadParameters params = (com.google.crypto.tink.aead.AesCtrHmacAeadParameters) this.first;
		if (params != null) {
			com.google.crypto.tink.util.SecretBytes aesKey = (com.google.crypto.tink.util.SecretBytes) this.second;
			if (aesKey != null) {
				com.google.crypto.tink.util.SecretBytes hmacKey = (com.google.crypto.tink.util.SecretBytes) this.third;
				if (hmacKey != null) {
					if (params.getAesKeySizeBytes() == aesKey.size()) {
						if (params.getHmacKeySizeBytes() == hmacKey.size()) {
							if (params.hasIdRequirement() && (Integer) this.fourth == null) {
								ExceptionThrower.throwSecurity("Cannot create key without ID requirement with parameters with ID requirement");
								return null;
							}
							if (!((com.google.crypto.tink.aead.AesCtrHmacAeadParameters) this.first).hasIdRequirement() && (Integer) this.fourth != null) {
								ExceptionThrower.throwSecurity("Cannot create key with ID requirement with parameters without ID requirement");
								return null;
							}
							com.google.crypto.tink.util.Bytes outputPrefixType;
							com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant variant = ((com.google.crypto.tink.aead.AesCtrHmacAeadParameters) this.first).getVariant();
							// The parameters' variant picks the output prefix. ci.鷯 uses the fixed
							// glv.鷫, and the other two variants derive the prefix from the ID in
							// fourth.
							if (variant == com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant.NO_PREFIX) {
								outputPrefixType = com.google.crypto.tink.internal.OutputPrefixUtil.EMPTY_PREFIX;
							} else if (variant == com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant.TINK) {
								outputPrefixType = com.google.crypto.tink.internal.OutputPrefixUtil.getTinkOutputPrefix((Integer) this.fourth);
							} else if (variant == com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant.CRUNCHY) {
								outputPrefixType = com.google.crypto.tink.internal.OutputPrefixUtil.getLegacyOutputPrefix((Integer) this.fourth);
							} else {
								throw new IllegalStateException("Unknown AesCtrHmacAeadParameters.Variant: " + ((com.google.crypto.tink.aead.AesCtrHmacAeadParameters) this.first).getVariant());
							}
							return com.google.crypto.tink.aead.AesCtrHmacAeadKey.builder().setParameters((com.google.crypto.tink.aead.AesCtrHmacAeadParameters) this.first).setAesKeyBytes((com.google.crypto.tink.util.SecretBytes) this.second).setHmacKeyBytes((com.google.crypto.tink.util.SecretBytes) this.third).setIdRequirement((Integer) this.fourth).build(); // the builder derives outputPrefixType itself
						} else {
							ExceptionThrower.throwSecurity("HMAC key size mismatch");
							return null;
						}
					} else {
						ExceptionThrower.throwSecurity("AES key size mismatch");
						return null;
					}
				} else {
					ExceptionThrower.throwSecurity("Cannot build without key material");
					return null;
				}
			} else {
				ExceptionThrower.throwSecurity("Cannot build without key material");
				return null;
			}
		} else {
			ExceptionThrower.throwSecurity("Cannot build without parameters");
			return null;
		}
	}

	@Override
	public void onDestroyActionMode2(ActionModeHandle actionMode) {
		((ActionMode.Callback) this.first).onDestroyActionMode(this.wrapActionMode(actionMode));
	}

	/**
	 * For each component, the decay info is computed from its initial velocity, and the spline is
	 * sampled at playTime divided by duration, or at 1.0 when the duration is 0. Multiplying by
	 * 1000 turns the per-millisecond rate into per-second. The result goes into the vector cached
	 * in third, which is reused on every call.
	 */
	public AnimationFloatVector computeVelocity(long playTimeNanos, AnimationFloatVector initialValue, AnimationFloatVector initialVelocity) {
		AnimationFloatVector temp = (AnimationFloatVector) this.third;
		if (temp == null) {
			this.third = temp = initialValue.癰();
		}
		int i = 0;
		for (int size = temp.碁(); i < size; i++) {
			DelegatingHolder2 holder = (DelegatingHolder2) this.first;
			float velocity = initialVelocity.鷫(i);
			// Integer division truncates, so 1999999 ns counts as 1 ms.
			long playTimeMillis = playTimeNanos / 1000000L;
			FlingCalculator.FlingInfo info = ((FlingCalculator) holder.delegate).flingInfo(velocity);
			long duration = info.getDuration();
			float velocityFactor = AndroidFlingSpline.INSTANCE.flingPosition(duration > 0L ? (float) playTimeMillis / duration : 1.0F).getVelocityCoefficient();
			((AnimationFloatVector) this.third).鷯(i, Math.signum(info.getInitialVelocity()) * velocityFactor * info.getDistance() / duration * 1000.0F);
		}
		return ((AnimationFloatVector) this.third);
	}

	@Override
	public AnimationFloatVector interpolateValue(long durationUnits, AnimationFloatVector initialValue, AnimationFloatVector targetValue, AnimationFloatVector initialVelocity) {
		AnimationFloatVector temp = (AnimationFloatVector) this.second;
		if (temp == null) {
			this.second = temp = initialValue.癰();
		}
		int i = 0;
		for (int size = temp.碁(); i < size; i++) {
			((AnimationFloatVector) this.second).鷯(i, ((InterpolatorList) this.first).get(i).interpolateValue(durationUnits, initialValue.鷫(i), targetValue.鷫(i), initialVelocity.鷫(i)));
		}
		return ((AnimationFloatVector) this.second);
	}

	@Override
	public boolean onCreateActionMode(ActionModeHandle actionMode, ChangeEvent menu) {
		ActionMode.Callback callback = (ActionMode.Callback) this.first;
		ActionModeWrapper wrapper = this.wrapActionMode(actionMode);
		ArrayMap menus = (ArrayMap) this.second;
		Menu result = (Menu) menus.get(menu);
		if (result == null) {
			result = new MenuWrapper((Context) this.third, menu);
			menus.put(menu, result);
		}
		return callback.onCreateActionMode(wrapper, result);
	}

	/**
	 * Uses the matcher's current match bounds. Matcher throws IllegalStateException when there is
	 * no successful match.
	 */
	public kotlin.ranges.IntRange toMatchResult() {
		Matcher matcher = (Matcher) this.first;
		return kotlin.ranges.RangesKt.until(matcher.start(), matcher.end());
	}

	/**
	 * The task is stored under key inside the monitor in third, and then posted on the handler
	 * from first.target after 5400000 ms, which is 90 minutes. The LinkedHashMap in fourth keeps
	 * the insertion order.
	 */
	public void scheduleRunnable(androidx.work.impl.StartStopToken key) {
		TaskRunnable task = new TaskRunnable(this, key, (byte) 29);
		synchronized (this.third) {
			Runnable previous = ((LinkedHashMap<androidx.work.impl.StartStopToken, Runnable>) this.fourth).put(key, task);
		}
		Handler handler = (Handler) ((WebMessageBridge) this.first).target;
		handler.postDelayed(task, 5400000L);
	}

	/**
	 * Removal happens under the monitor, so only one caller gets the task back and cancels it. The
	 * handler call is made outside the lock.
	 */
	public void cancelRunnable(androidx.work.impl.StartStopToken key) {
		Runnable task;
		synchronized (this.third){
			task = ((LinkedHashMap<androidx.work.impl.StartStopToken, Runnable>) this.fourth).remove(key);
		}
		if (task != null) {
			Handler handler = (Handler) ((WebMessageBridge) this.first).target;
			handler.removeCallbacks(task);
		}
	}

	@Override
	public void onQueryPurchases(com.android.billingclient.api.BillingResult result, List inApps) {
		LicQueryCallback callback = (LicQueryCallback) this.third;
		ArrayList subs = (ArrayList) this.second;
		if (Trace2.isOk(result)) {
			ArrayList inAppList = (ArrayList) this.first;
			BillingManager mgr = ((BillingHelper) this.fourth).billingManager;
			AuthRetryStep step = new AuthRetryStep(this, (byte) 8);
			LinkedList queries = new LinkedList<>();
			queries.add("inapp");
			queries.add(inAppList);
			queries.add("subs");
			queries.add(subs);
			mgr.queryAll(queries, new ArrayList<>(), step);
		} else {
			callback.onQueryResult(result);
		}
	}

	public androidx.palette.graphics.Palette.Swatch getFragmentState(androidx.palette.graphics.Target f) {
		return (androidx.palette.graphics.Palette.Swatch) ((ArrayMap) this.second).get(f);
	}

	/**
	 * Adding a fragment that is already present throws through the helper. mAdded is set only
	 * after the fragment is in the list.
	 */
	public void addActive(Fragment f) {
		if (!((ArrayList) this.first).contains(f)) {
			synchronized (this.first) {
				((ArrayList) this.first).add(f);
			}
			androidx.fragment.app.FragmentAccess.setAdded(f, true);
		} else {
			HmacAndroidHelper.throwIllegalState(f, "Fragment already added: ");
		}
	}

	/**
	 * Works only while the owner is still present. It cancels the pending timeout, then sends
	 * message 1 with result as arg1 and the owner's key. It returns false when the owner is gone,
	 * meaning nothing was sent.
	 */
	public boolean postResult(PendingEntry state, int result) {
		Token owner = (Token) ((java.lang.ref.Reference) state.owner).get();
		if (owner != null) {
			Handler desired = (Handler) this.second;
			desired.removeCallbacksAndMessages(state);
			SnackbarMessages.HANDLER.sendMessage(SnackbarMessages.HANDLER.obtainMessage(1, result, 0, owner.key));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * All four slots must be set. Then the EcdsaVariant in second must pair with the EcCurve in
	 * third: NIST_P256 needs SHA256, NIST_P384 needs SHA384 or SHA512, and NIST_P521 needs SHA512.
	 */
	public com.google.crypto.tink.signature.EcdsaParameters buildEcdsaKey() throws GeneralSecurityException {
		com.google.crypto.tink.signature.EcdsaParameters.SignatureEncoding encoding = (com.google.crypto.tink.signature.EcdsaParameters.SignatureEncoding) this.first;
		com.google.crypto.tink.signature.EcdsaParameters.CurveType variant = (com.google.crypto.tink.signature.EcdsaParameters.CurveType) this.second;
		com.google.crypto.tink.signature.EcdsaParameters.HashType curve = (com.google.crypto.tink.signature.EcdsaParameters.HashType) this.third;
		com.google.crypto.tink.signature.EcdsaParameters.Variant prefixType = (com.google.crypto.tink.signature.EcdsaParameters.Variant) this.fourth;
		if (encoding != null) {
			if (variant != null) {
				if (curve != null) {
					if (prefixType != null) {
						if (variant == com.google.crypto.tink.signature.EcdsaParameters.CurveType.NIST_P256 && curve != com.google.crypto.tink.signature.EcdsaParameters.HashType.SHA256) {
							ExceptionThrower.throwSecurity("NIST_P256 requires SHA256");
							return null;
						}
						if (variant == com.google.crypto.tink.signature.EcdsaParameters.CurveType.NIST_P384 && (curve != com.google.crypto.tink.signature.EcdsaParameters.HashType.SHA384 && curve != com.google.crypto.tink.signature.EcdsaParameters.HashType.SHA512)) {
							ExceptionThrower.throwSecurity("NIST_P384 requires SHA384 or SHA512");
							return null;
						}
						if (variant == com.google.crypto.tink.signature.EcdsaParameters.CurveType.NIST_P521 && curve != com.google.crypto.tink.signature.EcdsaParameters.HashType.SHA512) {
							ExceptionThrower.throwSecurity("NIST_P521 requires SHA512");
							return null;
						}
						return com.google.crypto.tink.signature.EcdsaParameters.builder().setSignatureEncoding((com.google.crypto.tink.signature.EcdsaParameters.SignatureEncoding) this.first).setCurveType((com.google.crypto.tink.signature.EcdsaParameters.CurveType) this.second).setHashType((com.google.crypto.tink.signature.EcdsaParameters.HashType) this.third).setVariant((com.google.crypto.tink.signature.EcdsaParameters.Variant) this.fourth).build();
					} else {
						ExceptionThrower.throwSecurity("variant is not set");
						return null;
					}
				} else {
					ExceptionThrower.throwSecurity("hash type is not set");
					return null;
				}
			} else {
				ExceptionThrower.throwSecurity("EC curve type is not set");
				return null;
			}
		} else {
			ExceptionThrower.throwSecurity("signature encoding is not set");
			return null;
		}
	}

	@Override
	public boolean onPrepareActionMode(ActionModeHandle actionMode, Menu menu) {
		ActionMode.Callback callback = (ActionMode.Callback) this.first;
		ActionModeWrapper wrapper = this.wrapActionMode(actionMode);
		ArrayMap menus = (ArrayMap) this.second;
		Menu result = (Menu) menus.get(menu);
		if (result == null) {
			result = new MenuWrapper((Context) this.third, (ChangeEvent) menu);
			menus.put(menu, result);
		}
		return callback.onPrepareActionMode(wrapper, result);
	}

	/**
	 * The reverse of cancelDelayed. Only a paused task is resumed: its flag is cleared and the
	 * full delay is posted again, not the time that was left.
	 */
	public void resumeOwner(Token owner) {
		synchronized (this.first) {
			if (this.isCurrentReference(owner)) {
				PendingEntry state = (PendingEntry) this.third;
				if (state.scheduled) {
					state.scheduled = false;
					this.scheduleTimeout(state);
				}
			}
		}
	}

	@Override
	public AnimationFloatVector evaluate(long durationUnits, AnimationFloatVector initialValue, AnimationFloatVector targetValue, AnimationFloatVector initialVelocity) {
		AnimationFloatVector temp = (AnimationFloatVector) this.third;
		if (temp == null) {
			this.third = temp = initialVelocity.癰();
		}
		int i = 0;
		for (int size = temp.碁(); i < size; i++) {
			((AnimationFloatVector) this.third).鷯(i, ((InterpolatorList) this.first).get(i).evaluate(durationUnits, initialValue.鷫(i), targetValue.鷫(i), initialVelocity.鷫(i)));
		}
		return ((AnimationFloatVector) this.third);
	}

	/**
	 * Unlike getActiveFragments, this returns fragments and keeps a null for each placeholder left
	 * by removeFragment.
	 */
	public ArrayList getActiveFragmentsList() {
		ArrayList result = new ArrayList();
		for (FragmentStateManager state : ((HashMap<String, FragmentStateManager>) this.second).values()) {
			if (state != null) {
				result.add(state.mFragment);
			} else {
				result.add(null);
			}
		}
		return result;
	}

	/**
	 * Type 7 is a child view holder. It registers itself as the chart's labelHolder and sets the
	 * transition name only when one is given.
	 */
	public MultiTypeHolder(MultiTypeHolder parent, View container, String transitionName) {
		this.type = 7;
		this.first = parent;
		this.second = (PieChartView) ViewUtils.findView(container, 2131297723);
		((PieChartView) this.second).labelHolder = this;
		if (transitionName != null) {
			((PieChartView) this.second).setTransitionName(transitionName);
		}
		this.third = (TextView) ViewUtils.findView(container, 2131298000);
	}

	/**
	 * Type 8 builds its own type-7 child with this as the parent, plus a ViewBinder over the same
	 * view.
	 */
	public MultiTypeHolder(Context context, View view, String transitionName, UsageLogCategoryViewFrg f) {
		this.type = 8;
		this.first = context;
		this.second = new MultiTypeHolder(this, view, transitionName);
		this.third = new LegendHolder(this, view);
		this.fourth = f;
	}

	public MultiTypeHolder(Object value, byte type) {
		this.type = type;
		this.first = value;
	}

	public MultiTypeHolder(Object dep, Object desired, Object state, Object dependencies, byte type) {
		this.type = type;
		this.first = dep;
		this.second = desired;
		this.third = state;
		this.fourth = dependencies;
	}

	/**
	 * The slot order differs from the previous constructor: dependency goes to fourth, and the
	 * rest shift into first to third.
	 */
	public MultiTypeHolder(Object dependency, ArrayList dependencies, AbstractList info, Object initialState, byte type) {
		this.type = type;
		this.fourth = dependency;
		this.first = dependencies;
		this.second = info;
		this.third = initialState;
	}

	/**
	 * Type 26 creates its own monitor in third, which guards the task map in fourth for
	 * scheduleRunnable and cancelRunnable.
	 */
	public MultiTypeHolder(WebMessageBridge nodeTree, androidx.work.impl.WorkLauncher viewAdapter) {
		this.type = 26;
		this.first = nodeTree;
		this.second = viewAdapter;
		this.third = new Object();
		this.fourth = new LinkedHashMap<>();
	}

	/**
	 * Type 22. When the caller's context holds a completion notifier, a callback tying the
	 * subject, this holder and the observer is registered on it.
	 */
	public MultiTypeHolder(kotlinx.coroutines.CoroutineScope callerLifecycle, EventSubject subject, MultiLambda observer, InterleavePolicy interleave) {
		this.type = 22;
		this.first = callerLifecycle;
		this.second = interleave;
		this.third = kotlinx.coroutines.channels.ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
		this.fourth = new AtomicHolder((byte) 4);
		kotlinx.coroutines.Job parent = callerLifecycle.getCoroutineContext().get(kotlinx.coroutines.Job.Key);
		if (parent != null) {
			parent.invokeOnCompletion(new ContinuationCallback(subject, this, observer, (byte) 27));
		}
	}

	/**
	 * Type 14 gets an asset source only when the callback is a View. Otherwise fourth stays null,
	 * and a warning is logged.
	 */
	public MultiTypeHolder(Drawable.Callback drawableCallback) {
		this.type = 14;
		this.first = new com.airbnb.lottie.model.MutablePair<String>();
		this.second = new HashMap<>();
		this.third = new HashMap<>();
		if (drawableCallback instanceof View) {
			Context context = ((View) drawableCallback).getContext();
			this.fourth = context.getAssets();
		} else {
			ErrorLogger.warn("LottieDrawable must be inside of a view for images to work.");
			this.fourth = null;
		}
	}

	public MultiTypeHolder(byte type, boolean isAnimation) {
		this.type = type;
	}

	public MultiTypeHolder(FontMaps fonts) {
		this.type = 21;
		// Each map is copied, so later changes to the source maps are not seen by this holder.
		this.first = new HashMap<>(fonts.families);
		this.second = new HashMap<>(fonts.styles);
		this.third = new HashMap<>(fonts.weights);
		this.fourth = new HashMap<>(fonts.sizes);
	}

	/**
	 * Type 24 is the action-mode adapter. first is the callback, second the menu cache, third the
	 * context and fourth the list of wrappers.
	 */
	public MultiTypeHolder(Context host, ActionMode.Callback targetFragment) {
		this.type = 24;
		this.third = host;
		this.first = targetFragment;
		this.fourth = new ArrayList<>();
		this.second = new ArrayMap(0);
	}

	/**
	 * fourth keeps the item with the highest priority. Because the comparison is strict, the first
	 * of several equal items wins, and an empty list leaves fourth null.
	 */
	public MultiTypeHolder(List timestamps, ArrayList popupOffsets) {
		this.type = 0;
		this.first = timestamps;
		this.third = new SparseBooleanArray();
		this.second = new ArrayMap(0);
		int maxPriority = Integer.MIN_VALUE;
		androidx.palette.graphics.Palette.Swatch maxEntry = null;
		androidx.palette.graphics.Palette.Swatch current;
		int currentPriority;
		int i = 0;
		for (int count = timestamps.size(); i < count; i++) {
			current = (androidx.palette.graphics.Palette.Swatch) timestamps.get(i);
			if ((currentPriority = current.getPopulation()) > maxPriority) {
				maxPriority = currentPriority;
				maxEntry = current;
			}
		}
		this.fourth = maxEntry;
	}

	public MultiTypeHolder(Matcher result, CharSequence input) {
		this.type = 18;
		this.first = result;
		this.second = input;
		this.third = new MatcherGroups(new TaggedHolder(result)); // the groups of the match (the same MatcherMatchResult copy as TaggedHolder kind 13)
	}

	/**
	 * Note the slot order: snapshotUrl goes to third and errorTopic to fourth.
	 */
	public MultiTypeHolder(URL url, EventBatch executor, String errorTopic, String snapshotUrl) {
		this.type = 9;
		this.first = url;
		this.second = executor;
		this.fourth = errorTopic;
		this.third = snapshotUrl;
	}

	public MultiTypeHolder(long duration, long initialPlayTime, long freq) {
		this.type = 25;
		this.first = SnapshotStateKt.mutableStateOf(new FloatEqualityUtils(duration), SnapshotStateKt.structuralEqualityPolicy());
		this.second = SnapshotStateKt.mutableStateOf(new FloatEqualityUtils(initialPlayTime), SnapshotStateKt.structuralEqualityPolicy());
		this.third = SnapshotStateKt.mutableStateOf(new FloatEqualityUtils(freq), SnapshotStateKt.structuralEqualityPolicy());
		this.fourth = SnapshotStateKt.mutableStateOf(new FloatEqualityUtils(initialPlayTime), SnapshotStateKt.structuralEqualityPolicy());
	}

	/**
	 * Role 28 keeps only an AdQueue built from the model holder, stored in first.
	 */
	public MultiTypeHolder(ModelHolder modelHolder) {
		this(new AdQueue(modelHolder), (byte) 28);
	}
}
