package com.google.mlkit.vision.digitalink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ML Kit's Ink (the digital-ink-recognition artifact is not served): handwriting as
 * strokes of points.
 */
public final class Ink {
    private final List<Stroke> strokes;

    private Ink(List<Stroke> strokes) {
        this.strokes = Collections.unmodifiableList(new ArrayList<>(strokes));
    }

    @NonNull
    public List<Stroke> getStrokes() {
        return strokes;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<Stroke> strokes = new ArrayList<>();

        @NonNull
        public Builder addStroke(@NonNull Stroke stroke) {
            strokes.add(stroke);
            return this;
        }

        @NonNull
        public Ink build() {
            return new Ink(strokes);
        }
    }

    /** One pen-down to pen-up line. */
    public static final class Stroke {
        private final List<Point> points;

        private Stroke(List<Point> points) {
            this.points = Collections.unmodifiableList(new ArrayList<>(points));
        }

        @NonNull
        public List<Point> getPoints() {
            return points;
        }

        @NonNull
        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private final List<Point> points = new ArrayList<>();

            @NonNull
            public Builder addPoint(@NonNull Point point) {
                points.add(point);
                return this;
            }

            @NonNull
            public Stroke build() {
                return new Stroke(points);
            }
        }
    }

    /** A point of a stroke, with an optional time in ms. */
    public static final class Point {
        private final float x;
        private final float y;
        @Nullable private final Long timestamp;

        private Point(float x, float y, @Nullable Long timestamp) {
            this.x = x;
            this.y = y;
            this.timestamp = timestamp;
        }

        @NonNull
        public static Point create(float x, float y) {
            return new Point(x, y, null);
        }

        @NonNull
        public static Point create(float x, float y, long t) {
            return new Point(x, y, t);
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        @Nullable
        public Long getTimestamp() {
            return timestamp;
        }
    }
}
