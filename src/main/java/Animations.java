/*
 * Turns an animation number into a frame index and paints the two one-tile frames of the special
 * sheet through one shared Sprite, which Gfx.load creates before anything here may run. paintFrame
 * leaves that Sprite's frame and position as set by the last paint.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Maps animation numbers to frames of the player's sheet, and paints the two special frames 901
 * and 902 from a sheet of their own.
 */
final class Animations {

    /** Frames 901 and 902, one tile each */
    static Sprite special;

    /**
     * Returns 901 and 902 unchanged; any other number keeps its last two digits, so 605 gives
     * frame 5, and a negative number keeps its sign under Java's remainder.
     */
    static int frameFor(int animation) {
        if (animation == 901 || animation == 902) {
            return animation;
        }

        //The last two digits pick the frame
        return animation % 100;
    }

    static void paintSpecial(Graphics g, int x, int y) {
        paintFrame(g, 0, x, y);
    }

    static void paintSpecialAlt(Graphics g, int x, int y) {
        paintFrame(g, 1, x, y);
    }

    private static void paintFrame(Graphics g, int frame, int x, int y) {
        // The Sprite is shared, so frame and position must be set again before every paint.
        special.setFrame(frame);
        special.setPosition(x, y);
        special.paint(g);
    }
}
