/*
 * Keeps a device's list of profile names and its saved game profiles on storage in an internal and
 * an external location ("ExampleStudio/saves/SampleQuest/"), with every file stored as a digest
 * prefix followed by an encrypted payload. A random key file is created once and mirrored to both
 * places. syncKeys reads and merges the stored name list, and the name list in turn supplies the
 * key candidates used to encrypt and decrypt profile and header files. Loading tries several
 * copies of a profile in a fixed order and can merge values from the later copies. Saving rotates
 * the previous copy aside before writing the new one.
 */
package app.billing;

import android.content.Context;

import java.io.File;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import adventure.AppState;
import app.core.ArrayUtils;
import app.core.TextFormatter;
import app.json.JsonType;
import app.json.JsonValue;
import app.strings.StringTable5;
import app.strings.Strings;
import app.sync.FileSlots;
import services.Session;

/**
 * The name list in profileNames is the shared state: almost every load or save method returns
 * false or null at once when it is null or empty, so syncKeys or addProfileName must have filled
 * it first.
 */
public class SaveProfileManager {
    public String[] profileNames = null;
    /**
     * Passed as the second argument to every ByteCodec key derivation in this class.
     */
    private String ownerKey;
    private String deviceId;
    /**
     * Passed as the first derivation argument by the profile, header and text encryptors.
     */
    private String keySalt;

    public SaveProfileManager(String ownerKey, String keySalt, String deviceId) {
        this.ownerKey = ownerKey;
        this.deviceId = deviceId;
        this.keySalt = keySalt;
        // The constructor does storage work: it reads or creates the key files and loads the name
        // list before returning.
        syncKeys();
    }

    /**
     * In syncKeys the second constructor argument is a key-table string and the third is the
     * decoded key bytes, so "key" here holds a string and "data" holds the key bytes.
     */
    private static class SaveSlot {
        public String fileName;
        public byte[] data;
        public String key;
        public String salt;
        public boolean external;

        public SaveSlot(String fileName, String key, byte[] data, String salt, boolean external) {
            this.fileName = fileName;
            this.data = data;
            this.key = key;
            this.salt = salt;
            this.external = external;
        }
    }

    /**
     * Takes fileInfo as (location, name) pairs; for example, 10 entries give 5 slots. A null slot
     * means the file is missing or its digest did not match.
     */
    private byte[][] buildFileSlots(String[] fileInfo){
        byte[][] loaded = new byte[fileInfo.length / 2][];
        for (int i = 0; i < fileInfo.length / 2; i++) {
            // A "backup" name ignores its location tag and the supplied name, reading the fixed
            // exported path with the external key length.
            boolean secondary = fileInfo[2 * i + 1].equalsIgnoreCase("backup");
            boolean external = fileInfo[2 * i + 0].equalsIgnoreCase("ext") || secondary;
            String fileName = secondary ? "ExampleStudio/samplequest.profile.bkp" : ((external ? "ExampleStudio/saves/SampleQuest/" : "") + ByteCodec.toFileName(fileInfo[2 * i + 1]));
            loaded[i] = readVerifiedFile(fileName, external ? 32 : 16);
        }
        return loaded;
    }

    /**
     * Before any names are read, the key is guaranteed to exist: when neither key file verifies, a
     * new key is created and read back. It then tries four slot groups in order. The first two
     * hold the internal name file with the external or internal key. The last two hold the
     * external name files with the same two keys. Returns true when any group loaded names.
     */
    public boolean syncKeys() {
        // Each read covers one location only, and the result is null when that file is absent or
        // fails its digest.
        byte[] intKey = readKey(false);
        byte[] extKey = readKey(true);
        if (readKeyFile() == null) {
            createKeys();
            intKey = readKeyFile();
        }
        String rnd1 = StringTable5.get(391);
        StringTable5.get(375);
        String name1ext = rnd1 + StringTable5.get(667);
        String name2 = rnd1;

        TextFormatter.storageId(FileSlots.getContext());
        String storedId = FileSlots.loadStoredId();
        String keyFile = StringTable5.get(593);
        String dataFile = StringTable5.get(667);
        StringTable5.get(669);
        // Each group is tried entry by entry until one parses; an entry whose key bytes are null
        // is skipped without reading its file.
        SaveSlot[][] slotsList = new SaveSlot[][] {
            new SaveSlot[] { new SaveSlot(name1ext, dataFile, extKey, storedId, false) },
            new SaveSlot[] { new SaveSlot(name1ext, dataFile, intKey, storedId, false) },
            new SaveSlot[] { new SaveSlot(name1ext, dataFile, extKey, storedId, true), new SaveSlot(name2, keyFile, extKey, storedId, true) },
            new SaveSlot[] { new SaveSlot(name1ext, dataFile, intKey, storedId, true), new SaveSlot(name2, keyFile, intKey, storedId, true) },
        };

        int[] foundSlot = new int[1];
        // The internal groups pass true, so a successful parse replaces profileNames outright, and
        // the second group is tried only when the first fails.
        boolean intFound = tryLoadSlots(slotsList[0], true, foundSlot) == 4
            || tryLoadSlots(slotsList[1], true, foundSlot) == 4;

        // The external groups pass false, so their names are merged into whatever the internal
        // read produced.
        boolean extFound = tryLoadSlots(slotsList[2], false, foundSlot) == 4
            || tryLoadSlots(slotsList[3], false, foundSlot) == 4;

        // Rewrite the name lists when only one location holds them
        if ((intFound && !extFound) || (!intFound && extFound)
                || (FileSlots.isTreeSelected() && !FileSlots.fileExists("ExampleStudio/saves/SampleQuest/" + name1ext, 32))) {
            saveProfileNames();
        }
        return intFound || extFound;
    }

