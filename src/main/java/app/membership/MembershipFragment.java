/*
 * Fragment with a header card and two tabs backed by a ViewPager2. onCreateView inflates the
 * layout, checks each required child view and keeps the needed ones in a binding. onViewCreated
 * then fills the pager with HomeToolsFragment and AllToolsFragment, links the tab strip to it,
 * sets header click listeners, shows the login state, and registers a receiver with a filter built
 * from the string libraryFragment. onDestroyView unregisters that receiver and clears the binding,
 * so the receiver and binding share one lifetime with the view.
 */
package app.membership;

import com.google.android.material.tabs.TabLayoutMediator;
import app.dialog.DialogClickListener;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.cache.ActivityFunctionAddBinding;
import app.imagesearch.FragmentTabAdapter;
import app.list.ActionReceiver;
import app.notify.NotificationHelper;
import app.text.StringUtils;
import app.util.UserSession;
import views.ViewFinder;
import app.GlideRequestFragment;

/**
 * 包含"特色功能"和"会员功能"两个标签页的Fragment
 */
public class MembershipFragment
            extends GlideRequestFragment
{

    // UI组件
    public ActivityFunctionAddBinding binding;
    
    // 广播接收器
    public ActionReceiver libraryReceiver;
    
    // 标签页标题
    public final String[] tabTitles = {
        "特色功能",
        "会员功能"
    };

    /**
     * Looks up seven required views in a fixed order and, at the first missing one, throws
     * NullPointerException naming that view's resource. The binding is built only when all seven
     * are found.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558827, container, false);
        // 依次查找必需的子视图，缺失时记录其ID并抛出异常
        int missingId = 2131361794;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361794) != null) {
            // Each step sets missingId before its lookup, so a failed lookup leaves the ID of the
            // view that failed; for example, a missing TabLayout leaves missingId at 2131364274.
            missingId = 2131362255;
            if ((ImageButton) ViewFinder.findChildViewById(view, 2131362255) != null) {
                missingId = 2131362994;
                ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findChildViewById(view, 2131362994);
                if (avatarImage != null) {
                    missingId = 2131364077;
                    CardView headerCard = (CardView) ViewFinder.findChildViewById(view, 2131364077);
                    if (headerCard != null) {
                        missingId = 2131364274;
                        TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, 2131364274);
                        if (tabLayout != null) {
                            missingId = 2131364384;
                            TextView loginHintText = (TextView) ViewFinder.findChildViewById(view, 2131364384);
                            if (loginHintText != null) {
                                missingId = 2131364854;
                                ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(view, 2131364854);
                                if (viewPager != null) {
                                    // The inflated root itself must be a CoordinatorLayout, or
                                    // this cast throws ClassCastException.
                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                    // The binding keeps the root and five of the checked views;
                                    // the AppBarLayout and ImageButton are only checked for
                                    // presence.
                                    binding = new ActivityFunctionAddBinding(root, avatarImage, headerCard, tabLayout, loginHintText, viewPager, 19);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the ID into its
        // package:type/name form for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
    /**
     * Runs after onCreateView has returned, so binding is already set for every setup call below.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // 初始化ViewPager2和标签页
        setupViewPager();
        // Must follow setupViewPager, because TabLayoutMediator.attach() throws
        // IllegalStateException when the ViewPager2 has no adapter yet.
        setupTabLayout();

        // 设置头部区域点击事件
        setupHeaderClickListeners();

        // 初始化头部显示
        refreshHeader();

        // 注册广播接收器
        registerLibraryUpdateReceiver();
    }
    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();

        // 注销广播接收器
      if (libraryReceiver != null) {
          // Unregisters from requireContext(), the same Context the receiver was registered on in
          // registerLibraryUpdateReceiver.
          requireContext().unregisterReceiver(libraryReceiver);
          // Clearing the field makes a later pass through this method skip the unregister call
          // instead of unregistering twice.
          libraryReceiver = null;
      }

        // 释放绑定
        binding = null;
    }

    /**
     * 设置头部区域点击事件
     */
    private void setupHeaderClickListeners() {
        // 头部卡片点击事件
        ((CardView) binding.headerCard).setOnClickListener(new ToolsClickListener(this, 0));

        // 头像点击事件
        ((ShapeableImageView) binding.avatarImage).setOnClickListener(new ToolsClickListener(this, 1));
    }

    /**
     * 刷新头部区域显示
     * 已登录时隐藏"未登录"提示并加载用户头像；未登录时显示提示并显示默认头像。
     */
    public final void refreshHeader() {
        // Reads binding, so this is only valid between onCreateView and onDestroyView, after which
        // binding is null. INVISIBLE keeps the hint's space, so the header layout does not shift
        // between states. On logout the default avatar replaces the previous user's.
        if (UserSession.isLoggedIn()) {
            // 用户已登录：显示用户头像
            ((TextView) binding.loginHintText).setVisibility(View.INVISIBLE); // 隐藏未登录提示

            // Loads the user's avatar into the view, showing the same drawable as the logged-out
            // default while the image is pending.
            ViewFinder.loadImage(
                this.activity,
                (ShapeableImageView) binding.avatarImage,
                UserSession.getAvatarUrl(), // 获取用户头像地址
                2131231902 // 占位图
            );
            
        } else {
            // 用户未登录
            ((TextView) binding.loginHintText).setVisibility(View.VISIBLE);   // 显示未登录提示
            // 默认头像
            ((ShapeableImageView) binding.avatarImage).setImageResource(2131231902);
        }
    }

    /**
     * 设置ViewPager2
     */
    private void setupViewPager() {
        // List position is page position: index 0 becomes the first tab and index 1 the second,
        // matching the order of tabTitles.
        ArrayList fragments = new ArrayList<>();
        FragmentManager fragmentManager =
                getChildFragmentManager();
        Lifecycle lifecycle = getLifecycle();

        app.imagesearch.FragmentTabAdapter adapter =
            new app.imagesearch.FragmentTabAdapter(fragmentManager, lifecycle, 1);

        // 创建对应的 Fragment
        fragments.add(new HomeToolsFragment());
        fragments.add(new AllToolsFragment());

        adapter.fragments = fragments;

        ((ViewPager2) binding.viewPager).setAdapter(adapter);
    }

    /**
     * 设置TabLayout
     */
    private void setupTabLayout() {
        // DialogClickListener with code 3 serves as the mediator's tab configuration callback,
        // called once per page position to set up that tab.
        new TabLayoutMediator((TabLayout) binding.tabLayout, (ViewPager2) binding.viewPager,
                new DialogClickListener(this, 3)).attach();
    }

    /**
     * 注册 libraryFragment 广播接收器
     */
    private void registerLibraryUpdateReceiver()
    {
        // Kept in a field so onDestroyView can unregister this same instance.
        libraryReceiver = new ActionReceiver(this , 8);

        final IntentFilter filter = StringUtils.createIntentFilter("libraryFragment");

        // On API 33 (TIRAMISU) and later, registration goes through NotificationHelper; older
        // versions call the two-argument registerReceiver directly. Both paths pass
        // requireContext(), which onDestroyView unregisters from.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            NotificationHelper.registerMessageReceiverOnContext(requireContext() , libraryReceiver , filter);
        }
        else
        {
            requireContext().registerReceiver(libraryReceiver , filter);
        }
    }
}
