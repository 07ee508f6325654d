package app.billing;

public final class AcknowledgeListener implements d.a.a.a.b_2 {

    public static final AcknowledgeListener INSTANCE = new AcknowledgeListener();

    public final void a(d.a.a.a.g_2 result) {
        StringBuilder sb = d.a.b.a.a.l("onPurchasesUpdated: Acknowledge rCode: ");
        sb.append(result.a);
        sb.append(" rMsg: ");
        d.a.b.a.a.q(sb, result.b, "BillingManager");
    }
}
