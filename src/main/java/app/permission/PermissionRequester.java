package app.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system for permissions on behalf of an activity and tells the callback whether all
 * of them were granted. Runtime permissions go through the system dialog; permissions granted on
 * a settings page (all files access, overlay, write settings, install packages) open that page.
 */
public final class PermissionRequester {

    private PermissionRequester() {
    }

    private static final String TAG = "PermissionRequester";
    private static final int REQUEST_CODE = 1025;

    /**
     * interceptor is the caller's hook around the request; the result is handed to the callback
     * directly.
     */
    public static void request(Activity activity, List<String> permissions, Object interceptor, BaseCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        fragment.setRetainInstance(true);
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    private static boolean isSpecial(String permission) {
        return PermissionUtils.equalsPermission(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")
                || PermissionUtils.equalsPermission(permission, "android.permission.SYSTEM_ALERT_WINDOW")
                || PermissionUtils.equalsPermission(permission, "android.permission.WRITE_SETTINGS")
                || PermissionUtils.equalsPermission(permission, "android.permission.REQUEST_INSTALL_PACKAGES");
    }

    /** Headless fragment that makes one request and removes itself when the answer is in. */
    public static final class RequestFragment extends Fragment {
        ArrayList<String> permissions;
        BaseCallback callback;
        private boolean requested;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system after the process died: the caller is gone.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            if (requested) {
                return;
            }
            requested = true;
            ArrayList<String> special = new ArrayList<>();
            ArrayList<String> runtime = new ArrayList<>();
            for (String permission : permissions) {
                if (PermissionChecker.isGranted(getActivity(), PermissionUtils.toList(permission))) {
                    continue;
                }
                if (isSpecial(permission)) {
                    special.add(permission);
                } else {
                    runtime.add(permission);
                }
            }
            if (!special.isEmpty()) {
                Intent intent = PermissionChecker.buildRequestIntent(getActivity(), special);
                startActivityForResult(intent, REQUEST_CODE);
            } else if (!runtime.isEmpty()) {
                requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
            } else {
                finish();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            if (requestCode == REQUEST_CODE) {
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // After the settings page, ask for the runtime permissions still missing.
            ArrayList<String> runtime = new ArrayList<>();
            for (String permission : permissions) {
                if (!isSpecial(permission)
                        && !PermissionChecker.isGranted(getActivity(), PermissionUtils.toList(permission))) {
                    runtime.add(permission);
                }
            }
            if (!runtime.isEmpty()) {
                requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
            } else {
                finish();
            }
        }

        private void finish() {
            Activity activity = getActivity();
            boolean granted = activity != null && PermissionChecker.isGranted(activity, permissions);
            if (activity != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback != null) {
                BaseCallback target = callback;
                callback = null;
                target.onPermissionResult(granted);
            }
        }
    }
}
