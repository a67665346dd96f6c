package com.elderex.toolbox.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.catalog.CategoryCatalog;
import app.library.LibraryFragment;
import app.library.WebsiteListFragment;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.main.library.website.WebsiteEditActivity;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;

/**
 * Submits a website to the shared directory as a user would: signed in, the library's 网站导航 page, its add button,
 * the editor's address, title, type and sub-type, then 提交. The stand-in server keeps it.
 */
public final class WebsiteSubmission {

    private WebsiteSubmission() {
    }

    /** The library page of a main screen that shows the website directory first. */
    public static LibraryFragment library() {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        MMKV.defaultMMKV().putBoolean("show_website", true);
        MMKV.defaultMMKV().putString("library_fragment_order", "1,0,2");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (LibraryFragment) activity.fragments.get(3);
    }

    public static WebsiteListFragment directory(LibraryFragment library) {
        for (Fragment fragment : library.getChildFragmentManager().getFragments()) {
            if (fragment instanceof WebsiteListFragment) {
                return (WebsiteListFragment) fragment;
            }
        }
        throw new AssertionError("no WebsiteListFragment");
    }

    /** Signs in as the given user and submits the site; the toast that answers the submission. */
    public static String submit(String email, String title, String url) throws InterruptedException {
        if (!SignIn.withEmail(email, "secret1")) {
            throw new AssertionError("sign-in refused");
        }
        LibraryFragment library = library();
        library.binding.pager.setCurrentItem(library.tabs.indexOf(directory(library)), false);
        shadowOf(Looper.getMainLooper()).idle();
        library.binding.fab.performClick();
        Intent editor = shadowOf(library.requireActivity()).getNextStartedActivity();
        WebsiteEditActivity activity = Robolectric.buildActivity(WebsiteEditActivity.class, editor).setup().get();
        ((EditText) activity.binding.urlInput).setText(url);
        ((EditText) activity.binding.titleInput).setText(title);
        String type = CategoryCatalog.topLevelNames.get(0);
        ((View) activity.binding.typeChip).performClick();
        ScreenReader.clickInLatestDialog(type);
        ((View) activity.binding.subTypeChip).performClick();
        ScreenReader.clickInLatestDialog((String) CategoryCatalog.getCategories(type).get(1));
        ((View) activity.binding.actionButton).performClick();
        ScreenReader.await(() -> ScreenReader.latestToast() != null && ScreenReader.latestToast().startsWith("提交"));
        return ScreenReader.latestToast();
    }
}
