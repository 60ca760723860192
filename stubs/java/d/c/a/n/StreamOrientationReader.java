// Stand-in for Glide's private stream orientation reader: asks one parser, then rewinds the marked stream.
package d.c.a.n;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

public class StreamOrientationReader implements OrientationReader {

    private final InputStream is;
    private final ArrayPool byteArrayPool;

    public StreamOrientationReader(InputStream is, ArrayPool byteArrayPool) {
        this.is = is;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public int getOrientation(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(is, byteArrayPool);
        } finally {
            is.reset();
        }
    }
}
