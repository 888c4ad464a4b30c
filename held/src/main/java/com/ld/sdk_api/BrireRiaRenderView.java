package com.ld.sdk_api;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.ld.sdk_api.utils.CalledByNative;
import com.ld.sdk_api.utils.Logging;
import com.ld.sdk_api.video.JavaI420Buffer;
import com.ld.sdk_api.video.RendererCommon;
import com.ld.sdk_api.video.SurfaceTextureHelper;
import com.ld.sdk_api.video.SurfaceViewRenderer;
import com.ld.sdk_api.video.VideoFrame;
import com.ld.sdk_api.video.VideoSink;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class BrireRiaRenderView implements SurfaceHolder.Callback, VideoSink {
    private static final String TAG = "sdk-BrireRiaRenderView";
    private SurfaceViewRenderer mVideoView = null;
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    private BrireRiaSdkApi.ConnectInfo mDevInfo = null;
    private BrireRiaSdkApi.DownUpEventData mDUEventData = null;  // 按下触摸事件
    private BrireRiaSdkApi.MoveEventData[] mMvEventData = null;  // 移动触摸事件
    private NotifyCallback mNotifyCB = null;                    // 通知操作
    private OnRenderTouchEvent onRenderTouchEvent = null;
    private int mRotation = 0;                                  // 渲染角度
    private Thread mTimer = null;                               // 定时器
    private AtomicBoolean mWorkStatus = new AtomicBoolean(true);// 退出标识
    /**
     * Last user-activity time in epoch ms; written from UI calls and read by the idle timer
     * thread.
     */
    private AtomicLong mAliveTime = new AtomicLong(System.currentTimeMillis());
    private int mViewmode = 0;                                  // 是否为只看视图
    private int mTimeoutNoperated = (3 * 60 * 1000);      // 判断长时间无操作时长
    /**
     * Fixed 1 MiB direct buffers for each I420 plane; onRenderYuv sets each limit from lengths
     * supplied by native code.
     */
    private ByteBuffer mYBuffer = ByteBuffer.allocateDirect(1024 * 1024);
    private ByteBuffer mUBuffer = ByteBuffer.allocateDirect(1024 * 1024);
    private ByteBuffer mVBuffer = ByteBuffer.allocateDirect(1024 * 1024);
    private SurfaceTextureHelper surfaceTextureHelper = null;
    private Surface surface = null;
    private String mUcid = null;
    private String mDeviceid = null;
    /**
     * 渲染控件
     * @param surface : 渲染的控件
     * @param devInfo : 设备的连接信息
     */
    public BrireRiaRenderView(SurfaceViewRenderer surface, BrireRiaSdkApi.ConnectInfo devInfo) {
        mVideoView = surface;
        // With a null view the object is left mostly uninitialised: no timer, no helper, and
        // mDevInfo stays null.
        if(surface == null)
        {
            Logging.e(TAG, "mVideoView is null");
            return ;
        }

        // 初始化其他参数
        mDevInfo = devInfo;
        // Zero in the connection info means the default idle timeout of 3 minutes (180,000 ms) is
        // kept.
        if(devInfo.TimeoutNoperated != 0)
            mTimeoutNoperated = devInfo.TimeoutNoperated;

        mDUEventData = new BrireRiaSdkApi.DownUpEventData();
        // Ten slots cap the pointers that SendActionMove can fill; a touch with more pointers
        // would overrun the array.
        mMvEventData = new BrireRiaSdkApi.MoveEventData[10];
        for (int i=0; i<10; i++)
        {
            mMvEventData[i] = new BrireRiaSdkApi.MoveEventData();
        }

        // 启动渲染
        mVideoView.init(null, null);
        mVideoView.disableFpsReduction();
        RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
        mVideoView.setScalingType(scalingType, scalingType);
        mVideoView.setOnTouchListener((View view, MotionEvent selfEvent) -> SurfaceOnTouchEvent(view, selfEvent));
        mVideoView.setOnKeyListener((View v, int keyCode, KeyEvent event) -> SurfaceOnKeyEvent(v, keyCode, event));

        // Native decoding draws into this Surface, backed by a texture on the renderer's EGL
        // context; frames come back through onFrame.
        surfaceTextureHelper = SurfaceTextureHelper.create("decoder-texture-thread", mVideoView.getEglContext());
        surface = new Surface(surfaceTextureHelper.getSurfaceTexture());
        surfaceTextureHelper.startListening(this);

        mVideoView.getHolder().addCallback(this);

        // 启动定时器
        mTimer = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mWorkStatus.get()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    // Polls every 500 ms; the idle notice fires at most about twice a second once
                    // the timeout has passed.
                    if(System.currentTimeMillis() - mAliveTime.get() < mTimeoutNoperated) {
                        continue;
                    }
                    // 检测无操作时长
                    if(mNotifyCB != null){
                        Logging.i(TAG, "Long time no do");
                        mNotifyCB.notify(NotifyCallback.TimeoutNoperated, 0, ByteBuffer.allocate(0));
                    }

                    // With Game_Id 0 the timer stops after the first idle notice; otherwise it
                    // keeps notifying until Release.
                    if(mDevInfo.Game_Id == 0){
                        break;
                    }

                }
            }
        });
        mTimer.start();
    }

    /**
     * 重置操作时间
     */
    public void ResetOprationTime() {
        mAliveTime.set(System.currentTimeMillis());
    }

    //-----------------------------------------------------
    // interface
    //-----------------------------------------------------
    /**
     * 设置消息通知回调
     * @param cb ：通知回调函数
     */
    public void SetNotifyCallback(NotifyCallback cb)
    {
        mNotifyCB = cb;
    }
    public void SetOnRenderTouchEvent(OnRenderTouchEvent cb)
    {
        onRenderTouchEvent = cb;
    }

    /**
     * 释放渲染控件
     */
    public void Release()
    {
        // 停止监听无操作线程
        mWorkStatus.set(false);

        // 关闭jni连接
        BrireRiaSdkApi.instance().native_close_client(this);

        // 释放渲染控件
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.stopListening();
            surfaceTextureHelper.dispose();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if(mVideoView != null)
            mVideoView.release();

        // 等待线程退出
        try {
            // The timer can sleep up to 500 ms before noticing the cleared flag, so this may block
            // that long.
            if (mTimer != null)
                mTimer.join();
        }catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 发送命令
     * @param key ：功能键
     */
    public void SendFunctionKey(short key)
    {
        mAliveTime.set(System.currentTimeMillis());
        BrireRiaSdkApi.instance().native_send_function_key(key, this);
    }

    /**
     * 发送KeyEvent
     * @param key ：按键
     */
    public void SendKeyEvent(int key)
    {
        mAliveTime.set(System.currentTimeMillis());
        BrireRiaSdkApi.instance().native_send_keyevent(key, this);
    }


    /**
     * 设置静音
     * @param bMute ：是否静音
     */
    public void SetSlience(boolean bMute)
    {
        mAliveTime.set(System.currentTimeMillis());
        BrireRiaSdkApi.instance().native_set_slience(this, bMute);
    }

    /**
     * 模拟摇晃手机
     */
    public void SimulateShake()
    {
        mAliveTime.set(System.currentTimeMillis());
        BrireRiaSdkApi.instance().native_simulate_shake(this);
    }


    /**
     * 切换云真机质量
     * @param quality ：画质等级
     */
    public void SwitchVideoQuality(int quality)
    {
        // Stored so that a later surfaceCreated reconnects at the chosen quality.
        mDevInfo.VideoQuality = quality;
        BrireRiaSdkApi.instance().native_switch_video_quality(quality, this);
    }

    /**
     * 发送文本
     * @param msg ：需要发送的文本
     */
    public void SendText(String msg)
    {
        mAliveTime.set(System.currentTimeMillis());
        BrireRiaSdkApi.instance().native_send_text(msg, this);
    }

    /**
     * 获取预览图片
     */
    public void GetPreView(float w, BrireRiaSdkApi.BSCallBack cb)
    {
        if ((mVideoView != null) && (mDevInfo != null)) {
            // The frame listener receives the bitmap bytes; IDs fall back to Ip and Port when no
            // ucid/device id constructor was used.
            mVideoView.addFrameListener(bitmap -> {
                String expire = BrireRiaSdkApi.PREVIEW_KEYNAME;
                String tTpsId = (mUcid == null)? mDevInfo.Ip : mUcid;
                String deviceId = (mDeviceid == null)?Integer.toString(mDevInfo.Port):mDeviceid;
                cb.onResult(expire, tTpsId, deviceId, "", 0, ByteBuffer.wrap(bitmap));
            }, w);
        }
    }

    //-----------------------------------------------------
    // 触摸事件
    //-----------------------------------------------------
    private void GetXYRatio(BrireRiaSdkApi.MoveEventData data, MotionEvent event, int index)
    {
        // 计算X轴和Y轴的比例
        float Xratio = event.getX(index) / (float)mViewWidth;
        float Yratio = event.getY(index) / (float)mViewHeight;
        // mRotation is only 0, -90, -180 or -270 from onVideoDecoderCreated; the positive
        // cases leave the previous ratios in place.
        switch (mRotation % 360) {
            case -90:
                // -90: view y maps to remote x reversed, view x to remote y, e.g. touch at (0.2,
                // 0.3) becomes (0.7, 0.2).
                data.Xratio = 1-Yratio;
                data.Yratio = Xratio;
                break;
            case -270:
                data.Xratio = Yratio;
                data.Yratio = 1-Xratio;
                break;
            case -180:
                data.Xratio = 1-Xratio;
                data.Yratio = 1-Yratio;
                break;
            case 0:
                data.Xratio = Xratio;
                data.Yratio = Yratio;
                break;
            case 90:
                break;
            case 180:
                break;
        }
    }

    private void SendActionMove(MotionEvent event)
    {
        int count = event.getPointerCount();
        for (int i=0; i<count; i++)
        {
            int id = event.getPointerId(i);
            mMvEventData[i].Index = id;
            GetXYRatio(mMvEventData[i], event, i); // 计算触摸比率
        }
        BrireRiaSdkApi.instance().SendMoveEventData(mMvEventData, count, this);
    }

    private void SendPointerUp(MotionEvent event)
    {
        // The lifted pointer is skipped and the remaining ones are packed from slot 0, so count is
        // pointerCount - 1.
        int idx = event.getActionIndex();
        int pointerCount = event.getPointerCount();

        int count=0;
        for (int i=0; i<pointerCount; i++) {
            int id = event.getPointerId(i);
            // 跳过抬起的触点
            if(idx == i) continue;
            mMvEventData[count].Index = id;
            GetXYRatio(mMvEventData[count], event, i); // 计算触摸比率
            count++;
        }
        BrireRiaSdkApi.instance().SendMoveEventData(mMvEventData, count, this);
    }

    private boolean SurfaceOnKeyEvent(View v, int keyCode, KeyEvent event) {
        Logging.i(TAG, "SurfaceOnKeyEvent: " + keyCode);
        return true;
    }

    private boolean SurfaceOnTouchEvent(View v, MotionEvent selfEvent) {
        if(onRenderTouchEvent != null)
        {
            onRenderTouchEvent.RenderViewTouch(v, selfEvent);
        }
        // Every touch counts as activity, even in view-only mode where it is not forwarded.
        mAliveTime.set(System.currentTimeMillis());
        // 只看视图不支持触摸事件
        if(mViewmode == 1) {
            return true;
        }

        int action = selfEvent.getActionMasked(); // 0:single down, 1:single up, 2:move
                                                  // 5:mutil down, 6:mutil up
        switch(action) {
            case MotionEvent.ACTION_DOWN: // 0
                // ACTION_DOWN sends a down/up event with code 330 and UpDown 1, then the first
                // pointer position; ACTION_UP sends only the release.
                mDUEventData.Code = 330;
                mDUEventData.UpDown = 1;
                BrireRiaSdkApi.instance().SendDownUpEventData(mDUEventData, this);
                SendActionMove(selfEvent);
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // 5
                SendActionMove(selfEvent);
                break;
            case MotionEvent.ACTION_MOVE: // 2
                SendActionMove(selfEvent);
                break;
            case MotionEvent.ACTION_UP: // 1
                mDUEventData.Code = 330;
                mDUEventData.UpDown = 0;
                BrireRiaSdkApi.instance().SendDownUpEventData(mDUEventData, this);
                break;
            case MotionEvent.ACTION_POINTER_UP: // 6
                SendPointerUp(selfEvent);
                break;
            default:
                break;
        }
        return true;
    }

    //-----------------------------------------------------
    // JNI回调
    //-----------------------------------------------------
    @CalledByNative
    public Surface onGetSurface(int width, int height)
    {
        Logging.i(TAG, "OnGetSurface");
        if (surfaceTextureHelper == null) {
            Logging.e(TAG, "surfaceTextureHelper is null");
        }
        if (surface == null) {
            Logging.e(TAG, "surface is null");
        }
        return surface;
    }

    @CalledByNative
    public void onNotify(int type, int code, ByteBuffer data)
    {
        if(mNotifyCB != null) {
            mNotifyCB.notify(type, code, data);
        }
    }

    @CalledByNative
    public void onRenderYuv(int width, int height, int stride,
                            int lensizey, int lensizeu, int lensizev,
                            int rotation)
    {
        // The slices are discarded, so the planes are the buffers themselves with position 0 and
        // limit equal to each plane length.
        mYBuffer.position(0);
        mYBuffer.limit(lensizey);
        mYBuffer.slice();

        mUBuffer.position(0);
        mUBuffer.limit(lensizeu);
        mUBuffer.slice();

        mVBuffer.position(0);
        mVBuffer.limit(lensizev);
        mVBuffer.slice();

        // U、V分量的行宽为Y分量的一半
        int strideuv = stride / 2;
        JavaI420Buffer javaI420Buffer = JavaI420Buffer.wrap(stride, height,
                mYBuffer, stride,
                mUBuffer, strideuv,
                mVBuffer, strideuv, null);
        VideoFrame videoFrame = new VideoFrame(javaI420Buffer, rotation, 0L);

        mVideoView.onFrame(videoFrame);
    }

    @CalledByNative
    public void onVideoDecoderCreated(int rotation, int width, int height)
    {
        Logging.i(TAG, "onVideoDecoderCreated rotation:" + rotation + " width:" + width + " height:" + height);
        // 旋转手机的角度 ：0表示竖屏，1表示横屏，角度只有可能是固定的90的倍数: 0、90、180、270、360
        // 屏幕显示的角度 : 逆时针旋转角度+270° 或 顺时针旋转角度-90°
        mRotation = rotation * (-90);
        Logging.i(TAG, "set rotation : " + mRotation);
        if(mNotifyCB != null) {
            mNotifyCB.notify(NotifyCallback.FirstVideoFrame, 0, ByteBuffer.allocate(0));
            mNotifyCB.notify(NotifyCallback.FrameRotation, rotation, ByteBuffer.allocate(0));
        }
    }

    //-----------------------------------------------------
    // 渲染控件回调
    //-----------------------------------------------------
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logging.i(TAG, "surfaceCreated in");
        // Runs on each surface creation, so the client restarts whenever the view's surface is
        // recreated.
        mViewmode = mDevInfo.Viewmode;
        Logging.i(TAG, "startClient start!");
        boolean exer= this.mDevInfo.IsBGP;
        // Non-BGP connections use the ucid/device-id path only when both IDs were supplied through
        // the three- or four-argument constructors.
        if(!exer){
            if(mUcid != null && mDeviceid != null){
                BrireRiaSdkApi.instance().native_start_client_tob(mUcid,
                        mDeviceid,
                        this,
                        mDevInfo.VideoQuality,
                        mDevInfo.DeviceType,
                        mDevInfo.Locale,
                        mDevInfo.Silence,
                        mDevInfo.Force_Software,
                        mDevInfo.SysLocal,
                        mDevInfo.AuthParams,
                        mDevInfo.IsOversea,
                        mDevInfo.Playing_Times,
                        mDevInfo.PackageName,
                        mDevInfo.Game_Id);
            }else {
                BrireRiaSdkApi.instance().native_start_client(mDevInfo.Ucid,
                        mDevInfo.Token,
                        mDevInfo.Ip,
                        mDevInfo.Port,
                        this,
                        mDevInfo.VideoQuality,
                        mDevInfo.DeviceType,
                        mDevInfo.Locale,
                        mDevInfo.Silence,
                        mDevInfo.Force_Software,
                        mDevInfo.SysLocal);
            }
        }else {
            BrireRiaSdkApi.instance().native_start_client_ex(mDevInfo.Ucid,
                    mDevInfo.Token,
                    mDevInfo.Ip,
                    mDevInfo.Port,
                    this,
                    mDevInfo.VideoQuality,
                    mDevInfo.DeviceType,
                    mDevInfo.Locale,
                    mDevInfo.Silence,
                    mDevInfo.Force_Software,
                    mDevInfo.SysLocal,
                    mDevInfo.AuthParams);
        }
        Logging.i(TAG, "startClient End!");
        BrireRiaSdkApi.instance().SendClipData(this);
        Logging.i(TAG, "surfaceCreated end");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logging.i(TAG, "surfaceChanged format:" + format + " width:" + width + " height:" + height);
        mViewWidth = width;
        mViewHeight = height;
        // The texture buffer follows the view size; the size is also used to normalise touch
        // ratios.
        surfaceTextureHelper.setTextureSize(mViewWidth, mViewHeight);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logging.i(TAG, "surfaceDestroyed");
        // 关闭jni连接
        BrireRiaSdkApi.instance().native_close_client(this);
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        mVideoView.onFrame(videoFrame);
    }

    //-----------------------------------------------------
    // NotifyCallback
    //-----------------------------------------------------
    public interface NotifyCallback {
        /**
         * Type codes are passed as notify's type; the Pm* values are codes carried with PushMsg
         * and overlap the type values, so they are only meaningful alongside that type.
         */
        int PingValue = 0;              // 网络延迟数值
        int FirstVideoFrame = 1;        // 第一帧视频数据到达
        int NetWorkDisconnect = 2;      // 网络已断开
        int PushMsg = 4;                // 推送消息
        int TimeoutNoperated = 5;       // Xx分钟无操作，即将来关闭视频播放
        int FrameRotation = 3;

        int PmRestart = 1;              // 设备即将重启
        int PmStartCameraBack = 2;      // 后置摄像头开启
        int PmStartCameraFront = 3;     // 前置摄像头开启
        int PmCloseCameraBack = 4;      // 后置摄像关闭
        int PmCloseCameraFront = 5;     // 前置摄像关闭
        int PmRestartSelf = 6;          // 游戏自身运行下来，即将重启
        int PmNetworkLag = 7;           // 网络延迟过大，稍后再试
        int PmStartInputView = 8;       // 拉起输入框
        int PmFinishInputView = 9;      // 关闭输入框
        int PmNotEnoughDiskSpace = 10;  // 磁盘空间不足
        int PmSystemInitializing = 11;  // 系统正在初始化
        int PmStartRecord = 12;         // 开启录屏
        int PmStopRecord = 13;          // 结束录屏
        int PmNeedIdentify = 14;        // 需要身份证识别
        int PmStartSensors = 15;        // 启用陀螺仪
        int PmStopSencors = 16;         // 关闭陀螺仪
        int PmLoginAccessFailed = 17;   // 登陆异常
        int PmLoginKicked = 18;         // 已在其他连接登陆，故当前客户端被踢下

        int PushMsgEx = 40;             // 普通模式消息

        int NetWorkConnect = 110;             // 网络已连通
        int PacketLossRate = 107;             // 网络丢包率
        int PeerPacketLossRate = 108;         // 下行网络丢包率
        int VideoStreamTimeout = 109;         // 视频流超时
        int SwitchNetwork = 111;              // 网络切换
        int PushClipData = 112;               // 同步剪贴板数据

        void notify(int type, int code, ByteBuffer msg);
    }

    //-----------------------------------------------------
    // OnRenderTouchEvent
    //-----------------------------------------------------
    public interface OnRenderTouchEvent {
        void RenderViewTouch(View view, MotionEvent selfEvent);
    }

    public BrireRiaRenderView(SurfaceViewRenderer surface, String tTpsId, String deviceId,
                             BrireRiaSdkApi.ConnectInfo devInfo)
    {
        // The main constructor runs with devInfo, so its TimeoutNoperated override is
        // read from devInfo.
        this(surface, devInfo);
        mUcid = tTpsId;
        mDeviceid = deviceId;
        mDevInfo = devInfo;
    }

    public BrireRiaRenderView(SurfaceViewRenderer surface, String tTpsId, String deviceId)
    {
        // mDevInfo stays an empty ConnectInfo here, so surfaceCreated uses its default fields.
        this(surface, new BrireRiaSdkApi.ConnectInfo());
        mUcid = tTpsId;
        mDeviceid = deviceId;
    }

}
