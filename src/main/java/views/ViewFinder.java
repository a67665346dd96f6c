package views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import java.lang.reflect.InvocationHandler;

/**
 * View lookup by id inside a bound layout, image loading into views, and the small URL and
 * webkit boundary helpers that the bindings and adapters share.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Finds the first descendant of {@code rootView} (not the root itself) with the given id,
     * or null.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findOptionalView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findOptionalViewById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findRequiredView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /**
     * Loads {@code model} (a URL string, Uri or File) into {@code imageView}; {@code placeholderRes}
     * shows while loading and when the load fails.
     */
    public static void loadImage(Context context, ImageView imageView, Object model, int placeholderRes) {
        Glide.with(context).load(model instanceof String ? normalizeUrl((String) model) : model)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }

    public static void loadThumbnail(Context context, ImageView imageView, Object model, int placeholderRes) {
        loadImage(context, imageView, model, placeholderRes);
    }

    public static void loadIcon(Context context, ImageView imageView, Object model, int placeholderRes) {
        loadImage(context, imageView, model, placeholderRes);
    }

    public static void loadInto(Context context, ImageView imageView, Object model, int placeholderRes) {
        loadImage(context, imageView, model, placeholderRes);
    }

    public static void loadImageInto(Context context, ImageView imageView, Object model, int placeholderRes) {
        loadImage(context, imageView, model, placeholderRes);
    }

    public static void loadAvatar(Context context, ImageView imageView, Object model, int placeholderRes) {
        loadImage(context, imageView, model, placeholderRes);
    }

    public static void load(Context context, ImageView imageView, Object model, int placeholderRes) {
        loadImage(context, imageView, model, placeholderRes);
    }

    /** A protocol-relative URL ("//host/...") gets "https:"; anything else is returned as is. */
    public static String normalizeUrl(String url) {
        if (url != null && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    public static String resolveUrl(String url) {
        return normalizeUrl(url);
    }

    public static String avatarUrl(String url) {
        return normalizeUrl(url);
    }

    public static Object toImageModel(String url) {
        return normalizeUrl(url);
    }

    /** Wraps a webkit boundary object (an InvocationHandler) as the given boundary interface. */
    public static <T> T createProxy(Class<T> clazz, InvocationHandler invocationHandler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(clazz, invocationHandler);
    }

    public static <T> T castTo(Class<T> clazz, InvocationHandler invocationHandler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(clazz, invocationHandler);
    }
}
