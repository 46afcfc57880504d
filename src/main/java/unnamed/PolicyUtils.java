/*
 * App helpers kept in one class: a ListPreference summary provider (the entry of the current
 * value, or pref_not_set), the date-picker launcher used by the export window and the reader of
 * its result time. The static instances differ only in $arity.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import java.io.FileInputStream;
import com.google.firebase.sessions.settings.SessionConfigs;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Message;
import android.os.IBinder;
import android.app.ActivityManager;
import android.os.Build;
public final class PolicyUtils implements Preference.SummaryProvider, ActivityMessageHandler, com.google.crypto.tink.subtle.EngineWrapper, ValueSerializer, FoldEvaluator, EqualityPolicy, FloatValueParser {
    public static volatile boolean initialized;
    public static PolicyUtils sInstance;
    public final byte $arity;
    /**
     * These instances differ only in $arity.
     */
    public static final PolicyUtils POLICY_1 = new PolicyUtils((byte) 1);
    public static final PolicyUtils POLICY_2 = new PolicyUtils((byte) 2);
    public static final ValuePolicy VALUE_POLICY_21 = new ValuePolicy((byte) 21);
    public static final MultiLambda MULTI_9 = new MultiLambda((byte) 9);
    public static final MultiLambda MULTI_10 = new MultiLambda((byte) 10);
    public static final MultiLambda MULTI_11 = new MultiLambda((byte) 11);
    public static final MultiLambda MULTI_12 = new MultiLambda((byte) 12);
    public static final ActionLambda3 ACTION_27 = new ActionLambda3((byte) 27);
    public static final PolicyUtils POLICY_3 = new PolicyUtils((byte) 3);
    public static final PolicyUtils POLICY_4 = new PolicyUtils((byte) 4);
    public static final PolicyUtils POLICY_5 = new PolicyUtils((byte) 5);
    public static final PolicyUtils POLICY_8 = new PolicyUtils((byte) 8);
    /**
     * Shared default built with all five constructor arguments null. Every getDefaultValue call
     * returns this same object.
     */
    public static final SessionConfigs defaultValue = new SessionConfigs(null, null, null, null, null);
    public static final PolicyUtils POLICY_9 = new PolicyUtils((byte) 9);
    public static final PolicyUtils POLICY_10 = new PolicyUtils((byte) 10);
    public static final PolicyUtils POLICY_11 = new PolicyUtils((byte) 11);
    public static final PolicyUtils POLICY_12 = new PolicyUtils((byte) 12);
    public static final PolicyUtils POLICY_13 = new PolicyUtils((byte) 13);
    public static final PolicyUtils POLICY_14 = new PolicyUtils((byte) 14);
    public static final PolicyUtils POLICY_15 = new PolicyUtils((byte) 15);

    public PolicyUtils(byte arity) {
        this.$arity = arity;
    }

    @Override
    public final void handleResumeMessage(Message message) {
        // Resume, pause and stop all read an IBinder from a field named arg1 on message.obj. Only
        // handleLaunchMessage reads a field named token instead.
        finishActivityFromArg1(message);
    }

    @Override
    public final Object getInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        // A null provider falls back to the default provider lookup, because the two-argument
        // overload rejects null.
        if (provider == null) {
            return Signature.getInstance(str);
        }
        return Signature.getInstance(str, provider);
    }

    @Override
    public final CharSequence provideSummary(Preference preference) {
        // Assumes the preference is a ListPreference, so any other type throws ClassCastException
        // here.
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] charSequenceArr = listPreference.getEntries();
        int iFindIndexOfValue = listPreference.findIndexOfValue(listPreference.getValue());
        // When the current value has no entry, or the entry is empty, the summary is the
        // pref_not_set string. For example, a value missing from the list gives index -1, which
        // leads to pref_not_set.
        if (TextUtils.isEmpty(iFindIndexOfValue >= 0 && charSequenceArr != null ? charSequenceArr[iFindIndexOfValue] : null)) {
            return listPreference.getContext().getString(R.string.pref_not_set);
        }
        // Looks the index up again and returns the matching entry text.
        int iFindIndexOfValue2 = listPreference.findIndexOfValue(listPreference.getValue());
        if (iFindIndexOfValue2 < 0 || charSequenceArr == null) {
            return null;
        }
        return charSequenceArr[iFindIndexOfValue2];
    }

    @Override
    public final Object readFrom(FileInputStream fileInputStream) {
        try {
            try {
                JsonCodec jsonCodec = JsonCodec.INSTANCE;
                // Reads the whole stream into memory and decodes it to text before parsing.
                String strBytesToString = StringUtil.bytesToString(kotlin.io.ByteStreamsKt.readBytes(fileInputStream));
                jsonCodec.getClass();
                return kotlinx.serialization.json.Json.Default.decodeFromString(SessionConfigs.Companion.serializer(), strBytesToString);
            } catch (Exception e) {
                // Any parse failure is wrapped with a fixed message, with the original kept as its
                // cause.
                throw new androidx.datastore.core.CorruptionException("Cannot parse session configs", e);
            }
        } catch (Throwable thrown) {
            // Rethrows whatever escaped, including the wrapper above, without wrapping it again or
            // declaring it.
            throw sneakyThrow(thrown);
        }
    }

    public static void finishActivityFromArg1(Message message) {
        try {
            Object obj = message.obj;
            // Reads a private field by name. Any lookup, access or cast failure is swallowed by
            // the empty catch, and the message is then left alone.
            Field declaredField = obj.getClass().getDeclaredField("arg1");
            declaredField.setAccessible(true);
            finishActivityReflect((IBinder) declaredField.get(obj));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final FlaggedIntPair evaluate(float foldAngle, float startFraction, float endFraction) {
        // midpoint is placed between startFraction and endFraction using 0.35f. The first value is
        // interpolated over start to midpoint with bounds 255 and 0, and the second over midpoint
        // to end with bounds 0 and 255.
        float midpoint = MiscHelpers.scaleAndOffset(endFraction, startFraction, 0.35f, startFraction);
        return new FlaggedIntPair(ViewGeometry.lerpInt(startFraction, midpoint, foldAngle, 255, 0), false, ViewGeometry.lerpInt(midpoint, endFraction, foldAngle, 0, 255));
    }

    @Override
    public final Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public final void handleLaunchMessage(Message message) {
        try {
            Object obj = message.obj;
            Field declaredField = obj.getClass().getDeclaredField("token");
            declaredField.setAccessible(true);
            finishActivityReflect((IBinder) declaredField.get(obj));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void handlePauseMessage(Message message) {
        finishActivityFromArg1(message);
    }

    @Override
    public final void handleStopMessage(Message message) {
        finishActivityFromArg1(message);
    }

    @Override
    public final Object resolveScaled(ValueSource2 valueSource2, float factor) {
        // Boxes the product of the resolved value and factor. For example, a resolved 4.0 with
        // factor 0.5 gives 2.0.
        return Float.valueOf(SourceValues.resolve(valueSource2) * factor);
    }

    @Override
    public final void writeTo(Object obj, ByteOutput byteOutput) {
        // Writes obj as JSON text encoded with JsonMode.UTF_8. If obj is not a SessionConfigs, the
        // cast throws.
        byteOutput.write(kotlinx.serialization.json.Json.Default.encodeToString(SessionConfigs.Companion.serializer(), (SessionConfigs) obj).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    @Override
    public final String toString() {
        switch (this.$arity) {
            case 6:
                return "NeverEqualPolicy";
            case 7:
                return "ReferentialEqualityPolicy";
            default:
                // All other arities fall back to Object.toString.
                return super.toString();
        }
    }

    public static boolean showDatePicker(androidx.fragment.app.FragmentActivity host, FragmentManager fragmentManager, Bundle bundle, long selection, long openAt) {
        return showDatePicker(host, fragmentManager, bundle, selection, openAt, new DetailFragment());
    }

    /** The same with the picker host given (DashboardNav: the result comes back under its key). */
    public static boolean showDatePicker(androidx.fragment.app.FragmentActivity host, FragmentManager fragmentManager, Bundle bundle, long selection, long openAt, DatePickerFragment picker) {
        // If a wrapper fragment with this tag is already present, returns true without adding
        // another one.
        if (fragmentManager.findFragmentByTag(DatePickerFragment.WRAPPER_FRAGMENT_TAG) != null) {
            return true;
        }
        // Returns false only when the host window is invalid, in which case nothing is added.
        if (WindowUtil.IsWndInvalid(host)) {
            return false;
        }
        DatePickerFragment detailFragment = picker;
        Bundle bundle2 = (Bundle) detailFragment.stateHolder.value;
        // In the constraints bundle, "f" holds the calendar's first day of the week. "a" holds the
        // converted openAt only when openAt is nonzero, so a value of 0 leaves that key out.
        bundle2.putInt("f", DateUtil.getCalendar().getFirstDayOfWeek());
        if (openAt != 0) {
            bundle2.putLong("a", ExceptionMapper.convertTime(openAt));
        }

        // Checked again after building the fragment, so a wrapper added in between still wins and
        // no second one is committed.
        if (fragmentManager.findFragmentByTag(DatePickerFragment.WRAPPER_FRAGMENT_TAG) != null) {
            return true;
        }
        Bundle bundle3 = new Bundle();
        bundle3.putBoolean(DatePickerFragment.KEY_RANGE_MODE, false);
        // Single-date mode: start and end both hold the same converted selection.
        bundle3.putLong(DatePickerFragment.KEY_SELECTION_START, ExceptionMapper.convertTime(selection));
        bundle3.putLong(DatePickerFragment.KEY_SELECTION_END, ExceptionMapper.convertTime(selection));
        bundle3.putBundle(DatePickerFragment.KEY_CONSTRAINTS, (Bundle) detailFragment.stateHolder.value);
        if (bundle == null) {
            // A null extra bundle becomes Bundle.EMPTY, so the reserved key is always present.
            bundle = Bundle.EMPTY;
        }
        bundle3.putBundle(DatePickerFragment.KEY_RESERVED, bundle);
        detailFragment.setArguments(bundle3);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(detailFragment, DatePickerFragment.WRAPPER_FRAGMENT_TAG);
        TransactionCommitter.commit(host, transaction);
        return true;
    }

    public static CalculatorProvider getVersionSpecificPolicy() {
        int i = Build.VERSION.SDK_INT;
        // Picks the newest matching implementation. SDK 30 and up and 28 get ProviderV30, 29 gets
        // ViewCache (the same helper), and anything older gets ActivityWindowHelper.shared.
        if (i >= 30) {
            return ProviderV30.INSTANCE;
        }
        if (i >= 29) {
            return ViewCache.INSTANCE;
        }
        if (i >= 28) {
            return ProviderV30.INSTANCE;
        }
        return ActivityWindowHelper.INSTANCE;
    }

    public static long getRequestTime(String str, Bundle bundle) {
        // Returns the "t" value only for tags that match DetailFragment's class name. Otherwise,
        // or when "t" is absent, returns 0.
        return DebugLog.matchesTag(str, DetailFragment.class.getName()) ? bundle.getLong("t", 0L) : 0L;
    }

    public static void finishActivityReflect(IBinder binder) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Fetches the activity manager service through reflection and calls its finishActivity
        // with the token, result code 0, no result data and a final 0. Every reflective failure
        // propagates to the caller.
        Object activityManager = ActivityManager.class.getDeclaredMethod("getService", new Class[0]).invoke(null, new Object[0]);
        Method declaredMethod = activityManager.getClass().getDeclaredMethod("finishActivity", IBinder.class, Integer.TYPE, Intent.class, Integer.TYPE);
        declaredMethod.setAccessible(true);
        declaredMethod.invoke(activityManager, binder, 0, null, 0);
    }

    @Override
    public final boolean areEqual(Object valueA, Object valueB) {
        switch (this.$arity) {
            // Arity 6 always returns false. Every other arity, including REFERENTIAL_EQUALITY,
            // compares by identity.
            case 6:
                return false;
            default:
                return valueA == valueB;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked at run time, so any throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }

    // ComposeUiNode's setters of an inlined Layout under the names the Layout copies use here
    // (ChannelUtils.sendIfChanged / NodeUpdater.set take them): see NodeSetters.
    public static final NodeSetter SET_MODIFIER = NodeSetters.SET_MODIFIER;
    public static final NodeSetter LOCAL_MODIFIER = NodeSetters.SET_MODIFIER;
    public static final NodeSetter SET_MEASURE_POLICY = NodeSetters.SET_MEASURE_POLICY;
    public static final NodeSetter SET_POLICY = NodeSetters.SET_MEASURE_POLICY;
    public static final NodeSetter LOCAL_ROW_POLICY = NodeSetters.SET_MEASURE_POLICY;
    public static final NodeSetter SET_LOCALS = NodeSetters.SET_LOCAL_MAP;
    public static final NodeSetter SET_LOCAL_MAP = NodeSetters.SET_LOCAL_MAP;
    public static final NodeSetter SET_RESOLVED_LOCALS = NodeSetters.SET_LOCAL_MAP;
    public static final NodeSetter LOCAL_LOCAL_MAP = NodeSetters.SET_LOCAL_MAP;
    public static final NodeSetter LOCAL_COMPOSITION_LOCAL_MAP = NodeSetters.SET_LOCAL_MAP;
    public static final NodeSetter LOCAL_MAP_SLOT = NodeSetters.SET_LOCAL_MAP;
    public static final NodeSetter SET_KEY_HASH = NodeSetters.SET_KEY_HASH;
    public static final NodeSetter SET_KEY = NodeSetters.SET_KEY_HASH;
    public static final NodeSetter SET_COMPOSITE_KEY = NodeSetters.SET_KEY_HASH;
    public static final NodeSetter LOCAL_KEY_HASH = NodeSetters.SET_KEY_HASH;
    public static final NodeSetter LOCAL_HASH = NodeSetters.SET_KEY_HASH;
}
