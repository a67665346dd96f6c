/*
 * Fills the company detail screen from one JSON object or, for any mode other than 0, closes that
 * screen with an error toast. The detail path hides the loading bar, shows the scrolling content,
 * and sets the toolbar title and description. It then appends labelled rows through addInfoRow to
 * three layouts of the binding: registration facts go into secondary, business facts into holder
 * and contact details into loader. Missing JSON keys fall back to placeholder text. Any exception
 * while filling goes to ErrorReporter instead of escaping run.
 */
package app.companyquery;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.report.ErrorReporter;
import app.util.AppUtils;

import com.elderex.toolbox.functions.companyquery.CompanyDetailActivity;

import org.json.JSONObject;
import android.view.View;

// 模式0：更新详情信息 / 其他：显示错误并退出
public final class CompanyDetailUpdater implements Runnable {
    /**
     * Target screen; its binding and addInfoRow supply every view and row written here.
     */
    public final CompanyDetailActivity activity;
    /**
     * The company record in mode 0; in any other mode, the error response whose msg field is
     * shown.
     */
    public final JSONObject info;
    /**
     * 0 selects the detail fill; every other value takes the error branch.
     */
    public final int mode;

    public CompanyDetailUpdater(CompanyDetailActivity companyDetailActivity, JSONObject companyInfo, int mode) {
        this.mode = mode;
        this.activity = companyDetailActivity;
        this.info = companyInfo;
    }

