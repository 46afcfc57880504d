/*
 * Immutable value holding a successful render: a day timestamp, the produced HTML, its compiled
 * form, a summary state and the markdown input. Equality, hashing and toString cover all five
 * fields, so two results built from identical values compare equal.
 */
package unnamed;

public final class RenderSuccess implements RenderResult {
    public final long targetDayTime;
    public final String htmlContent;
    public final FetchResult compiledHtml;
    public final ListenerState summaryResult;
    public final String inputMarkdown;

    public RenderSuccess(long j, String htmlContent, FetchResult compiledHtml, ListenerState summaryResult, String inputMarkdown) {
        this.targetDayTime = j;
        this.htmlContent = htmlContent;
        this.compiledHtml = compiledHtml;
        this.summaryResult = summaryResult;
        this.inputMarkdown = inputMarkdown;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RenderSuccess)) {
            return false;
        }
        RenderSuccess that = (RenderSuccess) other;
        // compiledHtml is dereferenced directly, while the other object fields go through a
        // null-tolerant comparison, so equals and hashCode require compiledHtml to be non-null.
        return this.targetDayTime == that.targetDayTime && DebugLog.objectsEqual(this.htmlContent, that.htmlContent) && this.compiledHtml.equals(that.compiledHtml) && DebugLog.objectsEqual(this.summaryResult, that.summaryResult) && DebugLog.objectsEqual(this.inputMarkdown, that.inputMarkdown);
    }

    @Override
    public final int hashCode() {
        // The hash is built field by field in declaration order, multiplying the running value by
        // 31 before each next field is added. A null summaryResult or inputMarkdown contributes 0.
        int result = Long.hashCode(this.targetDayTime) * 31;
        int result2 = (StringUtils3.combine(result, 31, this.htmlContent) + this.compiledHtml.hashCode()) * 31;
        ListenerState listenerState = this.summaryResult;
        int result3 = (result2 + (listenerState == null ? 0 : listenerState.hashCode())) * 31;
        String str = this.inputMarkdown;
        return result3 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Success(targetDayTime=");
        sb.append(this.targetDayTime);
        sb.append(", htmlContent=");
        sb.append(this.htmlContent);
        sb.append(", compiledHtml=");
        sb.append(this.compiledHtml);
        sb.append(", summaryResult=");
        sb.append(this.summaryResult);
        return SchemaBuilder.appendField(sb, ", inputMarkdown=", this.inputMarkdown, ")");
    }
}
