/*
 * Runs a one-off HEVC decode test on its own thread: it reads a bundled raw clip into memory,
 * splits it at 00 00 00 01 start codes, feeds each chunk to a MediaCodec decoder with no output
 * surface, and times the gaps between decoded output buffers. A caller starts the thread, waits on
 * countDownLatch, then reads decFirstFrameOk. The latch is released on the first decoded frame, on
 * any early failure, or when the loop ends with no frame decoded. Because CountDownLatch orders
 * writes made before countDown ahead of a returning await, the flag is read after await returns.
 * getVideoAvgCostTime gives a result only after run has finished.
 */
package com.ld.sdk_api.video;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.ld.sdk_api.R;
import com.ld.sdk_api.utils.Logging;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

public class VideoSupportUtil extends Thread {
    private static final String TAG = "sdk-VideoSupportUtil";
    private Context context = null;
    private MediaCodec decoder = null;
    /**
     * Sum in milliseconds of the gaps between consecutive output buffers; divided by frameCount at
     * the end of run.
     */
    private long totalTime = 0;
    private int frameCount = 0;
    private Surface surface = null;

    private MediaFormat mVideoFormat = null;
    private String mMine = MediaFormat.MIMETYPE_VIDEO_HEVC;
    /**
     * Width and height size the decoder format and its maximum input size: 1080 * 1920 = 2,073,600
     * bytes per input chunk.
     */
    private int mWidth = 1080;
    private int mHeight = 1920;
    private byte[] bytes = null;
    private int mAvgCostTime = 0;
    private String inputPath = null;

    public boolean decFirstFrameOk = false;
    public final CountDownLatch countDownLatch = new CountDownLatch(1);

    public VideoSupportUtil(Context context) {
        this.context = context;
    }

