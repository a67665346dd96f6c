/*
 * Finishes TextToSpeech start-up for five screens picked by index: 0 NewsActivity, 1
 * News60sActivity, 2 HotListActivity, 3 TranslateActivity, any other value DailyEnglishActivity.
 * activity must be of that class or the cast throws. On success each case sets a language and
 * attaches a TtsProgressListener whose mode equals its index; a failed start shows a fading toast.
 * The first three attach the listener only when Chinese is usable, while translate and daily
 * English attach it even after warning that the language is unavailable.
 */
package app.news;

import android.speech.tts.TextToSpeech;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.functions.dailyEnglish.DailyEnglishActivity;
import com.elderex.toolbox.functions.hotlist.HotListActivity;
import com.elderex.toolbox.functions.news.NewsActivity;
import com.elderex.toolbox.functions.news60s.News60sActivity;
import com.elderex.toolbox.functions.translate.TranslateActivity;

import app.ThemedActivity;
import app.util.AppUtils;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int index;
    public final ThemedActivity activity;

    @Override
    public final void onInit(int status) {
        ThemedActivity themedActivity = this.activity;
        switch (index) {
            case 0:
                NewsActivity newsActivity = (NewsActivity) themedActivity;
                // setLanguage returning LANG_MISSING_DATA or LANG_NOT_SUPPORTED means the locale
                // cannot be spoken.
                if (status == TextToSpeech.SUCCESS) {
                    // Chinese is requested whatever the device locale; a usable result lets
                    // utterance events reach NewsActivity through mode 0.
                    int language = newsActivity.tts.setLanguage(Locale.CHINESE);
                    if (language != TextToSpeech.LANG_MISSING_DATA && language != TextToSpeech.LANG_NOT_SUPPORTED) {
                        newsActivity.tts.setOnUtteranceProgressListener(new TtsProgressListener(newsActivity, 0));
                        return;
                    } else {
                        AppUtils.showFadingToast(newsActivity.context, "当前语言不支持TTS");
                        return;
                    }
                }
                // Reached only when status is not SUCCESS, since the language branch returns
                // before it.
                AppUtils.showFadingToast(newsActivity.context, "TTS初始化失败");
                return;
            case 1:
                News60sActivity news60sActivity = (News60sActivity) themedActivity;
                news60sActivity.getClass();
                // Unlike case 0, this case prints the init status, the language result and success
                // to standard output.
                System.out.println("TTS初始化状态: " + status);
                if (status == TextToSpeech.SUCCESS) {
                    int language2 = news60sActivity.tts.setLanguage(Locale.CHINESE);
                    System.out.println("TTS语言设置结果: " + language2);
                    if (language2 != TextToSpeech.LANG_MISSING_DATA && language2 != TextToSpeech.LANG_NOT_SUPPORTED) {
                        news60sActivity.tts.setOnUtteranceProgressListener(new TtsProgressListener(news60sActivity, 1));
                        System.out.println("TTS初始化成功");
                        return;
                    } else {
                        AppUtils.showFadingToast(news60sActivity.context, "当前语言不支持TTS");
                        return;
                    }
                }
                AppUtils.showFadingToast(news60sActivity.context, "TTS初始化失败");
                return;
            case 2:
                HotListActivity hotListActivity = (HotListActivity) themedActivity;
                if (status == TextToSpeech.SUCCESS) {
                    int language3 = hotListActivity.tts.setLanguage(Locale.CHINESE);
                    if (language3 != TextToSpeech.LANG_MISSING_DATA && language3 != TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Same flow as case 0, with HotListActivity and listener mode 2.
                        hotListActivity.tts.setOnUtteranceProgressListener(new TtsProgressListener(hotListActivity, 2));
                        return;
                    } else {
                        AppUtils.showFadingToast(hotListActivity.context, "当前语言不支持TTS");
                        return;
                    }
                }
                AppUtils.showFadingToast(hotListActivity.context, "TTS初始化失败");
                return;
            case 3:
                TranslateActivity translateActivity = (TranslateActivity) themedActivity;
                if (status == TextToSpeech.SUCCESS) {
                    // The device's default locale is requested, so the language follows system
                    // settings rather than a fixed one.
                    int language4 = translateActivity.tts.setLanguage(Locale.getDefault());
                    if (language4 == TextToSpeech.LANG_MISSING_DATA || language4 == TextToSpeech.LANG_NOT_SUPPORTED) {
                        AppUtils.showFadingToast(translateActivity.context, "当前语言不支持TTS");
                        // An unusable language disables clearButton and swapButton but falls
                        // through to register the listener below.
                        translateActivity.binding.clearButton.setEnabled(false);
                        translateActivity.binding.swapButton.setEnabled(false);
                    }
                    translateActivity.tts.setOnUtteranceProgressListener(new TtsProgressListener(translateActivity, 3));
                    return;
                }
                AppUtils.showFadingToast(translateActivity.context, "TTS初始化失败");
                // A failed engine start disables the same two buttons and attaches no listener.
                translateActivity.binding.clearButton.setEnabled(false);
                translateActivity.binding.swapButton.setEnabled(false);
                return;
            default:
                DailyEnglishActivity dailyEnglishActivity = (DailyEnglishActivity) themedActivity;
                if (status == TextToSpeech.SUCCESS) {
                    // US English is requested; an unusable result only shows a toast, and the
                    // listener is still attached.
                    int language5 = dailyEnglishActivity.tts.setLanguage(Locale.US);
                    if (language5 == TextToSpeech.LANG_MISSING_DATA || language5 == TextToSpeech.LANG_NOT_SUPPORTED) {
                        AppUtils.showFadingToast(dailyEnglishActivity.context, "英语TTS不可用");
                    }
                    // Mode 4 falls to the default branch of TtsProgressListener, which posts to
                    // DailyEnglishActivity's mainHandler.
                    dailyEnglishActivity.tts.setOnUtteranceProgressListener(new TtsProgressListener(dailyEnglishActivity, 4));
                    return;
                }
                AppUtils.showFadingToast(dailyEnglishActivity.context, "TTS初始化失败");
                return;
        }
    }

    public TtsInitListener(ThemedActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
}
