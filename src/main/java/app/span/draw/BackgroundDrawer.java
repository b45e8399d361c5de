/*
 * Computes the vertical extent of a laid-out text line for span backgrounds and declares the
 * drawing step each drawer implements. Both drawers in this package call getTextLineTop and
 * getTextLineBottom before drawing a line, so a line's background leaves out the top and bottom
 * padding and any extra line spacing.
 */
package app.span.draw;

import android.graphics.Canvas;
import android.text.Layout;

import lb.b7_2;
import lb.d7_2;

public abstract class BackgroundDrawer {

    public static int getTextLineBottom(Layout layout, int line) {
        boolean isLastLine;
        int lineBottom = layout.getLineBottom(line);
        if (line == layout.getLineCount() - 1) {
            isLastLine = true;
        } else {
            isLastLine = false;
        }
        float spacingAdd = layout.getSpacingAdd();
        float spacingMultiplier = layout.getSpacingMultiplier();
        // Line spacing is not part of the text itself, so it is cut off except on the last line
        if ((spacingAdd != 0.0f || spacingMultiplier != 1.0f) && !isLastLine) {
            // With a multiplier, the extra space comes from the full line height. For tops 0 and
            // 30, a multiplier of 1.5 and an add of 0, spacingAdd becomes 30 - 30/1.5 = 10.
            if (Float.compare(spacingMultiplier, 1.0f) != 0) {
                float lineHeight = layout.getLineTop(line + 1) - layout.getLineTop(line);
                spacingAdd = lineHeight - (lineHeight - spacingAdd) / spacingMultiplier;
            }
            float bottom = lineBottom;
            lineBottom = (int) (bottom - spacingAdd);
        }
        if (line == layout.getLineCount() - 1) {
            lineBottom -= layout.getBottomPadding();
        }
        return lineBottom;
    }

    public static int getTextLineTop(Layout layout, int line) {
        int lineTop = layout.getLineTop(line);
        if (line == 0) {
            lineTop = (int) (lineTop - layout.getTopPadding());
        }
        return lineTop;
    }

    public abstract void drawLine(Canvas canvas, Layout layout, int firstLine, int lastLine, int startX, int endX, d7_2 backgroundStyle, b7_2 cornerStyle);
}
