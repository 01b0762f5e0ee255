/*
 * Runs the real MIDlet in MicroEmulator's headless mode, started once per test run, on a resizable
 * 240 by 320 device with in-memory record stores. Input goes through the emulator's DisplayAccess
 * as press and release pairs. Each pair is followed by a 120 ms pause, covering about two 50 ms
 * ticks, so the game thread can tick and paint before the test reads state. exit calls destroyApp,
 * and start then restarts the MIDlet in the same emulator, so the stores survive a restart.
 */
import java.lang.reflect.Field;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Test helper: starts the game in the headless MicroEmulator as a user does, presses keys and taps
 * on its canvas through the emulator's display, and exits it.
 */
final class Phone {

    /** Key codes of the emulator's device */
    static final int
            UP = -1,
            DOWN = -2,
            LEFT = -3,
            RIGHT = -4,
            FIRE = -5,
            SELECT = -6,
            BACK = -7;

    /**
     * A check on game state that waitFor polls until it holds.
     */
    interface Condition {
        boolean holds();
    }

    /** Starts the game unless it runs; a restart keeps the emulator and its record stores. */
    static Game start() {
        // Main.canvas is null before the first start and after exit, so both cases start the
        // MIDlet.
        if (Main.canvas == null) {
            if (MIDletBridge.getMicroEmulator() == null) {
                // The system class loader loads Main beside the tests, so the static fields the
                // tests read belong to the running game.
                Headless.main(new String[] {"--resizableDevice", "240", "320", "--rms", "memory",
                        "--appclassloader", "system", "Main"});
            } else {
                ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
            }
            // Returns only once the canvas shows, so key and pointer events reach it.
            waitFor(() -> Main.canvas != null && Main.canvas.isShown());
        }
        return Main.canvas;
    }

    /** Ends the round, or saves the name being entered, so that the list shows. */
    static Game showList() {
        final Game game = start();
        // Back from play posts the round's kills, which may open name entry; Select then saves, so
        // state ends at 2.
        if (!game.showScores) {
            press(BACK);
        }
        if (game.scores.state != 2) {
            press(SELECT);
        }
        return game;
    }

    static void exit() throws Exception {
        MIDletBridge.getMIDletAccess().destroyApp(true);
    }

    static void press(int key) {
        // Sends a full press; the game acts on keyPressed only.
        display().keyPressed(key);
        display().keyReleased(key);
        // A tick and a paint pass before the next key
        pause(120);
    }

    static void tap(int x, int y) {
        // The game acts on pointerPressed only.
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        pause(120);
    }

    static void waitFor(Condition condition) {
        // Polls every millisecond for at most 10 seconds, then fails the test.
        final long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            pause(1);
        }
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            // An interrupt becomes an unchecked exception, so callers need no throws clause.
            throw new RuntimeException(ex);
        }
    }

    /** A private field's value (of a class, for a static one), for state shown only on screen */
    @SuppressWarnings("unchecked")
    static <T> T get(Object target, String name) throws Exception {
        // A Class target reads a static field of that class; any other object reads a field
        // declared in its own class, not in a superclass.
        final Field field = (target instanceof Class ? (Class<?>) target : target.getClass())
                .getDeclaredField(name);
        // Needed to read private fields.
        field.setAccessible(true);
        return (T) field.get(target);
    }

    private static DisplayAccess display() {
        // Looked up on each call, so it follows the MIDlet after a restart.
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }
}
