package standin;

import java.util.Map;

/** ADS orders to the company: products, request/kit orders (stockOrders), order and inward reports, stock levels (adsStock), product list. */
final class AdsOrderMethods extends Methods {

    AdsOrderMethods(Data d) {
        super(d);
    }

    @Override
    void register(Map<String, StandInServer.Method> m) {
        // m.put("MethodName", this::handler);  with JsonElement handler(JsonObject req)
    }
}
