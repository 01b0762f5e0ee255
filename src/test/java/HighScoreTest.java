/*
 * Drives the high score screen through Phone, which runs the real MIDlet in the headless emulator
 * on a 240 by 320 screen. The tests share one running game and its in-memory record stores. Each
 * test starts from the list of table 0 with reset scores, so no result depends on an earlier test.
 * State with no public getter is read by reflection through Phone.get. scores.state is 0 during
 * name entry and 2 on the list, and row 8 is the last row.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

/**
 * The high score screen, run from Main in the headless emulator: name entry, browsing, keeping,
 * resetting, touch and exit, and the table rules they rest on.
 */
public class HighScoreTest {

    private Game game;
    private HighScoreTable scores;

    /** Shows the list of table 0 and resets the scores, through the keys. */
    @Before
    public void freshList() {
        game = Phone.showList();
        // Left steps back one table per press until table 0.
        while (game.scores.table > 0) {
            Phone.press(Phone.LEFT);
        }
        // Star resets only in state 2, which showList guarantees.
        Phone.press(Canvas.KEY_STAR);
        scores = game.scores;
    }

    private String name() throws Exception {
        return Phone.get(scores, "editName").toString();
    }

    private static String next(String letter) {
        // The same wrap as the picker's right arrow: Z gives A.
        return String.valueOf((char) ('A' + (letter.charAt(0) - 'A' + 1) % 26));
    }

    private static String tables(HighScoreTable table) throws Exception {
        // Joins all four arrays into one string so that two tables compare in a single check.
        return Arrays.deepToString(Phone.get(table, "names")) + Arrays.deepToString(Phone.get(table, "points"))
                + Arrays.deepToString(Phone.get(table, "ranks")) + Arrays.deepToString(Phone.get(table, "filled"));
    }

    @Test
    public void lettersArePickedAppendedDeletedAndTheNameSaved() throws Exception {
        // 5 qualifies against the reset table, so name entry opens in state 0.
        scores.insertScore(5);
        assertEquals(0, scores.state);
        // The name holds at most 8 letters, so eight Backs clear any name that entry starts with.
        for (int i = 0; i < 8; ++i) {
            Phone.press(Phone.BACK);
        }
        assertEquals("", name());

        final String before = LetterPicker.currentLetter();
        // Right steps the picker, fire appends, left steps back and key 5 appends too, so the name
        // ends up as the next letter followed by the first.
        Phone.press(Phone.RIGHT);
        assertEquals(next(before), LetterPicker.currentLetter());
        Phone.press(Phone.FIRE);
        Phone.press(Phone.LEFT);
        Phone.press(Canvas.KEY_NUM5);
        assertEquals(next(before) + before, name());
        // Back deletes the last letter, leaving only the next letter.
        Phone.press(Phone.BACK);

        // Select saves: the list shows, and the name lands in row 8 of table 0.
        Phone.press(Phone.SELECT);
        assertEquals(2, scores.state);
        assertEquals(next(before), ((String[][]) Phone.get(scores, "names"))[0][8]);
    }

    @Test
    public void upDownSelectRowsLeftRightSwitchTablesAndBackStartsARound() throws Exception {
        // Reaches row 0 first so the moves below start from a known row: down, down, up gives 1.
        while ((Integer) Phone.get(scores, "selectedRow") > 0) {
            Phone.press(Phone.UP);
        }
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.UP);
        assertEquals(1, (int) (Integer) Phone.get(scores, "selectedRow"));

