/*
 * Static lookup helpers that turn small integer codes into other integers, names or NamedConstant
 * values, plus a few StringBuilder and bit-count helpers. Each mapping is a switch or if chain
 * with its own handling of unlisted input: some return a default (0, the string "null", or null
 * after ErrorUtil.reportUnexpected()), and others throw a NullPointerException through throw null.
 * The methods share no state and need no call order. Some pairs give the same result for every
 * input: _getNumber and _getNumberCopy, toSignIndex and toSignValue, and appendPair and
 * appendField.
 */
package unnamed;

import java.util.Iterator;

/**
 * Abstract, so it cannot be instantiated directly; every member is static.
 */
public abstract class EnumMappings {
  /**
   * Shifts 0..13 up by one, so 0 gives 1 and 13 gives 14; any other value, such as -1 or 14, gives
   * 0.
   */
  public static int mapToOneBased(int paramInt) {
    switch (paramInt) {
      default:
        return 0;
      case 13:
        return 14;
      case 12:
        return 13;
      case 11:
        return 12;
      case 10:
        return 11;
      case 9:
        return 10;
      case 8:
        return 9;
      case 7:
        return 8;
      case 6:
        return 7;
      case 5:
        return 6;
      case 4:
        return 5;
      case 3:
        return 4;
      case 2:
        return 3;
      case 1:
        return 2;
      // Case 0 leaves the switch and reaches the shared return 1 below.
      case 0:
    } 
    return 1;
  }
  
  /**
   * The same +1 shift for 0..4 only (0 gives 1, 4 gives 5); every other value, such as 5 or -1,
   * gives 0.
   */
  public static int mapToIndex(int paramInt) {
    if (paramInt != 0) {
      if (paramInt != 1) {
        if (paramInt != 2) {
          if (paramInt != 3) {
            if (paramInt != 4)
              return 0; 
            return 5;
          } 
          return 4;
        } 
        return 3;
      }  
      return 2;
    }
    return 1;
  }

  /**
   * Maps 1..7 down to 0..6, so 3 gives 2. Input 8 is caught before the switch: it calls
   * dramerex.yh1.a() and then throws. Any other input also ends in throw null, so callers may pass
   * only 1..7 and expect a value back.
   */
  public static final int _getNumber(int paramInt) {
    if (paramInt == 8) {
      dramerex.yh1.a();
      throw null;
    }
    switch (paramInt) {
      default:
        throw null;
      case 8:
        return -1;
      case 7:
        return 6;
      case 6:
        return 5;
      case 5:
        return 4;
      case 4:
        return 3;
      case 3:
        return 2;
      case 2:
        return 1;
      case 1:
        break;
    } 
    return 0;
  }
  
  /**
   * Gives the same result as _getNumber for each input.
   */
  public static final int _getNumberCopy(int paramInt) {
    if (paramInt == 8) {
      dramerex.yh1.a();
      throw null;
    }
    switch (paramInt) {
      default:
        throw null;
      case 8:
        return -1;
      case 7:
        return 6;
      case 6:
        return 5;
      case 5:
        return 4;
      case 4:
        return 3;
      case 3:
        return 2;
      case 2:
        return 1;
      case 1:
        break;
    } 
    return 0;
  }
  
  /**
   * Like _getNumber, but the inputs other than 8 go through toIndex, which gives the same 1..7 to
   * 0..6 result and throws for values it does not list.
   */
  public static final int _getNumberViaIndex(int paramInt) {
    if (paramInt == 8) {
      dramerex.yh1.a();
      throw null;
    }
    return toIndex(paramInt);
  }
  
  /**
   * Ten-valued form of _getNumber: 1..9 map to 0..8, 10 calls dramerex.yh1.a() and throws, and
   * anything else throws.
   */
  public static final int _getNumberTen(int paramInt) {
    if (paramInt == 10) {
      dramerex.yh1.a();
      throw null;
    }
    switch (paramInt) {
      default:
        throw null;
      case 10:
        return -1;
      case 9:
        return 8;
      case 8:
        return 7;
      case 7:
        return 6;
      case 6:
        return 5;
      case 5:
        return 4;
      case 4:
        return 3;
      case 3:
        return 2;
      case 2:
        return 1;
      case 1:
        break;
    } 
    return 0;
  }

  /**
   * Names codes 1..3 (1 UNDEFINED, 2 CLICK, 3 NOTIFICATION_CLICK); other codes get the four-letter
   * string "null", not a null reference.
   */
  public static String eventTypeName(int paramInt) {
    if (paramInt != 1) {
      if (paramInt != 2) {
        if (paramInt != 3)
          return "null"; 
        return "NOTIFICATION_CLICK";
      } 
      return "CLICK";
    } 
    return "UNDEFINED";
  }

  /**
   * Codes 1..3 name CLICK, IMPRESSION and REWARD in that order; other codes also give the string
   * "null".
   */
  public static String adEventTypeName(int paramInt) {
    if (paramInt != 1) {
      if (paramInt != 2) {
        if (paramInt != 3)
          return "null"; 
        return "REWARD";
      } 
      return "IMPRESSION";
    } 
    return "CLICK";
  }

