/*
 * A text view that, after a text appearance is applied, reads a line height from that appearance
 * and sets it when the check on R.attr.textAppearanceLineHeightEnabled passes. resolveDimension
 * finds a pixel size among several style indices and follows theme attribute references.
 */
package w6;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import masih.vahida.serverwalkietalkie.R;

import p.a1;

public final class LineHeightTextView extends a1 {
    /**
     * Tries the indices in order and stops at the first non-negative size. A theme attribute
     * reference is resolved against the context's theme first. Returns -1 when no index yields a
     * size, including when index is empty.
     */
    public static int resolveDimension(final Context context, final TypedArray ta, final int ... index) {
        int r = -1;

        for (int i = 0; i < index.length && r < 0; i++) {
            final int idx = index[i];
            final TypedValue value = new TypedValue();

            if (ta.getValue(idx, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                final int[] alst = { value.data };
                final TypedArray tra = context.getTheme().obtainStyledAttributes(alst);
                r = tra.getDimensionPixelSize(0, -1);
                tra.recycle();
            } else {
                r = ta.getDimensionPixelSize(idx, -1);
            }
        }

        return r;
    }

    @Override
    public void setTextAppearance(final Context context, final int resid) {
        super.setTextAppearance(context, resid);
        if (g5.a_2.M(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            // Indices 2 and 4 of x5.a_2.t are tried in that order; a negative result leaves the
            // line height unchanged.
            final TypedArray ta = context.getTheme().obtainStyledAttributes(resid, x5.a_2.t);
            final int lineHeight = resolveDimension(
                    getContext(),
                    ta,
                    2,
                    4
            );
            ta.recycle();
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    public LineHeightTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
