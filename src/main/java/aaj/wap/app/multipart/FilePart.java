/*
 * One file of a multipart/form-data body: its field name, its source, and its content type, with
 * application/octet-stream where none is known.
 */
package aaj.wap.app.multipart;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePart {
    final String name;
    final InputStreamPartSource source;
    final String contentType;
    final String charset;

    public FilePart(String name, InputStreamPartSource source, String contentType, String charset) {
        this.name = name;
        this.source = source;
        this.contentType = contentType != null ? contentType : "application/octet-stream";
        this.charset = charset;
    }

    /**
     * Writes the part's boundary line, headers and bytes, then closes its stream.
     */
    void writeTo(OutputStream out, String boundary) throws IOException {
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"";
        if (source.fileName != null)
            head += "; filename=\"" + source.fileName + "\"";
        head += "\r\nContent-Type: " + contentType + (charset != null ? "; charset=" + charset : "");
        out.write((head + "\r\n\r\n").getBytes("UTF-8"));
        InputStream in = source.stream;
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; )
                out.write(buf, 0, n);
        } finally {
            in.close();
        }
        out.write("\r\n".getBytes("UTF-8"));
    }
}
