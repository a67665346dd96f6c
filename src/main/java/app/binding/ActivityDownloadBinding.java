package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.R;

import views.ViewFinder;

/**
 * Every field is an untyped Object. Each constructor belongs to one layout, told apart by the
 * types of its views, and decides which view goes into which field; callers cast to the type
 * their layout gives it.
 */
public final class ActivityDownloadBinding {
    public Object root;
    public Object rootLayout;
    public Object coordinatorLayout;
    public Object sizeSeekBar;
    public Object selectButton;
    public Object radioWebp;
    public Object radioPng;
    public Object radioBmp;
    public Object countdownLayout;
    public Object chipAll;
    public Object chipAudio;
    public Object chipApps;
    public Object chipGroup;
    public Object chipDocs;
    public Object chipImages;
    public Object chipOthers;
    public Object chipVideo;
    public Object chipArchives;
    public Object avatarView;
    public Object contentText;
    public Object replyText;
    public Object statusText;
    public Object contentLayout;
    public Object likeCountText;
    public Object timeText;
    public Object typeText;
    public Object likeIcon;
    public Object userNameText;
    public Object confirmButton;
    public Object floatingModeLayout;
    public Object normalModeLayout;
    public Object darkModeRadio;
    public Object lightModeRadio;
    public Object progressSeekBar;
    public Object speedSeekBar;
    public Object textSizeSeekBar;
    public Object textSizeLabel;
    public Object percentText;
    public Object appBarLayout;
    public Object closeButton;
    public Object deleteButton;
    public Object selectAllButton;
    public Object fab;
    public Object tabLayout;
    public Object selectionCountText;
    public Object toolbar;
    public Object batchLayout;
    public Object viewPager;
    public Object convertButton;
    public Object emptyState;
    public Object optionLayout;
    public Object counterText;
    public Object previewCard;
    public Object previewImage;
    public Object resultCard;
    public Object modeGroup;
    public Object optionOne;
    public Object optionTwo;
    public Object optionThree;
    public Object startButton;
    public Object hintText;
    /** The code shown during a frame rate round (LanlaRo): the status text view under other names. */
    public Object codeText;
    public Object testText;
    /** The hint/level line of a frame rate round (LanlaRo): the hint text view under other names. */
    public Object levelText;
    public Object promptText;
    public Object firstButton;
    public Object firstImageButton;
    public Object secondButton;
    public Object secondImageButton;
    public Object recyclerView;
    public Object summaryText;
    public Object summaryLayout;
    public Object searchInput;
    public Object progressIndicator;
    public Object hourPicker;
    public Object minutePicker;
    public Object controlsLayout;
    public Object secondPicker;

    /** Download list header: the type filter chips. */
    public ActivityDownloadBinding(HorizontalScrollView root, Chip chipAll, Chip chipAudio, Chip chipApps, ChipGroup chipGroup, Chip chipDocs, Chip chipImages, Chip chipOthers, Chip chipVideo, Chip chipArchives) {
        this.root = root;
        this.chipAll = chipAll;
        this.chipAudio = chipAudio;
        this.chipApps = chipApps;
        this.chipGroup = chipGroup;
        this.chipDocs = chipDocs;
        this.chipImages = chipImages;
        this.chipOthers = chipOthers;
        this.chipVideo = chipVideo;
        this.chipArchives = chipArchives;
    }

    /** Suggestion row; the root is also the content layout. */
    public ActivityDownloadBinding(ConstraintLayout root, ImageView avatarView, TextView contentText, TextView replyText, TextView statusText, ConstraintLayout contentLayout, TextView likeCountText, TextView timeText, TextView typeText, ImageView likeIcon, TextView userNameText) {
        this.root = root;
        this.avatarView = avatarView;
        this.contentText = contentText;
        this.replyText = replyText;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
        this.likeCountText = likeCountText;
        this.timeText = timeText;
        this.typeText = typeText;
        this.likeIcon = likeIcon;
        this.userNameText = userNameText;
    }

