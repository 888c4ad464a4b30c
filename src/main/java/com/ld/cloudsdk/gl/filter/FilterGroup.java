/*
 * Chains filters so each one renders into an offscreen framebuffer whose texture feeds the next,
 * and only the last draws to the framebuffer bound afterwards. Two texture and framebuffer pairs
 * at the surface size are shared by the whole chain in alternation, and both are rebuilt on init
 * and on every size change. The chain runs inside preGLDraw, while glDraw and postGLDraw stay
 * empty, and a false from any member ends the frame. Every filter after the first must implement
 * SetTextureFilter so it can be handed its predecessor's output.
 */
package com.ld.cloudsdk.gl.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import static android.opengl.GLES20.*;

/**
 * GLFilter 组，GLFilter 可以串联起来，前面的输入流是后面输入流的纹理
 */
public class FilterGroup extends GLFilter {
    /**
     * FBO 最大值
     */
    private final int maxFBOSize = 2;

    /**
     * 纹理
     */
    private int[] textureIds = null;

    /**
     * 帧缓存
     */
    private int[] frameBufferIds = null;

    /**
     * 链表数据
     */
    private final List<GLFilter> filters = new ArrayList<>();

    /**
     * 销毁纹理和 FBO
     */
    private void destroyTexture() {
        // Null arrays mean nothing is allocated, so a second call, or a call before any
        // allocation, does nothing.
        if (textureIds != null) {
            glDeleteTextures(textureIds.length, textureIds, 0);
            textureIds = null;
        }
        if (frameBufferIds != null) {
            glDeleteFramebuffers(frameBufferIds.length, frameBufferIds, 0);
            frameBufferIds = null;
        }
    }

    /**
     * 更新 FBO
     *
     * @param width
     * @param height
     */
    private void updateFrameBuffer(int width, int height) {
        // Both pairs are always reallocated, even for an unchanged size, and the old GL objects
        // are deleted first.
        destroyTexture();
        textureIds = new int[maxFBOSize];
        frameBufferIds = new int[maxFBOSize];
        glGenTextures(maxFBOSize, textureIds, 0);
        glGenFramebuffers(maxFBOSize, frameBufferIds, 0);
        for (int i = 0; i < maxFBOSize; i++) {
            glBindTexture(GL_TEXTURE_2D, textureIds[i]);
            // Null data reserves width x height RGBA storage without uploading anything; 1920x1080
            // takes about 8.3 MB per texture.
            glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
            glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
            glBindFramebuffer(GL_FRAMEBUFFER, frameBufferIds[i]);
            glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, textureIds[i], 0);
            // Each attachment is checked, so a framebuffer that cannot be completed, for example
            // at zero size, throws here instead of failing later at draw time.
            int status = glCheckFramebufferStatus(GL_FRAMEBUFFER);
            if (status != GL_FRAMEBUFFER_COMPLETE) {
                throw new RuntimeException("Framebuffer not complete, status=" + status);
            }
            glClearColor(0, 0, 0, 0);
            glViewport(0, 0, width, height);
            glBindTexture(GL_TEXTURE_2D, 0);
            // Unbinding after each pair leaves the default framebuffer current when setup ends.
            glBindFramebuffer(GL_FRAMEBUFFER, 0);
        }
        // Leaves the viewport covering the full surface for the first stage that draws.
        glClearColor(0, 0, 0, 0);
        glViewport(0, 0, width, height);
    }

    /**
     * 插入一个 GLFilter
     *
     * @param index
     * @param glFilter
     */
    public void addFilter(int index, @Nullable GLFilter glFilter) {
        // Only index 0 may take a filter without SetTextureFilter; the filter that was first then
        // becomes second and is cast to SetTextureFilter by preGLDraw.
        if (index == 0 || glFilter instanceof SetTextureFilter) {
            filters.add(index, glFilter);
        } else {
            throw new IllegalArgumentException("filter must instance of SetTextureFilter");
        }
    }

    @Override
    public void glDraw() {
    }

    @Override
    public void onDestroy() {
        // The group's own textures go first, then every member is destroyed through the group.
        destroyTexture();
        for (GLFilter filter : filters) {
            filter.destroy();
        }
    }

    @Override
    public void onInit(int surfaceWidth, int surfaceHeight) {
        // Depth testing is switched off once here for every stage of the chain.
        glDisable(GL_DEPTH_TEST);
        updateFrameBuffer(surfaceWidth, surfaceHeight);
        for (GLFilter filter : filters) {
            // Each member is initialised with the group's GL context and the full surface size,
            // matching the offscreen textures; filters added after this are not initialised by the
            // group.
            filter.init(glContext, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        updateFrameBuffer(width, height);
        for (GLFilter filter : filters) {
            filter.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void postGLDraw() {
    }

    @Override
    public boolean preGLDraw() {
        // Holds the texture the previous stage wrote; it stays 0 until the first offscreen stage
        // finishes.
        int pretexture = 0;
        // Trace for filters A, B, C: A renders into buffer 0; B reads texture 0 and renders into
        // buffer 1; the loop ends and C reads texture 1 and draws to the default framebuffer.
        for (int i = 0; i < filters.size() - 1; i++) {
            // i % 2 alternates the two buffers, so a stage never samples the texture it is
            // rendering into; a fourth filter would reuse buffer 0 once texture 0 is no longer
            // needed.
            glBindFramebuffer(GL_FRAMEBUFFER, frameBufferIds[i % 2]);
            GLFilter filter = filters.get(i);
            // The first filter keeps its own input; only later filters receive the previous
            // stage's output.
            if (i > 0) {
                ((SetTextureFilter) filter).setTexture(pretexture);
            }
            if (!filter.draw()) {
                return false;
            }
            // Recorded only after a successful draw, and the default framebuffer is bound again
            // before the next stage.
            pretexture = textureIds[i % 2];
            glBindFramebuffer(GL_FRAMEBUFFER, 0);
        }
        // With an empty list this throws; with one filter it reads no previous output and draws
        // straight to the screen.
        GLFilter lastFilter = filters.get(filters.size() - 1);
        // With two or more filters the last one reads the final offscreen texture and draws to the
        // default framebuffer unbound by the loop.
        if (filters.size() > 1) {
            ((SetTextureFilter) lastFilter).setTexture(pretexture);
        }
        return lastFilter.draw();
    }

    /**
     * 移除 GLFilter
     *
     * @param index 下标
     * @return 已经移除的 GLFilter
     */
    public GLFilter removeFilter(int index) {
        // Throws IndexOutOfBoundsException for a bad index; the removed filter is not destroyed
        // here.
        return filters.remove(index);
    }

    /**
     * 移除 GLFilter
     *
     * @param glFilter 已经存在的 GLFilter
     * @return row 移除结果，true 成功，false 失败
     */
    public boolean removeFilter(@NonNull GLFilter glFilter) {
        // Removes only the first filter equal to the argument; the removed filter is not destroyed
        // here.
        return filters.remove(glFilter);
    }

    /**
     * 追加一个 GLFilter
     *
     * @param glFilter
     */
    public void addFilter(@NonNull GLFilter glFilter) {
        // The first filter appended to an empty group may be any GLFilter; later ones need
        // SetTextureFilter so preGLDraw can hand them the previous texture.
        if (filters.isEmpty() || glFilter instanceof SetTextureFilter) {
            filters.add(glFilter);
        } else {
            throw new IllegalArgumentException("filter must instance of SetTextureFilter");
        }
    }
}
