/*
 * Builds the home screen: a tab bar and a ViewPager2 of child pages, a search card, a user avatar
 * and a fading filter button. onCreateView looks up each required view and builds the binding,
 * throwing if any is missing. onViewCreated must run after that: it reads the saved filter mode,
 * fills titles and pages in step, attaches tabs to the pager, wires clicks and registers a
 * broadcast receiver. filterMode is shared with HomeClickListener's popup, and the receiver field
 * is shared between onViewCreated and onDestroy so one registration can be undone.
 */
package app.home;

import com.google.android.material.tabs.TabLayoutMediator;
import android.animation.ObjectAnimator;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.elderex.toolbox.R;
import com.tencent.mmkv.MMKV;

import app.anim.AnimatorCallback;
import app.GlideRequestFragment;
import app.list.ActionReceiver;
import app.notify.NotificationHelper;
import app.menstrual.ui.PagerFragmentAdapter;
import app.favor.ui.PageChangeDispatcher;
import app.text.StringUtils;
import app.imagesearch.UiUpdateTask;
import app.util.ActivityBrowserBinding;
import app.util.UserSession;
import views.ViewFinder;

import java.util.ArrayList;

public class HomepageFragment extends GlideRequestFragment {
    /**
     * Set in onCreateView; every other method here reads views through it, so none may run before
     * that.
     */
    public ActivityBrowserBinding binding;
    /**
     * Created when the fragment is built and used to post the delayed UI update in onViewCreated.
     */
    public final Handler handler = new Handler();
    /**
     * Kept so the same instance can be unregistered when the view is created again and in
     * onDestroy.
     */
    public ActionReceiver receiver;
    /**
     * The pages in tab order, filled in step with the titles list built in onViewCreated.
     */
    public final ArrayList fragments = new ArrayList<>();
    /**
     * Index of the checked entry in the filter popup, restored from MMKV key
     * "homepage_filter_mode" with default 0.
     */
    public int filterMode = 0;


