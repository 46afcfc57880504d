/*
 * Shows device memory as text over a theme drawable. setMemory stores total and used and builds
 * the label. onDraw paints the drawable from the left, clipped to the free share of the width,
 * before the text is drawn on top. A total of zero or less clears both values, leaves the text
 * empty and draws no background.
 */
package com.lorsaza.gphone.uninstaller.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorsaza.gphone.uninstaller.R;

import java.util.Locale;

import unnamed.TextFormatUtils;

public class MemInfoView extends AppCompatTextView {
	public final Drawable progressDrawable;
	public long used, total;

	public MemInfoView(Context context) {
		this(context, null);
	}

	public MemInfoView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		// The drawable comes from the current theme's attribute, and the TypedArray is recycled as
		// soon as it has been read.
		TypedArray arr = context.getTheme().obtainStyledAttributes(new int[] {R.attr.progressCardBackground});
		progressDrawable = arr.getDrawable(0);
		arr.recycle();
		setMemory(0L, 0L);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		final int width = getWidth();
		final int height = getHeight();
		int progressW = 0;
		if (total > 0L){
			// The clip width is the free share of the width: width 400 with used 3 of total 4
			// gives 400 - 300 = 100 px. Math.min keeps it at zero when used is more than total.
			progressW = width - Math.min(width, Math.round(((float) used / total) * width));
			if (progressW > 0) {
				Drawable drawable = this.progressDrawable;
				drawable.setBounds(0, 0, width, height);
				canvas.save();
				canvas.clipRect(0, 0, progressW, height);// clip dari kiri sampai progressW
				drawable.draw(canvas);// gambar hanya bagian yang terpotong
				canvas.restore();
			}
		}

		super.onDraw(canvas);
	}

	public final void setMemory(long total, long used) {
		String memTxt = "";
		Resources res = getResources();
		// Locale.US keeps the decimal separator a dot, so used 3 of total 4 prints 75.0%.
		if (total > 0L){
			this.total = total;
			this.used = used;
			memTxt = res.getString(R.string.deviceMem,
					TextFormatUtils.formatFileSize(2, total),
					String.format(Locale.US, "%s (%.1f%%)", TextFormatUtils.formatFileSize(2, used), ((float) this.used / this.total) * 100f), "");
		}else{
			this.used = this.total = 0L;
		}
		setText(memTxt);
	}
}
