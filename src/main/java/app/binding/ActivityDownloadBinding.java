package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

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
    public ActivityDownloadBinding(LinearLayout root, Button confirmButton, LinearLayout floatingModeLayout, LinearLayout normalModeLayout, RadioButton darkModeRadio, RadioButton lightModeRadio, SeekBar progressSeekBar, SeekBar speedSeekBar, SeekBar textSizeSeekBar, TextView speedLabel, TextView textSizeLabel) {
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
        this.hintText = hintText;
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
    }
}