  /**
   * Folds the code, after BitUtils.ordinalOf, into a smaller NamedConstant set: eight values
   * collapse to INTERNAL_ERROR and three to INVALID_REQUEST, and 2 and 12 both give NO_FILL. A
   * value that is not listed calls ErrorUtil.reportUnexpected() and returns null, so callers must
   * handle a null result.
   */
  public static final NamedConstant toAdErrorCode(int paramInt) {
    switch (BitUtils.ordinalOf(paramInt)) {
      default:
        ErrorUtil.reportUnexpected();
        return null;
      case 19:
      case 18:
      case 17:
      case 11:
      case 10:
      case 8:
      case 7:
      case 0:
        return NamedConstant.INTERNAL_ERROR;
      case 16:
        return NamedConstant.CANCELLED;
      case 15:
        return NamedConstant.TIMEOUT;
      case 14:
        return NamedConstant.REQUEST_ID_MISMATCH;
      case 13:
        return NamedConstant.INVALID_AD_RESPONSE;
      case 12:
        return NamedConstant.NO_FILL;
      case 9:
        return NamedConstant.AD_RESPONSE_ALREADY_USED;
      case 6:
      case 5:
      case 1:
        return NamedConstant.INVALID_REQUEST;
      case 4:
        return NamedConstant.NETWORK_ERROR;
      case 3:
        return NamedConstant.APP_ID_MISSING;
      // Breaks to the NO_FILL return below, the same result that 12 gives.
      case 2:
        break;
    } 
    return NamedConstant.NO_FILL;
  }
  
  /**
   * Returns the builder without calling toString, so the caller can keep appending; a null first
   * string throws in the StringBuilder(String) constructor.
   */
  public static StringBuilder newConcatBuilder(String paramString1, String paramString2, String paramString3) {
    return new StringBuilder(paramString1).append(paramString2).append(paramString3);
  }
  
  /**
   * Appends in the order label, number, suffix; for example "size=", 42 and ", " add "size=42, ".
   */
  public static void appendPair(StringBuilder paramStringBuilder, String paramString1, long paramLong, String paramString2) {
    paramStringBuilder.append(paramString1);
    paramStringBuilder.append(paramLong);
    paramStringBuilder.append(paramString2);
  }
  
  /**
   * Subtracts the long's leading-zero count, times paramInt1, from paramInt2; for example value 1
   * (63 leading zeros) with factor 1 and base 64 gives 1, its bit length, and value 0 (64 leading
   * zeros) gives 0.
   */
  public static int computeBitLengthOffset(int paramInt1, long paramLong, int paramInt2) {
    return paramInt2 - Long.numberOfLeadingZeros(paramLong) * paramInt1;
  }
  
  /**
   * The same formula for an int: 8 has 28 leading zeros, so factor 1 and base 32 give 4.
   */
  public static int computeLeadingZeroOffset(int paramInt1, int paramInt2, int paramInt3) {
    return paramInt3 - Integer.numberOfLeadingZeros(paramInt1) * paramInt2;
  }
  
  /**
   * Consumes one element and calls getClass() on it, which throws NullPointerException for a null
   * element; next() itself throws on an exhausted iterator. The ClassCastException is returned,
   * not thrown, so the caller decides whether to throw it.
   */
  public static ClassCastException iteratorCastError(Iterator paramIterator) {
    paramIterator.next().getClass();
    return new ClassCastException();
  }
  
  /**
   * Throws NullPointerException for a null argument; otherwise it returns a new exception without
   * throwing it.
   */
  public static ClassCastException objectCastError(Object paramObject) {
    paramObject.getClass();
    return new ClassCastException();
  }

  /**
   * Codes 1, 2 and 3 all give an empty string; any other code throws NullPointerException.
   */
  public static String blankForCode(int paramInt) {
    if (paramInt != 1) {
      if (paramInt != 2) {
        if (paramInt == 3)
          return ""; 
        throw null;
      } 
      return "";
    } 
    return "";
  }
  
  /**
   * Maps 1..7 to the bytes 0..6; any other input throws.
   */
  public static byte toByteIndex(int paramInt) {
    switch (paramInt) {
      default:
        throw null;
      case 7:
        return 6;
      case 6:
        return 5;
      case 5:
        return 4;
      case 4:
        return 3;
      case 3:
        return 2;
      case 2:
        return 1;
      case 1:
        break;
    } 
    return 0;
  }
  
  /**
   * Maps 1..5 to the bytes 0..4; any other input throws.
   */
  public static byte toByteValue(int paramInt) {
    if (paramInt != 1) {
      if (paramInt != 2) {
        if (paramInt != 3) {
          if (paramInt != 4) {
            if (paramInt != 5)
              throw null; 
            return 4;
          } 
          return 3;
        } 
        return 2;
      } 
      return 1;
    } 
    return 0;
  }
  
