// Stand-in for the (obfuscated) ad type HelpAdListener listens to; no such ad is ever shown.
package d.e.a;

public abstract class a {

    /** The ad's event listener: three events, each handed the ad. */
    public interface a_2 {
        void a(a ad);

        void b(a ad);

        void c(a ad);
    }
}
