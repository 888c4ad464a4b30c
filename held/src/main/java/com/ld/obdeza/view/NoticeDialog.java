/*
 * Shows a full-width notice dialog with one card image and a close button, and sizes the image to
 * the screen's aspect ratio up to a fixed cap. Call setCard and setOnImgClickListener before the
 * dialog is shown. onCreate inflates the layout, binds the views and then calls adjustImageSize,
 * which reads card.img and wires both clicks. Tapping the image hands the stored card to the
 * listener; tapping cancel dismisses the dialog.
 */
package com.ld.obdeza.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ld.common.bean.CardRsp;
import com.ld.obdeza.R;

import f.d.a.c.a_2;
import f.d.a.c.x0;
import f.t.d.p.h_2;

import me.jessyan.autosize.utils.AutoSizeUtils;

import n.b.a.e.d_2;

public class NoticeDialog extends Dialog {
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.cancel)
    public ImageView cancel;

    private CardRsp card;

    private OnImgClickListener imgClickListener;

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.SelectStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, so this
        // comes first.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = super.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window spans the full width and
            // takes its height from its content.
            windowLayoutParams.width = -1;
            windowLayoutParams.height = -2;
            windowLayoutParams.gravity = Gravity.CENTER;
            window.setAttributes(windowLayoutParams);
        }
        setContentView(R.layout.dialog_notice);
        // Binding must follow setContentView so img and cancel can be found, and must precede
        // adjustImageSize, which uses both.
        ButterKnife.bind(this);
        adjustImageSize();
    }

    public void setCard(CardRsp card) {
        this.card = card;
    }

    public void setOnImgClickListener(OnImgClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }

    public interface OnImgClickListener {
        void onImgClick(CardRsp card);
    }

    public void adjustImageSize() {
        int screenWidth = x0.d();
        int screenHeight = x0.c();
        Activity currentActivity = a_2.P();
        if (currentActivity != null) {
            // Forces width ≤ height in portrait and width ≥ height in landscape, so screenScale
            // matches the current orientation; with no current activity the values are used as
            // returned.
            int orientation = currentActivity.getResources().getConfiguration().orientation;//获取屏幕方向
            if (orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
                if (screenWidth > screenHeight) {  //宽大于高，互换 screenWidth, screenHeight
                    h_2.a.b("竖屏状态, 宽高异常, 自动进行互换");
                    int tempSize = screenWidth;
                    screenWidth = screenHeight;
                    screenHeight = tempSize;
                }
            } else { //横屏
                if (screenHeight > screenWidth) {  //高大于宽，互换 screenWidth, screenHeight
                    h_2.a.b("横屏状态, 宽高异常, 自动进行互换");
                    int tempSize = screenWidth;
                    screenWidth = screenHeight;
                    screenHeight = tempSize;
                }
            }
        }
        int imageWidth = AutoSizeUtils.dp2px(getContext(), 280);
        int imageHeight = AutoSizeUtils.dp2px(getContext(), 498);
        // Example at 3 px per dp: imageWidth is 840 and the cap is 1494; a 1080 by 2340 screen
        // gives a scale of about 0.4615 and a computed height of 1820, so the 1494 cap is kept.
        float screenScale = (float) screenWidth / (float) screenHeight;
        int calScaleHeight = (int) (imageWidth / screenScale);
        h_2.a.b("屏幕宽高:" + screenWidth + "," + screenHeight + ",宽高比:" + screenScale + ",图片宽高:" + imageWidth + "," + imageHeight + ", 计算后的高度:" + calScaleHeight);
        // Keeps the smaller of the scaled height and the 498 dp cap, so the image follows the
        // screen ratio but never grows past the cap.
        imageHeight = calScaleHeight > imageHeight ? imageHeight : calScaleHeight;
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        if (layoutParams != null) { //调整高度
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            img.setLayoutParams(layoutParams);
        }
        int radio = AutoSizeUtils.dp2px(getContext(), 20);
        d_2.i(card.img, img,  android.R.color.transparent, R.color.transparent, imageWidth, imageHeight, radio);

        // The image handler passes the stored card to imgClickListener, so a listener has to be
        // set before the image can be tapped.
        this.cancel.setOnClickListener(this::onCancelClick);
        this.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgClickListener.onImgClick(card);
            }
        });
    }

    private void onCancelClick(View view) {
        dismiss();
    }
}
