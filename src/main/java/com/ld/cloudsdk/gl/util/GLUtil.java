/*
 * Probes whether OES fragment shaders compile on this device, compiles shaders and links them into
 * programs, deletes programs, and logs selected GL state. loadShader returns a compiled handle or
 * 0, loadProgram links two such handles and deletes them only when the link succeeds, and
 * deleteProgram detaches every attached shader before deleting the program. checkSupportOESTexture
 * runs its probe on a new thread that creates its own 1x1 GLContext, and waits up to ten seconds
 * under a lock for the result. The other methods issue GL calls directly, so they need a GL
 * context current on the calling thread.
 */
package com.ld.cloudsdk.gl.util;

import android.content.Context;
import android.opengl.GLES20;
import android.os.Build;
import android.util.Log;

import com.ld.cloudsdk.Logger;
import com.ld.cloudsdk.gl.filter.AssetsGLProgramProvider;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class GLUtil {
    private static final String TAG = "GLUtil";
    private static final boolean DEBUG_OPENGL = false;
    /**
     * Returned by loadProgram when linking fails.
     */
    public static final int NO_PROGRAM = -1;
    public static final int NO_TEXTURE = -1;

    /**
     * Answers true at API 26 and above without probing. Below that it compiles the ESSL3 OES
     * fragment source, falls back to the plain one, and returns true if either compiles. It
     * returns false if both fail or no answer arrives within ten seconds, and it blocks the caller
     * for up to that long.
     */
    public static boolean checkSupportOESTexture(final Context context) {
        if (Build.VERSION.SDK_INT >= 26) { // Android 8.0
            return true;
        }
        final ReentrantLock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();
        // A one-element array lets the anonymous Runnable write the result. It stays false unless
        // a compile succeeds.
        final boolean[] isSupport = {false};
        // Held before the probe starts, so its signal cannot come before the await below.
        lock.lock();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The probe needs its own current context because shader compilation fails without
                // one. finish releases it before the caller is signalled.
                GLContext glContext = new GLContext();
                glContext.init(1, 1);
                AssetsGLProgramProvider glProgramProvider = new AssetsGLProgramProvider(context,
                        null, "shaders/oes-essl3.frag");
                String frag = glProgramProvider.loadFragmentSource();
                int shader = loadShader(frag, GLES20.GL_FRAGMENT_SHADER);
                // A nonzero handle means the source compiled. The shader is deleted at once
                // because only the status matters.
                if (shader != 0) {
                    GLES20.glDeleteShader(shader);
                    isSupport[0] = true;
                } else {
                    glProgramProvider = new AssetsGLProgramProvider(context, null,
                            "shaders/oes.frag");
                    frag = glProgramProvider.loadFragmentSource();
                    shader = loadShader(frag, GLES20.GL_FRAGMENT_SHADER);
                    if (shader != 0) {
                        GLES20.glDeleteShader(shader);
                        isSupport[0] = true;
                    } else {
                        isSupport[0] = false;
                    }
                }
                glContext.finish();
                try {
                    // This blocks until await on the caller thread has released the lock, so the
                    // signal cannot arrive before the caller is waiting.
                    lock.lock();
                    condition.signal(); // 通知主线程
                } finally {
                    lock.unlock();
                }
            }
        }).start(); // 启动子线程
        try {
            // await releases the lock while waiting and takes it back before returning, which
            // keeps the unlock in finally balanced. It returns false when ten seconds pass with no
            // signal.
            boolean value = condition.await(10, TimeUnit.SECONDS);
            if (!value) { // 等待超时，返回false
                return false;
            } else { // 子线程调用了signal方法，返回检测结果
                return isSupport[0];
            }
        } catch (Exception e) {
            // An interrupt during await is rethrown unchecked rather than read as "unsupported".
            throw new RuntimeException(e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Reads the attached-shader count, fetches the handles, detaches each nonzero one, then
     * deletes the program. The program must belong to the current context.
     */
    public static void deleteProgram(int program) {
        int[] nums = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_ATTACHED_SHADERS, nums, 0);
        int[] shaders = new int[nums[0]];
        // nums is reused: this call overwrites nums[0] with the number of handles actually
        // written, and the loop runs over that count.
        GLES20.glGetAttachedShaders(program, nums[0], nums, 0, shaders, 0);
        for (int i = 0; i < nums[0]; i++) {
            if (shaders[i] == 0) {
                continue;
            }
            GLES20.glDetachShader(program, shaders[i]);
            checkGlError("DetachShader");
        }
        GLES20.glDeleteProgram(program);
        checkGlError("DeleteProgram");
    }

    /**
     * 将顶点着色器和片段着色器链接为程序对象。
     * 链接成功后使用glDeleteShader()删除两个着色器，链接失败时删除程序对象并返回NO_PROGRAM。
     */
    public static int loadProgram(int vertexxShader, int fragmentShader) {
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            checkGlError("CreateProgram");
        }
        //4.3调用glAttachShader将两个着色器附加到程序上
        GLES20.glAttachShader(program, vertexxShader);
        GLES20.glAttachShader(program, fragmentShader);
        //4.4调用glLinkProgram链接程序
        GLES20.glLinkProgram(program);
        checkGlError("LinkProgram");
        //4.5使用glGetProgramiv来判断链接是否成功
        //4.5.1 失败时执行glGetProgramInfoLog获取错误日志
        //4.5.2 执行glDeleteProgram删除生成的程序对象
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // On failure the two shaders are left alone, so the caller still owns them and must delete
        // them itself.
        if (linkStatus[0] == 0) {
            Logger.error(TAG, "link program fail:" + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return NO_PROGRAM;
        } else {
            //在链接完成后，不再需要着色器，因此删除这次创建的着色器
            GLES20.glDeleteShader(vertexxShader);
            GLES20.glDeleteShader(fragmentShader);
        }
        //4.6将得到的程序对象返回
        return program;
    }

    /**
     * type is GL_VERTEX_SHADER or GL_FRAGMENT_SHADER. On a compile failure the source and the info
     * log are logged, the handle is deleted and 0 is returned.
     */
    public static int loadShader(String shaderSource, int type) {
        //3.2 调用glCreateShader指定创建着色器（顶点或片段），返回句柄
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            checkGlError("CreateShader");
        }
        //3.3 调用glShaderSource指定着色器源码
        GLES20.glShaderSource(shader, shaderSource);
        checkGlError("ShaderSource");
        //3.4 执行着色器编译
        GLES20.glCompileShader(shader);
        checkGlError("CompileShader");
        //3.5 在编译后应该使用glGetShaderiv判断编译状态，编译状态结果回写到compiled数组中传递出来
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        //3.6 如果失败，输出着色器源码并使用glGetShaderInfoLog获取编译日志
        if (compiled[0] == 0) {
            Logger.error("Load Shader Failed", "\n" + shaderSource);
            Logger.error("Load Shader Failed", "compile error:\n" + GLES20.glGetShaderInfoLog(shader));
            //3.6.1 在编译失败时应该调用glDeleteShader删除句柄
            GLES20.glDeleteShader(shader);
            // Callers such as checkSupportOESTexture test for 0 to detect failure.
            shader = 0;
        }
        //3.7 返回句柄，失败时为0
        return shader;
    }

    /**
     * Only reads state from the current context and writes it to logcat, so it changes no GL
     * state.
     */
    public static void logOpenGLState() {
        // 获取当前使用的程序
        int[] currentProgram = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_CURRENT_PROGRAM, currentProgram, 0);
        Log.d("OpenGL State", "Current Program: " + currentProgram[0]);

