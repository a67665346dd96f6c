package app.fileshare;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.adapter3.MixedListAdapter;
import app.binding.ReceivedFilesBinding;
import app.feature.FeatureBroadcastReceiver;
import compat.ReceiverCompat;

/**
 * The received-files page of the file share screen: the files uploaded to the share folder
 * (ShareConstants.uploadDir), newest first, in a shared-file list (MixedListAdapter). A tap opens
 * a file, a long press offers share and delete (both through FragmentRefreshListener), and each
 * finished upload reloads the list while the page is shown.
 */
public class ReceivedListFragment extends ReceivedFilesFragment {
    public final ArrayList<FileInfo> files = new ArrayList<>();
    public MixedListAdapter adapter;
    public FeatureBroadcastReceiver uploadReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_received_files, container, false);
        binding = new ReceivedFilesBinding((RecyclerView) view.findViewById(R.id.recyclerView));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new MixedListAdapter(requireContext(), files, 3);
        // The adapter reaches the page for row taps through header and for long presses through
        // footer.
        FragmentRefreshListener listener = new FragmentRefreshListener(this);
        adapter.header = listener;
        adapter.footer = listener;
        binding.recyclerView.setAdapter(adapter);
        refreshFileList();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        uploadReceiver = new FeatureBroadcastReceiver(this, 8);
        IntentFilter filter = new IntentFilter("com.elderex.toolbox.ACTION_FILE_UPLOAD_SUCCESS");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerUploadReceiver(requireContext(), uploadReceiver, filter);
        } else {
            requireContext().registerReceiver(uploadReceiver, filter);
        }
        refreshFileList();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (uploadReceiver != null) {
            requireContext().unregisterReceiver(uploadReceiver);
            uploadReceiver = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void refreshFileList() {
        files.clear();
        File[] list = ShareConstants.uploadDir.listFiles();
        if (list != null) {
            for (File file : list) {
                if (file.isFile()) {
                    files.add(new FileInfo(file.getName(), file.getAbsolutePath(), typeOf(file.getName()), file.length(), file.lastModified()));
                }
            }
        }
        Collections.sort(files, (left, right) -> Long.compare(right.lastModified, left.lastModified));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The kind MixedListAdapter and ClickDispatcher tell files apart by, from the file's extension. */
    private static String typeOf(String name) {
        String lowerCase = name.toLowerCase(Locale.ROOT);
        int dot = lowerCase.lastIndexOf('.');
        String extension = dot >= 0 ? lowerCase.substring(dot + 1) : "";
        switch (extension) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return "image";
            case "mp4":
            case "3gp":
            case "mkv":
            case "avi":
            case "mov":
                return "video";
            case "mp3":
            case "wav":
            case "aac":
            case "flac":
            case "m4a":
            case "ogg":
                return "audio";
            case "zip":
            case "rar":
            case "7z":
            case "tar":
            case "gz":
                return "archive";
            case "pdf":
            case "doc":
            case "docx":
            case "xls":
            case "xlsx":
            case "ppt":
            case "pptx":
            case "txt":
                return "document";
            default:
                return "other";
        }
    }
}
