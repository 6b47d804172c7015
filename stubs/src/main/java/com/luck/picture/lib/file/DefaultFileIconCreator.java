// Stand-in for the file-picker part of this app's PictureSelector copy (com.luck.picture.lib.file),
// written from this app's calls: the default list icon, drawn in code: an amber tile for folders
// (".." for the parent entry, a null file) and a grey tile with the extension for files.
package com.luck.picture.lib.file;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.Locale;

/**
 * getIcon picks a label and colour from the file and hands them to TileDrawable, which fills its
 * bounds with a rounded tile (40 dp intrinsic size) and centres the label, cut to four letters, in
 * white; for example "report.pdf" gives "PDF" on grey.
 */
public class DefaultFileIconCreator implements FileSelectorView.FileIconCreator {
    private final float density;

    public DefaultFileIconCreator(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Drawable getIcon(File file) {
        String name = file == null ? null : file.getName();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String label = file == null ? ".." : file.isDirectory() ? "" : dot < 0 ? "FILE" : name.substring(dot + 1);
        int color = file == null || file.isDirectory() ? 0xFFFFB300 : 0xFF78909C;
        return new TileDrawable(label.toUpperCase(Locale.US), color, (int) (40 * density));
    }

    private static class TileDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String label;
        private final int color;
        private final int size;

        TileDrawable(String label, int color, int size) {
            this.label = label.length() > 4 ? label.substring(0, 4) : label;
            this.color = color;
            this.size = size;
        }

        @Override
        public void draw(Canvas canvas) {
            RectF bounds = new RectF(getBounds());
            paint.setColor(color);
            canvas.drawRoundRect(bounds, bounds.width() / 8, bounds.width() / 8, paint);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(bounds.height() / 3.5f);
            canvas.drawText(label, bounds.centerX(), bounds.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
