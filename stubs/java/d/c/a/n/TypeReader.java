// Stand-in for Glide's private image-type-reader callback (Glide does not export it).
package d.c.a.n;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface TypeReader {

    ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException;
}
