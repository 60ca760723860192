package app.media.utils.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Base of the app's screens: asks for the storage permissions that the image picker and the
 * video export need, once, when a screen opens without them.
 */
public class PermissionHelper extends AppCompatActivity {

    /**
     * Request code that onRequestPermissionsResult can match against.
     */
    public static final int STORAGE_PERMISSION_CODE = 1001;
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!hasStoragePermission()) {
            // Each onCreate asks again when a permission is missing. The answer comes to
            // onRequestPermissionsResult, where subclasses load.
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, STORAGE_PERMISSION_CODE);
        }
    }

    public boolean hasStoragePermission() {
        for (String permission : STORAGE_PERMISSIONS) {
            // One permission that is not granted is enough to fail the check.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
