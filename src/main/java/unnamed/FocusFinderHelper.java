/*
 * Collects helpers: rectangle geometry for picking the next focus target in a direction, a
 * composable that remembers a saved RememberedState, a converter from request data to a JSON-like
 * object, and compare-and-set operations on a FutureState guarded by its monitor. In the focus
 * methods, source is the focused rectangle, dest the candidate and best the current winner. Every
 * unknown direction goes to Checks.fail.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Base64;
import android.view.View;

import java.util.Map;
import java.util.Set;

public abstract class FocusFinderHelper {


    /**
     * For FOCUS_UP, dest qualifies when source reaches below dest's bottom or sits wholly beneath
     * it, and source's top is strictly lower than dest's top. Example: source top 100 bottom 150
     * and dest top 20 bottom 60 give 150 > 60 and 100 > 20, so true; the other directions mirror
     * this.
     */
    public static boolean isBeyond(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_UP:
                return (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top;
            case View.FOCUS_DOWN:
                return (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom;
            case View.FOCUS_LEFT:
                return (source.right > dest.right || source.left >= dest.right) && source.left > dest.left;
            case View.FOCUS_RIGHT:
                return (source.left < dest.left || source.right <= dest.left) && source.right < dest.right;
            default:
                Checks.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    /**
     * Tests overlap of the projections on the axis perpendicular to the direction, and the
     * comparisons are inclusive, so shared edges count. Example for FOCUS_DOWN: source left 0
     * right 100 and dest left 100 right 200 give 100 >= 0 and 100 <= 100, so true.
     */
    public static boolean inBeamOverlap(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return dest.right >= source.left && dest.left <= source.right;
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return dest.bottom >= source.top && dest.top <= source.bottom;
            default:
                Checks.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
    }

    public static boolean isBetterCandidate(int direction, Rect source, Rect dest, Rect best) {
        boolean destBeamOverlap = inBeamOverlap(direction, source, dest);
        boolean bestBeamOverlap = inBeamOverlap(direction, source, best);
        // dest can win only when it lies in the beam and best does not; if both lie in it or
        // neither does, the result is false.
        if (bestBeamOverlap || !destBeamOverlap) {
            return false;
        }
        // best does not lie fully in the search direction of source
        boolean bestNotInDirection;
        switch (direction) {
            case View.FOCUS_UP:
                bestNotInDirection = source.top < best.bottom;
                break;
            case View.FOCUS_DOWN:
                bestNotInDirection = source.bottom > best.top;
                break;
            case View.FOCUS_LEFT:
                bestNotInDirection = source.left < best.right;
                break;
            case View.FOCUS_RIGHT:
                bestNotInDirection = source.right > best.left;
                break;
            default:
                Checks.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
        }
        if (bestNotInDirection) {
            return true;
        } else if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        } else {
            int gap = getGapDistance(direction, source, dest);
            int hinderance;
            switch (direction) {
                case View.FOCUS_UP:
                    hinderance = source.top - best.top;
                    break;
                case View.FOCUS_DOWN:
                    hinderance = best.bottom - source.bottom;
                    break;
                case View.FOCUS_LEFT:
                    hinderance = source.left - best.left;
                    break;
                case View.FOCUS_RIGHT:
                    hinderance = best.right - source.right;
                    break;
                default:
                    Checks.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    return false;
            }
            // Vertically, dest wins only if its gap is below how far best's far edge lies past
            // source, floored at 1. Example FOCUS_UP: source top 100 and dest bottom 90 give gap
            // 10. Best top 50 gives 50, so true, while best top 95 gives 5, so false.
            return gap < Math.max(1, hinderance);
        }
    }

    /**
     * Measures from source's leading edge to dest's near edge, clamped to 0 on overlap. Example
     * FOCUS_RIGHT: source right 100 with dest left 130 gives 30, and with dest left 80 it gives 0.
     */
    public static int getGapDistance(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_UP:
                return Math.max(0, source.top - dest.bottom);
            case View.FOCUS_DOWN:
                return Math.max(0, dest.top - source.bottom);
            case View.FOCUS_LEFT:
                return Math.max(0, source.left - dest.right);
            case View.FOCUS_RIGHT:
                return Math.max(0, dest.left - source.right);
            default:
                Checks.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    /**
     * Measures between centers on the perpendicular axis, halving with integer division. Example
     * FOCUS_LEFT: source top 0 height 100 has center 50 and dest top 80 height 40 has center 100,
     * which gives 50.
     */
    public static int getCenterDistance(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                int sourceCenter = source.top + (source.height() / 2);
                int destCenter = dest.top + (dest.height() / 2);
                return Math.abs(sourceCenter - destCenter);
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                int sourceCenter2 = source.left + (source.width() / 2);
                int destCenter2 = dest.left + (dest.width() / 2);
                return Math.abs(sourceCenter2 - destCenter2);
            default:
                Checks.fail("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
        }
    }

    public static final RememberedState rememberSavedState(hxl composer) {
        composer.臠(1967007413);
        Object[] objArr = new Object[0];
        Object v = composer.ఈ();
        // On an EMPTY slot a StateFactory is created and passed to 蠯; otherwise the stored value
        // is reused as the factory. The keyed 臠 call at the start and ァ(false) at the end bracket
        // this body.
        if (v == ComposerSentinels.EMPTY) {
            v = new StateFactory((byte) 12);
            composer.蠯(v);
        }
        CloseBlock factory = (CloseBlock) v;
        RememberedState state = (RememberedState) ComposeFactory.rememberSaved(objArr, RememberedState.SAVER, factory, composer, 384);
        // store is reassigned from LocalKeys.STORE on every call, not only when the state is first
        // created.
        state.store = (ConfigStore2) composer.鱮(LocalKeys.STORE);
        composer.ァ(false);
        return state;
    }

    /**
     * Produces firstline with uri and verb, then headers as name/value objects in the map's
     * iteration order, present only when the map has entries, and body only when the byte array is
     * non-null.
     */
    public static final HashKeyHolder requestToJson(dramerex.f81 httpRequestData) {
        HashKeyHolder ksonObject = new HashKeyHolder();
        HashKeyHolder httpRequestJsonObject = new HashKeyHolder();
        httpRequestJsonObject.putString("uri", httpRequestData.a.toString());
        httpRequestJsonObject.putString("verb", httpRequestData.b);
        ksonObject.put("firstline", httpRequestJsonObject);
        Map linkedHashMap = httpRequestData.c;
        if (!linkedHashMap.isEmpty()) {
            JsonList ksonArray = new JsonList();
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                String str2 = (String) entry.getKey();
                String str = (String) entry.getValue();
                HashKeyHolder keyValuePairJsonObject = new HashKeyHolder();
                keyValuePairJsonObject.putString("name", str2);
                keyValuePairJsonObject.putString("value", str);
                ksonArray.add(keyValuePairJsonObject);
            }
            ksonObject.put("headers", ksonArray);
        }
        byte[] bytes = httpRequestData.d;
        if (bytes != null) {
            // Flag 0 is Base64.DEFAULT, which pads and inserts line breaks in long output.
            String encodeToString = Base64.encodeToString(bytes, 0);
            ksonObject.putString("body", encodeToString);
        }
        return ksonObject;
    }

    /**
     * Each compareAndSet method swaps a FutureState field under the future's monitor only if the
     * field still holds expected by reference, and it reports whether the swap happened; setNext
     * and setThread are plain writes without the lock.
     */
    public boolean compareAndSetState(FutureState future, ListenerNode expected, ListenerNode update) {
        synchronized (future) {
            if (future.listeners == expected) {
                future.listeners = update;
            } else {
                return false;
            }
        }

        return true;
    }

    public boolean compareAndSetHead(FutureState future, WaiterNode expected, WaiterNode update) {
        synchronized (future) {
            if (future.waiters == expected) {
                future.waiters = update;
            } else {
                return false;
            }
        }

        return true;
    }

    public void setNext(WaiterNode waiter, WaiterNode next) {
        waiter.next = next;
    }

    public boolean compareAndSetValue(FutureState future, Object expected, Object update) {
        synchronized (future) {
            if (future.value == expected) {
                future.value = update;
            } else {
                return false;
            }
        }

        return true;
    }

    public void setThread(WaiterNode waiter, Thread thread) {
        waiter.thread = thread;
    }
}
