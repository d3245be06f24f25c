package standin;

import java.util.Map;

/** Events (types, public events, event requests, venue edit), grievances, notifications. */
final class EventMethods extends Methods {

    EventMethods(Data d) {
        super(d);
    }

    @Override
    void register(Map<String, StandInServer.Method> m) {
        // m.put("MethodName", this::handler);  with JsonElement handler(JsonObject req)
    }
}
