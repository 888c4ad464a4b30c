package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.ld.common.bean.ObdeZaPriceBean;
import com.ld.common.bean.TierPriceBean;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;

/**
 * The shop's price rules, on price beans as the server sends them.
 */
public class ObdeZaPriceCalculatorTest {

    private static final Gson GSON = new Gson();

    /** 800 cents a device; 700 from 3 devices, 600 from 5 to 9; nothing from 7 to 8 is bounded. */
    private static ObdeZaPriceBean bean(String firstPrice) {
        return GSON.fromJson("{\"price\":800,\"firstPrice\":" + firstPrice + ",\"tierPrices\":["
                + "{\"ge\":5,\"lt\":10,\"price\":600},{\"ge\":3,\"lt\":5,\"price\":700}]}",
                ObdeZaPriceBean.class);
    }

    private static void assertAmount(String expected, BigDecimal actual) {
        assertEquals(0, new BigDecimal(expected).compareTo(actual));
    }

    @Test
    public void tiersMatchTheCountWhateverTheirOrder() {
        ObdeZaPriceBean bean = bean("null");
        List<TierPriceBean> tiers = bean.getTierPrices();
        assertNull(ObdeZaPriceCalculator.INSTANCE.findTierPrice(2, tiers));
        assertAmount("700", ObdeZaPriceCalculator.INSTANCE.findTierPrice(4, tiers).getPrice());
        assertAmount("600", ObdeZaPriceCalculator.INSTANCE.findTierPrice(5, tiers).getPrice());
        // past the last bounded tier the last tier still applies
        assertAmount("600", ObdeZaPriceCalculator.INSTANCE.findTierPrice(12, tiers).getPrice());
        // below every tier the plain price applies
        assertAmount("800", ObdeZaPriceCalculator.INSTANCE.resolveUnitPrice(bean, 1));
    }

    @Test
    public void firstDevicePriceAppliesOnlyWhenCheaperThanTheTier() {
        assertAmount("1900", ObdeZaPriceCalculator.INSTANCE.computeTotalPrice(bean("500"), 3));
        assertAmount("2100", ObdeZaPriceCalculator.INSTANCE.computeTotalPrice(bean("900"), 3));
        assertAmount("2100", ObdeZaPriceCalculator.INSTANCE.computeTotalPrice(bean("0"), 3));
        assertAmount("0", ObdeZaPriceCalculator.INSTANCE.computeTotalPrice(bean("500"), 0));
    }
}
