/*
 * Method a forwards to e() on the stored adRequest, and b and c are empty. The Help argument is
 * not kept.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.Help;

public class HelpAdListener implements d.e.a.a.a_2 {
    public final d.e.a.b_2 adRequest;

    public HelpAdListener(Help help, d.e.a.b_2 adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public void a(d.e.a.a ad) {
        adRequest.e();
    }

    @Override
    public void b(d.e.a.a ad) {

    }

    @Override
    public void c(d.e.a.a ad) {

    }
}
