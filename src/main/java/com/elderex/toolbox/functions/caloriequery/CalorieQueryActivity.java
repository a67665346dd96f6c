/*
 * Lets the user search a fixed, in-memory list of FoodItem entries from a search screen built in
 * onCreate. onCreate inflates the layout and checks each required child view in a fixed order. It
 * wraps them in a SearchListBinding, wires the toolbar, both buttons and the search field to
 * listener objects, and only then starts a DataLoaderThread. loadFoodData appends several hundred
 * hard-coded entries to foodList. searchFood checks the typed query, hides the keyboard, shows a
 * loading dialog and hands the query to a UiTaskRunnable on a new thread. binding, adapter,
 * handler and foodList are public fields, and every helper object created here receives this
 * activity as an argument.
 */
package com.elderex.toolbox.functions.caloriequery;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ThemedActivity;

import app.calorie.MultiTypeAdapter;
import app.calorie.FoodItem;
import calorie.QueryClickListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

import app.theme2.CommonUtils;

import app.binding.SearchListBinding;

import app.ui3.DialogManager;

import app.listeners.SearchEditorActionListener;

import app.report.ErrorReporter;

import java.util.ArrayList;

import loader.DataLoaderThread;

import app.uitask.UiTaskRunnable;

import app.mivivan.ActivityTextWatcher;

import app.util.AppUtils;

import views.ViewFinder;
import android.content.Context;

/**
 * A new instance starts with an empty foodList, a handler already bound to the main looper, and a
 * null binding and adapter until onCreate assigns them.
 */
public class CalorieQueryActivity extends ThemedActivity {
    /**
     * Both constants are 0 and public static final, so Java copies their value into any class that
     * reads them when that class is compiled.
     */
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Holds the views found in onCreate. It is null before onCreate builds it and again after
     * onDestroy, so searchFood, which reads binding.searchInput without a null check, would throw
     * NullPointerException if it ran in either of those windows.
     */
    public SearchListBinding binding;

    /**
     * Set in onCreate to the same MultiTypeAdapter object that is attached to the RecyclerView, so
     * this field is the handle to the adapter actually on screen; it is null before that.
     */
    public MultiTypeAdapter adapter;

    /**
     * Built on Looper.getMainLooper(), so a Runnable posted to it runs on the UI thread even when
     * it is posted from a background thread. It exists as soon as the instance does, before
     * onCreate.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A raw ArrayList, so the compiler does not check element types; loadFoodData only ever adds
     * FoodItem objects. Nothing in this class clears it, so each call to loadFoodData appends the
     * whole set again rather than replacing it.
     */
    public final ArrayList foodList = new ArrayList();

