package standin;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Base of the stand-in company server's handler classes. A class registers its methods, e.g.
 * {@code m.put("MemberLoginNew", this::memberLogin)} with {@code JsonElement memberLogin(JsonObject req)}.
 */
abstract class Methods {
    protected final Data d;

    Methods(Data d) {
        this.d = d;
    }

    abstract void register(Map<String, StandInServer.Method> m);

    /** The request's value for key, "" when missing. */
    static String s(JsonObject req, String key) {
        return Data.str(req, key);
    }

    /** {"Msg": msg, "Message": message}. */
    static JsonObject reply(String msg, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("Msg", msg);
        r.addProperty("Message", message);
        return r;
    }

    static JsonObject success(String message) {
        return reply("SUCCESS", message);
    }

    static JsonObject failure(String message) {
        return reply("FAILED", message);
    }

    /** Copies keys of a seed row into a reply, under the same names. */
    static JsonObject copy(JsonObject row, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, row.has(k) ? row.get(k) : new com.google.gson.JsonPrimitive(""));
        return r;
    }
}
