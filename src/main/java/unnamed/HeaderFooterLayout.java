/*
 * Positions a header, a content block and a footer inside a LayoutScope and returns
 * EmptyResult.INSTANCE. Each piece's second placement argument centres it in width: with width 400
 * and a piece 100 wide it is (400 - 100) / 2 = 150. The header takes offset as its first
 * coordinate. The footer is pinned footerMargin above the pixel length of size. The content starts
 * at the measurer's value and is then pushed below the header or pulled up clear of the footer.
 */
package unnamed;

public final class HeaderFooterLayout implements ObjectFunction {
    public final MeasuredPlaceable header;
    public final int offset;
    public final int width;
    public final MeasuredPlaceable content;
    public final MeasuredPlaceable footer;
    public final long size;
    public final int footerMargin;
    public final LayoutConfig config;

    // the last two parameters are not used
    public HeaderFooterLayout(MeasuredPlaceable header, int offset, int width, MeasuredPlaceable content, MeasuredPlaceable footer, long size, int footerMargin, LayoutConfig config, int flags, int mask) {
        this.header = header;
        this.offset = offset;
        this.width = width;
        this.content = content;
        this.footer = footer;
        this.size = size;
        this.footerMargin = footerMargin;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for any other argument type.
        LayoutScope receiver = (LayoutScope) obj;

        // header
        LayoutScope.place(receiver, this.header, offset, (width - this.header.width) / 2);

        // The content must start no higher than the larger of the scope's START attribute and the
        // header height.
        int minTop = Math.max(receiver.getAttr(Align.START), this.header.height);

        // measure contents
        int footerHeight = this.footer.height;
        LayoutMeasurer measurer = config.measurer;
        int contentHeight = this.content.height;
        int contentWidth = LengthUnits.toPixels(this.size);
        LayoutDirectionCompat direction = LayoutDirectionCompat.Ltr;
        int contentTop = measurer.measure(contentHeight, contentWidth, direction);

        int tmp;
        // atop header, top margin
        if (contentTop < minTop) {
            tmp = minTop - contentTop;
            contentTop = contentTop + offset + tmp;

        }

        // bottom margin
        else {
            tmp = contentTop + this.content.height;
            contentWidth = LengthUnits.toPixels(this.size);
            // This branch runs when the content's bottom edge passes the footer's top. With a
            // pixel size of 800, a footer 100 high, no footer margin and content at 650 that is 200
            // high, the bottom is 850 > 700. That makes tmp -150, so contentTop becomes 500.
            if (tmp > contentWidth - footerHeight - footerMargin) {
                tmp = LengthUnits.toPixels(this.size) - footerHeight - footerMargin - (contentTop + this.content.height);
                contentTop = contentTop + tmp;
            }
        }

        // place content
        LayoutScope.place(receiver, this.content, contentTop, (width - this.content.width) / 2);

        // place footer
        tmp = (width - this.footer.width) / 2;
        LayoutScope.place(receiver, this.footer, LengthUnits.toPixels(this.size) - this.footer.height - footerMargin, tmp);

        return EmptyResult.INSTANCE;
    }
}
