/*
 * Routes the activity's click events by action code. Code 0 closes the screen, 1 opens the system
 * document picker for audio types, and 2 opens the in-app file browser. Code 3 forwards to the
 * select card's own click handler, and any other code starts processing the current selection.
 */
package app.voicetotext;

import android.content.Intent;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.elderex.toolbox.browse.filebrowser.AdvancedFileBrowserActivity;
import com.elderex.toolbox.functions.voicetotext.VoiceToTextActivity;

public final class VoiceToTextClickListener implements View.OnClickListener {
    public final int action;
    public final VoiceToTextActivity activity;

    public VoiceToTextClickListener(VoiceToTextActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VoiceToTextActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Only the MIME filter is passed here; the chosen Uri arrives through
                // storageLauncher's registered callback.
                activity.storageLauncher.launch(new String[]{"audio/*"});
                return;
            case 2:
                // The in-app browser is limited to one file with these extensions. Its result
                // comes back through browserLauncher, not through this method.
                Intent intent = new Intent(activity, AdvancedFileBrowserActivity.class);
                intent.putExtra("selectMode", true);
                intent.putExtra("singleSelectMode", true);
                intent.putExtra("allowedExtensions", new String[]{"mp3", "m4a", "wav", "aac", "ogg", "flac", "amr", "wma"});
                activity.browserLauncher.launch(intent);
                return;
            case 3:
                // Re-dispatches the event as a click on selectCard, so this view behaves exactly
                // like tapping the card.
                activity.binding.selectCard.performClick();
                return;
            default:
                activity.processAudio();
                return;
        }
    }
}
