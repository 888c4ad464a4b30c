/*
 * Works out a short type name for a view and finds the Activity behind a view's context.
 * getViewName first checks a per-view LruCache held by ViewNameCache; on a miss it takes the
 * class-derived name from ViewNameCache and, when that name is empty or starts with one of
 * ignoredPrefixes (tested by isIgnoredName), replaces it with a generic kind such as "Button" or
 * "TabLayout", then stores the result. Optional AndroidX and Material classes are resolved by name
 * through ClassLoaderCache, so the checks still run when those libraries are absent. findActivity
 * does not touch the name cache.
 */
package track.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ld.track.R;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import logging.Logger2;

public final class ViewNameHelper {

    /**
     * Package prefixes whose class-derived names get a generic kind instead; dots are written as
     * "##" because isIgnoredName rewrites a name the same way before comparing.
     */
    public static final LinkedList<String> ignoredPrefixes;

    static {
        // Filled once in the static initializer; order only changes how soon isIgnoredName
        // returns, since any matching prefix gives true.
        LinkedList<String> ignoredPrefixList = new LinkedList<String>() {
        };
        //需要忽略的视图前缀
        ignoredPrefixList.add("android##widget");
        ignoredPrefixList.add("android##support##v7##widget");
        ignoredPrefixList.add("android##support##design##widget");
        ignoredPrefixList.add("android##support##text##emoji##widget");
        ignoredPrefixList.add("androidx##appcompat##widget");
        ignoredPrefixList.add("androidx##emoji##widget");
        ignoredPrefixList.add("androidx##cardview##widget");
        ignoredPrefixList.add("com##google##android##material");
        ignoredPrefixes = ignoredPrefixList;
    }

