// Stand-in for an obfuscated Google Mobile Ads SDK class (not served by any registry): holds a one-hook callback type.
package d.i.b.b.a;

public class r {

    public abstract static class a_2 {
        public abstract void a();
    }
}
