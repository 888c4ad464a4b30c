/*
 * Maps a card type to a pair of start and end gradient colors for its tab. The strategy server
 * resolves the type to a category, which is lowercased and matched against five known groups.
 * Every path logs a warning before the pair is returned.
 */
package app.callback2;

import java.util.Locale;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import app.log.ServiceLocator;

/**
 * 按卡类型所属分组返回标签页的渐变色（起始色，结束色）。
 */
public final class TabColorPalette {

  @NotNull
  public static Pair<String, String> tabColors(int type) {
    String category = ServiceLocator.getStrategyCompatServer().type2Category(type);
    // Locale.ENGLISH keeps the lowercasing independent of the device locale, so a category such as
    // "SVIP" always becomes "svip" and matches its case.
    Locale locale = Locale.ENGLISH;
    String lowerCategory = category.toLowerCase(locale);
    switch(lowerCategory) {
      case "kvip":
        ServiceLocator.logWarn("obtain tab color, lvip-group, cur:" + type + " -> " + lowerCategory + " ");
        return new Pair<>("#FF8780", "#FF2C78");
      case "svip":
        ServiceLocator.logWarn("obtain tab color, svip-group, cur:" + type + " -> " + lowerCategory + " ");
        return new Pair<>("#FFB55C", "#F95A32");
      case "xvip":
        ServiceLocator.logWarn("obtain tab color, xvip-group, cur:" + type + " -> " + lowerCategory + " ");
        return new Pair<>("#FFBE4D", "#FF9900");
      case "vip":
        ServiceLocator.logWarn("obtain tab color, vip-group, cur:" + type + " -> " + lowerCategory + " ");
        return new Pair<>("#E465FD", "#B63FCE");
      case "evip":
        ServiceLocator.logWarn("obtain tab color, evip-group, cur:" + type + " -> " + lowerCategory + " ");
        return new Pair<>("#BCE272", "#4EAD9B");
    }
    // Any unmatched category falls back to the same colors as xvip.
    ServiceLocator.logWarn("obtain tab color, default-group, cur:" + type + " -> " + lowerCategory + " ");
    return new Pair<>("#FFBE4D", "#FF9900");
  }
}
