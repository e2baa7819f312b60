// Stand-in for the material NavigationView: a header container (presenter.headerLayout) above clickable menu rows.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends FrameLayout {
    // The item-selected listener.
    public interface OnNavigationItemSelectedListener {
        // Called when a drawer menu item is clicked; true marks the item as handled.
        boolean onNavigationItemSelected(MenuItem item);
    }

    // Holds the header container.
    public static class NavigationMenuPresenter {
        public LinearLayout headerLayout;
    }

    public final NavigationMenuPresenter presenter = new NavigationMenuPresenter();
    private final LinearLayout content;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        presenter.headerLayout = new LinearLayout(context);
        presenter.headerLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(presenter.headerLayout);
        addView(content);
        setClickable(true);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    // Moves the XML children (the header) into the header container.
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 1) {
            View child = getChildAt(1);
            removeViewAt(1);
            presenter.headerLayout.addView(child);
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    // Shows each visible item of the menu as a clickable row under the header.
    public void inflateMenu(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        // Only top-level items become rows, so submenus and the group dividers the real
        // NavigationView draws are not shown.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(pad);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    // The returned value is ignored here, while the real NavigationView shows the
                    // item as selected when the listener returns true.
                    listener.onNavigationItemSelected(item);
                }
            });
            content.addView(row);
        }
    }
}
