package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in company server's data: the collections of stubs/server/seed.json, held in memory and changed by
 * the handlers for the life of the process. {@link #reset()} reloads the seed. Handlers run one at
 * a time (the server locks this object).
 */
public final class Data {

    /** The date format of the seed and of most dates the app sends. */
    public static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final DateTimeFormatter[] READ = {
            DateTimeFormatter.ofPattern("M/d/yyyy"), DateTimeFormatter.ofPattern("yyyy/M/d"), DateTimeFormatter.ofPattern("yyyy-M-d")};
    private static final Pattern TODAY = Pattern.compile("@today([+-]\\d+)?");

    private final Path seed;
    private JsonObject root;

    public Data(Path seed) {
        this.seed = seed;
        reset();
    }

    /** System property standin.seed, else stubs/server/seed.json from the project folder. */
    public static Path defaultSeed() {
        return Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json"));
    }

    public synchronized void reset() {
        try {
            root = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in seed " + seed.toAbsolutePath(), e);
        }
        resolveDates(root);
    }

    /** "@today", "@today-N", "@today+N" become MM/dd/yyyy dates. */
    private static void resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    Matcher m = TODAY.matcher(v.getAsString());
                    if (m.matches()) {
                        long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                        en.setValue(new JsonPrimitive(LocalDate.now().plusDays(days).format(MDY)));
                    }
                } else {
                    resolveDates(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) resolveDates(x);
        }
    }

    public JsonObject root() {
        return root;
    }

    public JsonObject settings() {
        return root.getAsJsonObject("settings");
    }

    /** A collection of the seed (created empty if the seed has none). */
    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** The rows of a collection whose key equals value. */
    public List<JsonObject> where(String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first row of a collection whose key equals value, or null. */
    public JsonObject find(String list, String key, String value) {
        List<JsonObject> rows = where(list, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A member by user name (Idno, any case), or null. */
    public JsonObject member(String idno) {
        for (JsonElement e : list("members")) {
            if (str(e.getAsJsonObject(), "Idno").equalsIgnoreCase(idno)) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject memberByRegid(String regid) {
        return find("members", "Regid", regid);
    }

    /** The ADS user by FID, or null. */
    public JsonObject ads(String fid) {
        return find("ads", "FID", fid);
    }

    public JsonObject product(String pid) {
        return find("products", "pid", pid);
    }

    /** The members sponsored by regid, directly. */
    public List<JsonObject> directs(String regid) {
        return where("members", "SponsorRegid", regid);
    }

    /** The whole downline of regid, level by level. */
    public List<JsonObject> downline(String regid) {
        List<JsonObject> out = new ArrayList<>(directs(regid));
        for (int i = 0; i < out.size(); i++) out.addAll(directs(str(out.get(i), "Regid")));
        return out;
    }

    /** The next number for an id column: 1 + the largest number found in it (prefixes kept out). */
    public long nextNumber(String list, String key) {
        long max = 0;
        for (JsonElement e : list(list)) {
            String digits = str(e.getAsJsonObject(), key).replaceAll("\\D", "");
            if (!digits.isEmpty()) max = Math.max(max, Long.parseLong(digits));
        }
        return max + 1;
    }

    /** A value as a string: "" when missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static double num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** Reads MM/dd/yyyy, yyyy/MM/dd or yyyy-MM-dd; null when it is none of them. */
    public static LocalDate parseDate(String s) {
        if (s == null) return null;
        for (DateTimeFormatter f : READ) {
            try {
                return LocalDate.parse(s.trim(), f);
            } catch (DateTimeParseException ignored) {
                // next format
            }
        }
        return null;
    }

    /** True when date lies in [from, to]; false when any of them does not parse. */
    public static boolean inRange(String date, String from, String to) {
        LocalDate d = parseDate(date), f = parseDate(from), t = parseDate(to);
        return d != null && f != null && t != null && !d.isBefore(f) && !d.isAfter(t);
    }

    public static String format(LocalDate d) {
        return d.format(MDY);
    }

    public static String today() {
        return format(LocalDate.now());
    }

    /** Now as the seed's time stamps (last access): MM/dd/yyyy hh:mm AM. */
    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", java.util.Locale.US));
    }
}