    /**
     * Fades the button from alpha 1 to 0 over 300 ms unless it is already GONE. It always starts
     * from 1, so a button caught halfway through fading in jumps to opaque first. AnimatorCallback
     * with code 5 receives the animator's events.
     */
    public static void hideFilterButton(HomepageFragment homepageFragment) {
        if (((ImageButton) homepageFragment.binding.button).getVisibility() != View.GONE) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat((ImageButton) homepageFragment.binding.button, "alpha", 1.0f, 0.0f);
            ofFloat.setDuration(300L);
            ofFloat.addListener(new AnimatorCallback(homepageFragment, 5));
            ofFloat.start();
        }
    }

    /**
     * Runs when the button is not VISIBLE or not fully opaque, and does nothing when it is already
     * shown at alpha 1. It forces alpha 0 before the 300 ms fade to 1, so a button left at alpha
     * 0.4 drops to 0 and then fades in.
     */
    public static void showFilterButton(HomepageFragment homepageFragment) {
        if (((ImageButton) homepageFragment.binding.button).getVisibility() != View.VISIBLE|| ((ImageButton) homepageFragment.binding.button).getAlpha() != 1.0f) {
            ((ImageButton) homepageFragment.binding.button).setVisibility(View.VISIBLE);
            ((ImageButton) homepageFragment.binding.button).setAlpha(0.0f);
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat((ImageButton) homepageFragment.binding.button, "alpha", 0.0f, 1.0f);
            ofFloat.setDuration(300L);
            ofFloat.start();
        }
    }



    /**
     * Logged in: the title becomes INVISIBLE, keeping its space, and the avatar is loaded with a
     * fallback drawable. Logged out: the title shows and the avatar shows the default picture.
     */
    public final void refreshUserHeader() {
        if (UserSession.isLoggedIn()) {
            ((TextView) this.binding.title).setVisibility(View.INVISIBLE);
            // The same drawable id serves as the fallback here and as the logged-out picture
            // below.
            ViewFinder.loadImage(this.activity, (ShapeableImageView) this.binding.avatar, UserSession.getAvatarUrl(), 2131231902);
            return;
        }
        ((TextView) this.binding.title).setVisibility(View.VISIBLE);
        ((ShapeableImageView) this.binding.avatar).setImageResource(2131231902);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater,ViewGroup viewGroup,Bundle bundle) {
        // The layout is inflated with no parent and not attached; the fragment machinery adds the
        // returned root to the container.
        View inflate = layoutInflater.inflate(2131558837, (ViewGroup) null, false);
        // i always holds the id being looked up, so the exception at the end names the first view
        // that was missing. For example, if title_bar is absent, i is R.id.title_bar.
        int i = R.id.app_bar;
         AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildView(inflate, R.id.app_bar);
        if (appBarLayout != null) {
            i = R.id.button;
            ImageButton imageButton = (ImageButton) ViewFinder.findChildView(inflate, R.id.button);
            if (imageButton != null) {
                i = R.id.equals;
                ImageButton imageButton2 = (ImageButton) ViewFinder.findChildView(inflate, R.id.equals);
                if (imageButton2 != null) {
                    i = R.id.main_agent;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findChildView(inflate, R.id.main_agent);
                    if (shapeableImageView != null) {
                        i = R.id.title_bar;
                        CardView cardView = (CardView) ViewFinder.findChildView(inflate, R.id.title_bar);
                        if (cardView != null) {
                            i = R.id.titleD;
                            TabLayout tabLayout = (TabLayout) ViewFinder.findChildView(inflate, R.id.titleD);
                            if (tabLayout != null) {
                                i = R.id.title_search_editText;
                                TextView textView = (TextView) ViewFinder.findChildView(inflate, R.id.title_search_editText);
                                if (textView != null) {
                                    i = R.id.title_selector;
                                    TextView textView2 = (TextView) ViewFinder.findChildView(inflate, R.id.title_selector);
                                    if (textView2 != null) {
                                        i = R.id.wifi_indicator;
                                        ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildView(inflate, R.id.wifi_indicator);
                                        if (viewPager2 != null) {
                                            // The layout's root must be a CoordinatorLayout, or
                                            // this cast throws.
                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                                            this.binding = new ActivityBrowserBinding(coordinatorLayout, imageButton2, shapeableImageView, cardView, tabLayout, textView2, viewPager2);
                                            return coordinatorLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActionReceiver actionReceiver = this.receiver;
        if (actionReceiver != null) {
            // The receiver is unregistered here but the field is not cleared.
            this.activity.unregisterReceiver(actionReceiver);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Restored before the page callback and the listeners are set up, so the popup and the
        // delayed update see the saved mode.
        this.filterMode = MMKV.defaultMMKV().getInt("homepage_filter_mode", 0);
        ArrayList<CharSequence> titles = new ArrayList<>();
        // Cleared first because onViewCreated runs again whenever the view is recreated, and the
        // old pages would otherwise stay in front of the new ones.
        this.fragments.clear();
        // Titles and fragments are added in pairs: titles[i] labels fragments[i].
        titles.add("功能大全");
        // The first page is always present, so index 0 is always the home page.
        this.fragments.add(new HomeFragment());
        // The rank tab follows 设置's 显示排行推荐, as ActionReceiver's rebuild does.
        if (MMKV.defaultMMKV().getBoolean("show_rank_recommend", true)) {
            titles.add("热门排行榜");
            this.fragments.add(new RankFragment());
        }
        ((ViewPager2) this.binding.pager).setOffscreenPageLimit(-1);
        ((ViewPager2) this.binding.pager).setAdapter(new PagerFragmentAdapter(this, getChildFragmentManager(), getLifecycle(), 5));
        ActivityBrowserBinding activityBrowserBinding = this.binding;
        // The mediator needs the pager's adapter to be set first, because attach throws when
        // ViewPager2 has none. Tab i gets titles[i], so titles and fragments must stay the same
        // length.
        new TabLayoutMediator((TabLayout) activityBrowserBinding.tabLayout, (ViewPager2) activityBrowserBinding.pager, new TextItemBinder(0, titles)).attach();
        ((ViewPager2) this.binding.pager).registerOnPageChangeCallback(new PageChangeDispatcher(this, 1));
        // The filter button starts visible and opaque only on the first page. On any other page it
        // starts hidden at alpha 0, which matches what showFilterButton and hideFilterButton
        // expect.
        if (((ViewPager2) this.binding.pager).getCurrentItem() == 0) {
            ((ImageButton) this.binding.button).setVisibility(View.VISIBLE);
            ((ImageButton) this.binding.button).setAlpha(1.0f);
        } else {
            ((ImageButton) this.binding.button).setVisibility(View.GONE);
            ((ImageButton) this.binding.button).setAlpha(0.0f);
        }
        ((CardView) this.binding.card).setOnClickListener(new HomeClickListener(this, 0));
        ((ShapeableImageView) this.binding.avatar).setOnClickListener(new HomeClickListener(this, 1));
        ((ImageButton) this.binding.button).setOnClickListener(new HomeClickListener(this, 2));
        // Run after the listeners are set, so the header shows the current login state whenever
        // the view is created.
        refreshUserHeader();
        // A receiver left from an earlier view is unregistered before it is replaced, so repeated
        // view creation does not stack registrations.
        if (this.receiver != null) {
            this.activity.unregisterReceiver(this.receiver);
        }
        this.receiver = new ActionReceiver(this, 12);
        // The filter is built from the action name "homepageFragment"; only broadcasts that match
        // it reach the receiver.
        IntentFilter filter = StringUtils.createIntentFilter("homepageFragment");
        // From API 33 (TIRAMISU) registration goes through NotificationHelper's method for
        // fragments; earlier versions use the plain registerReceiver call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerMessageReceiverOnFragment(this.activity, this.receiver, filter);
        } else {
            this.activity.registerReceiver(this.receiver, filter);
        }
        // A saved non-zero filter mode is applied 100 ms later through UiUpdateTask with code 26,
        // after this layout pass has been set up.
        if (this.filterMode != 0) {
            this.handler.postDelayed(new UiUpdateTask(this, 26), 100);
        }
    }

}
