/*
 * Keeps one static letter, 0 to 25 for A to Z, that wraps both ways, plus the strip width, square
 * size, vertical offset and font, all shared static state. init must run before paint or the hit
 * tests, since size and font come from it; release drops the font. paint draws five letters around
 * the current one, a box on it and two arrows three squares out. The hit tests use the same
 * centres and top, so the areas they accept lie over what is drawn.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A strip of the letters A-Z with an arrow each side, centred below the middle of the screen. An
 * arrow newly lit by setArrows steps the current letter once; clearArrows lets the next one step.
 */
final class LetterPicker {

    private static final int
            COLOR = 0x000000,
            DIM = 0x8090a0,
            LIT = 0xe06000;

    private static Font font = null;
    /**
     * size is the side of one letter's square, and letter indexes A to Z from 0.
     */
    private static int
            width,
            size,
            offset,
            letter = 0;
    private static boolean
            leftLit = false,
            rightLit = false;

    static void init(int stripWidth, Font letterFont) {
        width = stripWidth;
        font = letterFont;
        // With a 14-pixel font a square is 20 pixels.
        size = font.getHeight() + 6;
    }

    static void release() {
        font = null;
    }

    static void setOffset(int y) {
        offset = y;
    }

    static void setArrows(boolean left, boolean right) {
        // Steps only when an arrow turns on, so an arrow already lit must be cleared before it
        // steps again; adding 25 mod 26 steps back without going negative, so A goes to Z.
        if (left && !leftLit) {
            letter = (letter + 25) % 26;
        }

        if (right && !rightLit) {
            letter = (letter + 1) % 26;
        }

        // Remembered so that the next call can see which arrows newly turn on.
        leftLit = left;
        rightLit = right;
    }

    static void clearArrows() {
        leftLit = false;
        rightLit = false;
    }

    static String currentLetter() {
        return String.valueOf((char) ('A' + letter));
    }

    static void paint(Graphics g) {
        final int
                mid = width >> 1,
                y = top(),
                half = size >> 1;

        g.setFont(font);

        //Two letters either side of the current one
        for (int i = -2; i <= 2; ++i) {
            g.setColor(i == 0 ? COLOR : DIM);
            // Adding 26 keeps the index positive before the modulus: letter 0 with i -2 gives 24,
            // Y.
            g.drawChar((char) ('A' + (letter + 26 + i) % 26), mid + i * size, y + 3,
                    Graphics.TOP | Graphics.HCENTER);
        }
        g.setColor(COLOR);
        // The width and height are size - 1 because drawRect covers one pixel more than its size.
        g.drawRect(mid - half, y, size - 1, size - 1);

        //Arrows, pointing outwards
        final int left = mid - 3 * size, right = mid + 3 * size;
        // The arrows sit three squares from the centre, beyond the two neighbours on each side.
        g.setColor(leftLit ? LIT : COLOR);
        // The tip is half a square outward, and the base lies on the inner side.
        g.fillTriangle(left - half, y + half, left + half, y, left + half, y + size);
        g.setColor(rightLit ? LIT : COLOR);
        g.fillTriangle(right + half, y + half, right - half, y, right - half, y + size);
    }

    static boolean isLeftArrowHit(int x, int y) {
        return isHit((width >> 1) - 3 * size, x, y);
    }

    static boolean isRightArrowHit(int x, int y) {
        return isHit((width >> 1) + 3 * size, x, y);
    }

    static boolean isLetterHit(int x, int y) {
        return isHit(width >> 1, x, y);
    }

    private static int top() {
        // The strip's top edge lies offset pixels below the screen's middle, for both paint and
        // the hit tests.
        return (Screen.height >> 1) + offset;
    }

    /** Whether x, y lies in the square of one row's size centred on centerX */
    private static boolean isHit(int centerX, int x, int y) {
        // The ranges are half-open: from centerX - size/2 inclusive to centerX + size/2 exclusive,
        // and from top() for size rows.
        return x >= centerX - (size >> 1) && x < centerX + (size >> 1)
                && y >= top() && y < top() + size;
    }
}
