/*
 * Forwards utterance progress from TextToSpeech to one of five screens, chosen by mode with the
 * numbering TtsInitListener uses. UtteranceProgressListener callbacks arrive on a background
 * thread, so each event becomes a small task run on the main thread. That goes through
 * runOnUiThread, or through mainHandler for DailyEnglishActivity. Each task class takes this
 * listener and an event code, and the codes differ between classes.
 */
package app.news;

import android.speech.tts.UtteranceProgressListener;

import com.elderex.toolbox.functions.dailyEnglish.DailyEnglishActivity;
import com.elderex.toolbox.functions.hotlist.HotListActivity;
import com.elderex.toolbox.functions.news.NewsActivity;
import com.elderex.toolbox.functions.news60s.News60sActivity;
import com.elderex.toolbox.functions.translate.TranslateActivity;

import app.ThemedActivity;
import app.hotlist.HotListStateTask;
import news60s.News60sStateTask;
import translate.SpeakIconTask;
import dailyenglish.DailyEnglishSpeechTask;

public final class TtsProgressListener extends UtteranceProgressListener {
    /**
     * mode must match the class of activity, since every branch casts to one screen class; 4 or
     * any unknown value means DailyEnglishActivity.
     */
    public final int mode;
    public final ThemedActivity activity;

    public TtsProgressListener(ThemedActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDone(String utteranceId) {
        // Done codes: TtsUiRunnable 2, News60sStateTask 0, HotListStateTask 1, SpeakIconTask 0,
        // DailyEnglishSpeechTask 1.
        switch (mode) {
            case 0:
                ((NewsActivity) this.activity).runOnUiThread(new TtsUiRunnable(this, 2));
                return;
            case 1:
                // Mode 1 also prints the utterance id to standard output in each of the three
                // callbacks.
                System.out.println("TTS朗读完成: " + utteranceId);
                ((News60sActivity) this.activity).runOnUiThread(new News60sStateTask(this, 0));
                return;
            case 2:
                ((HotListActivity) this.activity).runOnUiThread(new HotListStateTask(this, 1));
                return;
            case 3:
                ((TranslateActivity) this.activity).runOnUiThread(new SpeakIconTask(this, utteranceId, 0));
                return;
            default:
                ((DailyEnglishActivity) this.activity).mainHandler.post(new DailyEnglishSpeechTask(this, 1));
                return;
        }
    }

    @Override
    public final void onError(String utteranceId) {
        // Error codes: TtsUiRunnable 0, News60sStateTask 1, HotListStateTask 2, SpeakIconTask 2,
        // DailyEnglishSpeechTask 0.
        switch (mode) {
            case 0:
                ((NewsActivity) this.activity).runOnUiThread(new TtsUiRunnable(this, 0));
                return;
            case 1:
                System.out.println("TTS朗读错误: " + utteranceId);
                ((News60sActivity) this.activity).runOnUiThread(new News60sStateTask(this, 1));
                return;
            case 2:
                ((HotListActivity) this.activity).runOnUiThread(new HotListStateTask(this, 2));
                return;
            case 3:
                ((TranslateActivity) this.activity).runOnUiThread(new SpeakIconTask(this, utteranceId, 2));
                return;
            default:
                ((DailyEnglishActivity) this.activity).mainHandler.post(new DailyEnglishSpeechTask(this, 0));
                return;
        }
    }

    @Override
    public final void onStart(String utteranceId) {
        // Start codes: TtsUiRunnable 1, News60sStateTask 2, HotListStateTask 0, SpeakIconTask 1,
        // DailyEnglishSpeechTask 2.
        switch (mode) {
            case 0:
                ((NewsActivity) this.activity).runOnUiThread(new TtsUiRunnable(this, 1));
                return;
            case 1:
                System.out.println("TTS开始朗读: " + utteranceId);
                ((News60sActivity) this.activity).runOnUiThread(new News60sStateTask(this, 2));
                return;
            case 2:
                ((HotListActivity) this.activity).runOnUiThread(new HotListStateTask(this, 0));
                return;
            case 3:
                ((TranslateActivity) this.activity).runOnUiThread(new SpeakIconTask(this, utteranceId, 1));
                return;
            default:
                ((DailyEnglishActivity) this.activity).mainHandler.post(new DailyEnglishSpeechTask(this, 2));
                return;
        }
    }
}
