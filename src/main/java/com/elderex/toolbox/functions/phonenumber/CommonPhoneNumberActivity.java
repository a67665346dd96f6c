/*
 * Shows a fixed directory of service phone numbers, grouped under section headers, in a
 * RecyclerView. onCreate inflates the layout, checks the required child views the same way the
 * location screen does, and builds a small binding. It then connects a MultiTypeAdapter that holds
 * the same list object as the phoneItems field. Rows are added to that list only after the adapter
 * is attached, so the final notifyDataSetChanged is what makes them appear. Header rows have an
 * empty number and a true flag; number rows have a number and a false flag. The order of the add
 * calls is the display order.
 */
package com.elderex.toolbox.functions.phonenumber;

import app.adapter.MultiTypeAdapter;

import app.binding.ToolbarListBinding;

import app.ThemedActivity;

import adapter.ListItem;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.download.ui.ClickDispatcher;

import views.ViewFinder;

public class CommonPhoneNumberActivity extends ThemedActivity {

    public ToolbarListBinding binding;
    public MultiTypeAdapter adapter;
    /**
     * A raw ArrayList holding ListItem rows. The adapter keeps a reference to this same list, not
     * a copy.
     */
    public final ArrayList phoneItems = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558482, null, false);
        int missingId;
        // A missing view breaks out of this block to the throw below, which names the ID last
        // stored in missingId.
        bind:
        {
            missingId = 2131363705;
            // The progress bar must exist in the layout but is not passed into the binding.
            if ((ProgressBar) ViewFinder.findChildView(view, missingId) == null) {
                break bind;
            }
            missingId = 2131363959;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(view, missingId);
            if (recyclerView == null) {
                break bind;
            }
            missingId = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildView(view, missingId);
            if (toolbar == null) {
                break bind;
            }
            // Casting the root assumes the layout's top-level view is a CoordinatorLayout.
            CoordinatorLayout root = (CoordinatorLayout) view;
            binding = new ToolbarListBinding(root, recyclerView, toolbar);
            setContentView(root);
            binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 15));

            // The layout manager is set before the adapter, so the list can lay out vertically
            // once items arrive.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new MultiTypeAdapter(15);
            // host and items are assigned directly after construction, so the adapter reads
            // phoneItems itself and sees later additions without being reassigned.
            adapter.host = this;
            adapter.items = phoneItems;
            binding.recyclerView.setAdapter(adapter);

            // Emergency
            phoneItems.add(new ListItem("紧急求助电话", "", true));
            // The number string is stored as written. Any code that dials or copies it receives
            // exactly this text.
            phoneItems.add(new ListItem("报警电话（刑事、治安案件及紧急危难求助）", "110", false));
            phoneItems.add(new ListItem("火警电话（火灾、化学品泄漏、建筑坍塌等）", "119", false));
            phoneItems.add(new ListItem("医疗急救电话（突发疾病或重伤）", "120", false));
            phoneItems.add(new ListItem("交通事故报警（需说明事故地点、伤亡情况等）", "122", false));
            phoneItems.add(new ListItem("短信报警（听障人士或特殊情况下使用）", "12110", false));
            phoneItems.add(new ListItem("水上求救（海事专用）", "12395", false));

            // Public Service
            phoneItems.add(new ListItem("公共服务热线", "", true));
            // Each section begins with a header row that has an empty number and the flag set to
            // true, followed by its entries with the flag false.
            phoneItems.add(new ListItem("政务服务便民热线（咨询、投诉、非紧急求助）", "12345", false));
            phoneItems.add(new ListItem("消费者投诉（商品服务纠纷）", "12315", false));
            phoneItems.add(new ListItem("劳动保障咨询（社保、民工维权）", "12333", false));
            phoneItems.add(new ListItem("环保投诉（环境污染问题）", "12369", false));
            phoneItems.add(new ListItem("公共卫生监督（疫情防控、医疗纠纷）", "12320", false));
            phoneItems.add(new ListItem("公积金查询", "12329", false));
            phoneItems.add(new ListItem("供电服务（停电报修等）", "95598", false));
            phoneItems.add(new ListItem("天气预报", "12121", false));

            // Transportation
            phoneItems.add(new ListItem("交通与旅行服务", "", true));
            phoneItems.add(new ListItem("铁路客服（火车票查询、预订）", "12306", false));
            // Some numbers keep their hyphens while others are plain digits. The list holds them
            // in mixed formats, unchanged.
            phoneItems.add(new ListItem("国航客服", "400-810-0999", false));
            phoneItems.add(new ListItem("东航客服", "95530", false));
            phoneItems.add(new ListItem("携程旅行网", "400-820-6666", false));

            // Finance
            phoneItems.add(new ListItem("银行与保险客服", "", true));
            phoneItems.add(new ListItem("工商银行", "95588", false));
            phoneItems.add(new ListItem("建设银行", "95533", false));
            phoneItems.add(new ListItem("农业银行", "95599", false));
            phoneItems.add(new ListItem("中国人保", "95518", false));
            phoneItems.add(new ListItem("中国平安（寿险/产险）", "95511", false));

            // Courier and telecom
            phoneItems.add(new ListItem("快递与通讯服务", "", true));
            phoneItems.add(new ListItem("顺丰速运", "400-811-1111", false));
            phoneItems.add(new ListItem("EMS邮政服务", "11185", false));
            phoneItems.add(new ListItem("中国移动", "10086", false));
            phoneItems.add(new ListItem("中国电信", "10000", false));

            // 银行客服电话（含信用卡专线）
            phoneItems.add(new ListItem("银行客服电话（含信用卡专线）", "", true));
            // Only the main number goes in the number field. The extra details in parentheses are
            // part of the display text only.
            phoneItems.add(new ListItem("中国工商银行（信用卡转人工：95588→9→2→2→输入卡号#→密码#）", "95588", false));
            phoneItems.add(new ListItem("中国银行（信用卡：400-669-5566）", "95566", false));
            phoneItems.add(new ListItem("中国建设银行（信用卡：400-820-0588）", "95533", false));
            phoneItems.add(new ListItem("农业银行（信用卡：400-669-5599）", "95599", false));
            phoneItems.add(new ListItem("交通银行（信用卡：400-800-9888）", "95559", false));
            phoneItems.add(new ListItem("招商银行（信用卡：400-820-5555）", "95555", false));
            phoneItems.add(new ListItem("浦发银行（信用卡：400-820-8788）", "95528", false));
            phoneItems.add(new ListItem("民生银行（信用卡：400-669-5568）", "95568", false));
            phoneItems.add(new ListItem("中信银行（信用卡转人工：40088-95558→2#2）", "95558", false));
            phoneItems.add(new ListItem("国家开发银行", "95593", false));
            phoneItems.add(new ListItem("中国进出口银行", "010-83579988", false));

            // 快递与物流服务电话
            phoneItems.add(new ListItem("快递与物流服务电话", "", true));
            // Some numbers, such as 95598, 95511 and 12333, appear in more than one section. Each
            // add creates a separate row, so duplicates are shown twice.
            phoneItems.add(new ListItem("顺丰速运（中国大陆）", "95338", false));
            phoneItems.add(new ListItem("邮政EMS（邮件查询、上门揽收）", "11183", false));
            phoneItems.add(new ListItem("中通快递", "95311", false));
            phoneItems.add(new ListItem("圆通速递", "95554", false));
            phoneItems.add(new ListItem("京东物流", "950616", false));

            // 保险公司客服电话
            phoneItems.add(new ListItem("保险服务电话", "", true));
            phoneItems.add(new ListItem("中国人寿（寿险/财险）", "95519", false));
            phoneItems.add(new ListItem("中国平安（寿险）", "95511", false));
            phoneItems.add(new ListItem("太平洋保险", "95500", false));
            phoneItems.add(new ListItem("美亚保险（旅行保险投诉）", "400-820-8858", false));

            // 其他行业常用电话
            phoneItems.add(new ListItem("其他行业常用电话", "", true));
            // Entries in this last section are plain number rows like the others; only their
            // header sets the flag to true.
            phoneItems.add(new ListItem("拖欠工资举报", "12333", false));
            phoneItems.add(new ListItem("互联网违法举报", "12377", false));
            phoneItems.add(new ListItem("法律咨询", "12348", false));
            phoneItems.add(new ListItem("烟草市场监管", "12313", false));
            phoneItems.add(new ListItem("联想客服", "800-810-8888", false));
            phoneItems.add(new ListItem("国家电网（电费）", "95598", false));

            // Needed because every row was added after setAdapter. Without this call, the adapter
            // would not refresh to show the rows.
            adapter.notifyDataSetChanged();
            return;
        }
        // Reached only when one of the required views is missing. The resource name of that ID is
        // added to the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the binding is cleared. The adapter and phoneItems stay referenced by the activity.
        binding = null;
    }
}
