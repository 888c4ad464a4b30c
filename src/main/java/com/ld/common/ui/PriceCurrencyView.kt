/*
 * Draws a money amount as four separately styled runs (sign, currency unit, integer part and
 * decimal part), each with its own Paint, size, color, bold flag and typeface. init reads the XML
 * attributes into the fields and configures the paints last. Most setters store a field,
 * reconfigure the affected paint and then request a layout or a redraw, while
 * setLocalCurrencyFollow only takes effect on the next setAmount. onMeasure resets every paint to
 * its configured size, measures the row with measureContentWidth and shrinks all four paints
 * together when the row is wider than the parent's width or android:maxWidth. onDraw lays the runs
 * out from the same split of the formatted amount, reverses their order in RTL layouts and can add
 * a strike-through or an underline. The number text comes from decimalFormat, which
 * updateDecimalFormat rebuilds when locale or showDecimal changes, and the sign comes from
 * updateSignBasedOnAmount, which setAmount runs after the optional local-currency conversion.
 */
package com.ld.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.IntRange
import androidx.annotation.NonNull
import com.ld.common.R
import app.util.CurrencyConfig
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min

/**
 * Each run's configured text size lives in a field, while the matching paint's textSize may be
 * smaller after onMeasure has scaled it to fit. onDraw draws with the paint sizes left by the
 * latest measure pass or paint reconfiguration.
 */
@Suppress("unused", "UNUSED_PARAMETER")
class PriceCurrencyView : View {
    /**
     * Public values for signMode, lineType and verticalAlign. setSignMode and setLineType throw
     * for anything outside 0..2, and setVerticalAlign throws for anything but the two alignments,
     * while init stores the XML integers unchecked.
     */
    companion object {
        const val SIGN_MODE_ALWAYS = 0
        const val SIGN_MODE_NEGATIVE_ONLY = 1
        const val SIGN_MODE_HIDE = 2

        const val LINE_NONE = 0
        const val LINE_STRIKE_THROUGH = 1
        const val LINE_UNDERLINE = 2

        const val ALIGN_CENTER = 0
        const val ALIGN_BOTTOM = 1

        /**
         * Used only to build the first DecimalFormat, giving '.' as the decimal separator and ','
         * for grouping until setLocale installs other symbols.
         */
        private val DEFAULT_LOCALE: Locale = Locale.US
        /**
         * The 16 is used as raw pixels: it is the getDimension fallback and goes straight into
         * Paint.textSize with no sp or dp conversion.
         */
        private const val DEFAULT_TEXT_SIZE = 16
        private const val DEFAULT_GROUPING_ENABLED = true
        private const val DEFAULT_SIGN_MODE = SIGN_MODE_NEGATIVE_ONLY
        private const val DEFAULT_SPACING = 1f
        private const val DEFAULT_LINE_TYPE = LINE_NONE
        private const val DEFAULT_LINE_HEIGHT = 1f
        private const val DEFAULT_VERTICAL_ALIGN = ALIGN_CENTER
        private const val DEFAULT_SHOW_DECIMAL = true

        // 默认色值
        private const val DEFAULT_SIGN_COLOR = Color.BLACK
        private const val DEFAULT_UNIT_COLOR = Color.BLACK
        private const val DEFAULT_INTEGER_COLOR = Color.BLACK
        private const val DEFAULT_DECIMAL_COLOR = Color.BLACK

        private const val DEFAULT_LINE_COLOR = Color.BLACK
    }

    // View components
    private lateinit var decimalFormat: DecimalFormat

    // Variables
    private var amount = java.math.BigDecimal.ZERO
    /**
     * Recomputed by updateSignBasedOnAmount in init, setAmount, setSignMode and
     * enableNegateZeroSign, so a string passed to setSign lasts only until one of those runs.
     */
    private var sign: String? = "+"
    /**
     * May become null when XML omits the unit attribute; drawText and measureContentWidth treat
     * null as an empty run. setUnit maps null to "$", and maybeApplyLocalCurrency can replace it
     * with a local symbol.
     */
    private var unit: String? = "$"
    private var showDecimal = DEFAULT_SHOW_DECIMAL
    /**
     * When true, updateSignBasedOnAmount gives zero a "-" sign instead of "+". It is set by
     * enableNegateZeroSign and by the two-argument setAmount.
     */
    private var customSign = false

    private var groupingEnabled = DEFAULT_GROUPING_ENABLED

    // 文字大小配置
    private var signTextSize = DEFAULT_TEXT_SIZE.toFloat()
    /**
     * Together with signTextSize, these configured sizes in pixels are the values
     * restoreBaseTextSizesIfNeeded copies back into the paints at each measure pass; the paints
     * themselves may hold scaled-down copies.
     */
    private var unitTextSize = DEFAULT_TEXT_SIZE.toFloat()
    private var integerTextSize = DEFAULT_TEXT_SIZE.toFloat()
    private var decimalTextSize = DEFAULT_TEXT_SIZE.toFloat()

    // 颜色配置
    private var signColor = DEFAULT_SIGN_COLOR
    private var unitColor = DEFAULT_UNIT_COLOR
    private var integerColor = DEFAULT_INTEGER_COLOR
    private var decimalColor = DEFAULT_DECIMAL_COLOR

    // 粗体配置
    private var signBold = false
    private var unitBold = false
    private var integerBold = true
    private var decimalBold = false

    // 自定义字体配置
    private var signTypeface: Typeface? = null
    private var unitTypeface: Typeface? = null
    private var integerTypeface: Typeface? = null
    private var decimalTypeface: Typeface? = null

