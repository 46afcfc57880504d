/*
 * Copies six settings values from an AuthSettings into typed final fields, casting each one. A
 * value of the wrong type fails with ClassCastException during construction, while a null value
 * passes through as null.
 */
package unnamed;

public final class SettingsSnapshot {
    public final Float scale;
    public final Integer width;
    public final Integer height;
    public final Integer padding;
    public final Integer radius;
    public final ElementIterator style;

    public SettingsSnapshot(AuthSettings authSettings) {
        this.scale = (Float) authSettings.scale;
        this.width = (Integer) authSettings.width;
        this.height = (Integer) authSettings.height;
        this.padding = (Integer) authSettings.padding;
        this.radius = (Integer) authSettings.radius;
        this.style = (ElementIterator) authSettings.style;
    }
}
