/**
 * Trace output to the console.
 */
final class Debug {

    /**
     * Prints the message and a line break to standard output.
     */
    static void log(String message) {
        System.out.println(message);
    }
}
