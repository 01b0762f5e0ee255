/*
 * Loads three PNG sheets cut into square tiles of tileSize and keeps them in static fields that
 * the player and Animations paint from. load also sizes the soft keys, which Main copies into the
 * game.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game's art and the sizes that go with it. The PNGs are plain one-colour placeholders.
 */
final class Gfx {

    /**
     * tileSize is fixed at 16; the soft key sizes stay 0 until load runs.
     */
    static int
            tileSize = 16,
            softKeyWidth,
            softKeyHeight;

    static Sprite
            playerSprite,
            overlaySprite;

/**
 * Description: loads the sprite sheets and sizes the soft keys; needs Screen and Layout set
 */
    static void load() throws IOException {
        // A missing resource raises IOException, which Main turns into a refused start.
        playerSprite = new Sprite(Image.createImage("/player.png"), tileSize, tileSize);
        overlaySprite = new Sprite(Image.createImage("/overlay.png"), tileSize, tileSize);
        Animations.special = new Sprite(Image.createImage("/special.png"), tileSize, tileSize);

        // On a 240-pixel-wide screen a soft key is 80 pixels wide.
        softKeyWidth = Screen.width / 3;
        softKeyHeight = Layout.lineHeight + 4;
    }
}
