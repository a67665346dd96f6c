/*
 * Shows one item passed in through the Intent extra "content" as an IxroNixResponse.ContentBean.
 * onCreate checks each required view and builds a HeartRateBinding, then shows a toast and
 * finishes if the extra is absent or reads back as null. Otherwise it wires the toolbar, its menu
 * and two cards to listeners. It fills each text view from the bean and hides a view whenever its
 * source is empty. The user line tries the author's user name, then the text author's name, the
 * answerer's user name, words info and volume, in that order; the title and main text depend on
 * each other.
 */
package com.elderex.toolbox.functions.ixroNix;

import app.binding.HeartRateBinding;

import app.ThemedActivity;

import app.util.AppUtils;

import app.ixronix.IxroNixDetailClickListener;

import app.callbacks3.CallbackDispatcher;

import views.ViewFinder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.IxroNixResponse;

import java.util.Locale;

public class IxroNixDetailActivity extends ThemedActivity {

    /**
     * Its fields are cast to the view types used below; for example toolbar and rootView are read
     * as TextViews and chart as the Toolbar.
     */
    public HeartRateBinding binding;
    /**
     * Item read from the Intent; once the two checks below pass, it is non-null for the rest of
     * onCreate.
     */
    public IxroNixResponse.ContentBean content;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使用ViewBinding，缺少必需视图时抛出异常
        View root = getLayoutInflater().inflate(2131558496, null, false);
        int id;
        // Each lookup stores its ID first; a missing view breaks out with id naming it, and the
        // code after the block throws.
        missingId:
        {
            id = 2131361955;
            if ((AppBarLayout) ViewFinder.findChildViewById(root, id) == null) break missingId;
            id = 2131362291;
            CardView firstCard = (CardView) ViewFinder.findChildViewById(root, id);
            if (firstCard == null) break missingId;
            id = 2131362298;
            CardView secondCard = (CardView) ViewFinder.findChildViewById(root, id);
            if (secondCard == null) break missingId;
            id = 2131363076;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(root, id);
            if (imageView == null) break missingId;
            id = 2131363694;
            // The progress bar must be present even though it is not passed to the binding.
            if ((ProgressBar) ViewFinder.findChildViewById(root, id) == null) break missingId;
            id = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, id);
            if (toolbar == null) break missingId;
            id = 2131364527;
            TextView firstText = (TextView) ViewFinder.findChildViewById(root, id);
            if (firstText == null) break missingId;
            id = 2131364545;
            TextView secondText = (TextView) ViewFinder.findChildViewById(root, id);
            if (secondText == null) break missingId;
            id = 2131364561;
            TextView thirdText = (TextView) ViewFinder.findChildViewById(root, id);
            if (thirdText == null) break missingId;
            id = 2131364565;
            TextView fourthText = (TextView) ViewFinder.findChildViewById(root, id);
            if (fourthText == null) break missingId;
            id = 2131364584;
            TextView fifthText = (TextView) ViewFinder.findChildViewById(root, id);
            if (fifthText == null) break missingId;
            id = 2131364617;
            TextView sixthText = (TextView) ViewFinder.findChildViewById(root, id);
            if (sixthText == null) break missingId;
            id = 2131364621;
            TextView seventhText = (TextView) ViewFinder.findChildViewById(root, id);
            if (seventhText == null) break missingId;

            CoordinatorLayout layout = (CoordinatorLayout) root;
            // The constructor gets the root and eleven checked views; the app bar and progress bar
            // are left out.
            binding = new HeartRateBinding(layout, firstCard, secondCard, imageView, toolbar, firstText,
                    secondText, thirdText, fourthText, fifthText, sixthText, seventhText);
            setContentView(layout);

            // 接收传递的数据
            if (getIntent().hasExtra("content")) {
                // A present extra can still read back as null, which the next check handles; a
                // Serializable of another type would make the cast throw.
                content = (IxroNixResponse.ContentBean) getIntent().getSerializableExtra("content");
            } else {
                AppUtils.showFadingToast(this, "数据加载失败");
                // finish does not end onCreate, so the return is needed to keep the code below
                // from using a missing content.
                finish();
                return;
            }
            // 初始化视图
            if (content == null) {
                AppUtils.showFadingToast(this, "数据加载失败");
                finish();
                return;
            }

