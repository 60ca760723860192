// Stand-in for the app's content server (not available): serves one folder over HTTP on 127.0.0.1.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * POST BeatVideos and POST BeatMusics (form field KEY) answer the JSON of app.remote.VideoResponse
 * and MusicResponse, built from the folder: BeatVideos/ and BeatMusics/ hold one sub-folder per
 * category, each zip file in it is an item, a PNG of the same name its thumbnail. Any other path
 * is served as a file of the folder. Usage: java ContentServer.java FOLDER PORT
 */
public class ContentServer {

    public final File root;
    public final HttpServer server;

    public ContentServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + server.root + " at " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if ("POST".equals(exchange.getRequestMethod()) && (path.equals("BeatVideos") || path.equals("BeatMusics"))) {
                String form = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                if (!hasKey(form)) {
                    send(exchange, HttpURLConnection.HTTP_BAD_REQUEST, "text/plain", "KEY missing".getBytes(StandardCharsets.UTF_8));
                } else {
                    String json = path.equals("BeatVideos") ? videos() : musics();
                    send(exchange, HttpURLConnection.HTTP_OK, "application/json", json.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            File file = new File(root, URLDecoder.decode(path, "UTF-8")).getCanonicalFile();
            if (!file.getPath().startsWith(root.getPath()) || !file.isFile()) {
                send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, HttpURLConnection.HTTP_OK, "application/octet-stream", Files.readAllBytes(file.toPath()));
            }
        } finally {
            exchange.close();
        }
    }

    private static boolean hasKey(String form) throws IOException {
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals("KEY") && parts.length == 2 && !URLDecoder.decode(parts[1], "UTF-8").isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private String videos() {
        StringBuilder json = new StringBuilder("{\"BeatVideos\":[");
        int id = 0;
        List<File> categories = folders(new File(root, "BeatVideos"));
        for (int c = 0; c < categories.size(); c++) {
            File category = categories.get(c);
            String catId = String.valueOf(c + 1);
            json.append(c == 0 ? "" : ",").append("{\"vcat_id\":").append(quote(catId))
                    .append(",\"vcat_name\":").append(quote(category.getName()))
                    .append(",\"vthumb\":").append(quote(thumbOf(category.getParentFile(), category.getName())))
                    .append(",\"data\":[");
            List<File> zips = zips(category);
            for (int i = 0; i < zips.size(); i++) {
                String name = baseName(zips.get(i));
                json.append(i == 0 ? "" : ",").append("{\"id\":").append(quote(String.valueOf(++id)))
                        .append(",\"vcat_id\":").append(quote(catId))
                        .append(",\"vname\":").append(quote(name))
                        .append(",\"vthumb\":").append(quote(thumbOf(category, name)))
                        .append(",\"vzip\":").append(quote(relative(zips.get(i)))).append("}");
            }
            json.append("]}");
        }
        return json.append("]}").toString();
    }

    private String musics() {
        StringBuilder json = new StringBuilder("{\"BeatMusics\":[");
        int id = 0;
        List<File> categories = folders(new File(root, "BeatMusics"));
        for (int c = 0; c < categories.size(); c++) {
            File category = categories.get(c);
            String catId = String.valueOf(c + 1);
            json.append(c == 0 ? "" : ",").append("{\"mcat_id\":").append(quote(catId))
                    .append(",\"mcat_name\":").append(quote(category.getName())).append(",\"data\":[");
            List<File> zips = zips(category);
            for (int i = 0; i < zips.size(); i++) {
                json.append(i == 0 ? "" : ",").append("{\"id\":").append(quote(String.valueOf(++id)))
                        .append(",\"mcat_id\":").append(quote(catId))
                        .append(",\"mname\":").append(quote(baseName(zips.get(i))))
                        .append(",\"mzip\":").append(quote(relative(zips.get(i)))).append("}");
            }
            json.append("]}");
        }
        return json.append("]}").toString();
    }

    private static List<File> folders(File dir) {
        File[] files = dir.listFiles(File::isDirectory);
        List<File> list = new ArrayList<>(files == null ? new ArrayList<File>() : Arrays.asList(files));
        list.sort(null);
        return list;
    }

    private static List<File> zips(File dir) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".zip"));
        List<File> list = new ArrayList<>(files == null ? new ArrayList<File>() : Arrays.asList(files));
        list.sort(null);
        return list;
    }

    private static String baseName(File file) {
        return file.getName().substring(0, file.getName().lastIndexOf('.'));
    }

    /** The path of the PNG named like the item, relative to the root, or "" when there is none. */
    private String thumbOf(File dir, String name) {
        File png = new File(dir, name + ".png");
        return png.isFile() ? relative(png) : "";
    }

    private String relative(File file) {
        return root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : text.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
