/*
 * Builds a binary crash report in one shared 5000-byte buffer and posts it over HTTP.
 * sendStackTrace hands the work to a new thread that calls sendReport, then polls the volatile
 * sending flag for up to seven seconds. sendReport adds any text gathered by appendLog to the
 * description, fills the buffer through buildPacket while holding bufferLock, and passes the
 * filled length to postData. Log text and buffer use separate locks, so appendLog does not wait
 * while a report is being built.
 */
package app.billing;

import android.os.SystemClock;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import adventure.AppState;
import app.core.AppHelpers;
import app.strings.StringTable5;
import app.sync.FileSlots;

public class CrashReporter {

    /**
     * Set to true before the worker thread starts. It is cleared by the worker once sendReport
     * returns, or by the caller on timeout. It is volatile so that the polling loop sees the
     * worker's write.
     */
    static volatile boolean sending = false;

    private static byte[] buffer = new byte[5000];
    /**
     * Refilled with random data for each packet and handed to computeChecksum, then copied into
     * the packet right after the body.
     */
    private static byte[] checksum = new byte[4];
    private static Lock bufferLock = new ReentrantLock();
    private static Lock logLock = new ReentrantLock();
    /**
     * Accumulated debug text that sendReport attaches after a DBGINFO marker when it is not empty.
     */
    private static String pendingLog = "";

    /**
     * Posts length bytes of arr starting at offset. It returns null on every path, success
     * included, so the outcome shows only in the debug log.
     */
    private static byte[] postData(byte[] arr, int offset, int length, String address, String contentType) {
        if (arr == null) {
            FileSlots.logDebug("Send: arr == null");
            return null;
        }

        URL connectURL = null;
        try {
            // An address that cannot be parsed leaves connectURL null, and the check below then
            // ends the call without logging.
            connectURL = new URL(address);
        } catch (MalformedURLException e) {

        }
        if (connectURL == null) return null;

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) connectURL.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Fixed-length mode sends a Content-Length header and streams the body unbuffered, so
            // exactly length bytes must be written below.
            connection.setFixedLengthStreamingMode(length);

            connection.setRequestProperty(StringTable5.get(242), contentType);
            connection.setRequestProperty(StringTable5.get(244), StringTable5.get(253));

            OutputStream output = new BufferedOutputStream(connection.getOutputStream());
            output.write(arr, offset, length);
            output.flush();
            output.close();

