/*
 * Renders one full-screen quad with a GLES 2.0 program whose fragment shader is the template from
 * getFragmentShader, with its header and body placeholders filled by the snippets of the current
 * IOperation list. The constructor builds vertex and index buffers and a first program through
 * initOpenGL, so it needs a current GL context on the calling thread. setOperations later rebuilds
 * the program and reloads operation textures. draw binds the program, lets updateParams rebind
 * those textures in load order and set sampler and crop uniforms, then uploads the matrix from
 * updateMVMatrix; subclasses change behaviour by overriding these hooks.
 */
package com.velsavex.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import com.velsavex.corephoto.support.AppUtils;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.util.OpenGLESConstants;
import com.velsavex.corephoto.surface.util.OpenGLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class OpenGLOverlay extends Overlay {
    private static final String TAG = "OpenGLOverlay";
    // number of coordinates per vertex in this array
    private static final int COORDS_PER_VERTEX = 2;
    /**
     * Corners of the full clip-space square as x,y pairs: top-left, bottom-left, bottom-right,
     * top-right.
     */
    private static float squareVertices[] = { // in counterclockwise order:
            -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f,
    };

    private FloatBuffer vertexBuffer;
    private ShortBuffer drawListBuffer;
    /**
     * Indices of two triangles, (0,1,2) and (0,2,3), that together cover the square.
     */
    private final short drawOrder[] = {
            0,
            1,
            2,
            0,
            2,
            3
    };
    /**
     * Bytes between consecutive vertices: 2 floats of 4 bytes each gives 8.
     */
    private final int vertexStride = COORDS_PER_VERTEX * 4;


    protected int mProgram;
    private int mPositionHandle;
    private int mMVPMatrixHandle;

    /**
     * Kept so updateParams can walk the same list, in the same order, that setOperations loaded
     * textures from.
     */
    protected IOperation[] operations;
    /**
     * Texture names loaded for operations, in load order. Only the first tIndex entries are valid,
     * and the array has room for 50.
     */
    private int[] texturesIds;
    private int tIndex;
    protected int textureId;

    public OpenGLOverlay(String imagePath, int displayWidth,int displayHeight, int textureId){
        this(imagePath, 0, displayWidth, displayHeight, textureId, 1);
    }

    public OpenGLOverlay(String imagePath, int imgSrc, int displayWidth,int displayHeight, int textureId, int drawMode){
        super(imagePath, imgSrc, displayWidth, displayHeight, drawMode);

        this.textureId= textureId;

        texturesIds=new int[50];

        // Runs before any subclass constructor body, so the first program is built while
        // operations is still null. getFragmentShader is called while subclass fields still hold
        // their defaults.
        initOpenGL();
    }

    public void setOperations(IOperation... operations){
        this.operations= operations;

        String shaderHeader="";
        String shaderContent="";

        // Deletes the textures of the previous operation list before tIndex is reset and the array
        // is refilled.
        unload();

        tIndex= 0;
        if(operations!=null){
            int startTextureId;
            Bitmap bitmap;
            for (IOperation op: operations) {

                // Snippets are appended in list order, so a snippet that reads a variable another
                // snippet writes must come after it.
                if(op.getShaderHeader()!=null){
                    shaderHeader+= op.getShaderHeader();
                }
                if(op.getShaderContent()!=null){
                    shaderContent+= op.getShaderContent();
                }
                if(op.getTexturePaths()!=null){
                    int i= 0;
                    // The paths of one operation go to consecutive units from its start unit, so
                    // start 2 with two paths uses units 2 and 3.
                    startTextureId= op.getStartTextureId();
                    for (String bmName : op.getTexturePaths()) {
                        bitmap = AppUtils.getInstantce().readAssetBitmap(bmName);
                        // The unit is selected first so that the texture bound by loadTexture
                        // lands on that unit.
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + startTextureId +i);
                        texturesIds[tIndex++]=OpenGLUtils.loadTexture(bitmap);
                        // The pixels are now held by GL, so the bitmap's memory is released at
                        // once.
                        bitmap.recycle();
                        i++;
                    }
                }
            }
        }

        String fragmentS= getFragmentShader();

        // With no operations, both placeholders are replaced by empty strings.
        fragmentS= fragmentS.replace(OpenGLESConstants.SHADER_HEAD_PLACER, shaderHeader);
        fragmentS= fragmentS.replace(OpenGLESConstants.SHADER_BODY_PLACER, shaderContent);

        int vertexShader = OpenGLUtils.loadShader(GLES20.GL_VERTEX_SHADER, OpenGLESConstants.SHADER_EDIT_VERT);
        int fragmentShader = OpenGLUtils.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentS);

        // create empty OpenGL ES Program
        mProgram = GLES20.glCreateProgram();

        // add the vertex shader to program
        GLES20.glAttachShader(mProgram, vertexShader);

        // add the fragment shader to program
        GLES20.glAttachShader(mProgram, fragmentShader);
        GLES20.glLinkProgram(mProgram);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(mProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // On a link failure the program is deleted and mProgram becomes 0, so later draws run with
        // no program.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Linking Error\n\tLog: " + GLES20.glGetProgramInfoLog(mProgram));
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }

    @Override
    public void draw() {
        // Add program to OpenGL ES environment
        GLES20.glUseProgram(mProgram);
        OpenGLUtils.checkGlError("OpenGLOverlay->draw() Start");

        // Called after glUseProgram because glUniform calls apply to the current program.
        updateParams();

        // get handle to vertex shader's vPosition member
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");

        // Enable a handle to the triangle vertices
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        // Prepare the triangle coordinate data
        GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX,
                GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);

        // The only matrix uploaded is mTRSMatrix as refreshed by updateMVMatrix, which subclasses
        // override; no separate projection is applied here.
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        //-- Update model matrix
        updateMVMatrix();

        // Apply a ModelView Projection transformation
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mTRSMatrix, 0);
        // Draw the triangle
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(mPositionHandle);

        OpenGLUtils.checkGlError("OpenGLOverlay->draw() End");

        // Leaves no program bound once the overlay has been drawn.
        GLES20.glUseProgram(0);
    }

    /**
     * Must mirror setOperations: it rebinds texturesIds in the same order with its own counter, so
     * each texture goes back to the unit it was loaded on.
     */
    protected void updateParams() {
        if(operations!=null){

            int startTextureId,textureIndex= 0;
            for (IOperation op: operations) {
                if(op.getTexturePaths()!=null){
                    int i= 0;
                    startTextureId= op.getStartTextureId();
                    for (String bmName : op.getTexturePaths()) {
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + startTextureId +i);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texturesIds[textureIndex++]);
                        i++;
                    }
                }
            }
        }

        // Samplers 1 to 6 are tied to their matching units, and the main image sampler to
        // textureId. A uniform missing from the shader gets location -1, which GL silently
        // ignores.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture1"), 1);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture2"), 2);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture3"), 3);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture4"), 4);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture5"), 5);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture6"), 6);
        // sX, sY, fW and fH choose the source window. The edit template samples sX + s*fW, so sX
        // 0.25 with fW 0.5 reads the middle half horizontally.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "sX"), sX);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "sY"), sY);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "fW"), fW);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "fH"), fH);
    }

    /**
     * GL reads client memory from direct buffers in native byte order. Calling position(0) makes
     * reads start at the first element.
     */
    public void initOpenGL() {
        // initialize vertex byte buffer for shape coordinates
        ByteBuffer bb = ByteBuffer.allocateDirect(
                // (number of coordinate values * 4 bytes per float)
                squareVertices.length * 4);
        // use the device hardware's native byte order
        bb.order(ByteOrder.nativeOrder());

        // create a floating point buffer from the ByteBuffer
        vertexBuffer = bb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        vertexBuffer.put(squareVertices);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);

        // initialize byte buffer for the draw list
        ByteBuffer dlb = ByteBuffer.allocateDirect(
                // (# of coordinate values * 2 bytes per short)
                drawOrder.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        drawListBuffer = dlb.asShortBuffer();
        drawListBuffer.put(drawOrder);
        drawListBuffer.position(0);

        // Builds the first program; during construction operations is still null.
        setOperations(operations);
    }

    @Override
    public void load() {

        // imgSrc 0 reads a file scaled to the display size and 1 reads an asset. An empty path or
        // any other imgSrc value loads nothing.
        if(imagePath!=null && !"".equals(imagePath)){
            Bitmap bitmap=null;
            if(imgSrc==0){
                bitmap= AppUtils.readFileBitmap(imagePath,(int)displayWidth,(int)displayHeight);
            }else if(imgSrc==1){
                bitmap= AppUtils.getInstantce().readAssetBitmap(imagePath);
            }

            // When no bitmap was read, imageWidth and imageHeight keep their earlier values, yet
            // computeRatio and initPos still run.
            if(bitmap!=null){
                imageWidth= bitmap.getWidth();
                imageHeight= bitmap.getHeight();
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureId);
                // The returned texture name is not stored, so unload does not delete this image
                // texture.
                OpenGLUtils.loadTexture(bitmap);
                bitmap.recycle();
            }
        }
        computeRatio();
        initPos();
    }
    @Override
    public void unload() {
        // Deletes only the operation textures counted by tIndex.
        GLES20.glDeleteTextures(tIndex, texturesIds, 0);
    }

    /**
     * Subclasses override this to supply another template. It must keep the head and body
     * placeholders, otherwise the replace calls find nothing and operation snippets are dropped.
     */
    protected String getFragmentShader(){
        return OpenGLESConstants.SHADER_EDIT_FRAG_TEMPLATE;
    }
}
