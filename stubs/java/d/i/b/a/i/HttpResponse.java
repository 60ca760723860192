// Stand-in for a Google transport-runtime HTTP response (not served by any registry): only the redirect target.
package d.i.b.a.i;

import java.net.URL;

public final class HttpResponse {

    /** Null unless the server asked to redirect. */
    public final URL redirectUrl;

    public HttpResponse(URL redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
