/*
 * Maps a file name to a drawable resource ID for the icon shown on a file message. It uses a
 * static table from extension to icon that is filled once, when the class loads. A lookup
 * lowercases the extension taken by FileUtil.getFileExtension and falls back to a generic icon
 * when the table has no entry.
 */
package com.qiyukf;

import com.qiyukf.unicorn.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件图标映射工具类
 */
public class FileIconMapper {

    /**
     * Keys are stored lower-case and without a dot, and several keys share one drawable, so an
     * extension matches only when it is passed in that form.
     */
    private static final Map<String, Integer> iconByExtension = new HashMap<>();

    static {
        // Spreadsheet formats, csv included, share one icon, and each group below follows the same
        // pattern of many extensions to one drawable.
        iconByExtension.put("xls", R.drawable.ysf_message_file_new_icon_xls);
        iconByExtension.put("xlsx", R.drawable.ysf_message_file_new_icon_xls);
        iconByExtension.put("csv", R.drawable.ysf_message_file_new_icon_xls);

        iconByExtension.put("ppt", R.drawable.ysf_message_file_new_icon_ppt);
        iconByExtension.put("pptx", R.drawable.ysf_message_file_new_icon_ppt);

        iconByExtension.put("doc", R.drawable.ysf_message_file_new_icon_word);
        iconByExtension.put("docx", R.drawable.ysf_message_file_new_icon_word);

        iconByExtension.put("pdf", R.drawable.ysf_message_file_new_icon_pdf);

        // Image formats, exif included, all use the jpg-style icon.
        iconByExtension.put("bmp", R.drawable.ysf_message_file_new_icon_jpg);
        iconByExtension.put("jpg", R.drawable.ysf_message_file_new_icon_jpg);
        iconByExtension.put("jpeg", R.drawable.ysf_message_file_new_icon_jpg);
        iconByExtension.put("png", R.drawable.ysf_message_file_new_icon_jpg);
        iconByExtension.put("gif", R.drawable.ysf_message_file_new_icon_jpg);
        iconByExtension.put("exif", R.drawable.ysf_message_file_new_icon_jpg);

        iconByExtension.put("mp3", R.drawable.ysf_message_file_new_icon_mp3);
        iconByExtension.put("wma", R.drawable.ysf_message_file_new_icon_mp3);
        iconByExtension.put("ape", R.drawable.ysf_message_file_new_icon_mp3);
        iconByExtension.put("flac", R.drawable.ysf_message_file_new_icon_mp3);
        iconByExtension.put("wav", R.drawable.ysf_message_file_new_icon_mp3);
        iconByExtension.put("aac", R.drawable.ysf_message_file_new_icon_mp3);
        iconByExtension.put("ogg", R.drawable.ysf_message_file_new_icon_mp3);

        // Video container formats all map to the mp4-style icon.
        iconByExtension.put("avi", R.drawable.ysf_message_file_new_icon_mp4);
        iconByExtension.put("mov", R.drawable.ysf_message_file_new_icon_mp4);
        iconByExtension.put("mkv", R.drawable.ysf_message_file_new_icon_mp4);
        iconByExtension.put("rmvb", R.drawable.ysf_message_file_new_icon_mp4);
        iconByExtension.put("wmv", R.drawable.ysf_message_file_new_icon_mp4);
        iconByExtension.put("3gp", R.drawable.ysf_message_file_new_icon_mp4);
        iconByExtension.put("flv", R.drawable.ysf_message_file_new_icon_mp4);
        iconByExtension.put("mp4", R.drawable.ysf_message_file_new_icon_mp4);
        iconByExtension.put("mpg", R.drawable.ysf_message_file_new_icon_mp4);
    }

    /**
     * 获取文件对应的图标资源ID
     * @param fileName 文件名
     * @return 对应的图标资源ID
     */
    public static int getFileIcon(String fileName, boolean isNightMode) {
        // Lowercasing makes the match case-insensitive, so an extension of "PDF" finds the "pdf"
        // entry.
        String extension = FileUtil.getFileExtension(fileName).toLowerCase();
        Integer iconResId = iconByExtension.get(extension);
        // An extension with no entry, such as "zip", gives the unknown icon, and both branches
        // return the same drawable, so isNightMode does not change the result here.
        if (iconResId == null) {
            if (isNightMode) {
                return R.drawable.ysf_message_file_new_icon_unknown;
            }
            return R.drawable.ysf_message_file_new_icon_unknown;
        }
        return iconResId;
    }
}
