/**
 * Text metrics shared by the screens, set once at the start.
 */
final class Layout {

    /** Height of one line of the game's font */
    static int lineHeight;
}
