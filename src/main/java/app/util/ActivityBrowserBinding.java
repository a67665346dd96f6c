package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.R;

import views.ViewFinder;

/**
 * Every field is an untyped Object. Each constructor belongs to one layout, told apart by the
 * types of its views, and decides which view goes into which field; callers cast to the type
 * their layout gives it. The no-argument constructor makes a plain data holder whose fields the
 * caller fills in.
 */
public final class ActivityBrowserBinding {
    public Object root;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object checkBox;
    public Object expandArea;
    public Object arrowIcon;
    public Object subTodoCountText;
    public Object titleText;
    public Object dueDateText;
    public Object button;
    public Object avatar;
    public Object card;
    public Object tabLayout;
    public Object title;
    public Object pager;
    public Object progressBar;
    public Object progressView;
    public Object recyclerView;
    public Object refreshLayout;
    public Object hintText;
    public Object bindButton;
    public Object sendCodeButton;
    public Object toolbar;
    public Object permissionLayout;
    public Object fab;
    public Object pathRecycler;
    public Object fileRecycler;
    public Object clickArea;
    public Object titleButton;
    public Object wheelView;
    public Object emptyLayout;
    public Object addButton;
    public Object habitRecycler;
    public Object dateRecycler;
    public Object actionButton;
    public Object chip;
    public Object frame;
    public Object preview;
    public Object fetchButton;
    public Object greenTeaRadio;
    public Object yujieRadio;
    public Object playButton;
    public Object coinBackView;
    public Object coinView;
    public Object coinContainer;
    public Object headsCountText;
    public Object tailsCountText;
    public Object trailingButton;
    public Object leadingButton;
    public Object input;
    public Object gradientView;
    public Object swipeRefreshLayout;
    public Object firstButton;
    public Object secondButton;
    public Object messageText;
    public Object imageView;
    public Object emptyText;
    public Object emptyIcon;
    public Object altitudeText;
    public Object compassView;
    public Object latitudeText;
    public Object longitudeText;
    public Object pressureText;
    public Object compassToolbar;
    public Object cardView;
    public Object chart;
    public Object statusText;
    public Object valueText;
    public Object pickImageCard;
    public Object pickFileCard;
    public Object recognizeFab;
    public Object previewImage;
    public Object placeholderLayout;
    public Object clearButton;
    public Object backButton;
    public Object searchInput;
    public Object coordinator;
    public Object resultText;
    public Object nextButton;
    public Object sizeText;
    public Object levelText;
    public Object luxText;
    public Object passwordInput;
    public Object emailInput;
    public Object codeInput;

    // Data holder fields.
    public Object author;
    public Object brandName;
    public Object category;
    public Object description;
    public Object feature;
    public Object name;
    public Object params;
    public Object updateTime;

    public ActivityBrowserBinding() {
    }