        // Three rights from table 0 end on table 2, and one left then gives 1.
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.RIGHT);
        assertEquals(2, scores.table);
        Phone.press(Phone.LEFT);
        assertEquals(1, scores.table);

        // Back on the list goes through Panel.back, so a new round starts with the aim reset to
        // 90.
        Phone.press(Phone.BACK);
        assertFalse(game.showScores);
        assertEquals(90, game.player.angle);
    }

    @Test
    public void aScorePostedAfterAResetIsReadAgainAtTheNextStart() throws Exception {
        // Saved, then checked after an exit and restart, which keep the emulator's in-memory
        // stores.
        scores.insertScore(7);
        Phone.press(Phone.SELECT);

        Phone.exit();
        game = Phone.start();
        assertEquals(7, ((int[][]) Phone.get(game.scores, "points"))[0][8]);
        assertTrue(((boolean[][]) Phone.get(game.scores, "filled"))[0][8]);
    }

    @Test
    public void starResetsToTheTablesAFreshStartGives() throws Exception {
        // Posts and saves one score on table 0 and one on table 1.
        scores.insertScore(3);
        Phone.press(Phone.SELECT);
        Phone.press(Phone.RIGHT);
        scores.insertScore(4);
        Phone.press(Phone.SELECT);

        Phone.press(Canvas.KEY_STAR);
        final String reset = tables(scores);
        // After the reset, row 8 of table 1 holds 1200 instead of the 4.
        assertEquals(1200, ((int[][]) Phone.get(scores, "points"))[1][8]);

        //Stores HS1 and HS2 are gone: the next start gives their defaults
        Phone.exit();
        game = Phone.start();
        // The restart reads the same tables the reset left.
        assertEquals(reset, tables(game.scores));
    }

    @Test
    public void tapsPickLettersSaveBrowseAndGoBack() throws Exception {
        scores.insertScore(5);
        // The tap points follow the picker's layout on a 240 by 320 screen: squares lineHeight + 6
        // wide, the centre at x 120 and the right arrow three squares out.
        final int size = Layout.lineHeight + 6;
        final int pickerY = 160 + (Layout.lineHeight >> 1) + 2;

        final String before = LetterPicker.currentLetter();
        Phone.tap(120 + 3 * size, pickerY);
        assertEquals(next(before), LetterPicker.currentLetter());
        // A tap on the centre letter appends it to the name.
        Phone.tap(120, pickerY);
        assertTrue(name().endsWith(next(before)));

        //Left soft key corner saves
        Phone.tap(2, 318);
        // Saving shows the list in state 2, with the saved score's row 8 selected.
        assertEquals(2, scores.state);

        //Top third is up, the right of the middle third is right
        Phone.tap(120, 50);
        // One tap up from row 8 gives row 7.
        assertEquals(7, (int) (Integer) Phone.get(scores, "selectedRow"));
        Phone.tap(200, 160);
        assertEquals(1, scores.table);

        //Right soft key corner goes back
        Phone.tap(238, 318);
        assertFalse(game.showScores);
    }

    @Test
    public void exitReleasesTheLetterPickerAndStopsTheGame() throws Exception {
        // The test expects exit to clear both the picker's font and Main.canvas.
        Phone.exit();
        assertNull(Phone.get(LetterPicker.class, "font"));
        assertNull(Main.canvas);
    }

    @Test
    public void onlyPositiveScoresQualifyAndWithThreeRowsFilledTheyMustBeatRow8() {
        // Zero and negative scores never qualify.
        assertFalse(scores.qualifies(0));
        assertFalse(scores.qualifies(-5));
        assertTrue(scores.qualifies(1));

        // After three posted scores, row 8 holds 5, so a tie with 5 does not qualify but 6 does.
        scores.insertScore(7);
        scores.insertScore(6);
        scores.insertScore(5);
        assertFalse(scores.qualifies(5));
        assertTrue(scores.qualifies(6));
    }

    @Test
    public void scoresBelowThreeFilledRowsTakeTheBottomRowsWithoutRankAndTiesStayAbove() throws Exception {
        scores.insertScore(3);
        final int[][] ranks = Phone.get(scores, "ranks");
        final int[][] points = Phone.get(scores, "points");
        // A score below every default takes row 8 with rank -1, and the eight default rows keep
        // ranks 1 to 8, with 2100 in row 7.
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8, -1}, ranks[0]);
        assertEquals(2100, points[0][7]);
        assertEquals(3, points[0][8]);

        // A tie goes below the earlier score, which moves up to row 7 and loses its rank too; the
        // new one is selected in row 8.
        scores.insertScore(3);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, -1, -1}, ranks[0]);
        assertEquals(8, (int) (Integer) Phone.get(scores, "selectedRow"));
    }

    @Test
    public void theCaretStopsAt8AndTheNextLetterReplacesTheLast() throws Exception {
        scores.insertScore(5);
        // Eight fires fill the name.
        for (int i = 0; i < 8; ++i) {
            Phone.press(Phone.FIRE);
        }
        final String eight = name();
        assertEquals(8, eight.length());

        // A ninth letter overwrites the eighth instead of making the name longer.
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.FIRE);
        assertEquals(eight.substring(0, 7) + LetterPicker.currentLetter(), name());
    }
}
