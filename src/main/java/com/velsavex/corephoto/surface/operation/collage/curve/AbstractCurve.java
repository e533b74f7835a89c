/*
 * Builds one closed Path per collage part, in pixels, and paints them as a mask. A subclass
 * overrides initPaths, calls super to record the size and reset bgAlpha, then fills paths with the
 * drawX helpers, which scale fractional coordinates by width and height. drawPaths gives each part
 * its own alpha, 1 for the first and 2 for the second, and drawBorder outlines one part. initPaths
 * must run before drawPaths, drawBorder or getPartCount, because paths is null until then.
 */
package com.velsavex.corephoto.surface.operation.collage.curve;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public abstract class AbstractCurve implements ICurve {

	/**
	 * One outline per part, in pixel coordinates; its length is the part count.
	 */
	protected Path[] paths;

	/**
	 * Alpha painted outside and between parts: 0 unless a caller sets it, as getThumb does with
	 * 255.
	 */
	protected int bgAlpha = 0;

	protected int width, height;

	protected Paint paint;

	/**
	 * Divider width as a fraction of width; drawPaths multiplies it by width to get pixels.
	 */
	protected float strokeWidth;
	
	private int index;

	public AbstractCurve() {
		paint = new Paint();
		// SRC replaces destination pixels, alpha included, instead of blending, so each draw's
		// alpha is the value that stays.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		paint.setAntiAlias(true);

	}

	@Override
	public void initPaths(int w, int h) {
		this.width = w;
		this.height = h;
		// Resets bgAlpha but keeps strokeWidth; subclasses call this before building paths.
		bgAlpha = 0;
	}

	@Override
	public void drawPaths(Canvas canvas) {
		paint.setStyle(Style.FILL);
		paint.setAlpha(bgAlpha);
		canvas.drawPaint(paint);
		for (int i = 1; i <= paths.length; i++) {
			paint.setStyle(Style.FILL);
			// Part i-1 gets alpha i, so no part shares the background value 0.
			paint.setAlpha(i);
			canvas.drawPath(paths[i - 1], paint);

			// Stroking the same outline in bgAlpha cuts a gap of strokeWidth*width pixels along
			// its edge, separating neighbouring parts.
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(strokeWidth * width);
			paint.setAlpha(bgAlpha);
			canvas.drawPath(paths[i - 1], paint);
		}
		paint.setAlpha(bgAlpha);
		// The style is still STROKE from the loop; the stroke is centred on the canvas edge, so
		// doubling it leaves strokeWidth*width pixels inside.
		paint.setStrokeWidth(strokeWidth * 2f * width);
		canvas.drawRect(0, 0, width, height, paint);
	}

	@Override
	public void drawBorder(Canvas canvas,int curIdx) {
		// curIdx must be a valid part index.
		Path border = paths[curIdx];
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(BORDER_MASK_WIDTH);
		paint.setAlpha(BORDER_MASK_VALUE);
		canvas.drawPath(border, paint);
	}

	@Override
	public Bitmap getThumb() {
		// initPaths resizes the geometry to this 120x120 bitmap, so paths afterwards hold
		// thumbnail coordinates, not view ones.
		Bitmap bm = Bitmap.createBitmap(120, 120, Config.RGB_565);
		Canvas canvas = new Canvas(bm);
		int w = bm.getWidth(), h = bm.getHeight();
		this.initPaths(w, h);
		// Dividing by w makes drawPaths stroke exactly THUMB_BORDER_WIDTH pixels: 5/120*120 = 5.
		this.strokeWidth = (float) THUMB_BORDER_WIDTH / w;
		paint.setColor(THUMB_BORDER_COLOR);
		// Set after initPaths, which resets it to 0.
		this.bgAlpha = 255;
		this.drawPaths(canvas);

		return bm;
	}

	protected Path drawSquare(float x, float y, float r) {
		Path curve = new Path();
		curve.moveTo(width * x, height * y);
		curve.lineTo(width * (x + r), height * y);
		curve.lineTo(width * (x + r), height * (y + r));
		curve.lineTo(width * x, height * (y + r));
		return curve;
	}

	/**
	 * The centre scales by width and height, but the radius scales only by width.
	 */
	protected Path drawCircle(float x, float y, float r) {
		Path curve = new Path();
		curve.addCircle(width * x, height * y, width * r, Direction.CW);
		return curve;
	}

	/**
	 * Outer points sit at angles 2πi/n with radius or, and inner points halfway between with
	 * radius ir, both radii scaled by width. For n=5 the section is 72°, so inner points fall at
	 * 36°, 108° and so on; the first outer point lies on +x.
	 */
	protected Path drawStar(float x,float y,float or,float ir,int n) {
		Path curve = new Path();
		x=x*width;
		y=y*height;
		or=or*width;
		ir=ir*width;
		double sectionAngle = Math.PI * 2 / n;
		float outerX, outerY, innerX, innerY;
		curve.moveTo(
				(float) (x + or * Math.cos(0)),
				(float) (y + or * Math.sin(0)));
		curve.lineTo(
				(float) (x + ir * Math.cos(0 + sectionAngle / 2)),
				(float) (y + ir * Math.sin(0 + sectionAngle / 2)));
		for (int i = 1; i < n; i++) {
			outerX = (float) (x + or * Math.cos(sectionAngle * i));
			outerY = (float) (y + or * Math.sin(sectionAngle * i));
			innerX = (float) (x + ir
					* Math.cos(sectionAngle * i + sectionAngle / 2));
			innerY = (float) (y + ir
					* Math.sin(sectionAngle * i + sectionAngle / 2));
			curve.lineTo(outerX, outerY);
			curve.lineTo(innerX, innerY);
		}
		curve.close();
		return curve;
	}

    /**
     * Gives a vertex straight above and below the centre at distance low_right_length. For 0.45:
     * h≈0.390 and v=0.225, so those vertices sit at y 0.05 and 0.95 around a centre of 0.5.
     */
    protected Path drawHexagon(float x,float y,float low_right_length){
        float h=(float) (Math.sqrt(3)*low_right_length/2);
        float v=(low_right_length/2);
        float[] xs=new float[]{x-h,x,x+h,x+h,x,x-h};
        float[] ys=new float[]{y-v,y-2*v,y-v,y+v,2*v+y,y+v};
        return drawPath(xs,ys);
    }
    
	/**
	 * xp and yp must have equal length; the points are joined in order and closed back to the
	 * first.
	 */
	protected Path drawPath(float[] xp, float[] yp) {
		Path curve = new Path();
		curve.moveTo(xp[0] * width, yp[0] * height);
		for (int i = 1, len = xp.length; i < len; i++) {
			curve.lineTo(xp[i] * width, yp[i] * height);
		}
		curve.close();
		return curve;
	}

	/**
	 * Draws straight lines through every point but the last, then one cubic to the last point
	 * using the two control points, then closes. Parts given the same end points and controls meet
	 * along the same curve.
	 */
	protected Path drawCurve(float xp[], float yp[], float cx[], float cy[]) {
		Path curve = new Path();
		curve.moveTo(xp[0] * width, yp[0] * height);
		int len = xp.length;
		for (int i = 1; i < len - 1; i++) {
			curve.lineTo(xp[i] * width, yp[i] * height);
		}
		curve.cubicTo(cx[0] * width, cy[0] * height, cx[1] * width, cy[1]
				* height, xp[len - 1] * width, yp[len - 1] * height);
		curve.close();
		return curve;
	}

	@Override
	public RectF getViewPort(int idx) {
		return null;
	}

	@Override
	public int getPartCount() {
		return paths.length;
	}

	@Override
	public void updateParts() {
		
	}

	@Override
	public void setBorderWidth(float bw) {
		this.strokeWidth=bw;
	}
	@Override
	public int getIndex(float x, float y) {
		return 0;
	}
	@Override
	public int getIndex() {
		return index;
	}
	@Override
	public void setIndex(int index) {
		this.index=index;
	}
	@Override
	public void drawThumb(Canvas canvas, int w, int h) {
	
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
