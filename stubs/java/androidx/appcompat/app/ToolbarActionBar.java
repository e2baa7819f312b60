// Stand-in for ToolbarActionBar: decorToolbar is its toolbar wrapper (a ToolbarWidgetWrapper).
package androidx.appcompat.app;

public class ToolbarActionBar {
    public Object decorToolbar;
}
