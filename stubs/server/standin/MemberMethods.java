package standin;

import java.util.Map;

/** Member reports and tools: dashboard, genealogy, downline search, direct AR, purchase bills, statement, incentives, on-hold income, banks, downloads, stores, ID card, entry pass, debit card. */
final class MemberMethods extends Methods {

    MemberMethods(Data d) {
        super(d);
    }

    @Override
    void register(Map<String, StandInServer.Method> m) {
        // m.put("MethodName", this::handler);  with JsonElement handler(JsonObject req)
    }
}