    private var verticalAlign = DEFAULT_VERTICAL_ALIGN
    private var locale = DEFAULT_LOCALE
    private var signMode = DEFAULT_SIGN_MODE
    /**
     * Spacings are pixels added between runs in both measureContentWidth and onDraw; onMeasure
     * never scales them, only the text.
     */
    private var signUnitSpacing = DEFAULT_SPACING // sign 到 unit 的间距
    private var unitIntegerSpacing = DEFAULT_SPACING // unit 到 integer 的间距
    private var integerDecimalSpacing = DEFAULT_SPACING // integer 到 decimal 的间距

    // base text sizes before any downscaling to avoid compounding in measure
    private var baseSignTextSize = 0f
    /**
     * The four base sizes are rewritten at each measure pass from the configured sizes, and the
     * paints are reset from them before any scaling.
     */
    private var baseUnitTextSize = 0f
    private var baseIntegerTextSize = 0f
    private var baseDecimalTextSize = 0f

    // 响应 android:maxWidth 的内容最大宽度（像素）
    private var xmlMaxWidth = 0

    // 线条相关配置
    /**
     * 0 无线
     * 1 删除线
     * 2 下划线
     */
    private var lineType = DEFAULT_LINE_TYPE
    /**
     * lineColor and lineHeight are also pushed into linePaint by init and by their setters;
     * lineHeight adds to the measured height whenever lineType is not LINE_NONE.
     */
    private var lineColor = DEFAULT_LINE_COLOR
    private var lineHeight = DEFAULT_LINE_HEIGHT

