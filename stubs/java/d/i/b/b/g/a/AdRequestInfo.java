// Stand-in for a Google Mobile Ads SDK request record (not served by any registry): only the package-check switch.
package d.i.b.b.g.a;

public class AdRequestInfo {

    public boolean packageCheckRequired;
}