    /**
     * 在上下文中查找Activity
     */
    public static Activity findActivity(Context context, View view) {
        Activity activity = null;
        // A null context returns null at once, so the view tag fallback below is not tried in that
        // case.
        if (context == null) {
            return null;
        }
        try {
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof ContextWrapper) {
                // Unwraps nested wrappers through getBaseContext until an Activity or a
                // non-wrapper is reached; a null base context ends the loop because null is not a
                // ContextWrapper. Example: a ContextThemeWrapper around an Activity yields that
                // Activity after one step.
                Context ctx = context;
                while (!(ctx instanceof Activity) && ctx instanceof ContextWrapper) {
                    ctx = ((ContextWrapper) ctx).getBaseContext();
                }
                if (ctx instanceof Activity) {
                    activity = (Activity) ctx;
                }
            }
            // Fallback when the context chain holds no Activity: an Activity kept on the view
            // under the ld_track_tag_view_activity tag key; a tag of any other type is ignored.
            if (activity == null && view != null) {
                Object tag = view.getTag(R.id.ld_track_tag_view_activity);
                if (tag != null && tag instanceof Activity) {
                    activity = (Activity) tag;
                }
            }
        } catch (Exception e) {
            // Any exception is logged and the Activity found so far, possibly null, is returned.
            Logger2.log(e);
        }
        return activity;
    }

    /**
     * 获取视图的类型名称，结果按视图缓存
     */
    public static String getViewName(View view) {
        ViewNameCache instance = ViewNameCache.getInstance();
        String viewName = null;
        if (view != null) {
            // The cache key is the view's hashCode as a decimal string; a hit returns the stored
            // name without running any of the class checks below.
            ViewNameCache.CacheEntry cacheEntry = instance.entries.get(view.hashCode() + "");
            if (cacheEntry != null) {
                viewName = cacheEntry.name;
            }
        }
        // Miss path. Each named branch keeps the class-derived name unless it is empty or under an
        // ignored prefix; e.g. if that name is "android.widget.CheckBox", it becomes
        // "android##widget##CheckBox", matches "android##widget", and the result is "CheckBox".
        if (viewName == null) {
            viewName = ViewNameCache.getInstance().getNameForClass(view.getClass());
            // Checks run from most to least specific: CheckBox, RadioButton and ToggleButton are
            // CompoundButtons, CompoundButton extends Button, and Button and CheckedTextView
            // extend TextView, so moving the TextView test up would name every button "TextView".
            if (view instanceof CheckBox) {
                if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                    viewName = "CheckBox";
                }
            } else if (view instanceof RadioButton) {
                if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                    viewName = "RadioButton";
                }
            } else if (view instanceof ToggleButton) {
                if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                    viewName = "ToggleButton";
                }
            } else if (view instanceof CompoundButton) {
                viewName = ViewNameCache.getInstance().getNameForClass(view.getClass());
                Class loadClass = null;
                boolean useSwitchCompat = false;
                // loadClass returns null when the class cannot be loaded, and the instance test is
                // then skipped. A CompoundButton that is neither a Switch nor a SwitchCompat keeps
                // its class-derived name even when that name is under an ignored prefix.
                loadClass = ClassLoaderCache.loadClass("android.widget.Switch");
                if (loadClass != null) {
                    useSwitchCompat = loadClass.isInstance(view);
                }
                if (useSwitchCompat) {
                    if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                        viewName = "Switch";
                    }
                } else {
                    loadClass = ClassLoaderCache.loadClass("androidx.appcompat.widget.SwitchCompat");
                    if (loadClass != null) {
                        useSwitchCompat = loadClass.isInstance(view);
                    } else {
                        useSwitchCompat = false;
                    }
                    if (useSwitchCompat) {
                        if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                            viewName = "SwitchCompat";
                        }
                    } else {
                        loadClass = ClassLoaderCache.loadClass("androidx.appcompat.widget.SwitchCompat");
                        if (loadClass != null) {
                            useSwitchCompat = loadClass.isInstance(view);
                        } else {
                            useSwitchCompat = false;
                        }
                        if (useSwitchCompat && (TextUtils.isEmpty(viewName) || isIgnoredName(viewName))) {
                            viewName = "SwitchCompat";
                        }
                    }
                }
            } else if (view instanceof Button) {
                if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                    viewName = "Button";
                }
            } else if (view instanceof CheckedTextView) {
                if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                    viewName = "CheckedTextView";
                }
            } else if (view instanceof TextView) {
                if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                    viewName = "TextView";
                }
            } else if (view instanceof ImageView) {
                if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                    viewName = "ImageView";
                }
            } else if (view instanceof RatingBar) {
                if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                    viewName = "RatingBar";
                }
            } else if (view instanceof SeekBar) {
                if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                    viewName = "SeekBar";
                }
            } else if (view instanceof Spinner) {
                if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                    viewName = "Spinner";
                }
            } else {
                // Remaining views: first test for a Material TabLayout.TabView, resolved through
                // the classCache map and missingClasses set of ClassLoaderCache. A name whose
                // Class.forName throws goes into missingClasses so later calls skip loading it;
                // Throwable is caught because loading can fail with errors as well as exceptions.
                Object tab = null;
                Class<?> clazz = null;
                boolean isTabView = false;
                try {
                    String[] simpleClassNameArray = new String[]{"com.google.android.material.tabs.TabLayout$TabView", "com.google.android.material.tabs.TabLayout$TabView"};
                    HashSet hashSet = ClassLoaderCache.missingClasses;
                    for (String className : simpleClassNameArray) {
                        try {
                            Class<?> cls = (Class) ClassLoaderCache.classCache.get(className);
                            clazz = cls;
                            if (cls == null && !hashSet.contains(className)) {
                                clazz = Class.forName(className);
                                ClassLoaderCache.classCache.put(className, clazz);
                            }
                        } catch (Throwable th) {
                            hashSet.add(className);
                            clazz = null;
                        }
                        if (clazz != null) {
                            break;
                        }
                    }
                    // isAssignableFrom also accepts subclasses of TabView.
                    isTabView = clazz != null && clazz.isAssignableFrom(view.getClass());
                } catch (Exception e) {
                    Logger2.log(e);
                }
                if (isTabView) {
                    // 通过反射读取 TabView 持有的 Tab 对象
                    Field field = null;
                    // Names are tried in order; NoSuchFieldException moves on to the next name,
                    // any other exception stops the search. getDeclaredField runs on the TabView
                    // class itself, so the field is found even when the view is a subclass.
                    String[] fieldNames = new String[]{"mTab", "tab"};
                    for (String fieldName : fieldNames) {
                        try {
                            field = clazz.getDeclaredField(fieldName);
                        } catch (NoSuchFieldException e) {
                        } catch (Exception e) {
                            break;
                        }
                        if (field != null) {
                            break;
                        }
                    }
                    // If the field cannot be made accessible or read, tab stays null and the view
                    // falls through to the NavigationView and ViewGroup checks.
                    if (field != null) {
                        try {
                            field.setAccessible(true);
                        } catch (Exception e) {
                            field = null;
                        }
                    }
                    if (field != null) {
                        try {
                            tab = field.get(view);
                        } catch (Exception e) {
                        }
                    }
                }
                // No tab object: test for NavigationView, then for any other ViewGroup test
                // CardView and NavigationView. A ViewGroup matching none, or a view that is not a
                // ViewGroup, keeps its class-derived name unchanged.
                if (tab == null) {
                    String[] navigationClassNames = new String[]{"com.google.android.material.navigation.NavigationView", "com.google.android.material.navigation.NavigationView"};
                    HashSet hashSet = ClassLoaderCache.missingClasses;
                    boolean matched = false;
                    for (String className : navigationClassNames) {
                        try {
                            Class<?> cls = (Class) ClassLoaderCache.classCache.get(className);
                            if (cls == null && !hashSet.contains(className)) {
                                cls = Class.forName(className);
                                ClassLoaderCache.classCache.put(className, cls);
                            }
                            if (cls != null) {
                                matched = cls.isInstance(view);
                            }
                        } catch (Throwable th) {
                            hashSet.add(className);
                        }
                        if (matched) {
                            break;
                        }
                    }
                    if (matched) {
                        if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                            viewName = "NavigationView";
                        }
                    } else if (view instanceof ViewGroup) {
                        viewName = ViewNameCache.getInstance().getNameForClass(view.getClass());
                        Class viewClass = ClassLoaderCache.loadClass("androidx.cardview.widget.CardView");
                        if (viewClass != null) {
                            matched = viewClass.isInstance(view);
                        }
                        if (matched) {
                            if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                                viewName = "CardView";
                            }
                        } else {
                            viewClass = ClassLoaderCache.loadClass("androidx.cardview.widget.CardView");
                            if (viewClass instanceof Class) {
                                matched = viewClass.isInstance(view);
                            }
                            if (matched) {
                                if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                                    viewName = "CardView";
                                }
                            } else {
                                viewClass = ClassLoaderCache.loadClass("com.google.android.material.navigation.NavigationView");
                                if (viewClass != null) {
                                    matched = viewClass.isInstance(view);
                                }
                                if (matched) {
                                    if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                                        viewName = "NavigationView";
                                    }
                                } else {
                                    viewClass = ClassLoaderCache.loadClass("com.google.android.material.navigation.NavigationView");
                                    if (viewClass != null) {
                                        matched = viewClass.isInstance(view);
                                    }
                                    if (matched && (TextUtils.isEmpty(viewName) || isIgnoredName(viewName))) {
                                        viewName = "NavigationView";
                                    }
                                }
                            }
                        }
                    }
                } else if (TextUtils.isEmpty(viewName) || isIgnoredName(viewName)) {
                    viewName = "TabLayout";
                }
            }
            // Only non-null names are stored; an entry already under the key is reused with its
            // name overwritten, otherwise a new one is made. Being an LruCache, older keys can be
            // evicted, and their names are then recomputed on the next call.
            LruCache<String, ViewNameCache.CacheEntry> lruCache = ViewNameCache.getInstance().entries;
            if (viewName != null) {
                String key = view.hashCode() + "";
                ViewNameCache.CacheEntry cacheEntry = lruCache.get(key);
                if (cacheEntry == null) {
                    cacheEntry = new ViewNameCache.CacheEntry();
                }
                cacheEntry.name = viewName;
                lruCache.put(key, cacheEntry);
            }
        }
        // Still null when the class-derived name is null and the view matched no branch that
        // assigns a generic kind.
        return viewName;
    }

    /**
     * 判断视图类名是否需要忽略，需要忽略的视图类名在内部先定义好
     */
    public static boolean isIgnoredName(String str) {
        // Null or empty input gives false. String.replace swaps every dot, e.g.
        // "androidx.cardview.widget.CardView" becomes "androidx##cardview##widget##CardView",
        // which starts with "androidx##cardview##widget" and returns true.
        if (!TextUtils.isEmpty(str)) {
            str = str.replace(".", "##");
            Iterator it = ignoredPrefixes.iterator();
            while (it.hasNext()) {
                if (str.startsWith((String) it.next())) {
                    return true;
                }
            }
        }
        return false;
    }
}
