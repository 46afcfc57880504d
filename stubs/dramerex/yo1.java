/*
 * Stands in for the next-gen ads SDK's obfuscated yo1: the native ad's view factory (UsageReportHelper.buildNativeAdView asks it for the ad's views).
 * Ads loads fail here, so no factory is ever handed out.
 */
package dramerex;

public interface yo1 {
    android.view.View a(android.widget.FrameLayout parent, android.widget.ImageView.ScaleType scaleType, java.util.Map views);

    android.view.View c(android.widget.FrameLayout parent);

    android.view.View b(android.widget.FrameLayout parent);

    android.view.View a(android.widget.FrameLayout parent);

    Object a();
}
