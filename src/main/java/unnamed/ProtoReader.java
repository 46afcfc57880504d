/*
 * Collects static helpers: content-provider row access to the per-app high-usage table
 * (HighUsageContract) and a view-hierarchy lookup.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;

import com.google.protobuf.ByteString;

import java.util.List;
import android.content.pm.PackageInfo;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import android.content.pm.PackageManager;
public abstract class ProtoReader {
  public static final HorizontalBias NEGATIVE_ONE_A = new HorizontalBias(-1.0f);
  public static final HorizontalBias POSITIVE_ONE_A = new HorizontalBias(1.0f);
  public static final VerticalBiasValue NEGATIVE_ONE_B = new VerticalBiasValue(-1.0f);
  public static final VerticalBiasValue POSITIVE_ONE_B = new VerticalBiasValue(1.0f);

  /**
   * Reads a run of repeated varint fields with the same tag, the first tag already consumed by the
   * caller. After each value it reads the next tag; if that differs, it stops and returns the
   * position before it, so the caller reads that tag again. E.g. bytes 08 01 08 02 10 05 with tag
   * 8, starting at offset 1: adds 1 and 2, then stops at 10 and returns 4.
   */
  public static int parseUnpackedVarints(
      int tag, byte[] bytes, int position, int limit, ImmutableList3 list, ParseContext parseContext) {
    MutableIntList intList = (MutableIntList) list;
    position = readVarint32(bytes, position, parseContext);
    intList.add(parseContext.value);
    while (position < limit) {
      int oldPosition = readVarint32(bytes, position, parseContext);
      if (tag != parseContext.value) {
        break;
      }
      position = readVarint32(bytes, oldPosition, parseContext);
      intList.add(parseContext.value);
    }
    return position;
  }

  /**
   * Decodes one field whose tag was already read and stores it in schema under the full tag. The
   * low three bits of the tag select the wire type and the remaining bits, which must not be zero,
   * are the field number. Fixed-width values advance by 8 or 4 bytes, length-delimited data
   * becomes a ByteString, and a group is gathered recursively into its own UnknownFieldBuilder.
   * Wire type 4 (end group), 6 and 7 reach the default branch and are rejected.
   */
  public static int readUnknownField(
      int tag, byte[] data, int position, int limit, UnknownFieldBuilder schema, ParseContext parseContext)
      throws DownloadException {
    if ((tag >>> 3) == 0) {
      ExceptionThrower.throwCheckedBadArgument("Protocol message contained an invalid tag (zero).");
      return 0;
    }
    switch (tag & 7) {
      case 0:
        {
          int end = readVarint64(data, position, parseContext);
          schema.addField(tag, parseContext.longValue);
          return end;
        }
      case 1:
        schema.addField(tag, readLittleEndian64(data, position));
        position += 8;
        return position;
      case 2:
        {
          int start = readLength(position, data.length, parseContext, data);
          int length = parseContext.value;
          if (length == 0) {
            schema.addField(tag, ByteString.EMPTY);
          } else {
            schema.addField(tag, ByteString.copyFrom(data, start, length));
          }
          return start + length;
        }
      case 3:
        {
          // The end tag is the same field number with wire type 4: a group for field 5 starts with
          // tag 43 (5<<3 | 3), and 43 & ~7 | 4 gives 44.
          int fieldNumber = tag & ~7;
          int endGroupTag = fieldNumber | 4;
          UnknownFieldBuilder unknownFieldSet = UnknownFieldBuilder.create();
          checkRecursionDepth(++parseContext.recursionDepth);
          int nextTag = 0;
          while (position < limit) {
            position = readVarint32(data, position, parseContext);
            nextTag = parseContext.value;
            if (nextTag == endGroupTag) {
              break;
            }
            position = readUnknownField(nextTag, data, position, limit, unknownFieldSet, parseContext);
          }
          --parseContext.recursionDepth;
          // Succeeds only when the loop stopped on the matching end tag; running out of input
          // first is an error.
          if (position <= limit && nextTag == endGroupTag) {
            schema.addField(tag, unknownFieldSet);
            return position;
          }
          ExceptionThrower.throwCheckedBadArgument("Failed to parse the message.");
          return 0;
        }
      case 5:
        schema.addField(tag, readLittleEndian32(data, position));
        position += 4;
        return position;
      default:
        {
          ExceptionThrower.throwCheckedBadArgument("Protocol message contained an invalid tag (zero).");
          return 0;
        }
    }
  }

  public static void checkRecursionDepth(int depth) throws DownloadException {
    // Any depth of 100 or more throws; callers increment before checking.
    if (depth < 100) {
      return;
    }
    ExceptionThrower.throwCheckedBadArgument(
        "Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
  }

  /**
   * Assembles four bytes, least significant first; e.g. 01 02 00 00 gives 513. Masking with 0xFF
   * stops negative bytes from sign-extending.
   */
  public static int readLittleEndian32(byte[] bytes, int position) {
    return (bytes[position] & 0xFF)
        | ((bytes[position + 1] & 0xFF) << 8)
        | ((bytes[position + 2] & 0xFF) << 16)
        | ((bytes[position + 3] & 0xFF) << 24);
  }

  /**
   * Moves past one field without keeping it, with the same wire-type handling, group recursion
   * check and errors as readUnknownField.
   */
  public static int skipField(int tag, byte[] data, int position, int limit, ParseContext parseContext)
      throws DownloadException {
    if ((tag >>> 3) == 0) {
      ExceptionThrower.throwCheckedBadArgument("Protocol message contained an invalid tag (zero).");
      return 0;
    }
    switch (tag & 7) {
      case 0:
        return readVarint64(data, position, parseContext);
      case 1:
        position += 8;
        return position;
      case 2:
        return readLength(position, data.length, parseContext, data) + parseContext.value;
      case 3:
        {
          int endGroupTag = (tag & ~7) | 4;
          int nextTag = 0;
          checkRecursionDepth(++parseContext.recursionDepth);
          while (position < limit) {
            position = readVarint32(data, position, parseContext);
            nextTag = parseContext.value;
            if (nextTag == endGroupTag) {
              break;
            }
            position = skipField(nextTag, data, position, limit, parseContext);
          }
          --parseContext.recursionDepth;
          if (position <= limit && nextTag == endGroupTag) {
            return position;
          }
          ExceptionThrower.throwCheckedBadArgument("Failed to parse the message.");
          return 0;
        }
      case 5:
        position += 4;
        return position;
      default:
        {
          ExceptionThrower.throwCheckedBadArgument("Protocol message contained an invalid tag (zero).");
          return 0;
        }
    }
  }

  /**
   * Queries the provider for one package's row, or the default URI when packageName is null. A
   * cursor is returned only when it has a first row, and it is left open there for the caller to
   * close. An empty cursor is closed here; a null cursor or any exception, logged through
   * DebugLog, yields null.
   */
  public static AppCursorFactory queryFirstRow(Context context, String packageName) {
    Uri uri = packageName != null
        ? HighUsageContract.PKG_URI.buildUpon().appendPath(packageName).build() : HighUsageContract.CONTENT_URI;
    try {
      AppCursorFactory cursor =
          ProviderClientUtils.queryProvider(context, uri, HighUsageContract.PROJECTION, null, null, null, null);
      if (cursor != null) {
        if (cursor.moveToFirst()) {
          return cursor;
        }
        cursor.close();
        return null;
      }
    } catch (Exception e) {
      DebugLog.log(context, "", e, false);
    }
    return null;
  }

  /**
   * Writes a package's hu, shu and lc times as one row, or deletes the row when all three match
   * their empty markers. A hu or shu time whose flag is clear and which
   * UsageReminderManager.isValidInterval accepts is offset by 2147483648 before it is compared or
   * stored.
   */
  public static void updateTimes(AppBase context, HighUsageReminderRow commonInfo) {
    String packageName = commonInfo.packageName;
    Uri uri = HighUsageContract.PKG_URI.buildUpon().appendPath(packageName).build();
    long lcTime = commonInfo.lcTime;
    long huTime = commonInfo.huTime;
    if (!commonInfo.huFlag && UsageReminderManager.isValidInterval(huTime)) {
        huTime += 2147483648L;
    }
    long shuTime = commonInfo.shuTime;
    if (!commonInfo.shuFlag && UsageReminderManager.isValidInterval(shuTime)) {
        shuTime += 2147483648L;
    }
    // If isValidInterval accepts -1, a shu time of -1 with a clear flag has already become -1 +
    // 2147483648 = 2147483647, so that value is compared; lc time is never offset.
    if (huTime == -1L && shuTime == (UsageReminderManager.isValidInterval(-1L) ? 2147483647L : -1L) && lcTime == -1L) {
      // Nothing left to store for this package: drop its row
      ContentBatchHelper.delete(context, uri, null, null);
      return;
    }
    ContentValues values2 = new ContentValues(3);
    values2.put("hu_time", Long.valueOf(huTime));
    values2.put("shu_time", Long.valueOf(shuTime));
    values2.put("lc_time", Long.valueOf(lcTime));
    ContentBatchHelper.insert(context, uri, values2);
  }

  /**
   * Combines the values of the holder's second and third states through FloatEqualityUtils.combine
   * and pairs the result with the first state's SizeUtils value. Each slot must hold a
   * ProducerState with that value type, or the casts fail.
   */
  public static final FloatRect combineLatLng(MultiTypeHolder durationHolder) {
    FloatEqualityUtils lat = ((FloatEqualityUtils)((androidx.compose.runtime.MutableState) durationHolder.second).getValue());
    FloatEqualityUtils lng = ((FloatEqualityUtils)((androidx.compose.runtime.MutableState) durationHolder.third).getValue());
    return ViewFinder3.of(FloatEqualityUtils.combine(lat.value, lng.value),
        ((SizeUtils) ((androidx.compose.runtime.MutableState) durationHolder.first).getValue()).value);
  }

  /**
   * Parses a length-prefixed submessage into wire: the prefix sets a new limit of position plus
   * size, schema parses only that slice, and that limit is returned whatever schema consumed. The
   * parsed object is also left in parseContext.message.
   */
  public static int parseMessageField(Object wire, MessageSchema3 schema, byte[] data, int position,
      int limit, ParseContext parseContext)
      throws DownloadException {
    position = readLength(position, limit, parseContext, data);
    int size = parseContext.value;
    checkRecursionDepth(++parseContext.recursionDepth);
    limit = position + size;
    schema.parseFrom(wire, data, position, limit, parseContext);
    --parseContext.recursionDepth;
    parseContext.message = wire;
    return limit;
  }

  /** Returns whether {@code view} lies inside the hierarchy of {@code ancestor}, excluding itself. */
  public static final boolean isDescendant(View ancestor, View view) {
    if (!view.equals(ancestor)) {
      for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
        if (parent == ancestor) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * The first tab state whose backStackEntry DebugLog.matches the request decides the result. If
   * the request does not require visibility, the result is null; if it needs no bounds, it is
   * fallbackRect; otherwise a rectangle is built from a measured extent and the packed layout
   * size. No match, or a null request, gives null.
   */
  public static final FloatRect findPlacement(SharedElementSource tab, SharedBoundsProvider placementThunk) {
    if (placementThunk == null) {
      return null;
    }
    List tabs = tab.getTabs();
    for (int i = 0, n = tabs.size() ; i < n ; ++i) {
      SharedElementStateHolder state = (SharedElementStateHolder) tabs.get(i);
      if (DebugLog.matches(state.backStackEntry, placementThunk)) {
        if (!placementThunk.requireVisible) {
          return null;
        } else if (!placementThunk.requireBounds) {
          return placementThunk.fallbackRect;
        } else {
          return ViewFinder3.of(
              Extent.measureBetween(placementThunk.getExtent(), LookaheadCoordinates.computeLayout(placementThunk), 6),
              PackedSizeUtils.pack(LookaheadCoordinates.computeLayout(placementThunk).size));
        }
      }
    }
    return null;
  }

  /**
   * Reads a packed repeated field, a length prefix followed by back-to-back varints. The position
   * must land exactly on end, so a last varint spilling past the stated length throws. E.g. 03 01
   * 96 01 yields 1 and 150 and returns 4.
   */
  public static int readPackedVarints(byte[] data, int position, ImmutableList3 list, ParseContext parseContext)
      throws DownloadException {
    MutableIntList intList = (MutableIntList) list;
    position = readLength(position, data.length, parseContext, data);
    int val = parseContext.value;
    int end = val + position;
    while (position < end) {
      position = readVarint32(data, position, parseContext);
      intList.add(parseContext.value);
    }
    if (position == end) {
      return position;
    }
    ExceptionThrower.throwCheckedBadArgument(
        "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    return 0;
  }

  /**
   * Decodes a base-128 varint, seven bits per byte, with the high bit marking that more bytes
   * follow; a non-negative first byte is the whole value. E.g. AC 02 gives 0x2C | 2<<7 = 300. tmp
   * is a long so shifts up to 63 bits keep their bits.
   */
  public static int readVarint64(byte[] data, int position, ParseContext parseContext) {
    long tmp = data[position++];
    if (tmp >= 0) {
      parseContext.longValue = tmp;
      return position;
    }
    long result = tmp & 0x7f;
    int shift = 7;
    do {
      tmp = data[position++];
      result |= (tmp & 0x7F) << shift;
      shift += 7;
    } while (tmp < 0);

    parseContext.longValue = result;
    return position;
  }

  /**
   * Group counterpart of parseMessageField: there is no length prefix, so parseGroup gets the
   * end-group tag to stop at and returns the position after it. schema must be a
   * GroupMessageSchema.
   */
  public static int parseGroupedMessage(Object message, MessageSchema3 schema, byte[] data, int position,
      int limit, int endGroup, ParseContext parseContext)
      throws DownloadException {
    GroupMessageSchema groupSchema = (GroupMessageSchema) schema;
    checkRecursionDepth(++parseContext.recursionDepth);
    int groupEnd = groupSchema.parseGroup(message, data, position, limit, endGroup, parseContext);
    --parseContext.recursionDepth;
    parseContext.message = message;
    return groupEnd;
  }

  /**
   * Returns the SHA-1 digest, 20 bytes, of the package's signing certificate only when exactly one
   * signature is present; otherwise it returns null. Obtaining the digest is tried at most twice,
   * and null is returned if neither try yields one.
   */
  public static byte[] getSignatureSha1(Context context, String packageName)
      throws PackageManager.NameNotFoundException {
    PackageInfo packageInfo = PackageManagers.get(context).getPackageInfo(64, packageName);
    if (packageInfo.signatures != null && packageInfo.signatures.length == 1) {
      MessageDigest messageDigest = null;
      for (int i = 0; i < 2; i++) {
        try {
          messageDigest = MessageDigest.getInstance("SHA1");
          if (messageDigest != null) {
            break;
          }
        } catch (NoSuchAlgorithmException e) {
          // try again
        }
      }
      if (messageDigest == null) {
        return null;
      }
      return messageDigest.digest(packageInfo.signatures[0].toByteArray());
    }
    return null;
  }

  /**
   * Replaces a with b·a, reading both as row-major 4×4 arrays: entry i*4+j becomes row i of b
   * dotted with column j of a. All sixteen results are computed before any write, because a is
   * also an input and an early write would corrupt later dot products.
   */
  public static final void multiplyMatrix4(float[] a, float[] b) {
    float a0 = dotRowColumn(b, 0, a, 0);
    float a1 = dotRowColumn(b, 0, a, 1);
    float a2 = dotRowColumn(b, 0, a, 2);
    float r3 = dotRowColumn(b, 0, a, 3);

    float a4 = dotRowColumn(b, 1, a, 0);
    float a5 = dotRowColumn(b, 1, a, 1);
    float r6 = dotRowColumn(b, 1, a, 2);
    float r7 = dotRowColumn(b, 1, a, 3);

    float a8 = dotRowColumn(b, 2, a, 0);
    float a9 = dotRowColumn(b, 2, a, 1);
    float r10 = dotRowColumn(b, 2, a, 2);
    float r11 = dotRowColumn(b, 2, a, 3);

    float a12 = dotRowColumn(b, 3, a, 0);
    float a13 = dotRowColumn(b, 3, a, 1);
    float r14 = dotRowColumn(b, 3, a, 2);
    float r15 = dotRowColumn(b, 3, a, 3);

    a[0] = a0;
    a[1] = a1;
    a[2] = a2;
    a[3] = r3;

    a[4] = a4;
    a[5] = a5;
    a[6] = r6;
    a[7] = r7;

    a[8] = a8;
    a[9] = a9;
    a[10] = r10;
    a[11] = r11;

    a[12] = a12;
    a[13] = a13;
    a[14] = r14;
    a[15] = r15;
  }

  /**
   * Message counterpart of parseUnpackedVarints: each element is a fresh instance from schema,
   * filled by parseMessageField, made immutable and appended. It stops at the first differing tag
   * and returns the position before it.
   */
  public static int parseRepeatedMessage(MessageSchema3 schema, int tag, byte[] data, int position,
      int limit, ImmutableList3 list, ParseContext parseContext)
      throws DownloadException {
    ForwardingDelegate message = schema.getDefaultInstance();
    position = parseMessageField(message, schema, data, position, limit, parseContext);
    schema.makeImmutable(message);
    parseContext.message = message;
    list.add(message);
    while (position < limit) {
      int oldPos = readVarint32(data, position, parseContext);
      if (tag != parseContext.value) {
        break;
      }
      ForwardingDelegate next = schema.getDefaultInstance();
      position = parseMessageField(next, schema, data, oldPos, limit, parseContext);
      schema.makeImmutable(next);
      parseContext.message = next;
      list.add(next);
    }
    return position;
  }

  /**
   * One-byte varints (0..127) finish here; longer ones go to readVarint32Slow together with the
   * first byte already read.
   */
  public static int readVarint32(byte[] bytes, int position, ParseContext parseContext) {
    int nextPosition = position + 1;
    byte next = bytes[position];
    if (next >= 0) {
      parseContext.value = next;
      return nextPosition;
    }
    return readVarint32Slow(next, nextPosition, parseContext, bytes);
  }

  public static long readLittleEndian64(byte[] data, int position) {
    return (data[position] & 0xFFL)
        | ((data[position + 1] & 0xFFL) << 8)
        | ((data[position + 2] & 0xFFL) << 16)
        | ((data[position + 3] & 0xFFL) << 24)
        | ((data[position + 4] & 0xFFL) << 32)
        | ((data[position + 5] & 0xFFL) << 40)
        | ((data[position + 6] & 0xFFL) << 48)
        | ((data[position + 7] & 0xFFL) << 56);
  }

  /**
   * b is used as scratch: it is reset to identity and given a translation by x and y, then
   * multiplied in so that a becomes b·a. Whatever b held before is lost.
   */
  public static final void translateMatrix(float[] a, float x, float y, float[] b) {
    MatrixOps.setIdentity(b);
    MatrixOps.translate(b, x, y);
    multiplyMatrix4(a, b);
  }

  /**
   * Returns column 1 of the package's first row after UsageReminderManager.adjustLongOverflow, or
   * -1 when there is no row or reading fails before the value is set.
   */
  public static long queryLongValue(ContextWrapper wrapper, String packageName) {
    AppCursorFactory appCursorFactory;
    long value = -1;
    try {
      appCursorFactory = queryFirstRow(wrapper, packageName);
      if (appCursorFactory == null) {
        return -1;
      }
      long rawValue = appCursorFactory.getLong(1);
      appCursorFactory.getLong(2);
      appCursorFactory.getLong(3);
      appCursorFactory.getString(4);
      appCursorFactory.getLong(5);
      value = UsageReminderManager.adjustLongOverflow(rawValue);
      appCursorFactory.close();
    } catch (Exception e) {
      DebugLog.log(wrapper, "", e, false);
    }
    return value;
  }

  /**
   * Dot product of row position of a (four consecutive floats from position*4) with column index
   * of b (stride 4); e.g. position 1 and index 2 use a[4..7] and b[2], b[6], b[10], b[14].
   */
  public static final float dotRowColumn(float[] a, int position, float[] b, int index) {
    final int aPos = position * 4;
    float v = a[aPos] * b[index];
    v += a[1 + aPos] * b[4 + index];
    v += a[2 + aPos] * b[8 + index];
    v += a[3 + aPos] * b[12 + index];
    return v;
  }

  /**
   * Reads a length-delimited payload into parseContext.message and returns the position after it;
   * a zero length stores the shared ByteString.EMPTY instead of a copy.
   */
  public static int readBytes(byte[] data, int position, ParseContext parseContext) throws DownloadException {
    position = readLength(position, data.length, parseContext, data);
    int byteStrLength = parseContext.value;
    if (byteStrLength == 0) {
      parseContext.message = ByteString.EMPTY;
      return position;
    }
    parseContext.message = ByteString.copyFrom(data, position, byteStrLength);
    return position + byteStrLength;
  }

  /**
   * Unrolled decoding of bytes two to five of a varint whose first byte is firstByte. Each step
   * ends on a byte with its high bit clear; that byte is non-negative, so it is shifted in without
   * masking. E.g. 96 01 gives 0x16 | 1<<7 = 150. Bits of the fifth byte beyond int range are
   * shifted out.
   */
  public static int readVarint32Slow(int firstByte, int position, ParseContext parseContext, byte[] data) {
    int result = firstByte & 0x7F;
    byte next = data[position++];
    if (next >= 0) {
      parseContext.value = result | next << 7;
      return position;
    }
    result |= (next & 0x7F) << 7;
    next = data[position++];
    if (next >= 0) {
      parseContext.value = result | next << 14;
      return position;
    }
    result |= (next & 0x7F) << 14;
    next = data[position++];
    if (next >= 0) {
      parseContext.value = result | next << 21;
      return position;
    }
    result |= (next & 0x7F) << 21;
    next = data[position++];
    if (next >= 0) {
      parseContext.value = result | next << 28;
      return position;
    }
    result |= (next & 0x7F) << 28;
    // Skip the remaining bytes; bits beyond the first 32 are dropped
    while (data[position++] < 0) {
    }
    parseContext.value = result;
    return position;
  }

  /**
   * Reads a length prefix into parseContext.value and returns the position after it. A varint
   * above Integer.MAX_VALUE wraps negative and is rejected, as is a length beyond limit -
   * position; e.g. position 10 and limit 15 accept lengths up to 5.
   */
  public static int readLength(int position, int limit, ParseContext parseContext, byte[] data) throws DownloadException {
    position = readVarint32(data, position, parseContext);
    int size = parseContext.value;
    if (size < 0) {
      ExceptionThrower.throwCheckedBadArgument(
          "CodedInputStream encountered an embedded string or message which claimed to have negative size.");
      return 0;
    }
    if (size <= limit - position) {
      return position;
    }
    ExceptionThrower.throwCheckedBadArgument(
        "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    return 0;
  }

  /**
   * The holder's first slot holds a start, second an accumulated value, third a duration and
   * fourth an end, each in a ProducerState. When the stored duration or start differs, or reset is
   * set, both are replaced. On reset the second slot also becomes (elapsed + duration) + (end +
   * second), using the end from before this call. The end is then always set to elapsed +
   * duration; writing it last is what lets the reset sum see the old end.
   */
  public static final void updateTimeBounds(MultiTypeHolder durationHolder, long start, long elapsed, long duration, boolean reset) {
    Object accumulated = durationHolder.second;
    Object end = durationHolder.fourth;
    Object startState = durationHolder.first;
    Object durationState = durationHolder.third;
    if (!FloatEqualityUtils.isEqual(((FloatEqualityUtils) ((androidx.compose.runtime.MutableState) durationState).getValue()).value, duration)
        || !SizeUtils.isEqual(((SizeUtils) ((androidx.compose.runtime.MutableState) startState).getValue()).value, start)
        || reset) {
      SizeUtils start3 = new SizeUtils(start);
      ((androidx.compose.runtime.MutableState) startState).setValue(start3);
      FloatEqualityUtils duration3 = new FloatEqualityUtils(duration);
      ((androidx.compose.runtime.MutableState) durationState).setValue(duration3);
      if (reset) {
        long shifted = FloatEqualityUtils.add(FloatEqualityUtils.add(elapsed, duration),
            FloatEqualityUtils.add(((FloatEqualityUtils) ((androidx.compose.runtime.MutableState) end).getValue()).value,
                ((FloatEqualityUtils) ((androidx.compose.runtime.MutableState) accumulated).getValue()).value));
        FloatEqualityUtils endA = new FloatEqualityUtils(shifted);
        ((androidx.compose.runtime.MutableState) accumulated).setValue(endA);
      }
    }
    FloatEqualityUtils endB = new FloatEqualityUtils(FloatEqualityUtils.add(elapsed, duration));
    ((androidx.compose.runtime.MutableState) end).setValue(endB);
  }
}
