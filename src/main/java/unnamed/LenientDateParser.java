/*
 * Marks a lenient RFC 2822 date parser (the role of javamail MailDateFormat's lenient parser):
 * TaggedHolder.parseDateTime accepts month names in any letter case when the parser carries it.
 * The strict parser does not.
 */
package unnamed;

public interface LenientDateParser {
}
