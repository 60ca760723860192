// Stand-in for ffmpeg4android's loader: runs bytedeco's ffmpeg program and logs its output plus a status line to vk.log.
package com.netcompss.loader;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.netcompss.ffmpeg4android.CommandValidationException;

public class LoadJNI {

    /** The ffmpeg process running for each work folder, so fexit can stop it. */
    private static final Map<String, Process> RUNNING = new HashMap<>();
    /** Processes stopped through fexit, so their log ends with status 2. */
    private static final Set<Process> STOPPED = new HashSet<>();

    /** The work folder ffmpeg commands of this app run in, as fexit takes it. */
    public static String getWorkFolder(Context ctx) {
        return ctx.getFilesDir().getAbsolutePath() + "/";
    }

    /**
     * Runs ffmpeg with the command's arguments and waits for it. All output goes to
     * workFolder + "vk.log", ended by "ffmpeg4android: 0" (done), "1" (failed) or "2" (stopped).
     */
    public void run(String[] command, String workFolder, Context ctx) throws CommandValidationException {
        List<String> args = validate(command);
        String key = folderKey(workFolder);
        OutputStream log;
        try {
            log = new FileOutputStream(workFolder + "vk.log");
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + workFolder + "vk.log", e);
        }
        int status = 1;
        Process process = null;
        try {
            try {
                args.add(0, org.bytedeco.javacpp.Loader.load(org.bytedeco.ffmpeg.ffmpeg.class));
                synchronized (RUNNING) {
                    process = new ProcessBuilder(args).redirectErrorStream(true).start();
                    RUNNING.put(key, process);
                }
                process.getOutputStream().close();
                InputStream out = process.getInputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = out.read(buffer)) != -1) {
                    log.write(buffer, 0, count);
                    log.flush();
                }
                status = process.waitFor() == 0 ? 0 : 1;
            } catch (InterruptedException e) {
                process.destroy();
                Thread.currentThread().interrupt();
                status = 2;
            } catch (Throwable e) {
                // fexit closes the output stream while it is read; that is a stop, not a failure
                if (!isStopped(process)) {
                    log.write(("\nffmpeg could not run: " + e).getBytes(StandardCharsets.UTF_8));
                }
                if (process != null) {
                    process.destroy();
                }
                status = 1;
            } finally {
                if (process != null) {
                    synchronized (RUNNING) {
                        if (RUNNING.get(key) == process) {
                            RUNNING.remove(key);
                        }
                        if (STOPPED.remove(process)) {
                            status = 2;
                        }
                    }
                }
            }
            log.write(("\nffmpeg4android: " + status + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + workFolder + "vk.log", e);
        } finally {
            try {
                log.close();
            } catch (IOException ignored) {
                // nothing more can be logged
            }
        }
    }

    /** Stops the command running in the given work folder (see getWorkFolder(Context)); no-op when none runs. */
    public void fexit(String workFolder) {
        synchronized (RUNNING) {
            Process process = RUNNING.get(folderKey(workFolder));
            if (process != null) {
                STOPPED.add(process);
                process.destroy();
            }
        }
    }

    private static List<String> validate(String[] command) throws CommandValidationException {
        if (command == null || command.length == 0) {
            throw new CommandValidationException("Command validation failed: empty command");
        }
        List<String> args = new ArrayList<>();
        boolean hasInput = false;
        for (int i = 0; i < command.length; i++) {
            String arg = command[i];
            if (arg == null) {
                throw new CommandValidationException("Command validation failed: null argument at " + i);
            }
            if (i == 0 && (arg.equals("ffmpeg") || arg.endsWith("/ffmpeg"))) {
                continue;
            }
            if (arg.equals("-i")) {
                hasInput = true;
            }
            args.add(arg);
        }
        if (!hasInput) {
            throw new CommandValidationException("Command validation failed: no -i input");
        }
        return args;
    }

    private static boolean isStopped(Process process) {
        synchronized (RUNNING) {
            return process != null && STOPPED.contains(process);
        }
    }

    private static String folderKey(String workFolder) {
        return new File(String.valueOf(workFolder)).getAbsolutePath();
    }
}
