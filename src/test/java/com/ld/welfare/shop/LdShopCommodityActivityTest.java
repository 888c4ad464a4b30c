package com.ld.welfare.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.cph.gl.R;
import com.ld.welfare.WelfareFragmentTest;
import com.ld.welfare.exchange.ExchangeSelectActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The store's commodities: three on the Reward tab, all of the top-up category behind "more". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class LdShopCommodityActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void theRewardTabShowsTheTopUpsAndMoreListsAndSearchesThemAll() throws Exception {
        Activity main = WelfareFragmentTest.openRewardTab("4201");
        Poll.until(() -> main.findViewById(R.id.rcl_ld_shop_container).isShown()
                && rows(main.findViewById(R.id.rv_ld_shop_list)) == 3);
        assertTrue(main.findViewById(R.id.rcl_ld_shop_container).isShown());
        assertEquals(3, rows(main.findViewById(R.id.rv_ld_shop_list)));
        // a commodity's button opens its page in the store
        main.findViewById(R.id.rtv_commodity_recharge).performClick();
        assertEquals("https://www.store.example/top-up/item-1.html?shareuid=SHARE_UID&source=client-pc&platformChannel=client-pc",
                Poll.nextStarted().getDataString());

        main.findViewById(R.id.rtv_ld_shop_more).performClick();
        Activity shop = ExchangeSelectActivityTest.open(LdShopCommodityActivity.class);
        RecyclerView list = shop.findViewById(R.id.rv_commodity_list);
        Poll.until(() -> rows(list) == 4);
        // the hot recommendation first, then the category's commodities; no card of another category
        assertEquals(4, rows(list));

        ((EditText) shop.findViewById(R.id.et_commodity)).setText("Gem");
        Poll.until(() -> rows(list) == 1);
        assertEquals(1, rows(list));
        list.getChildAt(0).findViewById(R.id.rtv_commodity_recharge).performClick();
        assertTrue(Poll.nextStarted().getDataString().startsWith("https://www.store.example/top-up/item-2.html?"));
    }
}
