/*
 * FileProvider subclass whose static helper returns a content URI for a file, using the package
 * name plus ".provider" as authority.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

@SuppressLint("Registered")
public class AppFileProvider extends FileProvider {

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName()
                + ".provider", file);
    }

}
