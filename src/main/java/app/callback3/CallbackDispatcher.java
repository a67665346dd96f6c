package app.callback3;

import app.account.LoginListener;
import app.callback2.ActionHandler;
import app.ThemedActivity;
import browser.BrowseFragment;
import androidx.core.content.ContextCompat;
import files.PermissionHandler;
import app.dispatch7.FragmentRunnable;
import app.dispatch7.GoldReserveFragment;
import app.dispatch7.GoldUpdateTask;
import app.dispatch7.ReserveRecord;
import app.toolbox.callbacks.MultiCallback;
import host.ActionCallback;
import host.Holder;
import androidx.appcompat.app.AppCompatActivity;
import okhttp3.Call;
import app.net.HttpCallback;
import okhttp3.Response;
import app.image.SelectionListener;
import menu.ChangeListener;
import androidx.appcompat.view.menu.MenuBuilder;
import menu.MenuCallback;
import http.HttpClient;
import network.RequestCallback;
import app.parser.ParserResourceCallback;
import app.dispatch6.QueueFragment;
import reedsolomon.GenericGF;
import reedsolomon.GenericGFPoly;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import app.report.ErrorReporter;
import app.callbacks2.SubmitResultRunnable;
import app.callbacks4.CallbackAdapter;
import app.text.UrlBuilder;
import app.task2.TaskAction;
import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.OptionsScreen;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.util.CommonUtils;
import androidx.core.view.MenuProvider;
import weather.EarthquakeListFragment;
import weather.ForecastEntry;
import weather.ProgressHideTask;
import widget.ActionMenuPresenter;
import app.task3.UiTask;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentMenuProvider;

import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.browse.musicBrowseActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.ColorPicker.ColorPickerActivity;
import com.elderex.toolbox.functions.QR.QRGeneratorActivity;
import com.elderex.toolbox.functions.altitude.AltitudeActivity;
import com.elderex.toolbox.functions.assets.AddAssetActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.imageDenoising.torroRexActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivityV2;
import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;
import com.elderex.toolbox.functions.imageformatconverter.ImageFormatConverterActivity;
import com.elderex.toolbox.functions.imagetobase64.ImageToBase64Activity;
import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.functions.safebox.SafeBoxActivity;
import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioExtractorActivity;
import com.elderex.toolbox.functions.videocompressor.VideoCompressorActivity;
import com.elderex.toolbox.functions.videomute.VideoMuteActivity;
import com.elderex.toolbox.user.fastLoginActivity;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One callback object serves many screens. kind picks the branch, and target must be of the type
 * that branch casts to. A kind/target mismatch fails with ClassCastException on the first cast.
 */
