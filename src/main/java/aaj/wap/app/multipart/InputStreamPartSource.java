/*
 * The file name and the stream of one uploaded part; the name may be null when it is unknown.
 */
package aaj.wap.app.multipart;

import java.io.InputStream;

public class InputStreamPartSource {
    final String fileName;
    final InputStream stream;

    public InputStreamPartSource(String fileName, InputStream stream) {
        this.fileName = fileName;
        this.stream = stream;
    }
}
