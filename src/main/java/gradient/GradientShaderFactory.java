/*
 * Supplies a ShapeDrawable with a vertical linear gradient shader built from five fixed colors.
 * The drawable calls resize with its current size, so each new shader spans the full height.
 */
package gradient;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {

    public final int colorStart;
    public final int colorQuarter;
    public final int colorMid;
    public final int colorThreeQuarter;
    public final int colorEnd;

    public GradientShaderFactory(int colorStart, int colorQuarter, int colorMid, int colorThreeQuarter,
                                 int colorEnd) {
        this.colorStart = colorStart;
        this.colorQuarter = colorQuarter;
        this.colorMid = colorMid;
        this.colorThreeQuarter = colorThreeQuarter;
        this.colorEnd = colorEnd;
    }

    @Override
    public Shader resize(int width, int height) {
        // Both endpoints sit at x = width / 2 (integer division, so width 101 gives 50). The
        // gradient runs from top to bottom, and the stops place the five colors at 0%, 20%, 50%,
        // 80% and 100%; CLAMP repeats the edge colors past the ends.
        return new LinearGradient(width / 2, 0, width / 2, height,
                new int[] {colorStart, colorQuarter, colorMid, colorThreeQuarter, colorEnd},
                new float[] {0f, 0.2f, 0.5f, 0.8f, 1f}, Shader.TileMode.CLAMP);
    }
}
