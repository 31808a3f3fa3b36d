/*
 * Holds a table of ints that load fills from the signed stored file when it verifies, else by
 * parsing the shipped text file. Every later read (size, getIntAt, readBuffer) works on that one
 * array, and verifySignature reports which source the last load used. reset and drain simply run
 * load again.
 */
package app.billing;

import app.core.TextFormatter;
import app.sync.FileSlots;

/**
 * The price table (AppState.billing) read by ProductCatalog and SpecialOfferManager: entries of
 * four ints (group or tag, item, quantity, cost). The server stores it as a signed file (see
 * SignedFileLoader), used only when it verifies; else the table shipped with the app is read, as
 * the level database is. Layout of the signed payload: big-endian ints; the shipped table is text.
 */
public class EncryptedStore {
    /** Price table as stored from the server (internal storage). */
    static final String STORED_FILE = "prices.dat";
    /** Price table shipped with the app (assets): the ints in text, one entry a line. */
    static final String SHIPPED_FILE = "prices.txt";

    private int[] table = new int[0];
    private boolean verified = false;
    private int state = 0;

    /** Reads the verified stored table, else the shipped one. */
    public void load() {
        // state goes back to 0 only when load runs to the end; if reading or parsing throws, it
        // stays 1.
        state = 1;
        byte[] data = SignedFileLoader.readSigned(STORED_FILE);
        verified = data != null;
        // A null from readSigned picks the fallback. The signed bytes are decoded as ints over
        // their whole length, while the shipped file is read from offset 0, turned into text and
        // parsed as a list.
        table = data != null ? ByteCodec.readInts(data, 0, data.length)
                : TextFormatter.parseIntList(ByteCodec.toText(FileSlots.readAllBytes(SHIPPED_FILE, 0)), false);
        state = 0;
    }

    /** Reads the table again, e.g. after the server replaced it. */
    public void reset() {
        load();
    }

    public void drain() {
        load();
    }

    /** Whether the table came from a verified stored file (else it is the shipped one). */
    public boolean verifySignature() {
        return verified;
    }

    /** Number of ints in the table. */
    public int size() {
        return table.length;
    }

    public int count() {
        return size();
    }

    public int getIntAt(int index) {
        // Before the first load the table is empty, so any index throws.
        return table[index];
    }

    /** The table as shorts, as SpecialOfferManager reads it. */
    public short[] readBuffer() {
        short[] buffer = new short[table.length];
        // The cast keeps the low 16 bits: 70000 becomes 4464 and 40000 becomes -25536.
        for (int i = 0; i < table.length; i++) buffer[i] = (short) table[i];
        return buffer;
    }

    /** 0 while idle, 1 while the table is being read. */
    public int getState() {
        return state;
    }
}
