package ru.aldera.hivetaxidriverapp.ui.window;

/**
 * Where the taximeter window was left over an app: its x and y on screen.
 */
public class WindowPosition {
    public int x;
    public int y;

    public WindowPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
