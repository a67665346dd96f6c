/*
 * Holds a large form: one submit button, seven text fields, 121 radio buttons and a toolbar, plus
 * the root they sit in. Every field is final and assigned once in the single constructor, which
 * copies each argument into the field of the same name and does nothing else. There is no inflate
 * method here, so whatever builds the binding must find each view itself and pass it in the
 * declared order.
 */
package app.binding;

import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

public final class RadioFormBinding {
   /**
    * The container all other fields belong to, kept so the caller can display the whole form
    * through it.
    */
   public final CoordinatorLayout rootView;

   /**
    * The single button field. The binding registers no listeners, so reading the text fields and
    * radio choices when it is pressed is up to the caller.
    */
   public final MaterialButton submitButton;

   /**
    * editField1 to editField7 are plain EditText views. The binding keeps no copy or validation of
    * their text; callers read it from the views when needed.
    */
   public final EditText editField1;

   public final EditText editField2;

   public final EditText editField3;

   public final EditText editField4;

   public final EditText editField5;

   public final EditText editField6;

   public final EditText editField7;

   /**
    * radioOption1 to radioOption121 are numbered by their position in the constructor, not by any
    * grouping. This class ties none of them together, so mutual exclusion between buttons, if any,
    * comes from their parent views.
    */
   public final RadioButton radioOption1;

   public final RadioButton radioOption2;

   public final RadioButton radioOption3;

   public final RadioButton radioOption4;

   public final RadioButton radioOption5;

   public final RadioButton radioOption6;

   public final RadioButton radioOption7;

   public final RadioButton radioOption8;

   public final RadioButton radioOption9;

   public final RadioButton radioOption10;

   public final RadioButton radioOption11;

   public final RadioButton radioOption12;

   public final RadioButton radioOption13;

   public final RadioButton radioOption14;

   public final RadioButton radioOption15;

   public final RadioButton radioOption16;

   public final RadioButton radioOption17;

   public final RadioButton radioOption18;

   public final RadioButton radioOption19;

   public final RadioButton radioOption20;

   public final RadioButton radioOption21;

   public final RadioButton radioOption22;

   public final RadioButton radioOption23;

   public final RadioButton radioOption24;

   public final RadioButton radioOption25;

   public final RadioButton radioOption26;

   public final RadioButton radioOption27;

   public final RadioButton radioOption28;

   public final RadioButton radioOption29;

   public final RadioButton radioOption30;

   public final RadioButton radioOption31;

   public final RadioButton radioOption32;

   public final RadioButton radioOption33;

   public final RadioButton radioOption34;

   public final RadioButton radioOption35;

   public final RadioButton radioOption36;

   public final RadioButton radioOption37;

   public final RadioButton radioOption38;

   public final RadioButton radioOption39;

   public final RadioButton radioOption40;

   public final RadioButton radioOption41;

   public final RadioButton radioOption42;

   public final RadioButton radioOption43;

   public final RadioButton radioOption44;

   public final RadioButton radioOption45;

   public final RadioButton radioOption46;

   public final RadioButton radioOption47;

   public final RadioButton radioOption48;

   public final RadioButton radioOption49;

   public final RadioButton radioOption50;

   public final RadioButton radioOption51;

   public final RadioButton radioOption52;

   public final RadioButton radioOption53;

   public final RadioButton radioOption54;

   public final RadioButton radioOption55;

   public final RadioButton radioOption56;

   public final RadioButton radioOption57;

   public final RadioButton radioOption58;

   public final RadioButton radioOption59;

   public final RadioButton radioOption60;

   public final RadioButton radioOption61;

   public final RadioButton radioOption62;

   public final RadioButton radioOption63;

   public final RadioButton radioOption64;

   public final RadioButton radioOption65;

   public final RadioButton radioOption66;

   public final RadioButton radioOption67;

   public final RadioButton radioOption68;

   public final RadioButton radioOption69;

   public final RadioButton radioOption70;

   public final RadioButton radioOption71;

   public final RadioButton radioOption72;

   public final RadioButton radioOption73;

   public final RadioButton radioOption74;

