/*
 * Background task that downloads a zip archive into a folder, extracts it beside itself and
 * reports the outcome through a callback. download streams bytes into libvideokit.zip, counting
 * them and publishing percentages that onProgressUpdate shows on a progress bar and a text view.
 * doInBackground runs unzip only when the byte count matches the reported length. onPostExecute
 * then checks the counters and the unzipped flag to choose onDownloadComplete or onDownloadFailed.
 * Views and the callback are held through weak references.
 */
package app.media;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.android.utility.CustomHorizontalProgresNoNum;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class VideoKitDownloader extends AsyncTask<String, String, Boolean> {

    /**
     * Set from the response's Content-Length header; URLConnection gives -1 when the length is
     * unknown, and then it never equals the downloaded count.
     */
    public long totalBytes;
    public String savePath;
    public WeakReference<Context> contextRef;
    public WeakReference<CustomHorizontalProgresNoNum> progressRef;
    public WeakReference<TextView> textRef;
    public WeakReference<DownloadCallback> callbackRef;

    /**
     * Written by download on the worker thread and read on the main thread by onProgressUpdate and
     * onPostExecute.
     */
    public long downloadedBytes = 0;
    /** Whether the whole archive came and was extracted, off the main thread. */
    public boolean unzipped;

    @Override
    public Boolean doInBackground(String[] params) {
        try {
            boolean downloaded = download(params[0], new File(params[1]));
            // Short-circuit order means unzip runs only after a download whose byte count equals
            // the header length, so a cancelled partial download leaves unzipped false.
            unzipped = downloaded && totalBytes != 0 && totalBytes == downloadedBytes && unzip(savePath + "/libvideokit.zip");
            return downloaded;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean downloaded) {
        try {
            if (downloaded) {
                if (totalBytes != 0 && downloadedBytes != 0) {
                    if (totalBytes == downloadedBytes) {
                        if (unzipped) {
                            callbackRef.get().onDownloadComplete();
                        } else {
                            callbackRef.get().onDownloadFailed();
                        }
                    } else {
                        callbackRef.get().onDownloadFailed();
                    }
                } else {
                    callbackRef.get().onDownloadFailed();
                }
            } else {
                callbackRef.get().onDownloadFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreExecute() {
        try {
            Context context = contextRef.get();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            boolean inBackground = true;
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                // The views are reset only if a foreground process lists this app's package name.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String packageName : processInfo.pkgList) {
                        if (packageName.equals(context.getPackageName())) {
                            inBackground = false;
                        }
                    }
                }
            }
            if (!inBackground) {
                progressRef.get().setProgress(0);
                textRef.get().setText("0 Bytes(s)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressUpdate(String[] values) {
        try {
            // values[0] is the percentage string from download; the text is built from the shared
            // counters, for example 524288 of 2097152 bytes shows "512 KB/2 MB".
            progressRef.get().setProgress(Integer.parseInt(values[0]));
            textRef.get().setText(formatSize(downloadedBytes) + "/" + formatSize(totalBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onProgressUpdate(values);
    }

    /**
     * Only weak references are kept, so a view or callback collected before use makes the matching
     * get() return null.
     */
    public VideoKitDownloader(CustomHorizontalProgresNoNum progressBar, TextView textView, String url, String savePath, Context context, DownloadCallback callback) {
        progressRef = new WeakReference<>(progressBar);
        this.savePath = savePath;
        textRef = new WeakReference<>(textView);
        callbackRef = new WeakReference<>(callback);
        contextRef = new WeakReference<>(context);
    }

    public interface DownloadCallback {

        void onDownloadComplete();

        void onDownloadFailed();

    }

    /*
     * Change size to standard size
     * */

    public static String formatSize(long size) {
        // Keeps at most two decimals and uses default-locale grouping: 1536 is at least 1024 but
        // below 1048576, so it prints as "1.5 KB".
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        double newSize = size;
        Double kbSize = 1024.0;
        String fileSize;
        try {
            if (newSize < kbSize) {
                fileSize = decimalFormat.format(size) + " Byte(s)";
            } else if (newSize < kbSize * kbSize) {
                fileSize = decimalFormat.format(newSize / 1024) + " KB";
            } else if (newSize < kbSize * kbSize * kbSize) {
                fileSize = decimalFormat.format(newSize / (1024 * 1024)) + " MB";
            } else if (newSize < kbSize * kbSize * kbSize * kbSize) {
                fileSize = decimalFormat.format(newSize / (1024 * 1024 * 1024)) + " GB";
            } else {
                // The long literal matters because 1024 to the fourth power overflows int, while
                // the GB divisor still fits.
                fileSize = decimalFormat.format(newSize / (1024L * 1024 * 1024 * 1024)) + " TB";
            }
        } catch (Exception e) {
            // If formatting throws, the raw byte count is shown instead.
            fileSize = size + " Byte(s)";
        }
        return fileSize;
    }

    @SuppressWarnings({"ResultOfMethodCallIgnored", "IOStreamConstructor"})
    public final Boolean download(String downloadUrl, File path) {
        try {
            URL url = new URL(downloadUrl);
            URLConnection connection = url.openConnection();
            totalBytes = connection.getContentLength();
            // The bytes come from a second connection opened by openStream, not from the
            // connection that supplied the length.
            DataInputStream in = new DataInputStream(url.openStream());
            DataOutputStream out = new DataOutputStream(new FileOutputStream(path + "/libvideokit.zip"));
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                downloadedBytes = downloadedBytes + count;
                // Percentage is computed in long arithmetic: 512 of 2048 bytes gives 51200 / 2048
                // = 25.
                publishProgress("" + (int) ((downloadedBytes * 100) / totalBytes));
                out.write(buffer, 0, count);
                // Cancellation is checked after each chunk of up to 1024 bytes is written.
                if (isCancelled())
                    break;
            }
            out.flush();
            out.close();
            in.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Extracts every entry into the archive's parent folder, then marks the extracted libvideokit
     * file executable if it is not already. It returns true even when cancellation stops it
     * partway. A file entry whose folder was not created by an earlier directory entry makes
     * FileOutputStream throw, which returns false.
     */
    public final boolean unzip(String zipFilePath) {
        try {
            File file = new File(zipFilePath);
            String unZipLocation = file.getParentFile().getPath();
            File entryFile;
            FileInputStream inputStream = new FileInputStream(zipFilePath);
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
            ZipEntry zipEntry;
            int count;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                byte[] buffer = new byte[1024];
                String fileName = zipEntry.getName();
                entryFile = new File(unZipLocation + "/" + fileName);
                // Cancellation is checked before each entry, after each buffer written, and after
                // each file.
                if (isCancelled())
                    break;
                // Skip entries whose path would leave the extraction folder.
                if (!entryFile.getCanonicalPath().startsWith(new File(unZipLocation).getCanonicalPath() + File.separator))
                    continue;
                if (zipEntry.isDirectory()) {
                    new File(unZipLocation + "/" + fileName).mkdirs();
                } else {
                    FileOutputStream fileOutputStream = new FileOutputStream(unZipLocation + "/" + fileName);
                    while ((count = zipInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, count);
                        if (isCancelled())
                            break;
                    }
                    fileOutputStream.close();
                    zipInputStream.closeEntry();
                    if (isCancelled())
                        break;
                }
            }
            zipInputStream.close();
            final File libraryFile = new File(unZipLocation + "/libvideokit");
            // setExecutable is tried only when the file is not yet executable; the log calls
            // record which path ran.
            if (!libraryFile.canExecute()) {
                if (libraryFile.setExecutable(true)) {
                    Log.i("Tag", "yes");
                }
            } else {
                Log.i("Tag", "no");
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onCancelled() {
        File file = new File(savePath, "libvideokit.zip");
        if (file.exists()) {
            file.delete();
        }
        super.onCancelled();
    }
}