    /** Reading settings dialog. */
    public ActivityDownloadBinding(LinearLayout root, Button confirmButton, LinearLayout floatingModeLayout, LinearLayout normalModeLayout, RadioButton darkModeRadio, RadioButton lightModeRadio, SeekBar progressSeekBar, SeekBar speedSeekBar, SeekBar textSizeSeekBar, TextView percentText, TextView textSizeLabel) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.floatingModeLayout = floatingModeLayout;
        this.normalModeLayout = normalModeLayout;
        this.darkModeRadio = darkModeRadio;
        this.lightModeRadio = lightModeRadio;
        this.progressSeekBar = progressSeekBar;
        this.speedSeekBar = speedSeekBar;
        this.textSizeSeekBar = textSizeSeekBar;
        this.textSizeLabel = textSizeLabel;
        this.percentText = percentText;
        this.sizeSeekBar = textSizeSeekBar;
    }

    /** Download screen. */
    public ActivityDownloadBinding(CoordinatorLayout root, AppBarLayout appBarLayout, AppCompatImageButton closeButton, AppCompatImageButton deleteButton, AppCompatImageButton selectAllButton, FloatingActionButton fab, TabLayout tabLayout, TextView selectionCountText, Toolbar toolbar, ConstraintLayout batchLayout, View viewPager) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.closeButton = closeButton;
        this.deleteButton = deleteButton;
        this.selectAllButton = selectAllButton;
        this.fab = fab;
        this.tabLayout = tabLayout;
        this.selectionCountText = selectionCountText;
        this.toolbar = toolbar;
        this.batchLayout = batchLayout;
        this.viewPager = viewPager;
        this.selectButton = selectAllButton;
    }

    /** Image format converter. */
    public ActivityDownloadBinding(ConstraintLayout root, ExtendedFloatingActionButton convertButton, LinearLayout emptyState, RadioButton firstFormatButton, RadioButton secondFormatButton, LinearLayout optionLayout, RadioButton thirdFormatButton, TextView counterText, CardView previewCard, ImageView previewImage, MaterialToolbar toolbar) {
        this.root = root;
        this.convertButton = convertButton;
        this.emptyState = emptyState;
        this.optionLayout = optionLayout;
        this.counterText = counterText;
        this.previewCard = previewCard;
        this.previewImage = previewImage;
        this.toolbar = toolbar;
        this.radioBmp = firstFormatButton;
        this.radioPng = secondFormatButton;
        this.radioWebp = thirdFormatButton;
    }

    /** Mode picker screen. */
    public ActivityDownloadBinding(CoordinatorLayout root, MaterialCardView resultCard, RadioGroup modeGroup, TextView infoText, RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree, MaterialButton startButton, TextView statusText, TextView hintText, MaterialToolbar toolbar) {
        this.root = root;
        this.resultCard = resultCard;
        this.modeGroup = modeGroup;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.startButton = startButton;
        this.statusText = statusText;
        this.codeText = statusText;
        this.testText = statusText;
        this.hintText = hintText;
        this.levelText = hintText;
        this.promptText = hintText;
        this.confirmButton = startButton;
        this.toolbar = toolbar;
    }

    /** Batch link parser. */
    public ActivityDownloadBinding(CoordinatorLayout root, MaterialButton firstButton, ImageButton firstImageButton, MaterialButton secondButton, ImageButton secondImageButton, RecyclerView recyclerView, TextView summaryText, LinearLayout summaryLayout, TextInputEditText searchInput, MaterialToolbar toolbar) {
        this.root = root;
        this.rootLayout = root;
        this.firstButton = firstButton;
        this.firstImageButton = firstImageButton;
        this.secondButton = secondButton;
        this.secondImageButton = secondImageButton;
        this.recyclerView = recyclerView;
        this.summaryText = summaryText;
        this.summaryLayout = summaryLayout;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.coordinatorLayout = root;
    }

    /** Timer. */
    public ActivityDownloadBinding(ConstraintLayout root, CircularProgressIndicator progressIndicator, ConstraintLayout timerLayout, TextView timeText, NumberPicker hourPicker, NumberPicker minutePicker, LinearLayout controlsLayout, NumberPicker secondPicker, MaterialButton startButton, MaterialToolbar toolbar) {
        this.root = root;
        this.progressIndicator = progressIndicator;
        this.timeText = timeText;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.controlsLayout = controlsLayout;
        this.secondPicker = secondPicker;
        this.startButton = startButton;
        this.toolbar = toolbar;
        this.countdownLayout = timerLayout;
        this.rootLayout = root;
    }

    /** Download task card: the root card holds the content card with the icon, texts, progress and action button. */
    public ActivityDownloadBinding(CardView root, AppCompatImageButton actionButton, CardView contentCard, ImageView iconImage, TextView infoText, ProgressBar loadingSpinner, ProgressBar progressBar, TextView speedText, TextView titleText) {
        this.root = root;
        this.startButton = actionButton;
        this.previewCard = contentCard;
        this.previewImage = iconImage;
        this.statusText = infoText;
        this.progressIndicator = loadingSpinner;
        this.progressSeekBar = progressBar;
        this.hintText = speedText;
        this.contentText = titleText;
    }

    /** Fake call settings. */
    public ActivityDownloadBinding(CoordinatorLayout root, ShapeableImageView avatar, LinearLayout avatarLayout, TextInputEditText callerNameInput, LinearLayout delayLayout, TextView delayText, TextInputEditText phoneNumberInput, MaterialSwitch ringtoneSwitch, MaterialButton startButton, MaterialToolbar toolbar, MaterialSwitch vibrationSwitch) {
        this.root = root;
        this.avatarView = avatar;
        this.optionLayout = avatarLayout;
        this.searchInput = callerNameInput;
        this.summaryLayout = delayLayout;
        this.timeText = delayText;
        this.secondButton = phoneNumberInput;
        this.optionTwo = ringtoneSwitch;
        this.startButton = startButton;
        this.toolbar = toolbar;
        this.optionOne = vibrationSwitch;
    }

    public static ActivityDownloadBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_call_config, (ViewGroup) null, false);
        int id;
        findViews:
        {
            id = 2131363228;
            ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findChildViewById(view, 2131363228);
            if (avatar == null) break findViews;
            id = R.id.avatarLayout;
            LinearLayout avatarLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.avatarLayout);
            if (avatarLayout == null) break findViews;
            id = R.id.callerNameInput;
            TextInputEditText callerNameInput = (TextInputEditText) ViewFinder.findChildViewById(view, R.id.callerNameInput);
            if (callerNameInput == null) break findViews;
            id = R.id.delayLayout;
            LinearLayout delayLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.delayLayout);
            if (delayLayout == null) break findViews;
            id = R.id.delayText;
            TextView delayText = (TextView) ViewFinder.findChildViewById(view, R.id.delayText);
            if (delayText == null) break findViews;
            id = R.id.phoneNumberInput;
            TextInputEditText phoneNumberInput = (TextInputEditText) ViewFinder.findChildViewById(view, R.id.phoneNumberInput);
            if (phoneNumberInput == null) break findViews;
            id = R.id.ringtoneSwitch;
            MaterialSwitch ringtoneSwitch = (MaterialSwitch) ViewFinder.findChildViewById(view, R.id.ringtoneSwitch);
            if (ringtoneSwitch == null) break findViews;
            id = 2131364229;
            MaterialButton startButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131364229);
            if (startButton == null) break findViews;
            id = R.id.callConfigToolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.callConfigToolbar);
            if (toolbar == null) break findViews;
            id = R.id.vibrationSwitch;
            MaterialSwitch vibrationSwitch = (MaterialSwitch) ViewFinder.findChildViewById(view, R.id.vibrationSwitch);
            if (vibrationSwitch == null) break findViews;
            return new ActivityDownloadBinding((CoordinatorLayout) view, avatar, avatarLayout, callerNameInput, delayLayout, delayText, phoneNumberInput, ringtoneSwitch, startButton, toolbar, vibrationSwitch);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityDownloadBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: the adapter hands the root to its view holder.
        View view = inflater.inflate(R.layout.item_download_task, parent, false);
        int id;
        findViews:
        {
            id = 2131362510;
            AppCompatImageButton actionButton = (AppCompatImageButton) ViewFinder.findChildViewById(view, 2131362510);
            if (actionButton == null) break findViews;
            id = R.id.contentCard;
            CardView contentCard = (CardView) ViewFinder.findChildViewById(view, R.id.contentCard);
            if (contentCard == null) break findViews;
            id = 2131363005;
            ImageView iconImage = (ImageView) ViewFinder.findChildViewById(view, 2131363005);
            if (iconImage == null) break findViews;
            id = 2131363327;
            TextView infoText = (TextView) ViewFinder.findChildViewById(view, 2131363327);
            if (infoText == null) break findViews;
            id = R.id.loadingSpinner;
            ProgressBar loadingSpinner = (ProgressBar) ViewFinder.findChildViewById(view, R.id.loadingSpinner);
            if (loadingSpinner == null) break findViews;
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.progressBar);
            if (progressBar == null) break findViews;
            id = R.id.speedText;
            TextView speedText = (TextView) ViewFinder.findChildViewById(view, R.id.speedText);
            if (speedText == null) break findViews;
            id = 2131364447;
            TextView titleText = (TextView) ViewFinder.findChildViewById(view, 2131364447);
            if (titleText == null) break findViews;
            return new ActivityDownloadBinding((CardView) view, actionButton, contentCard, iconImage, infoText, loadingSpinner, progressBar, speedText, titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
