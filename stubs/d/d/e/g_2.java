// Stand-in for the (obfuscated) JSON library type that ResponseWrapper holds; nothing reads it.
package d.d.e;

public class g_2 {
}
