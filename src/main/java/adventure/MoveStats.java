/*
 * Three static tallies for the current mission: reset zeroes them together, and finish writes all
 * three to the debug log in one line.
 */
package adventure;

import app.sync.FileSlots;

/**
 * Counters of the mission being played (points scored, tiles cleared, moves made), reset when it
 * starts and logged when its result is shown.
 */
public class MoveStats {
    public static int points = 0;
    public static int tilesCleared = 0;
    public static int moves = 0;

    public static void reset() {
        points = 0;
        tilesCleared = 0;
        moves = 0;
    }

    public static void finish() {
        FileSlots.logDebug("Mission stats: points " + points + ", tiles " + tilesCleared + ", moves " + moves);
    }
}
