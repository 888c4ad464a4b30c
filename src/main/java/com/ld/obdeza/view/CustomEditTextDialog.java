/*
 * Shows a centered, title-less dialog for entering text, with a title, a hint, an initial text and
 * sure and cancel buttons. onViewBind inflates the layout and builds the binding, and
 * butterKnifeCompat copies its views into fields. initView then fills them from titleText,
 * hintText and initialText, so those three must be assigned before initView runs. Input is capped
 * at 16 characters. Each button's default listener can be replaced through the two setters once
 * the fields are bound.
 */
package com.ld.obdeza.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.dispatch.ButtonClickDispatcher2;

import com.ld.base.arch.base.android.BaseViewBindingDialog;
import com.ld.obdeza.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RRelativeLayout;

import me.jessyan.autosize.utils.AutoSizeUtils;

import app.bootstrap.ToastUtils2;

import com.ld.obdeza.databinding.EditDialogBinding;

import support.ViewFinder;

public class CustomEditTextDialog extends BaseViewBindingDialog {

    public String hintText;
    public String initialText; // 成员变量来存储初始值

    public AppCompatTextView titleView;
    public  REditText editText;
    public AppCompatTextView cancelButton;
    public AppCompatTextView sureButton;
    public SureListener sureListener;
    public String titleText;

    public CustomEditTextDialog(@NonNull Context context) {
        super(context, com.ld.common.R.style.SelectStyle);
    }

    @Override
    public final void butterKnifeCompat() {
        // Casts mBinding to the binding type that onViewBind returns.
        EditDialogBinding binding = (EditDialogBinding) mBinding;
        titleView = binding.title;
        editText = binding.edittext;
        cancelButton = binding.dialogConfirmCancle;
        sureButton = binding.dialogConfirmSure;
    }


    @Override
    public final void initView() {
        this.editText.setHint(hintText);
        titleView.setText(titleText);
        this.editText.setText(initialText);
        //字数限制
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();
                // 判断输入框的长度，根据情况做操作
                if (s.toString().length() > 16) {
                    // Over 16 characters, a toast is shown, the text is cut to its first 16
                    // characters and the cursor goes to the end, so pasting 20 characters keeps
                    // 16. The setText re-enters this watcher with 16 characters, which passes the
                    // check, so it does not loop.
                    ToastUtils2.showMessage(getContext().getString(com.ld.common.R.string.input_number_limit));
                    editText.setText(s.subSequence(0,16));
                    Selection.setSelection(editText.getText(), 16);
                }
            }
        });


        // Passes this dialog and action code 2 to ButtonClickDispatcher2; setOnSureListener
        // replaces it.
        sureButton.setOnClickListener(new ButtonClickDispatcher2(this,2));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog.cancel dismisses the dialog and triggers any cancel listener.
                cancel();
            }
        });
    }



    @Override
    public final void onBeforeCreateView() {
        super.onBeforeCreateView();
        // Window features must be requested before content is set, which is why this runs before
        // the view is created.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Zero decor padding lets the layout reach the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
                int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Width wraps the content, height is a fixed 200 dp converted to pixels, and the
            // window is centered.
            int height = AutoSizeUtils.dp2px(mContext,200);
            attributes.width = width;
            attributes.height = height;
            attributes.gravity = Gravity.CENTER;// 设置显示的位置
            window.setAttributes(attributes);
        }
    }

    @Override
    public final ViewBinding onViewBind() {
        // Inflated without a parent, so the root's own layout params are not applied here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.edit_dialog, null, false);
        // Children are checked in order: cancel, sure, edit text, title. id always holds the one
        // being looked up, so a null result falls through with id naming the missing view, which
        // the exception reports.
        int id = R.id.dialog_confirm_cancle;
        AppCompatTextView cancelView = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
        if (cancelView != null) {
            id = R.id.dialog_confirm_sure;
            AppCompatTextView sureView = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
            if (sureView != null) {
                id = R.id.edittext;
                REditText inputView = (REditText) ViewFinder.findChildViewById(id, view);
                if (inputView != null) {
                    id = R.id.title;
                    AppCompatTextView titleTextView = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                    if (titleTextView != null) {
                        // The root must be an RRelativeLayout or the cast throws.
                        return new EditDialogBinding((RRelativeLayout) view, cancelView, sureView, inputView, titleTextView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public interface SureListener {
        void click(String content);
    }

    public void setOnSureListener(final android.view.View.OnClickListener listener) {
        // Replaces the dispatcher set in initView. sureButton is null until butterKnifeCompat has
        // run, and a call made before initView is overwritten by it.
        sureButton.setOnClickListener(listener);
    }

    public void setOnCanlceListener(android.view.View.OnClickListener listener) {
        // The same rules apply to the cancel button, whose default listener cancels the dialog.
        cancelButton.setOnClickListener(listener);

    }

}
