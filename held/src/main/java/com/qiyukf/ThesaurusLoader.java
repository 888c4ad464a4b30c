/*
 * Loads anti-spam word rules from a JSON file and checks text against them. loadThesaurus reads
 * the file, groups its "thesaurus" entries by type 1, 2 or 3 into SpamRule objects and swaps them
 * in as one list. checkAntiSpam runs the rules in list order and returns the first non-null
 * result. The static latch lets a check that arrives during loading wait briefly for the new
 * rules.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThesaurusLoader {

    /**
     * Replaced as a whole rather than changed in place, so a reader iterates either the old or the
     * new list.
     */
    private static volatile List<SpamRule> thesaurusList = new ArrayList<>();
    private static CountDownLatch loadLatch;
    private static long loadStartTime;
    private static boolean loaded = false;

    public static void loadThesaurus(File file) {
        loadLatch = new CountDownLatch(1);
        List<SpamRule> newList = new ArrayList<>();
        loadStartTime = System.currentTimeMillis();
        // 读取文件内容
        StringBuffer buffer = new StringBuffer();
        // Lines are appended without separators, so the file becomes one string; a read failure is
        // only printed and any partial text is still parsed.
        try (FileReader fileReader = new FileReader(file); BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String content = buffer.toString();
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                JSONArray jsonArray = jsonObject.optJSONArray("thesaurus");
                if (jsonArray != null) {
                    List<ThesaurusEntryParser.Entry> type1List = new ArrayList<>();
                    List<ThesaurusEntryParser.Entry> type2List = new ArrayList<>();
                    List<ThesaurusEntryParser.Entry> type3List = new ArrayList<>();
                    List<Integer> typeList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject spamJson = jsonArray.getJSONObject(i);
                        if (spamJson != null) {
                            ThesaurusEntryParser thesaurusEntryParser = new ThesaurusEntryParser(spamJson, type1List, type2List, type3List);
                            // 提取数据种类
                            if (!typeList.contains(thesaurusEntryParser.getType())) {
                                // Each type is recorded once in first-seen order, which fixes rule
                                // order; entries of types 2, 1, 2 give rules for 2 then 1, and
                                // types other than 1 to 3 get no rule.
                                typeList.add(thesaurusEntryParser.getType());
                            }
                        }
                    }
                    // 分别记录不同种类的词库
                    for (Integer type : typeList) {
                        if (type == 1) {
                            newList.add(new SpamRule(type, type1List));
                        } else if (type == 2) {
                            newList.add(new SpamRule(type, type2List));
                        } else if (type == 3) {
                            newList.add(new SpamRule(type, type3List));
                        }
                    }
                    thesaurusList = newList;
                    // The latch is released and loaded set only when the file parses and has a
                    // "thesaurus" array; otherwise waiting checks run out their timeout.
                    loadLatch.countDown();
                    loaded = true;
                    Logger2.d("load thesaurus cost time = " + (System.currentTimeMillis() - loadStartTime));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs on every path, so an unreadable or malformed file leaves an empty rule list in
        // place of the previous one.
        thesaurusList = newList;
    }

    public static LocalAntiSpamResult checkAntiSpam(String content, String replacement) {
        if (!loaded && loadLatch != null) {
            try {
                // The await result is ignored: after at most 100 ms the check goes on with
                // whatever list is current.
                loadLatch.await(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        for (SpamRule rule : thesaurusList) {
            LocalAntiSpamResult result = rule.check(content, replacement);
            if (result != null) {
                return result;
            }
        }
        // No rule matched, so the result is built from 0 and the unchanged content.
        return new LocalAntiSpamResult(0, content);
    }

}
