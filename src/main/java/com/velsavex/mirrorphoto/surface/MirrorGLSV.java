/*
 * Draws the current photo overlay across a grid of cells sized by the active mirror's rows and
 * columns, and lets the user drag the photo inside the cells. computeFillRatio turns surface, grid
 * and image size into a crop that drawFrame hands to the overlay each frame. setOperation,
 * addOverlays and onSurfaceChanged only raise shouldUpdateBound, so the recompute happens on the
 * next draw. Touches that miss text and stickers pick a placeholder, and dragging it moves the
 * crop.
 */
package com.velsavex.mirrorphoto.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.velsavex.corephoto.controller.MultiTouchController;
import com.velsavex.corephoto.surface.EditorBaseGLSV;
import com.velsavex.corephoto.surface.listener.GLSVListener;
import com.velsavex.corephoto.surface.operation.IOperation;
import com.velsavex.corephoto.surface.overlay.OpenGLOverlay;
import com.velsavex.corephoto.surface.overlay.Overlay;
import com.velsavex.mirrorphoto.surface.operation.mirror.IMirror;
import com.velsavex.mirrorphoto.surface.overlay.MirrorOverlay;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

public class MirrorGLSV extends EditorBaseGLSV {
    private static final String TAG = "MirrorGLSV";

    /**
     * Last mirror passed to setOperation; its rows and cols size the grid.
     */
    private IMirror mirror;

    protected float imgWidth, imgHeight;
    private float rows,cols;
    /**
     * fW and fH are the fractions of image width and height one cell shows; sX and sY are the crop
     * start as image fractions; maxX and maxY are the largest starts that keep the crop inside the
     * image.
     */
    private float fW,fH,sX,sY, maxX, maxY;

    private float tempSX,tempSY;

    /**
     * Raised when the mirror, overlays or surface size change; cleared only after a completed
     * recompute.
     */
    private boolean shouldUpdateBound;

    // Placeholder selected when dragging the background image itself
    private OpenGLOverlay dummyOverlay= new OpenGLOverlay("", 0, 0, 1) {
        @Override
        public void draw() {
        }

        @Override
        public void load() {
        }

        @Override
        public void unload() {
        }
    };


    public MirrorGLSV(Context context, GLSVListener listener) {
        super(context,listener);
    }

    @Override
    public void setOperation(IOperation... ops) {
        for (IOperation op:ops) {
            // Only the first IMirror in the list is checked, and only a different one forces a
            // recompute.
            if(op instanceof IMirror && (mirror==null || mirror != op) ){
                shouldUpdateBound=true;
                mirror=(IMirror) op;
                break;
            }
        }
        super.setOperation(ops);
    }

    @Override
    public void addOverlays(final File... files) {
        // New overlays are appended to any existing ones inside a queued Runnable, each built with
        // the current surface size and its index.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (files != null) {
                    // create new overlays
                    for (int i = 0; i < files.length; i++) {

                        overlays.add(new MirrorOverlay(files[i].getAbsolutePath(), (int)surWidth, (int)surHeight, i));
                    }

                    // pick the first one and activate it
                    if (!overlays.isEmpty()) {
                        curOverlay = overlays.get(0);
                    }

                    shouldUpdateBound=true;

                }
            }
        });
    }

    @Override
    public void onSurfaceChanged(GL10 unused, final int surWidth, final int surHeight) {
        // A new surface size changes the cell size, so the crop is recomputed.
        shouldUpdateBound=true;
        super.onSurfaceChanged(unused, surWidth, surHeight);
    }

    protected void drawFrame(){
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if(curOverlay!=null){
            computeFillRatio();
            curOverlay.setSX(sX);
            curOverlay.setSY(sY);
            // Fractions are scaled by the grid count: with cols 2 and fW 0.28125 the overlay
            // receives 0.5625.
            curOverlay.setFH(fH*rows);
            curOverlay.setFW(fW*cols);
            curOverlay.draw();}
    }

    /**
     * Fits the image to cover one cell while keeping its aspect, then derives the visible crop;
     * mirror must already be set. Example: surface 1080x1920, grid 1x2 and image 1000x1000 give
     * cell 540x1920, scaled image 1920x1920, fW 0.28125, fH 1, sX 0.359375 and maxX 0.71875.
     */
    private void computeFillRatio(){
        if(shouldUpdateBound)
        {
            imgWidth= curOverlay.getImageWidth();
            imgHeight = curOverlay.getImageHeight();
            // A zero-size image leaves the flag raised, so the next frame retries.
            if(imgHeight==0||imgWidth==0)
                return;

            rows=mirror.getRows();
            cols=mirror.getCols();


            float disWidth= surWidth/cols;
            float disHeight= surHeight/rows;
            float nH, nW;
            // Each branch matches one cell side and lets the other overflow, keeping fW and fH at
            // most 1.
            if( disHeight >= disWidth){
                float cellRatio = disHeight/ disWidth;
                float imageRatio = imgHeight/imgWidth;
                if(cellRatio >= imageRatio){
                    nH= disHeight;
                    nW= nH * imgWidth/imgHeight;
                }else{
                    nW=disWidth;
                    nH= nW * imgHeight/imgWidth;
                }
            }else{
                float cellRatio = disWidth/ disHeight;
                float imageRatio = imgWidth/imgHeight;
                if(cellRatio > imageRatio){
                    nW=disWidth;
                    nH= nW * imgHeight/imgWidth;
                }else{
                    nH= disHeight;
                    nW= nH * imgWidth/imgHeight;
                }
            }

            fW=disWidth/nW;
            fH=disHeight/nH;

            sX=(1-fW)/2;
            sY=(1-fH)/2;
            maxX=1-fW;
            maxY=1-fH;

            boundCheck();

            shouldUpdateBound=false;
            Log.d(TAG,"sX: "+sX + " sY:"+sY+" fW:"+fW+" fH:"+fH);
        }
    }

    @Override
    public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
        // textManager is made when the surface is first sized.
        Overlay foundImage = textManager == null ? null : textManager.getDraggableObjectAtPoint(touchPoint);

        if(foundImage==null && stickerManager != null){
            foundImage = stickerManager.getDraggableObjectAtPoint(touchPoint);
        }

        // A touch on no text or sticker selects the placeholder, which stands for dragging the
        // background photo.
        if(foundImage == null){
            foundImage = dummyOverlay;
            tempSX=sX;
            tempSY=sY;

        }

        if (foundImage != selectedOverlay) {
            selectedOverlay = foundImage;
            listener.onOverlaySelect(selectedOverlay);
            requestRender();
        }

        return foundImage;
    }

    @Override
    public boolean setPositionAndScale(Overlay aImage, MultiTouchController.PositionAndScale newImgPosAndScale, MultiTouchController.PointInfo currTouchPoint) {
        if(aImage==dummyOverlay){
            float x = newImgPosAndScale.getXOff();
            float y = newImgPosAndScale.getYOff();
            // Pixel offsets become image fractions: a 108 px drag on a 1080 px wide surface adds
            // 0.1 to sX before clamping.
            sX= tempSX+x/surWidth;
            sY= tempSY+y/surHeight;
            boundCheck();
            requestRender();

        }else{
            super.setPositionAndScale(aImage, newImgPosAndScale, currTouchPoint);
        }

        return true;
    }

    /**
     * Keeps sX within 0..maxX and sY within 0..maxY so the crop stays on the image.
     */
    private void boundCheck(){
        if (sX > maxX)
            sX = maxX;
        if (sX < 0)
            sX = 0;
        if (sY > maxY)
            sY = maxY;
        if (sY < 0)
            sY = 0;
    }

}
