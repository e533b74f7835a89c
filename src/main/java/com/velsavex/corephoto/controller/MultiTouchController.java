package com.velsavex.corephoto.controller;

import android.view.MotionEvent;

/**
 * Turns touches into moves of the object under the first finger: one finger drags it, two fingers
 * also scale it by their distance and rotate it by the angle of the line between them. The canvas
 * finds, reads and moves the objects.
 */
public class MultiTouchController<T> {
    private final MultiTouchObjectCanvas<T> objectCanvas;
    private final PointInfo curPt = new PointInfo();
    private final PointInfo startPt = new PointInfo();
    private final PositionAndScale startPos = new PositionAndScale();
    private final PositionAndScale curPos = new PositionAndScale();
    private T selectedObject;

    public MultiTouchController(MultiTouchObjectCanvas<T> objectCanvas) {
        this.objectCanvas = objectCanvas;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        curPt.set(event);
        if (action == MotionEvent.ACTION_DOWN) {
            selectedObject = objectCanvas.getDraggableObjectAtPoint(curPt);
            if (selectedObject != null) {
                objectCanvas.selectObject(selectedObject, curPt);
                anchor();
            }
        } else if (selectedObject != null) {
            if (action == MotionEvent.ACTION_MOVE) {
                float scale = ratio(curPt.span, startPt.span);
                curPos.set(startPos.xOff + curPt.x - startPt.x, startPos.yOff + curPt.y - startPt.y,
                        startPos.updateScale, startPos.scale * scale,
                        startPos.updateScaleXY, startPos.scaleX * ratio(curPt.spanX, startPt.spanX), startPos.scaleY * ratio(curPt.spanY, startPt.spanY),
                        startPos.updateAngle, startPos.angle + curPt.angle - startPt.angle);
                objectCanvas.setPositionAndScale(selectedObject, curPos, curPt);
            } else if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
                // The gesture starts over with the fingers that are now down.
                anchor();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                selectedObject = null;
                objectCanvas.selectObject(null, curPt);
            }
        }
        return true;
    }

    private void anchor() {
        startPt.set(curPt);
        objectCanvas.getPositionAndScale(selectedObject, startPos);
    }

    private static float ratio(float now, float start) {
        return start > 0 ? now / start : 1;
    }

    public interface MultiTouchObjectCanvas<T> {
        /** @return the object under the point, or null */
        T getDraggableObjectAtPoint(PointInfo touchPoint);

        /** Fills objPosAndScaleOut with the object's current position, scale and angle. */
        void getPositionAndScale(T obj, PositionAndScale objPosAndScaleOut);

        /** @return true if the object changed */
        boolean setPositionAndScale(T obj, PositionAndScale newObjPosAndScale, PointInfo touchPoint);

        /** obj is null when the gesture ends. */
        void selectObject(T obj, PointInfo touchPoint);
    }

    /**
     * The fingers of a touch event: the midpoint of the first two, their distance (as a whole and
     * along each axis) and the angle of the line between them.
     */
    public static class PointInfo {
        private float x, y, span, spanX, spanY, angle;
        private int numTouchPoints;

        void set(MotionEvent event) {
            int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            int i0 = lifted == 0 ? 1 : 0, i1 = lifted == 0 || lifted == 1 ? 2 : 1;
            numTouchPoints = event.getPointerCount() - (lifted >= 0 ? 1 : 0);
            x = event.getX(i0);
            y = event.getY(i0);
            span = spanX = spanY = angle = 0;
            if (numTouchPoints > 1) {
                float dx = event.getX(i1) - x, dy = event.getY(i1) - y;
                x += dx / 2;
                y += dy / 2;
                spanX = Math.abs(dx);
                spanY = Math.abs(dy);
                span = (float) Math.hypot(dx, dy);
                angle = (float) Math.atan2(dy, dx);
            }
        }

        public void set(PointInfo other) {
            x = other.x;
            y = other.y;
            span = other.span;
            spanX = other.spanX;
            spanY = other.spanY;
            angle = other.angle;
            numTouchPoints = other.numTouchPoints;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public int getNumTouchPoints() {
            return numTouchPoints;
        }
    }

    /**
     * An object's position, scale and angle, with flags telling which of them a gesture may change.
     */
    public static class PositionAndScale {
        private float xOff, yOff, scale, scaleX, scaleY, angle;
        private boolean updateScale, updateScaleXY, updateAngle;

        public void set(float xOff, float yOff, boolean updateScale, float scale, boolean updateScaleXY,
                        float scaleX, float scaleY, boolean updateAngle, float angle) {
            this.xOff = xOff;
            this.yOff = yOff;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        public float getXOff() {
            return xOff;
        }

        public float getYOff() {
            return yOff;
        }

        public float getScale() {
            return scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }
    }
}
