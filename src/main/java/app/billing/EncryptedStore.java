package app.billing;

/**
 * The price table (AppState.billing) read by ProductCatalog and SpecialOfferManager: entries of
 * four ints (group or tag, item, quantity, cost). The server stores it as a signed file (see
 * SignedFileLoader); without the publisher's key none verifies, and then there is no table.
 * Layout of the payload: big-endian ints.
 */
public class EncryptedStore {
    /** Price table as stored from the server (internal storage). */
    static final String STORED_FILE = "prices.dat";

    private int[] table = new int[0];
    private boolean verified = false;
    private int state = 0;

    /** Reads the verified stored table, else none. */
    public void load() {
        state = 1;
        byte[] data = SignedFileLoader.readSigned(STORED_FILE);
        verified = data != null;
        table = data != null ? ByteCodec.readInts(data, 0, data.length) : new int[0];
        state = 0;
    }

    /** Reads the table again, e.g. after the server replaced it. */
    public void reset() {
        load();
    }

    public void drain() {
        load();
    }

    /** Whether the table came from a verified file; an unverified table is dropped. */
    public boolean verifySignature() {
        if (!verified) table = new int[0];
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
        return table[index];
    }

    /** The table as shorts, as SpecialOfferManager reads it. */
    public short[] readBuffer() {
        short[] buffer = new short[table.length];
        for (int i = 0; i < table.length; i++) buffer[i] = (short) table[i];
        return buffer;
    }

    /** 0 while idle, 1 while the table is being read. */
    public int getState() {
        return state;
    }
}