    // Fills the built-in food calorie table.
    public final void loadFoodData() {
        // Entries are appended in call order, so each entry's index in foodList equals its place
        // in this sequence, starting at 0 with this one. Every call passes a double followed by
        // two strings to the FoodItem constructor, and the method adds 605 entries in all. No
        // checks are made, so repeated names, equal values and zero values are all stored exactly
        // as written.
        this.foodList.add(new FoodItem(116.0d, "\u7c73\u996d", "\u4e3b\u98df\u7c7b\uff0c\u5bcc\u542b\u78b3\u6c34\u5316\u5408\u7269\uff0c\u542b\u5c11\u91cf\u86cb\u767d\u8d28\u548c\u77ff\u7269\u8d28"));
        this.foodList.add(new FoodItem(223.0d, "\u9992\u5934", "\u4e3b\u98df\u7c7b\uff0c\u78b3\u6c34\u5316\u5408\u7269\u542b\u91cf\u9ad8\uff0c\u70ed\u91cf\u8f83\u5927"));
        this.foodList.add(new FoodItem(313.0d, "\u9762\u5305", "\u4e3b\u98df\u7c7b\uff0c\u542b\u9762\u7c89\u3001\u7cd6\u3001\u6cb9\u8102\u7b49\uff0c\u70ed\u91cf\u8f83\u9ad8"));
        this.foodList.add(new FoodItem(81.0d, "\u571f\u8c46", "\u4f4e\u8102\u80aa\uff0c\u5bcc\u542b\u78b3\u6c34\u5316\u5408\u7269\u548c\u7ef4\u751f\u7d20C"));
        this.foodList.add(new FoodItem(86.0d, "\u7ea2\u85af", "\u4f4e\u8102\u80aa\uff0c\u5bcc\u542b\u81b3\u98df\u7ea4\u7ef4\u548c\u80e1\u841d\u535c\u7d20"));
        this.foodList.add(new FoodItem(112.0d, "\u7389\u7c73", "\u542b\u6709\u4e30\u5bcc\u7684\u81b3\u98df\u7ea4\u7ef4\u548c\u7ef4\u751f\u7d20B"));
        this.foodList.add(new FoodItem(143.0d, "\u732a\u8089(\u7626)", "\u4f18\u8d28\u86cb\u767d\u8d28\u6765\u6e90\uff0c\u542b\u94c1\u3001\u950c\u7b49\u5fae\u91cf\u5143\u7d20"));
        this.foodList.add(new FoodItem(395.0d, "\u732a\u8089(\u80a5)", "\u8102\u80aa\u542b\u91cf\u9ad8\uff0c\u70ed\u91cf\u5927\uff0c\u80c6\u56fa\u9187\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(106.0d, "\u725b\u8089", "\u4f18\u8d28\u86cb\u767d\u8d28\uff0c\u542b\u4e30\u5bcc\u94c1\u8d28\uff0c\u8102\u80aa\u542b\u91cf\u4f4e"));
        this.foodList.add(new FoodItem(118.0d, "\u7f8a\u8089", "\u5bcc\u542b\u86cb\u767d\u8d28\uff0c\u5fae\u91cf\u5143\u7d20\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(131.0d, "\u9e21\u8089", "\u9ad8\u86cb\u767d\u4f4e\u8102\u80aa\uff0c\u542b\u4e30\u5bccB\u65cf\u7ef4\u751f\u7d20"));
        this.foodList.add(new FoodItem(240.0d, "\u9e2d\u8089", "\u86cb\u767d\u8d28\u542b\u91cf\u9ad8\uff0c\u8102\u80aa\u542b\u91cf\u4e5f\u8f83\u9ad8"));
        this.foodList.add(new FoodItem(112.0d, "\u9c7c\u8089", "\u4f18\u8d28\u86cb\u767d\u8d28\uff0c\u5bcc\u542b\u4e0d\u9971\u548c\u8102\u80aa\u9178"));
        this.foodList.add(new FoodItem(83.0d, "\u867e", "\u9ad8\u86cb\u767d\u4f4e\u8102\u80aa\uff0c\u5bcc\u542b\u9499\u548c\u9541"));
        this.foodList.add(new FoodItem(103.0d, "\u87f9", "\u9ad8\u86cb\u767d\u4f4e\u8102\u80aa\uff0c\u5bcc\u542b\u950c\u548c\u7852"));
        this.foodList.add(new FoodItem(59.0d, "\u8d1d\u7c7b", "\u5bcc\u542b\u86cb\u767d\u8d28\u548c\u77ff\u7269\u8d28\uff0c\u80c6\u56fa\u9187\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(139.0d, "\u9e21\u86cb", "\u5b8c\u5168\u86cb\u767d\u8d28\uff0c\u542b\u4e30\u5bcc\u7ef4\u751f\u7d20\u548c\u77ff\u7269\u8d28"));
        this.foodList.add(new FoodItem(185.0d, "\u9e2d\u86cb", "\u86cb\u767d\u8d28\u542b\u91cf\u9ad8\uff0c\u8102\u80aa\u548c\u80c6\u56fa\u9187\u4e5f\u8f83\u9ad8"));
        this.foodList.add(new FoodItem(158.0d, "\u9e4c\u9e51\u86cb", "\u5bcc\u542b\u86cb\u767d\u8d28\uff0c\u7ef4\u751f\u7d20\u548c\u77ff\u7269\u8d28\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(60.0d, "\u725b\u5976", "\u5bcc\u542b\u9499\u8d28\u548c\u4f18\u8d28\u86cb\u767d\uff0c\u6613\u4e8e\u6d88\u5316\u5438\u6536"));
        this.foodList.add(new FoodItem(72.0d, "\u9178\u5976", "\u5bcc\u542b\u76ca\u751f\u83cc\uff0c\u9499\u8d28\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(348.0d, "\u5976\u916a", "\u9ad8\u9499\u9ad8\u86cb\u767d\uff0c\u4f46\u8102\u80aa\u542b\u91cf\u4e5f\u9ad8"));
        this.foodList.add(new FoodItem(52.0d, "\u82f9\u679c", "\u5bcc\u542b\u81b3\u98df\u7ea4\u7ef4\u548c\u679c\u80f6\uff0c\u4f4e\u70ed\u91cf"));
        this.foodList.add(new FoodItem(93.0d, "\u9999\u8549", "\u542b\u4e30\u5bcc\u94be\u548c\u7ef4\u751f\u7d20B6\uff0c\u70ed\u91cf\u8f83\u9ad8"));
        this.foodList.add(new FoodItem(47.0d, "\u6a59\u5b50", "\u5bcc\u542b\u7ef4\u751f\u7d20C\u548c\u67d1\u6a58\u7c7b\u9ec4\u916e"));
        this.foodList.add(new FoodItem(32.0d, "\u8349\u8393", "\u4f4e\u70ed\u91cf\uff0c\u5bcc\u542b\u7ef4\u751f\u7d20C\u548c\u690d\u7269\u5316\u5408\u7269"));
        this.foodList.add(new FoodItem(69.0d, "\u8461\u8404", "\u542b\u5929\u7136\u7cd6\u5206\uff0c\u70ed\u91cf\u9002\u4e2d"));
        this.foodList.add(new FoodItem(30.0d, "\u897f\u74dc", "\u542b\u5927\u91cf\u6c34\u5206\uff0c\u4f4e\u70ed\u91cf\uff0c\u5bcc\u542b\u756a\u8304\u7ea2\u7d20"));
        this.foodList.add(new FoodItem(60.0d, "\u8292\u679c", "\u5bcc\u542b\u7ef4\u751f\u7d20A\u548cC\uff0c\u542b\u4e30\u5bcc\u7cd6\u5206"));
        this.foodList.add(new FoodItem(147.0d, "\u69b4\u83b2", "\u70ed\u91cf\u9ad8\uff0c\u8102\u80aa\u542b\u91cf\u8f83\u9ad8\u7684\u6c34\u679c"));
        this.foodList.add(new FoodItem(160.0d, "\u725b\u6cb9\u679c", "\u5bcc\u542b\u4e0d\u9971\u548c\u8102\u80aa\u9178\uff0c\u70ed\u91cf\u8f83\u9ad8"));
        this.foodList.add(new FoodItem(34.0d, "\u897f\u5170\u82b1", "\u5341\u5b57\u82b1\u79d1\u852c\u83dc\uff0c\u5bcc\u542b\u7ef4\u751f\u7d20C\u548cK"));
        this.foodList.add(new FoodItem(41.0d, "\u80e1\u841d\u535c", "\u5bcc\u542b\u80e1\u841d\u535c\u7d20\uff0c\u6709\u52a9\u4e8e\u89c6\u529b\u5065\u5eb7"));
        this.foodList.add(new FoodItem(20.0d, "\u9752\u6912", "\u542b\u4e30\u5bcc\u7ef4\u751f\u7d20C\uff0c\u70ed\u91cf\u6781\u4f4e"));
        this.foodList.add(new FoodItem(23.0d, "\u83e0\u83dc", "\u542b\u94c1\u4e30\u5bcc\uff0c\u7ef4\u751f\u7d20K\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(16.0d, "\u767d\u83dc", "\u542b\u6c34\u91cf\u9ad8\uff0c\u70ed\u91cf\u4f4e\uff0c\u5bcc\u542b\u7ef4\u751f\u7d20C"));
        this.foodList.add(new FoodItem(25.0d, "\u8304\u5b50", "\u542b\u82b1\u9752\u7d20\uff0c\u4f4e\u70ed\u91cf\uff0c\u9ad8\u7ea4\u7ef4"));
        this.foodList.add(new FoodItem(16.0d, "\u9ec4\u74dc", "\u542b\u6c34\u91cf\u9ad8\uff0c\u4f4e\u70ed\u91cf\uff0c\u6e05\u723d\u89e3\u6e34"));
        this.foodList.add(new FoodItem(18.0d, "\u756a\u8304", "\u5bcc\u542b\u756a\u8304\u7ea2\u7d20\uff0c\u4f4e\u70ed\u91cf\uff0c\u9ad8\u7ef4\u751f\u7d20C"));
        this.foodList.add(new FoodItem(76.0d, "\u8c46\u8150", "\u5927\u8c46\u5236\u54c1\uff0c\u4f18\u8d28\u690d\u7269\u86cb\u767d\uff0c\u542b\u9499\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(381.0d, "\u9ec4\u8c46", "\u5bcc\u542b\u86cb\u767d\u8d28\u548c\u690d\u7269\u96cc\u6fc0\u7d20"));
        this.foodList.add(new FoodItem(31.0d, "\u8c46\u6d46", "\u5bcc\u542b\u5927\u8c46\u86cb\u767d\uff0c\u4f4e\u8102\u80aa"));
        this.foodList.add(new FoodItem(567.0d, "\u82b1\u751f", "\u575a\u679c\u7c7b\uff0c\u70ed\u91cf\u9ad8\uff0c\u5bcc\u542b\u4e0d\u9971\u548c\u8102\u80aa\u9178"));
        this.foodList.add(new FoodItem(654.0d, "\u6838\u6843", "\u575a\u679c\u7c7b\uff0c\u70ed\u91cf\u9ad8\uff0c\u5bcc\u542b\u03c9-3\u8102\u80aa\u9178"));
        this.foodList.add(new FoodItem(579.0d, "\u674f\u4ec1", "\u575a\u679c\u7c7b\uff0c\u5bcc\u542b\u7ef4\u751f\u7d20E\u548c\u9541"));
        this.foodList.add(new FoodItem(546.0d, "\u5de7\u514b\u529b(\u9ed1)", "\u53ef\u53ef\u542b\u91cf\u9ad8\uff0c\u542b\u5496\u5561\u56e0\u548c\u6297\u6c27\u5316\u7269"));
        this.foodList.add(new FoodItem(535.0d, "\u5de7\u514b\u529b(\u725b\u5976)", "\u542b\u7cd6\u548c\u5976\u7c89\uff0c\u70ed\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(207.0d, "\u51b0\u6dc7\u6dcb", "\u542b\u5976\u6cb9\u548c\u7cd6\uff0c\u9ad8\u8102\u9ad8\u7cd6"));
        this.foodList.add(new FoodItem(377.0d, "\u86cb\u7cd5", "\u542b\u9762\u7c89\u3001\u7cd6\u3001\u6cb9\u8102\uff0c\u70ed\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(43.0d, "\u5564\u9152", "\u9152\u7cbe\u996e\u6599\uff0c\u542b\u5c11\u91cfB\u65cf\u7ef4\u751f\u7d20"));
        this.foodList.add(new FoodItem(83.0d, "\u7ea2\u9152", "\u9152\u7cbe\u996e\u6599\uff0c\u542b\u5c11\u91cf\u767d\u85dc\u82a6\u9187"));
        this.foodList.add(new FoodItem(42.0d, "\u53ef\u4e50", "\u9ad8\u7cd6\u996e\u6599\uff0c\u542b\u5496\u5561\u56e0"));
        this.foodList.add(new FoodItem(45.0d, "\u6a59\u6c41", "\u679c\u6c41\u996e\u6599\uff0c\u542b\u7ef4\u751f\u7d20C\u4f46\u7cd6\u5206\u9ad8"));
        this.foodList.add(new FoodItem(254.0d, "\u9ea6\u5f53\u52b3\u6c49\u5821", "\u5feb\u9910\u98df\u54c1\uff0c\u9ad8\u70ed\u91cf\u9ad8\u8102\u80aa\u9ad8\u94a0"));
        this.foodList.add(new FoodItem(312.0d, "\u85af\u6761", "\u6cb9\u70b8\u98df\u54c1\uff0c\u9ad8\u8102\u80aa\u9ad8\u70ed\u91cf"));
        this.foodList.add(new FoodItem(267.0d, "\u62ab\u8428", "\u542b\u9762\u7c89\u3001\u5976\u916a\u3001\u8089\u7c7b\uff0c\u70ed\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(243.0d, "\u70b8\u9e21", "\u6cb9\u70b8\u98df\u54c1\uff0c\u8102\u80aa\u542b\u91cf\u9ad8\uff0c\u9ad8\u86cb\u767d"));
        this.foodList.add(new FoodItem(396.0d, "\u7cd6\u679c", "\u7eaf\u7cd6\u7c7b\u98df\u54c1\uff0c\u70ed\u91cf\u6781\u9ad8"));
        this.foodList.add(new FoodItem(304.0d, "\u8702\u871c", "\u5929\u7136\u751c\u5473\u5242\uff0c\u4e3b\u8981\u6210\u5206\u4e3a\u679c\u7cd6"));
        this.foodList.add(new FoodItem(261.0d, "\u679c\u9171", "\u542b\u6c34\u679c\u548c\u7cd6\uff0c\u70ed\u91cf\u9ad8"));
        // This entry and the next two share the value 884.0. foodList does not require unique
        // values, so entries can tie on value and differ only in their strings.
        this.foodList.add(new FoodItem(884.0d, "\u6a44\u6984\u6cb9", "\u690d\u7269\u6cb9\uff0c\u5bcc\u542b\u5355\u4e0d\u9971\u548c\u8102\u80aa\u9178"));
        this.foodList.add(new FoodItem(884.0d, "\u829d\u9ebb\u6cb9", "\u690d\u7269\u6cb9\uff0c\u9999\u6c14\u6d53\u90c1\uff0c\u70ed\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(884.0d, "\u82b1\u751f\u6cb9", "\u690d\u7269\u6cb9\uff0c\u5e38\u7528\u70f9\u996a\u6cb9"));
        this.foodList.add(new FoodItem(43.0d, "\u767d\u7c73\u7ca5", "\u6613\u6d88\u5316\u5438\u6536\uff0c\u70ed\u91cf\u8f83\u4f4e"));
        this.foodList.add(new FoodItem(138.0d, "\u62c9\u9762", "\u5c0f\u9ea6\u9762\u6761\uff0c\u78b3\u6c34\u5316\u5408\u7269\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(158.0d, "\u610f\u5927\u5229\u9762", "\u675c\u5170\u5c0f\u9ea6\u5236\u6210\uff0c\u86cb\u767d\u8d28\u542b\u91cf\u8f83\u9ad8"));
        this.foodList.add(new FoodItem(38.0d, "\u9e21\u6c64", "\u70ed\u91cf\u8f83\u4f4e\uff0c\u5bcc\u542b\u86cb\u767d\u8d28\u548c\u5fae\u91cf\u5143\u7d20"));
        this.foodList.add(new FoodItem(51.0d, "\u725b\u8089\u6c64", "\u5bcc\u542b\u86cb\u767d\u8d28\u548c\u6c28\u57fa\u9178"));
        this.foodList.add(new FoodItem(28.0d, "\u83cc\u83c7\u6c64", "\u4f4e\u70ed\u91cf\uff0c\u5bcc\u542b\u591a\u7cd6\u548c\u81b3\u98df\u7ea4\u7ef4"));
        this.foodList.add(new FoodItem(338.0d, "\u71d5\u9ea6\u7247", "\u5bcc\u542b\u81b3\u98df\u7ea4\u7ef4\u548c\u03b2-\u8461\u805a\u7cd6\uff0c\u6709\u52a9\u4e8e\u964d\u4f4e\u80c6\u56fa\u9187"));
        this.foodList.add(new FoodItem(250.0d, "\u5168\u9ea6\u9762\u5305", "\u5bcc\u542bB\u65cf\u7ef4\u751f\u7d20\u548c\u81b3\u98df\u7ea4\u7ef4\uff0c\u5347\u7cd6\u6307\u6570\u8f83\u4f4e"));
        this.foodList.add(new FoodItem(286.0d, "\u6302\u9762", "\u7cbe\u5236\u5c0f\u9ea6\u5236\u54c1\uff0c\u78b3\u6c34\u5316\u5408\u7269\u542b\u91cf\u9ad8\uff0c\u6613\u6d88\u5316"));
        this.foodList.add(new FoodItem(118.0d, "\u7cd9\u7c73\u996d", "\u4fdd\u7559\u7c73\u7ce0\u5c42\uff0c\u5bcc\u542b\u7ef4\u751f\u7d20B1\u548c\u81b3\u98df\u7ea4\u7ef4"));
        this.foodList.add(new FoodItem(361.0d, "\u5c0f\u7c73", "\u4f20\u7edf\u7c97\u7cae\uff0c\u542b\u94c1\u548cB\u65cf\u7ef4\u751f\u7d20\uff0c\u9002\u5408\u716e\u7ca5"));
        this.foodList.add(new FoodItem(341.0d, "\u9ed1\u7c73", "\u542b\u82b1\u9752\u7d20\u548c\u77ff\u7269\u8d28\uff0c\u6297\u6c27\u5316\u6027\u5f3a"));
        this.foodList.add(new FoodItem(118.0d, "\u9e21\u80f8\u8089", "\u5065\u8eab\u9996\u9009\uff0c\u9ad8\u86cb\u767d\u4f4e\u8102\u80aa\uff0c\u542b\u70df\u9178"));
        this.foodList.add(new FoodItem(181.0d, "\u9e21\u817f\u8089", "\u86cb\u767d\u8d28\u4e30\u5bcc\uff0c\u4f46\u76ae\u8102\u542b\u91cf\u8f83\u9ad8"));
        this.foodList.add(new FoodItem(251.0d, "\u9e45\u8089", "\u9ad8\u86cb\u767d\u9ad8\u8102\u80aa\uff0c\u542b\u4e0d\u9971\u548c\u8102\u80aa\u9178"));
        this.foodList.add(new FoodItem(135.0d, "\u706b\u9e21\u8089", "\u4f4e\u8102\u9ad8\u86cb\u767d\uff0c\u542b\u8272\u6c28\u9178\u6709\u52a9\u4e8e\u6539\u5584\u7761\u7720"));
        this.foodList.add(new FoodItem(88.0d, "\u9cd5\u9c7c", "\u6df1\u6d77\u9c7c\uff0c\u5bcc\u542b\u03a9-3\u8102\u80aa\u9178\u548c\u7ef4\u751f\u7d20D"));
        this.foodList.add(new FoodItem(320.0d, "\u77f3\u6591\u9c7c", "\u9ad8\u86cb\u767d\uff0c\u4f46\u90e8\u5206\u54c1\u79cd\u8102\u80aa\u542b\u91cf\u8f83\u9ad8"));
        this.foodList.add(new FoodItem(75.0d, "\u9c7f\u9c7c", "\u80c6\u56fa\u9187\u542b\u91cf\u8f83\u9ad8\uff0c\u4f46\u5bcc\u542b\u725b\u78fa\u9178"));
        this.foodList.add(new FoodItem(52.0d, "\u7ae0\u9c7c", "\u4f4e\u8102\u9ad8\u86cb\u767d\uff0c\u542b\u4e30\u5bcc\u950c\u548c\u7852"));
        this.foodList.add(new FoodItem(19.0d, "\u82e6\u74dc", "\u542b\u82e6\u74dc\u7d20\uff0c\u6709\u52a9\u4e8e\u8c03\u8282\u8840\u7cd6"));
        this.foodList.add(new FoodItem(11.0d, "\u51ac\u74dc", "\u542b\u6c34\u91cf\u8fbe96%\uff0c\u5229\u5c3f\u6d88\u80bf"));
        this.foodList.add(new FoodItem(10.0d, "\u82b9\u83dc", "\u5bcc\u542b\u82b9\u83dc\u7d20\uff0c\u94a0\u542b\u91cf\u8f83\u9ad8"));
        this.foodList.add(new FoodItem(30.0d, "\u82a6\u7b0b", "\u542b\u5929\u95e8\u51ac\u9170\u80fa\uff0c\u6709\u52a9\u4e8e\u4ee3\u8c22"));
        this.foodList.add(new FoodItem(40.0d, "\u7af9\u7b0b", "\u9ad8\u7ea4\u7ef4\u4f4e\u7cd6\uff0c\u9002\u5408\u51cf\u80a5"));
        this.foodList.add(new FoodItem(66.0d, "\u8354\u679d", "\u9ad8\u7cd6\u5206\uff0c\u542b\u8354\u679d\u591a\u915a\u4f46\u4e0d\u5b9c\u8fc7\u91cf"));
        this.foodList.add(new FoodItem(54.0d, "\u7315\u7334\u6843", "\u7ef4\u751f\u7d20C\u542b\u91cf\u662f\u6a59\u5b50\u76843\u500d"));
        this.foodList.add(new FoodItem(57.0d, "\u84dd\u8393", "\u82b1\u9752\u7d20\u542b\u91cf\u9ad8\uff0c\u6297\u6c27\u5316\u6027\u5f3a"));
        this.foodList.add(new FoodItem(44.0d, "\u83e0\u841d", "\u542b\u83e0\u841d\u86cb\u767d\u9176\uff0c\u6709\u52a9\u4e8e\u6d88\u5316"));
        this.foodList.add(new FoodItem(459.0d, "\u8150\u7af9", "\u8c46\u6d46\u8868\u5c42\u51dd\u7ed3\u7269\uff0c\u86cb\u767d\u8d28\u548c\u8102\u80aa\u542b\u91cf\u6781\u9ad8"));
        this.foodList.add(new FoodItem(147.0d, "\u7d20\u9e21", "\u5927\u8c46\u5236\u54c1\uff0c\u53e3\u611f\u4f3c\u8089\u4f46\u80c6\u56fa\u9187\u4e3a\u96f6"));
        this.foodList.add(new FoodItem(324.0d, "\u7ea2\u8c46", "\u5bcc\u542b\u94be\u548c\u81b3\u98df\u7ea4\u7ef4\uff0c\u6709\u5229\u6c34\u6d88\u80bf\u4f5c\u7528"));
        this.foodList.add(new FoodItem(329.0d, "\u7eff\u8c46", "\u6e05\u70ed\u89e3\u6691\uff0c\u542b\u591a\u79cd\u751f\u7269\u6d3b\u6027\u7269\u8d28"));
        this.foodList.add(new FoodItem(548.0d, "\u85af\u7247", "\u6cb9\u70b8\u98df\u54c1\uff0c\u9ad8\u94a0\u9ad8\u8102"));
        this.foodList.add(new FoodItem(406.0d, "\u7206\u7c73\u82b1", "\u81a8\u5316\u98df\u54c1\uff0c\u7ea4\u7ef4\u542b\u91cf\u8f83\u9ad8\u4f46\u6dfb\u52a0\u7cd6\u591a"));
        this.foodList.add(new FoodItem(373.0d, "\u8089\u677e", "\u8131\u6c34\u8089\u5236\u54c1\uff0c\u86cb\u767d\u8d28\u6d53\u7f29\u4f46\u542b\u6dfb\u52a0\u5242"));
        this.foodList.add(new FoodItem(100.0d, "\u517b\u4e50\u591a", "\u542b\u76ca\u751f\u83cc\u4f46\u7cd6\u5206\u8f83\u9ad8\uff08\u6bcf100ml\uff09"));
        this.foodList.add(new FoodItem(119.0d, "\u6728\u85af", "\u9ad8\u6dc0\u7c89\u70ed\u5e26\u4f5c\u7269\uff0c\u9700\u53bb\u6bd2\u5904\u7406"));
        this.foodList.add(new FoodItem(360.0d, "\u9ad8\u7cb1\u7c73", "\u8010\u65f1\u4f5c\u7269\uff0c\u542b\u5355\u5b81\u9178\u548c\u6297\u6027\u6dc0\u7c89"));
        this.foodList.add(new FoodItem(23.0d, "\u5357\u74dc", "\u4f4e\u70ed\u91cf\uff0c\u03b2-\u80e1\u841d\u535c\u7d20\u542b\u91cf\u9ad8\u4f46\u5347\u7cd6\u6307\u6570\u8fbe75"));
        this.foodList.add(new FoodItem(357.0d, "\u858f\u7c73", "\u4f20\u7edf\u836f\u98df\u4e24\u7528\u8c37\u7269\uff0c\u5bcc\u542b\u858f\u82e1\u4ec1\u916f\u548c\u81b3\u98df\u7ea4\u7ef4"));
        this.foodList.add(new FoodItem(343.0d, "\u835e\u9ea6", "\u65e0\u9eb8\u8d28\u7c97\u7cae\uff0c\u542b\u82a6\u4e01\u548c\u591a\u79cd\u77ff\u7269\u8d28"));
        this.foodList.add(new FoodItem(350.0d, "\u7cef\u7c73", "\u652f\u94fe\u6dc0\u7c89\u542b\u91cf\u9ad8\uff0c\u9ecf\u6027\u5f3a\uff0c\u5347\u7cd6\u6307\u6570\u8f83\u9ad8"));
        // Same name string and same value, 341.0, as an earlier entry, but a different third
        // string. ArrayList.add does not look for existing elements, so foodList keeps both items.
        this.foodList.add(new FoodItem(341.0d, "\u9ed1\u7c73", "\u542b\u82b1\u9752\u7d20\u548c\u7852\u5143\u7d20\uff0c\u6297\u6c27\u5316\u6027\u5f3a"));
        // Second of three entries with this name string, all at 119.0; the third comes near the
        // end of the method.
        this.foodList.add(new FoodItem(119.0d, "\u6728\u85af", "\u70ed\u5e26\u4f5c\u7269\u6dc0\u7c89\u6765\u6e90\uff0c\u9700\u5f7b\u5e95\u716e\u719f\u53bb\u6bd2"));
        // Repeats an earlier name string at the same value, 135.0. The next entry does the same
        // with an earlier name at 251.0, so each of these pairs is told apart only by list
        // position and third string.
        this.foodList.add(new FoodItem(135.0d, "\u706b\u9e21\u8089", "\u8272\u6c28\u9178\u542b\u91cf\u9ad8\uff0c\u6709\u52a9\u4e8e\u6539\u5584\u7761\u7720\u8d28\u91cf"));
        this.foodList.add(new FoodItem(251.0d, "\u9e45\u8089", "\u4e0d\u9971\u548c\u8102\u80aa\u9178\u6bd4\u4f8b\u4f18\u4e8e\u5176\u4ed6\u79bd\u7c7b"));
        this.foodList.add(new FoodItem(135.0d, "\u70e4\u732a\u6252(\u53bb\u80a5)", "\u4f18\u8d28\u86cb\u767d\u6765\u6e90\uff0c\u5efa\u8bae\u642d\u914d\u9178\u6027\u6c34\u679c\u4fc3\u8fdb\u94c1\u5438\u6536"));
        this.foodList.add(new FoodItem(150.0d, "\u5fb7\u56fd\u9999\u80a0", "\u52a0\u5de5\u8089\u5236\u54c1\uff0c\u94a0\u548c\u4e9a\u785d\u9178\u76d0\u542b\u91cf\u8f83\u9ad8"));
        this.foodList.add(new FoodItem(36.0d, "\u6d77\u8707", "\u4f4e\u5361\u9ad8\u86cb\u767d\uff0c\u542b\u80f6\u539f\u86cb\u767d\u548c\u7898"));
        this.foodList.add(new FoodItem(59.0d, "\u751f\u869d", "\u950c\u542b\u91cf\u6781\u9ad8\uff0c\u4fc3\u8fdb\u7537\u6027\u751f\u6b96\u5065\u5eb7"));
        this.foodList.add(new FoodItem(164.0d, "\u516b\u722a\u9c7c", "\u5bcc\u542b\u725b\u78fa\u9178\u548c\u5fae\u91cf\u5143\u7d20\uff0c\u80c6\u56fa\u9187\u542b\u91cf\u4e2d\u7b49"));
        this.foodList.add(new FoodItem(88.0d, "\u6247\u8d1d", "\u542b\u8f85\u9176Q10\u548c\u4f18\u8d28\u86cb\u767d\uff0c\u4f4e\u8102"));
        this.foodList.add(new FoodItem(356.0d, "\u8131\u8102\u5976\u7c89", "\u9499\u8d28\u6d53\u7f29\uff0c\u9002\u5408\u4e73\u7cd6\u4e0d\u8010\u53d7\u4eba\u7fa4"));
        this.foodList.add(new FoodItem(105.0d, "\u714e\u86cb", "\u9ad8\u6e29\u70f9\u996a\u4f1a\u7834\u574f\u90e8\u5206\u7ef4\u751f\u7d20\u4f46\u589e\u52a0\u98ce\u5473"));
        this.foodList.add(new FoodItem(270.0d, "\u786c\u5f0f\u51b0\u6dc7\u6dcb", "\u8102\u80aa\u542b\u91cf\u7ea611%\uff0c\u542b\u4e73\u56fa\u4f53\u8f83\u591a"));
        this.foodList.add(new FoodItem(33.0d, "\u6768\u6843", "\u4f4e\u7cd6\u6c34\u679c\uff0c\u80be\u75c5\u60a3\u8005\u9700\u8c28\u614e\u98df\u7528"));
        this.foodList.add(new FoodItem(255.0d, "\u65e0\u82b1\u679c\u5e72", "\u6d53\u7f29\u7cd6\u5206\u9ad8\uff0c\u4f46\u5bcc\u542b\u915a\u7c7b\u6297\u6c27\u5316\u7269\u8d28"));
        this.foodList.add(new FoodItem(73.0d, "\u6d77\u68e0\u679c", "\u542b\u6709\u673a\u9178\u548c\u679c\u80f6\uff0c\u4fc3\u8fdb\u6d88\u5316"));
        this.foodList.add(new FoodItem(630.0d, "\u829d\u9ebb\u9171", "\u9499\u542b\u91cf\u4e30\u5bcc\u4f46\u70ed\u91cf\u6781\u9ad8\uff0c\u9700\u63a7\u5236\u7528\u91cf"));
        this.foodList.add(new FoodItem(106.0d, "\u90eb\u53bf\u8c46\u74e3\u9171", "\u53d1\u9175\u5236\u54c1\u542b\u76ca\u751f\u83cc\u4f46\u94a0\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(149.0d, "\u5496\u55b1\u9171", "\u59dc\u9ec4\u7d20\u5177\u6709\u6297\u708e\u4f5c\u7528"));
        this.foodList.add(new FoodItem(295.0d, "\u767d\u5170\u5730", "\u84b8\u998f\u9152\u7c7b\uff0c\u51e0\u4e4e\u4e0d\u542b\u7cd6\u5206"));
        this.foodList.add(new FoodItem(132.0d, "\u81ed\u8c46\u8150", "\u53d1\u9175\u8c46\u5236\u54c1\uff0c\u542b\u7ef4\u751f\u7d20B12\u4f46\u94a0\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(346.0d, "\u7389\u7c73\u6dc0\u7c89", "\u7eaf\u78b3\u6c34\u5316\u5408\u7269\uff0c\u5347\u7cd6\u6307\u6570\u9ad8\u8fbe85"));
        this.foodList.add(new FoodItem(368.0d, "\u85dc\u9ea6", "\u5168\u8c37\u7269\uff0c\u5bcc\u542b\u5b8c\u6574\u86cb\u767d\u8d28\u548c\u81b3\u98df\u7ea4\u7ef4\uff0c\u5347\u7cd6\u6307\u6570\u4f4e"));
        this.foodList.add(new FoodItem(340.0d, "\u835e\u9ea6\u9762", "\u65e0\u9eb8\u8d28\u4e3b\u98df\uff0c\u542b\u82a6\u4e01\u548cB\u65cf\u7ef4\u751f\u7d20"));
        this.foodList.add(new FoodItem(361.0d, "\u7cef\u7c73\u7c89", "\u9ad8\u652f\u94fe\u6dc0\u7c89\uff0c\u9ecf\u6027\u5f3a\uff0c\u5e38\u7528\u4e8e\u5236\u4f5c\u7cd5\u70b9"));
        this.foodList.add(new FoodItem(338.0d, "\u7c89\u4e1d\uff08\u5e72\uff09", "\u7eff\u8c46\u6216\u85af\u7c7b\u6dc0\u7c89\u5236\u6210\uff0c\u4f4e\u8102\u4f46\u78b3\u6c34\u5316\u5408\u7269\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(135.0d, "\u706b\u9e21\u80f8\u8089", "\u8272\u6c28\u9178\u542b\u91cf\u6781\u9ad8\uff0c\u6709\u52a9\u4e8e\u6539\u5584\u7761\u7720\u8d28\u91cf"));
        this.foodList.add(new FoodItem(120.0d, "\u9e7f\u8089", "\u91ce\u751f\u52a8\u7269\u8089\uff0c\u4f4e\u8102\u9ad8\u86cb\u767d\uff0c\u94c1\u542b\u91cf\u662f\u725b\u8089\u76843\u500d"));
        this.foodList.add(new FoodItem(173.0d, "\u5154\u8089", "\u9ad8\u86cb\u767d\u4f4e\u80c6\u56fa\u9187\uff0c\u542b\u5375\u78f7\u8102\u548c\u591a\u79cd\u6c28\u57fa\u9178"));
        this.foodList.add(new FoodItem(78.0d, "\u6d77\u53c2\uff08\u6c34\u53d1\uff09", "\u9ad8\u86cb\u767d\u96f6\u8102\u80aa\uff0c\u542b\u6d77\u53c2\u7682\u82f7\u548c\u786b\u9178\u8f6f\u9aa8\u7d20"));
        this.foodList.add(new FoodItem(252.0d, "\u9c7c\u5b50\u9171", "\u5bcc\u542bDHA\u548cEPA\uff0c\u80c6\u56fa\u9187\u542b\u91cf\u8f83\u9ad8"));
        this.foodList.add(new FoodItem(262.0d, "\u6d77\u5e26\uff08\u5e72\uff09", "\u9ad8\u7898\u9ad8\u81b3\u98df\u7ea4\u7ef4\uff0c\u542b\u8910\u85fb\u80f6\u548c\u7518\u9732\u9187"));
        this.foodList.add(new FoodItem(66.0d, "\u9a7c\u5976", "\u542b\u80f0\u5c9b\u7d20\u6837\u86cb\u767d\uff0c\u53ef\u80fd\u6709\u52a9\u4e8e\u8c03\u8282\u8840\u7cd6"));
        this.foodList.add(new FoodItem(158.0d, "\u6c34\u716e\u9e4c\u9e51\u86cb", "\u7ef4\u751f\u7d20B2\u542b\u91cf\u662f\u9e21\u86cb\u76842\u500d\uff0c\u80c6\u56fa\u9187\u8f83\u9ad8"));
        this.foodList.add(new FoodItem(59.0d, "\u5e0c\u814a\u9178\u5976", "\u8131\u4e73\u6e05\u5de5\u827a\uff0c\u86cb\u767d\u8d28\u542b\u91cf\u662f\u666e\u901a\u9178\u5976\u76842\u500d"));
        this.foodList.add(new FoodItem(63.0d, "\u523a\u68a8", "\u7ef4\u751f\u7d20C\u542b\u91cf\u662f\u6a59\u5b50\u768450\u500d\uff0c\u542b\u8d85\u6c27\u5316\u7269\u6b67\u5316\u9176"));
        this.foodList.add(new FoodItem(120.0d, "\u6c99\u68d8", "\u542b\u6c99\u68d8\u9ec4\u916e\u548c\u7ef4\u751f\u7d20E\uff0c\u6297\u6c27\u5316\u6027\u5f3a"));
        this.foodList.add(new FoodItem(41.0d, "\u4ed9\u4eba\u638c\u679c", "\u542b\u751c\u83dc\u7ea2\u7d20\u548c\u591a\u79cd\u77ff\u7269\u8d28\uff0c\u58a8\u897f\u54e5\u4f20\u7edf\u6c34\u679c"));
        this.foodList.add(new FoodItem(659.0d, "\u5df4\u897f\u575a\u679c", "\u7852\u542b\u91cf\u6781\u9ad8\uff0c\u6bcf\u65e5\u5efa\u8bae\u4e0d\u8d85\u8fc73\u9897"));
        this.foodList.add(new FoodItem(718.0d, "\u590f\u5a01\u5937\u679c", "\u5355\u4e0d\u9971\u548c\u8102\u80aa\u9178\u542b\u91cf\u6700\u9ad8\u7684\u575a\u679c"));
        this.foodList.add(new FoodItem(673.0d, "\u677e\u5b50", "\u542b\u76ae\u8bfa\u655b\u9178\uff0c\u53ef\u80fd\u6709\u52a9\u4e8e\u6291\u5236\u98df\u6b32"));
        this.foodList.add(new FoodItem(486.0d, "\u5947\u4e9a\u7c7d", "\u5bcc\u542b\u03a9-3\u8102\u80aa\u9178\u548c\u53ef\u6eb6\u6027\u81b3\u98df\u7ea4\u7ef4"));
        this.foodList.add(new FoodItem(325.0d, "\u739b\u5361\u7c89", "\u79d8\u9c81\u4f20\u7edf\u98df\u6750\uff0c\u542b\u739b\u5361\u9170\u80fa\u548c\u82a5\u5b50\u6cb9\u82f7"));
        this.foodList.add(new FoodItem(290.0d, "\u87ba\u65cb\u85fb", "\u86cb\u767d\u8d28\u542b\u91cf\u8fbe60%\uff0c\u542b\u85fb\u84dd\u86cb\u767d\u548c\u03b3-\u4e9a\u9ebb\u9178"));
        this.foodList.add(new FoodItem(324.0d, "\u62b9\u8336\u7c89", "\u8336\u591a\u915a\u542b\u91cf\u662f\u666e\u901a\u7eff\u8336\u768410\u500d\uff0c\u542bL-\u8336\u6c28\u9178"));
        this.foodList.add(new FoodItem(30.0d, "\u5eb7\u666e\u8336", "\u53d1\u9175\u8336\u996e\uff0c\u542b\u76ca\u751f\u83cc\u548c\u5fae\u91cf\u9152\u7cbe"));
        this.foodList.add(new FoodItem(19.0d, "\u6930\u5b50\u6c34", "\u5929\u7136\u7535\u89e3\u8d28\u996e\u6599\uff0c\u8fd0\u52a8\u540e\u8865\u5145\u77ff\u7269\u8d28"));
        this.foodList.add(new FoodItem(300.0d, "\u58a8\u897f\u54e5\u5377\u997c", "\u542b\u7389\u7c73\u997c\u3001\u8c46\u7c7b\u548c\u5976\u916a\uff0c\u5178\u578b\u7ec4\u5408\u70ed\u91cf"));
        this.foodList.add(new FoodItem(175.0d, "\u5929\u5987\u7f57\uff08\u6df7\u5408\uff09", "\u65e5\u5f0f\u6cb9\u70b8\u98df\u54c1\uff0c\u5438\u6cb9\u7387\u7ea615-20%"));
        this.foodList.add(new FoodItem(90.0d, "\u8d8a\u5357\u6625\u5377", "\u7c73\u7eb8\u5305\u88f9\uff0c\u4f4e\u8102\u4f46\u8638\u9171\u70ed\u91cf\u8f83\u9ad8"));
        this.foodList.add(new FoodItem(31.0d, "\u9c7c\u9732", "\u53d1\u9175\u9c7c\u6c41\uff0c\u9ad8\u94a0\u4f46\u53ef\u66ff\u4ee3\u90e8\u5206\u98df\u76d0"));
        this.foodList.add(new FoodItem(198.0d, "\u5473\u564c", "\u53d1\u9175\u5927\u8c46\u5236\u54c1\uff0c\u542b\u5f02\u9ec4\u916e\u548c\u76ca\u751f\u83cc"));
        this.foodList.add(new FoodItem(100.0d, "\u662f\u62c9\u5dee\u8fa3\u6912\u9171", "\u6cf0\u56fd\u8fa3\u6912\u9171\uff0c\u542b\u7cd6\u91cf\u8f83\u9ad8"));
        this.foodList.add(new FoodItem(420.0d, "\u963f\u80f6\u7cd5", "\u4f20\u7edf\u6ecb\u8865\u54c1\uff0c\u542b\u9a74\u76ae\u3001\u6838\u6843\u7b49\uff0c\u9ad8\u7cd6\u9ad8\u70ed\u91cf"));
        this.foodList.add(new FoodItem(220.0d, "\u827e\u8349\u9752\u56e2", "\u7cef\u7c73\u5236\u54c1\uff0c\u542b\u8c46\u6c99\u6216\u8089\u677e\u9985\uff0c\u6e05\u660e\u8282\u4f20\u7edf\u98df\u54c1"));
        this.foodList.add(new FoodItem(88.0d, "\u5b89\u6155\u5e0c\u9178\u5976", "\u5e38\u6e29\u9178\u5976\uff0c\u86cb\u767d\u8d28\u542b\u91cf3.1g/100ml"));
        this.foodList.add(new FoodItem(39.0d, "\u5df4\u65e6\u6728\u5976", "\u690d\u7269\u5976\uff0c\u4f4e\u8102\u4f46\u542b\u6dfb\u52a0\u7cd6"));
        this.foodList.add(new FoodItem(27.0d, "\u9738\u738b\u82b1", "\u836f\u98df\u4e24\u7528\uff0c\u5bcc\u542b\u690d\u7269\u591a\u7cd6"));
        this.foodList.add(new FoodItem(182.0d, "\u767d\u679c\uff08\u9c9c\uff09", "\u542b\u94f6\u674f\u9178\uff0c\u6bcf\u65e5\u5efa\u8bae\u4e0d\u8d85\u8fc710\u9897"));
        this.foodList.add(new FoodItem(200.0d, "\u767d\u5207\u9e21\uff08\u5e26\u76ae\uff09", "\u7ca4\u83dc\u7ecf\u5178\uff0c\u76ae\u4e0b\u8102\u80aa\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(99.0d, "\u767d\u707c\u867e", "\u7ca4\u5f0f\u505a\u6cd5\uff0c\u4fdd\u7559\u867e\u7684\u539f\u5473"));
        this.foodList.add(new FoodItem(342.0d, "\u767e\u5408\u5e72", "\u836f\u98df\u540c\u6e90\uff0c\u542b\u79cb\u6c34\u4ed9\u78b1\u9700\u6ce1\u53d1"));
        this.foodList.add(new FoodItem(320.0d, "\u677f\u6817\u997c", "\u95fd\u5357\u7279\u4ea7\uff0c\u542b\u7cd6\u6cb9\u8f83\u9ad8"));
        this.foodList.add(new FoodItem(62.0d, "\u868c\u8089", "\u6de1\u6c34\u8d1d\u7c7b\uff0c\u950c\u542b\u91cf\u7a81\u51fa"));
        this.foodList.add(new FoodItem(387.0d, "\u68d2\u68d2\u7cd6", "\u7eaf\u7cd6\u5236\u54c1\uff0c\u5347\u7cd6\u6307\u6570\u6781\u9ad8"));
        this.foodList.add(new FoodItem(108.0d, "\u5305\u6d46\u8c46\u8150", "\u4e91\u5357\u7279\u4ea7\uff0c\u5916\u7126\u91cc\u5ae9"));
        this.foodList.add(new FoodItem(26.0d, "\u5b9d\u77ff\u529b\u6c34\u7279", "\u7535\u89e3\u8d28\u996e\u6599\uff0c\u8fd0\u52a8\u540e\u8865\u5145"));
        this.foodList.add(new FoodItem(42.0d, "\u5317\u51b0\u6d0b\u6c7d\u6c34", "\u8001\u5317\u4eac\u6854\u5b50\u6c7d\u6c34\uff0c\u542b\u679c\u8461\u7cd6\u6d46"));
        this.foodList.add(new FoodItem(348.0d, "\u8378\u8360\u7c89", "\u9a6c\u8e44\u63d0\u53d6\uff0c\u53ef\u505a\u751c\u54c1"));
        this.foodList.add(new FoodItem(57.0d, "\u9f3b\u6d95\u679c", "\u4e91\u5357\u91ce\u751f\u6c34\u679c\uff0c\u542b\u6709\u673a\u9178"));
        this.foodList.add(new FoodItem(600.0d, "\u6241\u6843\u4ec1\u7247", "\u70d8\u7119\u539f\u6599\uff0c\u8102\u80aa\u542b\u91cf\u8d8550%"));
        this.foodList.add(new FoodItem(335.0d, "\u51b0\u7c89\u7c89", "\u56db\u5ddd\u5c0f\u5403\u57fa\u5e95\uff0c\u4e3b\u8981\u6210\u5206\u4e3a\u9b54\u828b\u7c89"));
        this.foodList.add(new FoodItem(156.0d, "\u51b0\u7cd6\u846b\u82a6", "\u5c71\u6942\u88f9\u7cd6\uff0c\u4f20\u7edf\u5317\u65b9\u96f6\u98df"));
        this.foodList.add(new FoodItem(280.0d, "\u83e0\u841d\u5305", "\u6e2f\u5f0f\u9762\u5305\uff0c\u542b\u9165\u76ae"));
        this.foodList.add(new FoodItem(160.0d, "\u83e0\u83dc\u9762", "\u852c\u83dc\u6c41\u548c\u9762\uff0c\u542b\u53f6\u7eff\u7d20"));
        this.foodList.add(new FoodItem(185.0d, "\u94b5\u94b5\u9e21", "\u5ddd\u5473\u51b7\u4e32\uff0c\u7ea2\u6cb9\u70ed\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(380.0d, "\u8584\u8377\u7cd6", "\u542b\u8584\u8377\u8111\u548c\u7cd6\u5206"));
        this.foodList.add(new FoodItem(198.0d, "\u83dc\u5934\u7cbf", "\u6f6e\u6c55\u5c0f\u5403\uff0c\u841d\u535c\u4e0e\u7c73\u6d46\u5236\u6210"));
        this.foodList.add(new FoodItem(155.0d, "\u8695\u86f9", "\u9ad8\u86cb\u767d\u6606\u866b\u98df\u54c1\uff0c\u542b\u4e0d\u9971\u548c\u8102\u80aa\u9178"));
        this.foodList.add(new FoodItem(470.0d, "\u7cd9\u7c73\u5377", "\u81a8\u5316\u98df\u54c1\uff0c\u867d\u542b\u7cd9\u7c73\u4ecd\u5c5e\u9ad8\u70ed\u91cf"));
        this.foodList.add(new FoodItem(280.0d, "\u53c9\u70e7\u8089", "\u5e7f\u5f0f\u70e7\u814a\uff0c\u871c\u6c41\u542b\u7cd6\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(43.0d, "\u8336\u03c0", "\u519c\u592b\u5c71\u6cc9\u679c\u5473\u8336\u996e\u6599"));
        this.foodList.add(new FoodItem(110.0d, "\u80a0\u7c89\uff08\u658b\uff09", "\u7c73\u6d46\u5236\u54c1\uff0c\u9171\u6599\u589e\u52a0\u70ed\u91cf"));
        this.foodList.add(new FoodItem(63.0d, "\u8f66\u5398\u5b50\uff08\u8fdb\u53e3\uff09", "\u542b\u94c1\u91cf\u662f\u56fd\u4ea7\u6a31\u6843\u76843\u500d"));
        this.foodList.add(new FoodItem(365.0d, "\u9648\u76ae\u4e39", "\u871c\u996f\u7c7b\uff0c\u9ad8\u94a0\u9ad8\u7cd6"));
        this.foodList.add(new FoodItem(48.0d, "\u6a59\u6c41\u6c7d\u6c34", "\u542b\u7cd6\u91cf\u7ea612g/100ml"));
        this.foodList.add(new FoodItem(168.0d, "\u81ed\u9cdc\u9c7c", "\u5fbd\u5dde\u540d\u83dc\uff0c\u53d1\u9175\u4ea7\u751f\u7279\u6b8a\u98ce\u5473"));
        this.foodList.add(new FoodItem(320.0d, "\u5ddd\u8d1d\u6787\u6777\u818f", "\u6b62\u54b3\u7cd6\u6d46\uff0c\u542b\u8702\u871c\u548c\u5ddd\u8d1d"));
        this.foodList.add(new FoodItem(220.0d, "\u6625\u5377\uff08\u7d20\uff09", "\u6cb9\u70b8\u9762\u76ae\u5305\u88f9\u852c\u83dc"));
        this.foodList.add(new FoodItem(51.0d, "\u523a\u68a8\u6c41", "\u8d35\u5dde\u7279\u4ea7\uff0c\u7ef4\u751f\u7d20C\u542b\u91cf\u6781\u9ad8"));
        this.foodList.add(new FoodItem(450.0d, "\u8106\u76ae\u70e7\u8089", "\u732a\u4e94\u82b1\u70e4\u5236\uff0c\u8102\u80aa\u542b\u91cf\u8d8540%"));
        this.foodList.add(new FoodItem(450.0d, "\u8fbe\u5229\u56ed\u6d3e", "\u4ee3\u53ef\u53ef\u8102\u5de7\u514b\u529b\u6d82\u5c42"));
        this.foodList.add(new FoodItem(260.0d, "\u6253\u7cd5", "\u671d\u9c9c\u65cf\u7cef\u7c73\u5236\u54c1\uff0c\u8638\u8c46\u9762\u98df\u7528"));
        this.foodList.add(new FoodItem(220.0d, "\u5927\u9ea6\u82e5\u53f6\u7c89", "\u9752\u6c41\u539f\u6599\uff0c\u81b3\u98df\u7ea4\u7ef4\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(375.0d, "\u86cb\u631e", "\u8461\u5f0f\u505a\u6cd5\uff0c\u631e\u76ae\u542b\u53cd\u5f0f\u8102\u80aa\u9178"));
        this.foodList.add(new FoodItem(160.0d, "\u5200\u524a\u9762", "\u5c71\u897f\u9762\u98df\uff0c\u7b4b\u9053\u6709\u56bc\u52b2"));
        this.foodList.add(new FoodItem(542.0d, "\u5fb7\u8299\u5de7\u514b\u529b", "\u542b\u4ee3\u53ef\u53ef\u8102\u548c\u4e73\u56fa\u4f53"));
        this.foodList.add(new FoodItem(310.0d, "\u706f\u5f71\u725b\u8089", "\u56db\u5ddd\u7279\u4ea7\uff0c\u8584\u5982\u7eb8\u7247\u7684\u9ebb\u8fa3\u725b\u8089"));
        this.foodList.add(new FoodItem(326.0d, "\u4f4e\u8102\u70bc\u4e73", "\u8131\u8102\u725b\u5976\u6d53\u7f29\uff0c\u4ecd\u542b\u6dfb\u52a0\u7cd6"));
        this.foodList.add(new FoodItem(320.0d, "\u5730\u74dc\u4e38", "\u6cb9\u70b8\u751c\u54c1\uff0c\u5916\u9165\u91cc\u7cef"));
        this.foodList.add(new FoodItem(135.0d, "\u4e1c\u5317\u5927\u62c9\u76ae", "\u9a6c\u94c3\u85af\u6dc0\u7c89\u5236\u6210\uff0c\u4f4e\u8102"));
        this.foodList.add(new FoodItem(480.0d, "\u8c46\u9762\u9165\u7cd6", "\u4f20\u7edf\u4eac\u5473\u96f6\u98df\uff0c\u542b\u829d\u9ebb"));
        this.foodList.add(new FoodItem(18.0d, "\u8c46\u6c41", "\u5317\u4eac\u4f20\u7edf\u53d1\u9175\u996e\u54c1\uff0c\u7279\u6b8a\u9178\u5473"));
        // A value of 0.0 is accepted and stored as is. It is the smallest value in the list, and
        // one more 0.0 entry appears further down.
        this.foodList.add(new FoodItem(0.0d, "\u675c\u4ef2\u96c4\u82b1\u8336", "\u4fdd\u5065\u8336\u996e\uff0c\u4e0d\u542b\u70ed\u91cf"));
        this.foodList.add(new FoodItem(210.0d, "\u5241\u6912\u9c7c\u5934", "\u6e58\u83dc\u4ee3\u8868\uff0c\u8fa3\u6912\u6fc0\u53d1\u9c9c\u5473"));
        this.foodList.add(new FoodItem(250.0d, "\u4fc4\u7f57\u65af\u5217\u5df4", "\u5168\u9ea6\u53d1\u9175\uff0c\u8d28\u5730\u7d27\u5bc6"));
        this.foodList.add(new FoodItem(290.0d, "\u6cd5\u68cd", "\u6cd5\u5f0f\u9762\u5305\uff0c\u5916\u786c\u5185\u8f6f"));
        this.foodList.add(new FoodItem(41.0d, "\u756a\u77f3\u69b4\uff08\u7ea2\u5fc3\uff09", "\u70ed\u5e26\u6c34\u679c\uff0c\u81b3\u98df\u7ea4\u7ef4\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(355.0d, "\u65b9\u4fbf\u7c89\u4e1d", "\u85af\u7c7b\u6dc0\u7c89\u5236\u6210\uff0c\u8c03\u6599\u5305\u70ed\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(380.0d, "\u80a5\u80a0\u7c89", "\u56db\u5ddd\u5c0f\u5403\uff0c\u80a5\u80a0\u4e0e\u7ea2\u85af\u7c89\u7ec4\u5408"));
        this.foodList.add(new FoodItem(580.0d, "\u8d39\u5217\u7f57\u5de7\u514b\u529b", "\u699b\u679c\u5939\u5fc3\uff0c\u5355\u9897\u7ea670\u5927\u5361"));
        this.foodList.add(new FoodItem(450.0d, "\u7c89\u84b8\u8089", "\u7c73\u7c89\u5305\u88f9\u4e94\u82b1\u8089\u84b8\u5236"));
        this.foodList.add(new FoodItem(320.0d, "\u8702\u871c\u67da\u5b50\u8336", "\u542b\u7cd6\u91cf\u8d85\u8fc760%"));
        this.foodList.add(new FoodItem(280.0d, "\u4f5b\u8df3\u5899\uff08\u7f50\u88c5\uff09", "\u9ad8\u6863\u95fd\u83dc\uff0c\u542b\u9c8d\u53c2\u7fc5\u809a"));
        this.foodList.add(new FoodItem(350.0d, "\u832f\u82d3\u997c", "\u5317\u4eac\u7279\u4ea7\uff0c\u5939\u5fc3\u542b\u8702\u871c"));
        this.foodList.add(new FoodItem(160.0d, "\u8150\u4e73\uff08\u7ea2\u65b9\uff09", "\u53d1\u9175\u8c46\u5236\u54c1\uff0c\u94a0\u542b\u91cf\u6781\u9ad8"));
        this.foodList.add(new FoodItem(52.0d, "\u590d\u5408\u679c\u852c\u6c41", "NFC\u6280\u672f\u4fdd\u7559\u8425\u517b"));
        this.foodList.add(new FoodItem(380.0d, "\u7518\u7eb3\u8c46", "\u65e5\u5f0f\u751c\u8c46\uff0c\u7cd6\u6e0d\u5de5\u827a"));
        this.foodList.add(new FoodItem(65.0d, "\u7518\u8517\u6c41", "\u5929\u7136\u7cd6\u5206\u9ad8\uff0c\u5347\u7cd6\u5feb"));
        this.foodList.add(new FoodItem(380.0d, "\u9ad8\u7cb1\u9974", "\u5c71\u4e1c\u8f6f\u7cd6\uff0c\u5f39\u6027\u5341\u8db3"));
        this.foodList.add(new FoodItem(40.0d, "\u683c\u74e6\u65af", "\u4fc4\u5f0f\u9762\u5305\u53d1\u9175\u996e\u6599"));
        this.foodList.add(new FoodItem(18.0d, "\u8d21\u83dc", "\u8131\u6c34\u83b4\u7b0b\uff0c\u8106\u5ae9\u723d\u53e3"));
        this.foodList.add(new FoodItem(480.0d, "\u602a\u5473\u80e1\u8c46", "\u91cd\u5e86\u7279\u4ea7\uff0c\u9ebb\u8fa3\u751c\u54b8\u6df7\u5408"));
        this.foodList.add(new FoodItem(56.0d, "\u9f9f\u82d3\u818f\uff08\u539f\u5473\uff09", "\u5e7f\u897f\u7279\u4ea7\uff0c\u542b\u4e2d\u8349\u836f\u6210\u5206"));
        this.foodList.add(new FoodItem(310.0d, "\u6842\u82b1\u7cd5", "\u6c5f\u5357\u70b9\u5fc3\uff0c\u7cef\u7c73\u4e0e\u6842\u82b1\u5236\u4f5c"));
        this.foodList.add(new FoodItem(280.0d, "\u6842\u5706\u5e72", "\u9f99\u773c\u5e72\u5236\uff0c\u542b\u7cd6\u91cf\u8d8570%"));
        this.foodList.add(new FoodItem(510.0d, "\u9505\u5df4\uff08\u5c0f\u7c73\uff09", "\u6cb9\u70b8\u96f6\u98df\uff0c\u78b3\u6c34\u5316\u5408\u7269\u5360\u6bd4\u9ad8"));
        this.foodList.add(new FoodItem(450.0d, "\u8fc7\u6865\u7c73\u7ebf", "\u4e91\u5357\u540d\u5403\uff0c\u9ad8\u6c64\u542b\u52a8\u7269\u8102\u80aa"));
        this.foodList.add(new FoodItem(120.0d, "\u6d77\u80c6\u523a\u8eab", "\u65e5\u6599\u9ad8\u7ea7\u98df\u6750\uff0c\u542b\u5375\u78f7\u8102"));
        this.foodList.add(new FoodItem(480.0d, "\u6d77\u82d4\u5939\u5fc3\u8106", "\u513f\u7ae5\u96f6\u98df\uff0c\u542b\u829d\u9ebb\u6216\u575a\u679c"));
        this.foodList.add(new FoodItem(210.0d, "\u97e9\u5f0f\u8fa3\u9171", "\u53d1\u9175\u8fa3\u6912\u5236\u6210\uff0c\u542b\u82f9\u679c\u68a8\u6c41"));
        this.foodList.add(new FoodItem(190.0d, "\u676d\u6912\u725b\u67f3", "\u676d\u5dde\u83dc\uff0c\u725b\u8089\u5ae9\u6ed1"));
        this.foodList.add(new FoodItem(320.0d, "\u869d\u70d9", "\u6f6e\u6c55\u6d77\u9c9c\u714e\u997c\uff0c\u7528\u5730\u74dc\u7c89"));
        this.foodList.add(new FoodItem(280.0d, "\u548c\u679c\u5b50", "\u65e5\u5f0f\u70b9\u5fc3\uff0c\u9020\u578b\u7cbe\u7f8e"));
        this.foodList.add(new FoodItem(63.0d, "\u9ed1\u918b\u6817", "\u6d46\u679c\u7c7b\uff0c\u82b1\u9752\u7d20\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(350.0d, "\u9ed1\u7cd6\u73cd\u73e0", "\u5976\u8336\u914d\u6599\uff0c\u542b\u6728\u85af\u6dc0\u7c89\u548c\u7126\u7cd6"));
        this.foodList.add(new FoodItem(22.0d, "\u7ea2\u83dc\u82d4", "\u6b66\u6c49\u7279\u8272\u852c\u83dc\uff0c\u542b\u7ef4\u751f\u7d20K"));
        this.foodList.add(new FoodItem(82.0d, "\u7ea2\u6bdb\u4e39", "\u4e1c\u5357\u4e9a\u6c34\u679c\uff0c\u679c\u8089\u4f3c\u8354\u679d"));
        this.foodList.add(new FoodItem(337.0d, "\u7ea2\u85af\u7c89\u6761", "\u539f\u6599\u4e3a\u7ea2\u85af\u6dc0\u7c89"));
        this.foodList.add(new FoodItem(480.0d, "\u7334\u5934\u83c7\u997c\u5e72", "\u517b\u80c3\u5ba3\u4f20\uff0c\u5b9e\u9645\u542b\u6cb9\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(280.0d, "\u7cca\u8fa3\u6c64", "\u6cb3\u5357\u65e9\u9910\uff0c\u542b\u80e1\u6912\u548c\u9762\u7b4b"));
        this.foodList.add(new FoodItem(45.0d, "\u82b1\u6912\u82bd", "\u6625\u5b63\u91ce\u83dc\uff0c\u9ebb\u9999\u72ec\u7279"));
        this.foodList.add(new FoodItem(180.0d, "\u82b1\u80f6\u9e21", "\u6e2f\u5f0f\u706b\u9505\uff0c\u80f6\u539f\u86cb\u767d\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(380.0d, "\u534e\u592b\u997c", "\u6bd4\u5229\u65f6\u98ce\u5473\uff0c\u8702\u7a9d\u72b6\u7ed3\u6784"));
        this.foodList.add(new FoodItem(260.0d, "\u9ec4\u7c91", "\u8d35\u5dde\u7cef\u7c73\u5236\u54c1\uff0c\u7af9\u53f6\u5305\u88f9"));
        this.foodList.add(new FoodItem(80.0d, "\u9ec4\u6ce5\u87ba", "\u5b81\u6ce2\u9189\u814c\u6d77\u9c9c\uff0c\u542b\u9152\u7cbe"));
        this.foodList.add(new FoodItem(85.0d, "\u9ec4\u6843\u7f50\u5934", "\u7cd6\u6c34\u6d78\u6ce1\uff0c\u7ef4\u751f\u7d20C\u6d41\u5931"));
        this.foodList.add(new FoodItem(450.0d, "\u56de\u9505\u8089", "\u5ddd\u83dc\u7ecf\u5178\uff0c\u4e8c\u6b21\u70f9\u5236"));
        this.foodList.add(new FoodItem(420.0d, "\u8334\u9999\u5c0f\u6cb9\u6761", "\u706b\u9505\u914d\u83dc\uff0c\u542b\u5c0f\u8334\u9999\u7c7d"));
        this.foodList.add(new FoodItem(75.0d, "\u6d3b\u6027\u4e73\u9178\u83cc\u996e\u6599", "\u542b\u7cd6\u91cf\u9ad8\u4e8e\u9178\u5976"));
        this.foodList.add(new FoodItem(71.0d, "\u706b\u6676\u67ff\u5b50", "\u9655\u897f\u4e34\u6f7c\u7279\u4ea7\uff0c\u65e0\u6838"));
        this.foodList.add(new FoodItem(390.0d, "\u9e21\u86cb\u4ed4", "\u9999\u6e2f\u8857\u5934\u5c0f\u5403\uff0c\u5916\u8106\u5185\u8f6f"));
        this.foodList.add(new FoodItem(40.0d, "\u9e21\u679e\u83cc", "\u4e91\u5357\u91ce\u751f\u83cc\uff0c\u9c9c\u5473\u7269\u8d28\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(180.0d, "\u9e21\u5c4e\u85e4\u7c91\u4ed4", "\u6d77\u5357\u5c0f\u5403\uff0c\u836f\u7528\u690d\u7269\u5236\u4f5c"));
        this.foodList.add(new FoodItem(120.0d, "\u5373\u98df\u71d5\u7a9d", "\u5546\u4e1a\u65e0\u83cc\u5305\u88c5\uff0c\u542b\u51b0\u7cd6"));
        this.foodList.add(new FoodItem(320.0d, "\u5609\u534e\u9c9c\u82b1\u997c", "\u4e91\u5357\u7279\u4ea7\uff0c\u73ab\u7470\u9985\u6599"));
        this.foodList.add(new FoodItem(150.0d, "\u7532\u9c7c\u6c64", "\u6ecb\u8865\u6c64\u54c1\uff0c\u80f6\u539f\u86cb\u767d\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(380.0d, "\u5efa\u74ef\u677f\u9e2d", "\u798f\u5efa\u7279\u4ea7\uff0c\u98ce\u5e72\u5de5\u827a"));
        this.foodList.add(new FoodItem(480.0d, "\u6c5f\u7c73\u6761", "\u4f20\u7edf\u6cb9\u70b8\u70b9\u5fc3\uff0c\u88f9\u7cd6\u971c"));
        this.foodList.add(new FoodItem(120.0d, "\u59dc\u649e\u5976", "\u5e7f\u4e1c\u751c\u54c1\uff0c\u59dc\u6c41\u4e0e\u725b\u5976\u53cd\u5e94"));
        this.foodList.add(new FoodItem(320.0d, "\u9171\u677f\u9e2d", "\u6e56\u5357\u7279\u4ea7\uff0c\u91cd\u5364\u91cd\u8fa3"));
        this.foodList.add(new FoodItem(280.0d, "\u7126\u7cd6\u5e03\u4e01", "\u6cd5\u5f0f\u751c\u54c1\uff0c\u8868\u5c42\u70e4\u5236\u7126\u7cd6"));
        this.foodList.add(new FoodItem(120.0d, "\u91aa\u7cdf\uff08\u5e26\u6c41\uff09", "\u7cef\u7c73\u53d1\u9175\uff0c\u542b\u5c11\u91cf\u9152\u7cbe"));
        this.foodList.add(new FoodItem(120.0d, "\u85dc\u9ea6\u996d", "\u5168\u8c37\u7269\u4e3b\u98df\uff0c\u86cb\u767d\u8d28\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(98.0d, "\u83f1\u89d2", "\u6c34\u751f\u690d\u7269\uff0c\u6dc0\u7c89\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(470.0d, "\u9a6c\u5361\u9f99", "\u6cd5\u5f0f\u751c\u70b9\uff0c\u542b\u674f\u4ec1\u7c89"));
        this.foodList.add(new FoodItem(35.0d, "\u9b54\u828b\u723d", "\u9b54\u828b\u5236\u54c1\uff0c\u8fa3\u5473\u4f11\u95f2\u98df\u54c1"));
        this.foodList.add(new FoodItem(480.0d, "\u5976\u76ae\u5b50", "\u5185\u8499\u53e4\u5976\u5236\u54c1\uff0c\u8102\u80aa\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(210.0d, "\u725b\u6cb9\u679c\u5976\u6614", "\u542b\u7cd6\u91cf\u5f71\u54cd\u70ed\u91cf"));
        this.foodList.add(new FoodItem(310.0d, "\u82a1\u5b9e\u7cd5", "\u6c5f\u5357\u4f20\u7edf\u7cd5\u70b9"));
        this.foodList.add(new FoodItem(180.0d, "\u4e09\u6587\u9c7c\u523a\u8eab", "\u5bcc\u542b\u03a9-3\u8102\u80aa\u9178"));
        this.foodList.add(new FoodItem(85.0d, "\u6c99\u68d8\u6c41", "\u7ef4\u751f\u7d20C\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(72.0d, "\u5c71\u7af9", "\u70ed\u5e26\u6c34\u679c\uff0c\u679c\u8089\u6d01\u767d"));
        this.foodList.add(new FoodItem(120.0d, "\u70e7\u4ed9\u8349", "\u53f0\u6e7e\u751c\u54c1\uff0c\u542b\u4ed9\u8349\u51bb"));
        this.foodList.add(new FoodItem(40.0d, "\u677e\u8338\u523a\u8eab", "\u4e91\u5357\u91ce\u751f\u83cc\uff0c\u9999\u6c14\u72ec\u7279"));
        this.foodList.add(new FoodItem(380.0d, "\u9165\u6cb9\u8336", "\u85cf\u65cf\u996e\u54c1\uff0c\u9ad8\u70ed\u91cf"));
        // 900.0 is the largest value passed anywhere in this method. Every value here lies between
        // 0.0 and 900.0 inclusive, and none is negative.
        this.foodList.add(new FoodItem(900.0d, "\u85e4\u6912\u6cb9", "\u8c03\u5473\u6cb9\uff0c\u9ebb\u9999\u6d53\u90c1"));
        this.foodList.add(new FoodItem(175.0d, "\u5929\u5987\u7f57", "\u65e5\u5f0f\u6cb9\u70b8\u98df\u54c1\uff0c\u5438\u6cb9\u7387\u9ad8"));
        this.foodList.add(new FoodItem(90.0d, "\u571f\u7b0b\u51bb", "\u798f\u5efa\u5c0f\u5403\uff0c\u661f\u866b\u5236\u6210"));
        this.foodList.add(new FoodItem(150.0d, "\u8c4c\u8c46\u9ec4", "\u5317\u4eac\u4f20\u7edf\u751c\u70b9"));
        this.foodList.add(new FoodItem(210.0d, "\u6768\u679d\u7518\u9732", "\u6e2f\u5f0f\u751c\u54c1\uff0c\u542b\u8292\u679c\u897f\u7c73"));
        this.foodList.add(new FoodItem(280.0d, "\u6930\u5b50\u9e21", "\u6d77\u5357\u83dc\uff0c\u6930\u9752\u716e\u9e21"));
        this.foodList.add(new FoodItem(310.0d, "\u85cf\u7ea2\u82b1", "\u73cd\u8d35\u9999\u6599\uff0c\u6bcf\u6b21\u7528\u91cf\u6781\u5c11"));
        this.foodList.add(new FoodItem(280.0d, "\u7ae0\u9c7c\u5c0f\u4e38\u5b50", "\u65e5\u5f0f\u8857\u5934\u5c0f\u5403"));
        this.foodList.add(new FoodItem(420.0d, "\u829d\u9ebb\u9171\u7cd6\u997c", "\u5317\u4eac\u9762\u98df\uff0c\u7cd6\u6cb9\u6df7\u5408"));
        this.foodList.add(new FoodItem(320.0d, "\u7af9\u7b52\u996d", "\u50a3\u65cf\u7279\u8272\uff0c\u7cef\u7c73\u4e0e\u9999\u6599"));
        this.foodList.add(new FoodItem(180.0d, "\u7d2b\u83dc\u5305\u996d", "\u97e9\u5f0f\u5bff\u53f8\u53d8\u79cd"));
        this.foodList.add(new FoodItem(130.0d, "\u9189\u87f9", "\u6c5f\u6d59\u751f\u814c\uff0c\u542b\u9ec4\u9152"));
        this.foodList.add(new FoodItem(230.0d, "\u9cdf\u9c7c\u7c7d", "\u6a59\u7ea2\u8272\uff0c\u5bcc\u542bDHA"));
        this.foodList.add(new FoodItem(280.0d, "\u827e\u7a9d\u7a9d", "\u5317\u4eac\u6e05\u771f\u70b9\u5fc3\uff0c\u7cef\u7c73\u5939\u9985"));
        this.foodList.add(new FoodItem(38.0d, "\u5df4\u695a\u8611\u83c7", "\u65b0\u7586\u91ce\u751f\u83cc\uff0c\u9999\u5473\u6d53\u90c1"));
        this.foodList.add(new FoodItem(320.0d, "\u9738\u738b\u522b\u59ec", "\u7532\u9c7c\u4e0e\u9e21\u540c\u7096\uff0c\u695a\u83dc\u4ee3\u8868"));
        this.foodList.add(new FoodItem(45.0d, "\u767d\u707c\u82a5\u5170", "\u7ca4\u83dc\u6280\u6cd5\uff0c\u4fdd\u7559\u852c\u83dc\u672c\u5473"));
        this.foodList.add(new FoodItem(290.0d, "\u677f\u6817\u70e7\u9e21", "\u65f6\u4ee4\u83dc\uff0c\u79cb\u51ac\u5b63\u98df\u7528"));
        this.foodList.add(new FoodItem(360.0d, "\u5317\u975e\u5c0f\u7c73", "couscous\uff0c\u7c97\u7cae\u4e3b\u98df"));
        this.foodList.add(new FoodItem(210.0d, "\u51b0\u82b1\u9178\u6885\u9171", "\u5e7f\u5f0f\u70e7\u814a\u8638\u6599"));
        this.foodList.add(new FoodItem(380.0d, "\u83e0\u841d\u5495\u54be\u8089", "\u7ecf\u5178\u7ca4\u83dc\uff0c\u9178\u751c\u53e3"));
        this.foodList.add(new FoodItem(420.0d, "\u83dc\u5305\u8089", "\u97e9\u5f0f\u5403\u6cd5\uff0c\u751f\u83dc\u5305\u88f9"));
        this.foodList.add(new FoodItem(360.0d, "\u85cf\u5f0f\u7ccc\u7c91", "\u9752\u7a1e\u7c89\u4e0e\u9165\u6cb9\u8336\u6df7\u5408"));
        this.foodList.add(new FoodItem(220.0d, "\u6f6e\u6c55\u9c7c\u997a", "\u9c7c\u8089\u505a\u76ae\uff0c\u5f39\u6027\u8db3"));
        this.foodList.add(new FoodItem(180.0d, "\u9648\u76ae\u7ea2\u8c46\u6c99", "\u5e7f\u5f0f\u7cd6\u6c34\uff0c\u7406\u6c14\u5065\u813e"));
        this.foodList.add(new FoodItem(190.0d, "\u866b\u8349\u82b1\u84b8\u9e21", "\u836f\u81b3\u642d\u914d\uff0c\u91d1\u9ec4\u8272\u83cc\u4e1d"));
        this.foodList.add(new FoodItem(550.0d, "\u8106\u54e8", "\u8d35\u5dde\u6cb9\u6e23\u5236\u54c1\uff0c\u6781\u9999\u8106"));
        this.foodList.add(new FoodItem(320.0d, "\u5927\u6551\u9a7e", "\u4e91\u5357\u817e\u51b2\u9975\u5757\u5c0f\u5403"));
        this.foodList.add(new FoodItem(250.0d, "\u86cb\u70d8\u7cd5", "\u6210\u90fd\u8857\u5934\u5c0f\u5403\uff0c\u751c\u54b8\u53ef\u9009"));
        this.foodList.add(new FoodItem(450.0d, "\u4e1c\u5317\u996d\u5305", "\u571f\u8c46\u6ce5\u62cc\u996d\uff0c\u767d\u83dc\u53f6\u5305\u88f9"));
        this.foodList.add(new FoodItem(52.0d, "\u51bb\u68a8", "\u4e1c\u5317\u51ac\u5b63\u7279\u8272\uff0c\u89e3\u9152\u6da6\u5589"));
        this.foodList.add(new FoodItem(320.0d, "\u8c46\u8c49\u9cae\u9c7c", "\u5e7f\u4e1c\u7f50\u5934\u98df\u54c1\uff0c\u4e0b\u996d\u4f73\u54c1"));
        this.foodList.add(new FoodItem(18.0d, "\u4fc4\u5f0f\u9178\u9ec4\u74dc", "\u53d1\u9175\u5236\u54c1\uff0c\u5f00\u80c3\u89e3\u817b"));
        this.foodList.add(new FoodItem(460.0d, "\u6cd5\u5f0f\u9e45\u809d", "\u8102\u80aa\u809d\u5236\u54c1\uff0c\u53e3\u611f\u7ec6\u817b"));
        this.foodList.add(new FoodItem(280.0d, "\u7c89\u679c", "\u5e7f\u4e1c\u65e9\u8336\u70b9\u5fc3\uff0c\u534a\u900f\u660e\u76ae"));
        this.foodList.add(new FoodItem(220.0d, "\u798f\u5dde\u8089\u71d5", "\u8089\u5305\u8089\uff0c\u71d5\u76ae\u7279\u6b8a\u5de5\u827a"));
        this.foodList.add(new FoodItem(380.0d, "\u5e72\u70b8\u54cd\u94c3", "\u676d\u5dde\u83dc\uff0c\u8c46\u8150\u76ae\u5377\u8089"));
        this.foodList.add(new FoodItem(190.0d, "\u9ad8\u90ae\u54b8\u9e2d\u86cb", "\u7ea2\u5fc3\u6d41\u6cb9\uff0c\u94a0\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(310.0d, "\u5bab\u4fdd\u9e21\u4e01", "\u5ddd\u83dc\u4ee3\u8868\uff0c\u7cca\u8fa3\u8354\u679d\u53e3"));
        this.foodList.add(new FoodItem(280.0d, "\u72d7\u4e0d\u7406\u5305\u5b50", "\u5929\u6d25\u4e09\u7edd\uff0c\u534a\u53d1\u9762\u5de5\u827a"));
        this.foodList.add(new FoodItem(520.0d, "\u6302\u971c\u82b1\u751f", "\u7cd6\u8863\u5305\u88f9\uff0c\u9165\u8106\u751c\u9999"));
        this.foodList.add(new FoodItem(350.0d, "\u6842\u6797\u7c73\u7c89", "\u5364\u6c34\u662f\u5173\u952e\uff0c\u9178\u8c46\u89d2\u63d0\u5473"));
        this.foodList.add(new FoodItem(420.0d, "\u8fc7\u6cb9\u8089", "\u5c71\u897f\u540d\u83dc\uff0c\u918b\u9999\u7a81\u51fa"));
        this.foodList.add(new FoodItem(320.0d, "\u54c8\u5c14\u6ee8\u7ea2\u80a0", "\u849c\u9999\u4e0e\u679c\u6728\u718f\u9999\u7ed3\u5408"));
        this.foodList.add(new FoodItem(480.0d, "\u6d77\u9c9c\u7092\u4e4c\u51ac", "\u65e5\u5f0f\u6599\u7406\uff0c\u9171\u6c41\u6d53\u90c1"));
        this.foodList.add(new FoodItem(450.0d, "\u97e9\u5f0f\u70b8\u9e21", "\u751c\u8fa3\u9171\u6216\u9171\u6cb9\u5473"));
        this.foodList.add(new FoodItem(380.0d, "\u676d\u5dde\u9171\u9e2d", "\u51ac\u5b63\u65f6\u4ee4\uff0c\u8089\u8d28\u7d27\u5b9e"));
        this.foodList.add(new FoodItem(380.0d, "\u5408\u5ddd\u6843\u7247", "\u91cd\u5e86\u7279\u4ea7\uff0c\u7cef\u7c73\u4e0e\u6838\u6843"));
        this.foodList.add(new FoodItem(120.0d, "\u6cb3\u8c5a\u523a\u8eab", "\u5904\u7406\u9700\u4e13\u4e1a\uff0c\u6781\u81f4\u9c9c\u7f8e"));
        this.foodList.add(new FoodItem(120.0d, "\u9ed1\u849c", "\u53d1\u9175\u5236\u54c1\uff0c\u751c\u8f6f\u65e0\u523a\u6fc0"));
        this.foodList.add(new FoodItem(290.0d, "\u7ea2\u8471\u5934\u7117\u9e21", "\u7ca4\u897f\u505a\u6cd5\uff0c\u9999\u6c14\u6251\u9f3b"));
        this.foodList.add(new FoodItem(180.0d, "\u6e56\u5317\u83b2\u85d5\u6c64", "\u7c89\u85d5\u62c9\u4e1d\uff0c\u51ac\u5b63\u6696\u8eab"));
        this.foodList.add(new FoodItem(320.0d, "\u6e56\u5357\u9171\u677f\u9c7c", "\u98ce\u5e72\u540e\u5364\u5236\uff0c\u9ebb\u8fa3\u9c9c\u9999"));
        this.foodList.add(new FoodItem(510.0d, "\u8774\u8776\u9165", "\u6cd5\u5f0f\u9165\u76ae\uff0c\u7126\u7cd6\u5c42\u660e\u663e"));
        this.foodList.add(new FoodItem(120.0d, "\u864e\u76ae\u9752\u6912", "\u5e72\u7178\u505a\u6cd5\uff0c\u5fae\u7126\u864e\u6591\u7eb9"));
        this.foodList.add(new FoodItem(280.0d, "\u82b1\u96d5\u9189\u9e21", "\u7ecd\u5174\u9152\u70f9\u5236\uff0c\u9152\u9999\u6d53\u90c1"));
        this.foodList.add(new FoodItem(520.0d, "\u6dee\u5b89\u8336\u9993", "\u6cb9\u70b8\u7ec6\u9762\uff0c\u9165\u8106\u53ef\u63b0"));
        this.foodList.add(new FoodItem(280.0d, "\u9ec4\u7c73\u51c9\u7cd5", "\u897f\u5317\u751c\u54c1\uff0c\u8638\u6842\u82b1\u871c"));
        this.foodList.add(new FoodItem(220.0d, "\u5fbd\u5dde\u6bdb\u8c46\u8150", "\u53d1\u9175\u957f\u83cc\u4e1d\uff0c\u714e\u540e\u91d1\u9ec4"));
        this.foodList.add(new FoodItem(120.0d, "\u9e21\u8c46\u51c9\u7c89", "\u4e3d\u6c5f\u7279\u4ea7\uff0c\u7070\u8272\u6676\u4f53"));
        this.foodList.add(new FoodItem(480.0d, "\u6d4e\u5357\u628a\u5b50\u8089", "\u6d53\u6cb9\u8d64\u9171\uff0c\u80a5\u800c\u4e0d\u817b"));
        this.foodList.add(new FoodItem(320.0d, "\u5609\u5174\u7cbd\u5b50", "\u6c5f\u5357\u98ce\u5473\uff0c\u54b8\u751c\u4e4b\u4e89"));
        this.foodList.add(new FoodItem(280.0d, "\u5efa\u6c34\u70e7\u8c46\u8150", "\u4e91\u5357\u53d1\u9175\u8c46\u8150\uff0c\u5916\u7126\u91cc\u5ae9"));
        this.foodList.add(new FoodItem(520.0d, "\u6c5f\u6d25\u7c73\u82b1\u7cd6", "\u91cd\u5e86\u7279\u4ea7\uff0c\u829d\u9ebb\u70b9\u7f00"));
        this.foodList.add(new FoodItem(380.0d, "\u59dc\u6bcd\u9e2d", "\u95fd\u5357\u836f\u81b3\uff0c\u8001\u59dc\u9a71\u5bd2"));
        this.foodList.add(new FoodItem(180.0d, "\u9171\u7206\u87ba\u86f3", "\u6c5f\u5357\u6625\u4ee4\uff0c\u562c\u98df\u6709\u4e50\u8da3"));
        this.foodList.add(new FoodItem(480.0d, "\u7126\u5708", "\u8001\u5317\u4eac\u65e9\u9910\uff0c\u914d\u8c46\u6c41"));
        this.foodList.add(new FoodItem(380.0d, "\u91d1\u534e\u706b\u817f", "\u4e09\u5e74\u9648\u917f\uff0c\u54b8\u9c9c\u9002\u53e3"));
        this.foodList.add(new FoodItem(450.0d, "\u9526\u5dde\u70e7\u70e4", "\u4e07\u7269\u7686\u53ef\u70e4\uff0c\u8c03\u6599\u591a\u6837"));
        this.foodList.add(new FoodItem(120.0d, "\u4e95\u6c34\u8c46\u82b1", "\u56db\u5ddd\u4e61\u6751\uff0c\u80c6\u6c34\u70b9\u5236"));
        this.foodList.add(new FoodItem(280.0d, "\u9152\u917f\u5706\u5b50", "\u6c5f\u5357\u751c\u54c1\uff0c\u5c0f\u5143\u5bb5\u8f6f\u7cef"));
        this.foodList.add(new FoodItem(420.0d, "\u519b\u5c6f\u9505\u76d4", "\u6210\u90fd\u540d\u5c0f\u5403\uff0c\u5c42\u5c42\u9165\u8106"));
        this.foodList.add(new FoodItem(280.0d, "\u5f00\u5c01\u704c\u6c64\u5305", "\u63d0\u8936\u5341\u516b\u7eb9\uff0c\u6c64\u6c41\u9971\u6ee1"));
        this.foodList.add(new FoodItem(320.0d, "\u5ba2\u5bb6\u917f\u8c46\u8150", "\u8089\u9985\u5d4c\u5165\uff0c\u714e\u540e\u7ea2\u70e7"));
        this.foodList.add(new FoodItem(320.0d, "\u53e3\u6c34\u9e21", "\u5ddd\u5473\u51c9\u83dc\uff0c\u7ea2\u6cb9\u829d\u9ebb\u9999"));
        this.foodList.add(new FoodItem(450.0d, "\u814a\u6c41\u8089\u5939\u998d", "\u9655\u897f\u540d\u5403\uff0c\u767d\u5409\u998d\u9165\u8106"));
        this.foodList.add(new FoodItem(280.0d, "\u5170\u5dde\u917f\u76ae", "\u897f\u5317\u98ce\u5473\uff0c\u82a5\u672b\u6cb9\u63d0\u5473"));
        this.foodList.add(new FoodItem(380.0d, "\u4e50\u5c71\u751c\u76ae\u9e2d", "\u7cd6\u8863\u8106\u76ae\uff0c\u5148\u5364\u540e\u70b8"));
        this.foodList.add(new FoodItem(420.0d, "\u91b4\u9675\u7092\u7c89", "\u6e56\u5357\u5e72\u7092\uff0c\u9505\u6c14\u5341\u8db3"));
        this.foodList.add(new FoodItem(480.0d, "\u8354\u6d66\u828b\u6263\u8089", "\u5e7f\u897f\u540d\u83dc\uff0c\u80a5\u7626\u76f8\u95f4"));
        this.foodList.add(new FoodItem(180.0d, "\u8fde\u57ce\u767d\u9e2d\u6c64", "\u798f\u5efa\u836f\u81b3\uff0c\u6e05\u706b\u6ecb\u8865"));
        this.foodList.add(new FoodItem(380.0d, "\u6881\u5c71\u8fa3\u5b50\u9e21", "\u5c71\u4e1c\u505a\u6cd5\uff0c\u8fa3\u6912\u94fa\u6ee1"));
        this.foodList.add(new FoodItem(320.0d, "\u8fbd\u5b81\u6c9f\u5e2e\u5b50\u718f\u9e21", "\u679c\u6728\u718f\u9999\uff0c\u8089\u8d28\u7d27\u5b9e"));
        this.foodList.add(new FoodItem(450.0d, "\u67f3\u5dde\u87ba\u86f3\u7c89", "\u9178\u7b0b\u72ec\u7279\uff0c\u6c64\u5e95\u9c9c\u8fa3"));
        this.foodList.add(new FoodItem(280.0d, "\u9f99\u4e95\u867e\u4ec1", "\u676d\u5e2e\u83dc\uff0c\u8336\u9999\u6e05\u96c5"));
        this.foodList.add(new FoodItem(520.0d, "\u9686\u6c5f\u732a\u811a\u996d", "\u6f6e\u6c55\u5364\u5473\uff0c\u80f6\u539f\u86cb\u767d\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(280.0d, "\u6cf8\u5dde\u767d\u7cd5", "\u5ddd\u5357\u65e9\u70b9\uff0c\u53d1\u9175\u7c73\u9999"));
        this.foodList.add(new FoodItem(320.0d, "\u6d1b\u9633\u6c34\u5e2d", "\u4e8c\u5341\u56db\u9053\uff0c\u6c64\u6c64\u6c34\u6c34"));
        this.foodList.add(new FoodItem(280.0d, "\u9ebb\u5a46\u8c46\u8150", "\u5ddd\u83dc\u7ecf\u5178\uff0c\u9ebb\u70eb\u9c9c\u9999"));
        this.foodList.add(new FoodItem(180.0d, "\u9a6c\u8fed\u5c14\u51b0\u68cd", "\u54c8\u5c14\u6ee8\u4e2d\u592e\u5927\u8857\u7279\u4ea7"));
        this.foodList.add(new FoodItem(380.0d, "\u9ea6\u82bd\u7cd6", "\u4f20\u7edf\u9974\u7cd6\uff0c\u62c9\u4e1d\u6709\u8da3"));
        this.foodList.add(new FoodItem(450.0d, "\u6bdb\u8840\u65fa", "\u91cd\u5e86\u6c5f\u6e56\u83dc\uff0c\u9ebb\u8fa3\u9c9c\u9999"));
        this.foodList.add(new FoodItem(480.0d, "\u6885\u83dc\u6263\u8089", "\u5ba2\u5bb6\u83dc\uff0c\u6885\u5e72\u83dc\u5438\u6cb9"));
        this.foodList.add(new FoodItem(380.0d, "\u95e8\u9489\u8089\u997c", "\u5317\u4eac\u5c0f\u5403\uff0c\u5f62\u4f3c\u95e8\u9489"));
        this.foodList.add(new FoodItem(380.0d, "\u8499\u53e4\u5976\u8c46\u8150", "\u53d1\u9175\u5976\u5236\u54c1\uff0c\u5fae\u9178\u8010\u56bc"));
        this.foodList.add(new FoodItem(520.0d, "\u871c\u4e09\u5200", "\u5c71\u4e1c\u70b9\u5fc3\uff0c\u7cd6\u6d46\u6d78\u6da6"));
        this.foodList.add(new FoodItem(90.0d, "\u95fd\u5357\u571f\u7b0b\u51bb", "\u661f\u866b\u71ac\u5236\uff0c\u6e05\u51c9\u5f39\u7259"));
        this.foodList.add(new FoodItem(280.0d, "\u660e\u592a\u9c7c\u5e72", "\u671d\u9c9c\u65cf\u4e0b\u9152\u83dc\uff0c\u6495\u6761\u98df\u7528"));
        this.foodList.add(new FoodItem(320.0d, "\u5357\u660c\u62cc\u7c89", "\u6c5f\u897f\u65e9\u70b9\uff0c\u841d\u535c\u5e72\u589e\u8106"));
        this.foodList.add(new FoodItem(280.0d, "\u5357\u4eac\u76d0\u6c34\u9e2d", "\u76ae\u767d\u8089\u5ae9\uff0c\u6842\u82b1\u9999"));
        this.foodList.add(new FoodItem(280.0d, "\u5b81\u6ce2\u6c64\u5706", "\u732a\u6cb9\u9ed1\u829d\u9ebb\u9985\uff0c\u7cef\u6ed1"));
        this.foodList.add(new FoodItem(380.0d, "\u5b81\u590f\u624b\u6293\u7f8a\u8089", "\u8638\u6912\u76d0\uff0c\u539f\u6c41\u539f\u5473"));
        this.foodList.add(new FoodItem(320.0d, "\u725b\u762a\u706b\u9505", "\u9ed4\u4e1c\u5357\uff0c\u8349\u836f\u98ce\u5473\u72ec\u7279"));
        this.foodList.add(new FoodItem(450.0d, "\u519c\u5bb6\u5c0f\u7092\u8089", "\u6e56\u5357\u5bb6\u5e38\uff0c\u8fa3\u6912\u7206\u7092"));
        this.foodList.add(new FoodItem(320.0d, "\u7cef\u7c73\u996d\u56e2", "\u6c5f\u5357\u65e9\u70b9\uff0c\u5305\u88f9\u6cb9\u6761"));
        this.foodList.add(new FoodItem(360.0d, "\u85d5\u7c89", "\u676d\u5dde\u7279\u4ea7\uff0c\u6cb8\u6c34\u51b2\u8c03"));
        this.foodList.add(new FoodItem(120.0d, "\u722c\u722c\u867e", "\u76ae\u76ae\u867e\uff0c\u6912\u76d0\u505a\u6cd5"));
        this.foodList.add(new FoodItem(180.0d, "\u76d8\u9526\u6cb3\u87f9", "\u7a3b\u7530\u517b\u6b96\uff0c\u818f\u6ee1\u9ec4\u80a5"));
        this.foodList.add(new FoodItem(180.0d, "\u6ce1\u6912\u51e4\u722a", "\u5ddd\u5473\u96f6\u98df\uff0c\u4e73\u9178\u53d1\u9175"));
        this.foodList.add(new FoodItem(380.0d, "\u6c9b\u53bf\u72d7\u8089", "\u9f0b\u6c41\u8001\u5364\uff0c\u975e\u9057\u6280\u827a"));
        this.foodList.add(new FoodItem(420.0d, "\u5f6d\u5dde\u519b\u5c6f\u9505\u76d4", "\u6210\u90fd\u5c0f\u5403\uff0c\u8089\u9985\u9165\u8106"));
        this.foodList.add(new FoodItem(180.0d, "\u76ae\u86cb\u7626\u8089\u7ca5", "\u5e7f\u5f0f\u65e9\u8336\uff0c\u7c73\u7c92\u5f00\u82b1"));
        this.foodList.add(new FoodItem(280.0d, "\u5e73\u9065\u725b\u8089", "\u5c71\u897f\u7279\u4ea7\uff0c\u53e4\u6cd5\u814c\u5236"));
        this.foodList.add(new FoodItem(380.0d, "\u8386\u7530\u5364\u9762", "\u798f\u5efa\u98ce\u5473\uff0c\u6d77\u9c9c\u6253\u5e95"));
        this.foodList.add(new FoodItem(320.0d, "\u5c90\u5c71\u81ca\u5b50\u9762", "\u9655\u897f\uff0c\u9178\u8fa3\u7ea2\u6cb9"));
        this.foodList.add(new FoodItem(80.0d, "\u542f\u4e1c\u6587\u86e4", "\u5929\u4e0b\u7b2c\u4e00\u9c9c\uff0c\u7206\u7092"));
        this.foodList.add(new FoodItem(380.0d, "\u5343\u5c42\u6cb9\u7cd5", "\u626c\u5dde\u65e9\u8336\uff0c\u732a\u6cb9\u5206\u5c42"));
        this.foodList.add(new FoodItem(320.0d, "\u9ed4\u6c5f\u9e21\u6742", "\u91cd\u5e86\uff0c\u6ce1\u6912\u7206\u7092"));
        this.foodList.add(new FoodItem(180.0d, "\u9752\u5c9b\u8fa3\u7092\u86e4\u870a", "\u9c81\u83dc\uff0c\u539f\u6c41\u539f\u5473"));
        this.foodList.add(new FoodItem(180.0d, "\u6e05\u84b8\u6b66\u660c\u9c7c", "\u9102\u83dc\uff0c\u8471\u59dc\u63d0\u9c9c"));
        // The second entry with value 0.0. Both zero entries sit among ordinary entries, not at
        // either end of the list.
        this.foodList.add(new FoodItem(0.0d, "\u743c\u8102", "\u6d77\u85fb\u63d0\u53d6\uff0c\u96f6\u5361\u51dd\u56fa\u5242"));
        this.foodList.add(new FoodItem(320.0d, "\u8862\u5dde\u9e2d\u5934", "\u6d59\u6c5f\uff0c\u8fa3\u5364\u5165\u5473"));
        this.foodList.add(new FoodItem(450.0d, "\u70ed\u5e72\u9762", "\u6b66\u6c49\u8fc7\u65e9\uff0c\u829d\u9ebb\u9171\u9999"));
        this.foodList.add(new FoodItem(280.0d, "\u65e5\u5f0f\u7167\u70e7\u6c41", "\u751c\u54b8\u53e3\uff0c\u542b\u5473\u9182"));
        this.foodList.add(new FoodItem(320.0d, "\u8089\u9aa8\u8336", "\u65b0\u52a0\u5761\uff0c\u836f\u6750\u7096\u6392\u9aa8"));
        this.foodList.add(new FoodItem(380.0d, "\u4e09\u676f\u9e21", "\u53f0\u6e7e\uff0c\u7c73\u9152\u9171\u6cb9\u4e5d\u5c42\u5854"));
        this.foodList.add(new FoodItem(280.0d, "\u6c99\u53bf\u6241\u8089", "\u798f\u5efa\uff0c\u8089\u9985\u8106\u5f39"));
        this.foodList.add(new FoodItem(280.0d, "\u5c71\u4e1c\u714e\u997c", "\u6742\u7cae\u8584\u8106\uff0c\u5377\u5927\u8471"));
        this.foodList.add(new FoodItem(180.0d, "\u5c71\u897f\u7897\u6258", "\u835e\u9ea6\u84b8\u5236\uff0c\u51b7\u8c03\u70ed\u7092"));
        this.foodList.add(new FoodItem(280.0d, "\u9655\u897f\u51c9\u76ae", "\u7c73\u76ae\uff0c\u6cb9\u6cfc\u8fa3\u5b50\u9999"));
        this.foodList.add(new FoodItem(380.0d, "\u4e0a\u6d77\u751f\u714e", "\u534a\u53d1\u9175\uff0c\u5e95\u90e8\u7126\u8106"));
        this.foodList.add(new FoodItem(180.0d, "\u7ecd\u5174\u9189\u87f9", "\u9ec4\u9152\u814c\u5236\uff0c\u818f\u9ec4\u534a\u6d41"));
        this.foodList.add(new FoodItem(320.0d, "\u6c88\u9633\u9e21\u67b6", "\u718f\u9171\u6216\u70e4\uff0c\u55e6\u5473"));
        this.foodList.add(new FoodItem(180.0d, "\u77f3\u5c4f\u8c46\u8150", "\u4e91\u5357\uff0c\u4e95\u6c34\u70b9\u5236"));
        this.foodList.add(new FoodItem(280.0d, "\u624b\u6495\u5154", "\u56db\u5ddd\uff0c\u9ebb\u8fa3\u51b7\u5403"));
        this.foodList.add(new FoodItem(180.0d, "\u53cc\u76ae\u5976", "\u987a\u5fb7\uff0c\u5976\u76ae\u539a\u91cd"));
        this.foodList.add(new FoodItem(320.0d, "\u6c34\u76c6\u7f8a\u8089", "\u9655\u897f\uff0c\u6708\u7259\u997c\u642d\u914d"));
        this.foodList.add(new FoodItem(480.0d, "\u56db\u559c\u4e38\u5b50", "\u6dee\u626c\uff0c\u7ea2\u70e7\u72ee\u5b50\u5934"));
        this.foodList.add(new FoodItem(320.0d, "\u82cf\u5dde\u5965\u7076\u9762", "\u7ea2\u6c64\u7206\u9c7c\uff0c\u7ec6\u9762"));
        this.foodList.add(new FoodItem(380.0d, "\u53f0\u6e7e\u51e4\u68a8\u9165", "\u571f\u51e4\u68a8\u9985\uff0c\u5fae\u9178"));
        this.foodList.add(new FoodItem(180.0d, "\u6cf0\u5f0f\u51ac\u9634\u529f", "\u9999\u8305\u67e0\u6aac\u8349\uff0c\u9178\u8fa3"));
        this.foodList.add(new FoodItem(380.0d, "\u5929\u6d25\u70b8\u7cd5", "\u7cef\u7c73\u8c46\u6c99\uff0c\u6cb9\u70b8"));
        this.foodList.add(new FoodItem(380.0d, "\u751c\u6c34\u9762", "\u6210\u90fd\uff0c\u7c97\u68cd\u72b6\u9762\u6761"));
        this.foodList.add(new FoodItem(320.0d, "\u94dc\u9505\u6dae\u8089", "\u5317\u4eac\uff0c\u6e05\u6c34\u9ebb\u9171"));
        this.foodList.add(new FoodItem(580.0d, "\u79c3\u9ec4\u6cb9", "\u87f9\u9ec4\u87f9\u818f\u71ac\u5236\uff0c\u62cc\u996d"));
        this.foodList.add(new FoodItem(450.0d, "\u571f\u8033\u5176\u70e4\u8089", "\u65cb\u8f6c\u70e4\u5236\uff0c\u9999\u6599\u814c\u5236"));
        this.foodList.add(new FoodItem(180.0d, "\u74e6\u7f50\u6c64", "\u6c5f\u897f\uff0c\u7168\u5236\u6570\u5c0f\u65f6"));
        this.foodList.add(new FoodItem(22.0d, "\u8c4c\u8c46\u98a0", "\u56db\u5ddd\uff0c\u51ac\u5b63\u65f6\u852c"));
        this.foodList.add(new FoodItem(280.0d, "\u6587\u660c\u9e21", "\u6d77\u5357\uff0c\u767d\u65a9\u8638\u9171"));
        this.foodList.add(new FoodItem(380.0d, "\u65e0\u9521\u9171\u6392\u9aa8", "\u6d53\u6cb9\u8d64\u9171\uff0c\u9aa8\u9165"));
        this.foodList.add(new FoodItem(320.0d, "\u4e94\u82b3\u658b\u7cbd\u5b50", "\u5609\u5174\uff0c\u4f20\u4e16\u8001\u6c64"));
        this.foodList.add(new FoodItem(380.0d, "\u6b66\u6c49\u8c46\u76ae", "\u7cef\u7c73\u86cb\u76ae\uff0c\u4e09\u9c9c\u9985"));
        this.foodList.add(new FoodItem(450.0d, "\u897f\u5b89\u8089\u5939\u998d", "\u814a\u6c41\u8089\uff0c\u767d\u5409\u998d"));
        this.foodList.add(new FoodItem(450.0d, "\u897f\u660c\u706b\u76c6\u70e7\u70e4", "\u5f5d\u65cf\uff0c\u5927\u5757\u5403\u8089"));
        this.foodList.add(new FoodItem(90.0d, "\u53a6\u95e8\u571f\u7b0b\u51bb", "\u661f\u866b\u71ac\u5236\uff0c\u849c\u6ce5\u9171"));
        this.foodList.add(new FoodItem(120.0d, "\u4ed9\u8349\u871c", "\u53f0\u6e7e\uff0c\u6e05\u51c9\u964d\u706b"));
        this.foodList.add(new FoodItem(450.0d, "\u8944\u9633\u725b\u8089\u9762", "\u6e56\u5317\uff0c\u725b\u6cb9\u7ea2\u6c64"));
        this.foodList.add(new FoodItem(280.0d, "\u5c0f\u7b3c\u5305", "\u65e0\u9521\uff0c\u76ae\u8584\u6c64\u591a"));
        this.foodList.add(new FoodItem(120.0d, "\u5b5d\u611f\u7c73\u9152", "\u6e56\u5317\uff0c\u91aa\u7cdf\u996e\u54c1"));
        this.foodList.add(new FoodItem(380.0d, "\u65b0\u7586\u70e4\u5305\u5b50", "\u9995\u5751\u70e4\u5236\uff0c\u7f8a\u8089\u9985"));
        this.foodList.add(new FoodItem(320.0d, "\u5174\u5316\u7c73\u7c89", "\u798f\u5efa\uff0c\u7ec6\u5982\u53d1\u4e1d"));
        this.foodList.add(new FoodItem(380.0d, "\u5f90\u5dde\u5730\u9505\u9e21", "\u8d34\u997c\uff0c\u9171\u9999\u6d53\u90c1"));
        this.foodList.add(new FoodItem(380.0d, "\u5ba3\u5a01\u706b\u817f", "\u4e91\u5357\uff0c\u4e09\u5e74\u9648"));
        this.foodList.add(new FoodItem(450.0d, "\u626c\u5dde\u7092\u996d", "\u91d1\u5305\u94f6\uff0c\u9897\u7c92\u5206\u660e"));
        this.foodList.add(new FoodItem(180.0d, "\u9633\u6f84\u6e56\u5927\u95f8\u87f9", "\u4e5d\u6708\u56e2\u8110\u5341\u6708\u5c16"));
        this.foodList.add(new FoodItem(480.0d, "\u7f8a\u8089\u6ce1\u998d", "\u897f\u5b89\uff0c\u81ea\u5df1\u63b0\u998d"));
        this.foodList.add(new FoodItem(380.0d, "\u5b9c\u5bbe\u71c3\u9762", "\u56db\u5ddd\uff0c\u82bd\u83dc\u82b1\u751f\u788e"));
        this.foodList.add(new FoodItem(320.0d, "\u76ca\u9633\u9ebb\u8fa3\u70eb", "\u6e56\u5357\uff0c\u4e32\u7b7e\u5f62\u5f0f"));
        this.foodList.add(new FoodItem(380.0d, "\u94f6\u5ddd\u624b\u6293", "\u5b81\u590f\uff0c\u8638\u849c\u918b\u6c41"));
        this.foodList.add(new FoodItem(380.0d, "\u6c38\u5dde\u8840\u9e2d", "\u6e56\u5357\uff0c\u9e2d\u8840\u4e0a\u6d46"));
        this.foodList.add(new FoodItem(280.0d, "\u6cb9\u8336", "\u5e7f\u897f\uff0c\u6253\u6cb9\u8336"));
        this.foodList.add(new FoodItem(280.0d, "\u4e91\u5357\u9975\u5757", "\u5927\u7c73\u8202\u5236\uff0c\u70e7\u716e\u7092"));
        this.foodList.add(new FoodItem(380.0d, "\u67a3\u5e84\u8fa3\u5b50\u9e21", "\u5c71\u4e1c\uff0c\u8584\u76ae\u8fa3\u6912"));
        this.foodList.add(new FoodItem(280.0d, "\u6e5b\u6c5f\u767d\u5207\u9e21", "\u5e7f\u4e1c\uff0c\u6c99\u59dc\u8638\u6599"));
        this.foodList.add(new FoodItem(380.0d, "\u6a1f\u8336\u9e2d\u5b50", "\u5ddd\u83dc\uff0c\u718f\u9999\u72ec\u7279"));
        this.foodList.add(new FoodItem(380.0d, "\u8d75\u53bf\u77f3\u5854\u6cb9\u9165\u70e7\u997c", "\u6cb3\u5317\uff0c\u5c42\u5c42\u9165"));
        this.foodList.add(new FoodItem(280.0d, "\u9547\u6c5f\u80b4\u8089", "\u6c5f\u82cf\uff0c\u6c34\u6676\u51bb\u72b6"));
        this.foodList.add(new FoodItem(450.0d, "\u90d1\u5dde\u70e9\u9762", "\u6cb3\u5357\uff0c\u7f8a\u8089\u6d53\u6c64"));
        this.foodList.add(new FoodItem(380.0d, "\u4e2d\u5c71\u674f\u4ec1\u997c", "\u5e7f\u4e1c\uff0c\u7eff\u8c46\u7c89\u5236"));
        this.foodList.add(new FoodItem(480.0d, "\u5468\u5e84\u4e07\u4e09\u8e44", "\u6c5f\u82cf\uff0c\u7116\u716e\u9165\u70c2"));
        this.foodList.add(new FoodItem(380.0d, "\u6731\u5bb6\u89d2\u624e\u8089", "\u4e0a\u6d77\uff0c\u7cbd\u53f6\u6346\u624e"));
        this.foodList.add(new FoodItem(320.0d, "\u8bf8\u66a8\u6b21\u575e\u6253\u9762", "\u6d59\u6c5f\uff0c\u624b\u5de5\u6454\u6253"));
        this.foodList.add(new FoodItem(450.0d, "\u6dc4\u535a\u70e7\u70e4", "\u5c71\u4e1c\uff0c\u5c0f\u997c\u5377\u8089"));
        this.foodList.add(new FoodItem(320.0d, "\u81ea\u8d21\u51b7\u5403\u5154", "\u56db\u5ddd\uff0c\u9ebb\u8fa3\u9c9c\u9999"));
        this.foodList.add(new FoodItem(380.0d, "\u9075\u4e49\u7f8a\u8089\u7c89", "\u8d35\u5dde\uff0c\u9c9c\u7f8a\u8089\u7247"));
        this.foodList.add(new FoodItem(450.0d, "\u5de6\u5b97\u68e0\u9e21", "\u7f8e\u5f0f\u4e2d\u9910\uff0c\u9178\u751c"));
        this.foodList.add(new FoodItem(280.0d, "\u67de\u6c34\u6d0b\u828b\u7ccd\u7c91", "\u9655\u897f\uff0c\u6376\u6253\u5f39\u6027"));
        this.foodList.add(new FoodItem(320.0d, "\u8d44\u4e2d\u5154\u5b50\u9762", "\u56db\u5ddd\uff0c\u5154\u8089\u6d47\u5934"));
        this.foodList.add(new FoodItem(280.0d, "\u90b9\u5e73\u7eb8\u76ae\u5305\u5b50", "\u5c71\u4e1c\uff0c\u8584\u76ae\u5927\u9985"));
        this.foodList.add(new FoodItem(280.0d, "\u9075\u5316\u9979\u9987", "\u6cb3\u5317\uff0c\u7eff\u8c46\u714e\u997c"));
        this.foodList.add(new FoodItem(320.0d, "\u963f\u52d2\u6cf0\u98ce\u5e72\u8089", "\u65b0\u7586\uff0c\u81ea\u7136\u98ce\u5e72"));
        this.foodList.add(new FoodItem(180.0d, "\u963f\u62c9\u5584\u9a7c\u8089", "\u5185\u8499\u53e4\uff0c\u4f4e\u8102\u9ad8\u86cb\u767d"));
        this.foodList.add(new FoodItem(65.0d, "\u963f\u56fe\u4ec0\u65e0\u82b1\u679c", "\u65b0\u7586\uff0c\u7cd6\u5fc3\u871c\u751c"));
        this.foodList.add(new FoodItem(280.0d, "\u5b89\u5eb7\u84b8\u9762", "\u9655\u897f\uff0c\u9762\u76ae\u539a\u5b9e"));
        this.foodList.add(new FoodItem(180.0d, "\u5b89\u987a\u88f9\u5377", "\u8d35\u5dde\uff0c\u7c73\u76ae\u5305\u9985"));
        this.foodList.add(new FoodItem(180.0d, "\u5b89\u5cb3\u7c73\u5377", "\u56db\u5ddd\uff0c\u9178\u8fa3\u51c9\u62cc"));
        this.foodList.add(new FoodItem(120.0d, "\u516b\u516c\u5c71\u8c46\u8150", "\u5b89\u5fbd\uff0c\u77f3\u818f\u70b9\u5236"));
        this.foodList.add(new FoodItem(280.0d, "\u5df4\u76df\u917f\u76ae", "\u5185\u8499\u53e4\uff0c\u539a\u5207"));
        this.foodList.add(new FoodItem(52.0d, "\u767d\u6c34\u82f9\u679c", "\u9655\u897f\uff0c\u8106\u751c\u591a\u6c41"));
        this.foodList.add(new FoodItem(60.0d, "\u767e\u8272\u8292\u679c", "\u5e7f\u897f\uff0c\u6842\u4e03\u9999\u6d53"));
        this.foodList.add(new FoodItem(380.0d, "\u4fdd\u5c71\u706b\u74e2\u725b\u8089", "\u4e91\u5357\uff0c\u94dc\u9505\u70ad\u706b"));
        this.foodList.add(new FoodItem(380.0d, "\u5317\u9547\u732a\u8e44", "\u8fbd\u5b81\uff0c\u8001\u6c64\u5364\u5236"));
        this.foodList.add(new FoodItem(280.0d, "\u5bbe\u9633\u9178\u7c89", "\u5e7f\u897f\uff0c\u9178\u751c\u723d\u53e3"));
        this.foodList.add(new FoodItem(280.0d, "\u535a\u5c71\u9165\u9505", "\u5c71\u4e1c\uff0c\u51b7\u76d8\u5e74\u83dc"));
        this.foodList.add(new FoodItem(80.0d, "\u82cd\u6eaa\u96ea\u68a8", "\u56db\u5ddd\uff0c\u679c\u8089\u7ec6\u817b"));
        this.foodList.add(new FoodItem(80.0d, "\u96ea\u68a8", "\u542b\u6709\u4e30\u5bcc\u8425\u517b\u4ef7\u503c\u3001\u7ef4\u751f\u7d20"));
        this.foodList.add(new FoodItem(380.0d, "\u66f9\u53bf\u70e7\u725b\u8089", "\u5c71\u4e1c\uff0c\u4e94\u9999\u9165\u70c2"));
        this.foodList.add(new FoodItem(380.0d, "\u957f\u6b66\u9505\u76d4", "\u9655\u897f\uff0c\u5e72\u7cae\u8010\u5b58"));
        this.foodList.add(new FoodItem(280.0d, "\u6f6e\u5dde\u6625\u997c", "\u5e7f\u4e1c\uff0c\u9165\u76ae\u5305\u9985"));
        this.foodList.add(new FoodItem(280.0d, "\u6210\u90fd\u949f\u6c34\u997a", "\u56db\u5ddd\uff0c\u7ea2\u6cb9\u751c\u8fa3"));
        this.foodList.add(new FoodItem(280.0d, "\u627f\u5fb7\u9a74\u6253\u6eda", "\u6cb3\u5317\uff0c\u8c46\u9762\u5377"));
        this.foodList.add(new FoodItem(40.0d, "\u695a\u96c4\u91ce\u751f\u83cc", "\u4e91\u5357\uff0c\u96e8\u5b63\u65f6\u9c9c"));
        this.foodList.add(new FoodItem(180.0d, "\u5ddd\u5317\u51c9\u7c89", "\u56db\u5ddd\uff0c\u65cb\u5b50\u51c9\u7c89"));
        this.foodList.add(new FoodItem(280.0d, "\u4ece\u6c5f\u9999\u732a", "\u8d35\u5dde\uff0c\u5c0f\u4f53\u578b"));
        this.foodList.add(new FoodItem(280.0d, "\u8fbe\u5dde\u706f\u5f71\u725b\u8089", "\u56db\u5ddd\uff0c\u8584\u5982\u7eb8"));
        this.foodList.add(new FoodItem(380.0d, "\u5927\u7406\u4e73\u6247", "\u4e91\u5357\uff0c\u725b\u5976\u5236\u54c1"));
        this.foodList.add(new FoodItem(32.0d, "\u4e39\u4e1c\u8349\u8393", "\u8fbd\u5b81\uff0c\u4e2a\u5927\u751c"));
        this.foodList.add(new FoodItem(280.0d, "\u510b\u5dde\u7c73\u70c2", "\u6d77\u5357\uff0c\u62cc\u6599\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(280.0d, "\u5fb7\u5b8f\u50a3\u5473", "\u4e91\u5357\uff0c\u9178\u8fa3\u51c9\u62cc"));
        this.foodList.add(new FoodItem(280.0d, "\u5fb7\u5dde\u6252\u9e21", "\u5c71\u4e1c\uff0c\u4e94\u9999\u8131\u9aa8"));
        this.foodList.add(new FoodItem(180.0d, "\u57ab\u6c5f\u77f3\u78e8\u8c46\u82b1", "\u91cd\u5e86\uff0c\u80c6\u6c34\u70b9"));
        this.foodList.add(new FoodItem(280.0d, "\u5b9a\u897f\u5bbd\u7c89", "\u7518\u8083\uff0c\u9a6c\u94c3\u85af\u5236"));
        // Second of three entries with this name string, all at 82.0. The first is much earlier
        // and the third is in the last block of the method.
        this.foodList.add(new FoodItem(82.0d, "\u7ea2\u6bdb\u4e39", "\u4e1c\u5357\u4e9a\u6c34\u679c\uff0c\u679c\u8089\u534a\u900f\u660e\u542b\u4e30\u5bcc\u7ef4\u751f\u7d20C"));
        this.foodList.add(new FoodItem(35.0d, "\u83b2\u96fe", "\u4f4e\u7cd6\u6c34\u679c\uff0c\u542b\u6c34\u91cf\u9ad8\u8fbe90%\u4ee5\u4e0a"));
        this.foodList.add(new FoodItem(77.0d, "\u86c7\u76ae\u679c", "\u542b\u94be\u548c\u915a\u7c7b\u7269\u8d28\uff0c\u679c\u76ae\u4f3c\u86c7\u9cde"));
        this.foodList.add(new FoodItem(140.0d, "\u86cb\u9ec4\u679c", "\u53e3\u611f\u5982\u86cb\u9ec4\uff0c\u5bcc\u542b\u690d\u7269\u8102\u80aa\u548c\u7ef4\u751f\u7d20E"));
        this.foodList.add(new FoodItem(103.0d, "\u9762\u5305\u679c", "\u6dc0\u7c89\u542b\u91cf\u9ad8\uff0c\u70ed\u5e26\u5730\u533a\u4e3b\u98df\u66ff\u4ee3\u54c1"));
        this.foodList.add(new FoodItem(53.0d, "\u4e11\u6a58", "\u6742\u4ea4\u67d1\u6a58\uff0c\u751c\u5ea6\u9ad8\u7ea4\u7ef4\u5c11"));
        this.foodList.add(new FoodItem(50.0d, "\u8019\u8019\u67d1", "\u56db\u5ddd\u7279\u4ea7\uff0c\u679c\u8089\u8106\u5ae9\u65e0\u7c7d"));
        this.foodList.add(new FoodItem(42.0d, "\u7802\u7cd6\u6a58", "\u5c0f\u578b\u67d1\u6a58\uff0c\u542b\u7cd6\u91cf\u7ea613%"));
        this.foodList.add(new FoodItem(38.0d, "\u4f5b\u624b\u67d1", "\u836f\u7528\u4ef7\u503c\u9ad8\uff0c\u5e38\u5236\u871c\u996f\u6216\u6ce1\u8336"));
        this.foodList.add(new FoodItem(47.0d, "\u56db\u5b63\u6a58", "\u5168\u5e74\u7ed3\u679c\uff0c\u679c\u76ae\u53ef\u814c\u5236"));
        this.foodList.add(new FoodItem(44.0d, "\u918b\u6817", "\u542b\u82b1\u9752\u7d20\u548c\u6709\u673a\u9178\uff0c\u6b27\u6d32\u5e38\u89c1"));
        this.foodList.add(new FoodItem(120.0d, "\u6c99\u68d8\u679c", "\u7ef4\u751f\u7d20C\u542b\u91cf\u662f\u6a59\u5b50\u76846\u500d"));
        this.foodList.add(new FoodItem(46.0d, "\u8513\u8d8a\u8393", "\u5317\u7f8e\u7279\u4ea7\uff0c\u542b\u539f\u82b1\u9752\u7d20\u9884\u9632\u5c3f\u8def\u611f\u67d3"));
        this.foodList.add(new FoodItem(73.0d, "\u63a5\u9aa8\u6728\u8393", "\u4f20\u7edf\u836f\u7528\u6d46\u679c\uff0c\u9700\u52a0\u70ed\u540e\u98df\u7528"));
        this.foodList.add(new FoodItem(63.0d, "\u9ed1\u52a0\u4ed1", "\u6df1\u7d2b\u8272\u6d46\u679c\uff0c\u94c1\u542b\u91cf\u7a81\u51fa"));
        this.foodList.add(new FoodItem(45.0d, "\u674f\u674e", "\u674f\u4e0e\u674e\u6742\u4ea4\u54c1\u79cd\uff0c\u517c\u5177\u4e24\u8005\u98ce\u5473"));
        this.foodList.add(new FoodItem(240.0d, "\u897f\u6885", "\u5236\u5e72\u540e\u7cd6\u5206\u6d53\u7f29\uff0c\u901a\u4fbf\u6548\u679c\u663e\u8457"));
        this.foodList.add(new FoodItem(44.0d, "\u6cb9\u6843", "\u8868\u76ae\u5149\u6ed1\uff0c\u80e1\u841d\u535c\u7d20\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(42.0d, "\u87e0\u6843", "\u6241\u5e73\u5f62\u72b6\uff0c\u679c\u8089\u7ec6\u817b\u591a\u6c41"));
        this.foodList.add(new FoodItem(54.0d, "\u9ec4\u6843", "\u7f50\u88c5\u5e38\u7528\u54c1\u79cd\uff0c\u542b\u4e30\u5bcc\u7c7b\u80e1\u841d\u535c\u7d20"));
        // Second of three entries with this name string, each at 63.0. The first is earlier and
        // the third is a few dozen entries below.
        this.foodList.add(new FoodItem(63.0d, "\u523a\u68a8", "\u7ef4\u751f\u7d20C\u542b\u91cf\u6781\u9ad8\uff0c\u8d35\u5dde\u7279\u4ea7"));
        this.foodList.add(new FoodItem(52.0d, "\u6c99\u679c", "\u5c0f\u578b\u82f9\u679c\uff0c\u542b\u97a3\u9178\u52a9\u6d88\u5316"));
        this.foodList.add(new FoodItem(55.0d, "\u83f2\u6cb9\u679c", "\u542b\u7898\u91cf\u9ad8\uff0c\u6709\u83e0\u841d\u548c\u8349\u8393\u6df7\u5408\u9999\u6c14"));
        // Repeats an earlier name string at the same value, 41.0, so foodList holds two items with
        // this name.
        this.foodList.add(new FoodItem(41.0d, "\u4ed9\u4eba\u638c\u679c", "\u58a8\u897f\u54e5\u6c34\u679c\uff0c\u7c7d\u53ef\u98df\u7528\u542b\u81b3\u98df\u7ea4\u7ef4"));
        this.foodList.add(new FoodItem(87.0d, "\u6728\u5976\u679c", "\u4e1c\u5357\u4e9a\u6c34\u679c\uff0c\u4e09\u74e3\u679c\u8089\u9178\u751c\u53ef\u53e3"));
        // Repeats an earlier name string at 368.0. From here to the end many entries reuse names
        // already added, so a scan that collects every match finds two or three items for those
        // names.
        this.foodList.add(new FoodItem(368.0d, "\u85dc\u9ea6", "\u5168\u8c37\u7269\uff0c\u542b9\u79cd\u5fc5\u9700\u6c28\u57fa\u9178"));
        this.foodList.add(new FoodItem(367.0d, "\u82d4\u9eb8", "\u57c3\u585e\u4fc4\u6bd4\u4e9a\u5fae\u578b\u8c37\u7269\uff0c\u65e0\u9eb8\u8d28"));
        this.foodList.add(new FoodItem(354.0d, "\u753b\u7709\u8349", "\u4e1c\u975e\u53e4\u8001\u8c37\u7269\uff0c\u9499\u542b\u91cf\u662f\u5c0f\u9ea6\u76845\u500d"));
        this.foodList.add(new FoodItem(374.0d, "\u82cb\u83dc\u7c7d", "\u4f2a\u8c37\u7269\uff0c\u542b\u8d56\u6c28\u9178\u548c\u9541"));
        this.foodList.add(new FoodItem(340.0d, "\u5361\u59c6\u5c0f\u9ea6", "\u53e4\u8001\u5c0f\u9ea6\u54c1\u79cd\uff0c\u86cb\u767d\u8d28\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(354.0d, "\u9752\u7a1e\u7c89", "\u85cf\u65cf\u4e3b\u98df\uff0c\u03b2-\u8461\u805a\u7cd6\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(343.0d, "\u835e\u9ea6\u7c89", "\u65e0\u9eb8\u8d28\u9762\u7c89\uff0c\u82a6\u4e01\u542b\u91cf\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(346.0d, "\u7cd9\u7c73\u7c89", "\u4fdd\u7559\u7c73\u7ce0\u5c42\uff0c\u5bcc\u542bB\u65cf\u7ef4\u751f\u7d20"));
        this.foodList.add(new FoodItem(347.0d, "\u7389\u7c73\u7cc1", "\u7c97\u78e8\u7389\u7c73\u7c92\uff0c\u9700\u957f\u65f6\u95f4\u716e\u5236"));
        this.foodList.add(new FoodItem(357.0d, "\u858f\u4ec1\u7c89", "\u4f20\u7edf\u836f\u98df\u4e24\u7528\uff0c\u5229\u6c34\u6d88\u80bf"));
        this.foodList.add(new FoodItem(339.0d, "\u9ed1\u5c0f\u9ea6", "\u6742\u4ea4\u8c37\u7269\uff0c\u82b1\u9752\u7d20\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(338.0d, "\u65af\u4f69\u5c14\u7279\u5c0f\u9ea6", "\u6b27\u6d32\u53e4\u8001\u54c1\u79cd\uff0c\u6613\u6d88\u5316"));
        this.foodList.add(new FoodItem(361.0d, "\u73cd\u73e0\u7c9f", "\u8010\u65f1\u4f5c\u7269\uff0c\u5370\u5ea6\u975e\u6d32\u4e3b\u7cae"));
        this.foodList.add(new FoodItem(336.0d, "\u9f99\u722a\u7a37", "\u559c\u9a6c\u62c9\u96c5\u5730\u533a\u4f5c\u7269\uff0c\u9ad8\u9499\u9ad8\u94c1"));
        this.foodList.add(new FoodItem(343.0d, "\u835e\u9ea6\u7c73", "\u53bb\u58f3\u835e\u9ea6\uff0c\u4e09\u68f1\u67f1\u5f62\u6001"));
        this.foodList.add(new FoodItem(601.0d, "\u5c71\u6838\u6843", "\u6bd4\u666e\u901a\u6838\u6843\u8102\u80aa\u542b\u91cf\u66f4\u9ad8"));
        // Same name string and value, 486.0, as an earlier entry; both are kept.
        this.foodList.add(new FoodItem(486.0d, "\u5947\u4e9a\u7c7d", "\u5438\u6c34\u81a8\u80c0\u6027\u5f3a\uff0c\u5bcc\u542b\u03c9-3\u8102\u80aa\u9178"));
        this.foodList.add(new FoodItem(553.0d, "\u706b\u9ebb\u4ec1", "\u542b\u5b8c\u6574\u86cb\u767d\u8d28\u548c\u03b3-\u4e9a\u9ebb\u9178"));
        this.foodList.add(new FoodItem(534.0d, "\u4e9a\u9ebb\u7c7d", "\u6728\u915a\u7d20\u542b\u91cf\u9ad8\uff0c\u9700\u7814\u78e8\u540e\u5438\u6536"));
        this.foodList.add(new FoodItem(559.0d, "\u5357\u74dc\u7c7d", "\u542b\u950c\u91cf\u9ad8\uff0c\u6709\u52a9\u4e8e\u7537\u6027\u5065\u5eb7"));
        this.foodList.add(new FoodItem(557.0d, "\u897f\u74dc\u7c7d", "\u4f20\u7edf\u96f6\u98df\uff0c\u5bcc\u542b\u94c1\u548c\u53f6\u9178"));
        this.foodList.add(new FoodItem(31.0d, "\u7f8a\u809a\u83cc", "\u73cd\u7a00\u98df\u7528\u83cc\uff0c\u542b\u591a\u79cd\u6c28\u57fa\u9178"));
        // Same name string and value, 40.0, as an earlier entry.
        this.foodList.add(new FoodItem(40.0d, "\u9e21\u679e\u83cc", "\u4e0e\u767d\u8681\u5171\u751f\uff0c\u9c9c\u5473\u7269\u8d28\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(28.0d, "\u677e\u8338", "\u56fd\u5bb6\u4e8c\u7ea7\u4fdd\u62a4\u7269\u79cd\uff0c\u9999\u6c14\u72ec\u7279"));
        this.foodList.add(new FoodItem(24.0d, "\u86f9\u866b\u8349", "\u4eba\u5de5\u57f9\u80b2\uff0c\u542b\u866b\u8349\u7d20"));
        this.foodList.add(new FoodItem(22.0d, "\u73ca\u745a\u83cc", "\u5f62\u4f3c\u73ca\u745a\uff0c\u8106\u5ae9\u53e3\u611f"));
        // Same name string and value, 255.0, as an earlier entry, with a different third string.
        this.foodList.add(new FoodItem(255.0d, "\u65e0\u82b1\u679c\u5e72", "\u9499\u542b\u91cf\u662f\u9c9c\u679c\u76845\u500d"));
        this.foodList.add(new FoodItem(350.0d, "\u83e0\u841d\u871c\u5e72", "\u70ed\u5e26\u6c34\u679c\u5e72\u5236\uff0c\u751c\u5ea6\u9ad8"));
        this.foodList.add(new FoodItem(330.0d, "\u51bb\u5e72\u8349\u8393", "\u4fdd\u7559\u9c9c\u679c90%\u4ee5\u4e0a\u8425\u517b"));
        // Same name string and value, 325.0, as an earlier entry.
        this.foodList.add(new FoodItem(325.0d, "\u739b\u5361\u7c89", "\u79d8\u9c81\u9ad8\u539f\u690d\u7269\uff0c\u4f20\u7edf\u6ecb\u8865\u54c1"));
        this.foodList.add(new FoodItem(37.0d, "\u8fa3\u6728\u7c7d", "\u5370\u5ea6\u4f20\u7edf\u836f\u6750\uff0c\u542b\u8fa3\u6728\u7d20"));
        this.foodList.add(new FoodItem(47.0d, "\u8110\u6a59", "\u7ef4\u751f\u7d20C\u542b\u91cf53mg/100g\uff0c\u81b3\u98df\u7ea4\u7ef4\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(42.0d, "\u8461\u8404\u67da", "\u4f4eGI\u6c34\u679c\uff0c\u542b\u67da\u76ae\u82f7\u6709\u52a9\u4e8e\u4ee3\u8c22"));
        this.foodList.add(new FoodItem(58.0d, "\u91d1\u6854", "\u8fde\u76ae\u98df\u7528\uff0c\u542b\u91d1\u6854\u82f7\u548c\u7ef4\u751f\u7d20C"));
        this.foodList.add(new FoodItem(29.0d, "\u67e0\u6aac", "\u9178\u5473\u91cd\uff0c\u591a\u7528\u4e8e\u8c03\u5473\u6216\u6ce1\u6c34"));
        // Same name string as an entry a few dozen above, but that one carries 42.0 and this one
        // 43.0. Both are stored, so the two items with this name have different values.
        this.foodList.add(new FoodItem(43.0d, "\u7802\u7cd6\u6a58", "\u542b\u7cd6\u91cf\u7ea612%\uff0c\u5c0f\u578b\u6613\u5265\u76ae"));
        this.foodList.add(new FoodItem(60.0d, "\u84dd\u975b\u679c", "\u82b1\u9752\u7d20\u542b\u91cf\u662f\u84dd\u8393\u76843\u500d"));
        this.foodList.add(new FoodItem(57.0d, "\u6851\u845a", "\u542b\u767d\u85dc\u82a6\u9187\u548c\u94c1\uff0c\u6df1\u7d2b\u8272\u54c1\u79cd\u66f4\u4f18"));
        this.foodList.add(new FoodItem(52.0d, "\u6811\u8393", "\u81b3\u98df\u7ea4\u7ef4\u542b\u91cf\u8fbe6.5g/100g"));
        // Same name string and value, 63.0, as an earlier entry.
        this.foodList.add(new FoodItem(63.0d, "\u9ed1\u918b\u6817", "\u7ef4\u751f\u7d20C\u542b\u91cf181mg/100g"));
        // Same name string and value, 120.0, as an earlier entry.
        this.foodList.add(new FoodItem(120.0d, "\u6c99\u68d8\u679c", "\u7ef4\u751f\u7d20C\u542b\u91cf\u8fbe695mg/100g"));
        this.foodList.add(new FoodItem(55.0d, "\u6050\u9f99\u86cb\u674e", "\u674f\u674e\u6742\u4ea4\u54c1\u79cd\uff0c\u751c\u5ea6\u9ad8"));
        // All three arguments match an earlier entry exactly. The two FoodItem objects are still
        // separate elements, because add does not compare them.
        this.foodList.add(new FoodItem(42.0d, "\u87e0\u6843", "\u6241\u5e73\u5f62\u72b6\uff0c\u679c\u8089\u7ec6\u817b\u591a\u6c41"));
        // Same name string and value, 44.0, as an earlier entry, with a different third string.
        this.foodList.add(new FoodItem(44.0d, "\u6cb9\u6843", "\u8868\u76ae\u5149\u6ed1\u65e0\u6bdb\uff0c\u80e1\u841d\u535c\u7d20\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(48.0d, "\u674f\u5b50", "\u542b\u82e6\u674f\u4ec1\u82f7\uff0c\u6838\u4e0d\u5b9c\u98df\u7528"));
        this.foodList.add(new FoodItem(50.0d, "\u6a31\u6843", "\u542b\u892a\u9ed1\u7d20\u524d\u4f53\uff0c\u52a9\u7720"));
        // Third entry with this name string, at 82.0 like the other two.
        this.foodList.add(new FoodItem(82.0d, "\u7ea2\u6bdb\u4e39", "\u679c\u8089\u534a\u900f\u660e\uff0c\u542b\u94dc\u548c\u9530"));
        // Same name string and value, 72.0, as an earlier entry.
        this.foodList.add(new FoodItem(72.0d, "\u5c71\u7af9", "\u679c\u8482\u8d8a\u7eff\u8d8a\u65b0\u9c9c\uff0c\u7f9f\u57fa\u67e0\u6aac\u9178\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(94.0d, "\u83e0\u841d\u871c", "\u9ad8\u78b3\u6c34\u5316\u5408\u7269\uff0c\u6838\u53ef\u716e\u98df"));
        this.foodList.add(new FoodItem(97.0d, "\u767e\u9999\u679c", "\u7c7d\u542b\u81b3\u98df\u7ea4\u7ef4\uff0c\u679c\u6c41\u9178\u5ea6\u9ad8"));
        // The name string matches an earlier entry that carries 33.0, while this one carries 31.0.
        // Both stay in the list.
        this.foodList.add(new FoodItem(31.0d, "\u6768\u6843", "\u80be\u75c5\u60a3\u8005\u614e\u98df\uff0c\u542b\u8349\u9178"));
        // Third entry with this name string, at 63.0 like the other two.
        this.foodList.add(new FoodItem(63.0d, "\u523a\u68a8", "\u7ef4\u751f\u7d20C\u542b\u91cf2585mg/100g"));
        this.foodList.add(new FoodItem(74.0d, "\u65e0\u82b1\u679c", "\u542b\u86cb\u767d\u9176\u548c\u9499\uff0c\u5e72\u5236\u540e\u70ed\u91cf\u7ffb\u500d"));
        this.foodList.add(new FoodItem(71.0d, "\u67ff\u5b50", "\u97a3\u9178\u542b\u91cf\u9ad8\uff0c\u7a7a\u8179\u4e0d\u5b9c\u98df\u7528"));
        this.foodList.add(new FoodItem(41.0d, "\u6787\u6777", "\u542b\u718a\u679c\u9178\uff0c\u6da6\u80ba\u6b62\u54b3"));
        this.foodList.add(new FoodItem(55.0d, "\u706b\u9f99\u679c", "\u7ea2\u5fc3\u54c1\u79cd\u542b\u751c\u83dc\u7ea2\u7d20"));
        this.foodList.add(new FoodItem(108.0d, "\u6c34\u725b\u5976", "\u8102\u80aa\u542b\u91cf\u8fbe7.5%\uff0c\u53e3\u611f\u9187\u539a"));
        this.foodList.add(new FoodItem(66.0d, "\u9a86\u9a7c\u5976", "\u542b\u80f0\u5c9b\u7d20\u6837\u86cb\u767d\uff0c\u4f4e\u81f4\u654f\u6027"));
        this.foodList.add(new FoodItem(280.0d, "\u9a6c\u82cf\u91cc\u62c9\u5976\u916a", "\u62c9\u4f38\u578b\u5976\u916a\uff0c\u9499\u542b\u91cf\u4e30\u5bcc"));
        this.foodList.add(new FoodItem(64.0d, "\u5f00\u83f2\u5c14", "\u53d1\u9175\u4e73\u996e\uff0c\u542b\u591a\u79cd\u76ca\u751f\u83cc"));
        this.foodList.add(new FoodItem(39.0d, "\u674f\u4ec1\u5976", "\u690d\u7269\u5976\uff0c\u7ef4\u751f\u7d20E\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(73.0d, "\u83ca\u828b", "\u542b\u83ca\u7c89\uff0c\u76ca\u751f\u5143\u7269\u8d28"));
        this.foodList.add(new FoodItem(17.0d, "\u96ea\u83b2\u679c", "\u4f4e\u70ed\u91cf\uff0c\u679c\u5be1\u7cd6\u542b\u91cf\u9ad8"));
        this.foodList.add(new FoodItem(41.0d, "\u6d0b\u59dc", "\u814c\u5236\u540e\u94a0\u542b\u91cf\u6fc0\u589e"));
        // Third entry with this name string, at 119.0 like the earlier two.
        this.foodList.add(new FoodItem(119.0d, "\u6728\u85af", "\u9700\u5f7b\u5e95\u716e\u719f\u53bb\u9664\u6c30\u82f7"));
        this.foodList.add(new FoodItem(7.0d, "\u9b54\u828b", "\u8461\u7518\u9732\u805a\u7cd6\u542b\u91cf\u8fbe50%"));
        this.foodList.add(new FoodItem(49.0d, "\u7fbd\u8863\u7518\u84dd", "\u7ef4\u751f\u7d20K\u542b\u91cf\u8fbe437\u03bcg"));
        this.foodList.add(new FoodItem(25.0d, "\u829d\u9ebb\u83dc", "\u82a5\u5b50\u6cb9\u82f7\u542b\u91cf\u9ad8\uff0c\u8f9b\u8fa3\u5473"));
        this.foodList.add(new FoodItem(16.0d, "\u51b0\u8349", "\u5929\u7136\u542b\u76d0\u9897\u7c92\uff0c\u751f\u98df\u4f73\u54c1"));
        this.foodList.add(new FoodItem(32.0d, "\u7d2b\u80cc\u5929\u8475", "\u82b1\u9752\u7d20\u548c\u94c1\u542b\u91cf\u7a81\u51fa"));
        this.foodList.add(new FoodItem(30.0d, "\u7a7f\u5fc3\u83b2", "\u836f\u7528\u852c\u83dc\uff0c\u542b\u7a7f\u5fc3\u83b2\u5185\u916f"));
        // This entry and the next repeat earlier name strings at the same values, 659.0 and 718.0,
        // each with a different third string.
        this.foodList.add(new FoodItem(659.0d, "\u5df4\u897f\u575a\u679c", "\u7852\u542b\u91cf\u6781\u9ad8\uff0c\u6bcf\u65e5\u96501-2\u9897"));
        this.foodList.add(new FoodItem(718.0d, "\u590f\u5a01\u5937\u679c", "\u5355\u4e0d\u9971\u548c\u8102\u80aa\u9178\u5360\u6bd480%"));
        this.foodList.add(new FoodItem(656.0d, "\u9c8d\u9c7c\u679c", "\u5f62\u4f3c\u9c8d\u9c7c\uff0c\u5bcc\u542b\u9541\u548c\u786b\u80fa\u7d20"));
        this.foodList.add(new FoodItem(618.0d, "\u9999\u69a7\u5b50", "\u4e2d\u56fd\u7279\u6709\uff0c\u542b\u7d2b\u6749\u9187\u524d\u4f53"));
        // Last entry, repeating an earlier name string at 673.0. Once this call returns, foodList
        // has grown by exactly 605 items.
        this.foodList.add(new FoodItem(673.0d, "\u677e\u5b50", "\u542b\u76ae\u8bfa\u655b\u9178\uff0c\u6291\u5236\u98df\u6b32"));
    }

    /**
     * Runs a search on the text in the search field. An empty field stops with a toast and starts
     * no thread. Otherwise the keyboard is hidden, focus is dropped, a loading dialog is shown,
     * and a UiTaskRunnable holding the query runs on a new background thread. It reads binding
     * without a null check, so onCreate must have finished and onDestroy must not yet have run.
     * Each accepted call starts its own thread, so two quick calls start two threads, each with
     * its own query string.
     */
    public final void searchFood() {
        TextInputEditText textInputEditText = this.binding.searchInput;
        // The text is read once through ErrorReporter.textOf. Both the check below and the worker
        // thread use this one snapshot, so anything typed after this line does not change what the
        // thread receives.
        String query = ErrorReporter.textOf(textInputEditText);
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one ends the
        // search here. A query of only spaces, such as "  ", has length 2, passes this check and
        // reaches the worker thread unchanged.
        if (TextUtils.isEmpty(query)) {
            // The toast asks the user to enter the name of a food to look up. Returning here means
            // no dialog is shown and no thread starts.
            AppUtils.showFadingToast(self, "请输入要查询的食物名称");
            return;
        }
        // getSystemService may return null for a service, hence the check before use; without it a
        // null manager would throw at the call below.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The keyboard is found through the search field's window token, and passing 0 as the
            // flags hides it no matter how it was shown.
            inputMethodManager.hideSoftInputFromWindow(this.binding.searchInput.getWindowToken(), 0);
        }
        // Removes input focus from the field once the keyboard is gone, so the field is not left
        // focused while the loading dialog is up.
        this.binding.searchInput.clearFocus();
        // The dialog is shown before the thread starts, so it is already visible however quickly
        // the worker finishes; its text says that a query is in progress. Nothing in this method
        // dismisses it.
        DialogManager.getInstance().showLoadingDialog(this, "正在查询...");
        // The query is captured in the UiTaskRunnable's constructor together with this activity
        // and the number 4. Thread.start returns at once, so searchFood ends while the work is
        // still running.
        new Thread(new UiTaskRunnable(4, this, query)).start();
    }

    /**
     * Builds the screen in a fixed sequence. It inflates the layout, checks each required view,
     * creates the binding and sets the content view. It then styles the status bar, attaches the
     * list adapter and listeners, focuses the input and shows the keyboard, and last of all starts
     * the DataLoaderThread. If any required view is absent, all of that is skipped and the method
     * throws with the missing view's name.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run first; Android requires every Activity subclass to call super.onCreate and
        // throws if it is skipped.
        super.onCreate(savedInstanceState);
        // Inflating with a null parent and false for attachToRoot returns the layout's own root
        // view, not attached to anything. That same root is later given to setContentView.
        View view = getLayoutInflater().inflate(2131558468, null, false);
        // Views are bound by hand; a missing required view ends in the exception below.
        int missingId = 2131361955;
        // missingId is set to each view's id just before that view is looked up. So when a lookup
        // returns null and control falls out of the nested ifs, missingId still holds the id of
        // the view that failed. The AppBarLayout and ConstraintLayout are only checked for
        // presence and are not kept in the binding.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            // Example: if the app bar is found but this ImageButton is not, missingId keeps this
            // value when the check fails, and the exception message reports this view's resource
            // name.
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                if (secondButton != null) {
                    missingId = 2131363123;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363123) != null) {
                        missingId = 2131363945;
                        // The RecyclerView found here becomes binding.recyclerView, which gets its
                        // layout manager and adapter further down.
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                        if (recyclerView != null) {
                            missingId = 2131364076;
                            // Kept as binding.searchInput, the field that searchFood reads and
                            // that this method focuses.
                            TextInputEditText searchInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364076);
                            if (searchInput != null) {
                                missingId = 2131364469;
                                // The last required view; the setup below runs only when every
                                // earlier lookup and this one returned a non-null view.
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                if (toolbar != null) {
                                    // The inflated root itself must be a CoordinatorLayout, or
                                    // this cast throws ClassCastException before the binding
                                    // exists.
                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                    // The argument order links firstButton and secondButton to the
                                    // binding fields of those names, which the click listeners
                                    // below are attached to. Swapping them would swap which button
                                    // gets which QueryClickListener.
                                    this.binding = new SearchListBinding(root, firstButton, secondButton, recyclerView, searchInput, toolbar);
                                    // The already-inflated root becomes the content, so the views
                                    // found above are the ones on screen. A second inflation would
                                    // create a separate tree that the binding does not point to.
                                    setContentView(root);
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // Reads a theme attribute through CommonUtils.resolveIntAttr,
                                    // with Color.BLACK passed as the third argument; the int it
                                    // returns becomes the status bar color.
                                    int statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                    // The color is written into the bar parameters before init(),
                                    // because ImmersionBar applies its configured parameters when
                                    // init() is called. A change made after init() would not take
                                    // effect without another init().
                                    immersionBar.getBarParams().statusBarColor = statusBarColor;
                                    immersionBar.init();
                                    // A RecyclerView lays out no items without a layout manager;
                                    // LinearLayoutManager arranges them in a single vertical
                                    // column by default.
                                    this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                    MultiTypeAdapter foodAdapter = new MultiTypeAdapter();
                                    // items starts as a new empty list instead of null, so code
                                    // that reads the adapter's items finds an empty list from the
                                    // start.
                                    foodAdapter.items = new ArrayList<>();
                                    // The field and the RecyclerView now share this single adapter
                                    // object.
                                    this.adapter = foodAdapter;
                                    this.binding.recyclerView.setAdapter(foodAdapter);
                                    // Each QueryClickListener gets this activity and a distinct
                                    // int: 0 for the toolbar's navigation icon, 1 for the second
                                    // button and 2 for the first button.
                                    this.binding.toolbar.setNavigationOnClickListener(new QueryClickListener(this, 0));
                                    this.binding.secondButton.setOnClickListener(new QueryClickListener(this, 1));
                                    this.binding.firstButton.setOnClickListener(new QueryClickListener(this, 2));
                                    // The watcher is built with this activity and 14 and is
                                    // notified of every edit to the search field from this point
                                    // on.
                                    this.binding.searchInput.addTextChangedListener(new ActivityTextWatcher(this, 14));
                                    // The editor action listener gets this activity and 11 and
                                    // handles the keyboard's action key on the search field, apart
                                    // from the two buttons.
                                    this.binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 11));
                                    // Focus is requested before showSoftInput, because the input
                                    // method shows a keyboard only for a view that currently has
                                    // focus.
                                    this.binding.searchInput.requestFocus();
                                    // Same null guard as in searchFood, since getSystemService may
                                    // return null.
                                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (inputMethodManager != null) {
                                        // SHOW_IMPLICIT is a soft request to show the keyboard.
                                        inputMethodManager.showSoftInput(this.binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
                                    }
                                    // Started only after binding and adapter are assigned, so both
                                    // are non-null by the time the thread begins. It receives this
                                    // activity and the number 3.
                                    new DataLoaderThread(this, 3).start();
                                    // This return keeps the successful path away from the
                                    // exception below.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/entry form for the message. If the id
        // is unknown to the resources, it throws Resources.NotFoundException instead.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Thrown out of onCreate, this stops the activity from being created; setContentView never
        // ran on this path, so nothing was shown.
        throw new NullPointerException(message);
    }

    /**
     * Calls super first and then drops the binding, so after destruction the activity no longer
     * holds the view tree through this field. Any later read of binding, including from
     * searchFood, gets null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }
}
