/*
 * Shows a full-screen, bottom-anchored form built from a FormTemplate and sends the answers as a
 * custom chat message. initViews inflates one row per template field and tags each row with its
 * FormField. The field type decides whether a row takes typed text, multiline text or a picked
 * value. Picker listeners write picked results back through the static accessors, which reach
 * setItemValue and selectedValues. On submit, validateForm walks the tagged rows twice: first to
 * check required fields, then to build a JSON array of id, question, value and type, which it
 * sends through MessageSender2 before closing the dialog.
 */
package com.qiyukf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.FormTemplate.FormField;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.msg.UnicornMessageBuilder;
import com.qiyukf.unicorn.protocol.attach.request.InquiryFormRequestAttachment;
import com.qiyukf.unicorn.widget.MultipleStatusLayout;
import com.qiyukf.unicorn.widget.ScrollGridView;
import com.qiyukf.unicorn.widget.dialog.ProgressDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InquiryFormDialog extends Dialog implements InquiryFormCallbacks.ItemValueListener {

    /**
     * The context passed to the constructor; it supplies strings and resources and is handed to
     * the field listeners through getDialogContext.
     */
    private Context context;
    private LinearLayout titleParent;
    private LinearLayout formParent;
    private TextView titleView;
    private ImageView closeView;
    private View dividerView;
    private MultipleStatusLayout statusLayout;
    private TextView tipView;
    private Button submitButton;
    /**
     * Container of the form rows; validateForm and setItemValue find rows by the FormField stored
     * as each child's tag and skip untagged children.
     */
    private LinearLayout itemParent;
    /**
     * Created on the first submit that passes validation and reused after that, so it stays null
     * until then.
     */
    private ProgressDialog progressDialog;
    /**
     * Time of the last accepted click, shared by the submit and close buttons, so a tap on either
     * within a second of an accepted tap on the other is dropped.
     */
    private long lastClickTime = 0;
    /**
     * Only stored for the listeners through getSessionId; the sent message is addressed with
     * MessageSender2.getSessionId() instead.
     */
    private String sessionId;
    private FormTemplate formData;
    /**
     * Holds the value chosen by the type-6 (time picker) listener for each row, by field id. A row
     * without one, where nothing was chosen, is sent as an empty string.
     */
    private final Map<Long, Long> selectedValues = new HashMap<>();

    public InquiryFormDialog(Context context, String sessionId, FormTemplate formData) {
        super(context, R.style.ysf_popup_dialog_style);
        this.context = context;
        this.sessionId = sessionId;
        this.formData = formData;

        // Rows are built in the constructor, so setItemValue can find them even before the dialog
        // is shown.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is stretched to fill the screen and anchored at the bottom.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    /**
     * Writes a picked result into the single-line box of the first row whose field id matches,
     * skipping rows of type 0; the break stops at that row.
     */
    @Override
    public void setItemValue(long id, String resultValue) {
        for (int i = 0; i < itemParent.getChildCount(); i++) {
            ViewGroup listItemView = (ViewGroup) itemParent.getChildAt(i);
            if (listItemView.getTag() == null) {
                continue;
            }
            FormField formField = (FormField) listItemView.getTag();
            if (formField.getId() != id || formField.getType() == 0) {
                continue;
            }

            EditText etContent = listItemView.findViewById(R.id.ysf_et_inquiry_form_item_content);
            // The unselect string or an empty result counts as clearing: the box is emptied, the
            // hint returns, and the stored value is dropped, so a cleared type-6 row is sent as an
            // empty string.
            if (context.getString(R.string.ysf_unselect_str).equals(resultValue) || TextUtils.isEmpty(resultValue)) {
                etContent.setHint(R.string.ysf_please_choose_str);
                resultValue = null;
                selectedValues.remove(id);
            }
            etContent.setText(resultValue);
            break;
        }
    }

    /**
     * Needs a network connection; without one it shows a toast and neither validates nor sends
     * anything.
     */
    private void validateForm() {
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            ToastHelper.showToast(context.getString(R.string.ysf_network_unable));
            return;
        }

        //校验必填项
        for (int i = 0; i < itemParent.getChildCount(); i++) {
            ViewGroup listItemView = (ViewGroup) itemParent.getChildAt(i);
            if (listItemView.getTag() == null) {
                continue;
            }
            FormField formField = (FormField) listItemView.getTag();

            //多行框
            if (formField.getType() == 2) {
                EditText etMultiContent = listItemView.findViewById(R.id.ysf_et_inquiry_form_item_multiline);
                Editable editable = etMultiContent.getText();
                if (formField.getRequired() && TextUtils.isEmpty(editable)) {
                    ToastHelper.showToast(context.getString(R.string.ysf_leave_msg_menu_required_tips));
                    // On an earlier submit the progress dialog may already exist, so it is
                    // dismissed here before returning on the first missing required field.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    return;
                }
            } else {
                EditText etContent = listItemView.findViewById(R.id.ysf_et_inquiry_form_item_content);
                // Required text is checked after trimming, matching the value that is sent.
                if (formField.getRequired() && TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastHelper.showToast(context.getString(R.string.ysf_leave_msg_menu_required_tips));
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    return;
                }
            }
        }

        // The progress dialog appears only after every required row has passed; its message is set
        // only when it is first created.
        String tipMsg = context.getString(R.string.ysf_submit_ing_str);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(tipMsg);
        }
        progressDialog.show();

        InquiryFormRequestAttachment attachment = new InquiryFormRequestAttachment();

        JSONArray formFieldArray = new JSONArray();
        for (int i = 0; i < itemParent.getChildCount(); i++) {
            ViewGroup listItemView = (ViewGroup) itemParent.getChildAt(i);
            if (listItemView.getTag() == null) {
                continue;
            }
            FormField formField = (FormField) listItemView.getTag();

            //Form item
            JSONObject formFieldObj = new JSONObject();

            long itemId = formField.getId();
            // Each put swallows JSONException, so one key that can't be added is left out instead
            // of aborting the whole submit.
            try {
                formFieldObj.put("id", itemId);
            } catch (JSONException e) {
            }

            String itemValue = "";
            // The value comes from the multiline box for type 2 and from selectedValues for type
            // 6, not from the text a type-6 row shows; e.g. a stored value of 42 is sent as "42".
            // Other types send the trimmed single-line text.
            if (formField.getType() == 2) {
                EditText etMultiContent = listItemView.findViewById(R.id.ysf_et_inquiry_form_item_multiline);
                itemValue = etMultiContent.getText().toString().trim();
            } else if (formField.getType() == 6) {
                // Each type-6 row sends the value chosen for it.
                Long selectedValue = selectedValues.get(itemId);
                if (selectedValue == null) {
                    itemValue = "";
                } else {
                    itemValue = String.valueOf(selectedValue);
                }
            } else {
                EditText etContent = listItemView.findViewById(R.id.ysf_et_inquiry_form_item_content);
                itemValue = etContent.getText().toString().trim();
            }

            String question = formField.getName();
            try {
                formFieldObj.put("question", question);
            } catch (JSONException e) {
            }

            try {
                formFieldObj.put("value", itemValue);
            } catch (JSONException e) {
            }

            int type = formField.getType();
            try {
                formFieldObj.put("type", type);
            } catch (JSONException e) {
            }

            try {
                formFieldArray.put(formFieldObj);
            } catch (Exception e) {
            }
        }

        // The attachment carries the form id, the title and the array as a JSON string, for
        // example [{"id":7,"question":"Age","value":"30","type":3}].
        attachment.setFormId(formData.getId());
        attachment.setTitle(formData.getTitle());
        attachment.setFormFieldInfos(formFieldArray.toString());

        IMMessage message = UnicornMessageBuilder.buildCustomMessage(MessageSender2.getSessionId(), attachment);
        // The status is set to success before the message is handed to MessageSender2.
        message.setStatus(MsgStatusEnum.success);
        MessageSender2.sendMessage(message);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The progress dialog is dismissed before the form is closed, so it is not left on screen
        // after the form closes.
        cancel();
    }

    /**
     * Inflates the layout, applies the configured colours, wires the buttons, fills the title and
     * tip, and builds one row per field.
     */
    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ysf_dialog_inquiry_form, null);
        setContentView(root);

        titleParent = root.findViewById(R.id.ysf_inquiry_form_title_parent);
        formParent = root.findViewById(R.id.ysf_ll_inquiry_form_parent);
        titleView = root.findViewById(R.id.ysf_inquiry_form_title);
        closeView = root.findViewById(R.id.ysf_inquiry_form_close);
        dividerView = root.findViewById(R.id.ysf_message_include_divider);
        statusLayout = root.findViewById(R.id.ysf_msl_inquiry_form_parent);
        tipView = root.findViewById(R.id.ysf_tv_inquiry_form_tip);
        submitButton = root.findViewById(R.id.ysf_inquiry_form_done);
        ScrollGridView recyclerView = root.findViewById(R.id.ysf_gv_inquiry_form_annex_list);
        TextView annexLabel = root.findViewById(R.id.ysf_tv_inquiry_form_annex_label);
        itemParent = root.findViewById(R.id.ysf_ll_inquiry_form_item_parent);

        // With the UI config enabled, the title, close icon, button, divider and tip take the
        // configured colours, plus a dark-module background in dark mode. Otherwise the button
        // gets the default selector; applyThemeTint runs in both cases.
        if (UIConfigManager.getInstance().isEnabled()) {
            com.applovin.impl.ww.b(titleView);
            closeView.getBackground().setColorFilter(androidx.appcompat.app.l_2.a(),
                PorterDuff.Mode.SRC_IN);

            submitButton.setBackground(DrawableHelper.createButtonBackground(
                UIConfigManager.getInstance().getConfig().getSubmitButtonColor()));

            android.support.v4.media.c_2.g(dividerView);

            tipView.setTextColor(Color.parseColor(
                UIConfigManager.getInstance().getConfig().getFormStyle().getTipTextColor()));

            if (ColorUtils.isDarkMode()) {
                titleParent.getBackground()
                    .setColorFilter(context.getResources().getColor(R.color.ysf_dark_module),
                        PorterDuff.Mode.SRC_IN);
                formParent.setBackgroundColor(context.getResources().getColor(R.color.ysf_dark_module));
            }
        } else {
            submitButton.setBackgroundResource(R.drawable.ysf_evaluation_dialog_btn_submit_bg_selector);
        }
        UIConfigManager.getInstance().applyThemeTint(submitButton);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap within one second is ignored, so a double tap can't send the form
                // twice.
                if (isFastClick()) {
                    return;
                }

                validateForm();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }

                cancel();
            }
        });

        // An empty title keeps whatever the layout shows, while an empty guide prompt hides the
        // tip view.
        if (!TextUtils.isEmpty(formData.getTitle())) {
            titleView.setText(formData.getTitle());
        }

        if (!TextUtils.isEmpty(formData.getGuidePrompt())) {
            tipView.setText(formData.getGuidePrompt());
        } else {
            tipView.setVisibility(View.GONE);
        }

        statusLayout.showContent();

        List<FormField> formFieldList = formData.getFormFields();
        // Rows are added in getFormFields order, which is also the order in which validation
        // reports the first missing required field.
        for (final FormField field : formFieldList) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String fieldName = field.getName();
            if (!TextUtils.isEmpty(fieldName)) {
                builder.append(fieldName);
            } else {
                builder.append(context.getString(R.string.ysf_please_input_str));
            }

            // The required marker is appended after the label text; a field with no name shows the
            // "please input" string as its label.
            if (field.getRequired()) {
                builder.append(context.getString(R.string.ysf_require_field));
            }

            View.OnClickListener clickListener;
            // Types 4 and 5 share DialogClickListener and type 6 uses TimePickerClickListener;
            // every other type has no listener and is typed in directly.
            switch (field.getType()) {
                case 4:
                case 5:
                    clickListener = new DialogClickListener(InquiryFormDialog.this, field);
                    break;
                case 6:
                    clickListener = new TimePickerClickListener(InquiryFormDialog.this, field);
                    break;
                default:
                    clickListener = null;
            }

            ViewGroup listItemView = (ViewGroup) View.inflate(context, R.layout.ysf_item_inquiry_form_dialog, null);
            // The tag is how validateForm and setItemValue later recognise this row and read its
            // field.
            listItemView.setTag(field);

            TextView itemLabel = listItemView.findViewById(R.id.ysf_tv_item_inquiry_form_label);
            ImageView enterIcon = listItemView.findViewById(R.id.ysf_iv_inquiry_form_info_arrow);
            LinearLayout etLayout = listItemView.findViewById(R.id.ysf_rl_item_inquiry_form_input);
            EditText etContent = listItemView.findViewById(R.id.ysf_et_inquiry_form_item_content);
            LinearLayout etMultiLayout = listItemView.findViewById(R.id.ysf_ll_inquiry_form_item_multiline_parent);
            EditText etMultiContent = listItemView.findViewById(R.id.ysf_et_inquiry_form_item_multiline);
            TextView etMultiCount = listItemView.findViewById(R.id.ysf_tv_inquiry_form_item_multiline_count);

            if (UIConfigManager.getInstance().isEnabled()) {
                etLayout.setBackground(DrawableHelper.createStrokeDrawable(UIConfigManager.getInstance().getConfig()
                    .getFormStyle().getBorderColor(), 1, "#00000000", 5));
                etMultiLayout.setBackground(DrawableHelper.createStrokeDrawable(
                    UIConfigManager.getInstance().getConfig().getFormStyle().getBorderColor(),
                    1, "#00000000", 5));
                itemLabel.setTextColor(Color.parseColor(
                    UIConfigManager.getInstance().getConfig().getFormStyle().getTextColor()));
                etContent.setHintTextColor(Color.parseColor(
                    UIConfigManager.getInstance().getConfig().getFormStyle().getHintTextColor()));
                etContent.setTextColor(Color.parseColor(
                    UIConfigManager.getInstance().getConfig().getFormStyle().getTextColor()));
                enterIcon.getDrawable().setColorFilter(androidx.appcompat.app.l_2.a(), PorterDuff.Mode.SRC_IN);

                etMultiContent.setHintTextColor(Color.parseColor(
                    UIConfigManager.getInstance().getConfig().getFormStyle().getHintTextColor()));
                etMultiContent.setTextColor(Color.parseColor(
                    UIConfigManager.getInstance().getConfig().getFormStyle().getTextColor()));
                etMultiCount.setTextColor(Color.parseColor(
                    UIConfigManager.getInstance().getConfig().getFormStyle().getHintTextColor()));
            }

            itemLabel.setText(builder);
            // Picker rows can't take focus, so their text changes only through the click listener
            // and setItemValue; the arrow icon marks them as tappable.
            if (clickListener != null) {
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000000000)});
                enterIcon.setVisibility(View.VISIBLE);
                etLayout.setOnClickListener(clickListener);
                etContent.setFocusable(false);
                etContent.setFocusableInTouchMode(false);
                etContent.setHint(R.string.ysf_please_choose_str);
            } else {
                etMultiContent.setHint(R.string.ysf_please_input_str);

                // Type 2 replaces the single-line box with the multiline one and its counter.
                if (field.getType() == 2) {
                    //多行框
                    etMultiLayout.setVisibility(View.VISIBLE);
                    etLayout.setVisibility(View.GONE);
                    etMultiCount.setText("0/500");
                    etMultiContent.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (s == null) {
                                etMultiCount.setText("0/500");
                                return;
                            }
                            // The counter shows the current length over 500; for example, 12
                            // characters give "12/500".
                            String tip = String.valueOf(s.length()) + "/500";
                            etMultiCount.setText(tip);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                } else {
                    enterIcon.setVisibility(View.GONE);
                    // Type 3 gets a number keyboard, type 9 a phone keyboard limited to 15
                    // characters, and type 10 an email keyboard; other types keep the layout's
                    // input type.
                    if (field.getType() == 3) {
                        //数字输入框
                        etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (field.getType() == 9) {
                        //手机号
                        etContent.setInputType(InputType.TYPE_CLASS_PHONE);
                        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    } else if (field.getType() == 10) {
                        //邮箱
                        etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    }
                }
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each row gets a 10 dp bottom margin.
            lp.bottomMargin = DensityUtils.dpToPx(null, 10.0F);
            itemParent.addView(listItemView, lp);
        }
    }

    /**
     * Returns true when less than 1000 ms have passed since the last accepted click, without
     * moving that time; e.g. accepted at 0, rejected at 600, accepted at 1000.
     */
    private boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    // Accessors used by the field click listeners
    public static Context getDialogContext(InquiryFormDialog dialog) {
        return dialog.context;
    }

    public static String getSessionId(InquiryFormDialog dialog) {
        return dialog.sessionId;
    }

    /**
     * Stores or overwrites the value for a field id and returns it; validateForm sends this value
     * for type-6 rows.
     */
    public static long setSelectedValue(InquiryFormDialog dialog, long id, long value) {
        dialog.selectedValues.put(id, value);
        return value;
    }

    /**
     * Static route to setItemValue for listeners that hold only the dialog.
     */
    public static void setItemValue(InquiryFormDialog dialog, long id, String resultValue) {
        dialog.setItemValue(id, resultValue);
    }
}