   public final RadioButton radioOption75;

   public final RadioButton radioOption76;

   public final RadioButton radioOption77;

   public final RadioButton radioOption78;

   public final RadioButton radioOption79;

   public final RadioButton radioOption80;

   public final RadioButton radioOption81;

   public final RadioButton radioOption82;

   public final RadioButton radioOption83;

   public final RadioButton radioOption84;

   public final RadioButton radioOption85;

   public final RadioButton radioOption86;

   public final RadioButton radioOption87;

   public final RadioButton radioOption88;

   public final RadioButton radioOption89;

   public final RadioButton radioOption90;

   public final RadioButton radioOption91;

   public final RadioButton radioOption92;

   public final RadioButton radioOption93;

   public final RadioButton radioOption94;

   public final RadioButton radioOption95;

   public final RadioButton radioOption96;

   public final RadioButton radioOption97;

   public final RadioButton radioOption98;

   public final RadioButton radioOption99;

   public final RadioButton radioOption100;

   public final RadioButton radioOption101;

   public final RadioButton radioOption102;

   public final RadioButton radioOption103;

   public final RadioButton radioOption104;

   public final RadioButton radioOption105;

   public final RadioButton radioOption106;

   public final RadioButton radioOption107;

   public final RadioButton radioOption108;

   public final RadioButton radioOption109;

   public final RadioButton radioOption110;

   public final RadioButton radioOption111;

   public final RadioButton radioOption112;

   public final RadioButton radioOption113;

   public final RadioButton radioOption114;

   public final RadioButton radioOption115;

   public final RadioButton radioOption116;

   public final RadioButton radioOption117;

   public final RadioButton radioOption118;

   public final RadioButton radioOption119;

   public final RadioButton radioOption120;

   /**
    * The last radio field; the numbering runs from 1 to 121 with no gaps. The class offers no
    * indexed access, so a caller checking isChecked across all options must collect the fields by
    * hand, for example into an array.
    */
   public final RadioButton radioOption121;

   /**
    * The toolbar is the constructor's final argument, after all radio buttons. Passing it in a
    * radio position does not compile, because a Toolbar is not a RadioButton.
    */
   public final Toolbar toolbar;

