/*
 * Carries login-specific details on top of an operation event: quick login, address, dual stack,
 * crypto suite, foreground state and the TCP failure reason. The factory methods attach current
 * network info and foreground state at creation. The setters fill in the rest as the login
 * proceeds. The object moves between processes as a Parcelable, so writeToParcel and
 * readFromParcel must keep the same field order and encoding. toMap emits only the fields that
 * have been set.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qiyukf.nimlib.app.AppForegroundWatcherCompat;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 登录事件扩展信息
 */

public class LoginEventExtension extends OperationEventExtension{

    /**
     * 参数，快速登陆
     */
    private Boolean quick;

    /**
     * 参数，登录地址
     */
    private String ipPort;

    /**
     * 参数，是否使用双栈
     */
    private Boolean dualStack;

    /**
     * 参数，登陆crypto_suite
     */
    private String cryptoSuite;

    /**
     *
     * 参数，应用是否处于前台
     */
    private Boolean isForeground = null;
    /**
     * tcp登录失败的异常信息
     */
    private String tcpFailedReason;

    /**
     * All extension fields start as null, so toMap and the parcel encoding treat them as unset.
     */
    public LoginEventExtension() {}

    /**
     * Reads the parcel in the exact order writeToParcel wrote it.
     */
    public LoginEventExtension(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<LoginEventExtension> CREATOR = new Parcelable.Creator<LoginEventExtension>() {
        @Override
        public LoginEventExtension createFromParcel(Parcel in) {
            return new LoginEventExtension(in);
        }

        @Override
        public LoginEventExtension[] newArray(int size) {
            return new LoginEventExtension[size];
        }
    };

    /**
     * The foreground flag comes from the app foreground watcher in the UI process, and from
     * NetworkTrace in any other process.
     */
    public static LoginEventExtension create(Integer code, String operation, String operationType, String exception, long duration, boolean startImmediately){
        LoginEventExtension loginEventExtension = new LoginEventExtension(code, operation, operationType, exception, duration, startImmediately);
        loginEventExtension.attachCurrentNetworkInfo();
        if (ProcessState.isUiProcess()) {
            loginEventExtension.isForeground = AppForegroundWatcherCompat.isAppForeground();
        } else {
            loginEventExtension.isForeground = NetworkTrace.getInstance().isAppForeground();
        }
        return loginEventExtension;
    }

    /**
     * Same setup as create, but the base operation fields are left at their defaults.
     */
    public static LoginEventExtension createDefault() {
        LoginEventExtension loginEventExtension = new LoginEventExtension();
        loginEventExtension.attachCurrentNetworkInfo();
        if (ProcessState.isUiProcess()) {
            loginEventExtension.isForeground = AppForegroundWatcherCompat.isAppForeground();
        } else {
            loginEventExtension.isForeground = NetworkTrace.getInstance().isAppForeground();
        }
        return loginEventExtension;
    }

    public LoginEventExtension(Integer code, String operation, String operationType, String exception, long duration, boolean startImmediately) {
        super(code, operation, operationType, exception, startImmediately);
    }

    /**
     * Stores the failure as a JSON string; for example ("login", 408, "timeout") gives
     * {"operation_type":"login","code":408,"description":"timeout"}. If building the JSON throws,
     * the error is logged and the previous value is kept.
     */
    public void setTcpFailedReason(String operationType, Integer errorCode, String exception) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("operation_type", operationType);
            jsonObject.put("code", errorCode);
            jsonObject.put("description", exception);
            tcpFailedReason = jsonObject.toString();
        } catch (Exception e) {
            Logger2.error("LoginEventExtension", "setTcpFailedReason Exception", e);
        }
    }

    public void setDualStack(boolean dualStack) {
        this.dualStack = dualStack;
    }

    public void setQuick(boolean quick) {
        this.quick = quick;
    }

    public void setIpPort(String ipPort) {
        this.ipPort = ipPort;
    }

    @Override
    public boolean equals(Object o) {
        // The comparison covers the base fields and all six extension fields. Objects.equals is
        // null-aware, so a null Boolean does not equal FALSE.
        if (this == o) return true;
        if (!(o instanceof LoginEventExtension)) return false;
        LoginEventExtension that = (LoginEventExtension) o;
        return  super.equals(o) &&
                Objects.equals(quick, that.quick) &&
                Objects.equals(ipPort, that.ipPort) &&
                Objects.equals(dualStack, that.dualStack) &&
                Objects.equals(isForeground, that.isForeground) &&
                Objects.equals(cryptoSuite, that.cryptoSuite) &&
            Objects.equals(tcpFailedReason, that.tcpFailedReason);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps the two consistent.
        return Objects.hash(super.hashCode(), quick, ipPort, dualStack, isForeground, cryptoSuite, tcpFailedReason);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);

        // Booleans are encoded as -1 for null, 0 for false and 1 for true. Any other int leaves
        // the field unchanged.
        int flagInt = source.readInt();
        if (flagInt == 0) {
            quick = Boolean.FALSE;
        } else if (flagInt == 1) {
            quick = Boolean.TRUE;
        }

        // The literal "NULL" marks a null address, so an address that is literally "NULL" reads
        // back as null.
        String str = source.readString();
        if (!TextUtils.equals("NULL", str)) {
            ipPort = str;
        }

        flagInt = source.readInt();
        if (flagInt == 0) {
            dualStack = Boolean.FALSE;
        } else if (flagInt == 1) {
            dualStack = Boolean.TRUE;
        }
        // isForeground uses the same three-state encoding, with -1 read back explicitly as null.
        flagInt = source.readInt();
        if (flagInt == -1) {
            this.isForeground = null;
        } else if (flagInt == 0) {
            this.isForeground = Boolean.FALSE;
        } else if (flagInt == 1) {
            this.isForeground = Boolean.TRUE;
        }
        // These two strings are written raw by writeString, which also carries null through the
        // parcel.
        cryptoSuite = source.readString();
        tcpFailedReason = source.readString();
    }

    @Override
    public Map<String, Object> toMap() {
        // Keys are added only for set fields. crypto_suite and tcp_failed_reason are also skipped
        // when empty. For example, quick=true with everything else unset adds only "quick".
        Map<String, Object> map = super.toMap();
        if (quick != null) {
            map.put("quick", quick);
        }
        if (ipPort != null) {
            map.put("ip_port", ipPort);
        }
        if (dualStack != null) {
            map.put("dual_stack", dualStack);
        }
        if (this.isForeground != null) {
            map.put("foreground", isForeground);
        }
        if (!TextUtils.isEmpty(cryptoSuite)) {
            map.put("crypto_suite", cryptoSuite);
        }
        if (!TextUtils.isEmpty(tcpFailedReason)) {
            map.put("tcp_failed_reason", tcpFailedReason);
        }
        return map;
    }

    @Override
    public String toString() {
        return "LoginEventExtension{" +
                ", quick=" + quick +
                ", ipPort='" + ipPort + '\'' +
                ", dualStack=" + dualStack +
                ", cryptoSuite='" + cryptoSuite + '\'' +
                ", isForeground=" + isForeground +
                ", tcpFailedReason='" + tcpFailedReason + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract readFromParcel depends on; reordering or adding a
        // field must change both methods together.
        super.writeToParcel(dest, flags);
        if (quick != null) {
            dest.writeInt(quick ? 1 : 0);
        } else {
            dest.writeInt(-1);
        }

        if (ipPort == null) {
            dest.writeString("NULL");
        } else {
            dest.writeString(ipPort);
        }

        if (dualStack != null) {
            dest.writeInt(dualStack ? 1 : 0);
        } else {
            dest.writeInt(-1);
        }
        if (isForeground == null) {
            dest.writeInt(-1);
        } else {
            // Writes 1 for TRUE and 0 for FALSE.
            dest.writeInt(Boolean.TRUE.equals(isForeground) ? 1 : 0);
        }
        dest.writeString(this.cryptoSuite);
        dest.writeString(this.tcpFailedReason);
    }

    public void setCryptoSuite(String cryptoSuite) {
        this.cryptoSuite = cryptoSuite;
    }
}
