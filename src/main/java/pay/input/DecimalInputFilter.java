package pay.input;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import app.util.AppLogger;

/**
 * 小数输入过滤器
 * Decimal input filter class
 */
public final class DecimalInputFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence newChar, int start, int end, Spanned origin, int dstart, int dend) {
        String newCharStr = newChar.toString();
        String originStr = origin.toString();

        // 输出详细日志 / Output detailed log
        AppLogger.debug(newCharStr + "-" + start + "-" + end + "-" + originStr + "-" + dstart + "-" + dend);

        // 删除处理 / Handle deletion
        if (TextUtils.isEmpty(newCharStr)) {
            // 删除时判断是否需要添加0 / Check if need to add 0 when deleting
            if (dstart == 0 && originStr.indexOf(".") == 1) {
                return "0";
            } else {
                return "";
            }
        }

        // 判断输入类型并验证 / Determine input type and validate
        if (originStr.contains(".")) {
            // 小数点后超过两位验证 / Decimal places validation
            if (".".equals(newChar)) {
                return "";
            }

            int index = originStr.indexOf(".");
            // For "12.34", length 5 minus point index 2 is 3, so a keystroke after the point is
            // rejected. This caps input at two decimals.
            if (originStr.trim().length() - index > 2 && dstart > index) {
                return "";
            }
        } else {
            // 防止第一次输入点特殊字符和0开头 / Prevent special characters and leading zeros
            if (".".equals(newChar) && dstart == 0) {
                // A point typed first becomes "0.".
                return "0.";
            }
            if ("0".equals(newChar) && dstart == 0) {
                return "";
            }
        }

        // 数值范围验证：不能达到10000 / Numeric range validation: must stay below 10000
        try {
            // Builds the candidate text. If it does not parse, the exception is caught and the
            // input passes through.
            String newText = originStr.substring(0, dstart) + newCharStr + originStr.substring(dstart);
            double temp = Double.parseDouble(newText);

            if (temp >= 10000) {
                // Returns the replaced range unchanged, so an edit reaching 10000 or more is
                // dropped.
                return origin.subSequence(dstart, dend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 返回处理后的字符 / Return processed characters
        return origin.subSequence(dstart, dend) + newCharStr;
    }
}
