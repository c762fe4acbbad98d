package zhou.colorpalette;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.view.View;

/**
 * Stand-in for the colour palette library's ColorSelectDialog (zhou.colorpalette, not served),
 * built on Android's own widgets without a layout: a swatch of the colour, a red, a green and a
 * blue SeekBar and an EditText for the colour as hex (#RRGGBB or #AARRGGBB). Confirming hands
 * the colour to the OnColorSelectListener. The dialog keeps its colour, so showing it again starts
 * from the last one chosen.
 */
public class ColorSelectDialog extends AlertDialog {

    public interface OnColorSelectListener {
        void onSelectFinish(int color);
    }

    private OnColorSelectListener listener;

    private int color;

    private final View swatch;

    private final SeekBar[] bars = new SeekBar[3];

    private final EditText hexEdit;

    /** Set while the bars or the text are being written from the colour, so they don't feed back. */
    private boolean updating;

    public ColorSelectDialog(Context context, int initColor) {
        super(context);
        color = initColor;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 16, 32, 0);

        swatch = new View(context);
        layout.addView(swatch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 96));

        for (int i = 0; i < bars.length; i++) {
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!updating) {
                        setColor(Color.argb(Color.alpha(color), bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress()));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bars[i] = bar;
            layout.addView(bar);
        }

        hexEdit = new EditText(context);
        hexEdit.setSingleLine(true);
        hexEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updating) {
                    return;
                }
                String text = s.toString().trim();
                try {
                    setColor(Color.parseColor(text.startsWith("#") ? text : "#" + text));
                } catch (IllegalArgumentException e) {
                    // not a whole colour yet; the last valid one stays
                }
            }
        });
        layout.addView(hexEdit);

        setView(layout);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> {
            if (listener != null) {
                listener.onSelectFinish(color);
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        setColor(initColor);
    }

    private void setColor(int newColor) {
        color = newColor;
        updating = true;
        swatch.setBackgroundColor(color);
        bars[0].setProgress(Color.red(color));
        bars[1].setProgress(Color.green(color));
        bars[2].setProgress(Color.blue(color));
        if (!hexEdit.hasFocus()) {
            hexEdit.setText(String.format("#%08X", color));
        }
        updating = false;
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }
}