// 获取当前的视口设置
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        Log.d("OpenGL State", "Viewport: [" + Arrays.toString(viewport) + "]");

// 获取混合状态
        boolean[] blendEnabled = new boolean[1];
        GLES20.glGetBooleanv(GLES20.GL_BLEND, blendEnabled, 0);
        Log.d("OpenGL State", "Blend Enabled: " + blendEnabled[0]);

// 获取深度测试状态
        boolean[] depthTestEnabled = new boolean[1];
        GLES20.glGetBooleanv(GLES20.GL_DEPTH_TEST, depthTestEnabled, 0);
        Log.d("OpenGL State", "Depth Test Enabled: " + depthTestEnabled[0]);

// 获取当前活动的纹理单元和绑定的纹理
        int[] activeTextureUnit = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_ACTIVE_TEXTURE, activeTextureUnit, 0);
        int[] boundTexture = new int[1];
        // This is the 2D binding of the active unit only, not of any other unit.
        GLES20.glGetIntegerv(GLES20.GL_TEXTURE_BINDING_2D, boundTexture, 0);
        // The unit is printed as an offset from GL_TEXTURE0; for example GL_TEXTURE0 + 3 logs as
        // GL_TEXTURE3.
        Log.d("OpenGL State", "Active Texture Unit: GL_TEXTURE" + (activeTextureUnit[0] - GLES20.GL_TEXTURE0));
        Log.d("OpenGL State", "Bound 2D Texture: " + boundTexture[0]);
    }

    public static void checkGlError(String op) {
    }
}
