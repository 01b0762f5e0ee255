/**
 * The part of the screen the player moves in: x, y is its bottom left corner, top its upper edge
 * (the HUD is drawn above it).
 */
final class PlayArea {

    /**
     * Set by Main: y is the screen height minus the soft key bar.
     */
    int
            x,
            y,
            top;
}
