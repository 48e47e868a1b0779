/*
 * Extends ImageButton to remember the last resource id passed to setImageResource, so callers can
 * read back which image the button shows through getImageResource.
 */
package conversor.conversaotaxas.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Classe de botão customizado para lembrar as imagens
 */

public class MyImageButton extends ImageButton {

    /**
     * Stays 0 until setImageResource is first called.
     */
    private int mImageResource = 0;

    public MyImageButton(Context context) {
        super(context);
    }

    public MyImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public MyImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Only this constructor makes the button focusable; the two-argument constructor also
        // reaches it, with the default image button style.
        this.setFocusable(true);
    }

    @Override
    public void setImageResource(int resId) {

        mImageResource = resId;
        super.setImageResource(resId);

    }

    public int getImageResource() {
        return mImageResource;
    }

}