    @Override
    public final void run() {
        // Same object as detailActivity below; only the error branch reads this copy.
        CompanyDetailActivity companyDetailActivity = this.activity;
        switch (this.mode) {
            case 0: {
                CompanyDetailActivity detailActivity = this.activity;
                // Nothing is touched once the binding is cleared or the activity is destroyed, so
                // a late run never writes to views of a finished screen.
                if (detailActivity.binding == null || detailActivity.isDestroyed()) {
                    return;
                }
                JSONObject data = this.info;
                ProgressBar loadingBar = (ProgressBar) detailActivity.binding.listing;
                loadingBar.setVisibility(View.GONE);
                // The scroll content is shown only when the coordinator has a second child and
                // that child is a NestedScrollView; with any other layout it is left as it was.
                if (((CoordinatorLayout) detailActivity.binding.primary).getChildCount() > 1 && (((CoordinatorLayout) detailActivity.binding.primary).getChildAt(1) instanceof NestedScrollView)) {
                    ((CoordinatorLayout) detailActivity.binding.primary).getChildAt(1).setVisibility(View.VISIBLE);
                }
                try {
                    // optString returns the fallback when the key is missing, so a record without
                    // companyName still gets a generic title.
                    String title = data.optString("companyName", "企业详情");
                    Toolbar toolbar = (Toolbar) detailActivity.binding.cache;
                    toolbar.setTitle(title);
                    // The description and the 经营范围 row below both read businessScope, so the scope
                    // shows twice, with different fallbacks.
                    String description = data.optString("businessScope", "暂无企业描述");
                    TextView descriptionView = (TextView) detailActivity.binding.tertiary;
                    descriptionView.setText(description);
                    String companyName = data.optString("companyName", "未知");
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.secondary, "企业名称", companyName);
                    String englishName = data.optString("englishName", "未知");
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.secondary, "英文名称", englishName);
                    String creditCode = data.optString("creditCode", "未知");
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.secondary, "统一社会信用代码", creditCode);
                    String companyType = data.optString("companyType", "未知");
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.secondary, "企业类型", companyType);
                    String companySize = data.optString("companySize", "未知");
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.secondary, "企业规模", companySize);
                    String industryType = data.optString("nationalType", "未知");
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.secondary, "行业分类", industryType);
                    // The region parts are joined with no separator and default to empty: 广东省, 深圳市
                    // and 南山区 give 广东省深圳市南山区. If all three are missing, the row is blank rather
                    // than 未知.
                    StringBuilder region = new StringBuilder();
                    String province = data.optString("province", "");
                    region.append(province);
                    String city = data.optString("city", "");
                    region.append(city);
                    String area = data.optString("area", "");
                    region.append(area);
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.secondary, "所在地区", region.toString());
                    String address = data.optString("registeredAddress", "未知");
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.secondary, "详细地址", address);
                    String legalRepresentative = data.optString("legalRepresentative", "未知");
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.holder, "法定代表人", legalRepresentative);
                    String registeredCapital = data.optString("registeredCapital", "未知");
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.holder, "注册资本", registeredCapital);
                    String paidInCapital = data.optString("paidInCapital", "未知");
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.holder, "实缴资本", paidInCapital);
                    String establishmentDate = data.optString("establishmentDate", "未知");
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.holder, "成立日期", establishmentDate);
                    String businessDuration = data.optString("businessDuration", "未知");
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.holder, "经营期限", businessDuration);
                    String registerAuthority = data.optString("registerCode", "未知");
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.holder, "登记机关", registerAuthority);
                    String registrationStatus = data.optString("registrationStatus", "未知");
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.holder, "经营状态", registrationStatus);
                    // 人 is appended whatever the value holds: 12 gives 12人, and a missing key
                    // gives 0人.
                    String insuredCount = data.optString("insuredNum", "0") + "人";
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.holder, "参保人数", insuredCount);
                    String businessScope = data.optString("businessScope", "未知");
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.holder, "经营范围", businessScope);
                    String phone = data.optString("otherPhone", "");
                    // Only a literal - becomes 暂无; a missing key defaults to empty and produces a
                    // blank value.
                    if (!phone.equals("-")) {
                        detailActivity.addInfoRow((LinearLayout) detailActivity.binding.loader, "联系电话", phone);
                    } else {
                        detailActivity.addInfoRow((LinearLayout) detailActivity.binding.loader, "联系电话", "暂无");
                    }
                    String email = data.optString("email", "");
                    String otherEmail = data.optString("otherEmail", "");
                    // The placeholder is used only when both fields are exactly -.
                    if (email.equals("-") && otherEmail.equals("-")) {
                        detailActivity.addInfoRow((LinearLayout) detailActivity.binding.loader, "电子邮箱", "暂无");
                    } else {
                        StringBuilder emails = new StringBuilder();
                        if (!email.equals("-")) {
                            emails.append(email);
                        }
                        if (!otherEmail.equals("-")) {
                            if (emails.length() > 0) {
                                emails.append("\n");
                            }
                            emails.append(otherEmail);
                        }
                        detailActivity.addInfoRow((LinearLayout) detailActivity.binding.loader, "电子邮箱", emails.toString());
                    }
                    String website = data.optString("website", "");
                    // Same - to 暂无 mapping as the phone row.
                    String websiteText = website.equals("-") ? "暂无" : website;
                    detailActivity.addInfoRow((LinearLayout) detailActivity.binding.loader, "网址", websiteText);
                    return;
                } catch (Exception e) {
                    // Rows added before the failing call stay in their layouts, since nothing here
                    // removes them.
                    e.printStackTrace();
                    ErrorReporter.reportError(e, new StringBuilder("解析数据出错："), detailActivity.self);
                    return;
                }
            }
            // Every mode other than 0 lands here.
            default: {
                JSONObject response = this.info;
                // Same lifecycle guard as the detail branch.
                if (companyDetailActivity.binding == null || companyDetailActivity.isDestroyed()) {
                    return;
                }
                ProgressBar progressBar = (ProgressBar) companyDetailActivity.binding.listing;
                progressBar.setVisibility(View.GONE);
                // The toast shows the response's msg, or 未知错误 when that key is absent.
                AppUtils.showFadingToast(companyDetailActivity.self, "获取企业信息失败：" + response.optString("msg", "未知错误"));
                // The screen is finished right after the toast is requested.
                companyDetailActivity.finish();
                return;
            }
        }
    }
}