   /**
    * Takes 131 parameters, within the JVM limit of 255 parameter slots counting this. Calls are
    * positional, and the 121 radio parameters share one type, as do the seven EditText ones.
    * Swapping two of them therefore compiles and silently binds a field to the wrong view; for
    * example, passing the tenth button second makes radioOption2 refer to it.
    */
   public RadioFormBinding(CoordinatorLayout rootView, MaterialButton submitButton,
       EditText editField1, EditText editField2, EditText editField3, EditText editField4,
       EditText editField5, EditText editField6, EditText editField7, RadioButton radioOption1,
       RadioButton radioOption2, RadioButton radioOption3, RadioButton radioOption4,
       RadioButton radioOption5, RadioButton radioOption6, RadioButton radioOption7,
       RadioButton radioOption8, RadioButton radioOption9, RadioButton radioOption10,
       RadioButton radioOption11, RadioButton radioOption12, RadioButton radioOption13,
       RadioButton radioOption14, RadioButton radioOption15, RadioButton radioOption16,
       RadioButton radioOption17, RadioButton radioOption18, RadioButton radioOption19,
       RadioButton radioOption20, RadioButton radioOption21, RadioButton radioOption22,
       RadioButton radioOption23, RadioButton radioOption24, RadioButton radioOption25,
       RadioButton radioOption26, RadioButton radioOption27, RadioButton radioOption28,
       RadioButton radioOption29, RadioButton radioOption30, RadioButton radioOption31,
       RadioButton radioOption32, RadioButton radioOption33, RadioButton radioOption34,
       RadioButton radioOption35, RadioButton radioOption36, RadioButton radioOption37,
       RadioButton radioOption38, RadioButton radioOption39, RadioButton radioOption40,
       RadioButton radioOption41, RadioButton radioOption42, RadioButton radioOption43,
       RadioButton radioOption44, RadioButton radioOption45, RadioButton radioOption46,
       RadioButton radioOption47, RadioButton radioOption48, RadioButton radioOption49,
       RadioButton radioOption50, RadioButton radioOption51, RadioButton radioOption52,
       RadioButton radioOption53, RadioButton radioOption54, RadioButton radioOption55,
       RadioButton radioOption56, RadioButton radioOption57, RadioButton radioOption58,
       RadioButton radioOption59, RadioButton radioOption60, RadioButton radioOption61,
       RadioButton radioOption62, RadioButton radioOption63, RadioButton radioOption64,
       RadioButton radioOption65, RadioButton radioOption66, RadioButton radioOption67,
       RadioButton radioOption68, RadioButton radioOption69, RadioButton radioOption70,
       RadioButton radioOption71, RadioButton radioOption72, RadioButton radioOption73,
       RadioButton radioOption74, RadioButton radioOption75, RadioButton radioOption76,
       RadioButton radioOption77, RadioButton radioOption78, RadioButton radioOption79,
       RadioButton radioOption80, RadioButton radioOption81, RadioButton radioOption82,
       RadioButton radioOption83, RadioButton radioOption84, RadioButton radioOption85,
       RadioButton radioOption86, RadioButton radioOption87, RadioButton radioOption88,
       RadioButton radioOption89, RadioButton radioOption90, RadioButton radioOption91,
       RadioButton radioOption92, RadioButton radioOption93, RadioButton radioOption94,
       RadioButton radioOption95, RadioButton radioOption96, RadioButton radioOption97,
       RadioButton radioOption98, RadioButton radioOption99, RadioButton radioOption100,
       RadioButton radioOption101, RadioButton radioOption102, RadioButton radioOption103,
       RadioButton radioOption104, RadioButton radioOption105, RadioButton radioOption106,
       RadioButton radioOption107, RadioButton radioOption108, RadioButton radioOption109,
       RadioButton radioOption110, RadioButton radioOption111, RadioButton radioOption112,
       RadioButton radioOption113, RadioButton radioOption114, RadioButton radioOption115,
       RadioButton radioOption116, RadioButton radioOption117, RadioButton radioOption118,
       RadioButton radioOption119, RadioButton radioOption120, RadioButton radioOption121,
       Toolbar toolbar) {
      // No argument is checked for null. A null passed in is stored as is and only fails when code
      // later calls a method on that field.
      this.rootView = rootView;
      this.submitButton = submitButton;
      this.editField1 = editField1;
      this.editField2 = editField2;
      this.editField3 = editField3;
      this.editField4 = editField4;
      this.editField5 = editField5;
      this.editField6 = editField6;
      this.editField7 = editField7;
      // The radio fields are assigned in ascending order, matching both the declarations and the
      // parameter list, so a skipped or doubled number stands out when options are added or
      // removed.
      this.radioOption1 = radioOption1;
      this.radioOption2 = radioOption2;
      this.radioOption3 = radioOption3;
      this.radioOption4 = radioOption4;
      this.radioOption5 = radioOption5;
      this.radioOption6 = radioOption6;
      this.radioOption7 = radioOption7;
      this.radioOption8 = radioOption8;
      this.radioOption9 = radioOption9;
      this.radioOption10 = radioOption10;
      this.radioOption11 = radioOption11;
      this.radioOption12 = radioOption12;
      this.radioOption13 = radioOption13;
      this.radioOption14 = radioOption14;
      this.radioOption15 = radioOption15;
      this.radioOption16 = radioOption16;
      this.radioOption17 = radioOption17;
      this.radioOption18 = radioOption18;
      this.radioOption19 = radioOption19;
      this.radioOption20 = radioOption20;
      this.radioOption21 = radioOption21;
      this.radioOption22 = radioOption22;
      this.radioOption23 = radioOption23;
      this.radioOption24 = radioOption24;
      this.radioOption25 = radioOption25;
      this.radioOption26 = radioOption26;
      this.radioOption27 = radioOption27;
      this.radioOption28 = radioOption28;
      this.radioOption29 = radioOption29;
      this.radioOption30 = radioOption30;
      this.radioOption31 = radioOption31;
      this.radioOption32 = radioOption32;
      this.radioOption33 = radioOption33;
      this.radioOption34 = radioOption34;
      this.radioOption35 = radioOption35;
      this.radioOption36 = radioOption36;
      this.radioOption37 = radioOption37;
      this.radioOption38 = radioOption38;
      this.radioOption39 = radioOption39;
      this.radioOption40 = radioOption40;
      this.radioOption41 = radioOption41;
      this.radioOption42 = radioOption42;
      this.radioOption43 = radioOption43;
      this.radioOption44 = radioOption44;
      this.radioOption45 = radioOption45;
      this.radioOption46 = radioOption46;
      this.radioOption47 = radioOption47;
      this.radioOption48 = radioOption48;
      this.radioOption49 = radioOption49;
      this.radioOption50 = radioOption50;
      this.radioOption51 = radioOption51;
      this.radioOption52 = radioOption52;
      this.radioOption53 = radioOption53;
      this.radioOption54 = radioOption54;
      this.radioOption55 = radioOption55;
      this.radioOption56 = radioOption56;
      this.radioOption57 = radioOption57;
      this.radioOption58 = radioOption58;
      this.radioOption59 = radioOption59;
      this.radioOption60 = radioOption60;
      this.radioOption61 = radioOption61;
      this.radioOption62 = radioOption62;
      this.radioOption63 = radioOption63;
      this.radioOption64 = radioOption64;
      this.radioOption65 = radioOption65;
      this.radioOption66 = radioOption66;
      this.radioOption67 = radioOption67;
      this.radioOption68 = radioOption68;
      this.radioOption69 = radioOption69;
      this.radioOption70 = radioOption70;
      this.radioOption71 = radioOption71;
      this.radioOption72 = radioOption72;
      this.radioOption73 = radioOption73;
      this.radioOption74 = radioOption74;
      this.radioOption75 = radioOption75;
      this.radioOption76 = radioOption76;
      this.radioOption77 = radioOption77;
      this.radioOption78 = radioOption78;
      this.radioOption79 = radioOption79;
      this.radioOption80 = radioOption80;
      this.radioOption81 = radioOption81;
      this.radioOption82 = radioOption82;
      this.radioOption83 = radioOption83;
      this.radioOption84 = radioOption84;
      this.radioOption85 = radioOption85;
      this.radioOption86 = radioOption86;
      this.radioOption87 = radioOption87;
      this.radioOption88 = radioOption88;
      this.radioOption89 = radioOption89;
      this.radioOption90 = radioOption90;
      this.radioOption91 = radioOption91;
      this.radioOption92 = radioOption92;
      this.radioOption93 = radioOption93;
      this.radioOption94 = radioOption94;
      this.radioOption95 = radioOption95;
      this.radioOption96 = radioOption96;
      this.radioOption97 = radioOption97;
      this.radioOption98 = radioOption98;
      this.radioOption99 = radioOption99;
      this.radioOption100 = radioOption100;
      this.radioOption101 = radioOption101;
      this.radioOption102 = radioOption102;
      this.radioOption103 = radioOption103;
      this.radioOption104 = radioOption104;
      this.radioOption105 = radioOption105;
      this.radioOption106 = radioOption106;
      this.radioOption107 = radioOption107;
      this.radioOption108 = radioOption108;
      this.radioOption109 = radioOption109;
      this.radioOption110 = radioOption110;
      this.radioOption111 = radioOption111;
      this.radioOption112 = radioOption112;
      this.radioOption113 = radioOption113;
      this.radioOption114 = radioOption114;
      this.radioOption115 = radioOption115;
      this.radioOption116 = radioOption116;
      this.radioOption117 = radioOption117;
      this.radioOption118 = radioOption118;
      this.radioOption119 = radioOption119;
      this.radioOption120 = radioOption120;
      this.radioOption121 = radioOption121;
      // With toolbar assigned, all 131 final fields are set. Java rejects a constructor that
      // leaves a final field unassigned, so any new field needs both a parameter and an assignment
      // here.
      this.toolbar = toolbar;
   }
}
