package W6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;

import views.ViewFinder;

/**
 * Views of the settings screen (activity_setting): account header and rows, display options,
 * switches, and the about / policy rows. Rows without a field call the activity's onClick methods
 * named in the layout.
 */
public final class SettingBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final ImageView imageAvatar;
    public final TextView textUserName;
    public final View layoutLoggedIn1;
    public final View layoutAction1;
    public final TextView textViewMode;
    public final ImageView imageViewMode;
    public final View layoutGridColumns;
    public final TextView textGridColumns;
    public final TextView textListStyle;
    public final TextView textDarkMode;
    public final TextView textAction0;
    public final View layoutAction3;
    public final MaterialSwitch switchDownloadNotify;
    public final View layoutMembership;
    public final MaterialSwitch switchParserPreview;
    public final View layoutAction5;
    public final MaterialSwitch switchShowWebsite;
    public final View layoutAction6;
    public final MaterialSwitch switchRankRecommend;
    public final View layoutAction7;
    public final MaterialSwitch switchHomeRecommend;
    public final TextView textVersion;
    public final View layoutWebsite;
    public final View layoutAction9;
    public final View layoutAction10;
    public final View layoutRejectPolicy;
    public final View layoutLoggedIn3;
    public final View layoutLoggedIn2;

    public SettingBinding(LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.toolbar = (MaterialToolbar) views[0];
        this.imageAvatar = (ImageView) views[1];
        this.textUserName = (TextView) views[2];
        this.layoutLoggedIn1 = views[3];
        this.layoutAction1 = views[4];
        this.textViewMode = (TextView) views[5];
        this.imageViewMode = (ImageView) views[6];
        this.layoutGridColumns = views[7];
        this.textGridColumns = (TextView) views[8];
        this.textListStyle = (TextView) views[9];
        this.textDarkMode = (TextView) views[10];
        this.textAction0 = (TextView) views[11];
        this.layoutAction3 = views[12];
        this.switchDownloadNotify = (MaterialSwitch) views[13];
        this.layoutMembership = views[14];
        this.switchParserPreview = (MaterialSwitch) views[15];
        this.layoutAction5 = views[16];
        this.switchShowWebsite = (MaterialSwitch) views[17];
        this.layoutAction6 = views[18];
        this.switchRankRecommend = (MaterialSwitch) views[19];
        this.layoutAction7 = views[20];
        this.switchHomeRecommend = (MaterialSwitch) views[21];
        this.textVersion = (TextView) views[22];
        this.layoutWebsite = views[23];
        this.layoutAction9 = views[24];
        this.layoutAction10 = views[25];
        this.layoutRejectPolicy = views[26];
        this.layoutLoggedIn3 = views[27];
        this.layoutLoggedIn2 = views[28];
    }

    public final LinearLayout getRoot() {
        return this.rootView;
    }

    /** The exception names the first missing view. */
    public static SettingBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_setting, (ViewGroup) null, false);
        int[] ids = {R.id.toolbar, R.id.imageAvatar, R.id.textUserName, R.id.layoutLoggedIn1, R.id.layoutAction1, R.id.textViewMode, R.id.imageViewMode, R.id.layoutGridColumns, R.id.textGridColumns, R.id.textListStyle, R.id.textDarkMode, R.id.textAction0, R.id.layoutAction3, R.id.switchDownloadNotify, R.id.layoutMembership, R.id.switchParserPreview, R.id.layoutAction5, R.id.switchShowWebsite, R.id.layoutAction6, R.id.switchRankRecommend, R.id.layoutAction7, R.id.switchHomeRecommend, R.id.textVersion, R.id.layoutWebsite, R.id.layoutAction9, R.id.layoutAction10, R.id.layoutRejectPolicy, R.id.layoutLoggedIn3, R.id.layoutLoggedIn2};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new SettingBinding((LinearLayout) view, views);
    }
}
