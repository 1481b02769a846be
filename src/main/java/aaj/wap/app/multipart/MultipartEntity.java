/*
 * A multipart/form-data request body made of file parts. Its length is not known beforehand, so
 * it is sent chunked; each part's stream is read once, so it can be written only once.
 */
package aaj.wap.app.multipart;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class MultipartEntity extends AbstractHttpEntity {
    private final FilePart[] parts;
    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");

    public MultipartEntity(FilePart[] parts) {
        this.parts = parts;
        setContentType("multipart/form-data; boundary=" + boundary);
        setChunked(true);
    }

    public boolean isRepeatable() {
        return false;
    }

    public long getContentLength() {
        return -1;
    }

    public InputStream getContent() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    public void writeTo(OutputStream out) throws IOException {
        for (FilePart part : parts)
            part.writeTo(out, boundary);
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.flush();
    }

    public boolean isStreaming() {
        return false;
    }
}
