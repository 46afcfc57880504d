/*
 * Stand-in for the data source behind ConfigLoader's copied javax.mail DataHandler role
 * (javax.activation.DataSource: getInputStream / getContentType), under the names the copy calls;
 * the copy's writeTo declares no IOException, so openInputStream throws none.
 */
package unnamed;

import java.io.InputStream;

public interface MailDataSource {
    InputStream openInputStream();

    String getMimeType();
}
