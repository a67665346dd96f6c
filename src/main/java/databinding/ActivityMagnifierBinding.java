package databinding;

import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMagnifierBinding {
    public final ConstraintLayout rootView;
    public final FloatingActionButton captureButton;
    public final ConstraintLayout contentLayout;
    public final FrameLayout permissionLayout;
    public final FloatingActionButton flashButton;
    public final PreviewView previewView;
    public final MaterialToolbar permissionToolbar;
    public final MaterialToolbar toolbar;
    public final AppCompatSeekBar seekBar;

    public ActivityMagnifierBinding(ConstraintLayout rootView, FloatingActionButton captureButton, ConstraintLayout contentLayout, FrameLayout permissionLayout, FloatingActionButton flashButton, PreviewView previewView, MaterialToolbar permissionToolbar, MaterialToolbar toolbar, AppCompatSeekBar seekBar) {
        this.rootView = rootView;
        this.captureButton = captureButton;
        this.contentLayout = contentLayout;
        this.permissionLayout = permissionLayout;
        this.flashButton = flashButton;
        this.previewView = previewView;
        this.permissionToolbar = permissionToolbar;
        this.toolbar = toolbar;
        this.seekBar = seekBar;
    }
}
