package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbelor.alexworld.Utils.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the company's server (the app's Utils/JsonParser talks to it). Each request is
 * {@code POST /<Method>} with {@code {"Info": AES(json)}}, or the plain JSON for the upload methods;
 * the reply is plain JSON built by a handler from {@link Data}. Methods live in the *Methods
 * classes, each registering its own names. Run on its own with {@code main [port]}.
 */
public final class StandInServer {

    /** One server method: the decrypted request in, the reply out. */
    @FunctionalInterface
    public interface Method {
        JsonElement call(JsonObject req);
    }

    /** The methods that JsonParser sends as plain JSON (keep equal to its list). */
    static final Set<String> PLAIN_METHODS = Set.of(Constants.UPLOAD_PHOTO, Constants.UPLOAD_BANK_SUBMIT,
            Constants.UPLOAD_PAN, Constants.AADHAR_UPLOAD, Constants.ADD_GRIEVANCE,
            Constants.ADS_BACC_CREDITREQUEST, Constants.UPLOAD_SELFASSIT_DOCUMENT_SBT);

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Data data;
    private final Map<String, Method> methods = new HashMap<>();
    private final Map<String, JsonObject> lastRequests = new HashMap<>();
    private HttpServer http;

    public StandInServer(Data data) {
        this.data = data;
        new AccountMethods(data).register(methods);
        new MemberMethods(data).register(methods);
        new KycMethods(data).register(methods);
        new EventMethods(data).register(methods);
        new AdsAccountMethods(data).register(methods);
        new AdsOrderMethods(data).register(methods);
        new AdsSalesMethods(data).register(methods);
    }

    /** Starts a server on 127.0.0.1 (port 0: any free port) with the seed data. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(new Data(Data.defaultSeed()));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for Constants.SERVER_ADDRESS. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Data data() {
        return data;
    }

    /** Puts the data back to the seed and forgets the requests seen. */
    public void reset() {
        synchronized (data) {
            data.reset();
            lastRequests.clear();
        }
    }

    /** The last request received for a method (decrypted), or null. */
    public JsonObject lastRequest(String method) {
        synchronized (data) {
            return lastRequests.get(method);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestURI().getPath().substring(1);
            Method handler = methods.get(method);
            if (!"POST".equals(ex.getRequestMethod()) || handler == null) {
                System.err.println("stand-in: no method " + ex.getRequestMethod() + " /" + method);
                send(ex, 404, "{\"Msg\":\"FAILED\",\"Message\":\"Unknown method " + method + "\"}");
                return;
            }
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonObject req = parseRequest(method, body);
            if (Boolean.getBoolean("standin.log")) System.out.println("stand-in: " + method + " " + req);
            JsonElement reply;
            synchronized (data) {
                lastRequests.put(method, req);
                reply = handler.call(req);
            }
            send(ex, 200, GSON.toJson(reply));
        } catch (Exception e) {
            System.err.println("stand-in: " + ex.getRequestURI() + " failed");
            e.printStackTrace();
            send(ex, 500, "{\"Msg\":\"FAILED\",\"Message\":\"Server error\"}");
        }
    }

    static JsonObject parseRequest(String method, String body) throws Exception {
        if (body.isBlank()) return new JsonObject();
        JsonObject outer = JsonParser.parseString(body).getAsJsonObject();
        if (PLAIN_METHODS.contains(method)) return outer;
        return JsonParser.parseString(decrypt(outer.get("Info").getAsString())).getAsJsonObject();
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = Constants.ENCRYPTION_KEY.getBytes(StandardCharsets.UTF_8);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return c;
    }

    /** Base64 (no line breaks) of AES/CBC/PKCS5Padding, key and IV = the key's UTF-8 bytes. */
    public static String decrypt(String base64) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /** The app's encryption, for clients that call the server directly. */
    public static String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on " + s.url());
    }
}
