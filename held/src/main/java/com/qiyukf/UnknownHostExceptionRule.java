/*
 * Watches TCP and HTTP exception events for unknown-host failures and launches a DIG detect task
 * for the failing hostname at most once per cooldown interval, writing the task id back onto the
 * event's first extension entry. Two entry points run the same checks: matches2 reads a typed
 * event, and matches3 reads a map holding JSON. Both share the enabled flag and the interval that
 * the constructor loads once from remote config. They also share lastTriggerTime, which
 * rate-limits probes. Apart from early exits for a missing extension, both return false, so their
 * effect is the side work, not the result.
 */
package com.qiyukf;

import android.support.v4.media.c_2;
import android.text.TextUtils;

import com.qiyukf.nimlib.biz.DetectTaskLauncher;
import com.qiyukf.nimlib.report.enums.EMDetectTaskType;
import com.qiyukf.nimlib.report.enums.EMExceptionActions;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * hostname为非法域名时，触发Artemis规则
 */
public class UnknownHostExceptionRule implements MessageFilter2 {

    /**
     * Cooldown between probes in seconds. It defaults to one day (86400) and is replaced by the
     * remote value in loadRuleConfig.
     */
    private int intervalSeconds = 24 * 60 * 60;

    /**
     * False until remote config turns it on; while false, both match methods skip straight to
     * returning false.
     */
    private boolean enabled = false;

    /**
     * Millisecond time of the last granted probe; starting at 0 lets the first qualifying event
     * through for any ordinary interval.
     */
    private final AtomicLong lastTriggerTime = new AtomicLong(0L);

    public UnknownHostExceptionRule() {
        loadRuleConfig();
    }

    public static boolean isIpAddress(String host) {
        if (host.startsWith("[") && host.endsWith("]")) {
            host = c_2.c(1, 1, host);
        }
        String ipv4Pattern =
                "^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";
        String ipv6Pattern =
                "^([0-9a-fA-F]{0,4}:){2,7}[0-9a-fA-F]{0,4}$";
        String ipv6MixedPattern =
                "^([0-9a-fA-F]{0,4}:){2,6}((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$";

        Pattern ipv4 = Pattern.compile(ipv4Pattern);
        Pattern ipv6 = Pattern.compile(ipv6Pattern);
        Pattern ipv6Mixed = Pattern.compile(ipv6MixedPattern);

        return ipv4.matcher(host).matches() || ipv6.matcher(host).matches()
                || ipv6Mixed.matcher(host).matches();
    }

    /**
     * Matches either the UnknownHostException class name or one exact UnresolvedAddressException
     * message that also records the network as available and connected and the app as foreground.
     * An empty or null description never matches.
     */
    private boolean containsUnknownHostError(String exp) {
        return !TextUtils.isEmpty(exp) && (exp.contains("java.net.UnknownHostException") ||
                exp.contains("java.nio.channels.UnresolvedAddressException isNetAvailable: true isNetworkConnected: true isAppForeground: true"));
    }

