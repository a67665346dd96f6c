/*
 * Holds typed references to a settings screen: an apply button, six edit texts, 102 radio buttons,
 * a toolbar and the coordinator-layout root. The constructor takes every view by position and
 * assigns each one to its matching field, with no lookup and no null check. Every field is final,
 * so the references stay as given for the binding's life.
 */
package app.binding;

import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

public final class SettingsBinding2 {
    
    public final MaterialButton applyButton;
    /**
     * The six edit texts are numbered 1 to 6 and are passed to the constructor in that order,
     * right after applyButton.
     */
    public final EditText editText1;
    public final EditText editText2;
    public final EditText editText3;
    public final EditText editText4;
    public final EditText editText5;
    public final EditText editText6;
    /**
     * Radio button fields are declared in string order of their names (1, 10, 100, 101, 102, 11,
     * …, 19, 2, 20, …), not in numeric order. The constructor takes and assigns them numerically,
     * so find a button by its number, not by where it sits in this list.
     */
    public final RadioButton radioButton1;
    public final RadioButton radioButton10;
    /**
     * radioButton100 through radioButton102 are the last three radio-button parameters, just
     * before toolbar; they appear this early only because of the name ordering.
     */
    public final RadioButton radioButton100;
    public final RadioButton radioButton101;
    public final RadioButton radioButton102;
    public final RadioButton radioButton11;
    public final RadioButton radioButton12;
    public final RadioButton radioButton13;
    public final RadioButton radioButton14;
    public final RadioButton radioButton15;
    public final RadioButton radioButton16;
    public final RadioButton radioButton17;
    public final RadioButton radioButton18;
    public final RadioButton radioButton19;
    public final RadioButton radioButton2;
    public final RadioButton radioButton20;
    public final RadioButton radioButton21;
    public final RadioButton radioButton22;
    public final RadioButton radioButton23;
    public final RadioButton radioButton24;
    public final RadioButton radioButton25;
    public final RadioButton radioButton26;
    public final RadioButton radioButton27;
    public final RadioButton radioButton28;
    public final RadioButton radioButton29;
    public final RadioButton radioButton3;
    public final RadioButton radioButton30;
    public final RadioButton radioButton31;
    public final RadioButton radioButton32;
    public final RadioButton radioButton33;
    public final RadioButton radioButton34;
    public final RadioButton radioButton35;
    public final RadioButton radioButton36;
    public final RadioButton radioButton37;
    public final RadioButton radioButton38;
    public final RadioButton radioButton39;
    public final RadioButton radioButton4;
    public final RadioButton radioButton40;
    public final RadioButton radioButton41;
    public final RadioButton radioButton42;
    public final RadioButton radioButton43;
    public final RadioButton radioButton44;
    public final RadioButton radioButton45;
    public final RadioButton radioButton46;
    public final RadioButton radioButton47;
    public final RadioButton radioButton48;
    public final RadioButton radioButton49;
    public final RadioButton radioButton5;
    public final RadioButton radioButton50;
    public final RadioButton radioButton51;
    public final RadioButton radioButton52;
    public final RadioButton radioButton53;
    public final RadioButton radioButton54;
    public final RadioButton radioButton55;
    public final RadioButton radioButton56;
    public final RadioButton radioButton57;
    public final RadioButton radioButton58;
    public final RadioButton radioButton59;
    public final RadioButton radioButton6;
    public final RadioButton radioButton60;
    public final RadioButton radioButton61;
    public final RadioButton radioButton62;
    public final RadioButton radioButton63;
    public final RadioButton radioButton64;
    public final RadioButton radioButton65;
    public final RadioButton radioButton66;
    public final RadioButton radioButton67;
    public final RadioButton radioButton68;
    public final RadioButton radioButton69;
    public final RadioButton radioButton7;
    public final RadioButton radioButton70;
    public final RadioButton radioButton71;
    public final RadioButton radioButton72;
    public final RadioButton radioButton73;
    public final RadioButton radioButton74;
    public final RadioButton radioButton75;
    public final RadioButton radioButton76;
    public final RadioButton radioButton77;
    public final RadioButton radioButton78;
    public final RadioButton radioButton79;
    public final RadioButton radioButton8;
    public final RadioButton radioButton80;
    public final RadioButton radioButton81;
    public final RadioButton radioButton82;
    public final RadioButton radioButton83;
    public final RadioButton radioButton84;
    public final RadioButton radioButton85;
    public final RadioButton radioButton86;
    public final RadioButton radioButton87;
    public final RadioButton radioButton88;
    public final RadioButton radioButton89;
    public final RadioButton radioButton9;
    public final RadioButton radioButton90;
    public final RadioButton radioButton91;
    public final RadioButton radioButton92;
    public final RadioButton radioButton93;
    public final RadioButton radioButton94;
    public final RadioButton radioButton95;
    public final RadioButton radioButton96;
    public final RadioButton radioButton97;
    public final RadioButton radioButton98;
    /**
     * radioButton99 closes the declared list, but in constructor order it is the 99th of 102.
     */
    public final RadioButton radioButton99;
    /**
     * The coordinator-layout root, received as the first constructor argument.
     */
    public final CoordinatorLayout rootLayout;
    /**
     * The toolbar comes last in the constructor's parameter list, after all 102 radio buttons.
     */
    public final Toolbar toolbar;

