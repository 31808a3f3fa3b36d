/*
 * Manages up to sixteen open file slots over three storage sources: read-only app assets, the
 * app's internal files directory and a user-picked Storage Access Framework folder. A caller opens
 * a name with openFile, which takes access and source packed into one mode value and returns a
 * slot index. readSlot, writeSlot, skipBytes and flushSlot then work on that index until
 * releaseSlot closes and frees it. Slot state lives in parallel static arrays indexed by the
 * handle, and openFile guards its search with a lock. The SAF folder URI is chosen through
 * requestTreeAccess and onActivityResult, saved to internal storage, and restored with a grant
 * check by init, which must run before the other helpers because they share its context.
 */
package app.sync;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import app.billing.BillingManager;
import app.billing.ByteCodec;

import app.core.ArrayUtils;
import app.core.TextFormatter;

import androidx.documentfile.provider.DocumentFile;

import app.strings.Strings;
import app.strings.StringTable5;

import adventure.AppState;

import game.jewellustjrn.main;
import alrorio.engine.OnRestartAlarmReceiver;

public class FileSlots {
    /**
     * Held across the whole slot search and open in openFile, so two callers cannot claim the same
     * free slot; every return path there releases it.
     */
    private static FairLock slotLock = new FairLock();
    public static String baseDir = "";
    /**
     * Written only by updateStorageState; true when any of its three storage checks passed.
     */
    public static boolean storageReady = false;
    public static long timestamp = 0;
    /** Stands for the profile name in key derivation when none is used; no text for it is in the tree. */
    public static String defaultName = "";
    private static Context appContext = null;
    /**
     * Per-slot state: -1 marks a free slot, and any other value is the size openStream reported at
     * open (input length, or 0 for a write or append slot), which getSlotSize hands back. The
     * arrays below are indexed by the same handle, 0 to 15.
     */
    private static int[] slotHandles = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
    /**
     * For a live slot at most one of inputStreams and outputStreams is set; openStream clears the
     * other side when it fills one.
     */
    private static InputStream[] inputStreams = new InputStream[16];
    private static OutputStream[] outputStreams = new OutputStream[16];
    /**
     * File name each live slot was opened with; openFile compares against it to refuse conflicting
     * opens.
     */
    private static String[] slotNames = new String[16];
    /**
     * Stack text captured at open, printed by getConfigDir when slots run out or a name clashes.
     */
    private static String[] slotInfo = new String[16];
    private static boolean enabled = true;
    /**
     * Reset by each openFile and appended with failure details from opening; readSlot and
     * writeSlot print it when given a negative handle, so the cause of a failed open shows up in
     * the later error.
     */
    private static String lastLog = "";
    /**
     * Tree chosen in the system folder picker; null when none is chosen or its persisted read and
     * write grant is gone, and every SAF helper returns a failure value while it is null.
     */
    private static Uri treeUri = null;

    /**
     * Returns 0 once the data is written and flushed, -1 for a negative handle, -2 for a free slot
     * and -3 when the write or the flush fails.
     */
    public static int writeSlot(int handle, byte[] buffer, int offset, int length) {
        // Negative values are the error codes openFile returns (-1, -100, -101), so a caller that
        // skipped checking them lands here.
        if (handle < 0) {
            logDebug("File write exception (handle=" + handle + "), stack:\n" + TextFormatter.currentStackTrace() + "\nprevious open log:\n" + lastLog);
            return -1;
        }
        // Handles must be 0 to 15; a larger one throws on this array index.
        if (slotHandles[handle] != -1) {
            return writeStream(handle, buffer, offset, length) ? 0 : -3;
        }
        return -2;
    }

    /**
     * Whole seconds since the epoch, truncated to int.
     */
    public static int nowSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Storage code 16 lists the internal files directory and 32 the SAF folder; any other code,
     * including 0 for assets, gives null rather than an empty array.
     */
    public static String[] listFiles(int storage, String directory) {
        if (storage != 16) {
            if (storage != 32) {
                return null;
            }
            return listSafNames(directory);
        }
        return listInternalFiles();
    }

    /**
     * Builds a dump of every open slot, one line each as "> index 'name' (out|inp): stack", for
     * error logs; a slot shows as out when it holds an output stream and inp otherwise.
     */
    private static String getConfigDir() {
        String[] names = slotNames;
        String result = "";
        if (names == null || slotInfo == null) {
            return "";
        }
        for (int i = 0; i < 16; i++) {
            if (slotNames[i] != null && slotInfo[i] != null) {
                result = result + "> " + i + " '" + slotNames[i] + "' (" + (outputStreams[i] != null ? "out" : "inp") + "): " + slotInfo[i] + "\n";
            }
        }
        return result;
    }

