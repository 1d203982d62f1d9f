package vway.me.zxfamily.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** What the tests read of the backend stand-in's state, which its API does not show yet. */
public class ServerState {

    public static JsonObject order(BackendServer server, String id) {
        synchronized (server) {
            return new Gson().toJsonTree(server.mOrders.stream().filter(o -> o.id.equals(id)).findFirst().get())
                    .getAsJsonObject();
        }
    }

    public static JsonObject member(BackendServer server, String mobile) {
        synchronized (server) {
            return new Gson().toJsonTree(server.mMembersByMobile.get(mobile)).getAsJsonObject();
        }
    }

    /** Moves the start of a charge back, as if it had run so many minutes longer. */
    public static void chargedEarlier(BackendServer server, String sn, int minutes) {
        synchronized (server) {
            Charging.Charge charge = server.mCharging.mCharges.stream().filter(c -> c.sn.equals(sn)).findFirst().get();
            charge.start = charge.start.minusMinutes(minutes);
        }
    }

    /** Makes the newer version that the stand-in offers a forced update. */
    public static void forceTheUpdate(BackendServer server) {
        synchronized (server) {
            server.mData.must = 1;
        }
    }
}