    /** Rows of the emoji and preview lists keep their views by position. */
    public ActivityBrowserBinding(ConstraintLayout root, View first, View second, View third, View fourth, View fifth, View sixth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /** Habit to-do row. */
    public ActivityBrowserBinding(ConstraintLayout root, CheckBox checkBox, View expandArea, ImageView arrowIcon, TextView subTodoCountText, TextView titleText, TextView dueDateText) {
        this.root = root;
        this.checkBox = checkBox;
        this.expandArea = expandArea;
        this.arrowIcon = arrowIcon;
        this.subTodoCountText = subTodoCountText;
        this.titleText = titleText;
        this.dueDateText = dueDateText;
    }

    /** Home page. */
    public ActivityBrowserBinding(CoordinatorLayout root, ImageButton button, ShapeableImageView avatar, CardView card, TabLayout tabLayout, TextView title, ViewPager2 pager) {
        this.root = root;
        this.button = button;
        this.avatar = avatar;
        this.card = card;
        this.tabLayout = tabLayout;
        this.title = title;
        this.pager = pager;
    }

    /** Image search list. */
    public ActivityBrowserBinding(ConstraintLayout root, ProgressBar progressBar, View progressView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView hintText) {
        this.root = root;
        this.progressBar = progressBar;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.refreshLayout = this.swipeRefreshLayout = refreshLayout;
        this.hintText = this.emptyText = hintText;
    }

    /** E-mail binding screen. */
    public ActivityBrowserBinding(CoordinatorLayout root, MaterialButton bindButton, TextInputEditText firstInput, TextInputEditText secondInput, MaterialButton sendCodeButton, TextInputEditText thirdInput, Toolbar toolbar) {
        this.root = root;
        this.bindButton = bindButton;
        this.sendCodeButton = sendCodeButton;
        this.toolbar = toolbar;
        this.codeInput = firstInput;
        this.emailInput = secondInput;
        this.passwordInput = thirdInput;
    }

    /** File browser. */
    public ActivityBrowserBinding(CoordinatorLayout root, LinearLayout permissionLayout, FloatingActionButton fab, ProgressBar progressBar, RecyclerView pathRecycler, RecyclerView fileRecycler, Toolbar toolbar) {
        this.root = root;
        this.permissionLayout = permissionLayout;
        this.fab = fab;
        this.progressBar = progressBar;
        this.pathRecycler = pathRecycler;
        this.fileRecycler = fileRecycler;
        this.toolbar = toolbar;
    }

    /** Wheel. */
    public ActivityBrowserBinding(ConstraintLayout root, TextView textView, View clickArea, MaterialButton titleButton, MaterialToolbar toolbar, View extraView, View wheelView) {
        this.root = root;
        this.clickArea = clickArea;
        this.titleButton = titleButton;
        this.toolbar = toolbar;
        this.wheelView = wheelView;
        this.resultText = textView;
    }

    /** Habit list. */
    public ActivityBrowserBinding(CoordinatorLayout root, LinearLayout emptyLayout, FloatingActionButton addButton, RecyclerView habitRecycler, RecyclerView dateRecycler, SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        this.root = root;
        this.emptyLayout = emptyLayout;
        this.addButton = addButton;
        this.habitRecycler = habitRecycler;
        this.dateRecycler = dateRecycler;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    /** Grid cropper. */
    public ActivityBrowserBinding(ConstraintLayout root, ExtendedFloatingActionButton actionButton, TextView textView, Chip chip, FrameLayout frame, ImageView preview, MaterialToolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.chip = chip;
        this.frame = frame;
        this.preview = preview;
        this.toolbar = toolbar;
        this.sizeText = textView;
    }

    /** Random audio. */
    public ActivityBrowserBinding(ConstraintLayout root, MaterialButton fetchButton, ProgressBar progressBar, RadioButton greenTeaRadio, RadioButton yujieRadio, MaterialButton playButton, Toolbar toolbar) {
        this.root = root;
        this.fetchButton = fetchButton;
        this.progressBar = progressBar;
        this.greenTeaRadio = greenTeaRadio;
        this.yujieRadio = yujieRadio;
        this.playButton = playButton;
        this.toolbar = toolbar;
        this.nextButton = fetchButton;
    }

    /** Coin toss. */
    public ActivityBrowserBinding(ConstraintLayout root, View coinBackView, View coinView, FrameLayout coinContainer, TextView headsCountText, TextView tailsCountText, MaterialToolbar toolbar) {
        this.root = root;
        this.coinBackView = coinBackView;
        this.coinView = coinView;
        this.coinContainer = coinContainer;
        this.headsCountText = headsCountText;
        this.tailsCountText = tailsCountText;
        this.toolbar = toolbar;
    }

    /** Parser cover. */
    public ActivityBrowserBinding(CoordinatorLayout root, ImageButton trailingButton, ImageButton leadingButton, ProgressBar progressBar, TextInputEditText input, MaterialToolbar toolbar) {
        this.root = root;
        this.trailingButton = trailingButton;
        this.clearButton = trailingButton;
        this.leadingButton = leadingButton;
        this.progressBar = progressBar;
        this.input = input;
        this.toolbar = toolbar;
    }

    /** Wallpaper list. */
    public ActivityBrowserBinding(ConstraintLayout root, View gradientView, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        this.root = root;
        this.gradientView = gradientView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    /** Weather map. */
    public ActivityBrowserBinding(ConstraintLayout root, ProgressBar progressBar, MaterialButton firstButton, MaterialButton secondButton, Toolbar toolbar, TextView messageText, ImageView imageView) {
        this.root = root;
        this.progressBar = progressBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.toolbar = toolbar;
        this.messageText = messageText;
        this.imageView = imageView;
    }

    /** Auto-click task list. */
    public ActivityBrowserBinding(CoordinatorLayout root, TextView emptyText, FloatingActionButton addButton, ImageView emptyIcon, ConstraintLayout emptyLayout, RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.emptyText = emptyText;
        this.addButton = addButton;
        this.emptyIcon = emptyIcon;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /** Compass: altitude, compass, latitude, longitude, pressure and toolbar. */
    public ActivityBrowserBinding(ConstraintLayout root, TextView altitudeText, View compassView, TextView latitudeText, TextView longitudeText, TextView pressureText, MaterialToolbar compassToolbar) {
        this.root = root;
        this.altitudeText = altitudeText;
        this.compassView = compassView;
        this.latitudeText = latitudeText;
        this.longitudeText = longitudeText;
        this.pressureText = pressureText;
        this.compassToolbar = compassToolbar;
    }

    /** Light sensor. */
    public ActivityBrowserBinding(ConstraintLayout root, CardView cardView, TextView titleText, View chart, TextView statusText, MaterialToolbar toolbar, TextView valueText) {
        this.root = root;
        this.cardView = cardView;
        this.titleText = titleText;
        this.chart = chart;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.valueText = valueText;
        this.luxText = valueText;
        this.levelText = statusText;
    }

    /** Text recognition. */
    public ActivityBrowserBinding(ConstraintLayout root, CardView pickImageCard, CardView pickFileCard, ExtendedFloatingActionButton recognizeFab, ImageView previewImage, LinearLayout placeholderLayout, MaterialToolbar toolbar) {
        this.root = root;
        this.pickImageCard = pickImageCard;
        this.pickFileCard = pickFileCard;
        this.recognizeFab = recognizeFab;
        this.previewImage = previewImage;
        this.placeholderLayout = placeholderLayout;
        this.toolbar = toolbar;
    }

    /** Lines search; the root is also kept as coordinator. */
    public ActivityBrowserBinding(CoordinatorLayout root, ImageButton clearButton, ImageButton backButton, RecyclerView recyclerView, TextInputEditText searchInput, MaterialToolbar toolbar) {
        this.root = root;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.coordinator = root;
    }

    /** Ingredient detail: collapsing header with its image, the description, the nutrition rows and the ingredient list. */
    public ActivityBrowserBinding(CoordinatorLayout root, CollapsingToolbarLayout collapsingToolbar, TextView descriptionText, ImageView imageView, LinearLayout nutritionContainer, RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.root = root;
        this.title = collapsingToolbar;
        this.messageText = descriptionText;
        this.imageView = imageView;
        this.frame = nutritionContainer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /** Watermark removal start page: the select area, the preview card with its image, the action row and the start button. */
    public ActivityBrowserBinding(ConstraintLayout root, LinearLayout actionLayout, CardView previewCard, ImageView previewImage, LinearLayout selectLayout, ExtendedFloatingActionButton startButton, MaterialToolbar toolbar) {
        this.root = root;
        this.frame = actionLayout;
        this.cardView = previewCard;
        this.previewImage = previewImage;
        this.placeholderLayout = selectLayout;
        this.actionButton = startButton;
        this.toolbar = toolbar;
    }

    public static ActivityBrowserBinding inflateIngredientDetail(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_ingredient_detail, (ViewGroup) null, false);
        int id;
        findViews:
        {
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewFinder.findChildViewById(view, R.id.collapsingToolbar);
            if (collapsingToolbar == null) break findViews;
            id = R.id.descriptionText;
            TextView descriptionText = (TextView) ViewFinder.findChildViewById(view, R.id.descriptionText);
            if (descriptionText == null) break findViews;
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView);
            if (imageView == null) break findViews;
            id = R.id.nutritionContainer;
            LinearLayout nutritionContainer = (LinearLayout) ViewFinder.findChildViewById(view, R.id.nutritionContainer);
            if (nutritionContainer == null) break findViews;
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerView);
            if (recyclerView == null) break findViews;
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) break findViews;
            return new ActivityBrowserBinding((CoordinatorLayout) view, collapsingToolbar, descriptionText, imageView, nutritionContainer, recyclerView, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityBrowserBinding inflateWeldeFenMain(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_welde_fen_main, (ViewGroup) null, false);
        int id;
        findViews:
        {
            id = R.id.actionLayout;
            LinearLayout actionLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.actionLayout);
            if (actionLayout == null) break findViews;
            id = R.id.previewCard;
            CardView previewCard = (CardView) ViewFinder.findChildViewById(view, R.id.previewCard);
            if (previewCard == null) break findViews;
            id = R.id.previewImage;
            ImageView previewImage = (ImageView) ViewFinder.findChildViewById(view, R.id.previewImage);
            if (previewImage == null) break findViews;
            id = R.id.selectLayout;
            LinearLayout selectLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.selectLayout);
            if (selectLayout == null) break findViews;
            id = R.id.startButton;
            ExtendedFloatingActionButton startButton = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(view, R.id.startButton);
            if (startButton == null) break findViews;
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) break findViews;
            return new ActivityBrowserBinding((ConstraintLayout) view, actionLayout, previewCard, previewImage, selectLayout, startButton, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
