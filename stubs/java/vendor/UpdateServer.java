/*
 * Stand-in for the maker's servers (update, download and licence server), on this machine only.
 * It serves the update files of one directory: <identifier>Update.zip, <identifier>Full.zip and
 * <identifier>.version (one line "<newest version>@@<full version needed below>").
 *   /checkUpdate.php?serial=      VERSION=<newest>@@<full needed>@@<update size>@@<full size>,
 *                                 or NOACCESS for a serial without a paid Updateclub account
 *   /hasUpdateAccount.php?serial= TRUE or FALSE
 *   /registerUpdate.php?...       records the registration, answers OK
 *   /<identifier>Update.zip, /<identifier>Full.zip   the files
 *   /validateSerial.php?...       the licence server: always refuses (ERROR1)
 * Billing stays unpaid: no serial has a paid account unless setUpdateAccount is called.
 * Start: java vendor.UpdateServer <port> <directory> <identifier>
 */
package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UpdateServer {

    private final HttpServer server;
    private final File dir;
    private final String identifier;
    private final Set<String> paidSerials = Collections.synchronizedSet(new HashSet<String>());
    /** Every registration received, as its parameters */
    public final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public UpdateServer(int port, File dir, String identifier) throws IOException {
        this.dir = dir;
        this.identifier = identifier;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Only a test's own call marks a serial as having a paid Updateclub account */
    public void setUpdateAccount(String serial, boolean paid) {
        if (paid) paidSerials.add(serial);
        else paidSerials.remove(serial);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        String serial = p.get("serial");
        if (path.equals("/checkUpdate.php")) {
            if (serial == null || !paidSerials.contains(serial)) {
                answer(ex, "NOACCESS");
            } else {
                String version = new String(Files.readAllBytes(file(".version").toPath()), StandardCharsets.UTF_8).trim();
                answer(ex, "VERSION=" + version + "@@" + file("Update.zip").length() + "@@" + file("Full.zip").length());
            }
        } else if (path.equals("/hasUpdateAccount.php")) {
            answer(ex, serial != null && paidSerials.contains(serial) ? "TRUE" : "FALSE");
        } else if (path.equals("/registerUpdate.php")) {
            registrations.add(p);
            answer(ex, "OK");
        } else if (path.equals("/validateSerial.php")) {
            answer(ex, "ERROR1");
        } else if (path.equals("/" + identifier + "Update.zip") || path.equals("/" + identifier + "Full.zip")) {
            File f = new File(dir, path.substring(1));
            if (!f.isFile()) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.sendResponseHeaders(200, f.length());
            try (OutputStream out = ex.getResponseBody()) {
                Files.copy(f.toPath(), out);
            }
        } else {
            ex.sendResponseHeaders(404, -1);
        }
    }

    private File file(String suffix) {
        return new File(dir, identifier + suffix);
    }

    private static Map<String, String> params(String query) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (query == null) return m;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void answer(HttpExchange ex, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    public static void main(String[] args) throws IOException {
        new UpdateServer(Integer.parseInt(args[0]), new File(args[1]), args[2]).start();
    }
}
