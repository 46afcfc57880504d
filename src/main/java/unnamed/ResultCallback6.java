/*
 * Receives an int code together with an object of any type.
 */
package unnamed;

public interface ResultCallback6 {
   void onResult(int what, Object obj);
}
