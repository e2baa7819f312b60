// Stand-in for the support Toolbar: a FrameLayout with a navigation button at the start.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class Toolbar extends FrameLayout {
    private ImageButton navButton;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ImageButton navButton() {
        if (navButton == null) {
            navButton = new ImageButton(getContext());
            addView(navButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        }
        return navButton;
    }

    public void setNavigationIcon(Drawable icon) {
        navButton().setImageDrawable(icon);
        // A null icon hides the button with GONE; the real Toolbar removes it from its children
        // instead.
        navButton.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public void setNavigationContentDescription(CharSequence description) {
        navButton().setContentDescription(description);
    }
}
