/*
 * Colour picker dialog of the widget and bubble settings windows. show() opens it on a
 * FragmentActivity that implements ColorPickerListener, seeded with the current colour and tagged
 * with a key ("bg_color_picker", "text_color_picker", ...). The dialog offers a palette of colours
 * plus the current one, and an opacity slider that keeps the alpha of the colour; OK hands the
 * result to the window's onColorPicked, Cancel to onPickerDismissed. The key survives rotation as
 * the fragment tag.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

public final class ColorPickerLauncher extends AppCompatDialogFragment {
    private static final String ARG_COLOR = "color";
    private static final int[] PALETTE = {
            0xFFFFFFFF, 0xFFBDBDBD, 0xFF757575, 0xFF212121, 0xFF000000,
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5,
            0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50,
            0xFF8BC34A, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800,
    };

    /** The key the window opened this picker with (the fragment tag). */
    public String key;
    /** The colour as chosen so far, alpha included. */
    public int color;
    private View preview;

    public static void show(int color, FragmentActivity owner, String key) {
        ColorPickerLauncher picker = new ColorPickerLauncher();
        Bundle args = new Bundle();
        args.putInt(ARG_COLOR, color);
        picker.setArguments(args);
        picker.show(owner.getSupportFragmentManager(), key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = getTag();
        int initial = requireArguments().getInt(ARG_COLOR);
        color = savedInstanceState != null ? savedInstanceState.getInt(ARG_COLOR, initial) : initial;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_COLOR, color);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        int pad = AppUtils.dpToPx(activity, 16);
        int cell = AppUtils.dpToPx(activity, 40);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, 0);

        preview = new View(activity);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));

        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(5);
        for (int rgb : PALETTE) {
            View swatch = new View(activity);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(rgb);
            shape.setStroke(1, Color.GRAY);
            swatch.setBackground(shape);
            swatch.setOnClickListener(v -> setColor((Color.alpha(color) << 24) | (rgb & 0x00FFFFFF)));
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = cell;
            lp.height = cell;
            lp.setMargins(pad / 4, pad / 4, pad / 4, pad / 4);
            grid.addView(swatch, lp);
        }
        root.addView(grid);

        SeekBar alpha = new SeekBar(activity);
        alpha.setMax(255);
        alpha.setProgress(Color.alpha(color));
        alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    setColor((progress << 24) | (color & 0x00FFFFFF));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(alpha);
        setColor(color);

        return new AlertDialog.Builder(activity)
                .setView(root)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (getActivity() instanceof ColorPickerListener) {
                        ((ColorPickerListener) getActivity()).onColorPicked(this, color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> notifyDismissed())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        notifyDismissed();
    }

    private void notifyDismissed() {
        if (getActivity() instanceof ColorPickerListener) {
            ((ColorPickerListener) getActivity()).onPickerDismissed();
        }
    }

    private void setColor(int newColor) {
        color = newColor;
        if (preview != null) {
            preview.setBackgroundColor(newColor);
        }
    }
}
