package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif). The real library decodes
 * in native code that does not load under Robolectric, so this plays nothing: an ImageView whose
 * setImageResource puts a GIF resource in as a GifDrawable (its first frame), so that the screen
 * builds; a resource that is no image goes to ImageView as it is.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageResource(int resId) {
        try {
            setImageDrawable(new GifDrawable(getResources(), resId));
        } catch (IOException e) {
            super.setImageResource(resId);
        }
    }
}