    /**
     * Reads a device-bound identifier from internal storage, or creates and stores one. The key
     * comes from the device seed, and the same key and the same two numeric arguments are used to
     * decrypt and to encrypt, so a value written here decrypts on the next call on the same
     * device.
     */
    public static String loadStoredId() {
        byte[] seed = ByteCodec.deriveKey(false, TextFormatter.getDeviceSeed(appContext));
        byte[] file = TextFormatter.readFile(ByteCodec.toStorageName(StringTable5.get(226)), 16);
        String id = null;
        if (file != null) {
            // Decryption works in place on the bytes just read.
            ByteCodec.decrypt(file, seed, file.length, 313, 521);
            String decoded = ByteCodec.decodeString(file);
            // Only an 18-character result is kept; a wrong key or damaged file that decodes to any
            // other length falls through to creating a new identifier, which then overwrites the
            // file.
            if (decoded == null || decoded.length() == 18) {
                id = decoded;
            }
        }
        if (id == null) {
            boolean[] ok = new boolean[1];
            String idValue = TextFormatter.createId(appContext, ok);
            byte[] packed = ByteCodec.encodeString(idValue);
            ByteCodec.encrypt(packed, seed, packed.length, 313, 521);
            TextFormatter.writeFile(packed, ByteCodec.toStorageName(StringTable5.get(226)), false);
            return idValue;
        }
        return id;
    }