    // Paints
    private var linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var signPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var unitPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var integerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var decimalPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 方向检测
    private var isRtlLayout: Boolean = false
    /**
     * Holds the full gravity flags from android:gravity; onDraw looks only at the horizontal bits.
     */
    private var gravity = Gravity.START
    /**
     * Read only inside maybeApplyLocalCurrency, so changing it affects the next setAmount call,
     * not the amount already shown.
     */
    private var localCurrencyFollow: Boolean = false

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(attrs)
    }

    /**
     * Only a redraw is requested: direction changes the order and start of the runs but not their
     * total width, so the measured size stays valid.
     */
    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        isRtlLayout = layoutDirection == View.LAYOUT_DIRECTION_RTL
        invalidate()
    }

    /**
     * Reapplies every stored size, color, bold flag and typeface, which also resets any text size
     * that onMeasure scaled down. Its callers follow it with requestLayout, so the next measure
     * pass can scale again.
     */
    private fun configureAllPaints() {
        configurePaint(signPaint, signTextSize, signColor, signBold, signTypeface)
        configurePaint(unitPaint, unitTextSize, unitColor, unitBold, unitTypeface)
        configurePaint(integerPaint, integerTextSize, integerColor, integerBold, integerTypeface)
        configurePaint(decimalPaint, decimalTextSize, decimalColor, decimalBold, decimalTypeface)
    }

    /**
     * A non-null custom typeface wins, so the bold flag only chooses between DEFAULT_BOLD and
     * DEFAULT when no typeface is stored. When init loads a font from XML for the unit, integer
     * and decimal runs, their bold flags have no visible effect.
     */
    private fun configurePaint(
        paint: Paint,
        textSize: Float,
        color: Int,
        isBold: Boolean,
        customTypeface: Typeface?
    ) {
        paint.apply {
            this.textSize = textSize
            this.color = color
            typeface = if (customTypeface != null) {
                customTypeface
            } else {
                if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }

    /**
     * This overload keeps the custom typeface stored for this paint, and uses the default or bold
     * family only when none is stored.
     */
    private fun configurePaint(paint: Paint, textSize: Float, color: Int, isBold: Boolean) {
        // The paint is compared against the four paint fields; any other paint, such as linePaint,
        // gets no custom typeface.
        val customTypeface = when (paint) {
            signPaint -> signTypeface
            unitPaint -> unitTypeface
            integerPaint -> integerTypeface
            decimalPaint -> decimalTypeface
            else -> null
        }
        configurePaint(paint, textSize, color, isBold, customTypeface)
    }

    /**
     * Canvas.drawText needs a non-null string, so a null unit or sign is drawn as nothing.
     */
    private fun drawText(canvas: Canvas, txt: String?, x: Float, y: Float, p: Paint) {
        canvas.drawText(txt ?: "", x, y, p)
    }

    /**
     * Formats the magnitude only, because the sign is drawn as a separate run. Grouping is set
     * again on each call because setGroupingEnabled stores only the flag. Example: -1234.567 with
     * US symbols and decimals shown gives "1,234.56".
     */
    private fun formatAmount(): String {
        decimalFormat.isGroupingUsed = groupingEnabled
        return decimalFormat.format(amount.abs())
    }

    private fun getBaselineY(): Float {
        val h = height
        val ps = arrayOf(signPaint, unitPaint, integerPaint, decimalPaint)

        // 计算所有文本的最大ascent，用于确定基线位置
        var maxAscent = 0f
        for (p in ps) {
            val m = p.fontMetrics
            val ascent = abs(m.ascent)
            if (ascent > maxAscent) maxAscent = ascent
        }

        // Both branches place one shared baseline for all runs, using the font metrics of all four
        // paints, including the sign paint when the sign is hidden. ALIGN_BOTTOM puts the deepest
        // descender on the bottom padding: a height of 100, paddingBottom 0 and a largest descent
        // of 10 give a baseline of 90.
        return when (verticalAlign) {
            ALIGN_BOTTOM -> {
                // 文字最下面的部分就是整个view的底部
                // 找到descent最大的字体，这将是整个文本块的底部
                var maxDescent = 0f
                for (p in ps) {
                    val m = p.fontMetrics
                    if (m.descent > maxDescent) maxDescent = m.descent
                }
                h - paddingBottom - maxDescent
            }
            else -> { // CENTER
                // 所有文本中最大的单行高度（descent - ascent）
                var maxTextHeight = 0f
                var maxDescent = 0f
                for (p in ps) {
                    val m = p.fontMetrics
                    val th = m.descent - m.ascent
                    if (th > maxTextHeight) maxTextHeight = th
                    if (m.descent > maxDescent) maxDescent = m.descent
                }

                // contentH is an Int, so halving it rounds down: a content height of 41
                // contributes 20, not 20.5.
                val contentH = h - paddingTop - paddingBottom
                // Example: height 100, no padding, ascent -30 and descent 10 give a line height of
                // 40. The baseline is 20 + 50 - 10 = 60.
                maxTextHeight / 2f + (contentH / 2 + paddingTop) - maxDescent
            }
        }
    }

    /**
     * Order matters here. The DecimalFormat is built first from the field defaults, then the XML
     * values overwrite the fields, and the paints are configured last so they see the final sizes,
     * colors and typefaces.
     */
    private fun init(attrs: AttributeSet?) {

        // 检测布局方向
        isRtlLayout = layoutDirection == View.LAYOUT_DIRECTION_RTL

        // 初始化 DecimalFormat
        updateDecimalFormat()

        if (attrs != null) {
            // 读取 android:maxWidth（像素）用于限制自身测量宽度
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxWidth)).apply {
                // The one-element attribute array makes android:maxWidth index 0. The value is 0
                // when the attribute is absent, which onMeasure treats as no limit.
                xmlMaxWidth = getDimensionPixelSize(0, 0)
                recycle()
            }

            // Apart from sign and unit, which become null when absent, each read below falls back
            // to the same default as the field initializer, so a view without a given attribute
            // matches one built from code.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.PriceCurrencyView)
            // 基础属性
            sign = ta.getString(R.styleable.PriceCurrencyView_sign)
            unit = ta.getString(R.styleable.PriceCurrencyView_unit)
            updateSignBasedOnAmount()

            // 文字大小
            signTextSize = ta.getDimension(
                R.styleable.PriceCurrencyView_signTextSize, DEFAULT_TEXT_SIZE.toFloat()
            )
            unitTextSize = ta.getDimension(
                R.styleable.PriceCurrencyView_unitTextSize, DEFAULT_TEXT_SIZE.toFloat()
            )
            integerTextSize = ta.getDimension(
                R.styleable.PriceCurrencyView_integerTextSize, DEFAULT_TEXT_SIZE.toFloat()
            )
            decimalTextSize = ta.getDimension(
                R.styleable.PriceCurrencyView_decimalTextSize, DEFAULT_TEXT_SIZE.toFloat()
            )

            // 颜色 - 对齐代码层默认色值
            signColor = ta.getColor(R.styleable.PriceCurrencyView_signColor, DEFAULT_SIGN_COLOR)
            unitColor = ta.getColor(R.styleable.PriceCurrencyView_unitColor, DEFAULT_UNIT_COLOR)
            integerColor =
                ta.getColor(R.styleable.PriceCurrencyView_integerColor, DEFAULT_INTEGER_COLOR)
            decimalColor =
                ta.getColor(R.styleable.PriceCurrencyView_decimalColor, DEFAULT_DECIMAL_COLOR)

            // 粗体
            signBold = ta.getBoolean(R.styleable.PriceCurrencyView_signBold, false)
            unitBold = ta.getBoolean(R.styleable.PriceCurrencyView_unitBold, false)
            integerBold = ta.getBoolean(R.styleable.PriceCurrencyView_integerBold, true)
            decimalBold = ta.getBoolean(R.styleable.PriceCurrencyView_decimalBold, false)

            // Read here but applied only later by formatAmount, which sets it on the DecimalFormat
            // at each call.
            groupingEnabled =
                ta.getBoolean(R.styleable.PriceCurrencyView_groupingEnabled, DEFAULT_GROUPING_ENABLED)

            // Gravity 支持
            gravity = ta.getInt(R.styleable.PriceCurrencyView_android_gravity, Gravity.START)

            // 布局属性
            verticalAlign =
                ta.getInt(R.styleable.PriceCurrencyView_verticalAlign, DEFAULT_VERTICAL_ALIGN)
            // verticalAlign and signMode are stored unchecked: getBaselineY centers any value
            // other than ALIGN_BOTTOM, and shouldShowSign shows the sign for any value other than
            // 1 and 2.
            signMode = ta.getInt(R.styleable.PriceCurrencyView_signMode, DEFAULT_SIGN_MODE)

            // 间距配置
            signUnitSpacing = ta.getDimension(
                R.styleable.PriceCurrencyView_signUnitSpacing, DEFAULT_SPACING
            )
            unitIntegerSpacing = ta.getDimension(
                R.styleable.PriceCurrencyView_unitIntegerSpacing, DEFAULT_SPACING
            )
            integerDecimalSpacing = ta.getDimension(
                R.styleable.PriceCurrencyView_integerDecimalSpacing, DEFAULT_SPACING
            )

            // 线条属性
            lineType = ta.getInt(R.styleable.PriceCurrencyView_lineType, DEFAULT_LINE_TYPE)
            lineColor = ta.getColor(R.styleable.PriceCurrencyView_lineColor, DEFAULT_LINE_COLOR)
            lineHeight = ta.getDimension(R.styleable.PriceCurrencyView_lineHeight, DEFAULT_LINE_HEIGHT)
            // linePaint is configured here only when XML is given. A view built without attributes
            // keeps Paint's default black color and a zero stroke width until setLineColor or
            // setLineHeight runs.
            linePaint.color = lineColor
            linePaint.strokeWidth = lineHeight
            showDecimal = ta.getBoolean(R.styleable.PriceCurrencyView_showDecimal, DEFAULT_SHOW_DECIMAL)

            // 字体属性
            val signFontResId = ta.getResourceId(R.styleable.PriceCurrencyView_signFont, 0)
            // A resource id of 0 means the attribute is absent. Each non-zero id is loaded below
            // on its own, and a failed load leaves that run's typeface null, so configurePaint
            // falls back to the bold flag.
            val unitFontResId = ta.getResourceId(R.styleable.PriceCurrencyView_unitFont, 0)
            val integerFontResId = ta.getResourceId(R.styleable.PriceCurrencyView_integerFont, 0)
            val decimalFontResId = ta.getResourceId(R.styleable.PriceCurrencyView_decimalFont, 0)
            val amountFontResId = ta.getResourceId(R.styleable.PriceCurrencyView_amountFont, 0)

            // 加载自定义字体
            if (signFontResId != 0) {
                try {
                    signTypeface =
                        androidx.core.content.res.ResourcesCompat.getFont(context, signFontResId)
                } catch (_: Exception) {
                    // 字体加载失败，使用默认字体
                    signTypeface = null
                }
            }
            if (unitFontResId != 0) {
                try {
                    unitTypeface =
                        androidx.core.content.res.ResourcesCompat.getFont(context, unitFontResId)
                } catch (_: Exception) {
                    unitTypeface = null
                }
            }
            if (integerFontResId != 0) {
                try {
                    integerTypeface =
                        androidx.core.content.res.ResourcesCompat.getFont(context, integerFontResId)
                } catch (_: Exception) {
                    integerTypeface = null
                }
            }
            if (decimalFontResId != 0) {
                try {
                    decimalTypeface =
                        androidx.core.content.res.ResourcesCompat.getFont(context, decimalFontResId)
                } catch (_: Exception) {
                    decimalTypeface = null
                }
            }

            // 加载全局金额字体
            try {
                // amountFont overrides the unit, integer and decimal typefaces even when a per-run
                // font was set above, and it never touches the sign. Without it,
                // R.font.diamond_bold fills only the runs that are still null. Any exception in
                // this block is swallowed, leaving those runs as they were.
                if (amountFontResId != 0) {
                    val amountFace =
                        androidx.core.content.res.ResourcesCompat.getFont(context, amountFontResId)
                    unitTypeface = amountFace
                    integerTypeface = amountFace
                    decimalTypeface = amountFace
                } else {
                    // 使用默认的钻石字体作为金额字体
                    val defaultAmountFace =
                        androidx.core.content.res.ResourcesCompat.getFont(context, R.font.diamond_bold)
                    if (unitTypeface == null) unitTypeface = defaultAmountFace
                    if (integerTypeface == null) integerTypeface = defaultAmountFace
                    if (decimalTypeface == null) decimalTypeface = defaultAmountFace
                }
            } catch (_: Exception) {}
            // In the layout editor, runs still without a typeface get system faces, with the
            // integer run bold.
            if (isInEditMode) {
                if (unitTypeface == null) unitTypeface = Typeface.DEFAULT
                if (integerTypeface == null) integerTypeface = Typeface.DEFAULT_BOLD
                if (decimalTypeface == null) decimalTypeface = Typeface.DEFAULT
            }

            // Recycled only after the last read, since TypedArray values must not be used after
            // recycle.
            ta.recycle()
        } else {
            // Without attributes the amount is still zero and customSign is false, so the sign
            // becomes "+".
            updateSignBasedOnAmount()
        }

        // 初始化 paints
        configurePaint(signPaint, signTextSize, signColor, signBold, signTypeface)
        configurePaint(unitPaint, unitTextSize, unitColor, unitBold, unitTypeface)
        configurePaint(integerPaint, integerTextSize, integerColor, integerBold, integerTypeface)
        configurePaint(decimalPaint, decimalTextSize, decimalColor, decimalBold, decimalTypeface)
    }

    /**
     * Returns the value to store as amount; when follow is off, the caller's value comes back
     * unchanged. Otherwise CurrencyConfig.convert gets the local currency and the value. A null
     * result keeps the value and resets a non-null unit to "US$". A non-null result is returned,
     * and the unit takes the currency symbol when that symbol is non-null. Each call starts from
     * the caller's value, so conversions do not stack across setAmount calls.
     */
    private fun maybeApplyLocalCurrency(base: BigDecimal): BigDecimal {
        if (!localCurrencyFollow) return base
        val lc = CurrencyConfig.localCurrency()
        val converted = CurrencyConfig.convert(lc, base)
        if (converted == null) {
            // 换算结果为空：币种符号回退为 US$；数值保持原值，不做换算
            if (unit != null && !"US$".equals(unit)) unit = "US$"
            return base
        }
        // 应用本地币种符号与换算后的金额
        CurrencyConfig.currencySymbol().also { sym ->
            if (sym != null && sym != unit) unit = sym
        }
        return converted
    }

    /**
     * Must compute the same width as onDraw's totalContentWidth, or the measured size and the
     * drawn row disagree. The unit-to-integer and integer-to-decimal spacings are always counted,
     * even when the unit is empty or decimals are hidden. Example: 1234.5 with US symbols and
     * decimals shown formats as "1,234.50", which gives an integer run "1,234" and a decimal run
     * ".50".
     */
    private fun measureContentWidth(): Float {
        val numberStr = formatAmount()
        // The split uses the locale's decimal separator, so grouping separators stay in intStr.
        val decSep = decimalFormat.decimalFormatSymbols.decimalSeparator
        val parts = numberStr.split(decSep)
        val intStr = parts[0]
        val decStr = if (showDecimal && parts.size > 1) parts[1] else ""

        // The sign and the sign-to-unit spacing count only when shouldShowSign is true, matching
        // onDraw.
        val sWidth = if (shouldShowSign()) signPaint.measureText(sign) else 0f
        val uWidth = unitPaint.measureText(unit ?: "")
        val iWidth = integerPaint.measureText(intStr)
        val dWidth = if (showDecimal && parts.size > 1) decimalPaint.measureText("$decSep$decStr") else 0f

        // 内容宽度
        return sWidth + uWidth + iWidth + dWidth +
            (if (shouldShowSign()) signUnitSpacing else 0f) + unitIntegerSpacing + integerDecimalSpacing
    }

    /**
     * Called at the start of onMeasure so every pass scales from the configured sizes. Example: an
     * integer size of 40 scaled to 30 in the last pass is set back to 40 first, rather than
     * shrinking again to 22.5.
     */
    private fun restoreBaseTextSizesIfNeeded() {
        // The base sizes always follow the configured sizes, so sizes set after an earlier
        // measure pass are kept.
        baseSignTextSize = signTextSize
        baseUnitTextSize = unitTextSize
        baseIntegerTextSize = integerTextSize
        baseDecimalTextSize = decimalTextSize
        // All four paints are restored together, because scaleTextSizes always changes all four
        // paints together.
        signPaint.textSize = baseSignTextSize
        unitPaint.textSize = baseUnitTextSize
        integerPaint.textSize = baseIntegerTextSize
        decimalPaint.textSize = baseDecimalTextSize
    }

    /**
     * Multiplies each paint's current size, so two calls compound; onMeasure relies on this for
     * its second pass. Using one factor for all four paints keeps their size ratios.
     */
    private fun scaleTextSizes(scale: Float) {
        signPaint.textSize = signPaint.textSize * scale
        unitPaint.textSize = unitPaint.textSize * scale
        integerPaint.textSize = integerPaint.textSize * scale
        decimalPaint.textSize = decimalPaint.textSize * scale
    }

    private fun shouldShowSign(): Boolean {
        return when (signMode) {
            SIGN_MODE_HIDE -> false
            // Zero is not negative, so in this mode a "-" given to zero by customSign stays
            // hidden; it shows only with SIGN_MODE_ALWAYS.
            SIGN_MODE_NEGATIVE_ONLY -> amount < BigDecimal.ZERO
            else -> true
        }
    }

    // 更新 DecimalFormat
    private fun updateDecimalFormat() {
        // The symbols, and so the decimal and grouping separators, come from locale; the
        // no-argument constructor supplies the pattern.
        val symbols = DecimalFormatSymbols.getInstance(locale)
        decimalFormat = DecimalFormat().apply {
            decimalFormatSymbols = symbols
            if (showDecimal) {
                // 显示小数时，强制保留两位小数
                minimumFractionDigits = 2
                maximumFractionDigits = 2
            } else {
                // 不显示小数时，不显示任何小数位
                minimumFractionDigits = 0
                maximumFractionDigits = 0
            }
            // DOWN truncates the magnitude: 9.999 shows as "9.99", and with decimals hidden 9.99
            // shows as "9".
            roundingMode = RoundingMode.DOWN
            isGroupingUsed = groupingEnabled
        }
    }

    /**
     * Example: zero gets "-" when customSign is on and "+" when it is off; positive amounts always
     * get "+" and negative ones "-".
     */
    private fun updateSignBasedOnAmount() {
        if (customSign) {
            if (amount > BigDecimal.ZERO) {
                sign = "+"
            } else {
                sign = "-"
            }
        } else {
            sign = if (amount >= BigDecimal.ZERO) {
                "+"
            } else {
                "-"
            }
        }
    }

    // 开启后金额为 0 时显示负号
    fun enableNegateZeroSign(bool: Boolean) {
        // The sign text can change width, so layout is requested as well as a redraw.
        customSign = bool
        updateSignBasedOnAmount()
        configureAllPaints()
        requestLayout()
        invalidate()
    }

    fun isShowDecimal(): Boolean {
        return showDecimal
    }

    @SuppressLint("RtlHardcoded")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // This split repeats the one in measureContentWidth; the two must change together.
        val numberStr = formatAmount()
        val decSep = decimalFormat.decimalFormatSymbols.decimalSeparator
        val parts = numberStr.split(decSep)
        val intStr = parts[0]
        val decStr = if (showDecimal && parts.size > 1) parts[1] else ""
        // The baseline uses the paints as last measured, so the scaled sizes and the height chosen
        // by onMeasure agree.
        val baseline = getBaselineY()

        val w = width
        val h = height

        // 测量各部分宽度
        val sWidth = if (shouldShowSign()) signPaint.measureText(sign) else 0f
        val uWidth = unitPaint.measureText(unit ?: "")
        val iWidth = integerPaint.measureText(intStr)
        val dWidth = if (showDecimal && parts.size > 1) decimalPaint.measureText("$decSep$decStr") else 0f

        // 包含所有间距的总宽度
        val totalContentWidth =
            sWidth + uWidth + iWidth + dWidth + (if (shouldShowSign()) signUnitSpacing else 0f) + unitIntegerSpacing + integerDecimalSpacing

        // 根据 gravity 计算起始位置
        var startX = paddingLeft.toFloat()
        // HORIZONTAL_GRAVITY_MASK drops the relative-direction bit, so END arrives as RIGHT and
        // START as LEFT. Both LEFT and START take the else branch, which right-aligns the row in
        // RTL layouts.
        val horizontalGravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        when (horizontalGravity) {
            Gravity.END, Gravity.RIGHT -> {
                startX = w - paddingRight - totalContentWidth
            }

            Gravity.CENTER_HORIZONTAL -> {
                // Example: a width of 200 and a content width of 120 start the row at 40.
                startX = (w - totalContentWidth) / 2f
            }

            else -> {
                // Gravity.START 或不设置，使用默认行为
                if (isRtlLayout) {
                    startX = w - paddingRight - totalContentWidth
                }
            }
        }

        // 使用独立的文字样式绘制
        if (isRtlLayout) {
            // 阿拉伯语等RTL语言：文字顺序为 decimal -> integer -> unit -> sign
            var currentX = startX

            // 绘制 decimal
            if (showDecimal && decStr.isNotEmpty()) {
                // In RTL the runs go left to right as decimal, integer, unit, sign, so the spacing
                // after the decimal run is added only when that run is drawn.
                drawText(canvas, "$decSep$decStr", currentX, baseline, decimalPaint)
                currentX += dWidth + integerDecimalSpacing
            }

            // 绘制 integer
            drawText(canvas, intStr, currentX, baseline, integerPaint)
            currentX += iWidth + unitIntegerSpacing

            // 绘制 unit
            drawText(canvas, unit, currentX, baseline, unitPaint)
            currentX += uWidth

            // 绘制 sign (如果显示)
            if (shouldShowSign()) {
                // The sign-to-unit spacing is added only when the sign is drawn, matching how the
                // width was counted.
                currentX += signUnitSpacing
                drawText(canvas, sign, currentX, baseline, signPaint)
            }
        } else {
            // LTR语言：文字顺序为 sign -> unit -> integer -> decimal
            var currentX = startX

            // 绘制 sign (如果显示)
            if (shouldShowSign()) {
                drawText(canvas, sign, currentX, baseline, signPaint)
                currentX += sWidth + signUnitSpacing
            }

            // 绘制 unit
            drawText(canvas, unit, currentX, baseline, unitPaint)
            currentX += uWidth + unitIntegerSpacing

            // 绘制 integer
            drawText(canvas, intStr, currentX, baseline, integerPaint)
            currentX += iWidth

            // 绘制 decimal
            if (showDecimal && decStr.isNotEmpty()) {
                currentX += integerDecimalSpacing
                drawText(canvas, "$decSep$decStr", currentX, baseline, decimalPaint)
            }
        }

        // 绘制线条
        if (lineType != LINE_NONE) {
            // The line spans the whole content width and is placed from the sign paint's metrics
            // even when the sign is hidden. Example: a baseline of 60 and a sign size of 16 put a
            // strike-through at 52, while an underline sits at the baseline plus that paint's
            // descent.
            val lineY = when (lineType) {
                LINE_STRIKE_THROUGH -> {
                    // 删除线，穿越文本中间（基线上方）
                    baseline - signPaint.textSize / 2f
                }

                else -> {
                    // 下划线，在基线下方
                    baseline + signPaint.descent()
                }
            }
            canvas.drawLine(

                startX,

                lineY, startX + totalContentWidth, lineY, linePaint
            )
        }
    }

    /**
     * Fits the row into the narrower of the parent's available width and android:maxWidth minus
     * padding, by shrinking the text and never by wrapping. Example: AT_MOST 300 with 10 padding
     * on each side leaves 280, and maxWidth 200 leaves 180, so the limit is 180.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val availableWidth = widthSize - paddingLeft - paddingRight

        // 计算期望的内容可用宽度（考虑 maxWidth）
        var maxContentWidth = availableWidth

        // 如果有 maxWidth XML 属性，应用它
        if (xmlMaxWidth > 0) {
            // maxWidth 是整体宽度限制
            val maxTotalContentWidth = xmlMaxWidth - paddingLeft - paddingRight
            // 有宽度约束时，取最小值
            if (widthMode != MeasureSpec.UNSPECIFIED && availableWidth > 0) {
                maxContentWidth = min(availableWidth, maxTotalContentWidth)
            } else {
                // UNSPECIFIED 或无可用宽度时，使用 maxWidth
                maxContentWidth = maxTotalContentWidth
            }
        }

        // 恢复基础文字大小（防止上次测量留下的缩放）
        restoreBaseTextSizesIfNeeded()

        // 第一步：测量自然宽度
        var contentWidth = measureContentWidth()

        // 第二步：如果内容超过约束宽度，缩小字号
        if ((widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY || xmlMaxWidth > 0) && maxContentWidth > 0) {
            // Scaling runs only when some bound exists and is positive. With an UNSPECIFIED width
            // and no maxWidth, the natural width is kept.
            if (contentWidth > maxContentWidth) {
                // 计算缩放比例
                val scale = maxContentWidth.toFloat() / contentWidth
                // The first factor shrinks only the text, so the fixed spacings can leave the row
                // slightly too wide. Example: 237 of text plus 3 of spacing at a limit of 180
                // scales the text to about 177.75, giving 180.75, and the second pass then scales
                // by 180 / 180.75.
                scaleTextSizes(scale)
                // 重新测量验证是否适合
                contentWidth = measureContentWidth()
                // 如果还是超出，再缩放一次
                if (contentWidth > maxContentWidth) {
                    scaleTextSizes(maxContentWidth.toFloat() / contentWidth)
                    contentWidth = measureContentWidth()
                }
            }
        }

        // 计算最终宽度
        var w = (paddingLeft + contentWidth + paddingRight).toInt()

        // 计算高度
        val ps = arrayOf(signPaint, unitPaint, integerPaint, decimalPaint)
        // Height uses the tallest line among the four paints after scaling, plus the line
        // thickness when a line is drawn; toInt drops the fraction.
        var maxHeight = 0f
        for (p in ps) {
            val m = p.fontMetrics
            val th = m.descent - m.ascent
            if (th > maxHeight) maxHeight = th
        }

        var h = (maxHeight + (if (lineType != LINE_NONE) lineHeight else 0f) + paddingTop + paddingBottom).toInt()

        // resolveSize lets an EXACTLY spec override each value and caps each at an AT_MOST size.
        w = resolveSize(w, widthMeasureSpec)
        h = resolveSize(h, heightMeasureSpec)

        setMeasuredDimension(w, h)
    }

    /**
     * 设置所有部分的颜色
     */
    fun setAllColors(color: Int) {
        // The five-argument overload is given the stored typefaces, so custom fonts stay in place;
        // only a redraw follows because colors do not change size.
        signColor = color
        unitColor = color
        integerColor = color
        decimalColor = color
        // 重新配置所有 paints
        configurePaint(signPaint, signTextSize, color, signBold, signTypeface)
        configurePaint(unitPaint, unitTextSize, color, unitBold, unitTypeface)
        configurePaint(integerPaint, integerTextSize, color, integerBold, integerTypeface)
        configurePaint(decimalPaint, decimalTextSize, color, decimalBold, decimalTypeface)

        invalidate()
    }

    /**
     * 设置所有间距
     */
    fun setAllSpacings(spacing: Float) {
        // Spacings feed into the width, so layout is requested.
        signUnitSpacing = spacing
        unitIntegerSpacing = spacing
        integerDecimalSpacing = spacing

        requestLayout()
        invalidate()
    }

    /**
     * 设置金额 BigDecimal类型
     */
    fun setAmount(@NonNull value: BigDecimal) {
        // The conversion runs before the sign is computed, so the sign follows the converted
        // amount. Layout is requested because the digit count changes the width.
        this.amount = maybeApplyLocalCurrency(value)
        updateSignBasedOnAmount()
        // 确保所有 paints 都使用最新的配置
        configureAllPaints()

        requestLayout()
        invalidate()
    }

    /**
     * BigDecimal.valueOf goes through the double's shortest decimal string, so 19.99 stays 19.99
     * and, with truncation, still shows "19.99" rather than "19.98".
     */
    fun setAmount(value: Double) {
        setAmount(BigDecimal.valueOf(value))
    }

    /**
     * 设置金额和自定义符号
     */
    fun setAmount(@NonNull value: BigDecimal, customSign: Boolean) {
        // customSign is stored before updateSignBasedOnAmount runs, so the new zero rule applies
        // to this amount.
        this.customSign = customSign
        this.amount = maybeApplyLocalCurrency(value)
        updateSignBasedOnAmount()
        this.configureAllPaints()

        requestLayout()
        invalidate()
    }

    fun setAmount(@NonNull unit: String, @NonNull value: BigDecimal) {
        // The unit is set first, but with local-currency follow on, setAmount may replace it with
        // the local symbol or "US$".
        this.unit = if (unit == null) "US$" else unit
        this.setAmount(value)
    }

    /**
     * 设置货币全局字体
     */
    fun setAmountTypeface(typeface: Typeface?) {
        // Applies to the unit, integer and decimal runs but not the sign. A null typeface returns
        // those runs to their bold flags.
        this.unitTypeface = typeface
        this.integerTypeface = typeface
        this.decimalTypeface = typeface

        configureAllPaints()
        requestLayout()
        invalidate()
    }

    /**
     * Any exception from loading is swallowed and the current typefaces stay; a null result from
     * getFont is passed on and clears them.
     */
    fun setAmountTypefaceFromResource(fontResId: Int) {
        try {
            val typeface =
                androidx.core.content.res.ResourcesCompat.getFont(context, fontResId)
            setAmountTypeface(typeface)
        } catch (_: Exception) {
        }
    }

    /**
     * 设置 maxWidth（像素）并请求重新布局
     */
    fun setContentMaxWidth(px: Int) {
        // Zero or a negative value removes the limit, since onMeasure checks xmlMaxWidth > 0.
        xmlMaxWidth = px
        requestLayout()
    }

    fun setDecimalBold(bold: Boolean) {
        decimalBold = bold
        // Has no visible effect while decimalTypeface is set, because the stored typeface wins in
        // configurePaint.
        configurePaint(decimalPaint, decimalTextSize, decimalColor, bold)

        requestLayout()
        invalidate()
    }

    fun setDecimalColor(color: Int) {
        decimalColor = color
        configurePaint(decimalPaint, decimalTextSize, color, decimalBold)

        invalidate()
    }

    fun setDecimalSize(size: Float) {
        decimalTextSize = size
        configurePaint(decimalPaint, size, decimalColor, decimalBold)

        requestLayout()
        invalidate()
    }

    /**
     * The typeface is passed directly, so null falls back to decimalBold.
     */
    fun setDecimalTypeface(typeface: Typeface?) {
        decimalTypeface = typeface
        configurePaint(decimalPaint, decimalTextSize, decimalColor, decimalBold, typeface)

        requestLayout()
        invalidate()
    }

    fun setDecimalTypefaceFromResource(fontResId: Int) {
        try {
            val typeface =
                androidx.core.content.res.ResourcesCompat.getFont(context, fontResId)
            setDecimalTypeface(typeface)
        } catch (_: Exception) {
        }
    }

    /**
     * Only stores the flag; formatAmount applies it to the DecimalFormat on the next measure and
     * draw.
     */
    fun setGroupingEnabled(enabled: Boolean) {
        groupingEnabled = enabled
        requestLayout()
        invalidate()
    }

    fun setIntegerBold(bold: Boolean) {
        integerBold = bold
        configurePaint(integerPaint, integerTextSize, integerColor, bold)

        requestLayout()
        invalidate()
    }

    fun setIntegerColor(color: Int) {
        integerColor = color
        configurePaint(integerPaint, integerTextSize, color, integerBold)

        invalidate()
    }

    fun setIntegerDecimalSpacing(spacing: Float) {
        integerDecimalSpacing = spacing

        requestLayout()
        invalidate()
    }

    /**
     * The new size becomes the base for the next measure pass, which may scale it down again.
     */
    fun setIntegerSize(size: Float) {
        integerTextSize = size
        configurePaint(integerPaint, size, integerColor, integerBold)

        requestLayout()
        invalidate()
    }

    fun setIntegerTypeface(typeface: Typeface?) {
        integerTypeface = typeface
        configurePaint(integerPaint, integerTextSize, integerColor, integerBold, typeface)

        requestLayout()
        invalidate()
    }

    fun setIntegerTypefaceFromResource(fontResId: Int) {
        try {
            val typeface =
                androidx.core.content.res.ResourcesCompat.getFont(context, fontResId)
            setIntegerTypeface(typeface)
        } catch (_: Exception) {
        }
    }

    fun setLineColor(color: Int) {
        lineColor = color
        linePaint.color = color

        invalidate()
    }

    fun setLineHeight(height: Float) {
        lineHeight = height
        // The thickness also adds to the measured height when a line is shown, so layout is
        // requested.
        linePaint.strokeWidth = height

        requestLayout()
        invalidate()
    }

    /**
     * 设置线条类型：0无线，1删除线，2下划线
     */
    fun setLineType(@IntRange(from = 0, to = 2) type: Int) {
        // Layout is requested because switching between LINE_NONE and a line changes the measured
        // height by lineHeight.
        if (type in 0..2) {
            lineType = type
            requestLayout()
            invalidate()
        } else {
            throw IllegalArgumentException("Invalid line type")
        }
    }

    /**
     * 切换为跟随本地币种（符号 + 换算）
     */
    fun setLocalCurrencyFollow(follow: Boolean) {
        // Turning this off later keeps whatever unit and amount the last conversion set.
        localCurrencyFollow = follow
        // 之后再调用 setAmount 生效
    }

    fun setLocale(@NonNull locale: Locale) {
        // New symbols can change separator widths and where the amount splits, so the format is
        // rebuilt and layout is requested.
        this.locale = locale
        // 重新创建 DecimalFormat 以应用新的locale
        updateDecimalFormat()
        requestLayout()
        invalidate()
    }

    /**
     * 快速设置语言的便捷方法
     */
    fun setLocale(localeString: String?) {
        if (localeString != null && !localeString.isEmpty()) {
            // Example: "zh_CN" becomes Locale("zh", "CN"), "en_" drops its trailing empty part and
            // becomes Locale("en"), and any parts past the second are ignored. Null or empty input
            // changes nothing.
            val parts = localeString.split("_".toRegex()).dropLastWhile { it.isEmpty() }
            if (parts.size == 1) {
                // 只有语言代码
                setLocale(Locale(parts[0]))
            } else if (parts.size >= 2) {
                // 语言和国家代码
                setLocale(Locale(parts[0], parts[1]))
            }
        }
    }

    /**
     * 设置小数点显示开关
     */
    fun setShowDecimal(show: Boolean) {
        // An unchanged value returns early; a change rebuilds the format so the fraction digits
        // switch between two and zero.
        if (this.showDecimal != show) {
            this.showDecimal = show
            // 重新创建 DecimalFormat 以应用新的小数点设置
            updateDecimalFormat()

            requestLayout()
            invalidate()
        }
    }

    fun setSign(sign: String?) {
        // Null becomes "+", and the four-argument configurePaint keeps the stored sign typeface.
        this.sign = if (sign == null) "+" else sign
        configurePaint(signPaint, signTextSize, signColor, signBold)

        requestLayout()
        invalidate()
    }

    fun setSignBold(bold: Boolean) {
        signBold = bold
        configurePaint(signPaint, signTextSize, signColor, bold)

        requestLayout()
        invalidate()
    }


    fun setSignColor(color: Int) {
        signColor = color
        configurePaint(signPaint, signTextSize, color, signBold)

        invalidate()
    }

    fun setSignMode(mode: Int) {
        // The sign is recomputed and layout is requested, because whether the sign run is counted
        // depends on the mode.
        if (mode in 0..2) {
            signMode = mode
            updateSignBasedOnAmount()
            requestLayout()
            invalidate()
        } else {
            throw IllegalArgumentException("Invalid sign mode value")
        }
    }

    fun setSignSize(size: Float) {
        signTextSize = size
        configurePaint(signPaint, size, signColor, signBold)

        requestLayout()
        invalidate()
    }

    fun setSignTypeface(typeface: Typeface?) {
        signTypeface = typeface
        configurePaint(signPaint, signTextSize, signColor, signBold, typeface)

        requestLayout()
        invalidate()
    }

    /**
     * 其他间距控制方法 - 独立设置
     */
    fun setSignUnitSpacing(spacing: Float) {
        signUnitSpacing = spacing

        requestLayout()
        invalidate()
    }

    fun setUnit(unit: String?) {
        // Null becomes "$" here, unlike the "US$" used by the local-currency fallback.
        this.unit = if (unit == null) "$" else unit
        configurePaint(unitPaint, unitTextSize, unitColor, unitBold)

        requestLayout()
        invalidate()
    }

    fun setUnitBold(bold: Boolean) {
        unitBold = bold
        configurePaint(unitPaint, unitTextSize, unitColor, bold)

        requestLayout()
        invalidate()
    }

    fun setUnitColor(color: Int) {
        unitColor = color
        configurePaint(unitPaint, unitTextSize, color, unitBold)

        invalidate()
    }

    fun setUnitIntegerSpacing(spacing: Float) {
        unitIntegerSpacing = spacing

        requestLayout()
        invalidate()
    }


    fun setUnitSize(size: Float) {
        unitTextSize = size
        configurePaint(unitPaint, size, unitColor, unitBold)

        requestLayout()
        invalidate()
    }

    fun setUnitTypeface(typeface: Typeface?) {
        unitTypeface = typeface
        configurePaint(unitPaint, unitTextSize, unitColor, unitBold, typeface)

        requestLayout()
        invalidate()
    }

    fun setUnitTypefaceFromResource(fontResId: Int) {
        try {
            val typeface =
                androidx.core.content.res.ResourcesCompat.getFont(context, fontResId)
            setUnitTypeface(typeface)
        } catch (_: Exception) {
        }
    }

    /**
     * 设置垂直对齐方式：0居中，1底部
     */
    fun setVerticalAlign(align: Int) {
        // Only a redraw is needed: the alignment changes the baseline, which onDraw computes, but
        // not the measured size.
        if (align == ALIGN_CENTER || align == ALIGN_BOTTOM) {
            verticalAlign = align
            invalidate()
        } else {
            throw IllegalArgumentException("Invalid vertical alignment value")
        }
    }
}