public final class CallbackDispatcher
        implements DialogController, RequestCallback, HttpCallback, LoginListener, DialogActionCallback, SelectionListener, ChangeListener, MenuCallback {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onError(TaskAction taskAction) {
        // The loading dialog opened in onStart is closed before the failure is reported.
        // onCancelled does the same.
        DialogManager.getInstance().dismissLoadingDialog();
        ThemedActivity self = ((fastLoginActivity) this.target).self;
        ErrorReporter.report(new StringBuilder("登录失败："), (String) taskAction.target, self);
    }

    @Override
    public final void onPrepareMenu(MenuBuilder menuBuilder) {
        // While the overflow menu is showing, fragments are not asked to prepare the menu. Every
        // registered provider is cast to FragmentMenuProvider. openPanel runs whether or not the
        // overflow is showing.
        Toolbar toolbar = (Toolbar) this.target;
        ActionMenuPresenter presenter = toolbar.mMenuView.mPresenter;
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            for (MenuProvider provider : (CopyOnWriteArrayList<MenuProvider>) toolbar.mMenuHostHelper.mMenuProviders) {
                ((FragmentMenuProvider) provider).fragmentManager.dispatchPrepareOptionsMenu(menuBuilder);
            }
        }
        ActionHandler actionHandler = toolbar.mMenuBuilderCallback;
        if (actionHandler != null) {
            actionHandler.openPanel(menuBuilder);
        }
    }

    @Override
    public final void onConfirm() {
        switch (this.kind) {
            case 1:
                QueueFragment.deleteTasks((QueueFragment) this.target, false);
                return;
            default:
                VideoAudioExtractorActivity videoAudioExtractorActivity = (VideoAudioExtractorActivity) this.target;
                Intent intent = new Intent(videoAudioExtractorActivity.self, musicBrowseActivity.class);
                intent.putExtra("path", videoAudioExtractorActivity.path);
                videoAudioExtractorActivity.startActivity(intent);
                return;
        }
    }

    @Override
    public final void onNeutral() {
        switch (this.kind) {
            case 1:
                QueueFragment.deleteTasks((QueueFragment) this.target, true);
                return;
            default:
                VideoAudioExtractorActivity videoAudioExtractorActivity = (VideoAudioExtractorActivity) this.target;
                String path = videoAudioExtractorActivity.path;
                CommonUtils.openOrShareFile(
                        videoAudioExtractorActivity.self,
                        path,
                        true);
                return;
        }
    }

    @Override
    public final void onCancelled() {
        DialogManager.getInstance().dismissLoadingDialog();
        AppUtils.showFadingToast(((fastLoginActivity) this.target).self, "登录取消");
    }

    @Override
    public final void onStart() {
        DialogManager.getInstance().showLoadingDialog(((fastLoginActivity) this.target).self, "获取信息中");
    }

    @Override
    public final void onSelectionChanged(ArrayList arrayList) {
        Object target = this.target;
        switch (this.kind) {
            case 7:
                // Only the first selected item is used. An empty list does nothing.
                if (!arrayList.isEmpty()) {
                    LocalMedia localMedia = (LocalMedia) arrayList.get(0);
                    ColorPickerActivity colorPickerActivity = (ColorPickerActivity) target;
                    Uri uri = PermissionHandler.toUri(colorPickerActivity.self, localMedia.getAvailablePath());
                    if (uri != null) {
                        int defaultValue = ColorPickerActivity.defaultValue;
                        colorPickerActivity.loadImage(uri);
                    }
                }
                return;
            case 15: {
                ImageFormatConverterActivity imageFormatConverterActivity = (ImageFormatConverterActivity) target;
                imageFormatConverterActivity.imageUris.clear();
                // The list is replaced, not appended to. Entries use getPath, while the other
                // branches use getAvailablePath.
                for (LocalMedia localMedia : (ArrayList<LocalMedia>) arrayList) {
                    imageFormatConverterActivity.imageUris.add(PermissionHandler.toUri(imageFormatConverterActivity.self, localMedia.getPath()));
                }
                // The last image is selected. An empty selection leaves currentIndex at -1.
                imageFormatConverterActivity.currentIndex = imageFormatConverterActivity.imageUris.size() - 1;
                imageFormatConverterActivity.updateViews();
                return;
            }
            case 17:
                if (!arrayList.isEmpty()) {
                    LocalMedia localMedia = (LocalMedia) arrayList.get(0);
                    VideoMuteActivity videoMuteActivity = (VideoMuteActivity) target;
                    videoMuteActivity.videoUri = PermissionHandler.toUri(videoMuteActivity.self, localMedia.getAvailablePath());
                    videoMuteActivity.startMuting();
                }
                return;
            case 22:
                if (!arrayList.isEmpty()) {
                    LocalMedia localMedia = (LocalMedia) arrayList.get(0);
                    ImageToBase64Activity imageToBase64Activity = (ImageToBase64Activity) target;
                    Uri uri = PermissionHandler.toUri(imageToBase64Activity.self, localMedia.getAvailablePath());
                    if (uri != null) {
                        int defaultValue = ImageToBase64Activity.DEFAULT_VALUE;
                        try {
                            // The loading dialog opens before the work is queued, so if queueing
                            // throws, the dialog is closed here and the error is reported.
                            DialogManager.getInstance().showLoadingDialog(imageToBase64Activity, "正在加载图片...");
                            imageToBase64Activity.executor.execute(new UiTask(3, imageToBase64Activity, uri));
                        } catch (Exception e) {
                            DialogManager.getInstance().dismissLoadingDialog();
                            ErrorReporter.reportWithException(e, new StringBuilder("图片打开失败："), imageToBase64Activity.self);
                        }
                    }
                }
                return;
            default:
                // Only this branch checks for null. Only the first item is used, and an empty real
                // path is ignored silently.
                if (arrayList != null && !arrayList.isEmpty()) {
                    String realPath = ((LocalMedia) arrayList.get(0)).getRealPath();
                    if (!TextUtils.isEmpty(realPath)) {
                        SimpleDateFormat simpleDateFormat = AddAssetActivity.dateFormat;
                        AddAssetActivity addAssetActivity = (AddAssetActivity) target;
                        File file = new File(realPath);
                        if (!file.exists()) {
                            AppUtils.showFadingToast(addAssetActivity.self, "图片文件不存在");
                            return;
                        }
                        // A random UUID file name in the cache dir keeps each crop from
                        // overwriting an earlier one. The crop is square at quality 80, and the
                        // result goes to iconLauncher.
                        String str = UUID.randomUUID().toString() + ".jpg";
                        UCrop.Options options = new UCrop.Options();
                        options.setCompressionQuality(80);
                        options.setStatusBarColor(ContextCompat.getColor(addAssetActivity, 2131099684));
                        options.setToolbarColor(ContextCompat.getColor(addAssetActivity, 2131099684));
                        options.setToolbarWidgetColor(ContextCompat.getColor(addAssetActivity, 2131100695));
                        UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(addAssetActivity.getCacheDir(), str))).withOptions(options).withAspectRatio(1.0f, 1.0f).start(addAssetActivity, addAssetActivity.iconLauncher);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onComplete(JSONObject jSONObject) {
        // Called with the QQ profile JSON. Missing fields are stored as empty strings.
        DialogManager.getInstance().updateLoadingMessage(((fastLoginActivity) this.target).self, "获取QQ信息");
        String optString = jSONObject.optString("figureurl_2", "");
        System.out.println("QQ头像 = " + optString);
        System.out.println("QQ登录完成 = " + jSONObject);
        MMKV.defaultMMKV().encode("userName", jSONObject.optString("nickname", ""));
        MMKV.defaultMMKV().encode("icon", jSONObject.optString("figureurl_2", ""));
        // The openid is read under the key qq_open_id and stored under qq_openid.
        MMKV.defaultMMKV().encode("qq_openid", MMKV.defaultMMKV().getString("qq_open_id", ""));
        String accessToken = MMKV.defaultMMKV().decodeString("qq_access_token", "");
        int defaultFlag = fastLoginActivity.DEFAULT_FLAG;
        // The token itself is never logged, only whether it is set.
        System.out.println("QQ的token = " + (TextUtils.isEmpty(accessToken) ? "" : "***"));
        // The next step hands the stored access token to the QQ graph endpoint. Its result goes to
        // MultiCallback kind 4 on the same login activity.
        HttpClient.getInstance().get(UrlBuilder.build("https://graph.qq.com/oauth2.0/me?access_token=", accessToken, "&unionid=1"), new MultiCallback((fastLoginActivity) this.target, 4));
    }

    @Override
    public final void onMenuStateChanged(MenuBuilder menu, boolean allMenusAreClosing) {
        // Events from a submenu are mapped to its root menu, since holders are matched by root
        // menu.
        MenuBuilder rootMenu = menu.getRootMenu();
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        ActionCallback actionCallback = (ActionCallback) this.target;
        Holder[] holders = actionCallback.holders;
        int length = holders != null ? holders.length : 0;
        Holder holder = null;
        for (int i = 0; i < length; i++) {
            Holder candidate = holders[i];
            if (candidate != null && candidate.menu == menu) {
                holder = candidate;
                break;
            }
        }
        // When the event comes from a submenu, the holder is swapped to the root menu and always
        // updated as closing. Otherwise allMenusAreClosing is passed on. A menu with no holder is
        // ignored.
        if (holder != null) {
            if (isSubMenu) {
                actionCallback.swapHolder(holder.position, holder, rootMenu);
                actionCallback.updateHolder(holder, true);
            } else {
                actionCallback.updateHolder(holder, allMenusAreClosing);
            }
        }
    }

    @Override
    public final void onNeutralClick() {
    }

    @Override
    public final void dismiss() {
    }

    // Reed-Solomon error correction over the field held in target; fixes the received words in place.
    public void decodeReedSolomon(int twoS, int[] received) throws ReedSolomonException {
        // Works on received as a polynomial with the highest degree first, so received[length - 1]
        // is the constant term. An empty array is rejected; the corrections at the end are written
        // back into received itself.
        int[] coefficients = received;
        int errorIndex = 0;
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        int length = received.length;
        GenericGF field = (GenericGF) this.target;
        // Leading zero coefficients are dropped so the polynomial's degree is its true degree. An
        // all-zero word becomes the field's zero polynomial. Since only leading entries are
        // removed, positions counted from the end still line up with received.
        if (length > 1 && received[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < length && received[firstNonZero] == 0; firstNonZero++) {}
            if (firstNonZero == length) {
                field.checkInit();
                coefficients = field.zero.coefficients;
            } else {
                int trimmedLength = length - firstNonZero;
                coefficients = new int[trimmedLength];
                System.arraycopy(received, firstNonZero, coefficients, 0, trimmedLength);
            }
        }
        // Syndrome i is the word evaluated at expTable[generatorBase + i]. twoS is the count of
        // check symbols, and the loop reads expTable up to index generatorBase + twoS - 1.
        int[] syndromeCoefficients = new int[twoS];
        int noError = 1;
        for (int i = 0; i < twoS; i++) {
            int exponent = field.generatorBase + i;
            field.checkInit();
            int point = field.expTable[exponent];
            int evaluation;
            // A point of 0 gives the constant term, which is the last coefficient.
            if (point == 0) {
                evaluation = coefficients[coefficients.length - 1];
            } else {
                int size = coefficients.length;
                // At x = 1 every power is 1, so the value is the XOR (field sum) of all
                // coefficients.
                if (point == 1) {
                    int count = coefficients.length;
                    evaluation = 0;
                    for (int j = 0; j < count; j++) {
                        int coefficient = coefficients[j];
                        GenericGF staticField = GenericGF.QR_CODE_FIELD_256;
                        evaluation ^= coefficient;
                    }
                } else {
                    // Horner's rule, highest degree first. For coefficients {a, b, c} at point p
                    // this gives (a·p ^ b)·p ^ c.
                    evaluation = coefficients[0];
                    for (int j = 1; j < size; j++) {
                        evaluation = field.multiply(point, evaluation) ^ coefficients[j];
                    }
                }
            }
            // Stored in reverse so the last syndrome is the highest-degree coefficient, matching
            // GenericGFPoly's highest-first order.
            syndromeCoefficients[twoS - 1 - i] = evaluation;
            if (evaluation != 0) {
                noError = 0;
            }
        }
        // If every syndrome is zero, no error is detectable and received is left untouched.
        if (noError != 0) {
            return;
        }
        GenericGFPoly rLast = new GenericGFPoly(field, syndromeCoefficients);
        // The extended Euclidean run starts from x^twoS and the syndrome polynomial. The swap puts
        // the higher-degree one in rLast, because the first loop pass swaps them again before
        // dividing r by rLast.
        GenericGFPoly r = field.buildMonomial(twoS, 1);
        if (r.getDegree() >= rLast.getDegree()) {
            GenericGFPoly temp = r;
            r = rLast;
            rLast = temp;
        }
        field.checkInit();
        GenericGFPoly tLast = field.zero;
        field.checkInit();
        GenericGFPoly t = field.one;
        // Each pass rotates (r, rLast) and (t, tLast, tLastLast) before the test. After the break,
        // tLast holds the error locator and rLast the evaluator.
        while (true) {
            GenericGFPoly temp = r;
            r = rLast;
            rLast = temp;
            GenericGFPoly tLastLast = tLast;
            tLast = t;
            // The run stops once the remainder's degree drops below twoS / 2, the most errors that
            // can be corrected. For twoS = 10, that is up to 5 errors.
            if (rLast.getDegree() < twoS / 2) {
                break;
            }
            // Division by a zero polynomial is impossible, so this pass cannot continue.
            if (rLast.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            field.checkInit();
            GenericGFPoly quotient = field.zero;
            // The inverse of rLast's leading coefficient is computed once. Each step then cancels
            // r's leading term by scaling rLast with it.
            int dltInverse = field.inverse(rLast.getCoefficient(rLast.getDegree()));
            while (r.getDegree() >= rLast.getDegree() && !r.isZero()) {
                int degreeDiff = r.getDegree() - rLast.getDegree();
                int scale = field.multiply(r.getCoefficient(r.getDegree()), dltInverse);
                quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale));
                r = r.addOrSubtract(rLast.multiplyByMonomial(degreeDiff, scale));
            }
            t = quotient.multiply(tLast).addOrSubtract(tLastLast);
            // Long division must leave a remainder of lower degree than the divisor. Otherwise the
            // loop would never end.
            if (r.getDegree() >= rLast.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
            }
        }
        // Both polynomials are scaled by the inverse of sigma(0) so that the locator's constant
        // term becomes 1. A zero there cannot be scaled.
        int sigmaTildeAtZero = tLast.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        int inverse = field.inverse(sigmaTildeAtZero);
        GenericGFPoly[] sigmaOmega = {tLast.multiply(inverse), rLast.multiply(inverse)};
        GenericGFPoly errorLocator = sigmaOmega[0];
        GenericGFPoly errorEvaluator = sigmaOmega[1];
        int numErrors = errorLocator.getDegree();
        int[] errorLocations;
        // With the constant term at 1, a degree-one locator is 1 + X·x. Its x coefficient is
        // therefore the single error location, and no root search is needed.
        if (numErrors == 1) {
            errorLocations = new int[]{errorLocator.getCoefficient(1)};
        } else {
            errorLocations = new int[numErrors];
            int found = 0;
            // The search tries every nonzero field element and stops early once numErrors roots
            // are found. Each root is the inverse of an error location.
            for (int i = 1; i < field.size && found < numErrors; i++) {
                if (errorLocator.evaluateAt(i) == 0) {
                    errorLocations[found] = field.inverse(i);
                    found++;
                }
            }
            // Fewer roots than the locator's degree means more errors than twoS / 2 can handle.
            if (found != numErrors) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }
        int locationCount = errorLocations.length;
        int[] errorMagnitudes = new int[locationCount];
        for (int i = 0; i < locationCount; i++) {
            // Forney's formula: the evaluator at Xi^-1, divided by the product of (1 + Xj·Xi^-1)
            // over j ≠ i.
            int xiInverse = field.inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < locationCount; j++) {
                if (i != j) {
                    int term = field.multiply(errorLocations[j], xiInverse);
                    // Toggling the low bit is XOR with 1, which is field addition of 1. So this
                    // multiplies in (1 + term).
                    denominator = field.multiply(denominator, (term & 1) == 0 ? term | 1 : term & ~1);
                }
            }
            int magnitude = errorMagnitudes[i] = field.multiply(errorEvaluator.evaluateAt(xiInverse), field.inverse(denominator));
            // The extra factor of Xi^-1 is applied only when generatorBase is nonzero.
            if (field.generatorBase != 0) {
                errorMagnitudes[i] = field.multiply(magnitude, xiInverse);
            }
        }
        for (; errorIndex < errorLocations.length; errorIndex++) {
            int lastIndex = received.length - 1;
            int location = errorLocations[errorIndex];
            field.checkInit();
            // Zero has no logarithm, so a zero location cannot be placed.
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // A location of alpha^k marks the k-th symbol from the end. For example, with length
            // 26 and location alpha^3, the position is 25 - 3 = 22. A log larger than lastIndex
            // points before the array.
            int position = lastIndex - field.logTable[location];
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            // Adding the magnitude in the field (XOR) restores the symbol.
            received[position] ^= errorMagnitudes[errorIndex];
        }
    }

    @Override
    public final void onCancelClick() {
    }

    @Override
    public final boolean onMenuItemClick(MenuBuilder menu, MenuItem item) {
        ActionHandler actionHandler = ((Toolbar) this.target).mMenuBuilderCallback;
        return false;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final boolean onMenuOpened(MenuBuilder menu) {
        // Only the root menu is reported. The window callback is skipped while isHandlingMenu is
        // set or the feature is off. Always returns true.
        if (menu == menu.getRootMenu()) {
            ActionCallback actionCallback = (ActionCallback) this.target;
            if (actionCallback.featureEnabled) {
                Window.Callback callback = actionCallback.window.getCallback();
                if (callback != null && !actionCallback.isHandlingMenu) {
                    callback.onMenuOpened(108, menu);
                }
            }
        }
        // Returns true even when nothing was reported.
        return true;
    }

    @Override
    public final void onResponse(Response httpResponse) {
        switch (this.kind) {
            case 2:
                ((AppCompatActivity) ((OptionsScreen) this.target).host).runOnUiThread(new SubmitResultRunnable(this, 0));
                return;
            case 12:
                addDayActivity addDayActivity = (addDayActivity) this.target;
                try {
                    // A body that contains "content" is parsed as JSON and replaced by its content
                    // field. Any other body is kept as the title as it is.
                    String body = httpResponse.body().string();
                    addDayActivity.titleText = body;
                    if (body.contains("content")) {
                        addDayActivity.titleText = new JSONObject(addDayActivity.titleText).getString("content");
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                EarthquakeListFragment earthquakeListFragment = (EarthquakeListFragment) this.target;
                try {
                    String body = httpResponse.body().string();
                    JSONObject jSONObject = new JSONObject(body);
                    // Items are cleared only on code 200. getString throws on any missing key,
                    // which leaves the list partly filled and skips the UI update.
                    if (jSONObject.getInt("code") == 200) {
                        JSONArray data = jSONObject.getJSONArray("data");
                        earthquakeListFragment.items.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject item = data.getJSONObject(i);
                            ForecastEntry forecastEntry = new ForecastEntry();
                            forecastEntry.magnitude = item.getString("leve");
                            forecastEntry.time = item.getString("addtime");
                            forecastEntry.latitude = item.getString("weidu");
                            forecastEntry.longitude = item.getString("jingdu");
                            forecastEntry.depth = item.getString("shendu");
                            item.getString("tourl");
                            forecastEntry.location = item.getString("weizhi");
                            earthquakeListFragment.items.add(forecastEntry);
                        }
                        earthquakeListFragment.requireActivity().runOnUiThread(new ProgressHideTask(this, 1));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onFailure(IOException exception) {
        switch (this.kind) {
            case 2:
                ((AppCompatActivity) ((OptionsScreen) this.target).host).runOnUiThread(new SubmitResultRunnable(this, 1));
                return;
            case 12:
                ((addDayActivity) this.target).titleText = "别在雨中沉思，别在黑暗中落泪";
                return;
            default:
                exception.printStackTrace();
                ((EarthquakeListFragment) this.target).requireActivity().runOnUiThread(new ProgressHideTask(this, 0));
                return;
        }
    }

    @Override
    public final void onFailure(Call httpCall, IOException iOException) {
        Log.e("CountryGoldReserve", "请求世界黄金储备数据失败", iOException);
        ((GoldReserveFragment) this.target).requireActivity().runOnUiThread(new FragmentRunnable(this, 1));
    }

    @Override
    public final void onResponse(Call httpCall, Response httpResponse) {
        // Failures go to four UI outcomes. Transport error or non-success: FragmentRunnable 1 or
        // 0. API code other than 200: GoldUpdateTask 1. Parse error: GoldUpdateTask 2.
        if (httpResponse.isSuccessful() && httpResponse.body() != null) {
            String body = httpResponse.body().string();
            Log.d("CountryGoldReserve", "世界黄金储备数据响应: " + body);
            GoldReserveFragment goldReserveFragment = (GoldReserveFragment) this.target;
            try {
                JSONObject jSONObject = new JSONObject(body);
                // A missing code is treated as 500, that is, as an API error.
                int optInt = jSONObject.optInt("code", 500);
                if (optInt == 200) {
                    JSONArray optJSONArray = jSONObject.optJSONArray("data");
                    ArrayList arrayList = goldReserveFragment.items;
                    // The list is cleared before filling. A missing data array still counts as
                    // success, with zero items.
                    arrayList.clear();
                    if (optJSONArray != null) {
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            JSONObject item = optJSONArray.getJSONObject(i);
                            ReserveRecord reserveRecord = new ReserveRecord();
                            item.getInt("id");
                            reserveRecord.date = item.getString("name");
                            reserveRecord.country = item.getString("times");
                            reserveRecord.value = item.getDouble("value");
                            reserveRecord.change = item.getDouble("change_value");
                            arrayList.add(reserveRecord);
                        }
                    }
                    Log.d("CountryGoldReserve", "世界黄金储备数据加载成功，数据条数: " + arrayList.size());
                    goldReserveFragment.requireActivity().runOnUiThread(new GoldUpdateTask(goldReserveFragment, 0));
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("API返回错误: ");
                sb.append(jSONObject.optString("msg"));
                Log.e("CountryGoldReserve", sb.toString());
                goldReserveFragment.requireActivity().runOnUiThread(new GoldUpdateTask(goldReserveFragment, 1));
                return;
            } catch (Exception e) {
                Log.e("CountryGoldReserve", "解析数据出错", e);
                goldReserveFragment.requireActivity().runOnUiThread(new GoldUpdateTask(goldReserveFragment, 2));
                return;
            }
        }
        Log.e("CountryGoldReserve", "网络请求失败: " + httpResponse.message());
        ((GoldReserveFragment) this.target).requireActivity().runOnUiThread(new FragmentRunnable(this, 0));
    }

    @Override
    public final void onPositiveClick() {
        Object obj = this.target;
        switch (this.kind) {
            case 6: {
                // Opens the app's own system settings page, so a permission denied for good can be
                // granted by hand.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                torroRexActivity denoiseActivity = (torroRexActivity) obj;
                intent.setData(Uri.fromParts("package", denoiseActivity.getPackageName(), null));
                denoiseActivity.startActivity(intent);
                return;
            }
            case 8: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                imageEnhancementActivityV2 enhancementActivity = (imageEnhancementActivityV2) obj;
                intent.setData(Uri.fromParts("package", enhancementActivity.getPackageName(), null));
                enhancementActivity.startActivity(intent);
                return;
            }
            case 9: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                BrowseFragment browseFragment = (BrowseFragment) obj;
                intent.setData(Uri.fromParts("package", browseFragment.requireActivity().getPackageName(), null));
                browseFragment.startActivity(intent);
                return;
            }
            case 10: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                EvnoTecActivity evnoTecActivity = (EvnoTecActivity) obj;
                intent.setData(Uri.fromParts("package", evnoTecActivity.getPackageName(), null));
                evnoTecActivity.startActivity(intent);
                return;
            }
            case 14: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                VideoCompressorActivity videoCompressorActivity = (VideoCompressorActivity) obj;
                intent.setData(Uri.fromParts("package", videoCompressorActivity.getPackageName(), null));
                videoCompressorActivity.startActivity(intent);
                return;
            }
            case 16: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                QRGeneratorActivity qRGeneratorActivity = (QRGeneratorActivity) obj;
                intent.setData(Uri.fromParts("package", qRGeneratorActivity.getPackageName(), null));
                qRGeneratorActivity.startActivity(intent);
                return;
            }
            case 19: {
                int defaultValue = AltitudeActivity.DEFAULT_VALUE;
                AltitudeActivity altitudeActivity = (AltitudeActivity) obj;
                DialogManager viewStateHolder = new DialogManager(altitudeActivity);
                // Asks again for both fine and coarse location. The result goes to MultiCallback
                // kind 19.
                viewStateHolder.addPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
                viewStateHolder.requestPermissions(new MultiCallback(altitudeActivity, 19));
                return;
            }
            case 20: {
                ParserResourceCallback resourceCallback = (ParserResourceCallback) obj;
                ParserResource parserResource = resourceCallback.activity;
                String url = ParserResource.extractUrl(parserResource, parserResource.binding.searchInput.getText().toString());
                // Only a non-empty extracted URL opens the browser in sniffer mode. Otherwise a
                // toast is shown.
                if (TextUtils.isEmpty(url)) {
                    AppUtils.showFadingToast(resourceCallback.activity, "未找到有效的网址");
                } else {
                    Intent intent = new Intent(resourceCallback.activity, urlBrowseActivity.class);
                    intent.putExtra("sniffer_mode", true);
                    intent.putExtra("title", "资源嗅探");
                    intent.putExtra("url", url);
                    resourceCallback.activity.startActivity(intent);
                }
                return;
            }
            case 23: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                ImageWatermarkActivity imageWatermarkActivity = (ImageWatermarkActivity) obj;
                intent.setData(Uri.fromParts("package", imageWatermarkActivity.getPackageName(), null));
                imageWatermarkActivity.startActivity(intent);
                return;
            }
            default: {
                ((SharedPreferences) CallbackAdapter.getInstance().payload).edit().remove("pattern_password").putBoolean("is_pattern_set", false).apply();
                SafeBoxActivity safeBoxActivity = (SafeBoxActivity) obj;
                AppUtils.showFadingToast(safeBoxActivity.self, "锁屏密码已关闭");
                safeBoxActivity.invalidateOptionsMenu();
                return;
            }
        }
    }

    /**
     * Used only as a wrapper for a new GestureDetector, under kind 24. None of the switch branches
     * in the shown methods handle 24.
     */
    public CallbackDispatcher(Context context, GestureDetector.OnGestureListener onGestureListener) {
        this.kind = 24;
        this.target = new GestureDetector(context, onGestureListener, null);
    }

    @Override
    public final void onNegativeClick() {
        // Only kind 19 closes its activity. The settings-prompt kinds and all others do nothing.
        switch (this.kind) {
            case 6:
            case 8:
            case 9:
            case 10:
            case 14:
            case 16:
                break;
            case 19:
                ((AltitudeActivity) this.target).finish();
                break;
            default:
                return;
        }
    }

    @Override
    public final void onEditModeChanged(boolean doNotAskAgain) {
        switch (this.kind) {
            case 7: {
                ThemedActivity activity = (ColorPickerActivity) this.target;
                if (doNotAskAgain) {
                    AppUtils.showFadingToast(activity.self, "请在系统设置中开启权限");
                    return;
                } else {
                    AppUtils.showFadingToast(activity.self, "需要存储权限来选择图片");
                    return;
                }
            }
            case 15: {
                ThemedActivity activity = (ImageFormatConverterActivity) this.target;
                if (doNotAskAgain) {
                    AppUtils.showFadingToast(activity.self, "请在系统设置中开启权限");
                    return;
                } else {
                    AppUtils.showFadingToast(activity.self, "权限被拒绝");
                    return;
                }
            }
            case 17: {
                ThemedActivity activity = (VideoMuteActivity) this.target;
                if (doNotAskAgain) {
                    AppUtils.showFadingToast(activity.self, "请在系统设置中开启存储权限");
                    return;
                } else {
                    AppUtils.showFadingToast(activity.self, "需要存储权限来选择视频");
                    return;
                }
            }
            case 22: {
                ThemedActivity activity = (ImageToBase64Activity) this.target;
                if (doNotAskAgain) {
                    AppUtils.showFadingToast(activity.self, "请在系统设置中开启权限");
                    return;
                } else {
                    AppUtils.showFadingToast(activity.self, "需要存储权限来选择图片");
                    return;
                }
            }
            default: {
                ThemedActivity activity = (AddAssetActivity) this.target;
                if (doNotAskAgain) {
                    AppUtils.showFadingToast(activity.self, "无法访问存储，请在设置中开启权限");
                    return;
                } else {
                    AppUtils.showFadingToast(activity.self, "请授予存储权限以选择图片");
                    return;
                }
            }
        }
    }
}
