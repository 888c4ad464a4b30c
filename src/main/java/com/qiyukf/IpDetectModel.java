/*
 * Value object pairing a domain with an IP and two integer measures; only time can change after
 * construction.
 */
package com.qiyukf;

public class IpDetectModel {
    private String domain;
    private String ip;
    private int time;
    private int delay;

    /**
     * Leaves time at 0; it is set later through setTime.
     */
    public IpDetectModel(String domain, String ip, int delay) {
        this.domain = domain;
        this.ip = ip;
        this.delay = delay;
    }

    public IpDetectModel() {

    }

    /**
     * Copies all four fields through the getters, so the copy's time can be changed independently
     * of the source.
     */
    public IpDetectModel(IpDetectModel model) {
        this.domain = model.getDomain();
        this.ip = model.getIp();
        this.time = model.getTime();
        this.delay = model.getDelay();
    }

    public String getDomain() {
        return domain;
    }

    public String getIp() {
        return ip;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getDelay() {
        return delay;
    }

    @Override
    public String toString() {
        return "IpDetectModel{" +
                "domain='" + domain + '\'' +
                ", ip='" + ip + '\'' +
                ", time=" + time +
                ", delay=" + delay +
                '}';
    }
}
