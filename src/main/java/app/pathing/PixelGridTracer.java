package app.pathing;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.detector.WhiteRectangleDetector;

/**
 * Point helpers over a pixel grid: nudging, interpolation and counting color transitions along a line.
 */
public final class PixelGridTracer
{
    public final BitMatrix grid;
    public final WhiteRectangleDetector pathFinder;

    public PixelGridTracer(BitMatrix image) throws NotFoundException
    {
        super();
        this.grid = image;
        this.pathFinder = new WhiteRectangleDetector(grid);
    }

    /** Moves the point one unit away from (c_x, c_y) on each axis. */
    public static final ResultPoint nudgeOutward(ResultPoint a, float c_x, float c_y)
    {
        float x_ = a.getX() < c_x ? a.getX() - 1 : a.getX() + 1;
        float y_ = a.getY() < c_y ? a.getY() - 1 : a.getY() + 1;
        return new ResultPoint(x_, y_);
    }

    /**
     * Returns the point 1 / (k_th + 1) of the way from a to b.
     *
     * @param a       one end of line
     * @param b       the other end of line
     * @param k_th    number of steps the line is divided into, minus one
     * @return the interpolated point
     */
    public static final ResultPoint interpolate(ResultPoint a, ResultPoint b, int k_th)
    {
        float x_ = a.getX() + (b.getX() - a.getX()) / (k_th + 1);
        float y_ = a.getY() + (b.getY() - a.getY()) / (k_th + 1);
        return new ResultPoint(x_, y_);
    }

    /**
     * Whether the point lies within the grid; y must be greater than zero.
     *
     * @param p the point to check
     * @return true if the point is inside
     */
    public final boolean isInside(ResultPoint p)
    {
        return (p.getX() >= 0 && p.getX() < grid.getWidth() && p.getY() > 0 && p.getY() < grid.getHeight());
    }

    /** Walks the line from a to b with Bresenham's algorithm and counts changes between set and unset pixels. */
    public final int countTransitions(ResultPoint a, ResultPoint b)
    {
        int x0 = (int) a.getX();
        int y0 = (int) a.getY();
        int x1 = (int) b.getX();
        int y1 = (int) b.getY();
        int transitions = 0;

        boolean steep = Math.abs(y1 - y0) > Math.abs(x1 - x0);
        if (steep) {
            int temp = x0;
            x0 = y0;
            y0 = temp;
            temp = x1;
            x1 = y1;
            y1 = temp;
        }

        int deltaX = Math.abs(x1 - x0);
        int deltaY = Math.abs(y1 - y0);
        int error = -deltaX / 2;
        int ystep = y0 < y1 ? 1 : -1;
        int xstep = x0 < x1 ? 1 : -1;
        int lastStart = steep ? y0 : x0;
        int lastEnd = steep ? x0 : y0;
        boolean lastSpot = grid.get(lastStart, lastEnd);

        out:
        for (int x = x0; x != x1; x += xstep) {
            int realX = steep ? y0 : x;
            int realY = steep ? x : y0;

            boolean currentSpot = grid.get(realX, realY);
            if (currentSpot != lastSpot) {
                transitions++;
                lastSpot = currentSpot;
            }
            error += deltaY;
            if (error > 0) {
                if (y0 == y1)
                    break out;
                y0 += ystep;
                error -= deltaX;
            }
        }

        return transitions;
    }
}
