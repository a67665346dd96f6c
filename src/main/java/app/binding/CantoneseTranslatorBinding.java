package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;

import views.ViewFinder;

public final class CantoneseTranslatorBinding {
    public final ConstraintLayout root;
    public final TextView resultText;
    public final EditText sourceInput;
    public final MaterialButton firstButton;
    public final MaterialButton fourthButton;
    public final EditText inputText;
    public final TextView outputText;
    public final ConstraintLayout rootLayout;
    public final MaterialButton secondButton;
    public final ImageButton thirdButton;
    public final Toolbar toolbar;

    public CantoneseTranslatorBinding(ConstraintLayout rootLayout, MaterialButton firstButton, MaterialButton secondButton, ImageButton thirdButton, MaterialButton fourthButton, EditText inputText, TextView outputText, Toolbar toolbar) {
        this.firstButton = firstButton;
        this.fourthButton = fourthButton;
        this.inputText = inputText;
        this.outputText = outputText;
        this.rootLayout = rootLayout;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.toolbar = toolbar;
        this.root = rootLayout;
        this.resultText = outputText;
        this.sourceInput = inputText;
    }

    public static CantoneseTranslatorBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_cantonese_translator, (ViewGroup) null, false);
        int id;
        findViews:
        {
            id = R.id.btnToMandarin;
            MaterialButton btnToMandarin = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btnToMandarin);
            if (btnToMandarin == null) break findViews;
            id = R.id.btnToCantonese;
            MaterialButton btnToCantonese = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btnToCantonese);
            if (btnToCantonese == null) break findViews;
            id = R.id.btnClear;
            ImageButton btnClear = (ImageButton) ViewFinder.findChildViewById(view, R.id.btnClear);
            if (btnClear == null) break findViews;
            id = R.id.btnCopy;
            MaterialButton btnCopy = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btnCopy);
            if (btnCopy == null) break findViews;
            id = R.id.editInput;
            EditText editInput = (EditText) ViewFinder.findChildViewById(view, R.id.editInput);
            if (editInput == null) break findViews;
            id = 2131362541;
            TextView resultText = (TextView) ViewFinder.findChildViewById(view, 2131362541);
            if (resultText == null) break findViews;
            id = R.id.noticeToolbar;
            Toolbar noticeToolbar = (Toolbar) ViewFinder.findChildViewById(view, R.id.noticeToolbar);
            if (noticeToolbar == null) break findViews;
            return new CantoneseTranslatorBinding((ConstraintLayout) view, btnToMandarin, btnToCantonese, btnClear, btnCopy, editInput, resultText, noticeToolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
