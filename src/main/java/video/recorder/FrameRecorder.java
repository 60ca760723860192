/*
 * Encodes whatever is drawn onto inputSurface into an MP4 file. The constructor builds a
 * surface-input encoder from the given mime type, size, bit rate, frame rate and key-frame
 * interval, starts it, and opens the muxer on the file. The muxer's single track is added only
 * when the encoder reports its output format inside drainEncoder, and muxerStarted records that.
 * drainEncoder(false) moves whatever output is ready, drainEncoder(true) ends the stream and waits
 * for the last frame, and close releases everything.
 */
package video.recorder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes what is drawn on inputSurface into a video file: a MediaCodec encoder fed through its
 * input Surface, and a muxer that writes the encoded frames as MP4.
 */
public class FrameRecorder {

    /**
     * Each dequeue waits at most 10,000 microseconds, which is 10 ms, before reporting that
     * nothing is ready.
     */
    public static final long TIMEOUT_US = 10000;

    public final MediaCodec encoder;
    public final Surface inputSurface;
    public final MediaMuxer muxer;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Stays -1 until the encoder's output format is known and the track has been added.
     */
    public int trackIndex = -1;
    public boolean muxerStarted = false;

    public FrameRecorder(String mime, int bitRate, int iFrameInterval, int frameRate, int width, int height, File file) {
        MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
        // The surface colour format means frames come from the input surface rather than from byte
        // buffers queued by hand.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
        try {
            encoder = MediaCodec.createEncoderByType(mime);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // MediaCodec requires the input surface to be created after configure and before
            // start.
            inputSurface = encoder.createInputSurface();
            encoder.start();
            muxer = new MediaMuxer(file.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes every encoded frame that is ready to the muxer. At the end of the stream it signals
     * the end and waits until the encoder has given out its last frame.
     */
    public void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            encoder.signalEndOfInputStream();
        }
        while (true) {
            int index = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            // Mid-stream, an empty poll returns to the caller; at end of stream the loop keeps
            // polling until the end-of-stream buffer arrives.
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer can only be started after its track is added, and this event comes
                // once before any encoded data.
                trackIndex = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
                muxerStarted = true;
            } else if (index >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config data is already carried in the output format given to addTrack,
                    // so its size is zeroed to keep it out of the file.
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0 && muxerStarted) {
                    // Limits the buffer to the valid bytes; for example, offset 0 and size 5,000
                    // expose bytes 0 through 4,999.
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSampleData(trackIndex, data, bufferInfo);
                }
                // Released even when nothing was written, so the encoder gets the buffer back.
                encoder.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    public void close() {
        encoder.stop();
        encoder.release();
        inputSurface.release();
        // MediaMuxer throws IllegalStateException when stop is called without a successful start.
        if (muxerStarted) {
            muxer.stop();
        }
        muxer.release();
    }
}
