/*
 * Resolves the four tab fragments through ARouter by the paths in RouterFragmentPath; each getter
 * passes the cast result and a fully qualified class name to checkNullFragment, which falls back
 * to reflective creation and then to EmptyFragment, so whenever it returns the result is non-null.
 */
package com.ld.common.arouter;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ld.common.ui.fragment.EmptyFragment;

public class FragmentArouterHelper {

    public static Fragment getHomeFrag() {
        // A null navigation result is what sends control into the reflective fallback; the cast
        // itself accepts null.
        Fragment fragment = (Fragment) ARouter.getInstance().build(RouterFragmentPath.Home.PAGER_HOME).navigation();
        return checkNullFragment(fragment, "com.ld.obdeza.fragment.HomeFragment");
    }

    public static Fragment getWelFragment() {
        Fragment fragment = (Fragment) ARouter.getInstance().build(RouterFragmentPath.Welfare.PAGER_WELFARE).navigation();
        return checkNullFragment(fragment, "com.ld.welfare.WelfareFragment");
    }

    public static Fragment getHelpFrag() {
        Fragment fragment = (Fragment) ARouter.getInstance().build(RouterFragmentPath.Help.PAGER_HELP).navigation();
        return checkNullFragment(fragment, "com.ld.help.fragment.DiscoveryFragment");
    }

    public static Fragment getMineFrag() {
        Fragment fragment = (Fragment) ARouter.getInstance().build(RouterFragmentPath.Mine.PAGER_MINE).navigation();
        return checkNullFragment(fragment, "com.ld.mine.fragment.MineFragment");
    }

    /**
     * 路由未找到时按类名创建，失败则返回 EmptyFragment
     */
    public static Fragment checkNullFragment(Fragment fragment, String className) {
        if (fragment != null) return fragment;
        try {
            Class<?> aClass = Class.forName(className);
            // Needs an accessible no-argument constructor; failures here and a ClassCastException
            // from the cast below are caught as Exception.
            Object instance = aClass.newInstance();
            if (instance == null) return new EmptyFragment();
            return (Fragment) instance;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also runs after the returns inside try, but cannot change the value already
            // returned; it matters only after the catch, where the next line returns it.
            if (fragment == null) fragment = new EmptyFragment();
        }
        return fragment;
    }


}
