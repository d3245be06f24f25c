package standin;

import java.util.Map;

/** KYC: the check methods (PhotoReqCheck, KYCCheck, PANCheck, AadharCheck, SelfAttDocCheck, DownlineCheck) and the plain-JSON uploads. Status per document in members[].kyc.{Bank,Pan,Aadhaar,Photo,SelfAttDoc}. */
final class KycMethods extends Methods {

    KycMethods(Data d) {
        super(d);
    }

    @Override
    void register(Map<String, StandInServer.Method> m) {
        // m.put("MethodName", this::handler);  with JsonElement handler(JsonObject req)
    }
}
