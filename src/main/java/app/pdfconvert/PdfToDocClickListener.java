/*
 * One click-listener class for several PdfToDocActivity controls, with the mode choosing the
 * action: 0 closes the screen, 1 launches pickFileLauncher with the PDF MIME type, 2 opens the
 * app's file browser, 3 forwards to the file card, and any other value starts conversion.
 */
package app.pdfconvert;

import android.content.Intent;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.elderex.toolbox.browse.filebrowser.AdvancedFileBrowserActivity;
import com.elderex.toolbox.functions.pdf.PdfToDocActivity;

public final class PdfToDocClickListener implements View.OnClickListener {
    public final int mode;
    public final PdfToDocActivity activity;

    public PdfToDocClickListener(PdfToDocActivity pdfToDocActivity, int mode) {
        this.mode = mode;
        this.activity = pdfToDocActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PdfToDocActivity pdfToDocActivity = this.activity;
        switch (this.mode) {
            case 0:
                pdfToDocActivity.finish();
                return;
            case 1:
                pdfToDocActivity.pickFileLauncher.launch(new String[]{"application/pdf"});
                return;
            case 2:
                // The extras ask the browser for a single selection filtered to the pdf extension;
                // PdfToDocCallbacks reads a chosen file from a selected_files list.
                Intent intent = new Intent(pdfToDocActivity, AdvancedFileBrowserActivity.class);
                intent.putExtra("selectMode", true);
                intent.putExtra("singleSelectMode", true);
                intent.putExtra("allowedExtensions", new String[]{"pdf"});
                pdfToDocActivity.saveFileLauncher.launch(intent);
                return;
            case 3:
                // performClick runs whatever listener the file card has, so this control behaves
                // exactly like tapping the card.
                pdfToDocActivity.binding.fileCard.performClick();
                return;
            default:
                pdfToDocActivity.startConversion();
                return;
        }
    }
}