    @Override
    public boolean matches2(ExceptionEvent event) {
        // Only TCP and HTTP actions are examined, compared against the string form of their enum
        // values.
        if (enabled && (Objects.equals(event.getAction(), String.valueOf(EMExceptionActions.kTCP.getValue())) ||
                Objects.equals(event.getAction(), String.valueOf(EMExceptionActions.kHTTP.getValue())))) {

            List<MessageRequest> extension = event.getExtension();
            // A missing or empty extension, or a null first entry, returns true, the only true
            // result of this method.
            if (extension == null || extension.isEmpty() || extension.get(0) == null) {
                return true;
            }

            MessageRequest messageRequest = extension.get(0);

            // A null net-connect flag counts as not connected.
            Boolean isNetConnected = messageRequest.getNetConnect() != null &&
                    messageRequest.getNetConnect() ? true : false;

            if (!Boolean.TRUE.equals(isNetConnected)) {
                return false;
            }

            // The target is needed later to derive the host, so events without one stop here.
            if (TextUtils.isEmpty(messageRequest.getTarget())) {
                return false;
            }

            Logger2.debug("ExceptionEventRuleUnknownHostTriggerArtemis", "comes an ANDROID exception event, check unknown host");

            if (!containsUnknownHostError(messageRequest.getDescription())) {
                return false;
            }

            Logger2.debug("ExceptionEventRuleUnknownHostTriggerArtemis", "comes an ANDROID unknown host exception event");

            // tryAcquireProbe returns true while cooling down, so the method exits then. When it
            // returns false it has already stamped the current time, so the probe slot is spent
            // even if host extraction below yields nothing.
            if (tryAcquireProbe()) {
                return false;
            }
            Logger2.info("ExceptionEventRuleUnknownHostTriggerArtemis", "trigger artemis by ANDROID unknown host event");

            String host = extractHost(messageRequest.getTarget(), event.getAction());
            if (StringUtils.isEmpty(host)) {
                Logger2.info("ExceptionEventRuleUnknownHostTriggerArtemis", "empty host");
                return false;
            }

            // The task id is written back only when one came back; startDigTask returns null on
            // failure.
            String taskId = startDigTask(host);
            if (!TextUtils.isEmpty(taskId)) {
                messageRequest.setDetectTaskId(taskId);
            }

        }

        return false;
    }

    /**
     * Reads the open flag and interval for the current process name; without a process name, both
     * keep their defaults (disabled, one day). When enabled, an interval under one hour is
     * replaced by the default, e.g. a configured 600 becomes 86400. A disabled rule keeps whatever
     * interval was read.
     */
    private void loadRuleConfig() {
        String processName = RemoteConfig.getInstance().getProcessName();
        if (processName != null) {
            enabled = RemoteConfig.getInstance().getBoolean("unknown_host_exception_trigger_artemis_android", processName,
                    "open", false);
            int intervalFromConfig = intervalSeconds = RemoteConfig.getInstance().getInt("unknown_host_exception_trigger_artemis_android", processName, "interval");
            if (enabled && intervalFromConfig < 60 * 60) {
                Logger2.info("ExceptionEventRuleUnknownHostTriggerArtemis", "artemis open, but unknown host exp config is invalid, use default config");
                intervalSeconds = 24 * 60 * 60;
            }
        }
        Logger3.e("ExceptionEventRuleUnknownHostTriggerArtemis, setRuleConfig open: " + enabled
                + ", interval: " + intervalSeconds);
    }

    @Override
    public boolean matches3(Map<String, Object> eventMap) {
        try {
            if (enabled && (Objects.equals(eventMap.get("action"), String.valueOf(EMExceptionActions.kTCP.getValue())) ||
                    (Objects.equals(eventMap.get("action"), String.valueOf(EMExceptionActions.kHTTP.getValue()))))) {
                Object extension = eventMap.get("extension");
                // Anything other than a JSONArray under extension, including a missing key,
                // returns true, as does a missing first object.
                if (!(extension instanceof JSONArray)) {
                    return true;
                }
                JSONObject messageRequest = JsonUtil.optJSONObject((JSONArray) extension, 0);
                if (messageRequest == null) {
                    return true;
                }
                // net_connect must be exactly Boolean.TRUE; a missing key or the string "true"
                // counts as not connected.
                boolean isNetConnected = Boolean.TRUE.equals(messageRequest.opt("net_connect"));
                if (!isNetConnected) {
                    return false;
                }

                Logger2.debug("ExceptionEventRuleUnknownHostTriggerArtemis", "comes an HAV exception event, check unknown host");

                // Unlike matches2, no empty-target check comes before this step.
                if (!containsUnknownHostError(messageRequest.optString("description"))) {
                    return false;
                }

                Logger2.debug("ExceptionEventRuleUnknownHostTriggerArtemis", "comes an HAV unknown host exception event");

                if (tryAcquireProbe()) {
                    return false;
                }

                Logger2.info("ExceptionEventRuleUnknownHostTriggerArtemis", "trigger artemis by HAV unknown host event");

                String host = extractHost(messageRequest.optString("target"), String.valueOf(eventMap.get("action")));
                if (StringUtils.isEmpty(host)) {
                    Logger2.info("ExceptionEventRuleUnknownHostTriggerArtemis", "empty host");
                    return false;
                }

                String taskId = startDigTask(host);
                if (!TextUtils.isEmpty(taskId)) {
                    messageRequest.put("detect_task_id", taskId);
                }

            }
        } catch (Throwable throwable) {
            // Any failure in the steps above, including a JSON put error, is logged, and the
            // method falls through to return false.
            Logger2.error("ExceptionEventRuleUnknownHostTriggerArtemis", "filterFromMap error: " + throwable.getMessage(), throwable);
        }
        return false;
    }

