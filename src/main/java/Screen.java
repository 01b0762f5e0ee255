/**
 * Size of the game's canvas, set once at the start.
 */
final class Screen {

    /**
     * Set in Main.startApp after full screen mode, and 0 before that.
     */
    static int
            width,
            height;
}