    // Returns 1 if no file was read, 2 if a file was read but not decrypted,
    // 3 if it was decrypted but not parsed, 4 if the names were loaded
    private int tryLoadSlots(SaveSlot[] slots, boolean external, int[] foundSlot) {
        // Codes only rise, so the result reports the furthest stage any slot reached; for example,
        // one unreadable slot and one that decrypts but fails to parse give 3.
        int fileError = 1;
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].data == null) continue;
            byte[] buffer = readVerifiedFile((slots[i].external ? "ExampleStudio/saves/SampleQuest/" : "")
                    + ByteCodec.toFileName(slots[i].fileName), slots[i].external ? 32 : 16);
            if (buffer == null) continue;
            if (fileError < 2) fileError = 2;
            ByteCodec.KeyParams keyInfo = ByteCodec.deriveKeyFromBytes(slots[i].key, ownerKey, slots[i].data, slots[i].salt);
            byte[] result = ByteCodec.decrypt(buffer,
                    keyInfo.key, keyInfo.iv);
            if (result != null) {
                if (fileError < 3) fileError = 3;
                if (parseProfileNames(result, external)) {
                    // foundSlot reports the index of the winning slot or -1; callers may pass null
                    // when they do not need it.
                    if (foundSlot != null && foundSlot.length > 0) foundSlot[0] = i;
                    FileSlots.logInfo("");
                    return 4;
                }
            }
        }
        if (foundSlot != null && foundSlot.length > 0) foundSlot[0] = -1;
        FileSlots.logInfo("");
        return fileError;
    }

    /**
     * Tries each profile copy in a fixed order and keeps the first one that yields a named store.
     * When a session is given, it decodes every later copy and offers it to the store for merging.
     * Returns false when no names are known, when the store is already named and includeGlobals is
     * false, or when no copy decodes.
     */
    public boolean loadProfiles(ProfileStore store, Session session, Context context, boolean[] outBackupSlot, boolean includeGlobals) {
        if (profileNames == null || profileNames.length == 0) return false;

        // If other profiles values are already loaded, deny to do that again
        if (!store.hasNoName() && !includeGlobals) {
            FileSlots.logDebug("Already loaded, denying to load profile: at: " + TextFormatter.callerInfo(1, 5, true));
            return false;
        }

        // Load save data from a file
        int version = 385;
        StringTable5.get(version);
        StringTable5.get(375);
        String fileName = StringTable5.get(version) + StringTable5.get(667);
        // The order is: internal primary, external primary, the internal previous copy that
        // saveProfile rotates aside, another external file, and the exported backup file.
        String[] fileInfo = new String[] {
            "int", fileName,
            "ext", fileName,
            "int", fileName + StringTable5.get(398),
            "ext", StringTable5.get(version),
            "ext", "backup",
        };

        byte[][] loaded = buildFileSlots(fileInfo);
        // Only the internal primary copy counts; when it is missing, the profile is written back
        // after loading.
        boolean backupUsed = loaded[0] == null;
        int found = -1;
        for (int i = 0; i < loaded.length; i++) {
            if (loaded[i] != null) {
                // Every slot except the last is decrypted with keys from the profile names; the
                // last, the exported backup, uses only the default name, matching
                // buildSaveBytes(store, false) in exportProfile.
                loadStateFromBytes(store, version, loaded[i], i < loaded.length - 1);
                if (!store.hasNoName()) {
                    found = i;
                    break;
                }
            }
        }
        if (found == -1) {
            if (outBackupSlot != null && outBackupSlot.length > 0) outBackupSlot[0] = false;
            return false;
        }
        if (session != null) {
            // Only copies after the winner are decoded; a null slot makes loadStateFromBytes
            // return false at once, leaving that alternate as freshly constructed.
            ProfileStore[] alternates = new ProfileStore[loaded.length - found - 1];
            for (int i = 0; i < alternates.length; i++) {
                alternates[i] = new ProfileStore();
                int slot = found + 1 + i;
                loadStateFromBytes(alternates[i], version, loaded[slot], slot < loaded.length - 1);
            }
            // The flag becomes true when any mergeBetterValues call returns true, and is then
            // handed to postProcessValues.
            boolean mergeFailed = false;
            for (int i = 0; i < alternates.length; i++) {
                if (alternates[i].hasNoName()) continue;
                boolean bmerged = store.mergeBetterValues(alternates[i], session);
                if (bmerged) mergeFailed = true;
            }
            store.postProcessValues(session, mergeFailed, context);
        }
        // Reported true only when the internal primary file was read.
        if (outBackupSlot != null && outBackupSlot.length > 0) outBackupSlot[0] = !backupUsed;
        if (backupUsed) {
            FileSlots.logDebug("Warning: file is not found locally!!!");
            saveProfile(store);
        }
        return true;
    }

    /**
     * Decrypts one profile file and fills store from it. It tries the first key table, then the
     * second; with fIgnoreBonus each table is tried with every profile name, otherwise only once
     * with the default name. Returns false when nothing decrypts, the payload is too short or the
     * value block is rejected. A malformed level list is skipped without failing.
     */
    private boolean loadStateFromBytes(ProfileStore store, int version, byte[] fileBytes, boolean fIgnoreBonus) {
        if (profileNames == null || profileNames.length == 0) return false;
        if (fileBytes == null) return false;
        String fileKey = FileSlots.defaultName;
        byte[] result = null;
        for (int i = 0; result == null && (fIgnoreBonus ? i < profileNames.length : i == 0); i++) {
            ByteCodec.KeyParams keyInfo = ByteCodec.deriveKey(StringTable5.get(667), ownerKey, fIgnoreBonus ? profileNames[i] : fileKey, StringTable5.get(version));
            result = ByteCodec.decrypt(fileBytes,
                    keyInfo.key, keyInfo.iv);
        }
        // Fall back to the second key
        if (result == null) {
            for (int i = 0; result == null && (fIgnoreBonus ? i < profileNames.length : i == 0); i++) {
                ByteCodec.KeyParams keyInfo = ByteCodec.deriveKey(StringTable5.get(593), ownerKey, fIgnoreBonus ? profileNames[i] : fileKey, StringTable5.get(version));
                result = ByteCodec.decrypt(fileBytes,
                        keyInfo.key, keyInfo.iv);
            }
        }
        if (result == null) return false;
        byte[] decDataKey = result;
        int currPos = 0;
        // The bound requires 33 bytes plus the extra and check blocks, checked before any field is
        // read.
        if (store.extraLength() + 33 + store.checkLength() > decDataKey.length) {
            return false;
        }
        // ---------------------------------------------------------------------
        int nNameLength = decDataKey[currPos];
        // The layout starts with 1 length byte, then the name, a 2-byte version and a 2-byte value
        // count.
        currPos += 1;
        String name = ByteCodec.bytesToName(decDataKey, currPos, nNameLength);
        store.setName(name);
        currPos += nNameLength;
        int profileVersion = ByteCodec.readShort(decDataKey, currPos);
        currPos += 2;
        store.setVersion(profileVersion);
        int nNumVals = ByteCodec.readShort(decDataKey, currPos);
        // For example, a stored count of 2 means 30 values and a block of 30 * 8 + 20 = 260 bytes.
        nNumVals += 28;
        // -----------------
        // Value block: 20 bytes plus 8 bytes per value
        int nLengthValueBlock = nNumVals * 4 * 2 + 20;
        currPos += 2;
        // On rejection the name is cleared, so callers testing hasNoName treat this copy as not
        // loaded.
        if (!store.importData(decDataKey, currPos, nLengthValueBlock))
        {
            store.setName("");
            return false;
        }
        currPos += nLengthValueBlock;

        // The extra and check blocks have fixed lengths given by the store, not by the file.
        store.setExtraBlock(decDataKey, currPos, store.extraLength());
        currPos += store.extraLength();

        store.setCheckBlock(decDataKey, currPos, store.checkLength());
        currPos += store.checkLength();

        // Rest is for JSON data with level info

        if (currPos < decDataKey.length)
        {
            // Whatever remains after the check block is the level list; a file with no trailing
            // bytes leaves the store's levels untouched.
            int length = decDataKey.length-currPos;
            byte[] levelsJson = new byte[length];
            System.arraycopy(decDataKey, currPos,
                levelsJson, 0, length);

            JsonValue root = null;
            try {
                // A parse failure leaves root null, so the levels are kept rather than reset.
                root = JsonValue.parse(levelsJson);
            }
            catch (Exception ex) {
            }

            if (root != null)
            {
                if (root.getType() == JsonType.Array)
                {
                    // Levels are reset only after a JSON array is found, then rebuilt entry by
                    // entry.
                    store.resetLevels(store.getSlot());

                    for (int i = 0; i < root.size(); i++)
                    {
                        JsonValue item = null;
                        try {
                            item = root.getAt(i);

                        }
                        catch (Exception ex) {
                            continue;
                        }

                        if (item != null)
                        {
                            if (item.getType() == JsonType.Map)
                            {
                                try {
                                    // An entry missing any of the five fields, or with a field of
                                    // the wrong type, is skipped, while the others are still
                                    // added.
                                    store.addLevel(
                                        item.getField(StringTable5.get(229)).asInt(),
                                        item.getField(StringTable5.get(392)).asInt(),
                                        item.getField(StringTable5.get(393)).asInt(),
                                        item.getField(StringTable5.get(394)).asLong(),
                                        item.getField(StringTable5.get(395)).asLong()
                                    );
                                }
                                catch (Exception ex) {
                                    continue;
                                }
                            }
                        }
                    }
                }

            }
        }
        return true;
    }

    /**
     * Writes the name list, encrypted, to both locations. It first merges in names already stored
     * in the three external name files, so names written by another install are kept. It creates
     * the key file when neither copy verifies.
     */
    public boolean saveProfileNames() {
        if (profileNames == null || profileNames.length == 0) return false;
        byte[] key = readKeyFile();
        if (key == null) {
            createKeys();
            key = readKeyFile();
        }
        String rnd1 = StringTable5.get(391);
        String name1 = rnd1 + StringTable5.get(375);
        String name1ext = rnd1 + StringTable5.get(667);
        String name2 = rnd1;

        String sdCard = TextFormatter.storageId(FileSlots.getContext());
        String sdCardId = FileSlots.loadStoredId();
        String keyFile = StringTable5.get(593);
        String dataFile = StringTable5.get(667);
        String cardKeyFile = StringTable5.get(669);
        // The second slot reads its salt from the storage id rather than the stored id.
        SaveSlot[] fileSlots = new SaveSlot[] {
            new SaveSlot(name1ext, dataFile, key, sdCardId, true), new SaveSlot(name1, cardKeyFile, key, sdCard, true), new SaveSlot(name2, keyFile, key, sdCardId, true)
        };

        // Merge in the names already stored in the files
        tryLoadSlots(fileSlots, false, null);

        ByteCodec.KeyParams keyInfo = ByteCodec.deriveKeyFromBytes(keySalt, ownerKey, key, deviceId);
        // The size counts one byte for the name count plus one length byte and the characters of
        // each name; for example, names of 2 and 1 characters give 1 + 3 + 2 = 6.
        int size = 1;
        for (int i = 0; i < profileNames.length; i++) {
            size += profileNames[i].length() + 1;
        }
        byte[] profileData = new byte[size];
        int currPos = 0;

        // The count and each length are stored in one byte, which parseProfileNames later reads
        // back.
        profileData[currPos] = (byte)profileNames.length;
        currPos += 1;

        for (int i = 0; i < profileNames.length; i++) {

            byte[] nameBytes = ByteCodec.stringToBytes(profileNames[i]);
            profileData[currPos] = (byte)nameBytes.length;
            currPos += 1;

            System.arraycopy(
                nameBytes, 0,
                profileData, currPos, nameBytes.length);
            currPos += nameBytes.length;
        }

        byte[] encData = ByteCodec.encrypt(profileData, keyInfo.key,
                keyInfo.iv);
        // Save profile names in two places
        String fileName = ByteCodec.toFileName(name1ext);
        // The same encrypted bytes go to both places, internal with key length 16 and external
        // with 32, as readVerifiedFile expects.
        writeEncryptedFile(encData, fileName, 16);
        writeEncryptedFile(encData, "ExampleStudio/saves/SampleQuest/" + fileName, 32);
        return true;
    }

    public void createKeys() {
        // Creates 32 random bytes, encodes them and writes them to both locations, replacing any
        // key file already there.
        byte[] keyData = new byte[32];
        SecureRandom secRan = new SecureRandom();
        secRan.nextBytes(keyData);
        keyData = ByteCodec.encodeKey(keyData);
        String fileName = ByteCodec.toFileName(StringTable5.get(384));

        writeEncryptedFile(keyData, fileName, 16);
        writeEncryptedFile(keyData, "ExampleStudio/saves/SampleQuest/" + fileName, 32);
    }
    
    /**
     * Returns the first name, which buildSaveBytes, encryptText and saveBackupKeys use as the key
     * name; returns null when no names are known.
     */
    public String getPrimaryName(){
        if(profileNames != null && profileNames.length > 0){
            return profileNames[0];
        }
        return null;
    }

    /**
     * Builds the encrypted profile bytes in the layout that loadStateFromBytes reads. With
     * fIgnoreBonus the key uses the first profile name; without it, the default name, as for the
     * exported copy. Returns null when no names are known or the store is unnamed.
     */
    public byte[] buildSaveBytes(ProfileStore store, boolean fIgnoreBonus) {
        if (profileNames == null || profileNames.length == 0) return null;
        if (store.getName() == null
                || store.getName().length() == 0) return null;
        store.initDefaults();
        String encKey = keySalt;
        String decKey = ownerKey;
        String profKey = FileSlots.defaultName;
        // The key-table entry depends on the store's slot: slot 1 and 2 have their own entries,
        // and any other slot uses the same entry as slot 0.
        int slotKey = 385;
        int slot = store.getSlot();
        if (slot == 1) slotKey = 386;
        if (slot == 2) slotKey = 387;
        ByteCodec.KeyParams keyInfo = ByteCodec.deriveKey(encKey, decKey, fIgnoreBonus ? profileNames[0] : profKey, StringTable5.get(slotKey));
        ProfileStore.Level[] levels = store.getLevels();
        byte[] levelsJson = null;
        // Null levels are skipped; when none remain, levelsJson stays null and no level list
        // follows the check block.
        if (levels.length > 0) {
            JsonValue root = JsonValue.newArray();
            for (int i = 0; i < levels.length; i++) {
                if (levels[i] != null) {
                    JsonValue item = JsonValue.newMap();
                    item.put(StringTable5.get(229), levels[i].id);
                    item.put(StringTable5.get(392), levels[i].score);
                    item.put(StringTable5.get(393), levels[i].stars);
                    item.put(StringTable5.get(394), levels[i].time);
                    item.put(StringTable5.get(395), levels[i].date);
                    root.add(item);
                }
            }
            if (root.size() > 0) {
                levelsJson = root.toBytes();
            }
        }
        byte[] nameBytes = ByteCodec.nameToBytes(store.getName());
        byte[] versionBytes = new byte[2];
        int dataVersion = store.getVersion();
        ByteCodec.writeShort((short)dataVersion, versionBytes, 0);

        byte[] vNumBytes = new byte[2];
        // Written into the two bytes that loadStateFromBytes reads as the value count and then
        // raises by 28.
        int vNum = 1730;
        ByteCodec.writeShort((short)vNum, vNumBytes, 0);

        // The order here must match the reader: length byte, name, version, count, value block,
        // extra block, check block, levels.
        byte[][] saveParams = {
                { (byte)nameBytes.length },
                nameBytes,
                versionBytes,
                vNumBytes,
                store.getValueBlock(),
                store.getExtraBlock(),
                store.getCheckBlock(),
                levelsJson
        };
        byte[] joinedParams = ByteCodec.concat(saveParams);
        byte[] encData = ByteCodec.encrypt(joinedParams,
                keyInfo.key, keyInfo.iv);
        return encData;
    }

    /**
     * Uses "1" as the last derivation argument, so these keys differ from those of the profile
     * files; useProfileName needs a non-empty name list.
     */
    public byte[] encryptText(String text, boolean useProfileName) {
        ByteCodec.KeyParams keyInfo;
        if (useProfileName) {
            keyInfo = ByteCodec.deriveKey(keySalt, ownerKey, profileNames[0], "1");
        } else {
            keyInfo = ByteCodec.deriveKey(keySalt, ownerKey, FileSlots.defaultName, "1");
        }
        return ByteCodec.encrypt(ByteCodec.stringToBytes(text), keyInfo.key, keyInfo.iv);
    }
    
    /**
     * Returns the payload only when the file is longer than the digest and its first digest-length
     * bytes equal the digest of the remaining bytes; otherwise it returns null. The matching
     * writer is writeEncryptedFile.
     */
    public static byte[] readVerifiedFile(String fileName, int keyLength) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance(StringTable5.get(269));
        }
        catch (NoSuchAlgorithmException noe) {
        }
        byte[] fullData = readRawBytes(fileName, keyLength);
        // A file no longer than the digest is treated as corrupt, so an empty payload can never be
        // returned.
        if (fullData != null && fullData.length > md.getDigestLength()) {
            md.update(fullData, md.getDigestLength(), fullData.length-md.getDigestLength());
            byte[] bsDigest = md.digest();
            byte[] oldSum = new byte[md.getDigestLength()];
            System.arraycopy(fullData, 0, oldSum, 0, oldSum.length);
            if (Arrays.equals(bsDigest, oldSum)) {
                byte[] result = new byte[fullData.length-bsDigest.length];
                System.arraycopy(fullData, bsDigest.length, result, 0, fullData.length-bsDigest.length);
                return result;
            }
        }
        return null;
    }

    /**
     * Delegates to TextFormatter with the given key length; internal paths use 16 and external
     * paths use 32 throughout this class.
     */
    private static byte[] readRawBytes(String fileName, int keyLength) {
        return TextFormatter.readFile(fileName, keyLength, 1500);
    }
    
    /**
     * Reads one location only and never repairs the other, unlike readKeyFile.
     */
    public byte[] readKey(boolean fAppsData) {
        byte[] bsData = null;
        if (fAppsData) {
            bsData = readVerifiedFile("ExampleStudio/saves/SampleQuest/" + ByteCodec.toFileName(StringTable5.get(384)), 32);
        }
        else {
            bsData = readVerifiedFile(ByteCodec.toFileName(StringTable5.get(384)), 16);
        }
        if (bsData == null) return null;
        return ByteCodec.decodeKey(bsData);
    }

    /**
     * Reads the key from both locations and makes them agree. When both verify but differ, the
     * external copy overwrites the internal one; when only the internal one exists, it is copied
     * out. Returns the decoded key, or null when neither file verifies.
     */
    public byte[] readKeyFile() {
        byte[] keyIntData = readVerifiedFile(ByteCodec.toFileName(StringTable5.get(384)), 16);
        byte[] keyExtData = readVerifiedFile("ExampleStudio/saves/SampleQuest/" + ByteCodec.toFileName(StringTable5.get(384)), 32);
        if (keyIntData != null && keyExtData != null
                && (keyIntData.length != keyExtData.length
                || !ArrayUtils.regionMatches(keyIntData, 0,
                    keyExtData, 0, keyIntData.length)) ) {
            writeEncryptedFile(keyExtData, ByteCodec.toFileName(StringTable5.get(384)), 16);
        }
        // The external key wins; a key found only internally is copied out
        boolean useExtKey = keyExtData == null && keyIntData != null;
        // The external copy is used whenever it verified.
        byte[] bsData = keyExtData;
        if (useExtKey) {
            bsData = keyIntData;
            writeEncryptedFile(keyIntData, "ExampleStudio/saves/SampleQuest/" + ByteCodec.toFileName(StringTable5.get(384)), 32);
        }
        if (bsData == null) return null;
        return ByteCodec.decodeKey(bsData);
    }
    
    /**
     * Prepends ByteCodec.hash of the data so readVerifiedFile can check it; data must not be null.
     */
    public static boolean writeEncryptedFile(byte[] data, String fileName, int keyLength) {
        byte[] hash = ByteCodec.hash(data, 0, data.length);
        byte[] fullData = new byte[data.length+hash.length];
        System.arraycopy(hash, 0, fullData, 0, hash.length);
        System.arraycopy(data, 0, fullData, hash.length, data.length);
        return writeRawEncrypted(fileName, fullData, 0, fullData.length, keyLength);
    }

    public static boolean writeRawEncrypted(String file, byte[] data, int offset, int length, int keyLength) {
        return TextFormatter.writeFile(file, data, offset, length, keyLength, 1500);
    }
    
    //------------------------------ Services Backup file functions ----------------------------

    // As a backup, write file with the secret info
    public boolean saveBackupKeys(ProfileStore store) {
        // Encrypts the store's header with the first profile name and moves the previous header
        // file to the rotated name before writing the new one.
        if (profileNames == null || profileNames.length == 0) return false;
        String encKey = keySalt;
        String decKey = ownerKey;
        ByteCodec.KeyParams keyInfo = ByteCodec.deriveKey(encKey, decKey, profileNames[0], StringTable5.get(58));
        byte[] encData = ByteCodec.encrypt(store.getHeader(), keyInfo.key, keyInfo.iv);

        String fileName = ByteCodec.toFileName(StringTable5.get(58));
        byte[] prevData = readVerifiedFile(fileName, 16); // Read before overwriting of encData
        if (prevData != null) { // If exists then consider as prev.
            writeEncryptedFile(prevData, ByteCodec.toFileName(StringTable5.get(58) + StringTable5.get(398)), 16);
        }
        writeEncryptedFile(encData, fileName, 16);
        return true;
    }

    /** Saves the settings header and then the profile. */
    public boolean save(ProfileStore store) {
        // Writes the header backup first and returns only the profile write result, so a header
        // failure is not reported.
        saveBackupKeys(store);
        return saveProfile(store);
    }

    /**
     * Writes the profile to both locations after copying the current internal file to the rotated
     * name, which loadProfiles later reads as its third candidate. Returns false when no names are
     * known, the store is unnamed or encoding fails.
     */
    public boolean saveProfile(ProfileStore store) {
        if (profileNames == null || profileNames.length == 0) return false;
        if (store.getName() == null
                || store.getName().length() == 0) return false;
        byte[] encData = buildSaveBytes(store, true);
        if (encData == null) return false;
        long startTime = FileSlots.nowMillis();
        String fileName = StringTable5.get(385) + StringTable5.get(667);
        // Keep the previous save as a second copy
        byte[] prevData = readVerifiedFile(ByteCodec.toFileName(fileName), 16);
        // The read happens before the overwrite so the rotated copy holds the previous save, not
        // the new one.
        if (prevData != null) {
            writeEncryptedFile(prevData, ByteCodec.toFileName(fileName + StringTable5.get(398)), 16);
        }
        // The external copy is written directly with no rotation.
        writeEncryptedFile(encData, ByteCodec.toFileName(fileName), 16);
        writeEncryptedFile(encData, "ExampleStudio/saves/SampleQuest/" + ByteCodec.toFileName(fileName), 32);
        FileSlots.logInfo("During save profile elapsed: " + (FileSlots.nowMillis() - startTime) + "ms");
        return true;
    }

    /**
     * Restores the store's header from the header file, falling back to the rotated previous copy,
     * and tries each profile name as the key until one decrypts.
     */
    public boolean loadFromBackup(ProfileStore store) {
        if (profileNames == null || profileNames.length == 0) return false;
        String fileName = ByteCodec.toFileName(StringTable5.get(58));
        byte[] fileData = readVerifiedFile(fileName, 16);
        // True when the primary file was missing and the previous copy is being used.
        boolean backupUsed = fileData == null;
        if (fileData == null) {
            fileName = ByteCodec.toFileName(StringTable5.get(58) + StringTable5.get(398));
            fileData = readVerifiedFile(fileName, 16);
        }
        if (fileData == null) return false;
        byte[] result = null;
        for (int i = 0; result == null && i < profileNames.length; i++) {
            String key = keySalt;
            String decKey = ownerKey;
            ByteCodec.KeyParams keyInfo
                = ByteCodec.deriveKey(key, decKey, profileNames[i], StringTable5.get(58));
            result = ByteCodec.decrypt(fileData,
                    keyInfo.key, keyInfo.iv);
        }
        if (result == null) return false;
        // ---------------------------------------------------------------------
        int headLen = store.headerLength();
        // A payload shorter than the header is rejected before setHeader, so the store is left
        // unchanged.
        if (result.length < headLen) return false;
        store.setHeader(result, 0, headLen);

        store.headerLength();
        // Writing the data read back under the primary name lets the next call find the primary
        // file.
        if (backupUsed) {
            // Restore the primary file from the previous copy
            writeEncryptedFile(fileData, ByteCodec.toFileName(StringTable5.get(58)), 16);
        }
        return true;
    }

    /**
     * Returns a user-facing message and sets outIsError[0] on failure. It saves the name list
     * first, then builds the profile with the default-name key and writes it through exportBackup.
     */
    public String exportProfile(ProfileStore store, boolean[] outIsError) {
        if (outIsError != null && outIsError.length > 0) outIsError[0] = false;
        if (profileNames == null || profileNames.length == 0) {
            if (outIsError != null && outIsError.length > 0) outIsError[0] = true;
            return Strings.get(290) + " " + Strings.get(298);
        }
        saveProfileNames();
        if (store.getName() == null
            || store.getName().length() == 0) {
            if (outIsError != null && outIsError.length > 0) outIsError[0] = true;
            return Strings.get(289);
        }
        byte[] encData = buildSaveBytes(store, false);
        if (encData == null) {
            if (outIsError != null && outIsError.length > 0) outIsError[0] = true;
            return Strings.get(291);
        }
        // The exported name matches the file that buildFileSlots reads for a "backup" entry.
        return exportBackup(encData, outIsError, "samplequest.profile.bkp");
    }

    /**
     * On success returns the written path under the selected tree; otherwise returns an error
     * message. Uses the same digest-then-payload layout as writeEncryptedFile, so readVerifiedFile
     * accepts the file.
     */
    public String exportBackup(byte[] encData, boolean[] outIsError, String fileName) {
        if (outIsError != null && outIsError.length > 0) outIsError[0] = false;
        if (encData == null) {
            if (outIsError != null && outIsError.length > 0) outIsError[0] = true;
            return Strings.get(291);
        }
        byte[] hash = ByteCodec.hash(encData, 0, encData.length);
        byte[] fullData = new byte[encData.length+hash.length];
        System.arraycopy(hash, 0, fullData, 0, hash.length);
        System.arraycopy(encData, 0, fullData, hash.length, encData.length);
        boolean erroneous = true;
        int length = fullData.length;
        String errorMsg = Strings.get(285);
        OutputStream out = null;

        // A null stream means the output could not be opened, and the write is skipped.
        out = FileSlots.openSafOutput(fileName, false);
        if(out != null) {
            try {
                out.write(fullData, 0, length);
                out.flush();
                erroneous = false;
                errorMsg = FileSlots.getTreeRootPath() + File.separator + fileName;
            } catch (Exception e) {
                errorMsg = Strings.get(287) + e.getMessage();
            }

            // A close failure marks the export as failed even when the write succeeded.
            try {
                out.close();
            } catch (Exception e) {
                errorMsg = Strings.get(288) + e.getMessage();
                erroneous = true;
            }
        }
        else{
            errorMsg = Strings.get(286) + ": refused";
        }
        if (erroneous && outIsError != null && outIsError.length > 0) outIsError[0] = true;
        return errorMsg;
    }

    /**
     * Always returns false.
     */
    public boolean isEnabled() {
        return false;
    }

    /**
     * Loads with the session and context kept in AppState, reporting nothing about the backup
     * slot.
     */
    public boolean loadDefaultProfile(ProfileStore store) {
        return loadProfile(store,
            AppState.ads, AppState.context, null);
    }

    /**
     * Passes includeGlobals as false, so a store that already has a name is not reloaded.
     */
    public boolean loadProfile(ProfileStore store, Session session, Context ctx,
                     boolean[] outBackupSlot) {
        return loadProfiles(
            store, session, ctx, outBackupSlot, false);
    }

    /**
     * Adds or moves a name in profileNames and then saves the list. Returns false for an empty
     * name and for requests that would change nothing.
     */
    public boolean addProfileName(String newName, int targetIndex) {
        if (newName == null || newName.length() == 0) return false;
        // targetIndex: 0 and 1 put the name last, 2 puts it first
        if (profileNames != null && profileNames.length != 0) {
            // Matching ignores case, so "Ann" and "ann" count as the same name.
            int index = -1;
            for (int i = 0; i < profileNames.length; i++) {
                if (profileNames[i] != null) {
                    if (!profileNames[i].equalsIgnoreCase(newName)) continue;
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                // Index 0 rejects any existing name; 2 rejects one already first; 1 rejects one
                // already last.
                if (targetIndex == 0) {
                    return false;
                }
                else if (index == 0 && targetIndex == 2) {
                    return false;
                }
                else if (index == profileNames.length - 1 && targetIndex == 1) {
                    return false;
                }
            }
            int maxProfileNames = 5;
            // The list never grows beyond 5; a new name added to a full list takes the last place,
            // dropping the old last name. For example, adding "f" with index 0 to [a,b,c,d,e]
            // gives [a,b,c,d,f].
            int size = index != -1 ? profileNames.length : profileNames.length+1;
            if (size >= maxProfileNames) {
                size = maxProfileNames;
            }
            String[] resultNames = new String[size];
            int pos = 0;
            // With index 2 the name goes first and the copy loop stops at the cap: adding "f" to
            // [a,b,c,d,e] gives [f,a,b,c,d].
            if (targetIndex == 2) resultNames[pos++] = newName;
            for (int i = 0; i < profileNames.length; i++) {
                if (!profileNames[i].equalsIgnoreCase(newName) && pos < size) {
                    resultNames[pos++] = profileNames[i];
                }
            }
            // An existing name moved to the end keeps the size; for example, [a,b,c] with "b" at
            // index 1 gives [a,c,b].
            if (targetIndex == 1 || targetIndex == 0) {
                resultNames[resultNames.length - 1] = newName;
            }
            profileNames = resultNames;
        }
        else {
            // The first name starts a new one-entry list.
            profileNames = new String[] { newName };
        }
        saveProfileNames();
        return true;
    }

    // Parses a stored list of up to 10 profile names; unless fAppsData is set,
    // names not yet known are appended to the current list
    public boolean parseProfileNames(byte[] decData, boolean fAppsData) {
        // Reads a count byte followed by length-prefixed names. When fAppsData is set or no list
        // is held, it replaces profileNames. Otherwise it appends only the names not already held.
        // Returns false on a malformed list and also when the merge adds nothing, so tryLoadSlots
        // does not report a list that was already fully known.
        int numNames = 0;
        if (decData == null) return false;
        int currPos = 0;
        numNames = decData[currPos];
        // A count outside 1 to 10 rejects the whole list.
        if (numNames > 10 || numNames <= 0) return false;
        currPos += 1;
        byte nameLen = 0;

        String[] resultProfileNames = new String[numNames];
        int parsedNames = 0;
        for (int i = 0; i < numNames; i++) {
            if (currPos >= decData.length) break;
            nameLen = decData[currPos];
            currPos += 1;
            // A name running past the end of the data stops parsing, and the check below then
            // rejects the list.
            if (nameLen > decData.length - currPos) break;
            resultProfileNames[i] = ByteCodec.bytesToString(decData, currPos, nameLen);
            currPos += nameLen;
            parsedNames++;
        }
        if (numNames != parsedNames) return false;

        if (fAppsData) { // Not important what list there currently is
            profileNames = resultProfileNames;
            return true;
        }
        if(profileNames == null || profileNames.length == 0){
            profileNames = resultProfileNames;
            return true;
        }

        //------ Merge the two name lists, comparing names ignoring case
        int localOnly = 0;
        // First pass counts the stored names missing from the current list, so the merged array
        // can be sized exactly.
        for (int i = 0; i < numNames; i++) {
            boolean found = false;
            for (int j = 0; j < profileNames.length; j++) {
                if (profileNames[j].equalsIgnoreCase(resultProfileNames[i])) {
                    found = true;
                    break;
                }
            }
            if (!found) localOnly++;
        }
        if (localOnly == 0) {
            // Nothing new to add
            return false;
        }
        // The existing names keep their order and the new names follow in stored order; for
        // example, [a,b] merged with stored [B,c] gives [a,b,c].
        String[] mergedProfileNames = new String[profileNames.length + localOnly];
        int index = 0;
        for (int i = 0; i < profileNames.length; i++) {
            mergedProfileNames[index] = profileNames[i];
            index++;
        }
        for (int i = 0; i < numNames; i++) {
            boolean found = false;
            for (int j = 0; j < profileNames.length; j++) {
                if (profileNames[j].equalsIgnoreCase(resultProfileNames[i])) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                mergedProfileNames[index] = resultProfileNames[i];
                index++;
            }
        }
        profileNames = mergedProfileNames;
        return true;
    }
}
