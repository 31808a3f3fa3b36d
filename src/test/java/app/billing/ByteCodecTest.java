/*
 * Checks that ByteCodec reads back exactly what it writes and refuses input that was changed, over
 * primitive values, UTF-8 names, int lists, bzip2 regions and the guarded int blocks. The last
 * test runs the same check through SaveProfileManager, where a file is stored as a digest followed
 * by its data. The tests share no state, but the save-file test must call ByteCodec.init and
 * FileSlots.init before any file is written or read.
 */
package app.billing;

import static org.junit.Assert.*;

import app.sync.FileSlots;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ByteCodecTest {
  // What the save, timer and tutorial files and the statistics log write reads back the same:
  // short counts, millisecond times, packed constants, UTF-8 names, int lists, a bzip2 region.
  @Test public void encodingsRoundTrip() {
    // One 8-byte buffer serves both checks. The short takes its first two bytes, and the long then
    // overwrites all eight from offset 0. The value -2 shows that the sign comes back, not just
    // the low bits.
    byte[] b = new byte[8];
    ByteCodec.writeShort((short) -2, b, 0);
    assertEquals(-2, ByteCodec.readShort(b, 0));
    ByteCodec.writeLong(1700000000123L, b, 0);
    assertEquals(1700000000123L, ByteCodec.readLong(b, 0));
    assertEquals(86401, ByteCodec.decodeInt(ByteCodec.encodeInt(86401)));
    // "Zoë" has a non-ASCII letter, so its UTF-8 form is 4 bytes for 3 characters. The length
    // passed to bytesToName must therefore come from the byte array, not from the string.
    byte[] name = ByteCodec.nameToBytes("Zoë");
    assertEquals("Zoë", ByteCodec.bytesToName(name, 0, name.length));
    int[] progress = {20001, 3, -1, 7};
    // Four ints become 16 bytes (4 per int), which decodeInts reads from offset 0. The list
    // includes a negative value and one above the 16-bit range.
    assertArrayEquals(progress, ByteCodec.decodeInts(ByteCodec.encodeInts(progress, 0, 4), 0, 16));
    byte[] log = "head|2024-01-02 level 7 won\n".getBytes(StandardCharsets.UTF_8);
    // Only the slice after the 5-byte "head|" prefix is compressed, so decompressing gives back
    // that slice alone and not the whole array.
    byte[] zip = ByteCodec.compress(log, 5, log.length - 5);
    assertArrayEquals(Arrays.copyOfRange(log, 5, log.length), ByteCodec.decompress(zip, 0, zip.length));
  }

  // Input that is not what was written is refused: a changed bzip2 stream, an int list cut
  // inside an int, a packed constant too short to hold its value.
  @Test public void damagedInputIsRefused() {
    byte[] zip = ByteCodec.compress(new byte[64], 0, 64);
    // One bit is flipped in the middle of the compressed stream. The changed stream is refused
    // with null, not decoded into other data.
    zip[zip.length / 2] ^= 1;
    assertNull(ByteCodec.decompress(zip, 0, zip.length));
    // Six bytes hold one whole 4-byte int plus two stray bytes, so the list is cut inside its
    // second int and the whole decode is refused.
    assertNull(ByteCodec.decodeInts(new byte[6], 0, 6));
    // decodeInt returns an int, so it signals refusal with -1 instead of null.
    assertEquals(-1, ByteCodec.decodeInt(new byte[4]));
  }

  // The special offers keep their tables as guarded blocks (keys and iv zero-filled, as
  // SpecialOfferManager makes them): records read from an index, single ints are rewritten in
  // place, and one changed byte makes every checked read refuse the block.
  @Test public void guardedIntBlockKeepsValuesAndRefusesDamage() {
    int[] values = {5, -1, 1000, 7, 42, 3};
    byte[] key = new byte[24], iv = new byte[20];
    // The output buffer is sized 6 × 8 + 20 = 68 bytes for the six values, and getBlockLength
    // reads the count 6 back from the encoded block.
    byte[] block = ByteCodec.encodeInts(values, new byte[6 * 8 + 20]);
    assertEquals(6, ByteCodec.getBlockLength(block));
    // A zero-filled array of 30 bytes is not a block, so the length query answers -1.
    assertEquals(-1, ByteCodec.getBlockLength(new byte[30]));
    // The second and third arguments are a start index and a count: starting at index 2 and
    // reading 2 records gives values[2] and values[3], which are 1000 and 7.
    assertArrayEquals(new int[] {1000, 7}, ByteCodec.decodeInts(block, 2, 2, null, key, iv));
    // This rewrites only record 5, changing it from 3 to 9. The checked readIndex (true) then
    // reads the new value back from the same block.
    ByteCodec.writeEncodedValue(block, 5, 9, key, iv);
    assertEquals(9, ByteCodec.readIndex(block, 5, true, key, iv));
    // Flipping one bit in byte 3 makes every checked read refuse the whole block: the range read
    // returns null and the single read returns -1, even for a record far from the changed byte.
    block[3] ^= 1;
    assertNull(ByteCodec.decodeInts(block, 0, 6, null, key, iv));
    assertEquals(-1, ByteCodec.readIndex(block, 5, true, key, iv));
  }

  // Save files are written as the digest then the data; the reader asks for the digest by the
  // name the hidden table gives it, which ByteCodec.init (run by main first) makes SHA-1.
  @Test public void saveFileDigestVerifies() {
    ByteCodec.init();
    FileSlots.init(RuntimeEnvironment.getApplication());
    byte[] data = {1, 2, 3, 4, 5};
    // The same 16 is passed to every call on "save.dat", the write and both reads.
    assertTrue(SaveProfileManager.writeEncryptedFile(data, "save.dat", 16));
    assertArrayEquals(data, SaveProfileManager.readVerifiedFile("save.dat", 16));
    // The file is 25 bytes: 20 for an SHA-1 digest plus the 5 data bytes. writeRawEncrypted stores
    // it without computing a digest over the data, so the stored digest does not match and the
    // verified read returns null.
    byte[] forged = new byte[25];
    SaveProfileManager.writeRawEncrypted("save.dat", forged, 0, forged.length, 16);
    assertNull(SaveProfileManager.readVerifiedFile("save.dat", 16));
  }
}