    /**
     * 通过输入流获取 @return 返回byte[]类型的数据
     */
    private byte[] getBytes(String filePath) throws IOException {
        byte[] buffer = null;
        DataInputStream in = new DataInputStream(new FileInputStream(new File(filePath)));
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int n;
        while ((n = in.read(b, 0, b.length)) != -1) {
            bos.write(b, 0, n);
        }
        buffer = bos.toByteArray();
        return buffer;
    }
    @Override
    public void run() {
        Logging.i(TAG, "start test dec hevc data");
        long time = System.currentTimeMillis();
        // The stream is closed in the finally block whether reading succeeds or throws.
        InputStream is = context.getResources().openRawResource(R.raw.test30frames_1080p_ld);
        try {
            this.bytes = getBytes(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A failed or empty read leaves nothing to decode, so the waiter is released at once with
        // a failure result.
        if(this.bytes == null || this.bytes.length == 0){
            Logging.e(TAG, "read stream data error!");
            decFirstFrameOk = false;
            countDownLatch.countDown();
            return;
        }
        Logging.i(TAG, "raw resource bytes size " + bytes.length + " read data cost: " + (System.currentTimeMillis() - time));

        try {
            Logging.i(TAG, "MediaCodec createDecoderByType mMine: " + mMine);
            decoder = MediaCodec.createDecoderByType(mMine);
        } catch (Throwable e) {
            Logging.e(TAG, "MediaCodec createDecoderByType error!");
            e.printStackTrace();
            decFirstFrameOk = false;
            // Each error path releases the decoder before counting down; stopDecoder does nothing
            // when the decoder is still null.
            stopDecoder();
            countDownLatch.countDown();
            return;
        }
        mVideoFormat = MediaFormat.createVideoFormat(mMine, mWidth, mHeight);
        mVideoFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, mWidth * mHeight);
//        configure
        Logging.i(TAG, "MediaCodec configure");
        try {
            // A null surface sends decoded frames to output buffers rather than to a display, and
            // flags 0 configures a decoder, not an encoder.
            decoder.configure(mVideoFormat, null, null, 0);
        } catch (Exception e) {
            Logging.e(TAG, "decoder configure error!");
            e.printStackTrace();
            decFirstFrameOk = false;
            stopDecoder();
            countDownLatch.countDown();
            return;
        }

//        start
        Logging.i(TAG, "MediaCodec start");
        try {
            decoder.start();
        } catch (Exception e) {
            Logging.e(TAG, "decoder start error!");
            e.printStackTrace();
            decFirstFrameOk = false;
            stopDecoder();
            countDownLatch.countDown();
            return;
        }
        Logging.i(TAG, "MediaCodec start ok!");
        boolean isEOF = false;
        int len = bytes.length;
        int startIndex = 0;
        int nextFrameStart = 0;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int inIndex;
        long every_frame_time = System.currentTimeMillis();
        while (true) {
            // After the last chunk, startIndex is set to -1, so this check no longer ends the
            // loop; the end-of-stream flag on an output buffer does.
            if (len == 0 || !(startIndex < len)) {
                break;
            }
            // The search starts one byte past startIndex so the start code at the current chunk's
            // head is skipped; with codes at 0 and 500 the chunk is bytes 0 to 499, length 500.
            nextFrameStart = findByFrame(bytes, startIndex + 1, len);
            if(!isEOF) {
                try {
                    // Waits up to 10,000 microseconds (10 ms). A negative index means no input
                    // buffer was free; startIndex then stays put and the same chunk is tried again
                    // on the next pass.
                    inIndex = decoder.dequeueInputBuffer(10000);
                } catch (Exception e) {
                    Logging.e(TAG, "decoder dequeueInputBuffer error!");
                    e.printStackTrace();
                    decFirstFrameOk = false;
                    stopDecoder();
                    countDownLatch.countDown();
                    return;
                }
                if (inIndex >= 0) {
                    ByteBuffer byteBuffer = decoder.getInputBuffer(inIndex);
                    byteBuffer.clear();
                    if (nextFrameStart == -1) {
                        // No further start code was found, so the remaining bytes are queued
                        // carrying the end-of-stream flag.
                        byteBuffer.put(bytes, startIndex, len - startIndex);
                        // Every chunk is queued with presentation time 0.
                        decoder.queueInputBuffer(inIndex, 0, len - startIndex, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        isEOF = true;
                    } else {
                        byteBuffer.put(bytes, startIndex, nextFrameStart - startIndex);
                        decoder.queueInputBuffer(inIndex, 0, nextFrameStart - startIndex, 0, 0);
                    }
                    startIndex = nextFrameStart;
                }
            }
            int outIndex;
            try {
                outIndex = decoder.dequeueOutputBuffer(info, 10000);
            } catch (Exception e) {
                Logging.e(TAG, "decoder dequeueOutputBuffer error!");
                e.printStackTrace();
                decFirstFrameOk = false;
                stopDecoder();
                countDownLatch.countDown();
                return;
            }
            // The INFO_ codes are negative status values, not buffer indexes, so only real decoded
            // frames are counted and timed.
            if(outIndex != MediaCodec.INFO_TRY_AGAIN_LATER && outIndex != MediaCodec.INFO_OUTPUT_FORMAT_CHANGED
                    && outIndex != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                if (!decFirstFrameOk) {
                    decFirstFrameOk = true;
                    countDownLatch.countDown();
                }
                // Each gap runs from the previous output buffer, or from the start of the loop for
                // the first one. Outputs at 40 ms and 70 ms give gaps of 40 and 30.
                long cost_time = System.currentTimeMillis() - every_frame_time;
                every_frame_time = System.currentTimeMillis();
                frameCount++;
                totalTime += cost_time;
                // Passing false returns the buffer to the codec without rendering it.
                decoder.releaseOutputBuffer(outIndex, false);
            }
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                break;
            }
        }
        // Releases the waiter when the stream ended with no decoded frame. A latch already at zero
        // ignores any further countDown.
        if(!decFirstFrameOk)
            countDownLatch.countDown();
        stopDecoder();
        // Integer division truncates: 70 ms over 2 frames gives 35, and 100 over 3 gives 33.
        mAvgCostTime = (int) (totalTime / frameCount);
        Logging.i(TAG, "All the Frames: " + frameCount + ", Average decode time per frame: " + mAvgCostTime + "ms");
        Logging.i(TAG, "end test dec hevc data,cost time: " + (System.currentTimeMillis() - time));
    }

    /**
     * 通过输入流获取 @return 返回byte[]类型的数据
     */
    private byte[] getBytes(InputStream inputStream) throws IOException {
        // Reads in 8192-byte blocks until read returns -1; the caller owns and closes the stream.
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] buff = new byte[8192];
        int rc;
        while ((rc = inputStream.read(buff, 0, buff.length)) != -1) {
            byteBuffer.write(buff, 0, rc);
        }
        byte[] data = byteBuffer.toByteArray();
        return data;
    }

    private int findByFrame(byte[] bytes, int start, int totalSize) {
        int nextStartIndex = -1;
        // Checks only positions where all four bytes fit with at least one byte after them. With
        // totalSize 10, the last candidate is 5, covering bytes 5 to 8. It returns -1 when no code
        // is found.
        for (int i = start; i < totalSize - 4; i++) {
            if (0x00 == bytes[i]
                    && 0x00 == bytes[i + 1]
                    && 0x00 == bytes[i + 2]
                    && 0x01 == bytes[i + 3]) {
                nextStartIndex = i;
                break;
            }

        }
        return nextStartIndex;
    }
    /**
     * Stops, then releases the codec, and clears the field so a second call does nothing.
     */
    private void stopDecoder(){
        if(decoder != null){
            try {
                decoder.stop();
                decoder.release();
            } catch (Exception e) {
                Logging.e(TAG, "decoder stop error!");
                e.printStackTrace();
            }
            decoder = null;
        }
    }
    /**
     * Stays 0 until run has reached its end.
     */
    public int getVideoAvgCostTime(){
        return mAvgCostTime;
    }
}
