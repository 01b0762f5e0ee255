/*
 * Checks the play screen on the running game through Phone; each test first reaches the list and
 * presses Back, which starts a fresh round through Panel.back. The numbers assume the 240 by 320
 * device: the player starts at x 120 and y 285 with aim 90. Some tests call Player and Animations
 * directly, then wait, because tick and render run on the game thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/**
 * The play screen, run from Main in the headless emulator: start, aim, power, launch, flight,
 * drawing the player and posting the score.
 */
public class PlayTest {

    private Game game;
    private Player player;

    /** Ends whatever shows and starts a new round through the keys. */
    @Before
    public void newRound() {
        game = Phone.showList();
        // Back on the list starts a new round at aim 90.
        Phone.press(Phone.BACK);
        player = game.player;
    }

    @Test
    public void startShowsThePlayScreenFullScreenWithThePlayerReset() throws Exception {
        // Restarts, so the checks cover what startApp itself sets up.
        Phone.exit();
        game = Phone.start();
        player = game.player;

        assertSame(game, Game.current);
        assertEquals(240, game.getWidth());
        assertEquals(320, game.getHeight());
        assertFalse(game.showScores);
        assertEquals(90, player.angle);
        assertEquals(0, player.getKills());
        assertEquals(120, player.screenX);
        assertEquals(285, player.screenY);
        assertTrue(player.isStill());
    }

    @Test
    public void leftAndRightTurnTheAim() {
        // The test expects one degree per press.
        Phone.press(Phone.LEFT);
        assertEquals(89, player.angle);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.RIGHT);
        assertEquals(91, player.angle);
    }

    @Test
    public void aimTakesOnlyAnglesStrictlyBetween25And155() {
        // 25 and 155 are refused and leave the aim at 90; 26 and 154 are kept.
        player.setAngle(25);
        player.setAngle(155);
        assertEquals(90, player.angle);
        player.setAngle(26);
        assertEquals(26, player.angle);
        player.setAngle(154);
        assertEquals(154, player.angle);
    }

    @Test
    public void upAndDownChangeThePowerNeverBelowZeroAndRepaintTheHud() {
        // Power stops at 0: three downs from 2 end at 0.
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
        assertEquals(2, player.power);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        assertEquals(0, player.power);
        // Waits for paint to draw the HUD and clear the flag.
        Phone.waitFor(() -> !game.redrawHud);
    }

    @Test
    public void fireShakesThePlayerThenLaunchesItAlongTheAim() {
        Phone.press(Phone.LEFT);
        // Fire only sets state 1; the player stays still while render shakes it.
        Phone.press(Phone.FIRE);
        assertEquals(1, player.state);
        assertTrue(player.isStill());

        // Launching sets state back to 0 and counts a kill; at 89 degrees cos gives 4, and -(2 * 4
        // / 5) is -1.
        Phone.waitFor(() -> player.state == 0);
        assertEquals(1, player.getKills());
        assertEquals(-1, player.velocityX);
    }

    @Test
    public void renderLaunchesOnTheFifteenthPaintWithFixedPointVelocity() {
        final Player spare = new Player();
        spare.reset();
        spare.setAnimation(0);
        spare.setAngle(60);
        spare.state = 1;
        final javax.microedition.lcdui.Graphics g = Image.createImage(240, 320).getGraphics();

        // Fourteen paints keep it shaking and still; the fifteenth launches.
        for (int frame = 1; frame < 15; ++frame) {
            spare.render(g);
        }
        assertEquals(1, spare.state);
        assertTrue(spare.isStill());

        spare.render(g);
        assertEquals(0, spare.state);
        assertEquals(1, spare.getKills());
        // With power 0 and aim 60, cos gives 128 and sin gives 222, so the velocities are -51 and
        // -88 in sixteenths.
        assertEquals(-(2 * 128 / 5), spare.velocityX);
        assertEquals(-(2 * 222 / 5), spare.velocityY);
    }

    @Test
    public void aLaunchedPlayerBouncesTwiceAtHalfSpeedThenStandsStillAgain() {
        // At 70 degrees the launch goes up and to the left of x 120.
        player.setAngle(70);
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> !player.isStill());

        //Fire in flight does nothing
        Phone.press(Phone.FIRE);
        // The second fire leaves state at 0, since the player is no longer still.
        assertEquals(0, player.state);
        assertTrue(player.screenY < player.footY);
        assertTrue(player.screenX < 120);

        // On the first bounce the test expects the player to rise no faster than 60.
        Phone.waitFor(() -> player.bounce == 1 && player.velocityY < 0);
        assertTrue(player.velocityY >= -60);

        Phone.waitFor(() -> player.bounce == 0);
        Phone.waitFor(() -> player.isStill());
        // After the last landing the player is back at its start position.
        assertEquals(120, player.screenX);
        assertEquals(285, player.screenY);
        assertEquals(1, player.getKills());
    }

    @Test
    public void renderPaintsTheAnimationFrameWithItsOverlays() {
        // 605 shows frame 5; the overlay sits at 112, 277, which is 8 pixels left of and above
        // 120, 285.
        player.setAnimation(605);
        Phone.waitFor(() -> Gfx.playerSprite.getFrame() == 5 && Gfx.overlaySprite.getY() == 277);
        assertEquals(112, Gfx.overlaySprite.getX());

        // The test expects frames 14 and 12 for 703 and 805, not their last two digits.
        player.setAnimation(703);
        Phone.waitFor(() -> Gfx.playerSprite.getFrame() == 14);
        player.setAnimation(805);
        Phone.waitFor(() -> Gfx.playerSprite.getFrame() == 12);

        // 901 and 902 paint tiles 0 and 1 of the special sheet at x 112.
        player.setAnimation(901);
        Phone.waitFor(() -> Animations.special.getFrame() == 0 && Animations.special.getX() == 112);
        player.setAnimation(902);
        Phone.waitFor(() -> Animations.special.getFrame() == 1);
    }

    @Test
    public void backPostsTheKillsAtNameEntryWhenTheyQualify() {
        //No kills: the list shows
        Phone.press(Phone.BACK);
        assertTrue(game.showScores);
        assertEquals(2, game.scores.state);

        //Fresh tables, a new round and one kill
        Phone.press(Canvas.KEY_STAR);
        Phone.press(Phone.BACK);
        Phone.press(Phone.FIRE);
        // The kill is counted at launch.
        Phone.waitFor(() -> player.getKills() == 1);
        Phone.press(Phone.BACK);
        assertTrue(game.showScores);
        // One kill qualifies, so the table opens name entry in state 0.
        assertEquals(0, game.scores.state);
    }
}
