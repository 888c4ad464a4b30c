package com.qiyukf;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Measures how fast each address of a domain accepts a TCP connection (port 443), each probe
 * starting after its model's delay, and hands all models to the callback once every probe ended.
 * A failed probe gets Integer.MAX_VALUE as its time.
 */
public class IpDetector {
    private static final int PORT = 443;
    private static final int TIMEOUT_MS = 3000;

    private final List<IpDetectModel> models;
    private final ExecutorService pool;
    private final IpDetectCallback callback;

    public IpDetector(List<IpDetectModel> models, ExecutorService pool, IpDetectCallback callback) {
        this.models = models;
        this.pool = pool;
        this.callback = callback;
    }

    public void start() {
        final AtomicInteger left = new AtomicInteger(models.size());
        for (final IpDetectModel model : models) {
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    model.setTime(probe(model));
                    if (left.decrementAndGet() == 0 && callback != null) {
                        callback.onDetected(models);
                    }
                }
            });
        }
    }

    private static int probe(IpDetectModel model) {
        Socket socket = new Socket();
        try {
            if (model.getDelay() > 0) {
                Thread.sleep(model.getDelay());
            }
            String ip = model.getIp();
            if (ip.startsWith("[") && ip.endsWith("]")) {
                ip = ip.substring(1, ip.length() - 1);
            }
            long start = System.currentTimeMillis();
            socket.connect(new InetSocketAddress(ip, PORT), TIMEOUT_MS);
            return (int) (System.currentTimeMillis() - start);
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        } finally {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }
}
