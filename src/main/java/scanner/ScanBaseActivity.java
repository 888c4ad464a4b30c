package scanner;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Screen that scans codes with the back camera. The subclass gives the layout (its first
 * SurfaceView shows the preview; one is put behind the layout when it has none) and receives each
 * read code in {@link #onResultCallback(String)}. The camera permission is asked for when missing.
 */
public abstract class ScanBaseActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 0x5c;

    private boolean permissionRequested;

    /** Set in onCreate, before the subclass's own setup reads it. */
    public CameraScreen camera;

    public abstract int getLayoutId();

    /** Returns true when the code was handled and the scan should end. */
    public abstract boolean onResultCallback(String code);

    /** Flags of the subclass's scan, 0 for none. */
    public int getScanFlags() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ViewGroup content = findViewById(android.R.id.content);
        SurfaceView surfaceView = findSurface(content);
        if (surfaceView == null) {
            surfaceView = new SurfaceView(this);
            content.addView(surfaceView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        camera = new CameraScreen(this, surfaceView);
        camera.setOnResultListener(this::onResultCallback);
    }

    @Nullable
    private static SurfaceView findSurface(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SurfaceView found = findSurface(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCameraPermission()) {
            camera.start();
        } else if (!permissionRequested) {
            permissionRequested = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onPause() {
        camera.stop();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            camera.start();
        }
    }
}
