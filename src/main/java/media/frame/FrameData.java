/*
 * Mutable holder for one frame's drawing state (bitmap, bounds, transform values and visibility),
 * exposed through public fields and getters, with equality defined on a subset of those values.
 */
package media.frame;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class FrameData {
    public int index;
    public int level;
    public Bitmap bitmap;
    public float scale;
    public float alpha;
    public RectF bounds;
    public boolean visible;
    public int rotation;


    public FrameData(int index, int level, Bitmap bitmap, float scale, float alpha, RectF bounds, boolean visible, int rotation) {
        this.index = index;
        this.level = level;
        this.bitmap = bitmap;
        this.scale = scale;
        this.alpha = alpha;
        this.bounds = bounds;
        this.visible = visible;
        this.rotation = rotation;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails this instanceof test, so equals(null) returns false.
        if (!(obj instanceof FrameData)) {
            return false; // 如果不是同一类型的对象，则返回false
        }
        final FrameData otherData = (FrameData) obj;
        // Compares level, index, scale, alpha and the four bounds edges only; bitmap, visible and
        // rotation are ignored, so two frames that differ only in rotation are equal. Floats use
        // ==, so a NaN scale never equals itself. Both bounds must be non-null when this runs.
        return otherData.getLevel() == level &&
                otherData.getIndex() == index &&
                otherData.getScale() == scale &&
                otherData.getAlpha() == alpha &&
                otherData.getBounds().left == bounds.left &&
                otherData.getBounds().right == bounds.right &&
                otherData.getBounds().top == bounds.top &&
                otherData.getBounds().bottom == bounds.bottom;
    }

    public int getRotation() {
        return rotation;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getLevel() {
        return level;
    }

    public RectF getBounds() {
        return bounds;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIndex() {
        return index;
    }

    public float getScale() {
        return scale;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Rotation is outside equals, so changing it leaves the equality of this frame with others
     * unchanged.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
