// Stand-in for ffmpeg4android's progress calculator: reads ffmpeg's "time=" lines from vk.log.
package com.netcompss.ffmpeg4android;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProgressCalculator {

    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{1,2}):(\\d{1,2}(?:\\.\\d+)?)");
    private static final Pattern FRAME = Pattern.compile("frame=\\s*(\\d+)");
    private static final String DONE = "ffmpeg4android: 0";

    /** How far into the log has been read; setting it to 0 starts over for the next command. */
    public long logOffset;

    private final String logPath;
    private long readUpTo;
    private double lastSeconds = -1;
    private long lastFrame = -1;
    private boolean finished;

    public ProgressCalculator(String logPath) {
        this.logPath = logPath;
    }

    /**
     * Percent done for a clip of durationSec seconds: 100 once the log holds the success line,
     * 0 before ffmpeg has reported a time, otherwise at most 99.
     */
    public Float calcProgress(int durationSec, int frameRate) {
        if (logOffset != readUpTo || logOffset < 0) {
            // reset from outside (or first call): start over
            logOffset = 0;
            lastSeconds = -1;
            lastFrame = -1;
            finished = false;
        }
        readNewLines();
        readUpTo = logOffset;
        if (finished) {
            return 100f;
        }
        double seconds = lastSeconds;
        if (seconds < 0 && lastFrame >= 0 && frameRate > 0) {
            seconds = (double) lastFrame / frameRate;
        }
        if (seconds <= 0 || durationSec <= 0) {
            return 0f;
        }
        return (float) Math.min(99.0, seconds * 100.0 / durationSec);
    }

    /** Scans whole lines (ended by \r or \n) past position logOffset; a partial last line waits. */
    private void readNewLines() {
        try (RandomAccessFile file = new RandomAccessFile(logPath, "r")) {
            long length = file.length();
            if (length < logOffset) {
                // the log was rewritten by a new command
                logOffset = 0;
                lastSeconds = -1;
                lastFrame = -1;
                finished = false;
            }
            if (length == logOffset) {
                return;
            }
            byte[] bytes = new byte[(int) Math.min(length - logOffset, Integer.MAX_VALUE)];
            file.seek(logOffset);
            file.readFully(bytes);
            int end = bytes.length;
            while (end > 0 && bytes[end - 1] != '\n' && bytes[end - 1] != '\r') {
                end--;
            }
            if (end == 0) {
                return;
            }
            String text = new String(bytes, 0, end, StandardCharsets.UTF_8);
            for (String line : text.split("[\r\n]+")) {
                Matcher time = TIME.matcher(line);
                while (time.find()) {
                    lastSeconds = Integer.parseInt(time.group(1)) * 3600.0
                            + Integer.parseInt(time.group(2)) * 60.0
                            + Double.parseDouble(time.group(3));
                }
                Matcher frame = FRAME.matcher(line);
                while (frame.find()) {
                    lastFrame = Long.parseLong(frame.group(1));
                }
                if (line.startsWith(DONE)) {
                    finished = true;
                }
            }
            logOffset += end;
        } catch (IOException e) {
            // no log yet
        }
    }
}
