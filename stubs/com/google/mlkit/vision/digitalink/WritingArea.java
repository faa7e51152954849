package com.google.mlkit.vision.digitalink;

/**
 * Stand-in for ML Kit's WritingArea (the digital-ink-recognition artifact is not served): the size
 * of the area the ink was written in.
 */
public final class WritingArea {
    private final float width;
    private final float height;

    public WritingArea(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
