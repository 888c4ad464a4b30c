/*
 * Binds function entries into item_yun_function rows and tints them with one of five colour
 * schemes. convert fills the title and the description and hides the update flag unless the bean
 * asks for it. It also switches the last row to show two icons instead of the description, then
 * applies the palette chosen by styleType through applyStyleColors. The scheme is shared by all
 * rows and read at bind time, so after setStyleType the list must be rebound before rows change
 * colour.
 */
package com.ld.obdeza.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.obdeza.R;
import com.ld.obdeza.bean.YunFunctionBean;

public class YunFunctionAdapter extends BaseQuickAdapter<YunFunctionBean,BaseViewHolder> {


    /**
     * The palette used for every row, set to XVIP by the constructor.
     */
    public YunFunctionAdapter.StyleType styleType;

    public enum StyleType {
        XVIP,
        SVIP,
        KVIP,
        VIP,
        EVIP
    }

    public YunFunctionAdapter() {
        super(R.layout.item_yun_function);
        // 默认样式为XVIP
        styleType = YunFunctionAdapter.StyleType.XVIP;
    }

    /**
     * 按样式为图标和文字设置颜色。
     */
    public final void applyStyleColors(BaseViewHolder helper,
                                  String iconColor,
                                  String descTextColor,
                                  String titleTextColor) {

        // ==== 1. 处理 ImageView (iv_support) ====
        AppCompatImageView iv_support = helper.getViewOrNull(R.id.iv_support);
        // getViewOrNull lets a row without this icon skip tinting instead of failing.
        if (iv_support != null) {
            Drawable drawable = iv_support.getDrawable();
            // Wrapping and then mutating gives this view its own drawable state, so the tint does
            // not spread to other views that load the same drawable.
            Drawable wrappedDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
            androidx.core.graphics.drawable.DrawableCompat.setTint(
                    wrappedDrawable.mutate(),
                    Color.parseColor(iconColor)
            );
            // The tint sits on the wrapper, not on the original drawable, so the wrapper must be
            // set back on the view.
            iv_support.setImageDrawable(wrappedDrawable);
        }


        // ==== 2. 处理 ImageView (iv_more) ====
        AppCompatImageView iv_more = helper.getViewOrNull(R.id.iv_more);
        if (iv_more != null) {
            Drawable drawable = iv_more.getDrawable();
            // As with iv_support, mutate() keeps the tint off other views sharing its constant
            // state.
            Drawable wrappedDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
            androidx.core.graphics.drawable.DrawableCompat.setTint(
                    wrappedDrawable.mutate(),
                    Color.parseColor(iconColor)
            );
            iv_more.setImageDrawable(wrappedDrawable);
        }

        // ==== 3. 处理 TextView (tv_function_desc, tvDescription) ====
        helper.setTextColor(R.id.tv_function_desc, Color.parseColor(descTextColor));
        // The title colour goes to tvDescription, which convert fills with functionTitle;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        helper.setTextColor(R.id.tvDescription, Color.parseColor(titleTextColor));
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, YunFunctionBean yunFunctionBean) {

        baseViewHolder.setText(R.id.tv_function_desc,yunFunctionBean.functionDec);
        // setGone with true hides the view, so the flag shows only when showUpdateFlag is set.
        baseViewHolder.setGone(R.id.iv_function_update_flag,!yunFunctionBean.showUpdateFlag);

        baseViewHolder.setText(R.id.tvDescription,yunFunctionBean.functionTitle);

        // Last-row test: with 5 items, position 4 plus 1 equals the count, so that row shows both
        // icons and hides the description.
        if (baseViewHolder.getBindingAdapterPosition()+1==baseViewHolder.getBindingAdapter().getItemCount()){
            baseViewHolder.setGone(R.id.iv_support,false);
            baseViewHolder.setGone(R.id.iv_more,false);
            baseViewHolder.setGone(R.id.tv_function_desc,true);
        }else {
            // Other rows reverse the choice; both branches are needed because reused rows keep
            // their earlier visibility.
            baseViewHolder.setGone(R.id.iv_more,true);
            baseViewHolder.setGone(R.id.iv_support,true);
            baseViewHolder.setGone(R.id.tv_function_desc,false);
        }

        // The icons and the description share one colour and the title gets a lighter one; for
        // example, SVIP gives #E36231 to the icons and description and #EDA488 to the title.
        switch (styleType) {
            case XVIP:
                applyStyleColors(baseViewHolder, "#B47832", "#B47832", "#D5AC7D");
                break;
            case SVIP:
                applyStyleColors(baseViewHolder, "#E36231", "#E36231", "#EDA488");
                break;
            case KVIP:
                applyStyleColors(baseViewHolder, "#CC636F", "#CC636F", "#ECA6AF");
                break;
            case VIP:
                applyStyleColors(baseViewHolder, "#A460CF", "#A460CF", "#CC9EE9");
                break;
            case EVIP:
                applyStyleColors(baseViewHolder, "#63A362", "#63A362", "#99C499");
                break;
        }
    }

    /**
     * Only stores the scheme, so rows already bound keep their colours until they are rebound.
     */
    public void setStyleType(YunFunctionAdapter.StyleType styleType) {
        this.styleType = styleType;
    }
}
