/**
 * Trigonometry in fixed point with 8 fraction bits: sin(90) is 256.
 */
final class FixedMath {

    /**
     * Adding 0.5 before flooring rounds to the nearest whole value, so sin(30) gives 128.
     */
    static int sin(int degrees) {
        return (int) Math.floor(Math.sin(Math.toRadians(degrees)) * 256 + 0.5);
    }

    /**
     * Uses cos(d) = sin(90 - d), so cos(0) is 256.
     */
    static int cos(int degrees) {
        return sin(90 - degrees);
    }
}
