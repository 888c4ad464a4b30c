/*
 * Supplies on demand either an inflated empty-state binding for a MineDeviceFragment (type 0) or
 * the three article tabs for an ArticleActivity (any other type), casting the stored target to
 * match.
 */
package app.callbacks;

import android.content.Context;

import app.binding.EmptyCommonBinding;

import com.ld.common.R;
import com.ld.help.article.ArticleActivity;
import com.ld.help.bean.ArticleCategoryBean;
import com.ld.help.fragment.ArticleFragment;
import com.ld.mine.fragment.MineDeviceFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ArticleListSupplier implements Function0 {
    public final int type;
    public final Object target;

    public ArticleListSupplier(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                return EmptyCommonBinding.inflate(((MineDeviceFragment) target).getLayoutInflater(), null);
            default:
                {
                    Context context = (ArticleActivity) target;
                    // Tab order is tutorial, FAQ, notify, so the category ids run 21, 23, 22. Each
                    // bean takes its title from the activity's strings and null for its other two
                    // fields. The list is mutable, so the caller may add or remove tabs.
                    return CollectionsKt.mutableListOf(new ArticleFragment[]{ArticleFragment.Companion.newInstance(new ArticleCategoryBean(21,
                            context.getString(R.string.discovery_tutorial), null, null)),
                            ArticleFragment.Companion.newInstance(new ArticleCategoryBean(23, context.getString(R.string.discovery_faq),
                            null, null)),
                            ArticleFragment.Companion.newInstance(new ArticleCategoryBean(22,
                            context.getString(R.string.discovery_notify), null, null))});
                }
        }
    }
}
