// Stand-in for a Google transport-runtime HTTP request (not served by any registry): target, body and API key.
package d.i.b.a.i;

import java.net.URL;

public final class HttpRequest {

    public final URL url;

    public final byte[] requestBody;

    public final String apiKey;

    public HttpRequest(URL url, byte[] requestBody, String apiKey) {
        this.url = url;
        this.requestBody = requestBody;
        this.apiKey = apiKey;
    }
}
