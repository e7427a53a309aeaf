// Stand-in for the app's server, for tests and the start run: the in-memory data behind
// backend.Backend. Tables of rows (column -> text, like the server's database), loaded from
// stubs/backend/seed.json, plus the files uploaded since the last reset and the orders' QR codes
// (ZXing).
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class Store {

    /** One row of a table; every value is text, as the app's beans mostly read them. */
    public static class Row extends LinkedHashMap<String, String> {

        public Row() {
        }

        public Row(String... columnValuePairs) {
            for (int i = 0; i + 1 < columnValuePairs.length; i += 2) {
                put(columnValuePairs[i], columnValuePairs[i + 1]);
            }
        }

        /** The column's text, "" when absent. */
        public String s(String column) {
            String value = get(column);
            return value == null ? "" : value;
        }

        /** The column as a number, 0 when absent or not numeric. */
        public long n(String column) {
            try {
                return Long.parseLong(s(column).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private final Map<String, List<Row>> tables;
    private final Set<String> seedImages = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** JVM-wide, so that a name is never served with other bytes after a reset (Glide caches by URL). */
    private static final AtomicInteger uploadCount = new AtomicInteger();

    private Store(Map<String, List<Row>> tables) {
        this.tables = tables;
        // Every image name the seed mentions (cover lists are comma separated) is served as a
        // placeholder picture.
        for (List<Row> rows : tables.values()) {
            for (Row row : rows) {
                for (String value : row.values()) {
                    for (String name : value.split(",")) {
                        if (name.trim().matches("(?i)[^/]+\\.(png|jpe?g|gif)")) {
                            seedImages.add(name.trim());
                        }
                    }
                }
            }
        }
        for (Row order : table("orders")) {
            ticketQrCode(order);
        }
    }

    public static Store load(Path seed) {
        try {
            String json = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
            Map<String, List<Row>> tables = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, ArrayList<Row>>>() {
            }.getType());
            return new Store(tables);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed " + seed.toAbsolutePath(), e);
        }
    }

    public List<Row> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows whose columns hold the given values: where("follow", "form_uid", "1", "to_uid", "2"). */
    public List<Row> where(String table, String... columnValuePairs) {
        List<Row> result = new ArrayList<>();
        for (Row row : table(table)) {
            boolean match = true;
            for (int i = 0; i + 1 < columnValuePairs.length; i += 2) {
                match &= row.s(columnValuePairs[i]).equals(columnValuePairs[i + 1]);
            }
            if (match) {
                result.add(row);
            }
        }
        return result;
    }

    public int count(String table, String... columnValuePairs) {
        return where(table, columnValuePairs).size();
    }

    /** The row with this id, or null. */
    public Row find(String table, String id) {
        List<Row> rows = where(table, "id", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The user with this id; an empty row for an unknown id, so its columns read "". */
    public Row user(String id) {
        Row user = find("user", id);
        return user == null ? new Row() : user;
    }

    /** The newest row of a single-row-in-use table (splash ad, version), or null. */
    public Row last(String table) {
        List<Row> rows = table(table);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** Adds the row, giving it the next id when it has none. */
    public Row insert(String table, Row row) {
        if (!row.containsKey("id")) {
            long max = 0;
            for (Row r : table(table)) {
                max = Math.max(max, r.n("id"));
            }
            row.put("id", String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    /** Removes the rows whose columns hold the given values; returns how many went. */
    public int delete(String table, String... columnValuePairs) {
        List<Row> gone = where(table, columnValuePairs);
        table(table).removeAll(gone);
        return gone.size();
    }

    /** Rows sorted newest first by a time column (seconds), then by id. */
    public static List<Row> newestFirst(List<Row> rows, String timeColumn) {
        List<Row> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((Row r) -> r.n(timeColumn)).thenComparingLong(r -> r.n("id")).reversed());
        return sorted;
    }

    /** Now in seconds, the unit of every time column. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Keeps an uploaded file under Uploads/<folder>/ and returns the bare name it is served by,
     * which is what the app stores and later prefixes with the folder URL.
     */
    public String saveUpload(String folder, String fileName, byte[] data) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String extension = dot < 0 ? ".jpg" : fileName.substring(dot).toLowerCase();
        String name = now() + "" + uploadCount.incrementAndGet() + extension;
        uploads.put(folder + "/" + name, data);
        return name;
    }

    /** An uploaded file's bytes, or null. */
    public byte[] upload(String folder, String name) {
        return uploads.get(folder + "/" + name);
    }

    /**
     * Makes the QR code picture of the order's ticket number, served under Uploads/Qrcode/ by the
     * order's cord name (a new name when it has none).
     */
    public void ticketQrCode(Row order) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            BitMatrix matrix = new QRCodeWriter().encode(order.s("order_number"), BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
                }
            }
            ImageIO.write(image, "png", png);
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
        if (order.s("cord").isEmpty()) {
            order.put("cord", saveUpload("Qrcode", "qrcode.png", png.toByteArray()));
        } else {
            uploads.put("Qrcode/" + order.s("cord"), png.toByteArray());
        }
    }

    public boolean isSeedImage(String name) {
        return seedImages.contains(name);
    }
}
