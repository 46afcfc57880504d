/*
 * Stands in for androidx.core's WindowInsetsControllerCompat.Impl (the private base of the
 * ApiInsets* stand-ins), so code choosing one of them by API level can call it through one type.
 */
package unnamed;

public interface InsetsControllerImpl {
    void show();

    void showIme();

    void setSystemBarsBehavior(int behavior);
}
