package com.velsavex.corephoto.surface.operation.collage.grid;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.velsavex.corephoto.surface.operation.collage.ILayout;

/**
 * Rectangular layout. Cells are fractions 0..1 of the canvas. A part's view port is its cell
 * inset by half the border width on inner edges and by the whole width on the canvas edge, so
 * every gap is one border wide, as AbstractCurve cuts them.
 */
public class Grid implements ILayout {

    private RectF[] cells;

    private float borderWidth;

    private int index;

    public Grid(RectF... cells) {
        this.cells = cells;
    }

    private static RectF inset(RectF cell, float bw) {
        return new RectF(cell.left + (cell.left <= 0 ? bw : bw / 2),
                cell.top + (cell.top <= 0 ? bw : bw / 2),
                cell.right - (cell.right >= 1 ? bw : bw / 2),
                cell.bottom - (cell.bottom >= 1 ? bw : bw / 2));
    }

    /**
     * View ports are computed from the border width on every call, so nothing is cached here.
     */
    @Override
    public void updateParts() {
    }

    @Override
    public int getPartCount() {
        return cells.length;
    }

    @Override
    public RectF getViewPort(int idx) {
        return inset(cells[idx], borderWidth);
    }

    /**
     * bw is a fraction of the canvas, as for the curves.
     */
    @Override
    public void setBorderWidth(float bw) {
        this.borderWidth = bw;
    }

    /**
     * Border in THUMB_BORDER_COLOR, THUMB_BORDER_WIDTH pixels wide, with the parts dark as in
     * the curve thumbs.
     */
    @Override
    public void drawThumb(Canvas canvas, int w, int h) {
        Paint paint = new Paint();
        canvas.drawColor(THUMB_BORDER_COLOR);
        paint.setColor(Color.BLACK);
        for (RectF cell : cells) {
            RectF r = inset(cell, (float) THUMB_BORDER_WIDTH / w);
            canvas.drawRect(r.left * w, r.top * h, r.right * w, r.bottom * h, paint);
        }
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * x and y are fractions 0..1 of the canvas; a point on a border gives -1.
     */
    @Override
    public int getIndex(float x, float y) {
        for (int i = 0; i < cells.length; i++) {
            if (getViewPort(i).contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Bitmap getThumb() {
        Bitmap bm = Bitmap.createBitmap(120, 120, Config.RGB_565);
        drawThumb(new Canvas(bm), 120, 120);
        return bm;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getThumbPath() {
        return null;
    }

    @Override
    public String getShaderHeader() {
        return null;
    }

    @Override
    public String getShaderContent() {
        return null;
    }

    @Override
    public String[] getTexturePaths() {
        return null;
    }

    @Override
    public int getStartTextureId() {
        return 0;
    }
}
