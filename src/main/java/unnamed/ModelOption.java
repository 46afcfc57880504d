/*
 * The on-device model choices of the AI daily summary (DailySummaryGenerator stores the chosen
 * ordinal in "pref_ai_daily_summary_model_option"; the model selector lists them). Each maps to
 * the GenAI ModelConfig(release stage, preference) that DailySummaryGenerator builds: isPreview
 * picks the preview release stage, preference is the model preference number (null lets the
 * generator take the stage's default). STABLE_FAST is the default choice.
 */
package unnamed;

public enum ModelOption {
    STABLE_FAST(false, 1, "Stable, fast");

    public final boolean isPreview;
    public final Integer preference;
    public final String displayName;

    ModelOption(boolean isPreview, Integer preference, String displayName) {
        this.isPreview = isPreview;
        this.preference = preference;
        this.displayName = displayName;
    }
}