    public static void openUrl(String url) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the stored context
            // rather than an activity. Any failure, such as no app handling the URL, is swallowed
            // and nothing is shown.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            appContext.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void init(Context context) {
        // appContext is set before updateStorageState and refreshTreeUri, since the latter queries
        // the content resolver through it. The array allocations only happen for a null array,
        // which the field initializers already prevent, so a second init keeps open slots intact.
        baseDir = TextFormatter.getBaseDir(context);
        if (slotHandles == null) {
            slotHandles = new int[16];
            for (int i = 0; i < 16; i++) {
                slotHandles[i] = -1;
            }
        }
        initSlotArrays();
        appContext = context;
        updateStorageState();
        refreshTreeUri();
    }

    /**
     * Restores the tree saved by saveTreeUri after a restart, then drops it unless the system
     * still lists a persisted grant for that URI, compared case-insensitively, with both read and
     * write. Does nothing when a tree is already set.
     */
    private static void refreshTreeUri() {
        if (treeUri != null) {
            return;
        }
        // The storage name and text encoding match saveTreeUri, which writes this file.
        byte[] key = TextFormatter.readStoredFile(ByteCodec.toStorageName("ExternalFolder"));
        if (key != null) {
            String uriText = ByteCodec.decodeText(key);
            if (uriText != null && uriText.length() > 0) {
                Uri uri = Uri.parse(uriText);
                if (uri != null) {
                    treeUri = uri;
                }
            }
        }
        if (treeUri != null) {
            boolean ok = false;
            for (UriPermission permission : appContext.getContentResolver().getPersistedUriPermissions()) {
                if (permission != null && permission.getUri().toString().equalsIgnoreCase(treeUri.toString())
                        && permission.isWritePermission() && permission.isReadPermission()) {
                    ok = true;
                    break;
                }
            }
            if (!ok) {
                treeUri = null;
                return;
            }
            return;
        }
    }

    public static void logException(Exception error) {
        log(2, "JOURNEY", TextFormatter.describeException(error));
    }

    public static void scheduleRelaunch(int delayMillis) {
        // Sets an alarm that broadcasts to OnRestartAlarmReceiver after delayMillis; the method
        // itself only logs the stack and does not end the process. It needs AppState.activity to
        // be set.
        Intent intent = new Intent(AppState.activity, OnRestartAlarmReceiver.class);
        AlarmManager manager = (AlarmManager) AppState.activity.getSystemService(Context.ALARM_SERVICE);
        // FLAG_IMMUTABLE is added from API 23, where it exists, because recent Android versions
        // refuse a PendingIntent without a mutability flag. With request code 0 and
        // FLAG_UPDATE_CURRENT a repeat call reuses the same PendingIntent, so the new alarm
        // replaces the earlier one.
        int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent intent2 = PendingIntent.getBroadcast(AppState.activity, 0, intent, flags);
        // ELAPSED_REALTIME_WAKEUP counts from boot including sleep and wakes the device; a delay
        // of 3000 fires three seconds after this call.
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + ((long) delayMillis), intent2);
        logWarning("Exit for relaunch" + TextFormatter.currentStackTrace());
    }

    /**
     * Frees a slot and clears its name and stack info so the slot counts as empty again. Flushing
     * and closing happen only for a live slot. A negative handle is ignored; one above 15 throws.
     */
    public static void releaseSlot(int handle) {
        if (handle < 0) {
            return;
        }
        // Only a live slot has streams to close; the name and info are cleared either way.
        if (slotHandles[handle] != -1) {
            closeSlot(handle);
        }
        slotHandles[handle] = -1;
        slotNames[handle] = null;
        slotInfo[handle] = null;
    }

    private static void closeSlot(int index) {
        // Each stream has its own catch so a failing input close still lets the output be flushed
        // and closed, and both references are dropped even after an error. Flushing first pushes
        // buffered bytes to the file before close.
        if (inputStreams[index] != null) {
            try {
                inputStreams[index].close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (outputStreams[index] != null) {
            try {
                outputStreams[index].flush();
                outputStreams[index].close();
            } catch (IOException e) {
            }
        }
        inputStreams[index] = null;
        outputStreams[index] = null;
    }

    private static boolean deleteByMode(String name, int storage) {
        // Only bits 4-5 of storage matter here: 17 and 16 both delete from internal storage.
        // Assets (0) cannot be deleted and give false, and SAF names pass through
        // ByteCodec.toSafName first.
        int storageCode = storage & 48;
        if (storageCode == 16) {
            try {
                return appContext.deleteFile(name);
            } catch (Exception ignored) {
                return false;
            }
        }
        if (storageCode != 32) {
            return false;
        }
        try {
            return deleteSafFile(ByteCodec.toSafName(name));
        } catch (Exception ignored) {
            return false;
        }
    }

    private static boolean existsByMode(String name, int storage) {
        // Unlike delete and rename, the storage value is compared whole, so a mode with access
        // bits set, such as 17, returns false.
        if (storage != 0) {
            if (storage != 16) {
                if (storage != 32) {
                    return false;
                }
                return safFileExists(ByteCodec.toSafName(name));
            }
            return new File(appContext.getFilesDir(), name).exists();
        }
        // Assets have no exists query, so the name is opened for reading into a slot and released
        // at once; this needs a free slot and gives false while the name is open for writing.
        int handle = openFile(name, 0);
        boolean found = handle >= 0;
        // releaseSlot ignores negative codes, so a failed probe leaves no slot to clean up.
        releaseSlot(handle);
        return found;
    }

    private static int openStream(int index, String name, int mode) {
        // low bits: 0 read, 1 write, 2 append; bits 4-5: 0 assets, 16 internal, 32 SAF
        int access = mode & 15;
        int source = mode & 48;
        InputStream input = null;
        OutputStream output = null;
        int inputSize = -1;
        try {
            // Assets are read-only, so a write mode with source 0 opens nothing and the method
            // returns -1.
            if (source == 0) {
                try {
                    input = appContext.getResources().getAssets().open(name);
                } catch (Exception e) {
                    lastLog += TextFormatter.describeException(e);
                }
            } else if (source == 16) {
                if (access == 0) {
                    input = appContext.openFileInput(name);
                } else if (access == 1) {
                    // Mode 0 (Context.MODE_PRIVATE) truncates the file; the stream kept for the
                    // slot is then opened with 32768, Context.MODE_APPEND, and starts at the now
                    // empty end.
                    appContext.openFileOutput(name, 0);
                    output = appContext.openFileOutput(name, 32768);
                } else if (access == 2) {
                    output = appContext.openFileOutput(name, 32768);
                }
            } else if (source == 32) {
                if (access == 0) {
                    int[] size = new int[1];
                    input = openSafInput(name, size);
                    if (input != null) {
                        inputSize = size[0];
                    }
                } else if (access == 1 || access == 2) {
                    output = openSafOutput(name, access == 2);
                }
            }
            if (input != null) {
                // available() stands in as the size only when the source gave none; the SAF path
                // supplies the document length instead.
                if (inputSize == -1) {
                    inputSize = input.available();
                }
                inputStreams[index] = input;
                if (outputStreams[index] != null) {
                    logWarning("msFileOs[slotIdx] != null");
                    lastLog += "msFileOs[slotIdx] != null";
                }
                outputStreams[index] = null;
            }
            if (output != null) {
                outputStreams[index] = output;
                if (inputStreams[index] != null) {
                    lastLog += "msFileIs[slotIdx] != null";
                    logWarning("msFileIs[slotIdx] != null");
                }
                inputStreams[index] = null;
                // Write and append slots always record size 0.
                inputSize = 0;
            }
            return inputSize;
        } catch (Exception e) {
            lastLog += TextFormatter.describeException(e);
            return -1;
        }
    }

    private static boolean deleteSafFile(String name) {
        if (treeUri == null) {
            return false;
        }
        // Looks the name up in the directory getSafRoot picks; false when no tree is set, the root
        // is not writable or the file is missing.
        DocumentFile root = getSafRoot();
        if (root == null) {
            return false;
        }
        DocumentFile file = root.findFile(name);
        if (file == null || !file.exists()) {
            return false;
        }
        return file.delete();
    }

    private static boolean renameByMode(String oldName, String newName, int storage) {
        // Same storage masking as deleteByMode. For internal storage a missing source gives false
        // without touching the target.
        int storageCode = storage & 48;
        if (storageCode == 16) {
            try {
                File oldFile = new File(appContext.getFilesDir(), oldName);
                File newFile = new File(appContext.getFilesDir(), newName);
                if (oldFile.exists()) {
                    return oldFile.renameTo(newFile);
                }
                return false;
            } catch (Exception ignored) {
                return false;
            }
        }
        if (storageCode != 32) {
            return false;
        }
        try {
            return renameSafFile(oldName, newName);
        } catch (Exception ignored) {
            return false;
        }
    }

    private static String[] listSafFiles() {
        if (treeUri == null) {
            return null;
        }
        DocumentFile root = getSafRoot();
        if (root == null) {
            return null;
        }
        // Two passes over the listing: the first counts regular files so the array is exactly
        // sized, the second fills it, and directories are skipped. null for an empty folder, which
        // listSafNames turns into an empty array.
        DocumentFile[] files = root.listFiles();
        if (files == null || files.length <= 0) {
            return null;
        }
        int count = 0;
        for (DocumentFile file : files) {
            if (file.exists() && file.isFile()) {
                count++;
            }
        }
        String[] names = new String[count];
        int index = 0;
        for (DocumentFile file : files) {
            if (file.exists() && file.isFile()) {
                names[index++] = file.getName();
            }
        }
        return names;
    }

    private static boolean renameSafFile(String oldName, String newName) {
        if (treeUri == null) {
            return false;
        }
        DocumentFile root = getSafRoot();
        if (root == null) {
            return false;
        }
        // Renames within the directory getSafRoot picks; false when the old name is not there or
        // the provider refuses.
        DocumentFile file = root.findFile(oldName);
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.renameTo(newName)) {
            return true;
        }
        return false;
    }

    /**
     * Each write is flushed immediately, so data is pushed out even if the slot is never released.
     * False when the write or the flush fails.
     */
    private static boolean writeStream(int index, byte[] data, int offset, int length) {
        OutputStream output = outputStreams[index];
        try {
            output.write(data, offset, length);
            output.flush();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static String getTreeDisplayName() {
        // null when no tree is chosen; otherwise the root path turned into display text by
        // ByteCodec.
        String path = getTreeRootPath();
        if (path != null) {
            return ByteCodec.toDisplayName(path);
        }
        return null;
    }

    public static String getTreeRootPath() {
        Uri uri = treeUri;
        if (uri != null) {
            // Takes the part after the last ':' of the tree URI path, which for a Storage Access
            // Framework tree is the folder path inside its volume: /tree/primary:Games/Saves gives
            // Games/Saves. Without a ':' the whole path is returned.
            String path = uri.getPath();
            int sep = path.lastIndexOf(':');
            if (sep != -1) {
                return path.substring(sep + 1);
            }
            return path;
        }
        return null;
    }

    public static FileInputStream openSafInput(String path, int[] sizeOut) {
        // Only the last path segment is used: everything up to the last '/' (char code 47) is cut
        // off, so subfolders are not walked. saves/slot1.dat is looked up as slot1.dat in the
        // directory getSafRoot picks.
        int idx = path.lastIndexOf(47);
        if (idx != -1) {
            String ignored = path.substring(0, idx);
            path = path.substring(idx + 1);
        }
        return (FileInputStream) openSafInputStream(path, sizeOut);
    }

    private static InputStream openSafInputStream(String name, int[] sizeOut) {
        if (treeUri == null) {
            return null;
        }
        DocumentFile root = getSafRoot();
        if (root == null) {
            return null;
        }
        // sizeOut gets the document length, truncated to int, before the stream opens; it is left
        // untouched when the file is missing or unreadable.
        DocumentFile file = root.findFile(name);
        if (file == null || !file.exists() || !file.canRead()) {
            return null;
        }
        if (sizeOut != null && sizeOut.length > 0) {
            sizeOut[0] = (int) file.length();
        }
        try {
            return appContext.getContentResolver().openInputStream(file.getUri());
        } catch (Exception ignored) {
            return null;
        }
    }

    public static FileOutputStream openSafOutput(String path, boolean append) {
        // Strips the directory part the same way as openSafInput, so writes also land directly in
        // the chosen directory.
        int idx = path.lastIndexOf(47);
        if (idx != -1) {
            String ignored = path.substring(0, idx);
            path = path.substring(idx + 1);
        }
        return (FileOutputStream) openSafOutputStream(path, append);
    }

    private static OutputStream openSafOutputStream(String name, boolean append) {
        if (treeUri == null) {
            return null;
        }
        DocumentFile root = getSafRoot();
        if (root == null) {
            return null;
        }
        // A missing document is created with a generic binary MIME type. It must end up a regular,
        // writable file, so a directory with the same name gives null; mode "wa" appends and "w"
        // writes from the start.
        DocumentFile file = root.findFile(name);
        if (file == null) {
            file = root.createFile("application/octet-stream", name);
        }
        if (file == null || !file.isFile() || !file.canWrite()) {
            return null;
        }
        try {
            return appContext.getContentResolver().openOutputStream(file.getUri(), append ? "wa" : "w");
        } catch (Exception ignored) {
            return null;
        }
    }

    private static boolean safFileExists(String name) {
        if (treeUri == null) {
            return false;
        }
        DocumentFile root = getSafRoot();
        if (root == null) {
            return false;
        }
        DocumentFile file = root.findFile(name);
        return file != null && file.exists();
    }

    public static FileInputStream openInternalInput(String name) {
        FileInputStream input = null;
        try {
            // Returns null after logging when the file is missing.
            return appContext.openFileInput(name);
        } catch (FileNotFoundException e) {
            logWarning(TextFormatter.describeException(e));
            return input;
        }
    }

    private static boolean hasJourneyFolder(String name) {
        // Used by onActivityResult to accept a tree: true when a subfolder with the fixed folder
        // name exists as a directory, or when a new directory named by the argument can be created
        // under the picked root. A root that is not writable gives false, and a creation error
        // shows a toast.
        if (treeUri == null) {
            return false;
        }
        DocumentFile root = DocumentFile.fromTreeUri(appContext, treeUri);
        if (root != null && !root.canWrite()) {
            return false;
        }
        DocumentFile folder = root.findFile("JewellustJourney");
        if (folder != null) {
            return folder.exists() && folder.isDirectory();
        }
        try {
            folder = root.createDirectory(name);
        } catch (Exception e) {
            BillingManager.showToast(e.getMessage());
            e.printStackTrace();
        }
        return folder != null;
    }

    public static int fileLength(String name) {
        // Size in bytes of a file in the internal files directory, or -1 when it does not exist or
        // the check throws.
        File target = new File(appContext.getFilesDir(), name);
        long size = -1;
        try {
            if (target.exists()) {
                size = target.length();
            }
        } catch (Exception ignored) {
        }
        return (int) size;
    }

    private static boolean hasSafFile(String name) {
        if (treeUri == null) {
            return false;
        }
        // Checks the picked tree root itself, not the subfolder getSafRoot would pick, for a child
        // of any kind with that name.
        DocumentFile root = DocumentFile.fromTreeUri(appContext, treeUri);
        if (!root.canWrite()) {
            return false;
        }
        DocumentFile file = root.findFile(name);
        return file != null && file.exists();
    }

    public static FileOutputStream openInternalOutput(String name, boolean append) {
        FileOutputStream output = null;
        try {
            // 32768 is Context.MODE_APPEND and 0 is MODE_PRIVATE, which truncates; null after
            // logging when opening fails.
            return append ? appContext.openFileOutput(name, 32768) : appContext.openFileOutput(name, 0);
        } catch (FileNotFoundException e) {
            logWarning(TextFormatter.describeException(e));
            return output;
        }
    }

    private static boolean canWriteSaf() {
        // Round-trip test of the SAF directory: writes a short marker file, reopens it, and is
        // true only when the document length and the bytes from one read both match the marker.
        boolean ok = false;
        byte[] value = ByteCodec.encodeString("saf_test");
        OutputStream output = openSafOutputStream("saf_test.txt", false);
        if (output != null) {
            InputStream input = null;
            try {
                output.write(value);
                output.close();
                int[] length = {0};
                input = openSafInputStream("saf_test.txt", length);
                if (input == null) {
                    return false;
                }
                if (length[0] == value.length) {
                    byte[] result = new byte[value.length];
                    if (value.length == input.read(result) && ArrayUtils.equalsBytes(result, value)) {
                        ok = true;
                    }
                }
                input.close();
                // Reached once the file could be reopened, so the marker is removed after a match
                // or a mismatch; the finally block closes both streams again and ignores errors
                // from the repeated close.
                deleteSafFile("saf_test.txt");
            } catch (Exception ignored) {
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception ignored2) {
                }
            }
        }
        return ok;
    }

    private static void initSlotArrays() {
        // Allocates only arrays that are null, so existing slot state survives repeated calls.
        if (inputStreams == null) {
            inputStreams = new InputStream[16];
            for (int i = 0; i < inputStreams.length; i++) {
                inputStreams[i] = null;
            }
        }
        if (outputStreams == null) {
            outputStreams = new OutputStream[16];
            for (int i = 0; i < outputStreams.length; i++) {
                outputStreams[i] = null;
            }
        }
        if (slotNames == null) {
            slotNames = new String[16];
            for (int i = 0; i < slotNames.length; i++) {
                slotNames[i] = null;
            }
        }
        if (slotInfo == null) {
            slotInfo = new String[16];
            for (int i = 0; i < slotInfo.length; i++) {
                slotInfo[i] = null;
            }
        }
    }

    private static DocumentFile getSafRoot() {
        // Picks the working directory: when the tree path is not the fixed folder name, a child
        // folder with that name is used if present, otherwise the tree root. The comparison covers
        // the whole path, so a tree at Games/<folder> still looks for a child. Returns null unless
        // the chosen directory is writable, which every SAF helper treats as failure.
        DocumentFile root = DocumentFile.fromTreeUri(appContext, treeUri);
        if (root != null && !getTreeRootPath().equalsIgnoreCase("JewellustJourney")) {
            DocumentFile child = root.findFile("JewellustJourney");
            if (child != null) {
                root = child;
            }
        }
        if (root != null && root.canWrite()) {
            return root;
        }
        return null;
    }

    private static void logChunked(int level, String tag, String message) {
        // Splits long messages into 2000-character pieces. Example: 4500 characters gives
        // 4500/2000+1 = 3 calls covering 0-2000, 2000-4000 and 4000-4500; exactly 4000 characters
        // also gives 3 calls, the last with an empty string.
        if (message.length() > 2000) {
            int chunks = message.length() / 2000 + 1;
            for (int i = 0; i < chunks; i++) {
                if (i < chunks - 1) {
                    logRaw(level, tag, message.substring(i * 2000, (i * 2000) + 2000));
                } else {
                    logRaw(level, tag, message.substring(i * 2000));
                }
            }
            return;
        }
        logRaw(level, tag, message);
    }

    public static void updateStorageState() {
        nowMillis();
        boolean ready = false;
        try {
            // Any of the three checks passing marks storage ready; an exception or error from them
            // counts as not ready.
            if (TextFormatter.checkStorage() || TextFormatter.checkStorageSecondary() || TextFormatter.checkStorageFallback()) {
                ready = true;
            }
        } catch (Throwable ignored) {
        }
        nowMillis();
        storageReady = ready;
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        // Handles the picker result started by requestTreeAccess with the same request code 10005;
        // -1 is Activity.RESULT_OK. Returns true only when the tree was accepted.
        if (requestCode == 10005 && resultCode == -1 && data != null) {
            treeUri = data.getData();
            // The tree qualifies if it is the fixed folder itself, already contains it, or the
            // folder can be created in it; canWriteSaf then checks real read and write access.
            boolean hasFolder = getTreeDisplayName().equalsIgnoreCase("JewellustJourney")
                    || hasSafFile("JewellustJourney") || hasJourneyFolder("JewellustJourney") ? true : false;
            boolean writable = hasFolder && canWriteSaf();
            if (!writable) {
                // A rejected tree is cleared so SAF calls keep failing instead of using it.
                treeUri = null;
                AgeGateDialog.showOneButton("Jewellust Endless", Strings.get(593), Strings.get(1), true);
            } else {
                // The grant is persisted before the URI is saved, because refreshTreeUri drops a
                // restored tree that lacks a persisted read and write grant.
                appContext.getContentResolver().takePersistableUriPermission(treeUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                saveTreeUri();
                handled = true;
            }
        }
        return handled;
    }

    public static void requestTreeAccess(boolean force) {
        // Without force, the picker opens only when the current tree has no persisted read and
        // write grant; with force it always opens. The launch casts appContext to the main
        // activity, so init must have received it, and any failure there shows the
        // unsupported-device dialog.
        refreshTreeUri();
        boolean granted = false;
        if (!force) {
            try {
                if (treeUri != null && treeUri.toString() != null && treeUri.toString().length() > 0) {
                    Iterator<UriPermission> it = appContext.getContentResolver().getPersistedUriPermissions().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            UriPermission permission = it.next();
                            if (permission != null && permission.getUri().toString().equalsIgnoreCase(treeUri.toString())
                                    && permission.isWritePermission() && permission.isReadPermission()) {
                                granted = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        if (!granted) {
            try {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                ((main) appContext).startActivityForResult(intent, 10005);
            } catch (Exception ignored) {
                AgeGateDialog.showOneButton("Jewellust Endless", "Your device does not support Intent.ACTION_OPEN_DOCUMENT_TREE!", Strings.get(1), true);
            }
        }
    }

    private static void saveTreeUri() {
        // Stored with the same encoding and storage name refreshTreeUri reads back.
        if (treeUri != null && treeUri.toString() != null && treeUri.toString().length() > 0) {
            TextFormatter.writeStoredFile(ByteCodec.encodeText(treeUri.toString()), ByteCodec.toStorageName("ExternalFolder"));
        }
    }

    public static void flushSlot(int handle) {
        // Only -1 is skipped; other handles must be 0 to 15, and flush errors are ignored in
        // flushOutput.
        if (handle == -1) {
            return;
        }
        if (slotHandles[handle] != -1) {
            flushOutput(handle);
        }
    }

    public static int openFile(String name, int mode) {
        // Claims a slot and opens name in it, returning the index 0 to 15, or -1 for an empty name
        // or failed open, -100 when the name is open in a conflicting way, and -101 when no slot
        // is free. The mode splits as in openStream: access in the low four bits, source in bits
        // 4-5.
        int access = mode & 15;
        lastLog = "Opening for " + (access == 1 || access == 2 ? "out" : "inp") + " -> " + name + " at\n" + TextFormatter.formatStack(1, 4, true) + "\n";
        if (name == null || name.length() == 0) {
            lastLog += "filename == null / 0";
            return -1;
        }
        slotLock.acquire();
        int empty = 0;
        for (int i = 0; i < 16; i++) {
            if (slotHandles[i] == -1) {
                empty++;
            }
        }
        // Fast exit with the slot dump in the log when all 16 are taken.
        if (empty == 0) {
            lastLog += "No empty file slots:\n" + getConfigDir();
            logDebug(lastLog);
            slotLock.release();
            return -101;
        }
        boolean open = false;
        int i2 = 0;
        while (true) {
            if (i2 >= 16) {
                break;
            }
            try {
                if (slotHandles != null) {
                    // Conflict rule: a live slot with the same name blocks the open when the new
                    // access writes or appends, or when that slot holds no input stream. Two reads
                    // of one name may share it, but writing a file open for reading returns -100.
                    if (slotHandles[i2] != -1 && slotNames != null && i2 < slotNames.length && slotNames[i2] != null && !slotNames[i2].isEmpty() && slotNames[i2].equals(name)) {
                        boolean hasInputStream = (inputStreams == null || inputStreams[i2] != null) ? true : false;
                        if (access == 1 || access == 2 || !hasInputStream) {
                            open = true;
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                // An exception while scanning stops the check and the open goes ahead.
                logException(ex);
                break;
            }
            i2++;
        }
        if (open) {
            lastLog += "ERROR! File '" + name + "' is already in use:\n" + getConfigDir();
            logDebug(lastLog);
            slotLock.release();
            return -100;
        }
        for (int i3 = 0; i3 < 16; i3++) {
            if (slotHandles != null && slotHandles[i3] == -1) {
                // The first free index is taken; a failed open leaves it free for the next call.
                int info = openStream(i3, name, mode);
                if (info == -1) {
                    slotLock.release();
                    return -1;
                }
                slotHandles[i3] = info;
                slotNames[i3] = name;
                slotInfo[i3] = TextFormatter.formatStack(1, 5, true);
                slotLock.release();
                return i3;
            }
        }
        // Reached only if no free slot is found despite the count above.
        lastLog += "Second check: No empty file slots:\n" + getConfigDir();
        logDebug(lastLog);
        slotLock.release();
        return -101;
    }

    public static int readSlot(int handle, byte[] buffer, int offset, int length) {
        // Returns the bytes read, or -1 for a negative or free handle, end of stream or a read
        // error; a write slot has no input stream, so readStream's catch also yields -1.
        if (handle < 0) {
            logDebug("File read exception (handle=" + handle + "), stack:\n" + TextFormatter.currentStackTrace() + "\nprevious open log:\n" + lastLog);
            return -1;
        }
        if (slotHandles[handle] != -1) {
            return readStream(handle, buffer, offset, length);
        }
        return -1;
    }

    public static byte[] readAllBytes(String name, int mode) {
        // Sizes the buffer from the size recorded at open and fills it with one read call. Returns
        // null when the open fails or the read reports -1, and releases the slot on both paths
        // after a successful open; an empty file gives a zero-length array, since a read of length
        // 0 returns 0.
        int handle = openFile(name, mode);
        if (handle <= -1) {
            return null;
        }
        byte[] bytes = new byte[getSlotSize(handle)];
        if (readSlotFully(handle, bytes) == -1) {
            releaseSlot(handle);
            return null;
        }
        releaseSlot(handle);
        return bytes;
    }

    public static int writeAll(int handle, byte[] buffer) {
        return writeSlot(handle, buffer, 0, buffer.length);
    }

    public static void collectGarbage() {
        // Runtime.gc only asks the VM to collect; it may do nothing.
        runGc();
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    public static long nowNanos() {
        return System.nanoTime();
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isTreeSelected() {
        // True for any non-empty tree URI; the persisted grant is not rechecked here.
        return treeUriPresent();
    }

    public static void log(int level, String tag, String message) {
        logChunked(level, tag, message);
    }

    public static void logDebug(String message) {
        log(0, "JOURNEY", message);
    }

    public static void logWarning(String message) {
        log(2, "JOURNEY", message);
    }

    public static void log(String message) {
        logDebug(message);
    }

    public static void logInfo(String message) {
        log(1, "JOURNEY", message);
    }

    public static void logError(String message) {
        log(3, "JOURNEY", message);
    }

    private static void flushOutput(int index) {
        try {
            outputStreams[index].flush();
        } catch (IOException e) {
        }
    }

    public static InputStream getInputStream(int index) {
        // The stream stays owned by the slot and is closed by releaseSlot.
        return inputStreams[index];
    }

    private static int readStream(int index, byte[] buffer, int offset, int length) {
        int read = -1;
        try {
            read = inputStreams[index].read(buffer, offset, length);
        } catch (Exception ignored) {
        }
        return read;
    }

    public static int getSlotSize(int handle) {
        // Write slots return 0 and free slots -1.
        if (handle >= 0) {
            return slotHandles[handle];
        }
        return -1;
    }

    private static int skipStream(int index, int value) {
        int skipped = 0;
        try {
            // Returns the count the stream actually skipped, which can be less than asked, or 0 on
            // an I/O error.
            skipped = (int) inputStreams[index].skip(value);
        } catch (IOException e) {
        }
        return skipped;
    }

    private static void runGc() {
        Runtime.getRuntime().gc();
    }

    public static boolean fileExists(String name, int mode) {
        return existsByMode(name, mode);
    }

    private static String[] listSafNames(String directory) {
        // An empty array stands for no tree or no files, so callers never get null from the SAF
        // branch.
        String[] result = listSafFiles();
        return result == null ? new String[0] : result;
    }

    public static int readSlotFully(int handle, byte[] buffer) {
        return readSlot(handle, buffer, 0, buffer.length);
    }

    private static boolean treeUriPresent() {
        return treeUri != null && treeUri.toString().length() > 0;
    }

    private static String[] listInternalFiles() {
        String[] result = null;
        try {
            // Context.fileList names files in getFilesDir; an empty array on null or error.
            result = appContext.fileList();
        } catch (Exception ignored) {
        }
        return result == null ? new String[0] : result;
    }

    private static void logRaw(int level, String tag, String message) {
    }

    public static void restartAfter(int delay) {
        scheduleRelaunch(delay);
    }

    public static boolean deleteFile(String name, int mode) {
        return deleteByMode(name, mode);
    }

    public static boolean renameFile(String oldName, String newName, int mode) {
        return renameByMode(oldName, newName, mode);
    }

    public static int skipBytes(int handle, int count) {
        return skipStream(handle, count);
    }
}