            // 设置Toolbar
            ((Toolbar) binding.chart).setNavigationOnClickListener(new IxroNixDetailClickListener(this, 0));

            // 设置菜单项点击事件
            ((Toolbar) binding.chart).setOnMenuItemClickListener(new CallbackDispatcher(this, 1));

            // 设置图片卡片点击事件
            ((CardView) binding.collapsingToolbar).setOnClickListener(new IxroNixDetailClickListener(this, 1));

            // 设置卡片点击事件
            ((CardView) binding.appBar).setOnClickListener(new IxroNixDetailClickListener(this, 2));

            // 加载图片

            if (!TextUtils.isEmpty(content.getImgUrl())) {
                // Loads the image into the image view, passing bg_default_big, and shows the image
                // card; an empty URL hides that card instead.
                ViewFinder.loadImage(this, (ImageView) binding.previewView, content.getImgUrl(), R.drawable.bg_default_big);
                ((CardView) binding.collapsingToolbar).setVisibility(View.VISIBLE);
            } else {
                ((CardView) binding.collapsingToolbar).setVisibility(View.GONE);
            }

            // 绑定数据到新布局
            // 显示日期
            if (!TextUtils.isEmpty(content.getPostDate())) {
                // First tries the full date-time pattern; if it parses, the date is shown as
                // year年month月day日.
                try {
                    // 尝试按 yyyy-MM-dd HH:mm:ss 格式解析日期
                    java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    // parse reads from the start of the string and throws ParseException when that
                    // start does not match, so a date without a time part fails here and goes to
                    // the fallback.
                    java.util.Date date = sdf.parse(content.getPostDate());
                    if (date != null) {
                        // 格式化为 yyyy年MM月dd日
                        java.text.SimpleDateFormat displaySdf = new java.text.SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                        ((TextView) binding.subtitleText).setText(displaySdf.format(date));
                        ((TextView) binding.subtitleText).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) binding.subtitleText).setVisibility(View.GONE);
                    }
                } catch (java.text.ParseException e) {
                    // 取空格前的日期部分再解析
                    try {
                        // Fallback keeps the text before the first space and, if it splits on -
                        // into at least three parts, joins the first three as a年b月c日; with fewer
                        // parts the token itself is shown. A value of only spaces splits to an
                        // empty array, so [0] throws and the inner catch shows the raw string.
                        String dateStr = content.getPostDate().split(" ")[0];
                        // 将 yyyy-MM-dd 格式化为 yyyy年MM月dd日
                        String[] dateParts = dateStr.split("-");
                        if (dateParts.length >= 3) {
                            String formattedDate = dateParts[0] + "年" + dateParts[1] + "月" + dateParts[2] + "日";
                            ((TextView) binding.subtitleText).setText(formattedDate);
                            ((TextView) binding.subtitleText).setVisibility(View.VISIBLE);
                        } else {
                            ((TextView) binding.subtitleText).setText(dateStr);
                            ((TextView) binding.subtitleText).setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        // 如果解析仍然失败，显示原始字符串
                        ((TextView) binding.subtitleText).setText(content.getPostDate());
                        ((TextView) binding.subtitleText).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ((TextView) binding.subtitleText).setVisibility(View.GONE);
            }

            // 显示用户
            if (content.getAuthor() != null && !TextUtils.isEmpty(content.getAuthor().getUserName())) {
                ((TextView) binding.toolbar).setText(content.getAuthor().getUserName());
                ((TextView) binding.toolbar).setVisibility(View.VISIBLE);
            } else if (content.getTextAuthorInfo() != null && !TextUtils.isEmpty(content.getTextAuthorInfo().getTextAuthorName())) {
                ((TextView) binding.toolbar).setText(content.getTextAuthorInfo().getTextAuthorName());
                ((TextView) binding.toolbar).setVisibility(View.VISIBLE);
            } else if (content.getAnswerer() != null && !TextUtils.isEmpty(content.getAnswerer().getUserName())) {
                ((TextView) binding.toolbar).setText(content.getAnswerer().getUserName());
                ((TextView) binding.toolbar).setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(content.getWordsInfo())) {
                ((TextView) binding.toolbar).setText(content.getWordsInfo());
                ((TextView) binding.toolbar).setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(content.getVolume())) {
                ((TextView) binding.toolbar).setText(content.getVolume());
                ((TextView) binding.toolbar).setVisibility(View.VISIBLE);
            } else {
                ((TextView) binding.toolbar).setVisibility(View.GONE);
            }

            // 显示标题

            String title = "";
            // title stays empty unless the bean has one. With no forward text but a title, the
            // main-text block moves the full title into the main view and hides the short title
            // view.
            if (!TextUtils.isEmpty(content.getTitle())) {
                title = content.getTitle();
                // Titles longer than 10 chars are cut to their first 10 plus "...", so a
                // 14-character title shows as 13 characters; the main text still uses the full
                // title.
                if (title.length() > 10) {
                    title = title.substring(0, 10) + "...";
                }
                ((TextView) binding.rootView).setText(title);
                ((TextView) binding.rootView).setVisibility(View.VISIBLE);
            } else {
                ((TextView) binding.rootView).setVisibility(View.GONE);
            }

            // 显示主要内容
            if (!TextUtils.isEmpty(content.getForward())) {
                ((TextView) binding.heartRateText).setText(content.getForward());
                ((TextView) binding.heartRateText).setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(title)) {
                // 如果没有forward但有title，显示title
                ((TextView) binding.heartRateText).setText(content.getTitle());
                ((TextView) binding.heartRateText).setVisibility(View.VISIBLE);
                ((TextView) binding.rootView).setVisibility(View.GONE);
            } else {
                ((TextView) binding.heartRateText).setVisibility(View.GONE);
            }

            // 显示作者信息（优先显示textAuthorInfo）
            if (content.getTextAuthorInfo() != null && !TextUtils.isEmpty(content.getTextAuthorInfo().getTextAuthorName())) {
                // The attribution line prefers the text author, then words info, then the author's
                // and the answerer's user names, each prefixed with ——. This order differs from
                // the user line above. For example, name N with work W gives "——N W", and N
                // without a work gives "——N".
                String authorText = "——" + content.getTextAuthorInfo().getTextAuthorName();
                if (!TextUtils.isEmpty(content.getTextAuthorInfo().getTextAuthorWork())) {
                    authorText += " " + content.getTextAuthorInfo().getTextAuthorWork();
                }
                ((TextView) binding.titleText).setText(authorText);
                ((TextView) binding.titleText).setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(content.getWordsInfo())) {
                ((TextView) binding.titleText).setText("——" + content.getWordsInfo());
                ((TextView) binding.titleText).setVisibility(View.VISIBLE);
            } else if (content.getAuthor() != null && !TextUtils.isEmpty(content.getAuthor().getUserName())) {
                ((TextView) binding.titleText).setText("——" + content.getAuthor().getUserName());
                ((TextView) binding.titleText).setVisibility(View.VISIBLE);
            } else if (content.getAnswerer() != null && !TextUtils.isEmpty(content.getAnswerer().getUserName())) {
                ((TextView) binding.titleText).setText("——" + content.getAnswerer().getUserName());
                ((TextView) binding.titleText).setVisibility(View.VISIBLE);
            } else {
                ((TextView) binding.titleText).setVisibility(View.GONE);
            }

            // The photo credit gets a fixed 摄影： prefix; an empty picInfo hides the view.
            if (!TextUtils.isEmpty(content.getPicInfo())) {
                ((TextView) binding.dateText).setText("摄影：" + content.getPicInfo());
                ((TextView) binding.dateText).setVisibility(View.VISIBLE);
            } else {
                ((TextView) binding.dateText).setVisibility(View.GONE);
            }
            // Only a positive like count is shown; zero or below hides the view.
            if (content.getLikeCount() > 0) {
                ((TextView) binding.statusText).setText(String.valueOf(content.getLikeCount()));
                ((TextView) binding.statusText).setVisibility(View.VISIBLE);
            } else {
                ((TextView) binding.statusText).setVisibility(View.GONE);
            }
            // Every view is filled at this point; only a missing view reaches the throw below.
            return;
        }
        // The message names the resource whose ID was stored last before the break.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        // Drops the view holder once the activity is destroyed.
        super.onDestroy();
        // 清空ViewBinding引用
        binding = null;
    }
}
