/*
 * A view binding for the comment_header layout. The static inflate method inflates the layout
 * without attaching it, then looks up six child views by id in a fixed order. It stops at the
 * first one that is missing and throws NullPointerException naming that view's resource. Only when
 * all six are found does it call the constructor, which keeps four of them: the root, the comment
 * count, and the two frame containers. getRoot hands back the root so the caller can add it to a
 * container.
 */
package ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ld.comment.R;

import support.ViewFinder;

/**
 * 评论标头布局绑定
 * Comment header layout binding class
 */
public final class CommentHeaderBinding implements ViewBinding {

    /** 根布局容器 / Root layout container */
    @NonNull
    public final LinearLayoutCompat rootLayout;

    /** 评论数量显示 / Comment count display */
    @NonNull
    public final AppCompatTextView commentCountView;

    /** NAT容器 / NAT container */
    @NonNull
    public final FrameLayout natContainer;

    /** 加载容器 / Load container */
    @NonNull
    public final FrameLayout loadContainer;

    /**
     * Stores the views exactly as given, with no lookup or checking; inflate is the path that
     * verifies they exist first.
     */
    public CommentHeaderBinding(@NonNull LinearLayoutCompat rootLayout,
                                @NonNull AppCompatTextView commentCountView,
                                @NonNull FrameLayout natContainer,
                                @NonNull FrameLayout loadContainer) {
        this.rootLayout = rootLayout;
        this.commentCountView = commentCountView;
        this.natContainer = natContainer;
        this.loadContainer = loadContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The LinearLayoutCompat root is the inflated layout's top view, which the caller must
        // attach itself.
        return rootLayout;
    }

    @NonNull
    public static CommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params; the returned view is not
        // yet in any container.
        View rootView = inflater.inflate(R.layout.comment_header, parent, false);
        // Each failed lookup stores the id of the view that is missing and skips the later
        // lookups, ending at the throw after the nested branches.
        int id;

        // 查找评论数量视图 / Find comment count view
        AppCompatTextView commentCountView = (AppCompatTextView) ViewFinder.findView(R.id.comment_count, rootView);
        // Example: if comment_count is found but comment_header_text is not, id becomes
        // comment_header_text, no further view is looked up, and the exception names that id.
        if (commentCountView == null) {
            id = R.id.comment_count;
        } else {
            // 查找标头文本视图 / Find header text view
            AppCompatTextView headerTextView = (AppCompatTextView) ViewFinder.findView(R.id.comment_header_text, rootView);
            if (headerTextView == null) {
                id = R.id.comment_header_text;
            } else {
                // 查找NAT容器 / Find NAT container
                FrameLayout natContainer = (FrameLayout) ViewFinder.findView(R.id.comment_nat_container, rootView);
                if (natContainer == null) {
                    id = R.id.comment_nat_container;
                } else {
                    // 查找加载容器 / Find load container
                    FrameLayout loadContainer = (FrameLayout) ViewFinder.findView(R.id.header_load_container, rootView);
                    if (loadContainer == null) {
                        id = R.id.header_load_container;
                    } else {
                        // 查找加载进度条 / Find loading progress bar
                        ProgressBar progressBar = (ProgressBar) ViewFinder.findView(R.id.loading_progress, rootView);
                        if (progressBar == null) {
                            id = R.id.loading_progress;
                        } else {
                            // 查找加载文本 / Find loading text
                            AppCompatTextView loadingText = (AppCompatTextView) ViewFinder.findView(R.id.loading_text, rootView);
                            if (loadingText == null) {
                                id = R.id.loading_text;
                            } else {
                                // This is reached only when all six lookups succeed. The cast
                                // throws ClassCastException if the layout's top view is not a
                                // LinearLayoutCompat. The header text, progress bar and loading
                                // text are required to exist but are not kept in the binding.
                                return new CommentHeaderBinding((LinearLayoutCompat) rootView, commentCountView, natContainer, loadContainer);
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
