/*
 * Renders an HTML string into a TextView with clickable spans. A builder-style chain sets the base
 * URL, image loader, click listener and an optional final transformer. applyTo then preprocesses
 * the markup through HtmlTagHandler and converts it with Html.fromHtml using HtmlImageGetter. It
 * rewrites image, drop-down, link and file spans into the package's own click spans, trims
 * trailing newlines and sets the text.
 */
package com.qiyukf;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.util.ArrayList;

public class HtmlTextRenderer {
    private String html;
    private String baseUrl;
    private ImageLoader imageLoader;
    private SpanClickListener clickListener;
    private Transformer2 transformer;

    private HtmlTextRenderer(String htmlStr) {
        this.html = htmlStr;
    }

    public static HtmlTextRenderer create(String htmlStr) {
        return new HtmlTextRenderer(htmlStr);
    }

    public HtmlTextRenderer setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HtmlTextRenderer setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public HtmlTextRenderer setClickListener(SpanClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public HtmlTextRenderer setTransformer(Transformer2 transformer) {
        this.transformer = transformer;
        return this;
    }

    /**
     * Empty or null html clears the view and skips all span work.
     */
    public void applyTo(TextView textView) {
        if (TextUtils.isEmpty(this.html)) {
            textView.setText("");
            return;
        }

        HtmlImageGetter htmlImageGetter = new HtmlImageGetter();
        HtmlTagHandler htmlTagHandler = new HtmlTagHandler();
        ArrayList<String> imgUrlList = new ArrayList<>();
        htmlImageGetter.setTextView(textView);
        htmlImageGetter.setImageLoader(this.imageLoader);
        htmlImageGetter.setHtml(this.html);
        htmlTagHandler.setTextView(textView);
        htmlTagHandler.setImageGetter(htmlImageGetter);
        // preprocess runs before fromHtml and replaces the html field, so calling applyTo again on
        // the same renderer preprocesses the already processed text.
        this.html = htmlTagHandler.preprocess(this.html);
        Spanned spanned = Html.fromHtml(this.html, htmlImageGetter, htmlTagHandler);
        Object result;
        // Html.fromHtml usually returns a SpannableStringBuilder; otherwise a copy is made so
        // spans can be added and removed below.
        if (spanned instanceof SpannableStringBuilder) {
            result = (CharSequence) spanned;
        } else {
            result = new SpannableStringBuilder(spanned);
        }

        SpannableStringBuilder builder = (SpannableStringBuilder) result;

        imgUrlList.clear();
        ImageSpan[] imageSpans = builder.getSpans(0, builder.length(), ImageSpan.class);

        // Each image's source is appended to imgUrlList in span order, and each ImageClickSpan
        // receives that list with its index i, matching the URL added in this pass. Any
        // ClickableSpan over the same range, including a link wrapping the image, is removed first
        // so that a tap reaches only the image span.
        for (int i = 0; i < imageSpans.length; ++i) {
            ImageSpan span = imageSpans[i];
            String url = span.getSource();
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            imgUrlList.add(url);
            ImageClickSpan imageClickSpan = new ImageClickSpan(textView.getContext(), imgUrlList, i);
            imageClickSpan.setClickListener(this.clickListener);
            ClickableSpan[] clickableSpans = builder.getSpans(start, end, ClickableSpan.class);
            if (clickableSpans != null) {
                for (ClickableSpan clickableSpan : clickableSpans) {
                    builder.removeSpan(clickableSpan);
                }
            }

            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
            // extend the span.
            builder.setSpan(imageClickSpan, start, end, 33);
        }

        DropDownMarkSpan[] sourceSpans = builder.getSpans(0, builder.length(), DropDownMarkSpan.class);

        // Drop-down marks get the same treatment: the marker's source is carried into a
        // DropDownClickSpan, and overlapping clickable spans are cleared first.
        for (int i = 0; i < sourceSpans.length; ++i) {
            DropDownMarkSpan sourceSpan = sourceSpans[i];
            int start = builder.getSpanStart(sourceSpan);
            int end = builder.getSpanEnd(sourceSpan);
            DropDownClickSpan dropDownSpan = new DropDownClickSpan(textView.getContext(), sourceSpan.getSource());
            dropDownSpan.setClickListener(this.clickListener);
            ClickableSpan[] clickableSpans = builder.getSpans(start, end, ClickableSpan.class);
            if (clickableSpans != null) {
                for (ClickableSpan clickableSpan : clickableSpans) {
                    builder.removeSpan(clickableSpan);
                }
            }

            builder.setSpan(dropDownSpan, start, end, 33);
        }

        // This runs after the image pass, so links that covered images are already gone. Each
        // remaining URLSpan is swapped for a UrlClickSpan that also receives baseUrl.
        URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);
        if (urlSpans != null) {
            for (URLSpan url : urlSpans) {
                int spanStart = builder.getSpanStart(url);
                int spanEnd = builder.getSpanEnd(url);
                builder.removeSpan(url);
                UrlClickSpan urlClickableSpan = new UrlClickSpan(textView.getContext(), url.getURL(), this.baseUrl);
                urlClickableSpan.setClickListener(this.clickListener);
                // 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so text inserted at the end of a link
                // joins it.
                builder.setSpan(urlClickableSpan, spanStart, spanEnd, 34);
            }
        }

        FileSpan[] fileSpans = builder.getSpans(0, builder.length(), FileSpan.class);
        if (fileSpans != null) {
            for (FileSpan fileSpan : fileSpans) {
                int spanStart = builder.getSpanStart(fileSpan);
                int spanEnd = builder.getSpanEnd(fileSpan);
                builder.removeSpan(fileSpan);
                // Unlike the other click spans, FileClickSpan gets no click listener here.
                FileClickSpan mClickableSpan = new FileClickSpan(textView.getContext(), fileSpan.getUrl(), fileSpan.getFileName(), this.baseUrl);
                builder.setSpan(mClickableSpan, spanStart, spanEnd, 34);
            }
        }

        // Html.fromHtml ends block elements with newlines, so "<p>a</p>" would leave "a" followed
        // by line breaks. They are deleted one at a time from the end.
        while (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.delete(builder.length() - 1, builder.length());
        }

        // When a transformer is set, it receives the finished builder, and its result is what the
        // view shows.
        if (this.transformer != null) {
            textView.setText(this.transformer.transform(builder));
        } else {
            textView.setText(builder);
        }
    }

    public interface Transformer2 {
        CharSequence transform(SpannableStringBuilder builder);
    }
}
