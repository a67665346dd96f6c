package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.myViews.textview.EvaporateTextView;

import online.osslab.CircleProgressBar;

/**
 * Views of a screen, mostly kept as Object for the callers to cast. The calculator and the
 * account page are told apart by the types of their views.
 */
public final class ActivityBinding {
    public Object root;
    public Object toolbar;

    // Calculator.
    public Object button;
    public Object button1;
    public Object button2;
    public Object button3;
    public Object button4;
    public Object button5;
    public Object button6;
    public Object button7;
    public Object button8;
    public Object button9;
    public Object btnC;
    public Object btnBackspace;
    public Object btnDivide;
    public Object btnDot;
    public Object btnEquals;
    public Object btnMinus;
    public Object buttonMultiply;
    public Object btnPercent;
    public Object btnPlus;
    public Object btnPlusMinus;
    public TextView expression;
    public TextView display;

    // Account page.
    public Object badgeImage;
    public Object premiumChip;
    public Object primaryButton;
    public Object secondaryButton;
    public View loginPanel;
    /** Day list detail screen: the plain background view shown with the detail panel. */
    public View footerLayout;
    public Object avatarImage;
    public Object profileLayout;
    public Object adminLayout;
    public Object settingLayout;
    public Object logoutLayout;
    public Object aboutLayout;
    public Object feedbackLayout;
    public Object websiteLayout;
    public Object securityLayout;
    public Object shareLayout;
    public Object scanLayout;
    public Object accountText;
    public Object nameText;
    public Object userHeader;
    public View loginHintText;
    // The account rows the header folds in and out: profile, security and logout, and the divider
    // (the same views as profileLayout, securityLayout, logoutLayout and loginPanel).
    public Object collapsibleMenu;
    public Object collapsibleMenuExtra;
    public Object collapsibleMenuMore;
    public View collapsibleDivider;

    // Day list: the row of day, hours, minutes and seconds counters, also kept as button2.
    public View dateLayout;

    /** Calculator: digits 0 to 9, then the function keys, the expression, the result and the toolbar. */
    public ActivityBinding(ConstraintLayout root, MaterialButton digit0, MaterialButton digit1, MaterialButton digit2,
            MaterialButton digit3, MaterialButton digit4, MaterialButton digit5, MaterialButton digit6, MaterialButton digit7,
            MaterialButton digit8, MaterialButton digit9, MaterialButton clearButton, MaterialButton backspaceButton,
            MaterialButton divideButton, MaterialButton dotButton, MaterialButton equalsButton, MaterialButton minusButton,
            MaterialButton multiplyButton, MaterialButton percentButton, MaterialButton plusButton,
            MaterialButton plusMinusButton, TextView expressionView, TextView displayView, MaterialToolbar toolbar) {
        this.root = root;
        this.button = digit0;
        this.button1 = digit1;
        this.button2 = digit2;
        this.button3 = digit3;
        this.button4 = digit4;
        this.button5 = digit5;
        this.button6 = digit6;
        this.button7 = digit7;
        this.button8 = digit8;
        this.button9 = digit9;
        this.btnC = clearButton;
        this.btnBackspace = backspaceButton;
        this.btnDivide = divideButton;
        this.btnDot = dotButton;
        this.btnEquals = equalsButton;
        this.btnMinus = minusButton;
        this.buttonMultiply = multiplyButton;
        this.btnPercent = percentButton;
        this.btnPlus = plusButton;
        this.btnPlusMinus = plusMinusButton;
        this.expression = expressionView;
        this.display = displayView;
        this.toolbar = toolbar;
    }

    /** Account page. */
    public ActivityBinding(ConstraintLayout root, ImageView badgeImage, Chip premiumChip, MaterialButton primaryButton,
            MaterialButton secondaryButton, View loginPanel, ShapeableImageView avatarImage, LinearLayout profileLayout,
            LinearLayout adminLayout, LinearLayout settingLayout, LinearLayout logoutLayout, LinearLayout aboutLayout,
            LinearLayout feedbackLayout, LinearLayout websiteLayout, LinearLayout securityLayout, LinearLayout shareLayout,
            LinearLayout scanLayout, TextView accountText, TextView nameText, ConstraintLayout userHeader,
            TextView loginHintText, Toolbar toolbar, View spaceView) {
        this.root = root;
        this.badgeImage = badgeImage;
        this.premiumChip = premiumChip;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.loginPanel = loginPanel;
        this.avatarImage = avatarImage;
        this.profileLayout = profileLayout;
        this.adminLayout = adminLayout;
        this.settingLayout = settingLayout;
        this.logoutLayout = logoutLayout;
        this.aboutLayout = aboutLayout;
        this.feedbackLayout = feedbackLayout;
        this.websiteLayout = websiteLayout;
        this.securityLayout = securityLayout;
        this.shareLayout = shareLayout;
        this.scanLayout = scanLayout;
        this.accountText = accountText;
        this.nameText = nameText;
        this.userHeader = userHeader;
        this.loginHintText = loginHintText;
        this.toolbar = toolbar;
        this.collapsibleMenu = profileLayout;
        this.collapsibleMenuExtra = securityLayout;
        this.collapsibleMenuMore = logoutLayout;
        this.collapsibleDivider = loginPanel;
    }

    /** Day list: the day, hours, minutes and seconds counters with their labels, the texts, the toolbar and the pager. */
    public ActivityBinding(ConstraintLayout root, View backgroundView, TextView labelView, LinearLayout rowLayout,
            EvaporateTextView dayEvaporate, TextView dayText, FloatingActionButton guideButton,
            EvaporateTextView hoursEvaporate, TextView hoursText, ConstraintLayout panelLayout,
            EvaporateTextView minsEvaporate, TextView minsText, CircleProgressBar progressBar, ConstraintLayout contentLayout,
            EvaporateTextView secondsEvaporate, TextView secondsText, TextView summaryView, TextView captionView,
            TextView noteView, TextView hintView, TextView valueView, TextView titleText, Toolbar toolbar,
            ViewPager2 viewPager) {
        this.root = root;
        this.button = backgroundView;
        this.footerLayout = backgroundView;
        this.button1 = labelView;
        this.button2 = rowLayout;
        this.dateLayout = rowLayout;
        this.button3 = dayEvaporate;
        this.button4 = dayText;
        this.button5 = guideButton;
        this.button6 = hoursEvaporate;
        this.button7 = hoursText;
        this.button8 = panelLayout;
        this.button9 = minsEvaporate;
        this.btnC = minsText;
        this.btnBackspace = progressBar;
        this.loginPanel = contentLayout;
        this.btnDivide = secondsEvaporate;
        this.btnDot = secondsText;
        this.btnEquals = summaryView;
        this.btnMinus = captionView;
        this.buttonMultiply = noteView;
        this.btnPercent = hintView;
        this.btnPlus = valueView;
        this.btnPlusMinus = titleText;
        this.toolbar = toolbar;
        this.badgeImage = viewPager;
    }
}
