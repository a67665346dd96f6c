/*
 * Configuration screen where the user chooses a photo size, a background colour and image
 * adjustments for the image passed in the "imageUri" extra. onCreate looks up every required view
 * by resource id, throws if one is missing, and wraps them in IdPhotoConfigBinding. It then loads
 * the preview and fills two PhotoSpecAdapter lists, 18 sizes in a horizontal list and 8 colours in
 * a 4-column grid, defaulting each to its first entry. It also wires the seek bars, the mode radio
 * group, the toolbar and the generate button to listener objects that receive this activity.
 * generatePhoto requires an image, a size and an unexpired session before it runs
 * IdPhotoUploadTask on a new background thread.
 */
package com.elderex.toolbox.functions.idphoto;

import app.binding.IdPhotoConfigBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.idphoto.PhotoSpecAdapter;

import app.idphoto.listeners.IdPhotoClickListener2;
import app.idphoto.listeners.IdPhotoConfigMenuListener;
import app.idphoto.listeners.IdPhotoSeekBarListener;
import app.idphoto.listeners.IdPhotoUploadTask;

import app.label.LabeledSize;

import app.listeners2.SettingsRadioListener;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import com.elderex.toolbox.R;

import views.ViewFinder;

import app.util.AppUtils;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.access.MembershipGuard;

import okhttp3.OkHttpClient;

/**
 * 证件照配置Activity
 */
public class IdPhotoConfigActivity extends ThemedActivity {
    public IdPhotoConfigBinding binding;
    public Uri imageUri;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final OkHttpClient httpClient;
    public PhotoSpecAdapter sizeAdapter;
    public PhotoSpecAdapter colorAdapter;
    
    /**
     * Raw lists: sizeList holds LabeledSize objects and colorList holds Integer colours from
     * Color.parseColor, so reads need casts.
     */
    public final ArrayList sizeList = new ArrayList<>();
    public final ArrayList colorList = new ArrayList<>();
    public LabeledSize selectedSize;
    /**
     * Starts as red in the constructor but is overwritten with the first colour list entry, white,
     * in onCreate.
     */
    public int selectedColor;
    public static final int DEFAULT_CODE = 0x00;
    public DialogManager resourceHolder;
    
    /**
     * All five start at zero in the constructor; nothing else in this class assigns them.
     */
    public int brightnessLevel;
    public int contrastLevel;
    public int saturationLevel;
    public int sharpnessLevel;
    public int rotationAngle;

    
    public IdPhotoConfigActivity() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        httpClient = new OkHttpClient(builder);
        selectedColor = Color.parseColor("#FF0000");
        brightnessLevel = 0;
        contrastLevel = 0;
        saturationLevel = 0;
        sharpnessLevel = 0;
        rotationAngle = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root is later cast to CoordinatorLayout, so the layout's
        // root must be one or the cast throws ClassCastException.
        View view = getLayoutInflater().inflate(2131558556, null, false);
        MaterialButton generateButton = (MaterialButton) ViewFinder.findChildView(view, 2131362070);
        if (generateButton == null) {
            throw missingViewException(view, 2131362070);
        }
        ImageView previewImage = (ImageView) ViewFinder.findChildView(view, 2131363022);
        if (previewImage == null) {
            throw missingViewException(view, 2131363022);
        }
        // These radio buttons are only required to exist; they are not kept in the binding.
        if ((RadioButton) ViewFinder.findChildView(view, 2131363754) == null) {
            throw missingViewException(view, 2131363754);
        }
        if ((RadioButton) ViewFinder.findChildView(view, 2131363755) == null) {
            throw missingViewException(view, 2131363755);
        }
        RadioGroup modeGroup = (RadioGroup) ViewFinder.findChildView(view, 2131363758);
        if (modeGroup == null) {
            throw missingViewException(view, 2131363758);
        }
        if ((RadioButton) ViewFinder.findChildView(view, 2131363761) == null) {
            throw missingViewException(view, 2131363761);
        }
        RecyclerView colorRecycler = (RecyclerView) ViewFinder.findChildView(view, 2131363948);
        if (colorRecycler == null) {
            throw missingViewException(view, 2131363948);
        }
        RecyclerView sizeRecycler = (RecyclerView) ViewFinder.findChildView(view, 2131363952);
        if (sizeRecycler == null) {
            throw missingViewException(view, 2131363952);
        }
        SeekBar brightnessBar = (SeekBar) ViewFinder.findChildView(view, 2131364115);
        if (brightnessBar == null) {
            throw missingViewException(view, 2131364115);
        }
        SeekBar contrastBar = (SeekBar) ViewFinder.findChildView(view, 2131364116);
        if (contrastBar == null) {
            throw missingViewException(view, 2131364116);
        }
        SeekBar sharpnessBar = (SeekBar) ViewFinder.findChildView(view, 2131364118);
        if (sharpnessBar == null) {
            throw missingViewException(view, 2131364118);
        }
        SeekBar saturationBar = (SeekBar) ViewFinder.findChildView(view, 2131364119);
        if (saturationBar == null) {
            throw missingViewException(view, 2131364119);
        }
        TextView brightnessText = (TextView) ViewFinder.findChildView(view, 2131364315);
        if (brightnessText == null) {
            throw missingViewException(view, 2131364315);
        }
        TextView contrastText = (TextView) ViewFinder.findChildView(view, 2131364317);
        if (contrastText == null) {
            throw missingViewException(view, 2131364317);
        }
        TextView sharpnessText = (TextView) ViewFinder.findChildView(view, 2131364333);
        if (sharpnessText == null) {
            throw missingViewException(view, 2131364333);
        }
        TextView saturationText = (TextView) ViewFinder.findChildView(view, 2131364334);
        if (saturationText == null) {
            throw missingViewException(view, 2131364334);
        }
        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(view, 2131364469);
        if (toolbar == null) {
            throw missingViewException(view, 2131364469);
        }
        CoordinatorLayout root = (CoordinatorLayout) view;
        binding = new IdPhotoConfigBinding(root, generateButton, previewImage, modeGroup, colorRecycler,
                sizeRecycler, brightnessBar, contrastBar, sharpnessBar, saturationBar, brightnessText,
                contrastText, sharpnessText, saturationText, toolbar);
        setContentView(root);

