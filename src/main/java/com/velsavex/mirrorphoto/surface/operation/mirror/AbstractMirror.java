/*
 * Shared base for the mirror layouts: it stores the grid size given by subclasses, the index, and
 * the camera and half-effect flags that their shader text reads, while each subclass supplies
 * getShaderContent.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

import android.graphics.Bitmap;

public abstract class AbstractMirror implements IMirror{

    /**
     * Names the layout: index 3 gives thumb path thumbs/mirrors/3.jpg and name M-3.
     */
    protected int index;
    /**
     * the screen is divided into how many rows
     */
    protected int rows;
    /**
     * the screen is divided into how many columns
     */
    protected int cols;

    protected boolean halfEffect;

    /**
     * When true, subclasses pick their camera shader branch, which samples coordX and coordY
     * without the photo crop.
     */
    protected boolean isCamera;

    public AbstractMirror(int rows, int cols){
        this.rows=rows;
        this.cols=cols;
    }

    @Override
    public String getThumbPath() {
        return "thumbs/mirrors/"+index+".jpg";
    }

    @Override
    public Bitmap getThumb() {
        return null;
    }

    @Override
    public void setIsCamera(boolean isCamera) {
        this.isCamera=isCamera;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    public void setHalfEffect(boolean halfEffect){
        this.halfEffect=halfEffect;
    }

    @Override
    public String getName() {
        return "M-"+index;
    }

    @Override
    public String getShaderHeader() {
        return null;
    }

    @Override
    public String[] getTexturePaths() {
        return null;
    }

    @Override
    public int getRows() {
        return rows;
    }

    @Override
    public int getCols() {
        return cols;
    }

    @Override
    public int getStartTextureId() {
        return 0;
    }
}
