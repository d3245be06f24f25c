package standin;

import java.util.Map;

/** ADS sales to members: member check and address, categories, products, the server-side cart (salesCarts), the bill (sales), sales and MIS reports. */
final class AdsSalesMethods extends Methods {

    AdsSalesMethods(Data d) {
        super(d);
    }

    @Override
    void register(Map<String, StandInServer.Method> m) {
        // m.put("MethodName", this::handler);  with JsonElement handler(JsonObject req)
    }
}
