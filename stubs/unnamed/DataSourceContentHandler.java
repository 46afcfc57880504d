/*
 * Stand-in for javax.activation's DataSourceDataContentHandler (ConfigLoader.getCache wraps the
 * data source held in holder): writing goes to the delegate content handler, which must exist
 * for the MIME type.
 */
package unnamed;

import java.io.OutputStream;

public class DataSourceContentHandler implements ExportCodec {
    public MailDataSource holder;
    public ExportCodec delegate;

    public DataSourceContentHandler() {
    }

    @Override
    public Object read(ExportInput input) {
        return delegate != null ? delegate.read(input) : null;
    }

    @Override
    public void write(Object obj, String mimeType, OutputStream output) {
        if (delegate == null) {
            throw new IllegalStateException("no DCH for content type " + mimeType);
        }
        delegate.write(obj, mimeType, output);
    }
}
