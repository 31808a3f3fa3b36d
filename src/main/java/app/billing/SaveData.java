/*
 * Loads the player's rankings from a signed stored file and hands them to AppState.achievements.
 * SignedFileLoader.readSigned supplies the verified payload, and apply decodes it into two maps
 * keyed by level id before installing them with setRanks. The stored rankings are only replaced
 * after the whole payload has decoded. If the file is missing, fails verification or is truncated,
 * nothing is installed.
 */
package app.billing;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adventure.AppState;

/**
 * The rankings (AppState.ranks). The server stores them as a signed file (see SignedFileLoader);
 * load reads and verifies it, apply reads it again and hands the rankings to
 * AppState.achievements.
 * <p>
 * Payload (DataInput): level count, then per level: level id, the player's score and rank, the
 * entry count, and per entry position, stamp, version, points, checksum and the player name
 * (UTF).
 */
public class SaveData {
    /** Rankings as stored from the server (internal storage). */
    static final String STORED_FILE = "ranks.dat";

    /** One row of a level's ranking. */
    public static class RankEntry {
        public String playerName;
        public int position;
        public int stamp;
        public int version;
        public int points;
        public int checksum;
    }

    /** The player's own result on a level. */
    public static class LevelRecord {
        public int score;
        public int rank;
    }

    /**
     * Null until load runs, and null again whenever the stored file is missing or does not verify.
     */
    private byte[] payload = null;

    /** Reads the stored rankings; unverified data is not kept. */
    public void load() {
        payload = SignedFileLoader.readSigned(STORED_FILE);
    }

    /** Reads the stored rankings again and hands them to AppState.achievements. */
    public void apply() {
        load();
        // With no achievements object nothing is decoded. The file stays stored, so a later apply
        // can still install it.
        if (payload == null || AppState.achievements == null) return;
        // Both maps are filled locally and handed over only at the end, so a payload that breaks
        // partway never leaves half-filled rankings behind.
        Map<Integer, List<RankEntry>> rankings = new HashMap<Integer, List<RankEntry>>();
        Map<Integer, LevelRecord> records = new HashMap<Integer, LevelRecord>();
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
            // A count of zero or below runs no iterations, and empty maps are then installed.
            int levels = in.readInt();
            for (int i = 0; i < levels; i++) {
                int level = in.readInt();
                LevelRecord record = new LevelRecord();
                record.score = in.readInt();
                record.rank = in.readInt();
                // If a level id appears twice, put keeps the later record and the later list.
                records.put(level, record);
                // Example size of one level with one entry named "Ann": 4 (levels) + 16 (level id,
                // score, rank, count) + 20 (five entry ints) + 5 (2-byte UTF length plus 3 bytes)
                // = 45 bytes.
                int count = in.readInt();
                List<RankEntry> list = new ArrayList<RankEntry>();
                for (int j = 0; j < count; j++) {
                    RankEntry entry = new RankEntry();
                    entry.position = in.readInt();
                    entry.stamp = in.readInt();
                    entry.version = in.readInt();
                    entry.points = in.readInt();
                    entry.checksum = in.readInt();
                    entry.playerName = in.readUTF();
                    list.add(entry);
                }
                rankings.put(level, list);
            }
        } catch (Exception e) {
            // Reading past the end or hitting bad UTF drops the whole payload. Whatever rankings
            // achievements already holds stay in place.
            return;
        }
        // Replaces both maps outright. Nothing is merged with earlier rankings.
        AppState.achievements.setRanks(rankings, records);
    }

    /** On the first menu entry the rankings received while loading are applied. */
    public void setStartup(boolean first) {
        // With false nothing is read.
        if (first) apply();
    }
}
