/*
 * Holds the game's static data and the per-level rankings. init prefers a verified stored file and
 * falls back to the shipped asset. readSigned splits a stored file into its length-prefixed
 * payload and trailing signature, and verify checks them with SHA1withRSA. SaveData.apply installs
 * the rankings through setRanks.
 */
package app.billing;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sync.FileSlots;

/**
 * The game's static data (AppState.achievements): the level database and, once the ranks are
 * applied, the rankings and the player's record per level.
 * <p>
 * Data received from the server is stored as a signed file: an int payload length, the
 * payload, then the signature. It is used only when the signature verifies against the
 * publisher's key. That key is not in the source tree, so no stored file verifies; the level
 * database then comes from the plain file the app ships in its assets.
 */
public class SignedFileLoader {
    /** Signed static data as stored from the server (internal storage). */
    static final String STORED_FILE = "static.dat";
    /** Level database shipped with the app (assets). */
    static final String SHIPPED_FILE = "bin/leveldb.bin";
    /** The publisher's public key (X.509); its bytes are not in the tree. */
    private static final byte[] PUBLISHER_KEY = null;

    /**
     * Stays null when neither the stored file nor the asset can be read.
     */
    private byte[] data = null;
    /**
     * Set to 1 only for the span of init and back to 0 when it returns.
     */
    private int state = 0;
    /**
     * Empty until setRanks, so getRankings and findRecord return null for every level until the
     * ranks are applied.
     */
    private Map<Integer, List<SaveData.RankEntry>> rankings = new HashMap<Integer, List<SaveData.RankEntry>>();
    private Map<Integer, SaveData.LevelRecord> records = new HashMap<Integer, SaveData.LevelRecord>();

    /** Reads the static data: the verified stored file, else the shipped level database. */
    public void init(String packageName, String versionName, String deviceId) {
        state = 1;
        byte[] stored = readSigned(STORED_FILE);
        // A verified stored payload always wins over the shipped file.
        data = stored != null ? stored : FileSlots.readAllBytes(SHIPPED_FILE, 0);
        state = 0;
    }

    public void load(String packageName, String versionName, String deviceId) {
        // load does exactly what init does.
        init(packageName, versionName, deviceId);
    }

    /** Level database bytes for Session.setData, or null when there are none. */
    public byte[] getData() {
        return data;
    }

    /** 0 while idle, 1 while the data is being read. */
    public int getState() {
        return state;
    }

    public List<SaveData.RankEntry> getRankings(int level) {
        return rankings.get(level);
    }

    public SaveData.LevelRecord findRecord(int level) {
        return records.get(level);
    }

    /**
     * Keeps the given maps themselves and drops the previous ones.
     */
    void setRanks(Map<Integer, List<SaveData.RankEntry>> rankings, Map<Integer, SaveData.LevelRecord> records) {
        this.rankings = rankings;
        this.records = records;
    }

    /** Payload of a stored signed file, or null when it is missing, malformed or not verified. */
    static byte[] readSigned(String name) {
        byte[] file = FileSlots.readAllBytes(name, 16);
        // Fewer than 4 bytes cannot even hold the length prefix.
        if (file == null || file.length < 4) return null;
        int length = ByteCodec.readInt(file, 0);
        // Example: a 100-byte file with length 60 gives payload bytes 4–63 and a 36-byte signature
        // from 64–99. A length of 97 is rejected because 97 > 96. A length of exactly 96 leaves an
        // empty signature.
        if (length < 0 || length > file.length - 4) return null;
        byte[] payload = new byte[length];
        byte[] signature = new byte[file.length - 4 - length];
        System.arraycopy(file, 4, payload, 0, length);
        System.arraycopy(file, 4 + length, signature, 0, signature.length);
        return verify(payload, signature) ? payload : null;
    }

    static boolean verify(byte[] payload, byte[] signature) {
        if (PUBLISHER_KEY == null) return false;
        try {
            // Hashes the payload with SHA-1 and checks the RSA signature. The key bytes are
            // decoded as an X.509 SubjectPublicKeyInfo.
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(PUBLISHER_KEY)));
            check.update(payload);
            return check.verify(signature);
        } catch (Exception e) {
            // Bad key bytes or a malformed signature count as unverified, so callers only ever see
            // false, never an exception.
            return false;
        }
    }
}
