/*
 * Stands in for the next-gen ads SDK's obfuscated uo1: the built native ad view bundle (media view, icon, choices, attribution, extras).
 */
package dramerex;

public class uo1 {
    public final android.view.View media;
    public final android.view.View icon;
    public final android.view.View choices;
    public final android.view.View attribution;
    public final Object extras;

    public uo1(android.view.View media, android.view.View icon, android.view.View choices, android.view.View attribution, Object extras) {
        this.media = media;
        this.icon = icon;
        this.choices = choices;
        this.attribution = attribution;
        this.extras = extras;
    }
}