            // Asking for the response completes the exchange. With HttpURLConnection an HTTP error
            // status makes this call throw, and the generic handler below logs it.
            connection.getInputStream();

        } catch (EOFException ex) {
            // An EOFException is logged after a 100 ms pause instead of returning early. The
            // finally block still disconnects.
            try {
                AppHelpers.sleep(100);
                FileSlots.logDebug("DataSend Exception: " + AppHelpers.describe(ex));
            } catch (Exception ex2) {
                FileSlots.logDebug("Send Exception: " + AppHelpers.describe(ex2));
            }
        } catch (Exception ex) {

            FileSlots.logDebug("Send Exception: " + AppHelpers.describe(ex));
            return null;
        } finally {

            if (connection != null) {
                connection.disconnect();
            }
        }

        return null;
    }

    /**
     * Entries are joined with no separator and stay in pendingLog, which only this method assigns,
     * so every later report carries them.
     */
    public static void appendLog(String entry)
    {
        logLock.lock();
        try {
            pendingLog = pendingLog + entry;
        }
        finally {
            logLock.unlock();
        }
    }

    /**
     * Serializes one report into buffer and returns the number of bytes written. In order it
     * writes: the int 80, the 18-byte device field, the problem type, the message, otherId, the
     * description, id, uptime seconds, the device id, a fixed byte, the platform, four checksum
     * bytes and a trailing varint. The caller must hold bufferLock.
     */
    private static int buildPacket(int id, String problemType, String exceptionMessage, int otherId, String exceptionDescription) {
        byte[] b = buffer;
        int i = 0;

        i += AppHelpers.writeInt(80, b, i);

        for (int j = 0; j < 18; j++) { b[i + j] = 0; }
        // deviceInfo is copied one char per byte into an 18-byte zeroed field. A string longer than
        // 18 chars would run into the next field, which then overwrites it.
        for (int j = 0; j < AppState.deviceInfo.length(); j++) { b[i + j] = (byte)AppState.deviceInfo.charAt(j); }
        i += 18;

        byte[] bytes = problemType.getBytes();
        int bytesLen = bytes.length;
        // The length is stored in one byte, so it is capped at 64 here and 255 below, which both
        // fit in a byte.
        bytesLen = bytesLen > 64 ? 64 : bytesLen;
        b[i++] = (byte)bytesLen;
        for (int j = 0; j < bytesLen; j++)
            b[i++] = bytes[j];

        // Lengths count bytes in the platform default charset, so a capped string can end
        // mid-character. For example, a 300-byte message keeps only its first 255 bytes.
        bytes = exceptionMessage.getBytes();
        bytesLen = bytes.length;
        bytesLen = bytesLen > 255 ? 255 : bytesLen;
        b[i++] = (byte)bytesLen;
        for (int j = 0; j < bytesLen; j++)
            b[i++] = bytes[j];

        i += AppHelpers.writeInt(otherId, b, i);

        bytes = exceptionDescription.getBytes();
        bytesLen = bytes.length;
        bytesLen = bytesLen > 3700 ? 3700 : bytesLen;
        // The description length can exceed one byte's range, so it is written as a varint.
        i += AppHelpers.writeVarInt(bytesLen, b, i);
        for (int j = 0; j < bytesLen; j++)
            b[i++] = bytes[j];

        i += AppHelpers.writeInt(id, b, i);
        // Seconds since boot, for example 125400 ms from elapsedRealtime becomes 125.
        i += AppHelpers.writeInt((int) (SystemClock.elapsedRealtime() / 1000), b, i);

        bytes = AppHelpers.getDeviceId().getBytes();
        bytesLen = bytes.length;
        bytesLen = bytesLen > 31 ? 31 : bytesLen;
        b[i++] = (byte)bytesLen;
        for (int j = 0; j < bytesLen; j++)
            b[i++] = bytes[j];


        b[i++] = (byte)9;

        i += AppHelpers.writeInt(AppHelpers.platform, b, i);

        AppHelpers.fillRandom(checksum);
        // computeChecksum receives the packet up to i together with the random bytes. Those four
        // bytes are then placed after that span.
        AppHelpers.computeChecksum(b, checksum, i);

        for (int j = 0; j < 4; j++)
            b[i + j] = checksum[j];
        i += 4;

        i += AppHelpers.writeVarInt(AppHelpers.payloadLength(b, i), b, i);

        return i;
    }

    public static void sendReport(int id, String problemType, String exceptionMessage, int otherId, String exceptionDescription) {
        // A newline is always appended, followed by the pending log when there is one.
        exceptionDescription += "\n" + (pendingLog.length() > 0 ? ("DBGINFO: " + pendingLog) : "");

        int length = 0;
        bufferLock.lock();
        try {
            length = buildPacket(id, problemType, exceptionMessage, otherId, exceptionDescription);
        } finally {
            bufferLock.unlock();
        }
        if (length == 0) return;
        postData(buffer, 0, length, StringTable5.get(250), StringTable5.get(251));
    }

    /**
     * Blocks the caller for at most 14 sleeps of 500 ms while a separate thread sends report id
     * 2000. That report carries the app name as problem type, the device model as message and the
     * version code as otherId.
     */
    public static void sendStackTrace(final String stackTrace) {
        sending = true;
        (new Thread(new Runnable() {
            @Override
            public void run() {
                sendReport(2000, AppHelpers.getAppName(), AppHelpers.getDeviceModel(), AppHelpers.getVersionCode(), stackTrace);
                sending = false;
            }
        })).start();
        int millis = 0;
        while (sending && millis < 7000) {
            AppHelpers.sleep(500);
            millis += 500;
        }
        // On timeout the flag is reset, but the worker keeps running, because its 15-second
        // connect and read timeouts can outlast this wait.
        if (sending) {
            FileSlots.logError("ERROR: timeout while sending exception stack!");
            sending = false;
        }
    }
}
