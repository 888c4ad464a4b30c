package support;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 布局绑定代码用的 View 查找工具
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * 只在 root 的子 View 里找 id（不含 root 本身），找不到返回 null
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(@IdRes int id, @Nullable View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    /**
     * 同 {@link #findChildViewById(int, View)}
     */
    @Nullable
    public static <T extends View> T findChild(@IdRes int id, @Nullable View root) {
        return findChildViewById(id, root);
    }

    /**
     * 同 {@link #findChildViewById(int, View)}，返回 View
     */
    @Nullable
    public static View findChildView(@IdRes int id, @Nullable View root) {
        return findChildViewById(id, root);
    }

    /**
     * 在 root（含 root 本身）里找 id，找不到返回 null
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(@IdRes int id, @Nullable View root) {
        if (root == null) {
            return null;
        }
        return (T) root.findViewById(id);
    }

    /**
     * 同 {@link #findViewById(int, View)}
     */
    @Nullable
    public static <T extends View> T findView(@IdRes int id, @Nullable View root) {
        return findViewById(id, root);
    }

    /**
     * 同 {@link #findViewById(int, View)}，返回 View
     */
    @Nullable
    public static View find(@IdRes int id, @Nullable View root) {
        return findViewById(id, root);
    }

    /**
     * 必须存在的 View，找不到抛 NullPointerException
     */
    @NonNull
    public static View findById(@IdRes int id, @NonNull View root) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
