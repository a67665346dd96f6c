/*
 * Inflates a form layout and checks ten child views in a fixed nested order, returning the root
 * plus seven of them. A linear row and two frame slots must exist but are not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import com.elderex.toolbox.R;

import views.ViewFinder;

public final class LoginFormBinding2 {
   public final ConstraintLayout rootLayout;
   public final MaterialButton loginButton;
   public final ImageButton backButton;
   public final MaterialButton registerButton;
   public final MaterialButton forgotButton;
   public final EditText usernameInput;
   public final EditText passwordInput;
   public final Toolbar toolbar;


   public LoginFormBinding2(ConstraintLayout rootLayout, MaterialButton loginButton, ImageButton backButton, MaterialButton registerButton, MaterialButton forgotButton, EditText usernameInput, EditText passwordInput, Toolbar toolbar) {
      this.rootLayout = rootLayout;
      this.loginButton = loginButton;
      this.backButton = backButton;
      this.registerButton = registerButton;
      this.forgotButton = forgotButton;
      this.usernameInput = usernameInput;
      this.passwordInput = passwordInput;
      this.toolbar = toolbar;
   }

   public static LoginFormBinding2 inflate(LayoutInflater inflater) {
      // Inflated with no parent and not attached. Adding the view to a hierarchy is up to the
      // caller. The text converters' own layout: 2131558450 is activity_baidu_hot_rank, whose
      // views BaiduHotRankActivity binds.
      View view = inflater.inflate(R.layout.activity_base64, (ViewGroup)null, false);
      // id is advanced before each lookup, so the first nested check to fail leaves its own id
      // here for the message.
      int id = 2131362166;
      MaterialButton loginButton = (MaterialButton)ViewFinder.findChildViewById(view, 2131362166);
      if(loginButton != null) {
         id = 2131362167;
         // The linear layout only has to be present; its reference is dropped after the check.
         if((LinearLayout)ViewFinder.findChildViewById(view, 2131362167) != null) {
            id = 2131362168;
            ImageButton backButton = (ImageButton)ViewFinder.findChildViewById(view, 2131362168);
            if(backButton != null) {
               id = 2131362173;
               MaterialButton registerButton = (MaterialButton)ViewFinder.findChildViewById(view, 2131362173);
               if(registerButton != null) {
                  id = 2131362180;
                  MaterialButton forgotButton = (MaterialButton)ViewFinder.findChildViewById(view, 2131362180);
                  if(forgotButton != null) {
                     id = 2131363114;
                     EditText usernameInput = (EditText)ViewFinder.findChildViewById(view, 2131363114);
                     if(usernameInput != null) {
                        id = 2131363117;
                        // usernameSlot and passwordSlot live in locals just for the null test and
                        // reach no field.
                        FrameLayout usernameSlot = (FrameLayout)ViewFinder.findChildViewById(view, 2131363117);
                        if(usernameSlot != null) {
                           id = 2131363581;
                           EditText passwordInput = (EditText)ViewFinder.findChildViewById(view, 2131363581);
                           if(passwordInput != null) {
                              id = 2131363582;
                              FrameLayout passwordSlot = (FrameLayout)ViewFinder.findChildViewById(view, 2131363582);
                              if(passwordSlot != null) {
                                 id = 2131364469;
                                 Toolbar toolbar = (Toolbar)ViewFinder.findChildViewById(view, 2131364469);
                                 if(toolbar != null) {
                                    // Reached only at the innermost level, after all ten lookups
                                    // returned non-null.
                                    return new LoginFormBinding2((ConstraintLayout)view, loginButton, backButton, registerButton, forgotButton, usernameInput, passwordInput, toolbar);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Every failed check falls through the nested ifs to here; for example, a missing back
      // button leaves id at 2131362168.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
