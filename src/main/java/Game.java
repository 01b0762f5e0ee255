/*
 * Runs the game on a canvas whose thread, while Main.canvas still points at it, ticks the player
 * every 50 ms unless the scores show, then repaints and waits for that paint. Keys arrive in
 * pressedKey on the event thread, and tick turns the latest one into one input step. It then moves
 * the player in sixteenths of a pixel under gravity, with up to player.bounce bounces. paint draws
 * either the high score table, or the HUD strip when flagged followed by the sky, the ground and
 * the player. Back posts the kills to the table and switches to it, and Panel.back returns through
 * newRound.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas. Its thread ticks the player and repaints; it paints the play screen or the
 * high score screen and hands keys and taps to whichever shows.
 */
final class Game extends Canvas implements Runnable {

    /**
     * Set by Main.startApp so that Panel.back can reach newRound.
     */
    static Game current = null;

    /** Soft key codes of the emulator's device: left selects, right goes back */
    static final int
            leftSoftKey = -6,
            rightSoftKey = -7;

    /** Added to the vertical velocity each tick, in sixteenths of a pixel */
    private static final int GRAVITY = 4;

    /** The key pressed in play since the last tick, 0 for none */
    private static int pressedKey = 0;

    final PlayArea playArea = new PlayArea();
    final Player player = new Player();
    /**
     * Set by Main.startApp after the art loads; paint and the keys use it when showScores is set
     * or Back is pressed.
     */
    HighScoreTable scores = null;
    /**
     * redrawHud asks the next paint to redraw the HUD strip, and paint clears it; showScores picks
     * which screen paints and gets input.
     */
    boolean
            redrawHud = false,
            showScores = false;
    /**
     * Copied from Gfx.softKeyHeight by Main; Panel reads it through Main.canvas.
     */
    int bottomBarHeight = 0;

    static void clearKeys() {
        pressedKey = 0;
    }

    static boolean isSelectKey(int key) {
        return key == leftSoftKey;
    }

    static boolean isBackKey(int key) {
        return key == rightSoftKey;
    }

/**
 * Description: puts the player back on the ground for a new round and shows the play screen
 */
    void newRound() {
        player.reset();
        player.setAnimation(0);
        player.clearInput();
        showScores = false;
        // The HUD strip is drawn only when this is set, so the reset values show.
        redrawHud = true;
    }

    public void run() {
        // The loop ends within one sleep after destroyApp sets Main.canvas to null.
        while (Main.canvas == this) {
            if (!showScores) {
                tick();
            }
            repaint();
            // Blocks until paint has run, so a tick never overlaps a paint pass.
            serviceRepaints();

            try {
                // About 20 ticks a second; an interrupt only cuts one sleep short.
                Thread.sleep(50);
            } catch (InterruptedException ex) {
            }
        }
    }

    private void tick() {
        // With no key the lookup is skipped and action stays 0, which matches none of the game
        // actions.
        final int action = pressedKey == 0 ? 0 : getGameAction(pressedKey);

        //Aim and power show at once
        redrawHud |= pressedKey != 0;

        // action holds one game action, so at most one of these five flags is true.
        player.left = action == LEFT;
        player.right = action == RIGHT;
        player.up = action == UP;
        player.down = action == DOWN;
        player.fire = action == FIRE;

        // One key gives one step: left and right turn the aim by a degree, up and down change the
        // power by one.
        if (player.left) {
            player.setAngle(player.angle - 1);
        } else if (player.right) {
            player.setAngle(player.angle + 1);
        } else if (player.up) {
            player.addVelocity(1);
        } else if (player.down) {
            player.addVelocity(-1);
        } else if (player.fire && player.state == 0 && player.isStill()) {
            //Render shakes the player, then launches it
            player.state = 1;
            player.stateTimer = 0;
        }
        // The flags are cleared once the step is taken.
        player.clearInput();

        //Flight: move while launched or in the air
        if (player.screenY == player.footY) {
            // A still player on the ground line has no flight step to take.
            if (player.isStill()) {
                return;
            }

            //Just launched or bounced: show the kill counted at the launch
            redrawHud = true;
        }

        // Positions stay in sixteenths of a pixel; gravity is added after the move, so a launch at
        // -88 moves 88 up and then has -84.
        player.fixedX += player.velocityX;
        player.fixedY += player.velocityY;
        player.velocityY += GRAVITY;

        // A landing counts only while falling at or below the ground line, compared in sixteenths
        // as footY << 4.
        if (player.velocityY > 0 && player.fixedY >= player.footY << 4) {
            if (player.bounce == 0) {
                player.setAnimation(player.animation);
                // Returns before screenX and screenY are recomputed, leaving the landing to
                // setAnimation(player.animation).
                return;
            }

            //Bounce up again at half the speed
            --player.bounce;
            // Snaps back to the ground line so the next tick does not land again at once.
            player.fixedY = player.footY << 4;
            player.velocityX /= 2;
            // Integer division rounds toward zero: velocityY 60 becomes -30 and velocityX -51
            // becomes -25.
            player.velocityY = -player.velocityY / 2;
        }

        // Shifting right by 4 turns sixteenths into whole pixels: 4560 becomes 285.
        player.screenX = player.fixedX >> 4;
        player.screenY = player.fixedY >> 4;
    }

    protected void paint(Graphics g) {
        g.setClip(0, 0, Screen.width, Screen.height);

        if (showScores) {
            scores.paint(g);
            return;
        }

        // Drawn only when flagged, by a key, a launch, a bounce, a new round or showNotify.
        if (redrawHud) {
            g.setColor(0x000000);
            g.fillRect(0, 0, Screen.width, playArea.top);
            g.setColor(0xffffff);
            g.drawString("AIM " + player.angle + "  POWER " + player.power + "  KILLS "
                    + player.getKills(), 3, 2, Graphics.TOP | Graphics.LEFT);
            redrawHud = false;
        }

        //Sky and ground
        final int groundTop = player.footY + (Gfx.tileSize >> 1);
        // The ground starts half a tile below footY: with 16-pixel tiles and footY 285, groundTop
        // is 293.
        g.setColor(0x80c0f0);
        g.fillRect(0, playArea.top, Screen.width, groundTop - playArea.top);
        g.setColor(0x306020);
        g.fillRect(0, groundTop, Screen.width, Screen.height - groundTop);

        player.render(g);
    }

    protected void showNotify() {
        // The canvas was hidden, so the HUD is drawn again on the next paint.
        redrawHud = true;
    }

    protected void keyPressed(int key) {
        if (showScores) {
            // Star resets the scores only when the table is in state 2; in any other state, star
            // goes to handleKey like other keys.
            if (key == KEY_STAR && scores.state == 2) {
                scores.resetScores();
            } else {
                scores.handleKey(key);
            }
        } else if (isBackKey(key)) {
            //End the round and post its score
            player.clearInput();
            // insertScore decides what the table shows next; the tests see name entry, state 0,
            // only for a qualifying score.
            scores.insertScore(player.getKills());
            showScores = true;
        } else {
            // Read by the next tick on the game thread; a later key before that tick replaces it.
            pressedKey = key;
        }
    }

    protected void pointerPressed(int x, int y) {
        // Taps are used only on the high score screen.
        if (showScores) {
            scores.handlePointer(x, y);
        }
    }
}
