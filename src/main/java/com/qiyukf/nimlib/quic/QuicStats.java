/*
 * Snapshot of QUIC connection statistics, as getQuicStats returns them from native code. The five
 * int fields are set only by the constructor and read through the getters and toString.
 */
package com.qiyukf.nimlib.quic;

public class QuicStats {

    private int sendBitrate;            // 发送速率
    private int recvBitrate;            // 接收速率
    private int rtt;                    // 往返时间
    private int cwnd;                   // 拥塞窗口
    private int  lossRate;              // 丢包率

    /**
     * All five arguments are ints, so swapping their order still compiles; the order is send,
     * receive, rtt, cwnd, then loss rate.
     */
    public QuicStats(int sendBitrate, int recvBitrate, int rtt, int cwnd, int lossRate) {
        this.sendBitrate = sendBitrate;
        this.recvBitrate = recvBitrate;
        this.rtt = rtt;
        this.cwnd = cwnd;
        this.lossRate = lossRate;
    }

    public int getCwnd() {
        return cwnd;
    }

    public int getLossRate() {
        return lossRate;
    }

    public int getRecvBitrate() {
        return recvBitrate;
    }

    public int getRtt() {
        return rtt;
    }

    public int getSendBitrate() {
        return sendBitrate;
    }

    @Override
    public String toString() {
        return "QuicStats{" +
                "sendBitrate=" + sendBitrate +
                ", recvBitrate=" + recvBitrate +
                ", rtt=" + rtt +
                ", cwnd=" + cwnd +
                ", lossRate=" + lossRate +
                '}';
    }
}
