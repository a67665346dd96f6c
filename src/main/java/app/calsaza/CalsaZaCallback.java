/*
 * Handles the HTTP reply for the question screen. A code-200 payload stores its instruction and
 * output on the activity as question and answer, then posts an ActionRunnable to the UI thread.
 * Network failures, null or non-200 payloads and parse exceptions each post the same UiTask(23,
 * ...) with a message.
 */
package app.calsaza;

import com.google.gson.Gson;
import com.elderex.toolbox.entity.CalsaZaData;
import com.elderex.toolbox.functions.calsaza.CalsaZaActivity;

import app.adapter.ActionRunnable;
import app.text.StringUtils;
import app.report.ErrorReporter;
import okhttp3.Response;
import app.net.HttpCallback;
import app.tasks.UiTask;

import java.io.IOException;

public final class CalsaZaCallback implements HttpCallback {

	public final CalsaZaActivity activity;

	public CalsaZaCallback(CalsaZaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(IOException e) {
		String errorMsg = ErrorReporter.withMessage(e, new StringBuilder("网络请求失败: "));
		activity.runOnUiThread(new UiTask(23, activity, errorMsg));
	}

	@Override
	public final void onResponse(Response response) throws IOException {
		CalsaZaActivity activity = this.activity;
		// The body is read outside the try, so an IOException here goes up to the caller rather
		// than becoming a parse-error message.
		String responseBody = response.body().string();
		try {
			CalsaZaData data = new Gson().fromJson(responseBody, CalsaZaData.class);
			// Gson returns null for an empty body, so null is checked before the code; any code
			// other than 200 takes the error branch.
			if (data != null && data.getCode() == 200) {
				activity.question = data.getData().getInstruction();
				activity.answer = data.getData().getOutput();
				activity.runOnUiThread(new ActionRunnable(this, 25));
			} else {
				// Default text, kept when the payload is null or carries no msg.
				String errorMessage = "获取数据失败";
				if (data != null && data.getMsg() != null) {
					errorMessage = data.getMsg();
				}
				activity.runOnUiThread(new UiTask(23, activity, errorMessage));
			}
		} catch (Exception e) {
			// Parse failures of any kind are caught here and reported through the same UiTask as
			// the other error paths.
			String errorMsg = ErrorReporter.withErrorMessage(e, StringUtils.startMessage(e, "解析数据异常: "));
			activity.runOnUiThread(new UiTask(23, activity, errorMsg));
		}
	}
}
