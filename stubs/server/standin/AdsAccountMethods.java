package standin;

import java.util.Map;

/** ADS account: dashboard, profile, password, wallet balance and banks, ledger (adsLedger), credit requests. */
final class AdsAccountMethods extends Methods {

    AdsAccountMethods(Data d) {
        super(d);
    }

    @Override
    void register(Map<String, StandInServer.Method> m) {
        // m.put("MethodName", this::handler);  with JsonElement handler(JsonObject req)
    }
}
