/*
 * Paints the high score screen's frame in fixed colours and holds its texts, which callers pick by
 * index. The title bar takes its height from Layout.lineHeight and the soft key bar from the
 * game's bottomBarHeight, so Main.startApp must have set both first. back hands control to
 * Game.current to start a new round.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Frame and texts of the high score screen: background, title bar, boxes, rows and soft key bar.
 */
final class Panel {

    private static final int
            BACKGROUND = 0xe8f0f8,
            BAR = 0x305080,
            FILLED = 0xc8d8e8,
            SELECTED = 0x90b8e0,
            TEXT = 0x000000,
            BAR_TEXT = 0xffffff;

    /**
     * Callers index straight into this, so an index out of range throws
     * ArrayIndexOutOfBoundsException.
     */
    private final String[] texts;

    Panel(String[] texts) {
        this.texts = texts;
    }

    String getText(int index) {
        return texts[index];
    }

    /** The panel has no transition to wait for, so its contents can always be drawn. */
    boolean isReady() {
        return true;
    }

    void paintBackground(Graphics g) {
        g.setClip(0, 0, Screen.width, Screen.height);
        g.setColor(BACKGROUND);
        g.fillRect(0, 0, Screen.width, Screen.height);
    }

    void paintBox(Graphics g, int x, int y, int w, int h) {
        g.setColor(TEXT);
        // The width and height are one less because drawRect covers one pixel more than its size.
        g.drawRect(x, y, w - 1, h - 1);
    }

    void paintRow(Graphics g, int y, int w, int h, boolean filled, boolean selected) {
        // Plain rows keep the background, and a selected row's colour wins over filled.
        if (selected || filled) {
            g.setColor(selected ? SELECTED : FILLED);
            g.fillRect(0, y, w, h);
        }
        // Leaves the text colour set for the caller's text.
        g.setColor(TEXT);
    }

    /** Paints text index in a bar one row high at the top of the screen. */
    void paintTitle(Graphics g, int index) {
        g.setColor(BAR);
        // The bar is lineHeight + 6 high, the same as the list top that Main sets.
        g.fillRect(0, 0, Screen.width, Layout.lineHeight + 6);
        g.setColor(BAR_TEXT);
        g.drawString(texts[index], Screen.width >> 1, 3, Graphics.TOP | Graphics.HCENTER);
    }

    /** Paints texts index and index + 1 as the left and right soft key labels. */
    void paintSoftKeys(Graphics g, int index) {
        // Read through Main.canvas, so the game must be running.
        final int barHeight = Main.canvas.bottomBarHeight;
        final int y = Screen.height - barHeight + 2;

        g.setColor(BAR);
        g.fillRect(0, Screen.height - barHeight, Screen.width, barHeight);
        g.setColor(BAR_TEXT);
        g.drawString(texts[index], 3, y, Graphics.TOP | Graphics.LEFT);
        // index + 1 must exist: with Main's five texts, index can be at most 3.
        g.drawString(texts[index + 1], Screen.width - 3, y, Graphics.TOP | Graphics.RIGHT);
    }

/**
 * Description: leaves the high score screen for a new round
 */
    void back() {
        Game.current.newRound();
    }
}