    private String extractHost(String target, String action) {
        String host = null;

        try {
            String url;
            if (Objects.equals(action, String.valueOf(EMExceptionActions.kTCP.getValue()))) {
                url = "http://" + target;
            } else if (Objects.equals(action, String.valueOf(EMExceptionActions.kHTTP.getValue()))) {
                url = target;
            } else {
                Logger2.info("ExceptionEventRuleUnknownHostTriggerArtemis", "extractHost unexpected action:" + action);
                return null;
            }
            URL theUrl = new URL(url);
            host = theUrl.getHost();
            if (isIpAddress(host)) {
                host = null;
            }
        } catch (Exception throwable) {
            Logger2.error("ExceptionEventRuleUnknownHostTriggerArtemis", "extractHost filter get host failed", throwable);
        }
        return host;
    }

    /**
     * Returns true while cooling down. Returns false when it grants a probe, recording now as the
     * new trigger time. The check and the set happen under one lock, so two concurrent events
     * cannot both pass. Example: with 86400 s and a probe 3600000 ms ago, timeDiff is below
     * 86400000, so it returns true and logs 82800000 ms left.
     */
    private boolean tryAcquireProbe() {
        boolean isCooling = false;
        synchronized (lastTriggerTime) {
            long now = System.currentTimeMillis();
            long timeDiff = now - lastTriggerTime.get();
            // intervalSeconds is widened to long before multiplying by 1000, so the product cannot
            // overflow int.
            if (timeDiff >= (long) intervalSeconds * 1000L) {
                lastTriggerTime.set(now);
                Logger2.debug("ExceptionEventRuleUnknownHostTriggerArtemis", "probe is not cooling down");
            } else {
                Logger2.debug("ExceptionEventRuleUnknownHostTriggerArtemis", "probe is cooling down, left: " + ((long) intervalSeconds * 1000L - timeDiff) + "ms");
                isCooling = true;
            }
        }
        return isCooling;
    }

    /**
     * Builds a config map with a DIG_-prefixed UUID task id, the DIG task type and the hostname,
     * then passes it to DetectTaskLauncher.launch and returns the id. An empty host or any thrown
     * error returns null.
     */
    private String startDigTask(String host) {
        String taskId = "DIG_" + StringUtils.generateUuid();
        try {
            if (TextUtils.isEmpty(host)) {
                Logger2.error("ExceptionEventRuleUnknownHostTriggerArtemis", "host is illegal, host: " + host);
                return null;
            }
            Map<String, Object> taskConfig = new HashMap<>();
            taskConfig.put("task_id", taskId);
            taskConfig.put("task_type", EMDetectTaskType.DIG.getValue());
            taskConfig.put("hostname", host);

            DetectTaskLauncher.launch(taskConfig);

            Logger2.debug("ExceptionEventRuleUnknownHostTriggerArtemis", "doTriggerArtemis<DIG> task_id: " + taskId + ", hostname: " + host);
            return taskId;
        } catch (Throwable throwable) {
            Logger2.error("ExceptionEventRuleUnknownHostTriggerArtemis", "filter error: " + throwable.getMessage(), throwable);
            return null;
        }
    }
}
