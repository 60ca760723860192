/*
 * Builds on disk the zips the local content server serves: a fonts zip, template zips whose
 * data.json is Lottie JSON written by string building, and music zips with a track and a keyframe
 * JSON. Images are drawn with AWT, audio is encoded by the ffmpeg program bundled with bytedeco's
 * JavaCPP, and the font is read from a fixed system path, so the host needs that file. zip puts
 * every entry under one top folder, with folder entries ahead of files.
 */
package com.android.beateditor;

import org.bytedeco.javacpp.Loader;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Makes the content that the content server stand-in serves, from files on this machine: the
 * fonts zip, template zips (a Lottie data.json with photos to fill and editable texts, its images,
 * music and font) and music zips (a track and its beat), laid out as ContentServer reads them.
 */
public final class TestContent {

    /**
     * An absolute path on the host; build, template and their font entries read it, and
     * Files.readAllBytes throws if it is absent.
     */
    public static final String FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

    private TestContent() {
    }

    /**
     * A content folder with the fonts, one template category with the given templates and one
     * music category with the given tracks.
     */
    public static File build(File root, String[] templates, String[] tracks) throws Exception {
        root.mkdirs();
        Map<String, byte[]> fonts = new LinkedHashMap<>();
        // A LinkedHashMap keeps insertion order, which zip then keeps in the archive.
        fonts.put("DejaVuSans.ttf", Files.readAllBytes(new File(FONT).toPath()));
        zip(new File(root, "Fonts.zip"), "Fonts", fonts);
        // Layout: BeatVideos/<category>/ with <category>.png beside the folder, and
        // BeatMusics/<category>/ for the tracks.
        File category = new File(root, "BeatVideos/Birthday");
        category.mkdirs();
        Files.write(new File(root, "BeatVideos/Birthday.png").toPath(), png(64, 64, Color.ORANGE));
        for (String name : templates) {
            // Every template in the catalogue has two photos to fill and one text layer.
            template(category, name, 2, 1);
        }
        File musics = new File(root, "BeatMusics/Pop");
        musics.mkdirs();
        for (String name : tracks) {
            track(musics, name);
        }
        return root;
    }

    /**
     * A template zip with its thumbnail: `userImages` photos to fill and `texts` text layers.
     */
    public static File template(File dir, String name, int userImages, int texts) throws Exception {
        dir.mkdirs();
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("data.json", templateJson(userImages, texts).getBytes("UTF-8"));
        // user_1 to user_n match the image_1 to image_n assets that templateJson declares.
        for (int i = 1; i <= userImages; i++) {
            entries.put("images/user_" + i + ".jpg", png(360, 640, Color.GRAY));
        }
        // The background asset, sized as the 720 by 1280 composition.
        entries.put("images/img_0.png", png(720, 1280, Color.BLUE));
        // Two seconds, the length of the composition's 60 frames at 30 fps.
        entries.put("music.mp3", mp3(2));
        entries.put("font.ttf", Files.readAllBytes(new File(FONT).toPath()));
        // The thumbnail sits beside the zip with the same base name.
        Files.write(new File(dir, name + ".png").toPath(), png(90, 160, Color.MAGENTA));
        return zip(new File(dir, name + ".zip"), name, entries);
    }

    /**
     * A music zip: the track and the beat (a scale property for the "Pre-comp" layers).
     */
    public static File track(File dir, String name) throws Exception {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put(name + ".mp3", mp3(2));
        // An animated scale: 100% at frame 0, easing to 120% in x and y by frame 15.
        entries.put(name + ".json", ("{\"a\":1,\"k\":[{\"t\":0,\"s\":[100,100,100],\"i\":{\"x\":[0.5,0.5,0.5],\"y\":[1,1,1]},"
                + "\"o\":{\"x\":[0.5,0.5,0.5],\"y\":[0,0,0]}},{\"t\":15,\"s\":[120,120,100]}]}").getBytes("UTF-8"));
        return zip(new File(dir, name + ".zip"), name, entries);
    }