    /**
     * Arguments are positional: root, applyButton, editText1 to editText6, radioButton1 to
     * radioButton102 in numeric order, then toolbar, 111 in all. With 102 parameters of the same
     * type, two swapped radio buttons still compile and silently bind the wrong views, so a caller
     * must keep this exact order.
     */
    public SettingsBinding2(
            CoordinatorLayout rootLayout,
            MaterialButton applyButton,
            EditText editText1,
            EditText editText2,
            EditText editText3,
            EditText editText4,
            EditText editText5,
            EditText editText6,
            RadioButton radioButton1,
            RadioButton radioButton2,
            RadioButton radioButton3,
            RadioButton radioButton4,
            RadioButton radioButton5,
            RadioButton radioButton6,
            RadioButton radioButton7,
            RadioButton radioButton8,
            RadioButton radioButton9,
            RadioButton radioButton10,
            RadioButton radioButton11,
            RadioButton radioButton12,
            RadioButton radioButton13,
            RadioButton radioButton14,
            RadioButton radioButton15,
            RadioButton radioButton16,
            RadioButton radioButton17,
            RadioButton radioButton18,
            RadioButton radioButton19,
            RadioButton radioButton20,
            RadioButton radioButton21,
            RadioButton radioButton22,
            RadioButton radioButton23,
            RadioButton radioButton24,
            RadioButton radioButton25,
            RadioButton radioButton26,
            RadioButton radioButton27,
            RadioButton radioButton28,
            RadioButton radioButton29,
            RadioButton radioButton30,
            RadioButton radioButton31,
            RadioButton radioButton32,
            RadioButton radioButton33,
            RadioButton radioButton34,
            RadioButton radioButton35,
            RadioButton radioButton36,
            RadioButton radioButton37,
            RadioButton radioButton38,
            RadioButton radioButton39,
            RadioButton radioButton40,
            RadioButton radioButton41,
            RadioButton radioButton42,
            RadioButton radioButton43,
            RadioButton radioButton44,
            RadioButton radioButton45,
            RadioButton radioButton46,
            RadioButton radioButton47,
            RadioButton radioButton48,
            RadioButton radioButton49,
            RadioButton radioButton50,
            RadioButton radioButton51,
            RadioButton radioButton52,
            RadioButton radioButton53,
            RadioButton radioButton54,
            RadioButton radioButton55,
            RadioButton radioButton56,
            RadioButton radioButton57,
            RadioButton radioButton58,
            RadioButton radioButton59,
            RadioButton radioButton60,
            RadioButton radioButton61,
            RadioButton radioButton62,
            RadioButton radioButton63,
            RadioButton radioButton64,
            RadioButton radioButton65,
            RadioButton radioButton66,
            RadioButton radioButton67,
            RadioButton radioButton68,
            RadioButton radioButton69,
            RadioButton radioButton70,
            RadioButton radioButton71,
            RadioButton radioButton72,
            RadioButton radioButton73,
            RadioButton radioButton74,
            RadioButton radioButton75,
            RadioButton radioButton76,
            RadioButton radioButton77,
            RadioButton radioButton78,
            RadioButton radioButton79,
            RadioButton radioButton80,
            RadioButton radioButton81,
            RadioButton radioButton82,
            RadioButton radioButton83,
            RadioButton radioButton84,
            RadioButton radioButton85,
            RadioButton radioButton86,
            RadioButton radioButton87,
            RadioButton radioButton88,
            RadioButton radioButton89,
            RadioButton radioButton90,
            RadioButton radioButton91,
            RadioButton radioButton92,
            RadioButton radioButton93,
            RadioButton radioButton94,
            RadioButton radioButton95,
            RadioButton radioButton96,
            RadioButton radioButton97,
            RadioButton radioButton98,
            RadioButton radioButton99,
            RadioButton radioButton100,
            RadioButton radioButton101,
            RadioButton radioButton102,
            Toolbar toolbar
    ) {
        // Each argument is stored as given; a null argument just leaves its field null, and
        // nothing here catches it.
        this.rootLayout = rootLayout;
        this.applyButton = applyButton;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.editText6 = editText6;
        // Assignments run in numeric order, which matches the parameter list rather than the field
        // declarations.
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.radioButton7 = radioButton7;
        this.radioButton8 = radioButton8;
        this.radioButton9 = radioButton9;
        this.radioButton10 = radioButton10;
        this.radioButton11 = radioButton11;
        this.radioButton12 = radioButton12;
        this.radioButton13 = radioButton13;
        this.radioButton14 = radioButton14;
        this.radioButton15 = radioButton15;
        this.radioButton16 = radioButton16;
        this.radioButton17 = radioButton17;
        this.radioButton18 = radioButton18;
        this.radioButton19 = radioButton19;
        this.radioButton20 = radioButton20;
        this.radioButton21 = radioButton21;
        this.radioButton22 = radioButton22;
        this.radioButton23 = radioButton23;
        this.radioButton24 = radioButton24;
        this.radioButton25 = radioButton25;
        this.radioButton26 = radioButton26;
        this.radioButton27 = radioButton27;
        this.radioButton28 = radioButton28;
        this.radioButton29 = radioButton29;
        this.radioButton30 = radioButton30;
        this.radioButton31 = radioButton31;
        this.radioButton32 = radioButton32;
        this.radioButton33 = radioButton33;
        this.radioButton34 = radioButton34;
        this.radioButton35 = radioButton35;
        this.radioButton36 = radioButton36;
        this.radioButton37 = radioButton37;
        this.radioButton38 = radioButton38;
        this.radioButton39 = radioButton39;
        this.radioButton40 = radioButton40;
        this.radioButton41 = radioButton41;
        this.radioButton42 = radioButton42;
        this.radioButton43 = radioButton43;
        this.radioButton44 = radioButton44;
        this.radioButton45 = radioButton45;
        this.radioButton46 = radioButton46;
        this.radioButton47 = radioButton47;
        this.radioButton48 = radioButton48;
        this.radioButton49 = radioButton49;
        this.radioButton50 = radioButton50;
        this.radioButton51 = radioButton51;
        this.radioButton52 = radioButton52;
        this.radioButton53 = radioButton53;
        this.radioButton54 = radioButton54;
        this.radioButton55 = radioButton55;
        this.radioButton56 = radioButton56;
        this.radioButton57 = radioButton57;
        this.radioButton58 = radioButton58;
        this.radioButton59 = radioButton59;
        this.radioButton60 = radioButton60;
        this.radioButton61 = radioButton61;
        this.radioButton62 = radioButton62;
        this.radioButton63 = radioButton63;
        this.radioButton64 = radioButton64;
        this.radioButton65 = radioButton65;
        this.radioButton66 = radioButton66;
        this.radioButton67 = radioButton67;
        this.radioButton68 = radioButton68;
        this.radioButton69 = radioButton69;
        this.radioButton70 = radioButton70;
        this.radioButton71 = radioButton71;
        this.radioButton72 = radioButton72;
        this.radioButton73 = radioButton73;
        this.radioButton74 = radioButton74;
        this.radioButton75 = radioButton75;
        this.radioButton76 = radioButton76;
        this.radioButton77 = radioButton77;
        this.radioButton78 = radioButton78;
        this.radioButton79 = radioButton79;
        this.radioButton80 = radioButton80;
        this.radioButton81 = radioButton81;
        this.radioButton82 = radioButton82;
        this.radioButton83 = radioButton83;
        this.radioButton84 = radioButton84;
        this.radioButton85 = radioButton85;
        this.radioButton86 = radioButton86;
        this.radioButton87 = radioButton87;
        this.radioButton88 = radioButton88;
        this.radioButton89 = radioButton89;
        this.radioButton90 = radioButton90;
        this.radioButton91 = radioButton91;
        this.radioButton92 = radioButton92;
        this.radioButton93 = radioButton93;
        this.radioButton94 = radioButton94;
        this.radioButton95 = radioButton95;
        this.radioButton96 = radioButton96;
        this.radioButton97 = radioButton97;
        this.radioButton98 = radioButton98;
        this.radioButton99 = radioButton99;
        this.radioButton100 = radioButton100;
        this.radioButton101 = radioButton101;
        this.radioButton102 = radioButton102;
        // Assigned last. Once the constructor returns, every field is final and cannot be
        // reassigned.
        this.toolbar = toolbar;
    }
}
