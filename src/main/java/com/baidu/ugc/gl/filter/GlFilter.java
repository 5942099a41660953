/*
 * Draws a texture onto a four-vertex triangle strip with a GLSL ES program, and serves as the base
 * that other filters extend through its protected hooks. The constructor only prepares client-side
 * vertex and texture-coordinate buffers. init() must run on the GL thread to compile the program
 * and look up the attribute and uniform locations before draw or drawWithBuffers does anything.
 * Uniform setters, callable from any thread, enqueue Runnable setter objects into a shared queue,
 * and each draw drains that queue right after binding the program. destroy() deletes the program
 * and marks the filter uninitialized.
 */
package com.baidu.ugc.gl.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.baidu.ugc.gpufilter.utils.Rotation;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * 渲染滤镜的抽象定义
 */

public class GlFilter {

    /**
     * Default vertex stage passes the position through unchanged and hands the xy of the texture
     * coordinate to the fragment stage; initProgram looks up the position and
     * inputTextureCoordinate names declared here.
     */
    public static final String VERTEX_SHADER =
            "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    " \n" +
                    "varying vec2 textureCoordinate;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = position;\n" +
                    "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                    "}";

    /**
     * Default fragment stage copies the sampled texel unchanged; draw points its inputImageTexture
     * sampler at texture unit 0.
     */
    public static final String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
                    " \n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "}";

    /**
     * Uniform uploads waiting for the next draw, guarded by synchronizing on the list itself
     * because the queuing thread and the GL thread may differ.
     */
    private final LinkedList<Runnable> pendingTasks = new LinkedList<>();
    private final String vertexShaderSource;
    private final String fragmentShaderSource;
    /**
     * Input size from setSize; stored only and not read in this class.
     */
    protected int width;
    protected int height;
    /**
     * Output size from setOutputSize, exposed by the getters; this class does not apply it to the
     * viewport.
     */
    protected int outputWidth;
    protected int outputHeight;
    /**
     * GL handles filled by initProgram; they stay 0 until init runs.
     */
    protected int program;
    protected int positionAttrib;
    protected int textureCoordAttrib;
    protected int textureUniform;
    /**
     * Guards both draw methods: false before init and after destroy.
     */
    protected boolean initialized;

    protected FloatBuffer vertexBuffer;
    protected FloatBuffer textureBuffer;

    public GlFilter() {
        this(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public GlFilter(String vertexShader, String fingerShader) {
        this.vertexShaderSource = vertexShader;
        this.fragmentShaderSource = fingerShader;
        // Direct, native-order storage is needed because GL reads these floats straight from the
        // buffer; each float takes four bytes.
        vertexBuffer = ByteBuffer.allocateDirect(com.baidu.ugc.gpufilter.utils.TextureRotationUtils.getCubeVertices().length
                *
                4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) vertexBuffer.put(com.baidu.ugc.gpufilter.utils.TextureRotationUtils.getCubeVertices())).position(0);

        // Sized from the base coordinate array but filled with the coordinates for Rotation.NORMAL
        // with the given flags, then rewound to position 0 like the vertex buffer.
        textureBuffer = ByteBuffer.allocateDirect(com.baidu.ugc.gpufilter.utils.TextureRotationUtils.getTextureCoordinates().length *
                4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) textureBuffer.put(com.baidu.ugc.gpufilter.utils.TextureRotationUtils.getRotatedTextureCoordinates(Rotation.NORMAL, false,
                true))).position
                (0);
    }

    /**
     * Deletes the program on the current GL context, then lets subclasses free their own objects
     * in onDestroy; later draws return -1 until init runs again.
     */
    public final void destroy() {
        initialized = false;
        GLES20.glDeleteProgram(program);
        onDestroy();
    }

    protected void onDestroy() {
    }

    public void setOutputSize(int outputWidth, int outputHeight) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    public int getTextureCoordAttrib() {
        return textureCoordAttrib;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getProgram() {
        return program;
    }

    public int getTextureUniform() {
        return textureUniform;
    }

    /**
     * Must run on the thread that owns the GL context; the flag is set before onInitialized so
     * subclass setup already sees the filter as initialized.
     */
    public void init() {
        initProgram();
        initialized = true;
        onInitialized();
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Location lookups return -1 when a name is absent from the shaders, for example when a custom
     * shader renames position.
     */
    protected void initProgram() {
        program = com.baidu.ugc.gpufilter.utils.ProgramUtils.createProgram(vertexShaderSource,
                fragmentShaderSource);
        positionAttrib = GLES20.glGetAttribLocation(program, "position");
        textureUniform = GLES20.glGetUniformLocation(program, "inputImageTexture");
        textureCoordAttrib = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        initialized = true;
    }

    protected void onInitialized() {

    }

    /**
     * Runs every queued upload in order while holding the lock, so a runOnDraw call from another
     * thread waits until the queue is empty.
     */
    protected void runPendingTasks() {
        synchronized (pendingTasks) {
            while (!pendingTasks.isEmpty()) {
                pendingTasks.removeFirst().run();
            }
        }
    }

    /**
     * Uniform setters only enqueue; the value reaches the program at the next draw, on the GL
     * thread.
     */
    protected void setInteger(int location, int value) {
        runOnDraw(new UniformIntSetter(this, location, value));
    }

    /**
     * Draws the texture with the filter's own vertex and texture coordinate buffers.
     * Returns -1 when the filter is not initialized, 1 otherwise.
     */
    public int draw(int textureId) {
        // The program is bound before queued uploads run because glUniform calls apply to the
        // current program.
        GLES20.glUseProgram(program);
        runPendingTasks();
        // Queued uploads have already run at this point, so they are consumed even when nothing is
        // drawn.
        if (!initialized) {
            return -1;
        }
        ((Buffer) vertexBuffer).position(0);
        // Two floats per vertex, tightly packed (stride 0); four vertices as a triangle strip form
        // the quad, so each buffer needs at least eight floats.
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0,
                vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionAttrib);
        ((Buffer) textureBuffer).position(0);
        GLES20.glVertexAttribPointer(textureCoordAttrib, 2, GLES20.GL_FLOAT, false, 0,
                textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordAttrib);
        // With textureId -1 no texture is bound here, leaving whatever the caller or a subclass
        // already bound on the active unit.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(textureUniform, 0);
        }
        // Hooks run after the attributes are set and before the draw call, and again after the
        // attributes are disabled; subclasses can bind extra textures or uniforms here.
        onDrawBegin();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(textureCoordAttrib);
        onDrawEnd();
        // Unbinding the 2D texture clears the active unit for the next filter.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return 1;
    }

    /**
     * Same sequence as draw, but using caller-supplied vertex and texture-coordinate buffers; both
     * are rewound to position 0, so the caller's buffer positions change.
     */
    public int drawWithBuffers(int textureId, FloatBuffer verBuffer, FloatBuffer texBuffer) {
        GLES20.glUseProgram(program);
        runPendingTasks();
        if (!initialized) {
            return -1;
        }
        ((Buffer) verBuffer).position(0);
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0,
                verBuffer);
        GLES20.glEnableVertexAttribArray(positionAttrib);
        ((Buffer) texBuffer).position(0);
        GLES20.glVertexAttribPointer(textureCoordAttrib, 2, GLES20.GL_FLOAT, false, 0,
                texBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordAttrib);
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(textureUniform, 0);
        }
        onDrawBegin();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(textureCoordAttrib);
        onDrawEnd();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return 1;
    }

    protected void onDrawBegin() {

    }

    protected void onDrawEnd() {

    }

    protected void setFloat(int location, float value) {
        runOnDraw(new UniformFloatSetter(this, location, value));
    }

    /**
     * Array setters keep the array reference, so changes made to it before the next draw are what
     * gets uploaded.
     */
    protected void setFloatVec4(int location, float[] value) {
        runOnDraw(new UniformVec4Setter(this, location, value));
    }

    protected void setFloatVec3(int location, float[] value) {
        runOnDraw(new UniformVec3Setter(this, location, value));
    }

    protected void setFloatVec2(int location, float[] value) {
        runOnDraw(new UniformVec2Setter(this, location, value));
    }

    protected void setFloatArray(int location, float[] value) {
        runOnDraw(new UniformFloatArraySetter(this, location, value));
    }

    protected void setPoint(int location, PointF point) {
        runOnDraw(new UniformPointSetter(this, point, location));
    }

    protected void setMatrix3(int location, float[] value) {
        runOnDraw(new UniformMatrix3Setter(this, location, value));
    }

    protected void setMatrix4(int location, float[] value) {
        runOnDraw(new UniformMatrix4Setter(this, location, value));
    }

    /**
     * Tasks run in the order queued, at the next draw or drawWithBuffers.
     */
    protected void runOnDraw(Runnable runnable) {
        synchronized (pendingTasks) {
            pendingTasks.addLast(runnable);
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getPositionAttrib() {
        return positionAttrib;
    }

}
