/*
 * Runs a one-off HEVC decode test on its own thread. It reads a bundled raw resource into memory,
 * cuts it at 4-byte start codes, and feeds each piece to a MediaCodec decoder configured for
 * 1080x1920 with no output surface, draining output until end of stream. The latch is released at
 * the first decoded output buffer or at any failure, so a caller waiting on getCountDownLatch can
 * read getDecFrameResult early while decoding goes on. The average time per output buffer is
 * stored only when run ends.
 */
package com.ld.sdk_api.video;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.ld.sdk_api.R;
import com.ld.sdk_api.utils.Logging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

/**
 * A caller starts this thread and awaits the latch; the flag is written before countDown, so a
 * thread returning from await sees it.
 */
public class VideoDetectionUtil extends Thread {

    private static final String TAG = "sdk-VideoDetectionUtil";

    private Context mContext = null;

    //MediaCodec解码器
    private MediaCodec mDecoder = null;

    /**
     * Sum, in milliseconds, of the gaps between successive output buffers; the first gap is
     * measured from the start of the feed loop.
     */
    private long mTotalTime = 0;// 全部帧的总耗时
    private int mFrameCount = 0; // 记录处理过的frame的个数
    private MediaFormat mVideoFormat = null;
    /**
     * Fixed MIME type and size; the max input size becomes 1080*1920 = 2,073,600 bytes per input
     * buffer.
     */
    private String mMine = "video/hevc";// 媒体文件的MIME类型
    private int mWidth = 1080;
    private int mHeight = 1920;
    private byte[] mByteArray = null;
    private int mAvgCostTime = 0;

    private boolean mDecFirstFrameOk = false;
    /**
     * The count is 1, so only the first countDown matters; each exit path from run calls it, and
     * later calls have no effect.
     */
    private final CountDownLatch mCountDownLatch = new CountDownLatch(1);

    public VideoDetectionUtil(Context context) {

        mContext = context;
    }

    // 查找下一个起始码 00 00 00 01 的位置，找不到返回 -1
    private int findByFrame(byte[] data, int start, int totalSize) {
        for (int i = start; i < totalSize - 4; i++) {
            if (data[i] == 0x00 && data[i + 1] == 0x00 && data[i + 2] == 0x00 && data[i + 3] == 0x01) {
                return i;
            }
        }
        return -1;
    }

