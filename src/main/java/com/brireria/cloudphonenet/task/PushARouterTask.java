/*
 * Routes a deep-link Uri from the main activity's Intent to the matching screen. onRegister adds
 * this object as a lifecycle observer once, falls back to the activity's own Intent when none is
 * passed, and dispatches on the Uri's encoded path. The main-tab path schedules handleMainUri on
 * the UI thread, the exchange path starts ExchangeSelectActivity, and the article path goes
 * through handleArticleUri. Any other path, or a Uri with no path, is handed to ARouter
 * navigation. The lifecycle overrides only call the interface defaults.
 */
package com.brireria.cloudphonenet.task;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ThreadUtils;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.welfare.exchange.ExchangeSelectActivity;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.brireria.cloudphonenet.ui.view.BottomGroupBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;

import kotlin.text.StringsKt;

/**
 * 处理推送和arouter跳转转发
 */
public final class PushARouterTask implements DefaultLifecycleObserver {
        private final MainActivity activity;
       private boolean isRegister;

       public PushARouterTask(MainActivity activity) {
              super();
              this.activity = activity;
       }


       /**
        * Follows the Kotlin default-argument pattern: bit 4 of i2 marks intent as omitted. For
        * example, i2 = 4 turns intent into null, so onRegister uses the activity's Intent, while
        * i2 = 0 keeps the intent that was passed.
        */
       public static void onRegisterDefault(PushARouterTask pushARouterTask, ViewPager2 vp, BottomGroupBar bar,
              Intent intent, int i2, Object obj) {
              if ((i2 & 4) != 0) {
                     intent = null;
              }
              pushARouterTask.onRegister(vp, bar, intent);
       }

       public final void onRegister(ViewPager2 vp, BottomGroupBar bar, Intent intent) {
              // The flag makes repeated calls add the observer only once instead of once per call.
              if (!isRegister) {
                     isRegister = true;
                     activity.getLifecycle().addObserver(this);
              }

              if (intent == null) {
                     intent = activity.getIntent();
              }
              // With no Intent there is nothing to route, so the method returns quietly.
              if (intent == null) {
                     return;
              }

              Uri data = intent.getData();
              if (data == null) {
                     return;
              }

              // getEncodedPath keeps percent escapes, so a path with escaped characters matches
              // none of the cases and falls through to ARouter.
              String encodedPath = data.getEncodedPath();
              if (encodedPath == null) {
                     // With no path to switch on, the whole Uri is still handed to ARouter.
                     ARouter.getInstance().build(data).navigation();
                     return;
              }

              switch (encodedPath) {
                     case "/module_main/main":
                            // Switch the tab after a 3 second delay
                            ThreadUtils.runOnUiThreadDelayed(() -> handleMainUri(data, vp, bar), 3000);
                            break;
                     case "/welfare_exchange":
                            ActivityUtils.startActivity(ExchangeSelectActivity.class);
                            break;
                     case "/module_discovery/article_details":
                            handleArticleUri(data);
                            break;
                     default:
                            ARouter.getInstance().build(data).navigation();
                            break;
              }
       }

       private final void handleMainUri(Uri uri, ViewPager2 vp, BottomGroupBar bar) {
              String item = uri.getQueryParameter("item");
              if (item == null) {
                     return;
              }

              // toIntOrNull returns null for non-numeric text or a number outside int range; for
              // example, "2" gives 2 and "abc" gives null, which ends the method.
              Integer idx = StringsKt.toIntOrNull(item);
              if (idx == null) {
                     return;
              }

              // With no adapter the count is 0, so no index passes the check below.
              RecyclerView.Adapter<?> adapter = vp.getAdapter();
              int count = adapter != null ? adapter.getItemCount() : 0;

              int index = idx;
              // Index 0 and any index at or beyond the page count are ignored. With 4 pages,
              // item=2 switches the bar while item=0 or item=4 does nothing. Every accepted index
              // selects TAB_REWARD.
              if (index != 0 && index < count) {
                     bar.switchTab(BottomGroupBar.HomeTab.TAB_REWARD);
              }
       }

       private final void handleArticleUri(Uri uri) {
              // Only a missing or non-numeric id stops the launch. The other parameters fall back
              // to defaults: name "ExampleApp", an empty title and the current time string from
              // TimeUtils.
              Integer id = null;
              String idStr = uri.getQueryParameter("id");
              if (idStr != null) {
                     id = StringsKt.toIntOrNull(idStr);
              }
              if (id == null) {
                     return;
              }

              String name = uri.getQueryParameter("name");
              if (name == null) name = "ExampleApp";

              String title = uri.getQueryParameter("title");
              if (title == null) title = "";

              String time = uri.getQueryParameter("time");
              if (time == null) time = TimeUtils.getNowString();

              LauncherArouterHelper.launcherArticleDetails(id, name, title, time);
       }

       /**
        * None of these overrides adds behaviour; each one delegates to the
        * DefaultLifecycleObserver default.
        */
       @Override
       public void onCreate(LifecycleOwner owner) {
              DefaultLifecycleObserver.super.onCreate(owner);
       }

       @Override
       public void onDestroy(LifecycleOwner owner) {
              DefaultLifecycleObserver.super.onDestroy(owner);
       }

       @Override
       public void onPause(LifecycleOwner owner) {
              DefaultLifecycleObserver.super.onPause(owner);
       }

       @Override
       public void onResume(LifecycleOwner owner) {
              DefaultLifecycleObserver.super.onResume(owner);
       }

       @Override
       public void onStart(LifecycleOwner owner) {
              DefaultLifecycleObserver.super.onStart(owner);
       }

       @Override
       public void onStop(LifecycleOwner owner) {
              DefaultLifecycleObserver.super.onStop(owner);
       }
}
