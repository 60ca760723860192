// Stand-in for Glide's private orientation-reader callback (Glide does not export it).
package d.c.a.n;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface OrientationReader {

    int getOrientation(ImageHeaderParser parser) throws IOException;
}
