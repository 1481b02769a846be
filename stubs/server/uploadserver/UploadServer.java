/*
 * Stand-in for the upload server's upd_mob.php, which can't be had here: an HTTP server on
 * 127.0.0.1 that takes POST /upd_mob.php with the sender in the query (name, eml, tel, city, desc)
 * and a multipart/form-data body, keeps the bytes of each file[] part that has a file name under
 * a folder, by that name, and answers 200 with the files that it kept, their types and the
 * sender. Anything else gets an error status. Run it by itself with
 *     java stubs/server/uploadserver/UploadServer.java PORT FOLDER
 * (port 0 takes any free one).
 */
package uploadserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class UploadServer {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern FIELD = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("Content-Type: *([^\r\n]+)");

    private final HttpServer server;

    public UploadServer(int port, File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, folder));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, File folder) throws IOException {
        int status = 200;
        String text;
        try {
            if (!"/upd_mob.php".equals(exchange.getRequestURI().getPath())) {
                status = 404;
                text = "not found";
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                text = "POST only";
            } else {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                List<String> kept = keep(exchange.getRequestHeaders().getFirst("Content-Type"),
                        exchange.getRequestBody().readAllBytes(), folder);
                if (kept.isEmpty()) {
                    status = 400;
                    text = "no file[] part";
                } else {
                    text = "kept " + String.join(", ", kept) + " from " + query.get("name") + " <"
                            + query.get("eml") + "> " + query.get("tel") + ", " + query.get("city")
                            + ": " + query.get("desc");
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            text = "bad request: " + e;
        }
        byte[] body = text.getBytes(UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return values;
    }

    /**
     * Writes each file[] part with a file name to the folder and gives the names kept, each with
     * its type. The body is read as ISO-8859-1 so that every byte stays as it is.
     */
    private static List<String> keep(String contentType, byte[] bytes, File folder) throws IOException {
        Matcher boundary = BOUNDARY.matcher(String.valueOf(contentType));
        if (!boundary.find() || !contentType.startsWith("multipart/form-data"))
            throw new IllegalArgumentException("not multipart/form-data");
        String body = new String(bytes, ISO_8859_1);
        String delimiter = "--" + boundary.group(1);
        List<String> kept = new ArrayList<>();
        int at = body.indexOf(delimiter);
        while (at >= 0 && !body.startsWith("--", at + delimiter.length())) {
            int start = at + delimiter.length() + 2;
            int end = body.indexOf("\r\n" + delimiter, start);
            int headEnd = body.indexOf("\r\n\r\n", start);
            if (end < 0 || headEnd < 0 || headEnd > end)
                throw new IllegalArgumentException("unterminated part");
            String head = new String(body.substring(start, headEnd).getBytes(ISO_8859_1), UTF_8);
            Matcher field = FIELD.matcher(head);
            Matcher fileName = FILE_NAME.matcher(head);
            if (field.find() && field.group(1).equals("file[]") && fileName.find()) {
                String name = new File(fileName.group(1)).getName();
                Files.write(new File(folder, name).toPath(), body.substring(headEnd + 4, end).getBytes(ISO_8859_1));
                Matcher type = PART_TYPE.matcher(head);
                kept.add(name + " (" + (type.find() ? type.group(1) : "no type") + ")");
            }
            at = end + 2;
        }
        return kept;
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args[1]);
        folder.mkdirs();
        UploadServer server = new UploadServer(Integer.parseInt(args[0]), folder);
        System.out.println("upd_mob.php stand-in on http://127.0.0.1:" + server.getPort() + "/upd_mob.php");
    }
}
