/*
 * Static helpers for an Android app covering unrelated concerns: a field-tagged Parcel format,
 * folders under the app's files directory, bitmap and image-header work, JSON ad signals built
 * from view geometry and touches, precondition checks and tagged logging. Each Parcel field starts
 * with an int whose low 16 bits hold the field id and whose high 16 bits hold the payload size, or
 * 0xffff with the size in the next int. Writers reserve that size slot with writeHeaderStart and
 * backfill it with writeObjectSize; readers take the size from readObjectSize, then jump past the
 * payload. Static fields hold feature caches and isRapidRepeat's timestamp.
 */
package app.media;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.beateditor.R;
import com.bumptech.glide.load.ImageHeaderParser;

import app.util.ViewHelpers;
import androidx.collection.ArraySet;
import androidx.exifinterface.media.ExifInterface;
import d.c.a.n.OrientationReader;
import d.c.a.n.StreamOrientationReader;
import d.c.a.n.StreamTypeReader;
import d.c.a.n.TypeReader;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.httpclient.HttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.flask.colorpicker.ColorPickerView.WHEEL_TYPE;
import com.flask.colorpicker.builder.PaintHolder;
import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.renderer.FlowerColorWheelRenderer;
import com.flask.colorpicker.renderer.SimpleColorWheelRenderer;
import com.github.ybq.android.spinkit.sprite.Sprite;
import d.i.b.a.i.RetryableTransport;
import d.i.b.a.i.HttpRequest;
import d.i.b.a.i.HttpResponse;
import d.i.b.a.j.q.RetryStrategy;
import d.i.b.b.a.x.AdRuntime;
import d.i.b.b.a.x.b.AdDebugLogUpdater;
import d.i.b.b.a.x.b.ViewHelper;
import d.i.b.b.d.n.ToStringHelper;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.util.Clock;
import d.i.b.b.d.q.AdLog;
import d.i.b.b.g.a.AdDebugState;
import d.i.b.b.g.a.AdFlags;
import d.i.b.b.g.a.AdRequestInfo;
import d.i.b.b.g.a.AdServiceLocator;
import d.i.b.b.g.a.CharMatcher;
import d.i.b.b.g.a.DebugFlag;
import d.i.b.b.g.a.ExceptionReporter;
import d.i.b.b.g.a.ExecutorProvider;
import d.i.b.b.g.a.ListenableFuture;
import d.i.b.b.g.a.NoopExceptionReporter;
import d.i.b.b.g.a.Splitter;
import d.i.b.b.g.a.SplitterIterator;
import d.i.b.b.g.a.SplitterTypeMap;
import d.i.b.b.g.a.Supplier;
import d.i.b.b.g.a.VerboseLogFlag;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.annotation.Nonnull;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    /**
     * Timestamp in milliseconds of the last call that isRapidRepeat let through; it starts at 0,
     * so the first call passes.
     */
    public static long lastCallTime;
    /**
     * Filled on the first isWatchDevice call and reused for the rest of the process, so the first
     * context's package manager decides the answer.
     */
    public static Boolean watchCache;
    public static Boolean flagCache;
    public static Clock clock;
    /**
     * Same lazy cache pattern, filled by hasCnFeature.
     */
    public static Boolean cnFeatureCache;
    /**
     * Same lazy cache pattern, filled by isServicesUpdaterInstalled from two feature checks
     * combined.
     */
    public static Boolean servicesUpdaterCache;

    /**
     * Opens an object written by writeObjectHeader: the header's low 16 bits must be 20293, the id
     * writeObjectHeader uses, and the size comes from readObjectSize. Returns the absolute end
     * position that ensureAtEnd later checks. Example: header int at 0, size int 24 at 4, payload
     * starting at 8, so the result is 32.
     */
    public static int readObjectHeaderEnd(Parcel parcel) {
        int headerStart = parcel.readInt();
        int size = readObjectSize(parcel, headerStart);
        int start = parcel.dataPosition();
        // The size int has already been consumed here, so on a bad header the position has moved
        // past both ints before the exception.
        if ((headerStart & 0xffff) != 20293) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(headerStart), parcel);
        }
        int end = start + size;
        // end < start catches int overflow from a huge size; end beyond dataSize catches a size
        // claiming more bytes than the parcel holds.
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException(ViewHelpers.concatMixed(54, "Size read is invalid start=", start, " end=", end), parcel);
        }
        return end;
    }

    /**
     * Throws ParseException when a fixed-width field's stored size differs from the expected
     * width, reporting the stored size in decimal and hex.
     */
    public static void enforceSizeEqual(Parcel parcel, int parcelableLength, int expected) {
        if (parcelableLength != expected) {
            String hexString = Integer.toHexString(parcelableLength);
            StringBuilder sb = new StringBuilder(ViewHelpers.lengthPlusInt(hexString, 46));
            sb.append("Expected size ");
            sb.append(expected);
            sb.append(" got ");
            sb.append(parcelableLength);
            sb.append(" (0x");
            sb.append(hexString);
            sb.append(")");
            throw new ParseException(sb.toString(), parcel);
        }
    }

    /**
     * Follows HTTP redirects for a download request that has already been connected. Each hop
     * copies the Location header into request.url, takes a fresh client from ComponentHolder and
     * connects it, so the request ends up holding the final URL. Both casts require
     * DefaultHttpClient. Example: 302 then 200 makes one hop and returns the second client; a
     * redirect without Location throws, and the tenth hop throws after its response has been
     * fetched.
     */
    public static HttpClient followRedirects(HttpClient httpClient, DownloadRequest request) throws IOException, IllegalAccessException {
        DefaultHttpClient defaultClient = (DefaultHttpClient) httpClient;
        HttpClient currentClient = defaultClient;
        int responseCode = defaultClient.getResponseCode();
        String url = defaultClient.connection.getHeaderField("Location");
        int redirectCount = 0;
        // 300, 301, 302, 303, 307 and 308 count as redirects; any other code, including 304, ends
        // the loop.
        while (responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 300 || responseCode == 307 || responseCode == 308) {
            if (url != null) {
                request.url = url;
                currentClient = ComponentHolder.INSTANCE.getHttpClient();
                DefaultHttpClient redirectClient = (DefaultHttpClient) currentClient;
                redirectClient.connect(request);
                responseCode = redirectClient.getResponseCode();
                url = redirectClient.connection.getHeaderField("Location");
                redirectCount++;
                if (redirectCount >= 10) {
                    throw new IllegalAccessException("Max redirection done");
                }
            } else {
                throw new IllegalAccessException("Location is null");
            }
        }
        return currentClient;
    }

    /**
     * Reader shape shared by the nullable readers below: a size of 0 is what a null written with
     * optional=true produces, so it maps back to null. After reading, the position is forced to
     * start plus size so the next field lines up even if the payload decoder stops short.
     */
    public static String[] readStringArray(Parcel parcel, int i) {
        int size = readObjectSize(parcel, i);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String[] createStringArray = parcel.createStringArray();
        parcel.setDataPosition(start + size);
        return createStringArray;
    }

    /**
     * Builds the temporary path for a file. Example: "/cache" and "a.zip" give "/cache/a.zip.temp"
     * where the separator is '/'.
     */
    public static String tempFilePath(String cacheDirPath, String destinationFileName) {
        StringBuilder sb = new StringBuilder(cacheDirPath);
        sb.append(File.separator).append(destinationFileName);
        return sb.toString() + ".temp";
    }

    /**
     * With closeStreams, both streams are closed after copying and also on failure, and close errors are
     * ignored. A copy error is rethrown. Returns the number of bytes copied.
     */
    @Deprecated
    public static long copyStream(InputStream in, OutputStream out, boolean closeStreams) throws IOException {
        // Copies in 1024-byte chunks until read returns -1; an empty input copies nothing and
        // returns 0.
        byte[] buf = new byte[1024];
        long totalWrote = 0;
        try {
            while (true) {
                int len = in.read(buf, 0, 1024);
                if (len == -1) {
                    break;
                }
                totalWrote += len;
                out.write(buf, 0, len);
            }
        } catch (Throwable e) {
            if (closeStreams) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e2) {
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e2) {
                    }
                }
            }
            // The original failure propagates after the optional closes, and close errors never
            // replace it.
            throw e;
        }
        if (closeStreams) {
            try {
                in.close();
            } catch (IOException e) {
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e2) {
                }
            }
        }
        return totalWrote;
    }

    /**
     * Runs the callable with disk reads and writes permitted on the current thread, restoring the
     * previous policy afterwards.
     *
     * @return The return value from the callable, or null if it threw; the failure is reported.
     */
    @Deprecated
    public static <T> T runWithStrictModeFallback(Context context, Callable<T> callable) {
        try {
            // The policy is captured before it is relaxed so the finally block can restore it even
            // when the callable throws.
            StrictMode.ThreadPolicy originalPolicy = StrictMode.getThreadPolicy();
            try {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(originalPolicy).permitDiskReads().permitDiskWrites().build());
                return callable.call();
            } finally {
                StrictMode.setThreadPolicy(originalPolicy);
            }
        } catch (Throwable e) {
            AdLog.logError("Unexpected exception.", e);
            // The reporter is created once per process under the lock. If either flag disables
            // reporting, it stays a NoopExceptionReporter for the life of the process.
            synchronized (ExceptionReporter.lock) {
                if (ExceptionReporter.instance == null) {
                    if (!DebugFlag.exceptionReportingEnabled.get().booleanValue() || AdServiceLocator.instance.flagStore.get(AdFlags.exceptionReportingDisabled).booleanValue()) {
                        ExceptionReporter.instance = new NoopExceptionReporter();
                    } else {
                        ExceptionReporter.instance = new ExceptionReporter(context, ExecutorProvider.getExecutor());
                    }
                }
            }
            ExceptionReporter.instance.report(e, "StrictModeUtil.runWithLaxStrictMode");
            return null;
        }
    }

    /**
     * Debounces repeated actions: returns true when called less than 500 ms after the last
     * accepted call. Rejected calls leave the timestamp alone, so calls at 0, 300 and 600 ms give
     * false, true, false, since 600 is measured from 0.
     */
    public static boolean isRapidRepeat() {
        long now = System.currentTimeMillis();
        if (now - lastCallTime < 500) {
            return true;
        }
        lastCallTime = now;
        return false;
    }

    /**
     * Builds the "frame" and "visible_bounds" signals for a view, plus "native_template_type" when
     * its flag is on. A null view returns an empty object. Geometry failures only log a warning,
     * so the result may hold just some keys. Every size and coordinate passes through dipToPixels
     * first.
     */
    public static JSONObject nativeAdViewJson(Context context, View view) {
        JSONObject json = new JSONObject();
        if (view == null) {
            return json;
        }
        try {
            JSONObject visibleBoundsJson;
            int[] visibleBounds = getViewLocation(view);
            int[] maxVisibleBounds = new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
            // The largest visible size is capped by each ViewGroup ancestor's measured size.
            // Example: a view measured 800 by 600 inside a parent of 720 by 1280 gives 720 by 600.
            for (ViewParent parentView = view.getParent(); parentView instanceof ViewGroup; parentView = parentView.getParent()) {
                maxVisibleBounds[0] = Math.min(((ViewGroup) parentView).getMeasuredWidth(), maxVisibleBounds[0]);
                maxVisibleBounds[1] = Math.min(((ViewGroup) parentView).getMeasuredHeight(), maxVisibleBounds[1]);
            }
            JSONObject frameJson = new JSONObject();
            frameJson.put("width", dipToPixels(context, view.getMeasuredWidth()));
            frameJson.put("height", dipToPixels(context, view.getMeasuredHeight()));
            frameJson.put("x", dipToPixels(context, visibleBounds[0]));
            frameJson.put("y", dipToPixels(context, visibleBounds[1]));
            frameJson.put("maximum_visible_width", dipToPixels(context, maxVisibleBounds[0]));
            frameJson.put("maximum_visible_height", dipToPixels(context, maxVisibleBounds[1]));
            frameJson.put("relative_to", "window");
            json.put("frame", frameJson);
            Rect globalVisibleRect = new Rect();
            // getGlobalVisibleRect returns false when no part of the view is visible; then a
            // zero-size box at the view's location is reported instead.
            if (view.getGlobalVisibleRect(globalVisibleRect)) {
                visibleBoundsJson = rectJson(context, globalVisibleRect);
            } else {
                visibleBoundsJson = new JSONObject();
                visibleBoundsJson.put("width", 0);
                visibleBoundsJson.put("height", 0);
                visibleBoundsJson.put("x", dipToPixels(context, visibleBounds[0]));
                visibleBoundsJson.put("y", dipToPixels(context, visibleBounds[1]));
                visibleBoundsJson.put("relative_to", "window");
            }
            json.put("visible_bounds", visibleBoundsJson);
        } catch (Exception e) {
            AdLog.logWarning("Unable to get native ad view bounding box");
        }
        // The parent's getTemplateTypeName is called by reflection; "small_template" maps to 1,
        // "medium_template" to 2, and anything else, including a parent without that method, to 0.
        if (AdServiceLocator.instance.flagStore.get(AdFlags.nativeTemplateSignalEnabled).booleanValue()) {
            ViewParent parentView = view.getParent();
            String templateName = "";
            if (parentView != null) {
                try {
                    templateName = (String) parentView.getClass().getMethod("getTemplateTypeName").invoke(parentView);
                } catch (NoSuchMethodException e2) {
                    // The parent is not a native template view.
                } catch (SecurityException | IllegalAccessException | InvocationTargetException e3) {
                    AdLog.logError("Cannot access method getTemplateTypeName: ", e3);
                }
            }
            try {
                int templateIndex = -1;
                // The hashCode switch only narrows the candidates; equals confirms the match, so a
                // different string with the same hash keeps index -1 and ends as 0.
                switch (templateName.hashCode()) {
                    case -2066603854:
                        if (templateName.equals("small_template")) {
                            templateIndex = 0;
                        }
                        break;
                    case 2019754500:
                        if (templateName.equals("medium_template")) {
                            templateIndex = 1;
                        }
                        break;
                    default:
                        break;
                }
                switch (templateIndex) {
                    case 0:
                        json.put("native_template_type", 1);
                        break;
                    case 1:
                        json.put("native_template_type", 2);
                        break;
                    default:
                        json.put("native_template_type", 0);
                        break;
                }
                // Returns here on success; the final return covers a JSON failure or a disabled
                // flag.
                return json;
            } catch (JSONException e4) {
                AdLog.logError("Could not log native template signal to JSON", e4);
            }
        }
        return json;
    }

    /**
     * Throws IllegalStateException with the given message unless the current looper is the main
     * looper; a thread without a looper also throws.
     */
    public static void ensureMainThread(String specifyMessage) {
        boolean isMainThread;
        if (Looper.getMainLooper() == Looper.myLooper()) {
            isMainThread = true;
        } else {
            isMainThread = false;
        }
        if (!isMainThread) {
            throw new IllegalStateException(specifyMessage);
        }
    }

    /**
     * Runs only when AdDebugState reports debug enabled for the context. If verbose logging is
     * already on, read under AdDebugState.lock, nothing more happens; otherwise an
     * AdDebugLogUpdater is started and its future is handed to AdLog so a failure gets logged.
     */
    public static void updateAdDebugLogging(Context context) {
        if (AdDebugState.isDebugEnabled(context)) {
            boolean verboseLoggingEnabledByFlags;
            synchronized (AdDebugState.lock) {
                verboseLoggingEnabledByFlags = AdDebugState.verboseLoggingEnabled;
            }
            if (verboseLoggingEnabledByFlags) {
                return;
            }
            ListenableFuture updateFuture = new AdDebugLogUpdater(context).updateEnablement();
            AdLog.logDebug("Updating ad debug logging enablement.");
            AdLog.logOnFailure(updateFuture, "AdDebugLogUpdater.updateEnablement");
        }
    }

    /**
     * Answers whether the device declares the watch hardware feature, caching the answer in
     * watchCache after the first call.
     */
    @TargetApi(20)
    public static boolean isWatchDevice(Context context) {
        PackageManager manager = context.getPackageManager();
        if (watchCache == null) {
            watchCache = manager.hasSystemFeature("android.hardware.type.watch");
        }
        return watchCache;
    }

    /**
     * Decides whether the app's own package is named in a ';'-separated allowlist flag. Requests
     * that don't need the check return false, and an enabled override flag returns its own value.
     * An empty list or null context returns false. Example: list "com.a;com.b" with package
     * "com.b": "com.a" fails to match, the next search finds no ';', so the rest, "com.b", becomes
     * the last piece and matches.
     */
    public static boolean isPackageInList(Context context, AdRequestInfo adRequestInfo) {
        if (!adRequestInfo.packageCheckRequired) {
            return false;
        }
        if (AdServiceLocator.instance.flagStore.get(AdFlags.packageCheckOverrideEnabled).booleanValue()) {
            return AdServiceLocator.instance.flagStore.get(AdFlags.packageCheckOverrideValue).booleanValue();
        }
        String allowList = AdServiceLocator.instance.flagStore.get(AdFlags.packageAllowlist);
        if (allowList.isEmpty() || context == null) {
            return false;
        }
        String packageName = context.getPackageName();
        Splitter splitter = Splitter.on(new CharMatcher(';'));
        SplitterIterator iterator = new SplitterIterator(splitter.strategy, splitter, allowList);
        // Walks the ';'-separated list; iterator states: 1 ready, 3 done, 4 failed.
        while (iterator.state != 4) {
            boolean hasNext;
            // The mapped case 1 means the list is used up, case 2 means a piece is already
            // buffered, and any other case computes the next piece below.
            switch (SplitterTypeMap.states[iterator.state - 1]) {
                case 1:
                    hasNext = false;
                    break;
                case 2:
                    hasNext = true;
                    break;
                default: {
                    // State 4 stays in place if computing throws; on success it is replaced by 1
                    // or 3.
                    iterator.state = 4;
                    int pieceStart = iterator.offset;
                    String piece;
                    while (true) {
                        int searchFrom = iterator.offset;
                        // An offset of -1 means the last piece was already taken, so the iterator
                        // is done and no piece is produced.
                        if (searchFrom == -1) {
                            iterator.state = 3;
                            piece = null;
                            break;
                        }
                        int pieceEnd = iterator.strategy.separatorMatcher.indexIn(iterator.toSplit, searchFrom);
                        // No more separators: the piece runs to the end of the string and the
                        // offset becomes -1 so the next pass ends.
                        if (pieceEnd == -1) {
                            pieceEnd = iterator.toSplit.length();
                            iterator.offset = -1;
                        } else {
                            iterator.offset = pieceEnd + 1;
                        }
                        int nextOffset = iterator.offset;
                        // Guards against a separator match that would not move the offset forward:
                        // it steps one character on and searches again, or ends if that passes the
                        // string's end.
                        if (nextOffset == pieceStart) {
                            nextOffset++;
                            iterator.offset = nextOffset;
                            if (nextOffset > iterator.toSplit.length()) {
                                iterator.offset = -1;
                            }
                            continue;
                        }
                        // Trims characters matched by the trimmer from both ends; pieces between
                        // adjacent separators come out empty and simply fail to match.
                        while (pieceStart < pieceEnd && iterator.trimmer.matches(iterator.toSplit.charAt(pieceStart))) {
                            pieceStart++;
                        }
                        while (pieceEnd > pieceStart && iterator.trimmer.matches(iterator.toSplit.charAt(pieceEnd - 1))) {
                            pieceEnd--;
                        }
                        int limit = iterator.limit;
                        // When the piece limit is down to 1, the rest of the string becomes this
                        // final piece, trimmed again at its end.
                        if (limit == 1) {
                            pieceEnd = iterator.toSplit.length();
                            iterator.offset = -1;
                            while (pieceEnd > pieceStart && iterator.trimmer.matches(iterator.toSplit.charAt(pieceEnd - 1))) {
                                pieceEnd--;
                            }
                        } else {
                            limit--;
                            iterator.limit = limit;
                        }
                        piece = iterator.toSplit.subSequence(pieceStart, pieceEnd).toString();
                        break;
                    }
                    iterator.nextValue = piece;
                    if (iterator.state != 3) {
                        iterator.state = 1;
                        hasNext = true;
                        break;
                    }
                    hasNext = false;
                    break;
                }
            }
            if (!hasNext) {
                return false;
            }
            if (iterator.next().equals(packageName)) {
                return true;
            }
        }
        // Reached only when the loop finds state 4 at its top.
        throw new IllegalStateException();
    }

    /**
     * Reports the display's width and height from the window manager's metrics, each through
     * dipToPixels; a JSON failure returns null rather than a partial object.
     */
    public static JSONObject screenSizeJson(@Nonnull Context context) {
        JSONObject json = new JSONObject();
        // Runtime helper read; its methods are static.
        ViewHelper runtimeHelper = AdRuntime.instance.viewHelper;
        DisplayMetrics metrics = ViewHelper.getDisplayMetrics((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        try {
            json.put("width", dipToPixels(context, metrics.widthPixels));
            json.put("height", dipToPixels(context, metrics.heightPixels));
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    /**
     * The JSON signal builders here route their sizes and coordinates through this delegate to the
     * locator's client utility.
     */
    public static int dipToPixels(Context context, int dipValue) {
        return AdServiceLocator.instance.clientUtil.dipToPixels(context, dipValue);
    }

    /**
     * Versions above 15299999 are rejected only while the limit flag is on and the bypass flag is
     * off. Example: 15300000 is rejected then and 15299999 passes; with either flag changed every
     * version passes.
     */
    public static boolean isClientVersionAllowed(int version) {
        if (AdServiceLocator.instance.flagStore.get(AdFlags.versionLimitEnabled).booleanValue()) {
            if (!AdServiceLocator.instance.flagStore.get(AdFlags.versionLimitBypassed).booleanValue() && version > 15299999) {
                return false;
            }
        }
        return true;
    }

    /**
     * Draws a 2 by 2 checkerboard into a square bitmap and tiles it in both directions. The side
     * is the height rounded down to an even number, but at least 8: height 25 gives 24 with
     * 12-pixel squares, height 5 gives 8 with 4-pixel squares. Squares where x + y is even get -1,
     * opaque white, and the others the second colour.
     */
    public static Shader createCheckerboardShader(int height) {
        int SQUARES = 2;
        int width = Math.max(8, (height / SQUARES) * SQUARES);
        Paint paint = createDefaultPaint().paint;
        Bitmap texture = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(texture);
        int integerSquareSize = Math.round(((float) width) / 2.0f);
        for (int x = 0; x < SQUARES; x++) {
            for (int y = 0; y < SQUARES; y++) {
                paint.setColor((x + y) % SQUARES == 0 ? -1 : -3092272);
                canvas.drawRect((float) (x * integerSquareSize), (float) (y * integerSquareSize), (float) ((x + 1) * integerSquareSize), (float) ((y + 1) * integerSquareSize), paint);
            }
        }
        return new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    /**
     * Reports whether the view sits in a scrolling container, chosen by a flag: with it on, any
     * ScrollView ancestor counts; with it off, the nearest AdapterView ancestor must return a
     * position other than -1 for the view. A null view or any exception leaves the object empty.
     */
    public static JSONObject containedInScrollViewJson(View view) {
        JSONObject json = new JSONObject();
        if (view == null) {
            return json;
        }
        try {
            boolean checkScrollView = AdServiceLocator.instance.flagStore.get(AdFlags.checkScrollViewParent).booleanValue();
            boolean isContainedInScrollView = true;
            if (checkScrollView) {
                ViewHelper runtimeHelper = AdRuntime.instance.viewHelper;
                ViewParent currentParent;
                // Climb to the nearest ScrollView ancestor, if any.
                for (currentParent = view.getParent(); currentParent != null && !(currentParent instanceof ScrollView); currentParent = currentParent.getParent()) {
                }
                if (currentParent == null) {
                    isContainedInScrollView = false;
                }
            } else {
                ViewHelper runtimeHelper = AdRuntime.instance.viewHelper;
                ViewParent currentParent;
                // Climb to the nearest AdapterView ancestor, if any.
                for (currentParent = view.getParent(); currentParent != null && !(currentParent instanceof AdapterView); currentParent = currentParent.getParent()) {
                }
                if ((currentParent == null ? -1 : ((AdapterView) currentParent).getPositionForView(view)) == -1) {
                    isContainedInScrollView = false;
                }
            }
            json.put("contained_in_scroll_view", isContainedInScrollView);
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Sends a request and follows redirect URLs from each response, reusing the original body and
     * API key in each new HttpRequest. The casts assume TInput is HttpRequest and TResult is
     * HttpResponse. A limit below 1 means one call without following. Otherwise the limit counts
     * calls: with 3, calls run until a response has no redirect or three calls are made, and the
     * third response is returned even if it redirects.
     */
    public static <TInput, TResult, TException extends Throwable> TResult sendWithRedirects(
            int redirectionsLimit,
            TInput inputRequest,
            RetryableTransport<TInput, TResult, TException> retryableTransport,
            RetryStrategy<TInput, TResult> followFunction) {
        if (redirectionsLimit < 1) {
            return retryableTransport.apply(inputRequest);
        }
        TResult result;
        do {
            result = retryableTransport.apply(inputRequest);
            HttpRequest transportRequest = (HttpRequest) inputRequest;
            HttpResponse transportResponse = (HttpResponse) result;
            URL redirectUrl = transportResponse.redirectUrl;
            if (redirectUrl != null) {
                logDebug("CctTransportBackend", "Following redirect to: %s", redirectUrl);
                inputRequest = (TInput) new HttpRequest(transportResponse.redirectUrl, transportRequest.requestBody, transportRequest.apiKey);
            } else {
                inputRequest = null;
            }
        } while (inputRequest != null && --redirectionsLimit >= 1);
        return result;
    }

    /**
     * Starts an asynchronous download of fileUrl to saveLocation/fileName and, once it completes,
     * unzips that file beside itself. Progress and errors are ignored, and the method returns
     * before the download finishes.
     */
    public static void downloadAndUnzip(final Context context, String fileUrl, final String saveLocation, final String fileName) {
        DownloadRequestBuilder settings = new DownloadRequestBuilder(fileUrl, saveLocation, fileName);
        DownloadRequest request = new DownloadRequest(settings);
        request.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
            }
        });
        request.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                unzip(context, saveLocation + File.separator + fileName);
            }

            @Override
            public void onError(com.downloader.Error error) {
            }
        });
    }

    /** True while a download started through the downloader is still running. */
    public static boolean isDownloading() {
        return DownloadRequest.getRunningCount() > 0;
    }

    /**
     * Wrap-content in both directions, TYPE_APPLICATION and top-start gravity. The
     * flags come from the flag store and replace the 0 passed to the constructor.
     */
    public static WindowManager.LayoutParams createOverlayLayoutParams() {
        WindowManager.LayoutParams layout = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 0, 0, PixelFormat.TRANSPARENT);
        layout.flags = AdServiceLocator.instance.flagStore.get(AdFlags.overlayWindowFlags).intValue();
        layout.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layout.gravity = Gravity.TOP | Gravity.START;
        return layout;
    }

    /**
     * Logs a formatted debug message under the TransportRuntime-prefixed tag.
     */
    public static void logDebug(String tag, String format, Object arg) {
        Log.d(prefixedTag(tag), String.format(format, arg));
    }

    /**
     * Moves past one field's payload using its header; the header must already have been read, and
     * readObjectSize consumes the extra size int when the header uses the long form.
     */
    public static void skipParcelField(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + readObjectSize(parcel, header));
    }

    /**
     * The reverse of ensureMainThread: throws with the given message only on the main thread.
     */
    public static void ensureNotMainThread(String msg) {
        boolean isMainThread;
        if (Looper.getMainLooper() == Looper.myLooper()) {
            isMainThread = true;
        } else {
            isMainThread = false;
        }
        if (isMainThread) {
            throw new IllegalStateException(msg);
        }
    }

    /**
     * Reports "can_show_on_lock_screen" from ViewHelper and "is_keyguard_locked", which stays
     * false when the context is null or no KeyguardManager is returned. A null view gives an empty
     * object; a JSON failure logs a warning and keeps whatever was already put.
     */
    public static JSONObject lockScreenInfoJson(Context context, View view) {
        JSONObject json = new JSONObject();
        if (view == null) {
            return json;
        }
        try {
            // Runtime helper reads; its methods are static.
            ViewHelper runtimeHelper = AdRuntime.instance.viewHelper;
            json.put("can_show_on_lock_screen", ViewHelper.canShowOnLockScreen(view));
            ViewHelper keyguardHelper = AdRuntime.instance.viewHelper;
            boolean isKeyguardLocked = false;
            if (context != null) {
                KeyguardManager keyguardManager;
                Object systemService = context.getSystemService(Context.KEYGUARD_SERVICE);
                if (!(systemService == null || !(systemService instanceof KeyguardManager))) {
                    keyguardManager = (KeyguardManager) systemService;
                } else {
                    keyguardManager = null;
                }
                if (keyguardManager == null ? false : keyguardManager.isKeyguardLocked()) {
                    isKeyguardLocked = true;
                }
            }
            json.put("is_keyguard_locked", isKeyguardLocked);
        } catch (JSONException e) {
            AdLog.logWarning("Unable to get lock screen information");
        }
        return json;
    }

    /**
     * Logs at info level under the "TransportRuntime."-prefixed tag.
     */
    public static void logInfo(String tag, String msg) {
        Log.i(prefixedTag(tag), msg);
    }

    /**
     * Only builds the path under the files directory; nothing is created or checked.
     */
    public static File libVideoKitFile(Context context) {
        return new File(ViewHelpers.concatPair(context.getFilesDir().toString(), "/libvideokit.so"));
    }

    /**
     * Takes the text after the last '/', then drops everything from the last '.' on, but only when
     * the first '.' is past index 0. Example: "/a/b/song.v2.mp3" gives "song.v2", while ".hidden"
     * stays ".hidden".
     */
    public static String fileNameWithoutExtension(String filePath) {
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        if (fileName.indexOf(".") > 0) {
            return fileName.substring(0, fileName.lastIndexOf("."));
        }
        return fileName;
    }

    public static ToStringHelper wrapObject(Object obj) {
        return new ToStringHelper(obj, null);
    }

    /**
     * Closes an object read: the position must equal the end from readObjectHeaderEnd, so stopping
     * short and reading past both throw.
     */
    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
        }
    }

    /**
     * Extracts a zip into the folder that holds it, then deletes the archive. Any failure ends
     * extraction silently, and the archive is then kept along with whatever was already extracted.
     */
    public static void unzip(Context context, String zipFile) {
        try {
            final File file = new File(zipFile);
            String basePath = file.getParentFile().getPath();
            FileInputStream fileInputStream = new FileInputStream(zipFile);
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream));
            byte[] buffer = new byte[1024];
            while (true) {
                ZipEntry entry = zipInputStream.getNextEntry();
                if (entry != null) {
                    String filename = entry.getName();
                    // Skip entries that would land outside the archive's folder.
                    if (!new File(basePath, filename).getCanonicalPath().startsWith(new File(basePath).getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    // Every folder of the entry path is created here.
                    if (filename.contains("/")) {
                        File dir = new File(basePath + "/" + filename.substring(0, filename.lastIndexOf("/")));
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                    }
                    // Directory entries only create the folder; file entries stream through the
                    // 1024-byte buffer into a file that replaces any existing one.
                    if (entry.isDirectory()) {
                        new File(basePath + "/" + filename).mkdirs();
                    } else {
                        FileOutputStream fileOutputStream = new FileOutputStream(basePath + "/" + filename);
                        while (true) {
                            int readByte = zipInputStream.read(buffer);
                            if (readByte == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, readByte);
                        }
                        fileOutputStream.close();
                        zipInputStream.closeEntry();
                    }
                } else {
                    zipInputStream.close();
                    file.delete();
                    return;
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and a null first argument never calls equals.
     */
    public static boolean objectsEqual(Object obj1, Object obj2) {
        return (obj1 == obj2) || (obj1 != null && obj1.equals(obj2));
    }

    /**
     * Combines the process id in the high 32 bits with the lock's identity hash in the low 32
     * bits, printed as a decimal long, then appends the tag with no separator. Example: pid 1234
     * and hash 16 give "5299989643280"; an empty or null tag leaves just that number.
     */
    public static String wakeLockTag(PowerManager.WakeLock wakeLock, String tag) {
        String lockId = String.valueOf((((long) android.os.Process.myPid()) << 32) | ((long) System.identityHashCode(wakeLock)));
        return TextUtils.isEmpty(tag) ? lockId : lockId + tag;
    }

    /**
     * Fixed 4-byte field: a short header with size 4, then 1 for true or 0 for false.
     */
    public static void writeBoolean(Parcel parcel, int param, boolean val) {
        writeHeader(parcel, param, 4);
        parcel.writeInt(val ? 1 : 0);
    }

    /**
     * Only builds the path from the font_folder string resource; the folder is not created.
     */
    public static File fontFolder(Context context) {
        return new File(context.getFilesDir().getAbsolutePath() + File.separator + context.getString(R.string.font_folder));
    }

    /**
     * Shape shared by the nullable writers below: a null value writes a header with size 0 when
     * optional is true, which the readers turn back into null, and writes nothing otherwise, so
     * the field is absent. A non-null value gets a long header whose size slot is backfilled after
     * the payload.
     */
    public static void writeBundle(Parcel parcel, int param, Bundle val, boolean optional) {
        if (val == null) {
            if (optional) {
                writeHeader(parcel, param, 0);
                return;
            }
            return;
        }
        int start = writeHeaderStart(parcel, param);
        parcel.writeBundle(val);
        writeObjectSize(parcel, start);
    }

    /**
     * Formats a colour as upper-case hex. With alpha all 32 bits print: 0x80FF0000 gives
     * "#80FF0000". Without it the alpha byte is masked off first, so the same colour gives
     * "#FF0000".
     */
    public static String colorToHex(int color, boolean includeAlpha) {
        String formatStr = includeAlpha ? "#%08X" : "#%06X";
        return String.format(formatStr, color & (includeAlpha ? -1 : 0xFFFFFF)).toUpperCase();
    }

    /**
     * Same nullable shape as writeBundle, with the bytes written by Parcel.writeByteArray and read
     * back by readByteArray.
     */
    public static void writeByteArray(Parcel parcel, int param, byte[] val, boolean optional) {
        if (val == null) {
            if (optional) {
                writeHeader(parcel, param, 0);
                return;
            }
            return;
        }
        int start = writeHeaderStart(parcel, param);
        parcel.writeByteArray(val);
        writeObjectSize(parcel, start);
    }

    /**
     * Unlike fontFolder, this creates the folder named by the music_data string resource when it
     * is missing.
     */
    public static File musicDataDir(Context context) {
        File f = new File(context.getFilesDir().getAbsolutePath() + File.separator + context.getString(R.string.music_data));
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    /**
     * Fixed 4-byte field read back by readFloat.
     */
    public static void writeFloat(Parcel parcel, int param, float val) {
        writeHeader(parcel, param, 4);
        parcel.writeFloat(val);
    }

    /**
     * Same nullable shape as writeBundle; the binder is written as a strong binder and read back
     * by readBinder.
     */
    public static void writeBinder(Parcel parcel, int param, IBinder val, boolean optional) {
        if (val == null) {
            if (optional) {
                writeHeader(parcel, param, 0);
                return;
            }
            return;
        }
        int start = writeHeaderStart(parcel, param);
        parcel.writeStrongBinder(val);
        writeObjectSize(parcel, start);
    }

    /**
     * Finds an image's orientation by asking each parser in turn; a null stream gives -1. Streams
     * without mark support are wrapped in a RecyclableBufferedInputStream using buffers from the
     * pool, and a mark of 5242880 bytes lets the stream be reset to this point within that many
     * bytes read.
     */
    public static int getImageOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        return getOrientationFromParsers(parsers, new StreamOrientationReader(is, byteArrayPool));
    }

    /**
     * Fixed 4-byte field read back by readInt.
     */
    public static void writeInt(Parcel parcel, int param, int val) {
        writeHeader(parcel, param, 4);
        parcel.writeInt(val);
    }

    /**
     * Tries parsers in list order and returns the first orientation other than -1; an empty list,
     * or no parser succeeding, gives -1.
     */
    public static int getOrientationFromParsers(List<ImageHeaderParser> parsers, OrientationReader callback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int orientation = callback.getOrientation(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Fixed 8-byte field, so the short header carries size 8; read back by readLong.
     */
    public static void writeLong(Parcel parcel, int param, long val) {
        writeHeader(parcel, param, 8);
        parcel.writeLong(val);
    }

    /**
     * Same join as tempFilePath without the ".temp" suffix.
     */
    public static String joinPath(String cacheDirPath, String destinationFileName) {
        StringBuilder builder = new StringBuilder(cacheDirPath);
        builder.append(File.separator).append(destinationFileName);
        return builder.toString();
    }

    /**
     * Creates only one folder level, named by the app_name string resource, under the files
     * directory; video.mp4 itself is not created. clearCacheDirs deletes this folder with its
     * contents.
     */
    public static File videoFile(Context context) {
        File parent = new File(context.getFilesDir().getAbsolutePath());
        File folder = new File(parent, context.getResources().getString(R.string.app_name));
        if (!folder.exists()) {
            folder.mkdir();
        }
        return new File(folder, "video.mp4");
    }

    /**
     * Same nullable shape as writeBundle; the Parcelable writes its own payload inside the
     * reserved block with the given flags, and readParcelable reads it back with a matching
     * creator.
     */
    public static void writeParcelable(Parcel parcel, int param, Parcelable val, int parcelableFlags, boolean optional) {
        if (val == null) {
            if (optional) {
                writeHeader(parcel, param, 0);
                return;
            }
            return;
        }
        int start = writeHeaderStart(parcel, param);
        val.writeToParcel(parcel, parcelableFlags);
        writeObjectSize(parcel, start);
    }

    /**
     * Creates "TempImages" under the files directory when missing; clearCacheDirs deletes it
     * again.
     */
    public static File tempImagesDir(Context context) {
        StringBuilder builder = new StringBuilder(context.getFilesDir().getAbsolutePath());
        builder.append(File.separator).append("TempImages");
        File f = new File(builder.toString());
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    /**
     * Same nullable shape as writeBundle, read back by readString.
     */
    public static void writeString(Parcel parcel, int param, String val, boolean optional) {
        if (val == null) {
            if (optional) {
                writeHeader(parcel, param, 0);
                return;
            }
            return;
        }
        int start = writeHeaderStart(parcel, param);
        parcel.writeString(val);
        writeObjectSize(parcel, start);
    }

    /**
     * Same nullable shape as writeBundle, read back by readStringArray.
     */
    public static void writeStringArray(Parcel parcel, int param, String[] s, boolean optional) {
        if (s == null) {
            if (optional) {
                writeHeader(parcel, param, 0);
                return;
            }
            return;
        }
        int start = writeHeaderStart(parcel, param);
        parcel.writeStringArray(s);
        writeObjectSize(parcel, start);
    }

    /**
     * Picks the renderer by enum position, not name: ordinal 0 gives the flower renderer, 1 the
     * simple one, and any other value throws, so reordering WHEEL_TYPE changes the result.
     */
    public static ColorWheelRenderer createColorWheelRenderer(WHEEL_TYPE wheelType) {
        int ordinal = wheelType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new IllegalArgumentException("wrong WHEEL_TYPE");
            }
            return new SimpleColorWheelRenderer();
        }
        return new FlowerColorWheelRenderer();
    }

    /**
     * Same nullable shape as writeBundle, read back by readStringList.
     */
    public static void writeStringList(Parcel parcel, int param, List<String> list, boolean optional) {
        if (list == null) {
            if (optional) {
                writeHeader(parcel, param, 0);
                return;
            }
            return;
        }
        int start = writeHeaderStart(parcel, param);
        parcel.writeStringList(list);
        writeObjectSize(parcel, start);
    }

    /**
     * Example: "CctTransportBackend" becomes "TransportRuntime.CctTransportBackend".
     */
    public static String prefixedTag(String tag) {
        return ViewHelpers.concatPair("TransportRuntime.", tag);
    }

    /**
     * Writes the element count, then for each element either 0 for null or, through
     * writeParcelableBlock, its payload size followed by the payload. readTypedArray reads this
     * back through Parcel.createTypedArray, which takes a 0 as a null element.
     */
    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int param, T[] array, int parcelableFlags, boolean optional) {
        if (array == null) {
            if (optional) {
                writeHeader(parcel, param, 0);
                return;
            }
            return;
        }
        int start = writeHeaderStart(parcel, param);
        int N = array.length;
        parcel.writeInt(N);
        for (int i = 0; i < N; i++) {
            T element = array[i];
            if (element == null) {
                parcel.writeInt(0);
            } else {
                writeParcelableBlock(parcel, element, parcelableFlags);
            }
        }
        writeObjectSize(parcel, start);
    }

    /**
     * Starts a long-form field: the id with 0xffff in the high half, then a 0 placeholder for the
     * size. Returns the position right after the placeholder, which writeObjectSize needs.
     * Example: header at 100 and placeholder at 104 give 108; a 20-byte payload ends at 128, and
     * writeObjectSize writes 20 at 104. The id must fit in 16 bits or it clashes with the marker.
     */
    public static int writeHeaderStart(Parcel parcel, int param) {
        parcel.writeInt(param | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Creates the folder named by the template_data_folder string resource when missing.
     */
    public static File templateDataDir(Context context) {
        File f = new File(context.getFilesDir().getAbsolutePath() + File.separator + context.getString(R.string.template_data_folder));
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    // The function to find string which is encoded as integers
    public static String decodeCharList(String encodedFeKey) {
        // Decodes text written as a bracketed list of integers, each 9 above its character code.
        // The brackets are stripped and the rest is split on ", " exactly. Example: "[74, 75]"
        // gives 65 and 66, so "AB". Other spacing, an empty list or any non-number makes
        // Integer.valueOf throw NumberFormatException.
        StringBuilder decodedFeKey = new StringBuilder();
        String[] str = encodedFeKey.replace("[", "").replace("]", "").split(", ");
        ArrayList<Integer> CHAR_LIST = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            CHAR_LIST.add(Integer.valueOf(str[i]));
        }
        // An anonymous ArrayList subclass whose initializer turns each number into a one-character
        // string.
        ArrayList<String> MY_LIST = new ArrayList<String>() {{
            for (int i = 0; i < CHAR_LIST.size(); i++) {
                add(Character.toString((char) (CHAR_LIST.get(i) - 9)));
            }
        }};

        for (int i = 0; i < MY_LIST.size(); i++) {
            decodedFeKey.append(MY_LIST.get(i));
        }
        return decodedFeKey.toString();
    }

    /**
     * Converts a touch from screen coordinates to the view's own: raw (300, 500) with the view at
     * (100, 200) on screen gives (200, 300). The raw float positions are truncated toward zero
     * before subtracting.
     */
    public static Point touchPointInView(MotionEvent event, View view) {
        int[] viewLocationOnScreen = getViewLocation(view);

        int x = (int) event.getRawX() - viewLocationOnScreen[0];
        int y = (int) event.getRawY() - viewLocationOnScreen[1];

        return new Point(x, y);
    }

    /**
     * Same stream preparation as getImageOrientation, but asks each parser for the image type; a
     * null stream gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        return getImageTypeInternal(parsers, new StreamTypeReader(is));
    }

    /**
     * The first parser result other than UNKNOWN wins; an empty list or no match gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getImageTypeInternal(List<ImageHeaderParser> parsers, TypeReader callback) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = callback.getType(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Same relaxed disk policy as runWithStrictModeFallback, but exceptions from the supplier
     * propagate and nothing is reported.
     */
    public static <T> T runWithRelaxedStrictMode(Supplier<T> callable) {
        StrictMode.ThreadPolicy originalPolicy = StrictMode.getThreadPolicy();
        try {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(originalPolicy)
                    .permitDiskReads()
                    .permitDiskWrites()
                    .build());
            return callable.get();
        } finally {
            StrictMode.setThreadPolicy(originalPolicy);
        }
    }

    /**
     * Reads "feKey" from the private "KeyPrefs" preferences; a missing, blank or literal "null"
     * value, as isNullOrBlank judges it, falls back to the built-in list. A stored value not in
     * the bracketed form makes decodeCharList throw.
     */
    public static String getFeKeyOrDefault(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("KeyPrefs", Context.MODE_PRIVATE);
        String feKey = sharedPreferences.getString("feKey", "");
        // Both the stored key and the built-in default are encoded char lists.
        return decodeCharList(isNullOrBlank(feKey)
                ? "[113, 125, 125, 121, 67, 56, 56, 111, 114, 117, 118, 114, 131, 110, 60, 109, 124, 125, 126, 109, 114, 120, 55, 108, 120, 118, 56, 75, 110, 106, 125, 78, 109, 114, 125, 120, 123, 56, 127, 114, 109, 110, 120, 124, 125, 106, 125, 126, 124, 56]"
                : feKey);
    }

    /**
     * Alternates characters, starting with first; first must be as long as second or one longer.
     * Example: "ace" and "bd" give "abcde"; "ab" and "abc" throw.
     */
    public static String interleaveStrings(String first, String second) {
        int diffLength = first.length() - second.length();
        if (diffLength < 0 || diffLength > 1)
            throw new IllegalArgumentException("Invalid input received");
        int maxLength = first.length() + second.length();
        StringBuilder result = new StringBuilder(maxLength);
        for (int index = 0; index < first.length(); index++) {
            result.append(first.charAt(index));
            if (second.length() > index)
                result.append(second.charAt(index));
        }
        return result.toString();
    }

    /**
     * Small sets use ArraySet: up to 128 expected elements when the flag is true, up to 256 when
     * false. Larger ones use HashSet with load factor 0.75 or 1.0 for the same cases. Example: 200
     * gives a HashSet when the flag is true and an ArraySet when false.
     */
    public static <T> Set<T> newSet(int expectedSize, boolean unordered) {
        int arraySetCapacityLimit;
        float loadFactor = unordered ? 0.75f : 1.0f;
        if (unordered) {
            arraySetCapacityLimit = 128;
        } else {
            arraySetCapacityLimit = 256;
        }
        if (expectedSize <= arraySetCapacityLimit) {
            return new ArraySet<>(expectedSize);
        }
        return new HashSet<>(expectedSize, loadFactor);
    }

    /**
     * Also treats the word "null" in any case as blank, but only without surrounding spaces:
     * "NULL" counts, " null " does not, since trimming applies only to the emptiness test.
     */
    public static boolean isNullOrBlank(String value) {
        return value == null || value.trim().isEmpty() || value.equalsIgnoreCase("null");
    }

    /**
     * Puts the current point as x and y and the down point as start_x and start_y, each through
     * dipToPixels; any JSON failure returns null.
     */
    public static JSONObject touchPositionJson(Context context, Point downPosition, Point touchPosition) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", dipToPixels(context, touchPosition.x));
            json.put("y", dipToPixels(context, touchPosition.y));
            json.put("start_x", dipToPixels(context, downPosition.x));
            json.put("start_y", dipToPixels(context, downPosition.y));
            return json;
        } catch (JSONException e) {
            AdLog.logError("Error occurred while putting signals into JSON object.", e);
            return null;
        }
    }

    /**
     * Maps an opacity in 0..1 to a 0..255 alpha: 0.5 gives 128 after rounding 127.5. Values
     * outside 0..1 are not clamped, so 1.2 gives 306.
     */
    public static int alphaFromFloat(float opacity) {
        return Math.round(255.0f * opacity);
    }

    /**
     * Width and height come from the edges, x and y from the top-left corner, all through
     * dipToPixels.
     */
    public static JSONObject rectJson(Context context, Rect rect) throws JSONException {
        JSONObject rectJson = new JSONObject();
        rectJson.put("width", dipToPixels(context, rect.right - rect.left));
        rectJson.put("height", dipToPixels(context, rect.bottom - rect.top));
        rectJson.put("x", dipToPixels(context, rect.left));
        rectJson.put("y", dipToPixels(context, rect.top));
        rectJson.put("relative_to", "self");
        return rectJson;
    }

    /**
     * Uses 20293 as the id, the value readObjectHeaderEnd insists on; the returned start goes to
     * writeObjectSize once every field is written.
     */
    public static int writeObjectHeader(Parcel parcel) {
        return writeHeaderStart(parcel, 20293);
    }

    /**
     * Backfills the size slot that writeHeaderStart left just before start with the payload
     * length, then returns the write position to the end. start must come from writeHeaderStart,
     * or unrelated data at start - 4 is overwritten.
     */
    public static void writeObjectSize(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * True for a watch device when the SDK is below 24, or when the cn feature is present and
     * AdLog.isAtLeastO returns false.
     */
    @TargetApi(26)
    public static boolean canUseWatchFeature(Context context) {
        return isWatchDevice(context) && ((Build.VERSION.SDK_INT < 24) || (hasCnFeature(context) && !AdLog.isAtLeastO()));
    }

    /**
     * Both system features must be present; the combined answer is cached after the first call.
     */
    public static boolean isServicesUpdaterInstalled(Context context) {
        if (servicesUpdaterCache == null) {
            PackageManager packageManager = context.getPackageManager();
            servicesUpdaterCache = packageManager.hasSystemFeature("com.google.android.feature.services_updater")
                    && packageManager.hasSystemFeature("cn.google.services");
        }
        return servicesUpdaterCache;
    }

    /**
     * The message goes through String.valueOf, so a null message shows as "null".
     */
    @EnsuresNonNull({"#1"})
    public static <T> T requireNonNullObject(T obj, Object errorMessage) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return obj;
    }

    /**
     * Matches only URIs with scheme "content" and authority "media"; null gives false.
     */
    public static boolean isMediaContentUri(Uri uri) {
        return (uri != null) && ("content".equals(uri.getScheme())) && ("media".equals(uri.getAuthority()));
    }

    public static void checkArgumentWithObject(boolean expression, Object errorMessage) {
        if (!expression)
            throw new IllegalArgumentException(String.valueOf(errorMessage));
    }

    /**
     * Builds one JSON entry per asset view still alive, keyed by asset name; cleared weak
     * references are skipped. The frame is relative to the ad view's screen position: ad view at
     * (0, 100) and asset at (20, 160) give x 20 and y 60 before dipToPixels. A null map or ad view
     * gives an empty object.
     */
    public static JSONObject assetViewsJson(Context context, Map<String, WeakReference<View>> assetViews, Map<String, WeakReference<View>> assetClickableMap, View adView) {
        JSONObject json = new JSONObject();
        if (assetViews == null)
            return json;
        if (adView == null)
            return json;
        int[] adViewScreenLocation = getViewLocation(adView);
        for (Map.Entry<String, WeakReference<View>> entry : assetViews.entrySet()) {
            View asset = entry.getValue().get();
            if (asset != null) {
                int[] assetViewScreenLocation = getViewLocation(asset);
                JSONObject assetJson = new JSONObject();
                JSONObject frameJson = new JSONObject();
                try {
                    JSONObject boundsJson;
                    frameJson.put("width", dipToPixels(context, asset.getMeasuredWidth()));
                    frameJson.put("height", dipToPixels(context, asset.getMeasuredHeight()));
                    frameJson.put("x", dipToPixels(context, assetViewScreenLocation[0] - adViewScreenLocation[0]));
                    frameJson.put("y", dipToPixels(context, assetViewScreenLocation[1] - adViewScreenLocation[1]));
                    frameJson.put("relative_to", "ad_view");
                    assetJson.put("frame", frameJson);
                    Rect globalBounds = new Rect();
                    // getLocalVisibleRect gives the visible part in the asset's own coordinates;
                    // when nothing is visible, a zero-size box at the asset's frame position is
                    // reported instead.
                    if (asset.getLocalVisibleRect(globalBounds)) {
                        boundsJson = rectJson(context, globalBounds);
                    } else {
                        boundsJson = new JSONObject();
                        boundsJson.put("width", 0);
                        boundsJson.put("height", 0);
                        boundsJson.put("x", dipToPixels(context, assetViewScreenLocation[0] - adViewScreenLocation[0]));
                        boundsJson.put("y", dipToPixels(context, assetViewScreenLocation[1] - adViewScreenLocation[1]));
                        boundsJson.put("relative_to", "ad_view");
                    }
                    assetJson.put("visible_bounds", boundsJson);
                    // Text assets add the colour, the text size in pixels as getTextSize returns
                    // it, and the text itself.
                    if (asset instanceof TextView) {
                        TextView text = (TextView) asset;
                        assetJson.put("text_color", text.getCurrentTextColor());
                        assetJson.put("font_size", text.getTextSize());
                        assetJson.put("text", text.getText());
                    }
                    // Clickable only when the key is in the clickable map and the view itself is
                    // clickable.
                    boolean isClickable = assetClickableMap != null && assetClickableMap.containsKey(entry.getKey()) && asset.isClickable();
                    assetJson.put("is_clickable", isClickable);
                    // The asset entry is put last, so a JSON failure drops that asset entirely and
                    // the loop moves on.
                    json.put(entry.getKey(), assetJson);
                } catch (JSONException e) {
                    AdLog.logWarning("Unable to get asset views information");
                }
            }
        }
        return json;
    }

    /**
     * Connected only when an active network exists and reports itself connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    public static void checkArgument(boolean expression) {
        if (!expression)
            throw new IllegalArgumentException();
    }

    /**
     * Wraps the touch signals with the asset id. If touchPositionJson returns null, org.json's put
     * removes the key, so "click_point" is simply missing.
     */
    public static JSONObject clickSignalsJson(String assetId, Context context, Point downPosition, Point upPosition) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("click_point", touchPositionJson(context, downPosition, upPosition));
            json.put("asset_id", assetId);
        } catch (Exception e) {
            AdLog.logError("Error occurred while grabbing click signals.", e);
        }
        return json;
    }

    public static void checkArgumentWithMessage(boolean expression, String errorMessage) {
        if (!expression)
            throw new IllegalArgumentException(errorMessage);
    }

    /**
     * Check whether the package is installed
     *
     * @return true if the package is installed
     */
    public static boolean isPackageInstalled(Context mActivity, String packageName) {
        // Names are trimmed before both checks; the app's own package, compared ignoring case,
        // counts as installed without asking the package manager.
        if (packageName.trim().equalsIgnoreCase(mActivity.getPackageName()))
            return true;
        PackageManager packageManager = mActivity.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, which
            // becomes false.
            packageManager.getPackageInfo(packageName.trim(), PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads the size from the field header and requires it to equal the fixed width, as the typed
     * readers below need.
     */
    public static void validateSize(Parcel parcel, int parcelableId, int expectedSize) {
        int actualSize = readObjectSize(parcel, parcelableId);
        enforceSizeEqual(parcel, actualSize, expectedSize);
    }

    /**
     * Throws unless the current looper is the handler's; the message names both threads, with
     * "null current looper" for a thread that has none.
     */
    public static void ensureHandlerThread(Handler handler) {
        Looper currentLooper = Looper.myLooper();
        if (currentLooper != handler.getLooper()) {
            String currentThreadName = currentLooper != null ? currentLooper.getThread().getName() : "null current looper";
            String expectedThreadName = handler.getLooper().getThread().getName();
            throw new IllegalStateException(new StringBuilder(ViewHelpers.lengthPlusInt(currentThreadName, ViewHelpers.lengthPlusInt(expectedThreadName, 36)))
                    .append("Must be called on ")
                    .append(expectedThreadName)
                    .append(" thread, but got ")
                    .append(currentThreadName)
                    .append(".")
                    .toString());
        }
    }

    public static void startAll(Sprite... workers) {
        for (Sprite worker : workers) {
            worker.start();
        }
    }

    /**
     * An empty argument list gives false.
     */
    public static boolean anyRunning(Sprite... workers) {
        for (Sprite worker : workers) {
            if (worker.isRunning()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes children depth first, then the file or folder itself. Delete results are not
     * checked, so a child that cannot be deleted leaves its folder in place too, with no error.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] fileArray = file.listFiles();
            int count = fileArray.length;
            int i=0;
            while (i<count){
                File child = fileArray[i];
                deleteRecursively(child);
                i=i+1;
            }
        }
        file.delete();
    }

    public static void stopAll(Sprite... workers) {
        for (Sprite worker : workers) {
            worker.stop();
        }
    }

    /**
     * Logs a verbose message when verbose ad logging is enabled.
     *
     * @param msg information content
     */
    public static void logVerbose(String msg) {
        if (isVerboseLogging()) {
            Log.v("Ads", msg);
        }
    }

    /**
     * Writes a placeholder int, the payload, then goes back to replace the placeholder with the
     * payload size. Example: placeholder at 40, payload from 44 to 60, so 16 is written at 40 and
     * writing resumes at 60.
     */
    public static <T extends Parcelable> void writeParcelableBlock(Parcel parcel, T parcelable, int parcelableFlags) {
        int sizePos = parcel.dataPosition();
        parcel.writeInt(1);
        int startPos = parcel.dataPosition();
        parcelable.writeToParcel(parcel, parcelableFlags);
        int endPos = parcel.dataPosition();
        parcel.setDataPosition(sizePos);
        int size = endPos - startPos;
        parcel.writeInt(size);
        parcel.setDataPosition(endPos);
    }

    /**
     * Integer.MIN_VALUE in either dimension is rejected; otherwise width up to 512 and height up
     * to 384, inclusive, pass. Example: 512 by 384 passes, 513 by 10 fails, and negative sizes
     * other than MIN_VALUE pass.
     */
    public static boolean isValidSize(int width, int height) {
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            return true;
        }
        return false;
    }

    /**
     * Null and empty both fail; the message goes through String.valueOf.
     */
    public static String requireNonEmptyWithObject(String string, Object errorMessage) {
        if (TextUtils.isEmpty(string))
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        return string;
    }

    /**
     * Logs a verbose message with a throwable when verbose ad logging is enabled.
     *
     * @param msg log message
     * @param e   Throwable object
     */
    public static void logVerboseError(String msg, Throwable e) {
        if (isVerboseLogging()) {
            Log.v("Ads", msg, e);
        }
    }

    public static String requireNonEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    /**
     * Sizes below 65535 pack into the high 16 bits: id 3 with size 4 becomes 0x00040003. Larger
     * sizes, and 65535 itself, which would read as the long-form marker, use 0xffff plus a
     * separate size int. The id must fit in the low 16 bits.
     */
    public static void writeHeader(Parcel parcel, int param, int val) {
        if (val >= 65535) {
            parcel.writeInt(param | 0xffff0000);
            parcel.writeInt(val);
            return;
        }
        parcel.writeInt((param | (val << 16)));
    }

    /**
     * Lines are joined without their line breaks, so a file holding "a" and "b" on two lines gives
     * "ab". The reader is closed in finally, also when reading fails.
     */
    public static String readFileToString(String filePath) throws IOException {
        StringBuilder output = new StringBuilder();
        BufferedReader reader = new BufferedReader(new FileReader(filePath));
        try {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                output.append(line);
            }
        } finally {
            reader.close();
        }
        return output.toString();
    }

    /**
     * Same check and message as enforceSizeEqual.
     */
    public static void enforceSizeEquals(Parcel parcel, int parcelableLength, int expectedSize) {
        if (parcelableLength != expectedSize) {
            String hexString = Integer.toHexString(parcelableLength);
            StringBuilder sb = new StringBuilder(ViewHelpers.lengthPlusInt(hexString, 46));
            sb.append("Expected size ");
            sb.append(expectedSize);
            sb.append(" got ");
            sb.append(parcelableLength);
            sb.append(" (0x");
            sb.append(hexString);
            sb.append(")");
            throw new ParseException(sb.toString(), parcel);
        }
    }

    public static <T> T requireNonNullWithMessage(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /**
     * Fixed 4-byte field; any nonzero int reads as true.
     */
    public static boolean readBoolean(Parcel parcel, int parcelableId) {
        validateSize(parcel, parcelableId, 4);
        return parcel.readInt() != 0;
    }

    public static PaintHolder createDefaultPaint() {
        return new PaintHolder(null);
    }

    @EnsuresNonNull({"#1"})
    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static float readFloat(Parcel parcel, int parcelableId) {
        validateSize(parcel, parcelableId, 4);
        return parcel.readFloat();
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Same nullable read as readStringArray, for a strong binder.
     */
    public static IBinder readBinder(Parcel parcel, int parcelableId) {
        int size = readObjectSize(parcel, parcelableId);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder binder = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return binder;
    }

    /**
     * Cached like watchCache, so the first context decides for the process.
     */
    @TargetApi(21)
    public static boolean hasCnFeature(Context context) {
        if (cnFeatureCache == null) {
            cnFeatureCache = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
        }
        return cnFeatureCache.booleanValue();
    }

    public static void checkStateWithObject(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static int readInt(Parcel parcel, int parcelableId) {
        validateSize(parcel, parcelableId, 4);
        return parcel.readInt();
    }

    /**
     * Uses objectsEqual, so a null element matches a null slot; a null array contains nothing.
     * Returns true at the first match and false after a full scan.
     */
    public static <T> boolean containsElement(T[] array, T element) {
        int length = array != null ? array.length : 0;
        int i = 0;
        while (i < length) {
            if (!objectsEqual(array[i], element)) {
                i++;
            } else {
                return i >= 0;
            }
        }
        i = -1;
        if (i >= 0) {
            return true;
        }
        return false;
    }

    public static long readLong(Parcel parcel, int parcelableId) {
        validateSize(parcel, parcelableId, 8);
        return parcel.readLong();
    }

    /**
     * Short header: the size is its high 16 bits, so 0x00040003 gives 4. When those bits are all
     * ones, as writeHeaderStart and long writeHeader calls leave them, the size is the next int,
     * which this call consumes.
     */
    public static int readObjectSize(Parcel parcel, int parcelableHeader) {
        if ((parcelableHeader & -65536) != -65536) {
            return (parcelableHeader >> 16) & 0xffff;
        }
        return parcel.readInt();
    }

    /**
     * Both helpers create their folders before returning, so the exists checks fail only when
     * creation failed; afterwards both folders are gone.
     */
    public static void clearCacheDirs(Context context) {
        File f = new File(Objects.requireNonNull(videoFile(context).getParent()));
        if (f.exists())
            deleteRecursively(f);

        File tempF = tempImagesDir(context);
        if (tempF.exists())
            deleteRecursively(tempF);
    }

    /**
     * Copies the tree under sourceLocation into target, which must already exist. Subfolders are
     * created with mkdir before recursing into them; files go through copyFile. A missing or empty
     * source does nothing.
     */
    public static void copyDirectory(File sourceLocation, File target) throws IOException {
        File[] files = sourceLocation.listFiles();
        String s;
        File targetLocation;
        if (files != null && files.length > 0) {
            for (File source : files) {
                if (source.isDirectory()) {
                    targetLocation = new File(target, source.getName());
                    System.out.println("CREATED DIR: " + targetLocation.getAbsolutePath());
                    targetLocation.mkdir();
                    copyDirectory(source, targetLocation);
                } else {
                    targetLocation = new File(target, source.getName());
                    copyFile(source, targetLocation);
                    s = "" + targetLocation;
                }
            }
        }
    }

    /**
     * A missing source is skipped silently. The target is created or truncated by
     * FileOutputStream, then filled through FileChannel.transferFrom. Both channels are closed in
     * finally, including when opening the target fails.
     */
    public static void copyFile(File source, File target) throws IOException {
        if (source.exists()) {
            FileChannel src = new FileInputStream(source).getChannel();
            FileChannel dst = null;
            try {
                dst = new FileOutputStream(target).getChannel();
                if (dst != null && src != null) {
                    dst.transferFrom(src, 0, src.size());
                }
            } finally {
                if (src != null)
                    src.close();
                if (dst != null)
                    dst.close();
            }
        }
    }

    /**
     * An existing target is deleted first. After a failed deletion or rename the source stays
     * where it was.
     */
    public static void renameFile(String fromPath, String toPath) throws IOException {
        File from = new File(fromPath);
        File to = new File(toPath);
        if (to.exists()) {
            boolean bDeleted = to.delete();
            if (!bDeleted) {
                throw new IOException("Deletion Failed");
            }
        }
        boolean bRenamed = from.renameTo(to);
        if (!bRenamed) {
            throw new IOException("Rename Failed");
        }
    }

    /**
     * AdLog.isLoggable(2) and the verbose flag must both hold.
     */
    public static boolean isVerboseLogging() {
        if (!AdLog.isLoggable(2) || !VerboseLogFlag.enabled.get().booleanValue()) {
            return false;
        }
        return true;
    }

    /**
     * Logs a formatted debug message under the TransportRuntime-prefixed tag.
     *
     * @param msg log tag
     */
    public static void logDebugFormatted(String msg, String format, Object... args) {
        Log.d(prefixedTag(msg), String.format(format, args));
    }

    /**
     * A null view gives [0, 0].
     */
    public static int[] getViewLocation(View view) {
        int[] result = new int[2];
        if (view != null)
            view.getLocationOnScreen(result);
        return result;
    }

    /**
     * Shows a dialog indicating there is no Internet connectivity.
     *
     * @param activity Used to show the dialog.
     * @param quitOnOK True if the activity should quit when the dialog closes otherwise, false.
     */
    public static void showNoInternetDialog(Activity activity, final boolean quitOnOK) {

        // The message is fixed; the empty-labelled positive button does nothing, and "ok" finishes
        // the activity when quitOnOK is set, then dismisses.
        AlertDialog.Builder altBx = new AlertDialog.Builder(activity);

        altBx.setMessage("No Internet Connection ! Please Turn On Internet");
        altBx.setPositiveButton("", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        altBx.setNegativeButton("ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (quitOnOK) {
                    activity.finish();
                }
                dialog.dismiss();
            }
        });
        altBx.show();
    }

    /**
     * Scales the bitmap to cover a width by height canvas and centres it, cropping the overflow;
     * height comes before width in the parameters. Example: a 400 by 200 source into 100 by 100
     * scales by 0.5 to 200 by 100, drawn at x offset -50. The output uses the source's config.
     */
    public static Bitmap centerCropBitmap(final Bitmap bitmap, final int height, final int width) {
        final float originalHeight = bitmap.getHeight();
        final float originalWidth = bitmap.getWidth();

        // Get scaling factor to fill canvas
        final float scalingFactor = Math.max((float) width / originalWidth,
                (float) height / originalHeight);

        // Calculate scaled bitmap size
        final float newWidth = originalWidth * scalingFactor;
        final float newHeight = originalHeight * scalingFactor;

        // Calculate the canvas offset to align center
        final float xOffset = (width  - newWidth)  / 2.0f;
        final float yOffset = (height - newHeight) / 2.0f;

        // Get correct proportions by scaling image
        final RectF dest = new RectF(xOffset, yOffset, xOffset + newWidth, yOffset + newHeight);

        final Bitmap output = Bitmap.createBitmap(width, height, bitmap.getConfig());
        final Canvas canvas = new Canvas(output);
        canvas.drawBitmap(bitmap, null, dest, null);

        return output;
    }

    /**
     * The values are EXIF orientation codes, and 1, 0 or any unknown code returns the input
     * untouched, as does a photo whose EXIF data cannot be read. After a transform the input is
     * recycled and must not be used again. On OutOfMemoryError null is returned and the input
     * stays valid.
     */
    public static Bitmap correctImageOrientation(final String photoPath, final Bitmap image) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(photoPath);
        } catch (IOException e) {
            e.printStackTrace();
            return image;
        }
        // A missing tag gives ORIENTATION_UNDEFINED, which falls to the default case.
        final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        final Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            // A vertical flip is built as a 180-degree turn followed by a horizontal mirror;
            // transpose and transverse likewise mirror after a 90 or -90 degree turn.
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                return image;
        }
        try {
            // filter=true smooths pixels while transforming.
            final Bitmap bmRotated = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
            image.recycle();
            return bmRotated;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The colour is applied directly as an ARGB value, and the context is not used.
     */
    public static void setTintColor(final Context context, final ImageView imageView, final int color) {
        // SRC_ATOP draws the colour only over the image's own pixels, keeping its transparency.
        imageView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * Reads a nested Parcelable with the given creator; a size of 0 gives null, and the position
     * is forced to start plus size afterwards whatever the creator read.
     */
    public static <T extends Parcelable> T readParcelable(
            Parcel parcel, int parcelableId, Parcelable.Creator<T> creator) {
        int size = readObjectSize(parcel, parcelableId);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T result = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return result;
    }

    /**
     * Same nullable read for a byte array, counterpart of writeByteArray.
     */
    public static byte[] readByteArray(Parcel parcel, int parcelableId) {
        int size = readObjectSize(parcel, parcelableId);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] result = parcel.createByteArray();
        parcel.setDataPosition(start + size);
        return result;
    }

    /**
     * Reads the count-then-elements layout written by writeParcelableArray.
     */
    public static <T> T[] readTypedArray(Parcel parcel, int parcelableId, Parcelable.Creator<T> creator) {
        int size = readObjectSize(parcel, parcelableId);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T[] result = parcel.createTypedArray(creator);
        parcel.setDataPosition(start + size);
        return result;
    }

    /**
     * Same nullable read, counterpart of writeStringList.
     */
    public static ArrayList<String> readStringList(Parcel parcel, int parcelableId) {
        int size = readObjectSize(parcel, parcelableId);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> result = parcel.createStringArrayList();
        parcel.setDataPosition(start + size);
        return result;
    }

    /**
     * Same nullable read, counterpart of writeString.
     */
    public static String readString(Parcel parcel, int parcelableId) {
        int size = readObjectSize(parcel, parcelableId);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String result = parcel.readString();
        parcel.setDataPosition(start + size);
        return result;
    }

    /**
     * Same nullable read, counterpart of writeBundle.
     */
    public static Bundle readBundle(Parcel parcel, int parcelableId) {
        int size = readObjectSize(parcel, parcelableId);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle result = parcel.readBundle();
        parcel.setDataPosition(start + size);
        return result;
    }
}
