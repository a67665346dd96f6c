/*
 * Shows a finished lookup result on one of four screens, picked by mode. Mode 0 is the idiom
 * screen, 1 phone location, 2 JalroRoActivity, and any other value the IP location screen. The
 * five string slots, named after idiom fields, carry each screen's own five values in constructor
 * order. Every branch dismisses the shared loading dialog from DialogManager, reveals a result
 * view and fills five text views. Mode 2 attaches no click listeners; the other three branches do.
 */
package app.idiom;

import app.ThemedActivity;
import app.ui3.DialogManager;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.iplocation.listeners.IPLocationClickListener;
import app.phonelocation.PhoneLocationClickListener;

import com.elderex.toolbox.functions.jalroro.JalroRoActivity;
import com.elderex.toolbox.functions.idiom.IdiomQueryActivity;
import com.elderex.toolbox.functions.iplocation.IPLocationActivity;
import com.elderex.toolbox.functions.phonelocation.PhoneLocationActivity;
import android.view.View;

public final class ResultDisplayTask implements Runnable {
    /**
     * Held as the common base type and cast per mode, so the mode must match the activity's real
     * class or the cast throws ClassCastException.
     */
    public final ThemedActivity activity;
    public final String example;
    public final String explanation;
    public final String idiom;
    public final int mode;
    public final String pinyin;
    public final String source;

    /**
     * The first to fifth value arguments fill the first to fifth text view of the chosen screen,
     * in that order.
     */
    public ResultDisplayTask(ThemedActivity themedActivity, String idiomValue, String pinyinValue, String explanationValue, String sourceValue, String exampleValue, int mode) {
        this.mode = mode;
        this.activity = themedActivity;
        this.idiom = idiomValue;
        this.pinyin = pinyinValue;
        this.explanation = explanationValue;
        this.source = sourceValue;
        this.example = exampleValue;
    }

    @Override
    public final void run() {
        String exampleValue = this.example;
        String sourceValue = this.source;
        String explanationValue = this.explanation;
        String pinyinValue = this.pinyin;
        String idiomValue = this.idiom;
        ThemedActivity themedActivity = this.activity;
        switch (this.mode) {
            case 0:
                IdiomQueryActivity idiomQueryActivity = (IdiomQueryActivity) themedActivity;
                idiomQueryActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                // The result area is made visible before it is filled.
                idiomQueryActivity.binding.resultLayout.setVisibility(View.VISIBLE);
                idiomQueryActivity.binding.idiomText.setText(idiomValue);
                idiomQueryActivity.binding.pinyinText.setText(pinyinValue);
                idiomQueryActivity.binding.explanationText.setText(explanationValue);
                idiomQueryActivity.binding.sourceText.setText(sourceValue);
                idiomQueryActivity.binding.exampleText.setText(exampleValue);
                // Modes 0 to 4 match the copy cases of IdiomClickListener, so each button copies
                // the field shown beside it. The listeners are set anew for each result, replacing
                // earlier ones.
                idiomQueryActivity.binding.copyIdiomButton.setOnClickListener(new IdiomClickListener(idiomQueryActivity, 0));
                idiomQueryActivity.binding.copyPinyinButton.setOnClickListener(new IdiomClickListener(idiomQueryActivity, 1));
                idiomQueryActivity.binding.copyExplanationButton.setOnClickListener(new IdiomClickListener(idiomQueryActivity, 2));
                idiomQueryActivity.binding.copySourceButton.setOnClickListener(new IdiomClickListener(idiomQueryActivity, 3));
                idiomQueryActivity.binding.copyExampleButton.setOnClickListener(new IdiomClickListener(idiomQueryActivity, 4));
                return;
            case 1:
                // The slots map to phone, province, city, carrier and area code, in constructor
                // order.
                PhoneLocationActivity phoneLocationActivity = (PhoneLocationActivity) themedActivity;
                phoneLocationActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                phoneLocationActivity.binding.resultLayout.setVisibility(View.VISIBLE);
                phoneLocationActivity.binding.phoneText.setText(idiomValue);
                phoneLocationActivity.binding.provinceText.setText(pinyinValue);
                phoneLocationActivity.binding.cityText.setText(explanationValue);
                phoneLocationActivity.binding.carrierText.setText(sourceValue);
                phoneLocationActivity.binding.areaCodeText.setText(exampleValue);
                // These listener modes are not in display order; any change must keep each row
                // paired with the mode PhoneLocationClickListener expects for it.
                phoneLocationActivity.binding.phoneItem.setOnClickListener(new PhoneLocationClickListener(phoneLocationActivity, 7));
                phoneLocationActivity.binding.provinceItem.setOnClickListener(new PhoneLocationClickListener(phoneLocationActivity, 0));
                phoneLocationActivity.binding.carrierItem.setOnClickListener(new PhoneLocationClickListener(phoneLocationActivity, 1));
                phoneLocationActivity.binding.areaCodeItem.setOnClickListener(new PhoneLocationClickListener(phoneLocationActivity, 2));
                phoneLocationActivity.binding.cityItem.setOnClickListener(new PhoneLocationClickListener(phoneLocationActivity, 3));
                return;
            case 2:
                // This branch sets text only; its rows get no click listeners here.
                JalroRoActivity jalroRoActivity = (JalroRoActivity) themedActivity;
                jalroRoActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ((LinearLayout) jalroRoActivity.binding.rootView).setVisibility(View.VISIBLE);
                ((TextView) jalroRoActivity.binding.titleText).setText(idiomValue);
                ((TextView) jalroRoActivity.binding.subtitleText).setText(pinyinValue);
                ((TextView) jalroRoActivity.binding.heartRateText).setText(explanationValue);
                ((TextView) jalroRoActivity.binding.statusText).setText(sourceValue);
                ((TextView) jalroRoActivity.binding.dateText).setText(exampleValue);
                return;
            // The remaining modes fill the five result rows in order; the row at position k
            // copies its value with listener mode k.
            default:
                // Reached for any mode other than 0, 1 and 2.
                IPLocationActivity iPLocationActivity = (IPLocationActivity) themedActivity;
                iPLocationActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                // Only row5 is switched to visible; the other rows keep whatever visibility they
                // already had.
                iPLocationActivity.binding.row5.setVisibility(View.VISIBLE);
                iPLocationActivity.binding.label1.setText(idiomValue);
                iPLocationActivity.binding.label2.setText(pinyinValue);
                iPLocationActivity.binding.label3.setText(explanationValue);
                iPLocationActivity.binding.label4.setText(sourceValue);
                iPLocationActivity.binding.label5.setText(exampleValue);
                iPLocationActivity.binding.row1.setOnClickListener(new IPLocationClickListener(iPLocationActivity, 0));
                iPLocationActivity.binding.row2.setOnClickListener(new IPLocationClickListener(iPLocationActivity, 1));
                iPLocationActivity.binding.row3.setOnClickListener(new IPLocationClickListener(iPLocationActivity, 2));
                iPLocationActivity.binding.row4.setOnClickListener(new IPLocationClickListener(iPLocationActivity, 3));
                iPLocationActivity.binding.row6.setOnClickListener(new IPLocationClickListener(iPLocationActivity, 4));
                return;
        }
    }
}