    private byte[] getBytes(InputStream inputStream) throws IOException {
        // Reads the stream in 8192-byte chunks until read returns -1 and returns all bytes read.
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 8192;
        byte[] buffer = new byte[bufferSize];
        int len;
        while ((len = inputStream.read(buffer, 0, bufferSize)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Stops then releases the decoder and logs any exception; mDecoder is set to null in every
     * case, so repeated calls do nothing.
     */
    private void stopDecoder() {
        if (mDecoder != null) {
            try {
                mDecoder.stop();
                mDecoder.release();
            } catch (Exception e) {
                Logging.e(TAG, "decoder stop error, " + e.getMessage());
                e.printStackTrace();
            }
            mDecoder = null;
        }
    }

    public CountDownLatch getCountDownLatch() {
        return mCountDownLatch;
    }

    public boolean getDecFrameResult() {
        return mDecFirstFrameOk;
    }

    /**
     * Written at the very end of run, after the latch may already be released, so it holds the
     * final value only once run has returned.
     */
    public int getVideoAvgCostTime() {
        return mAvgCostTime;
    }

    @Override
    public void run() {
        Logging.i(TAG, "test dec hevc data enter");
        long startTime = System.currentTimeMillis();
        InputStream inputStream = mContext.getResources().openRawResource(R.raw.test30frames_1080p_ld);
        try {
            mByteArray = getBytes(inputStream);
        } catch (IOException e) {
            Logging.e(TAG, "getBytes error, " + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                Logging.e(TAG, "close stream error, " + e.getMessage());
            }
        }

        // A read failure leaves mByteArray null; the failure is reported through the latch before
        // returning.
        if (mByteArray == null || mByteArray.length == 0) {
            Logging.e(TAG, "read stream data error!");
            mDecFirstFrameOk = false;
            mCountDownLatch.countDown();
            return;
        }

        Logging.i(TAG, "raw resource bytes size " + mByteArray.length + " read data cost: " + (System.currentTimeMillis() - startTime));
        boolean inputEnd = false;
        try {
            Logging.i(TAG, "MediaCodec createDecoderByType mMine: " + mMine);
            mDecoder = MediaCodec.createDecoderByType(mMine);
        } catch (Throwable throwable) {
            Logging.e(TAG, "MediaCodec createDecoderByType error, " + throwable.getMessage());
            throwable.printStackTrace();
            mDecFirstFrameOk = false;
            // mDecoder may still be null here, and stopDecoder skips it in that case.
            stopDecoder();
            mCountDownLatch.countDown();
            return;
        }

        mVideoFormat = MediaFormat.createVideoFormat(mMine, mWidth, mHeight);
        mVideoFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, mWidth * mHeight);

        Logging.i(TAG, "MediaCodec configure");
        try {
            // A null surface keeps decoded frames in output buffers, which are released below
            // without rendering.
            mDecoder.configure(mVideoFormat, null, null, 0);
        } catch (Exception e) {
            Logging.e(TAG, "decoder configure error, " + e.getMessage());
            e.printStackTrace();
            mDecFirstFrameOk = false;
            stopDecoder();
            mCountDownLatch.countDown();
            return;
        }

        Logging.i(TAG, "MediaCodec start");
        try {
            mDecoder.start();
        } catch (Exception e) {
            Logging.e(TAG, "decoder start error, " + e.getMessage());
            e.printStackTrace();
            mDecFirstFrameOk = false;
            stopDecoder();
            mCountDownLatch.countDown();
            return;
        }
        Logging.i(TAG, "MediaCodec start success");

        int totalSize = mByteArray.length;
        int startPos = 0;
        int endPos;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long startTimeOut = System.currentTimeMillis();

        // Each pass looks for the next start code after startPos, searching from startPos+1 so
        // that the code at startPos itself is not found, queues one unit if an input buffer frees
        // within 10 ms, then polls output for 10 ms.
        while (totalSize != 0 && startPos < totalSize) {
            endPos = findByFrame(mByteArray, startPos + 1, totalSize);
            if (!inputEnd) {
                int inputIndex = -1;
                try {
                    inputIndex = mDecoder.dequeueInputBuffer(10000);
                } catch (Exception e) {
                    Logging.e(TAG, "decoder dequeueInputBuffer error: " + e.getMessage());
                    e.printStackTrace();
                    mDecFirstFrameOk = false;
                    stopDecoder();
                    mCountDownLatch.countDown();
                    return;
                }
                // If no input buffer was free, startPos stays put and the same unit is retried on
                // the next pass.
                if (inputIndex >= 0) {
                    ByteBuffer inputBuffer = mDecoder.getInputBuffer(inputIndex);
                    inputBuffer.clear();
                    // No further start code means the remaining bytes are the last NAL unit. They
                    // are queued together with the end-of-stream flag.
                    if (endPos == -1) {
                        inputBuffer.put(mByteArray, startPos, totalSize - startPos);
                        try {
                            mDecoder.queueInputBuffer(inputIndex, 0, totalSize - startPos, 0,
                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputEnd = true;
                        } catch (Exception e) {
                            Logging.e(TAG, "decoder queueInputBuffer end of stream error, " + e.getMessage());
                            e.printStackTrace();
                            mDecFirstFrameOk = false;
                            stopDecoder();
                            mCountDownLatch.countDown();
                            return;
                        }
                    } else {
                        inputBuffer.put(mByteArray, startPos, endPos - startPos);
                        try {
                            mDecoder.queueInputBuffer(inputIndex, 0, endPos - startPos, 0, 0);
                        } catch (Exception e) {
                            Logging.e(TAG, "decoder queueInputBuffer error, " + e.getMessage());
                            e.printStackTrace();
                            mDecFirstFrameOk = false;
                            stopDecoder();
                            mCountDownLatch.countDown();
                            return;
                        }
                    }
                    // After the last unit endPos is -1, so startPos becomes -1; that still meets
                    // the loop condition, and with inputEnd set the loop only drains output until
                    // end of stream.
                    startPos = endPos;
                }
            }
            int outIndex = -1;
            try {
                outIndex = mDecoder.dequeueOutputBuffer(info, 10000);
            } catch (Exception e) {
                Logging.e(TAG, "decoder dequeueOutputBuffer error, " + e.getMessage());
                e.printStackTrace();
                mDecFirstFrameOk = false;
                stopDecoder();
                mCountDownLatch.countDown();
                return;
            }
            // These status codes carry no frame; any other index is a decoded output buffer.
            switch (outIndex) {
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    break;
                default:
                    // The first decoded buffer sets the flag and releases the latch while decoding
                    // carries on.
                    if (!mDecFirstFrameOk) {
                        mDecFirstFrameOk = true;
                        mCountDownLatch.countDown();
                    }
                    // Gap since the previous output buffer; outputs at 40, 55 and 70 ms after the
                    // loop starts give gaps of 40, 15 and 15.
                    long costTime = (System.currentTimeMillis() - startTimeOut);
                    startTimeOut = System.currentTimeMillis();
                    mFrameCount++;
                    mTotalTime += costTime;
                    mDecoder.releaseOutputBuffer(outIndex, false);
                    break;
            }
            // info holds the flags from the last dequeueOutputBuffer call, and the end-of-stream
            // flag ends the loop.
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                Logging.i(TAG, "MediaCodec BUFFER_FLAG_END_OF_STREAM, decode finish");
                break;
            }
        }

        // The loop ended with no decoded frame, so the latch is released with the flag still
        // false.
        if (!mDecFirstFrameOk) {
            mCountDownLatch.countDown();
        }

        stopDecoder();
        // Integer average in milliseconds: 450 ms over 30 frames gives 15, and zero frames gives 0
        // rather than dividing by zero.
        mAvgCostTime = mFrameCount > 0 ? (int) (mTotalTime / mFrameCount) : 0;
        Logging.i(TAG, "all the frames: " + mFrameCount + ", average decode time per frame: " +  mAvgCostTime + "ms");
        Logging.i(TAG, "exit test dec hevc data,cost time: " + (System.currentTimeMillis() - startTime));
    }
}
