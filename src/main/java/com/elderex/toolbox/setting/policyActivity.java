/*
 * An Android screen where the user reviews the app's agreements and toggles agreement. onCreate
 * inflates the layout and checks that every required view exists. Only then does it build the
 * DialogManager binding, set the content view, attach PolicyClickListener handlers and show the
 * icon that matches agreed. changeAgree flips agreed and refreshes that icon through the binding,
 * so it relies on onCreate having finished. openPrivate and openPolicy each start
 * urlBrowseActivity with a title, a policy flag and a document address.
 */
package com.elderex.toolbox.setting;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.callback2.PolicyClickListener;

import views.ViewFinder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.urlBrowseActivity;

public class policyActivity extends ThemedActivity {
    /**
     * Starts false, so the first icon shown is ic_menu_show_password; within this class it only
     * selects which icon binding.secondary displays.
     */
    public boolean agreed = false;
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Stays null until every lookup in onCreate succeeds; changeAgree dereferences it, so calling
     * it earlier throws a NullPointerException.
     */
    public DialogManager binding;


    /**
     * Takes a View so it has the click-handler signature; each call inverts agreed, e.g. false
     * becomes true and the icon switches to ic_menu_hide_password, and a second call restores
     * both.
     */
    public void changeAgree(View view) {
        agreed = !agreed;
        ((ImageButton) binding.secondary).setImageResource(agreed ? R.drawable.ic_menu_hide_password : R.drawable.ic_menu_show_password);

    }


    /**
     * Declared final, so subclasses cannot change this view-checking and wiring sequence.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; this same view is later cast to the root layout and passed to
        // setContentView.
        View contentView = getLayoutInflater().inflate(R.layout.activity_policy, null, false);

        // Every required view must be present before the binding is built
        int i = R.id.agreebutton;
        // i is set to each ID just before its lookup, so the first lookup that returns null leaves
        // i naming that view. For example, if agreebutton exists but agreement_checkbutton does
        // not, i ends as agreement_checkbutton.
        MaterialButton materialButton = (MaterialButton) ViewFinder.find(contentView, R.id.agreebutton);
        if (materialButton != null) {
            i = R.id.agreement_checkbutton;
            ImageButton imageButton = (ImageButton) ViewFinder.find(contentView, R.id.agreement_checkbutton);
            if (imageButton != null) {
                i = R.id.back_button;
                MaterialButton materialButton2 = (MaterialButton) ViewFinder.find(contentView, R.id.back_button);
                if (materialButton2 != null) {
                    i = R.id.icon_iv;
                    // Views checked without being assigned are required to exist but are not
                    // passed to the binding.
                    if (ViewFinder.find(contentView, R.id.icon_iv) != null) {
                        i = R.id.loginmsg_tv;
                        if (ViewFinder.find(contentView, R.id.loginmsg_tv) != null) {
                            i = R.id.message_ll;
                            LinearLayout linearLayout = (LinearLayout) ViewFinder.find(contentView, R.id.message_ll);
                            if (linearLayout != null) {
                                i = R.id.message_llooo;
                                if (ViewFinder.find(contentView, R.id.message_llooo) != null) {
                                    i = R.id.nestedScrollView;
                                    if (ViewFinder.find(contentView, R.id.nestedScrollView) != null) {
                                        i = R.id.textView2;
                                        if (ViewFinder.find(contentView, R.id.textView2) != null) {
                                            i = R.id.textView_private;
                                            if (ViewFinder.find(contentView, R.id.textView_private) != null) {
                                                i = R.id.textView_youke;
                                                if (ViewFinder.find(contentView, R.id.textView_youke) != null) {
                                                    i = R.id.textView_zhuce;
                                                    if (ViewFinder.find(contentView, R.id.textView_zhuce) != null) {
                                                        i = R.id.tv_hint;
                                                        if (ViewFinder.find(contentView, R.id.tv_hint) != null) {
                                                            // Assumes the layout's root is a ConstraintLayout;
                                                            // any other root type throws ClassCastException
                                                            // here.
                                                            ConstraintLayout root = (ConstraintLayout) contentView;
                                                            // Receives the four views kept from the lookups, the
                                                            // root, and the constant 12.
                                                            binding = new DialogManager(root, materialButton, imageButton, materialButton2, linearLayout, 12);
                                                            // The content view is set only after all checks
                                                            // pass, so a layout that is missing a view is never
                                                            // shown.
                                                            setContentView(root);

                                                            ((MaterialButton) binding.tertiary).setOnClickListener(new PolicyClickListener(this, 0));

                                                            ((MaterialButton) binding.primary).setOnClickListener(new PolicyClickListener(this, 1));

                                                            ((ImageButton) binding.secondary).setImageResource(agreed ? R.drawable.ic_menu_hide_password : R.drawable.ic_menu_show_password);


                                                            // Returning here skips the exception below, which is
                                                            // reached only when a lookup returned null.
                                                            return;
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
                }
            }
        }
        // getResourceName returns the full "package:id/name" form, e.g. "Missing required view
        // with ID: com.elderex.toolbox:id/tv_hint".
        String resourceName = contentView.getResources().getResourceName(i);
        String concat = "Missing required view with ID: ";
        // Fails onCreate with the missing view's resource name instead of continuing with null
        // views.
        throw new NullPointerException(concat.concat(resourceName));
    }

    /**
     * Opens urlBrowseActivity with three extras: the page title, policy set to true, and the
     * document address.
     */
    public void openPrivate(View view) {
        Intent intent_projects = new Intent(self, urlBrowseActivity.class);

        intent_projects.putExtra("title", "隐私政策");
        intent_projects.putExtra("policy", true);
        intent_projects.putExtra("url", "https://www.appdocs.example/docs/toolbox/privacyagreement");
        self.startActivity(intent_projects);
    }

    /**
     * Same launch as openPrivate; only the title and the address differ.
     */
    public void openPolicy(View view) {
        Intent intent_projects = new Intent(self, urlBrowseActivity.class);

        intent_projects.putExtra("title", "用户协议");
        intent_projects.putExtra("policy", true);
        intent_projects.putExtra("url", "https://www.appdocs.example/docs/toolbox/useragreement");
        self.startActivity(intent_projects);
    }
}
