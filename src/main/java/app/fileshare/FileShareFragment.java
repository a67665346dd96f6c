package app.fileshare;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.fileshare.WebService;

import app.binding.FileShareBinding;
import netutil.NetworkUtils;
import app.util.AppUtils;

/**
 * The connection page of the file share screen: its button starts the share server (WebService)
 * once the storage it serves may be read, or stops it (FileShareClickListener); while it runs,
 * the page shows the address to open in a browser of the same network. serverRunning tells which
 * of the two the button does next.
 */
public class FileShareFragment extends Fragment {
    public FileShareBinding binding;
    public boolean serverRunning;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FileShareBinding.inflate(inflater, container);
        binding.fab.setOnClickListener(new FileShareClickListener(this, 0));
        binding.ipText.setOnClickListener(new FileShareClickListener(this, 1));
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Storage comes first: without it nothing is served, so it is asked for (the all-files
     * settings page from API 30, the storage permission below) and the server waits for the next
     * press. Notifications only show the running server in the status bar: they are asked for,
     * and the server starts either way.
     */
    public void checkPermissions() {
        Context context = requireContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                new PermissionTask(this, 1).run();
                return;
            }
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            new PermissionTask(this, 2).run();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            new PermissionTask(this, 0).run();
        }
        startServer();
    }

    /** Back from the all-files settings page (1003): checks again, and starts the server if access was given. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            checkPermissions();
        }
    }

    /** Starts the share server and shows its address: FileShareClickListener's stop steps, the other way round. */
    public void startServer() {
        Context context = requireContext();
        Intent serviceIntent = new Intent(context, WebService.class);
        serviceIntent.setAction("com.elderex.toolbox.ACTION_START_WEB_SERVICE");
        context.startService(serviceIntent);

        String gatewayInfo = NetworkUtils.getLocalIpAddress(context);
        binding.statusText.setText("服务运行中");
        binding.ipText.setText("http://" + gatewayInfo + ":2233");
        binding.ipText.setVisibility(View.VISIBLE);
        binding.hintText.setVisibility(View.VISIBLE);
        binding.fab.setImageResource(R.drawable.ic_fab_stop);

        serverRunning = true;

        Intent refreshIntent = new Intent("com.elderex.toolbox.FILE_SHARE_REFRESH");
        refreshIntent.putExtra("isServerRunning", true);
        context.sendBroadcast(refreshIntent);

        AppUtils.showFadingToast(context, "文件共享服务已启动");
    }
}
