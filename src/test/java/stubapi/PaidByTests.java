package stubapi;

/**
 * The only way anything is paid on the API stand-in, and it lies among the tests: the stand-in
 * itself never marks a payment paid (billing answers unpaid).
 */
public final class PaidByTests {

    private PaidByTests() {
    }

    /** The courier order infoId is paid, as a payment notice would mark it. */
    public static void payCourierOrder(ApiStub api, String infoId) {
        synchronized (api.store) {
            api.store.payments.get("K" + infoId).set("payStatus", "1");
            Store.find(api.store.orders, "infoId", infoId).set("payStatus", "1");
        }
    }

    /** The user has paid for VIP until vipTime. */
    public static void setVip(ApiStub api, String userId, String vipTime) {
        synchronized (api.store) {
            api.store.users.get(Long.parseLong(userId)).vipTime = vipTime;
        }
    }
}
