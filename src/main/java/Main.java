/*
 * Starts the game once: startApp builds the canvas, measures the full screen and the default font,
 * loads the art, lays out the play area and the score list, starts a round and starts the game
 * thread. A later startApp after a pause finds canvas set and returns. destroyApp releases the
 * table's audio and clears canvas, which ends the loop in Game.run, so a new startApp builds a
 * fresh game.
 */
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The MIDlet: makes the game's canvas full screen, with the player and the high score tables, and
 * starts its thread.
 */
public final class Main extends MIDlet {

    /**
     * Non-null from startApp until destroyApp; Game.run loops while it points at its own game.
     */
    static Game canvas = null;

    protected void startApp() throws MIDletStateChangeException {

        //Resumed after pauseApp: the game goes on
        if (canvas != null) {
            return;
        }

        Debug.log("Main.startApp() - in");

        final Game game = new Game();
        canvas = game;
        Game.current = game;
        // Set before the size is read, so Screen covers the whole display.
        game.setFullScreenMode(true);

        Screen.width = game.getWidth();
        Screen.height = game.getHeight();
        final Font font = Font.getDefaultFont();
        Layout.lineHeight = font.getHeight();

        try {
            // Gfx.load reads Screen and Layout, so both are set first.
            Gfx.load();
        } catch (IOException ex) {
            // A failed load refuses the start.
            throw new MIDletStateChangeException("No art: " + ex.getMessage());
        }

        game.bottomBarHeight = Gfx.softKeyHeight;
        game.playArea.top = Layout.lineHeight + 4;
        // The play area ends above the soft key bar: with a 320-pixel screen and an 18-pixel bar,
        // y is 302.
        game.playArea.y = Screen.height - game.bottomBarHeight;

        //The list sits between the title bar and the soft key bar
        final int listTop = Layout.lineHeight + 6;
        // The list spans the full width, from listTop down to the soft key bar.
        game.scores = new HighScoreTable("", new Panel(new String[] {
                    "ENTER YOUR NAME", "PLACE", "HIGH SCORES", "SAVE", "DELETE"}),
                font, 0, listTop, Screen.width,
                Screen.height - listTop - game.bottomBarHeight);

        // The round is set up before the canvas shows and the thread starts, so the first tick and
        // paint see a reset player.
        game.newRound();
        Display.getDisplay(this).setCurrent(game);
        new Thread(game).start();

        Debug.log("Main.startApp() - out");
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        HighScoreTable.releaseAudio();

        //Ends the game's thread
        canvas = null;
    }
}
