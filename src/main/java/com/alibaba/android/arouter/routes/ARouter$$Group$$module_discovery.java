/*
 * Registers the four routes of the module_discovery group by adding one RouteMeta per path to the
 * map given to loadInto. Every entry is an ACTIVITY route whose map key equals its path argument
 * and whose group argument matches the path's first segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ld.help.activity.ChangeDeviceActivity;
import com.ld.help.activity.ChangeDeviceResultActivity;
import com.ld.help.activity.WebArticleDetailsActivity;
import com.ld.help.article.ArticleActivity;

import java.util.Map;

public class ARouter$$Group$$module_discovery implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path article_details opens WebArticleDetailsActivity, while article_introduction opens
    // ArticleActivity, so callers have to choose by path string rather than by class name.
    atlas.put("/module_discovery/article_details", RouteMeta.build(RouteType.ACTIVITY, WebArticleDetailsActivity.class, "/module_discovery/article_details", "module_discovery", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_discovery/article_introduction", RouteMeta.build(RouteType.ACTIVITY, ArticleActivity.class, "/module_discovery/article_introduction", "module_discovery", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_discovery/change_device", RouteMeta.build(RouteType.ACTIVITY, ChangeDeviceActivity.class, "/module_discovery/change_device", "module_discovery", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_discovery/change_result", RouteMeta.build(RouteType.ACTIVITY, ChangeDeviceResultActivity.class, "/module_discovery/change_result", "module_discovery", null, -1, Integer.MIN_VALUE));
  }
}
