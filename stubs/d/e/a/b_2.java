// Stand-in for the (obfuscated) ad request HelpAdListener reloads; it never fills.
package d.e.a;

public class b_2 {
    public void e() {
    }
}
