/*
 * Maps a proxy status to its display resources, a label string plus background, border and text
 * colors, bundled in a ProxyStatusVisual. Each call builds a new visual, and visuals for the same
 * status compare equal because the holder has value equality.
 */
package app.device4;

import com.ld.comm.api.bean.ipproxy.ProxyStatus;
import com.ld.common.R;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProxyStatusMapper {
    @NotNull
    public static final ProxyStatusVisual toVisual(@Nullable ProxyStatus proxyStatus) {
        ProxyStatusVisual proxyStatusVisual;
        // The recursive call cannot loop, since it passes a non-null constant.
        if (proxyStatus == null) {
            // unknown status is shown as expired
            return toVisual(ProxyStatus.EXPIRED);
        } else {
            // Each listed constant pairs resources that share its name stem; a constant not listed
            // here reaches the default and throws NoWhenBranchMatchedException, so a new status
            // needs its own case.
            switch (proxyStatus) {
                case NORMAL:
                    proxyStatusVisual = new ProxyStatusVisual(R.string.ip_proxy_status_normal, R.color.ip_proxy_status_normal_bg, R.color.ip_proxy_status_normal_border, R.color.ip_proxy_status_normal_text);
                    break;
                case ABNORMAL:
                    proxyStatusVisual = new ProxyStatusVisual(R.string.ip_proxy_status_abnormal, R.color.ip_proxy_status_abnormal_bg, R.color.ip_proxy_status_abnormal_border, R.color.ip_proxy_status_abnormal_text);
                    break;
                case EXPIRING:
                    proxyStatusVisual = new ProxyStatusVisual(R.string.ip_proxy_status_expiring, R.color.ip_proxy_status_expiring_bg, R.color.ip_proxy_status_expiring_border, R.color.ip_proxy_status_expiring_text);
                    break;
                case EXPIRED:
                    proxyStatusVisual = new ProxyStatusVisual(R.string.ip_proxy_status_expired, R.color.ip_proxy_status_expired_bg, R.color.ip_proxy_status_expired_border, R.color.ip_proxy_status_expired_text);
                    break;
                case UNDETECTED:
                    proxyStatusVisual = new ProxyStatusVisual(R.string.ip_proxy_status_undetected, R.color.ip_proxy_status_undetected_bg, R.color.ip_proxy_status_undetected_border, R.color.ip_proxy_status_undetected_text);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return proxyStatusVisual;
        }
    }
}
