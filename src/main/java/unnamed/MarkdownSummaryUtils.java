/*
 * Turns a daily summary written in a small Markdown subset into HTML and caches the result as a
 * file. loadSummary returns the cached page for a date and tier if one exists. Otherwise it reads
 * the Markdown and an HTML template, buildSummaryHtml converts the Markdown with markdownToHtml
 * and splices it into the template, and the result is written back as the cache. markdownToHtml
 * and replaceHeadings both cut free-tier content after the first top-level section: the first in
 * HTML with a purchase link, the second in Markdown with replacement text.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MarkdownSummaryUtils {
    public static volatile String lastSummaryHtml;
    /**
     * Matches numbered items such as "12. Buy milk". Group 1 captures the text after the number
     * and its whitespace, and the number itself is dropped.
     */
    public static final Pattern orderedListPattern = Pattern.compile("^\\d+\\.\\s+(.*)$");
    public static final MarkdownRule boldRule = new MarkdownRule("\\*\\*(.*?)\\*\\*",(byte)1);
    /**
     * Handles single asterisks only: the lookarounds reject a star next to another star, so
     * leftover double stars are never read as italic.
     */
    public static final MarkdownRule italicRule = new MarkdownRule("(?<!\\*)\\*(?!\\*)(.*?)(?<!\\*)\\*(?!\\*)",(byte)1);
    public static final MarkdownRule codeRule = new MarkdownRule("`(.*?)`",(byte)1);


    /**
     * Works line by line. Each line is trimmed, so indentation and nesting are lost. At most one
     * list is open at a time, tracked by inUl and inOl as 0 or 1; any blank or non-list line
     * closes it first, and the end of input closes whatever remains. "#" and "##" both become h2,
     * "###" becomes h3, "> " a blockquote, "- " or "* " an unordered item, "N. " an ordered item,
     * and anything else a paragraph.
     */
    public static String markdownToHtml(String markdown, String proDivider, boolean isPro) {
        DailySummaryGenerator generator = DailySummaryGenerator.instance;
        List<String> lines = StringUtils.split(DailySummaryGenerator.replaceLatexArrows(markdown), new String[]{"\n"}, 6);
        StringBuilder builder = new StringBuilder();
        int hCount = 0;
        int inUl = 0;
        int inOl = 0;
        // Set after a free-tier heading beyond the first and cleared by the next heading that is
        // allowed through. While set, every non-heading line, including ### subheadings, is
        // dropped.
        boolean stopped = false;
        for (String rawLine : lines) {
            String line = StringUtils.trim(rawLine).toString();
            if (line.length() == 0) {
                if (inUl != 0) {
                    builder.append("</ul>\n");
                    inUl = 0;
                }

                if (inOl != 0) {
                    builder.append("</ol>\n");
                    inOl = 0;
                }

                continue;
            }

            String content;
            if (StringUtil.startsWithIgnoreCase(line, "## ", false) || StringUtil.startsWithIgnoreCase(line, "# ", false)) {
                if (inUl != 0) {
                    builder.append("</ul>\n");
                    inUl = 0;
                }

                if (inOl != 0) {
                    builder.append("</ol>\n");
                    inOl = 0;
                }

                // hCount counts "#" and "##" headings together, so either kind starts a new
                // section.
                ++hCount;
                if (StringUtil.startsWithIgnoreCase(line, "## ", false)) {
                    content = line.substring(3);
                } else {
                    content = line.substring(2);
                }

                builder.append("<h2>");
                builder.append(MarkdownSummaryUtils.inlineFormat(content));
                builder.append("</h2>\n");
                // Free users only see the first section; later ones are replaced by a purchase link
                if (!isPro && hCount > 1) {
                    SchemaBuilder.append(builder, "<p class=\"pro-more-link\"><a href=\"action://purchase\">", proDivider, "</a></p>\n");
                    // Trace for a free user with "# A", "x", "# B", "y": the output is h2 A,
                    // paragraph x, h2 B, then the pro-more-link paragraph. "y" is skipped, and
                    // each later heading is still shown with its own link.
                    stopped = true;
                    continue;
                }

                stopped = false;
                continue;
            }


            // Checked after the heading test so that a later heading can still be emitted while
            // content is being skipped.
            if (stopped) {
                continue;
            }

            if (StringUtil.startsWithIgnoreCase(line, "### ", false)) {
                if (inUl != 0) {
                    builder.append("</ul>\n");
                    inUl = 0;
                }

                if (inOl != 0) {
                    builder.append("</ol>\n");
                    inOl = 0;
                }

                content = line.substring(4);
                builder.append("<h3>");
                builder.append(MarkdownSummaryUtils.inlineFormat(content));
                builder.append("</h3>\n");
                continue;
            }

            if (StringUtil.startsWithIgnoreCase(line, "> ", false)) {
                if (inUl != 0) {
                    builder.append("</ul>\n");
                    inUl = 0;
                }

                if (inOl != 0) {
                    builder.append("</ol>\n");
                    inOl = 0;
                }

                content = line.substring(2);
                builder.append("<blockquote>");
                builder.append(MarkdownSummaryUtils.inlineFormat(content));
                builder.append("</blockquote>\n");
                continue;
            }

            if (!StringUtil.startsWithIgnoreCase(line, "- ", false)) {
                if (StringUtil.startsWithIgnoreCase(line, "* ", false)) {
                    if (inOl != 0) {
                        builder.append("</ol>\n");
                        inOl = 0;
                    }

                    if (inUl == 0) {
                        builder.append("<ul>\n");
                        inUl = 1;
                    }

                    content = line.substring(2);
                    builder.append("<li>");
                    builder.append(MarkdownSummaryUtils.inlineFormat(content));
                    builder.append("</li>\n");
                    continue;
                }

                Matcher matcher = MarkdownSummaryUtils.orderedListPattern.matcher(line);
                if (matcher.matches()) {
                    if (inUl != 0) {
                        builder.append("</ul>\n");
                        inUl = 0;
                    }

                    if (inOl == 0) {
                        builder.append("<ol>\n");
                        inOl = 1;
                    }

                    builder.append("<li>");
                    // The group always takes part in a match, so content here is the item text;
                    // the ol numbers items itself from 1 whatever numbers the source used.
                    content = matcher.group(1);
                    if (content == null) {
                        content = "";
                    }

                    builder.append(MarkdownSummaryUtils.inlineFormat(content));
                    builder.append("</li>\n");
                    continue;
                }

                if (inUl != 0) {
                    builder.append("</ul>\n");
                    inUl = 0;
                }

                if (inOl != 0) {
                    builder.append("</ol>\n");
                    inOl = 0;
                }

                builder.append("<p>");
                builder.append(MarkdownSummaryUtils.inlineFormat(line));
                builder.append("</p>\n");
                continue;
            }

            // A "- " item closes an open ordered list, and consecutive items share one ul. For
            // example "- a", "- b", "1. c" gives ul(a, b) followed by ol(c).
            if (inOl != 0) {
                builder.append("</ol>\n");
                inOl = 0;
            }

            if (inUl == 0) {
                builder.append("<ul>\n");
                inUl = 1;
            }

            content = line.substring(2);
            builder.append("<li>");
            builder.append(MarkdownSummaryUtils.inlineFormat(content));
            builder.append("</li>\n");
        }

        // Closes a list left open by the last line, so the output is always balanced.
        if (inUl != 0) {
            builder.append("</ul>\n");
        }

        if (inOl != 0) {
            builder.append("</ol>\n");
        }

        return builder.toString();
    }


    public static String buildSummaryHtml(Context context, String template, String summary, boolean isPro) {
        // An empty summary returns the template untouched, with no divider lookup and no
        // conversion.
        if (StringUtils.isEmpty(summary)) {
            return template;
        }

        // Pro gets an empty divider, which is never used because pro output is never cut.
        String divider = isPro
                ? ""
                : context.getString(R.string.ai_summary_pro_divider);
        String bodyContent = markdownToHtml(summary, divider, isPro);

        String legacyStartMarker = "<div class=\"content-card\">";
        String legacyEndMarker = "<div class=\"footer-note\">";

        // Preferred path: replace the body of an existing content-card. Example: for "<div
        // class="content-card">OLD</div><div class="footer-note">", the card's opening tag is
        // kept, then a newline, the body and four spaces are written, then everything from the
        // last "</div>" before footer-note to the end. OLD is dropped.
        int startIndex = StringUtils.indexOf(0, 6, template, legacyStartMarker, false);
        if (startIndex != -1) {
            int endIndex = StringUtils.indexOf(startIndex, 4, template, legacyEndMarker, false);
            if (endIndex != -1) {
                int contentEndIndex = StringUtils.lastIndexOf(endIndex, 4, template, "</div>");
                // Requiring the closing tag to come after the card's start keeps a "</div>" that
                // precedes the card from being used as the cut point.
                if (contentEndIndex != -1 && contentEndIndex > startIndex) {
                    StringBuilder result = new StringBuilder(template.length() + bodyContent.length());
                    result.append(template, 0, startIndex + legacyStartMarker.length())
                            .append("\n")
                            .append(bodyContent)
                            .append("    ")
                            .append(template, contentEndIndex, template.length());
                    return result.toString();
                }
            }
        }

        // Fallback when the card markers aren't all found: every {{BODY_CONTENT}} placeholder gets
        // the body, and a template with none is returned unchanged.
        return StringUtil.replaceAllOccurrences(template, "{{BODY_CONTENT}}", bodyContent);
    }

    public static String inlineFormat(String text) {
       
        // Bold runs before italic so the double stars are already gone when italic looks for
        // single ones; for example "**a** and *b*" becomes "<strong>a</strong> and <em>b</em>".
        // The templates use $1 for the text captured between the markers.
        String bold = MarkdownSummaryUtils.boldRule.apply(text, "<strong>$1</strong>");
       
        
        String italic = MarkdownSummaryUtils.italicRule.apply(bold, "<em>$1</em>");
        
        
        String result = MarkdownSummaryUtils.codeRule.apply(italic, "<code>$1</code>");
        
        return result;
    }


    /**
     * The Markdown counterpart of the free-tier cut. Lines before and within the first "#" or "##"
     * section are kept as-is. Each later heading is kept trimmed and followed by the replacement
     * text on its own line, and all its body lines are dropped. Once the second heading is seen,
     * skipping stays on to the end of the input.
     */
    public static String replaceHeadings(String markdown, String replacement) {
        DailySummaryGenerator generator = DailySummaryGenerator.instance;
        List<String> lines = StringUtils.split(DailySummaryGenerator.replaceLatexArrows(markdown), new String[]{"\n"}, 6);
        StringBuilder result = new StringBuilder();
        boolean skipUntilNext = false;
        int lastH2Pos = 0;

        for (String line : lines) {
            String trimmed = StringUtils.trim(line).toString();

            if (StringUtil.startsWithIgnoreCase(trimmed, "## ", false) || StringUtil.startsWithIgnoreCase(trimmed, "# ", false)) {
                lastH2Pos++;
                if (lastH2Pos > 1) {
                    skipUntilNext = true;
                    // Puts exactly one blank line before the inserted heading. A result ending in
                    // "intro" gets "\n\n", one ending in "intro\n" gets "\n", and one ending in
                    // "\n\n" gets nothing.
                    if (result.length() > 0) {
                        String separator = "\n\n";
                        if (!StringUtils.endsWith(result, separator)) {
                            if (StringUtils.endsWith(result, "\n")) {
                                separator = "\n";
                            }
                            result.append(separator);
                        }
                    }
                    StringUtils3.appendAll(result, trimmed, "\n", replacement, "\n");
                    continue;
                }
                skipUntilNext = false;
            }

            if (skipUntilNext) {
                continue;
            }

            result.append(line).append("\n");
        }

        // Trim trailing whitespace
        String text = result.toString();
        int end = text.length() - 1;
        if (end >= 0) {
            while (true) {
                int previous = end - 1;
                if (!AppCursor.isWhitespace(text.charAt(end))) {
                    return text.subSequence(0, end + 1).toString();
                }
                if (previous < 0) {
                    break;
                }
                end = previous;
            }
        }

        // Reached only when the built text is empty or entirely whitespace.
        return "";
    }


    public static FetchResult loadSummary(Context context, String dateKey, boolean isPro) {
       
        // The cache lives at files/summary/daily_summary_<dateKey>/, with separate pro and free
        // files, so each tier gets its own page.
        File summaryDir = new File(context.getFilesDir(), "summary");
        File targetDir = new File(summaryDir, StringUtils3.concat("daily_summary_", dateKey));
        String fileName = isPro ? "daily_summary.html" : "daily_summary_free.html";
        File targetFile = new File(targetDir, fileName);

        // A missing, empty or unreadable cache file is treated as absent and rebuilt below.
        if (targetFile.exists() && targetFile.length() > 0) {
            try {
                String html = TextFiles.readText(targetFile, StandardCharsets.UTF_8);
                return new FetchResult(targetFile, html);
            } catch (Exception ignored) {
            }
           
        }

        File summarySourceFile = UsageReportHelper.getSummaryDir(context, dateKey);

       
        File mdFile = new File(summarySourceFile, "daily_summary.md");


        // The third argument is true for the free tier, so each tier reads its own template.
        File templateFile = UsageReportHelper.getSummaryFile(context, dateKey, !isPro);

       
        // A missing Markdown file or a missing or empty template yields null. An empty Markdown
        // file passes this check and yields the template unchanged.
        if (mdFile.exists() && templateFile.exists() && templateFile.length() > 0) {
            try {
                Charset charset = StandardCharsets.UTF_8;


                String markdownContent = TextFiles.readText(mdFile, charset);


                String templateContent = TextFiles.readText(templateFile, charset);


                String finalContent = buildSummaryHtml(context, templateContent, markdownContent, isPro);

                // Writing the cache before returning lets the next call take the fast path. Any
                // read, convert or write exception returns null, even if the HTML was already
                // built.
                TextFiles.writeText(targetFile, finalContent, charset);
                return new FetchResult(targetFile, finalContent);

            } catch (Exception e) {
                return null;
            }
            
        } else {
            return null;
        }
    }
}