    public static String templateJson(int userImages, int texts) {
        StringBuilder assets = new StringBuilder("{\"id\":\"image_0\",\"w\":720,\"h\":1280,\"u\":\"images/\",\"p\":\"img_0.png\",\"e\":0}");
        StringBuilder layers = new StringBuilder();
        // Layer indices run on across both loops: texts take 1 to texts, photos come next, and the
        // background is last. With 1 text and 2 photos: text 1 is 1, Pre-comp 1 and 2 are 2 and 3,
        // background is 4.
        int ind = 1;
        for (int i = 1; i <= texts; i++) {
            // Text i sits at x 360, y 200*i, so the second text is at (360, 400).
            layers.append("{\"ddd\":0,\"ind\":").append(ind++).append(",\"ty\":5,\"nm\":\"text ").append(i)
                    .append("\",\"sr\":1,\"ks\":").append(transform(360, 200 * i))
                    .append(",\"ao\":0,\"t\":{\"d\":{\"k\":[{\"s\":{\"s\":60,\"f\":\"DejaVuSans\",\"t\":\"Happy ").append(i)
                    .append("\",\"j\":2,\"tr\":0,\"lh\":72,\"ls\":0,\"fc\":[1,1,1]},\"t\":0}]},\"p\":{},"
                    + "\"m\":{\"g\":1,\"a\":{\"a\":0,\"k\":[0,0]}},\"a\":[{\"s\":{\"t\":0,\"r\":1,\"b\":1},"
                    + "\"a\":{\"fc\":{\"a\":0,\"k\":[1,1,1,1]}}}]},\"ip\":0,\"op\":60,\"st\":0,\"bm\":0},");
        }
        for (int i = 1; i <= userImages; i++) {
            assets.append(",{\"id\":\"image_").append(i).append("\",\"w\":360,\"h\":640,\"u\":\"images/\",\"p\":\"user_")
                    .append(i).append(".jpg\",\"e\":0}");
            // Each photo layer refers to its own image_i asset and is named "Pre-comp i", the name
            // the beat's scale is meant for.
            layers.append("{\"ddd\":0,\"ind\":").append(ind++).append(",\"ty\":2,\"nm\":\"Pre-comp ").append(i)
                    .append("\",\"refId\":\"image_").append(i).append("\",\"sr\":1,\"ks\":").append(transform(360, 640))
                    .append(",\"ao\":0,\"ip\":0,\"op\":60,\"st\":0,\"bm\":0},");
        }
        // Every earlier layer ends with a comma; the background added last has none, so the array
        // stays valid JSON.
        layers.append("{\"ddd\":0,\"ind\":").append(ind).append(",\"ty\":2,\"nm\":\"background\",\"refId\":\"image_0\",\"sr\":1,\"ks\":")
                .append(transform(360, 640)).append(",\"ao\":0,\"ip\":0,\"op\":60,\"st\":0,\"bm\":0}");
        // The composition runs 60 frames at 30 fps, 2 seconds.
        return "{\"v\":\"5.5.7\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":720,\"h\":1280,\"nm\":\"template\",\"ddd\":0,"
                + "\"assets\":[" + assets + "],"
                + "\"fonts\":{\"list\":[{\"fName\":\"DejaVuSans\",\"fFamily\":\"DejaVu Sans\",\"fStyle\":\"Book\",\"ascent\":75}]},"
                + "\"layers\":[" + layers + "],\"markers\":[]}";
    }

    /**
     * A static transform: full opacity, no rotation, position (x, y), anchor at the origin, 100%
     * scale.
     */
    private static String transform(int x, int y) {
        return "{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[" + x + "," + y + ",0]},"
                + "\"a\":{\"a\":0,\"k\":[0,0,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}}";
    }

    /**
     * A zip holding one folder with the entries, each sub-folder with its own entry first, as zip
     * tools write them.
     */
    public static File zip(File file, String folder, Map<String, byte[]> entries) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // The top folder's own entry comes first, as zip tools write it.
            out.putNextEntry(new ZipEntry(folder + "/"));
            out.closeEntry();
            List<String> dirs = new ArrayList<>();
            for (String name : entries.keySet()) {
                // The part up to and including the last slash, e.g. "images/user_1.jpg" gives
                // "images/"; a name with no slash adds no folder.
                String dir = name.contains("/") ? name.substring(0, name.lastIndexOf('/') + 1) : null;
                // Each folder entry is written once, however many files it holds.
                if (dir != null && !dirs.contains(dir)) {
                    dirs.add(dir);
                    out.putNextEntry(new ZipEntry(folder + "/" + dir));
                    out.closeEntry();
                }
            }
            // Files are written only after all folder entries.
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                out.putNextEntry(new ZipEntry(folder + "/" + entry.getKey()));
                out.write(entry.getValue());
                out.closeEntry();
            }
        }
        return file;
    }

    public static byte[] png(int width, int height, Color color) throws IOException {
        // TYPE_INT_RGB has no alpha, so the PNG is opaque.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * A tone of the given length, encoded by bytedeco's ffmpeg program.
     */
    public static byte[] mp3(double seconds) throws Exception {
        File file = File.createTempFile("tone", ".mp3");
        try {
            // lavfi's sine source makes a 440 Hz tone for the given seconds, encoded with
            // libmp3lame.
            ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:a", "libmp3lame", file.getAbsolutePath());
            return Files.readAllBytes(file.toPath());
        } finally {
            // The temporary file is deleted whether ffmpeg succeeds or throws.
            file.delete();
        }
    }

    public static void ffmpeg(String... args) throws Exception {
        // Loader.load gives the path of the bundled ffmpeg executable; -y lets it overwrite the
        // file createTempFile already made.
        List<String> command = new ArrayList<>(Arrays.asList(
                Loader.load(org.bytedeco.ffmpeg.ffmpeg.class), "-hide_banner", "-loglevel", "error", "-y"));
        command.addAll(Arrays.asList(args));
        // stderr is merged and read to the end before waitFor, so ffmpeg cannot stall on a full
        // output pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = readAll(process.getInputStream());
        // A non-zero exit becomes an IOException carrying ffmpeg's output.
        if (process.waitFor() != 0) {
            throw new IOException("ffmpeg failed: " + new String(output, "UTF-8"));
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
