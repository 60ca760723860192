// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): used only as a value type.
package d.i.b.b.g.a;

public class x42 {
}
