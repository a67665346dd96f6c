/*
 * Groups several callbacks that share one target given at construction. A granted permission
 * starts the screen filter, and a denied one is explained with a toast. Dialog confirm runs a
 * Runnable, and an ID3 reader walks an extractor's peek buffer. An OkHttp callback parses the
 * weather map response. OkHttp calls back off the UI thread, so every HTTP outcome reaches
 * WeatherMapActivity through runOnUiThread.
 */
package quavetro;

import com.google.android.exoplayer2.util.ParsableByteArray;

import app.permission.BaseCallback;

import params.PermissionDialogParams;

import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

import app.ui3.DialogController;
import app.ui3.DialogManager;

import app.util.AppUtils;

import app.iplocation.listeners.TaskRunnable;

import app.weathermap.ActivityTaskRunnable;
import app.weathermap.WeatherMapErrorRunnable;
import app.weathermap.WeatherMapLoadRunnable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elderex.toolbox.functions.quavetro.QuaveTroActivity;
import com.elderex.toolbox.functions.weather.weathermap.WeatherMapActivity;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Serves several unrelated callbacks, and target's type depends on which one is called:
 * PermissionDialogParams for permission results, Runnable for onConfirm, ParsableByteArray for readChunks
 * and WeatherMapActivity for HTTP. A mismatched target fails with ClassCastException.
 */
public final class WeatherMapCallback implements BaseCallback, Callback, DialogController {
    public final Object target;

    public WeatherMapCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        PermissionDialogParams params = (PermissionDialogParams) this.target;
        // Only a grant acts, with a toast and then startOverlay on the QuaveTroActivity held in
        // params; a refusal here does nothing.
        if (granted) {
            AppUtils.showFadingToast(params.target.self, "权限授予完成");
            QuaveTroActivity activity = params.target;
            activity.startOverlay();
        }
    }

    @Override
    public void onDenied(ArrayList list, boolean neverAsk) {
        PermissionDialogParams params = (PermissionDialogParams) this.target;
        // Both branches show the same toast; only when neverAsk is true is launchFilePicker also
        // called with the denied list.
        if (neverAsk) {
            AppUtils.showFadingToast(params.target, "需要相关权限才能使用护眼模式");
            DialogManager.launchFilePicker(params.target, list);
        } else {
            AppUtils.showFadingToast(params.target, "需要相关权限才能使用护眼模式");
        }
    }

    @Override
    public void onConfirm() {
        ((Runnable) this.target).run();
    }

    @Override
    public void onNeutral() {
    }

    /**
     * Walks consecutive ID3 tags at the input's start using peek reads only, decoding the first
     * tag with the filter and merely skipping the later ones. Afterwards the peek position is
     * reset and advanced by the total length, so it ends just past every tag. Example: tags of
     * size 1000 and 200 give bytesRead 1010 + 210 = 1220.
     */
    public Metadata readChunks(ExtractorInput input, Id3Decoder.FramePredicate filter) throws IOException {
        ParsableByteArray reader = (ParsableByteArray) this.target;
        Metadata metadata = null;
        int bytesRead = 0;
        while (true) {
            try {
                // Fewer than 10 bytes left ends the scan with whatever was found so far.
                input.peekFully(reader.getData(), 0, 10, false);
            } catch (EOFException e) {
                break;
            }
            reader.setPosition(0);
            // 4801587 is the "ID3" tag header
            if (reader.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips the version and flag bytes that sit between the tag marker and the size.
            reader.skipBytes(3);
            int size = reader.readSynchSafeInt();
            // A negative size, or one that would overflow once 10 is added, stops the scan instead
            // of wrapping tagLength.
            if (size < 0 || size > Integer.MAX_VALUE - 10) {
                break;
            }
            int tagLength = size + 10;
            if (metadata == null) {
                byte[] tagData = new byte[tagLength];
                // The already peeked header is copied in front so the decoder gets the whole tag,
                // header plus body.
                System.arraycopy(reader.getData(), 0, tagData, 0, 10);
                input.peekFully(tagData, 10, size, false);
                metadata = new Id3Decoder(filter).decode(tagData, tagLength);
            } else {
                input.advancePeekPosition(size, false);
            }
            bytesRead += tagLength;
        }
        input.resetPeekPosition();
        input.advancePeekPosition(bytesRead, false);
        return metadata;
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void onCancelClick() {
    }

    /**
     * A network failure is handed to the UI thread as TaskRunnable code 22, carrying this callback
     * and the exception.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        ((WeatherMapActivity) this.target).runOnUiThread(new TaskRunnable(22, this, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // An unsuccessful HTTP status or a missing body closes the response and posts
        // ActivityTaskRunnable code 0 on the UI thread.
        if (!response.isSuccessful()) {
            response.close();
            ((WeatherMapActivity) this.target).runOnUiThread(new ActivityTaskRunnable(this, 0));
            return;
        }
        ResponseBody body = response.body();
        if (body == null) {
            response.close();
            ((WeatherMapActivity) this.target).runOnUiThread(new ActivityTaskRunnable(this, 0));
            return;
        }
        // body.string() reads the whole body and closes it, so no later close is needed on this
        // path.
        String responseText = body.string();
        final WeatherMapActivity weatherMapActivity = (WeatherMapActivity) this.target;
        try {
            JsonObject jsonObject = new Gson().fromJson(responseText, JsonObject.class);
            // A JSON code of 200, separate from the HTTP status, stores data.url in title and
            // data.last_update in message before WeatherMapLoadRunnable code 1 runs; any other
            // code runs code 2. Malformed JSON or a missing field throws and ends in
            // WeatherMapErrorRunnable.
            int code = jsonObject.get("code").getAsInt();
            if (code == 200) {
                JsonObject asJsonObject = jsonObject.getAsJsonObject("data");
                weatherMapActivity.title = asJsonObject.get("url").getAsString();
                weatherMapActivity.message = asJsonObject.get("last_update").getAsString();
                weatherMapActivity.runOnUiThread(new WeatherMapLoadRunnable(weatherMapActivity, 1));
            } else {
                weatherMapActivity.runOnUiThread(new WeatherMapLoadRunnable(weatherMapActivity, 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
            weatherMapActivity.runOnUiThread(new WeatherMapErrorRunnable(weatherMapActivity, e, 1));
        }
    }

    /**
     * Creates the 10-byte ParsableByteArray that readChunks needs; 10 matches the header length it reads.
     */
    public WeatherMapCallback() {
        this.target = new ParsableByteArray(10);
    }
}
