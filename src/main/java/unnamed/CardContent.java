/*
 * Mutable holder for a card's title, summary and footer text.
 */
package unnamed;

public final class CardContent {
    public String footer;
    public String summary;
    public String title;
}
