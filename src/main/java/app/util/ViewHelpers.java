/*
 * Stateless static helpers, each finishing in one step. Most join strings, ints or objects into a
 * String or a StringBuilder. Others scale numbers, log a warning, put into a map after null
 * checks, read a binder from a parcel, or inflate a layout.
 */
package app.util;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.Preconditions;
import d.i.b.b.d.q.AdLog;
import com.google.android.gms.dynamic.IObjectWrapper;
import d.i.b.b.g.a.gi1;
import d.i.b.b.g.a.x42;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class ViewHelpers {

    /**
     * capacity only pre-sizes the builder; a smaller value still grows to fit all three parts.
     */
    public static String concatThree(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    /**
     * Linear remap from a range starting at start: scaleOffset(5, 2, 3, 1) gives (5 - 2) * 3 + 1 =
     * 10.
     */
    public static float scaleOffset(float value, float start, float scale, float offset) {
        return (value - start) * scale + offset;
    }

    /**
     * Multiplies before dividing, so truncation happens once: scaleInt(7, 3, 2, 1) gives 21 / 2 +
     * 1 = 11; a product beyond int range overflows.
     */
    public static int scaleInt(int value, int numerator, int denominator, int offset) {
        return value * numerator / denominator + offset;
    }

    public static String concatFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    public static String appendViewText(RecyclerView view, StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Appends after any existing builder text; for class Foo with "(" and ")" it adds "Foo(Foo)".
     */
    public static String appendClassNames(Class cls, StringBuilder builder, String first, String second) {
        builder.append(cls.getSimpleName());
        builder.append(first);
        builder.append(cls.getSimpleName());
        builder.append(second);
        return builder.toString();
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }

    /**
     * A null uri prints as "null"; otherwise the Uri's toString is used.
     */
    public static String concatUri(String text, Uri uri) {
        return text + uri;
    }

    /**
     * A null fragment prints as "null"; otherwise its toString sits between text and suffix.
     */
    public static String concatFragment(String text, Fragment fragment, String suffix) {
        return text + fragment + suffix;
    }

    public static String concatPair(String a, String b) {
        return a + b;
    }

    public static String concatTriple(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendPair(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /**
     * The parser's position description becomes a prefix for text, useful for locating a parse
     * problem.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String text) {
        builder.append(parser.getPositionDescription());
        builder.append(text);
        return builder.toString();
    }

    /**
     * String.valueOf turns null into "null", so lengthPlusInt(null, 2) returns 4 + 2 = 6.
     */
    public static int lengthPlusInt(String text, int value) {
        return String.valueOf(text).length() + value;
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder newBuilderFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWithInt(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * Joins the three parts and logs them at warn level under tag; capacity only sizes the buffer.
     */
    public static void logWarning(int capacity, String first, String second, String third, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(first).append(second).append(third).toString());
    }

    /**
     * Both validators are checked before the put, so a null one throws NullPointerException with
     * its message and the map stays unchanged; key and value themselves are not checked.
     */
    public static void putValidated(gi1 firstValid, String firstMessage, x42 secondValid, String secondMessage, LinkedHashMap map, gi1 key, x42 value) {
        Preconditions.checkNotNull(firstValid, firstMessage);
        Preconditions.checkNotNull(secondValid, secondMessage);
        map.put(key, value);
    }

    /**
     * Same checks and order as putValidated, but with a String validator and a String key.
     */
    public static void putValidatedText(String firstValid, String firstMessage, x42 secondValid, String secondMessage, LinkedHashMap map, String key, x42 value) {
        Preconditions.checkNotNull(firstValid, firstMessage);
        Preconditions.checkNotNull(secondValid, secondMessage);
        map.put(key, value);
    }

    /**
     * Logs through AdLog, then returns a new RemoteException with no message or cause; it has an
     * effect only if the caller throws it.
     */
    public static RemoteException remoteError(String message, Throwable cause) {
        AdLog.logError(message, cause);
        return new RemoteException();
    }

    /**
     * The inflater comes from viewGroup's context, while root and attachToRoot decide parenting,
     * so viewGroup and root need not be the same.
     */
    public static View inflateView(ViewGroup viewGroup, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static IObjectWrapper readBinder(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(binder);
        // The parcel is recycled right after the read, so the caller must not touch it afterwards.
        parcel.recycle();
        return result;
    }

    public static String concatIntPair(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    /**
     * For example ("w=", 3, ", h=", 4) gives "w=3, h=4".
     */
    public static String concatMixed(int capacity, String firstText, int firstValue, String secondText, int secondValue) {
        return new StringBuilder(capacity).append(firstText).append(firstValue).append(secondText).append(secondValue).toString();
    }

    public static String concatSized(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }
}