        // 初始化加载管理器
        resourceHolder = DialogManager.getInstance();
        
        // 获取传入的图片URI
        String imageUriString = getIntent().getStringExtra("imageUri");
        // A missing extra leaves imageUri null, which skips the preview and makes generatePhoto
        // refuse to run.
        if (imageUriString != null) {
            imageUri = Uri.parse(imageUriString);
        }
        
        binding.toolbar.setTitle("证件照配置");
        // Before the navigation and menu listeners, which setSupportActionBar would replace.
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new IdPhotoClickListener2(this, 3));
        
        // 加载图片预览
        if (imageUri != null) {
            // The placeholder drawable is shown until the image loads.
            ViewFinder.loadImage(this, (ImageView) binding.previewImage, imageUri, R.drawable.ibis_placeholder_picture);
        }
        
        // 设置预览图点击监听
        ((ImageView) binding.previewImage).setOnClickListener(new IdPhotoClickListener2(this, 4));

        ((RecyclerView) binding.sizeRecycler).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.sizeRecycler).getContext(), 0, false));
        sizeAdapter = new PhotoSpecAdapter(1);
        // Starts at -1 (no selection) and becomes 0 once the size list has been filled below.
        sizeAdapter.selectedPosition = -1;
        // The adapter holds this same list object, so entries added later become visible after
        // notifyDataSetChanged.
        sizeAdapter.items = sizeList;
        // Each adapter gets its own IdPhotoConfigMenuListener instance.
        sizeAdapter.host = new IdPhotoConfigMenuListener(this);
        ((RecyclerView) binding.sizeRecycler).setAdapter(sizeAdapter);


        ((RecyclerView) binding.colorRecycler).setLayoutManager(new GridLayoutManager(((RecyclerView) binding.colorRecycler).getContext(), 4));
        colorAdapter = new PhotoSpecAdapter(0);
        colorAdapter.selectedPosition = -1;
        colorAdapter.items = colorList;
        colorAdapter.host = new IdPhotoConfigMenuListener(this);
        ((RecyclerView) binding.colorRecycler).setAdapter(colorAdapter);

        ((RadioGroup) binding.modeGroup).setOnCheckedChangeListener(new SettingsRadioListener(this, 1));
        
        // 初始化尺寸数据
        sizeList.add(new LabeledSize("一寸", 413, 295));
        sizeList.add(new LabeledSize("二寸", 626, 413));
        sizeList.add(new LabeledSize("小一寸", 378, 260));
        sizeList.add(new LabeledSize("小二寸", 531, 413));
        sizeList.add(new LabeledSize("大一寸", 567, 390));
        sizeList.add(new LabeledSize("大二寸", 626, 413));
        sizeList.add(new LabeledSize("五寸", 1499, 1050));
        sizeList.add(new LabeledSize("教师资格证", 413, 295));
        sizeList.add(new LabeledSize("国家公务员考试", 413, 295));
        sizeList.add(new LabeledSize("初级会计考试", 413, 295));
        sizeList.add(new LabeledSize("英语四六级考试", 192, 144));
        sizeList.add(new LabeledSize("计算机等级考试", 567, 390));
        sizeList.add(new LabeledSize("研究生考试", 709, 531));
        sizeList.add(new LabeledSize("社保卡", 441, 358));
        sizeList.add(new LabeledSize("电子驾驶证", 378, 260));
        sizeList.add(new LabeledSize("美国签证", 600, 600));
        sizeList.add(new LabeledSize("日本签证", 413, 295));
        sizeList.add(new LabeledSize("韩国签证", 531, 413));

        
        // 设置默认选择
        if (!sizeList.isEmpty()) {
            // The list was just filled, so this always runs; setting selectedPosition to 0 keeps
            // the highlight in step with selectedSize.
            selectedSize = (LabeledSize) sizeList.get(0);
            sizeAdapter.selectedPosition = 0;
        }

        // 初始化背景色数据
        colorList.add(Color.parseColor("#FFFFFF")); // 白色
        colorList.add(Color.parseColor("#FF0000")); // 红色
        colorList.add(Color.parseColor("#0000FF")); // 蓝色
        colorList.add(Color.parseColor("#87CEEB")); // 天蓝色
        colorList.add(Color.parseColor("#E6F3FF")); // 浅蓝色
        colorList.add(Color.parseColor("#F0F8FF")); // 浅天蓝色
        colorList.add(Color.parseColor("#FFE4E1")); // 粉红
        colorList.add(Color.parseColor("#F5F5DC")); // 米黄色
        
        // 设置默认选择
        if (!colorList.isEmpty()) {
            // Unboxes the Integer colour; white is the default because it is at index 0.
            selectedColor = (Integer) colorList.get(0);
            colorAdapter.selectedPosition = 0;
        }
        
        // 刷新适配器
        sizeAdapter.notifyDataSetChanged();
        colorAdapter.notifyDataSetChanged();
        
        // 设置滑块监听器
        ((SeekBar) binding.brightnessBar).setOnSeekBarChangeListener(new IdPhotoSeekBarListener(this, 0));
        ((SeekBar) binding.contrastBar).setOnSeekBarChangeListener(new IdPhotoSeekBarListener(this, 1));
        ((SeekBar) binding.saturationBar).setOnSeekBarChangeListener(new IdPhotoSeekBarListener(this, 2));
        ((SeekBar) binding.sharpnessBar).setOnSeekBarChangeListener(new IdPhotoSeekBarListener(this, 3));
        
        // 设置生成按钮
        ((MaterialButton) binding.generateButton).setOnClickListener(new IdPhotoClickListener2(this, 2));
        
        // 设置菜单
        binding.toolbar.setOnMenuItemClickListener(new IdPhotoConfigMenuListener(this));
    }

    /**
     * 布局中缺少必需视图时抛出的异常
     */
    private static NullPointerException missingViewException(View view, int id) {
        // getResourceName gives the full "package:type/entry" name, which makes the missing view
        // identifiable in the crash message.
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.menu_idphoto_config, menu);
        return true;
    }
    
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // 隐藏不需要的菜单项
        MenuItem proItem = menu.findItem(R.id.action_pro);
        if (proItem != null) {
            proItem.setVisible(false);
        }
        return true;
    }
    
    /**
     * 生成证件照
     */
    public final void generatePhoto() {
        // Either value missing stops here with a toast and no network work.
        if (imageUri == null || selectedSize == null) {
            AppUtils.showFadingToast(this, "请选择图片和尺寸");
            return;
        }
        
        // Expiry is compared in epoch milliseconds: an expiry equal to or before the current time
        // sends the user to the login flow instead of uploading.
        if (UserSession.getExpiryTime() <= System.currentTimeMillis()) {
            MembershipGuard.ensureLoggedIn(this);
            return;
        }
        // A plain thread that is not kept or joined, so the result has to come back from inside
        // the task.
        new Thread(new IdPhotoUploadTask(this, 0)).start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing the shared loading dialog keeps it from outliving this activity.
        if (resourceHolder != null) {
            resourceHolder.dismissLoadingDialog();
        }
        binding = null;
    }
}