  /**
   * Recentres 1..7 on zero by subtracting 3, so 1 gives -2, 3 gives 0 and 7 gives 4; anything else
   * throws.
   */
  public static int toOffsetValue(int paramInt) {
    switch (paramInt) {
      default:
        throw null;
      case 7:
        return 4;
      case 6:
        return 3;
      case 5:
        return 2;
      case 4:
        return 1;
      case 3:
        return 0;
      case 2:
        return -1;
      case 1:
        break;
    } 
    return -2;
  }
  
  /**
   * Maps 1..7 to 0..6 and 8 to -1; anything else throws. _getNumberViaIndex uses it for every
   * input except 8.
   */
  public static int toIndex(int paramInt) {
    switch (paramInt) {
      default:
        throw null;
      case 8:
        return -1;
      case 7:
        return 6;
      case 6:
        return 5;
      case 5:
        return 4;
      case 4:
        return 3;
      case 3:
        return 2;
      case 2:
        return 1;
      case 1:
        break;
    } 
    return 0;
  }
  
  /**
   * Names codes 1..20, and 1 reaches INTERNAL_ERROR through the shared return at the end; unlisted
   * codes give the string "null".
   */
  public static String errorCodeName(int paramInt) {
    switch (paramInt) {
      default:
        return "null";
      case 20:
        return "INVALID_DATA_URL";
      case 19:
        return "ADAPTER_INITIALIZATION_ERROR";
      case 18:
        return "WEB_VIEW_DESTROYED_ERROR";
      case 17:
        return "CANCELLED";
      case 16:
        return "TIMEOUT";
      case 15:
        return "REQUEST_ID_MISMATCH";
      case 14:
        return "INVALID_AD_RESPONSE";
      case 13:
        return "MEDIATION_NO_FILL";
      case 12:
        return "INTERNAL_SHOW_ERROR";
      case 11:
        return "APP_NOT_FOREGROUND";
      case 10:
        return "AD_RESPONSE_ALREADY_USED";
      case 9:
        return "NOT_READY";
      case 8:
        return "MEDIATION_SHOW_ERROR";
      case 7:
        return "INVALID_AD_SIZE";
      case 6:
        return "INVALID_AD_UNIT_ID";
      case 5:
        return "NETWORK_ERROR";
      case 4:
        return "APP_ID_MISSING";
      case 3:
        return "NO_FILL";
      case 2:
        return "INVALID_REQUEST";
      case 1:
        break;
    } 
    return "INTERNAL_ERROR";
  }

  /**
   * Renumbers 1..20 unevenly: 1..3 drop by one, 4 and 12 keep their value, 5..10 and 13..16 add
   * one, 17..19 add two, 11 becomes 18 and 20 becomes -1; anything else throws.
   */
  public static int toProtoCode(int paramInt) {
    switch (paramInt) {
      default:
        throw null;
      case 20:
        return -1;
      case 19:
        return 21;
      case 18:
        return 20;
      case 17:
        return 19;
      case 16:
        return 17;
      case 15:
        return 16;
      case 14:
        return 15;
      case 13:
        return 14;
      case 12:
        return 12;
      case 11:
        return 18;
      case 10:
        return 11;
      case 9:
        return 10;
      case 8:
        return 9;
      case 7:
        return 8;
      case 6:
        return 7;
      case 5:
        return 6;
      case 4:
        return 4;
      case 3:
        return 2;
      case 2:
        return 1;
      case 1:
        break;
    } 
    return 0;
  }
  
  /**
   * The boolean is appended as true or false. The result includes whatever the builder already
   * held, and the builder stays modified after the call.
   */
  public static String appendBoolAndString(String paramString, StringBuilder paramStringBuilder, boolean paramBoolean) {
    paramStringBuilder.append(paramBoolean);
    paramStringBuilder.append(paramString);
    return paramStringBuilder.toString();
  }
  
  /**
   * Joins the four strings in order; a null first string throws.
   */
  public static String concatFour(String paramString1, String paramString2, String paramString3, String paramString4) {
    return (new StringBuilder(paramString1)).append(paramString2).append(paramString3).append(paramString4).toString();
  }
  
  /**
   * Maps 1..3 to 0..2 and 4 to -1; anything else throws. toSignValue gives the same result for
   * each input.
   */
  public static int toSignIndex(int paramInt) {
    if (paramInt != 1) {
      if (paramInt != 2) {
        if (paramInt != 3) {
          if (paramInt == 4)
            return -1; 
          throw null;
        } 
        return 2;
      } 
      return 1;
    } 
    return 0;
  }
  
  public static int toSignValue(int paramInt) {
    if (paramInt != 1) {
      if (paramInt != 2) {
        if (paramInt != 3) {
          if (paramInt == 4)
            return -1; 
          throw null;
        } 
        return 2;
      } 
      return 1;
    } 
    return 0;
  }

  /**
   * Chained form of appendPair with the same output.
   */
  public static void appendField(StringBuilder sb, String name, long value, String next) {
    sb.append(name).append(value).append(next);
  }
}
