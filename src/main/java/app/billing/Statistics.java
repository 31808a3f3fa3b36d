/*
 * Records gameplay and purchase statistics in two stores: a line-based encoded log file on
 * internal storage, and a 23-int encrypted purchase-counter array that is also mirrored to an
 * external saves path. Public event methods such as win, loss, endIap and innerPurchase funnel
 * into logEvent. logEvent builds a fixed-column CSV record with buildRecord, writes a session
 * header from buildHeader when a session starts or the file is missing, appends through
 * writeLogLine and forwards the event to AnalyticsLogger. writeLogLine trims the file near
 * LOG_MAX_SIZE by way of a temp file, and getCompressedLog reads the whole log back, compresses it
 * and checks the round trip; both hold the FairLock while touching the file. All state is static,
 * and init must run with a non-empty game id first: most paths return early while gameId is null,
 * and logEvent and buildHeader dereference context.
 */
package app.billing;

import app.sync.FairLock;

import app.sync.FileSlots;

import adventure.AppState;

import app.core.ArrayUtils;

import app.core.DelayedCaller;

import app.core.TextFormatter;

import app.strings.StringTable5;

import app.codec.Base64Codec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.work.BackoffPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import data.SaveStatWorker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/***
 *  Класс для логирования статистики.
 */
public class Statistics {

    /// Если true, логируются все строки лога статистики
    private static boolean debugLog = false;

    /**
     * Set only by init; logEvent, buildHeader and onActivityResult call
     * context.getPackageManager(), so they need init to have stored a non-null context.
     */
    private static Context context = null;
    /**
     * A null gameId disables file logging (logEvent, writeLogLine, getCompressedLog, isReadyToSend
     * all bail out); sourceTag, when set, replaces installId as the header's source field.
     */
    private static String gameId = null, userId = null, installId = null, sourceTag = null;
    /**
     * Once an init call passes install=true, later init calls no longer reset installId, sourceTag
     * or the game id.
     */
    private static boolean installRecorded = false;

    // версии билдов и логики
    private static int logicVersion = 0;
    /**
     * Copied into every header by buildHeader; set through setBuildNumber from init.
     */
    private static int buildNumber = 0;

    // информация о сессии, ID и время начала
    private static String sessionId = null;
    /**
     * Network time in seconds from startSession, used as the header timestamp; sessionId null
     * means the next logEvent opens a new session and writes a header.
     */
    private static int sessionStart = 0;

    // если true, то запись лога остановлена
    private static boolean logSuspended = false;

    //Mutex lock
    private static FairLock lock = new FairLock();

    // Максимальный размер файла лога (без учёта временного файла)
    private final static int LOG_MAX_SIZE = 180 * 1024;

    // Размер файла лога, до которого файл лога обрезается (если достигнут максимальный размер).
    private final static int LOG_TRUNC_SIZE = 150 * 1024;

    /// Запущена сессия сбора статистики
    private static boolean started = false;

    /// Последнее время активности игры
    private static long lastActiveTime = -1;

    private static boolean pending = false;

    /**
     * Recomputed by setGameId on each game-id change: true only when the current activity is the
     * very object stored as context.
     */
    private static boolean activityMatches = false;

    /**
     * Flipped by markSentOnce on its first call after a game id is set; later calls return at
     * once.
     */
    private static boolean sentOnce = false;

    // ключ шифрования файла статистики покупок (заглушка)
    private final static byte key[] = new byte[] { 0, 0, 0, 0 };
    private static byte buffer[] = new byte[4];


    /**
     * Если время статистики вне допустимого диапазона, заменяет его
     * самым ранним допустимым таймстемпом из массива.
     */
    private static void clampTimestamps(int[] ints) {
        // ints[1] holds the statistics time in seconds; the accepted window is [now - 94608000,
        // now], i.e. 3 * 365 * 86400 seconds back from the network time.
        int now = TimerManager.getNetworkTime();
        // 60 секунд * 60 минут * 24 часа * 365 * 3 = 3 года
        if (ints[1] > now || ints[1] < now - 94608000) {
            // таймстемпы покупок и спецпредложения, последним идёт текущее время
            int[] timestamps = { ints[3], ints[16], ints[13], ints[6], ints[20], ints[10], now };
            // Starting at now and keeping the minimum means the result is never later than now;
            // the trailing now in the array already guarantees at least one in-window candidate.
            int res = now; // значением по умолчанию является текущее время

            for (int i = 0; i < timestamps.length; i++) {
                // Unset slots hold 0, which falls outside the window once now exceeds 94608000, so
                // they never win; e.g. now = 100000000 gives a lower bound of 5392000.
                if (timestamps[i] >= now - 94608000 && timestamps[i] <= now) {
                    // в res хранится самый ранний допустимый таймстемп
                    if (timestamps[i] < res) {
                        res = timestamps[i];
                    }
                }
            }

            // Example: ints[1] = 0, ints[3] = 99000000, the others 0, now = 100000000: only
            // 99000000 and now are in range, so ints[1] becomes 99000000.
            ints[1] = res;
        }
    }


    /**
     * Записывает статистику покупок в файл и в его копию на внешнем хранилище
     * */
    private static void saveStats(int[] ints) {
        // Clamping before serialising keeps both written copies within the three-year window; the
        // caller's array is changed in place too.
        clampTimestamps(ints);

        // 23 ints of 4 little-endian bytes each make 92 bytes; every caller passes a 23-element
        // array from recordPurchase, recordSpecialOffer or loadStats.
        byte[] bytes = new byte[23 * 4];

        for (int i = 0; i < ints.length; i++)
            ByteCodec.writeIntLE(ints[i], bytes, i * 4);

        // The file name comes from string-table entry 639 via encodeName; loadStats derives the
        // same name to read it back.
        String path = ByteCodec.encodeName((StringTable5.get(639)));
        // Encryption runs in place once, so the internal and external copies hold identical bytes.
        ByteCodec.encryptBytes(bytes, key);
        // Primary copy; loadStats reads it with flag 16 first.
        TextFormatter.writeFile(bytes, path, false);
        // Mirror under a fixed saves directory, read by loadStats with flag 32 only when the
        // primary copy is missing.
        TextFormatter.writeFile(bytes,
                "ExampleStudio/saves/JewellustJourney/" + path, true);
    }


    /**
     * Удаляет файл лога и временный файл
     * */
    public static void clearLogs() {
        // Entry 499 is the log and 500 the temp file that writeLogLine uses while rotating; after
        // this, logEvent rewrites a header before the next record because hasLogFile turns false.
        FileSlots.deleteFile(StringTable5.get(499), 16);
        FileSlots.deleteFile(StringTable5.get(500), 16);
    }

    /**
     * Генерирует произвольный игровой ивент: пишет его в лог статистики
     * и отправляет в аналитику.
     *
     * @param event         название события
     * @param param         название дополнительного параметра, можно null
     * @param value         значение дополнительного параметра, можно null
     * @param intParams     целочисленные параметры
     * @param intParamsStr  названия целочисленных параметров
     * */
    public static void logEvent(String event,
                                String param,
                                String value,
                                int[] intParams,
                                String[] intParamsStr,
                                boolean userAction,
                                int itemIndex,
                                int amount) {
        // Nothing is logged, to file or analytics, until setGameId has stored a non-empty id.
        if (gameId == null) return;

        TimerManager.getNetworkTime();
        // First-install time in seconds, or -1 when getFirstInstallTime fails.
        int installTime = getFirstInstallTime(context.getPackageManager(), context.getPackageName());
        // Whole days since install, e.g. now 1000000 and install 827200 give 172800 / 86400 = 2;
        // playedDays is only forwarded to AnalyticsLogger.
        int playedDays = ((int) (FileSlots.nowMillis() / 1000) - installTime) / 86400;
        if (playedDays < 0)
            playedDays = -1;

        // One slot per numeric parameter, plus event_name and logic_ver, plus one more when a
        // named extra parameter is given.
        int paramCount = intParams.length + 1 + 1;// event_name, logic_ver
        if (param != null) { // 1 for extra param
            paramCount++;
        }
        String[] params = new String[paramCount];
        String[] values = new String[paramCount];
        int i = 0;

        // 1) копируем числовые параметры в строки
        for (i = 0; i < intParams.length; i++) {
            // intParamsStr needs at least intParams.length entries; extra names are ignored, and a
            // shorter array throws here.
            params[i] = intParamsStr[i];
            // Locale.US keeps the digits ASCII whatever the device locale is, so the CSV stays
            // parseable.
            values[i] = String.format(Locale.US, "%d", intParams[i]);
        }

        // 2) записываем новые - название события и версию игровой логики
        params[i] = "event_name";
        values[i] = event;
        i++;

        params[i] = "logic_ver";
        values[i] = String.format(Locale.US, "%d", logicVersion);
        i++;

        // 3) записываем дополнительный параметр, если такой есть
        if (param != null && value != null) {
            // The extra value is always parsed as decimal and stored as a plain number, e.g.
            // "0012" is recorded as 12; a non-numeric or null value logs a warning and is recorded
            // as 0.
            params[i] = param;

            int level = 0;

            try {
                level = Integer.parseInt(value, 10);
            } catch (Exception ex) {
                FileSlots.logWarning(ex.getMessage());
            }

            values[i] = String.format(Locale.US, "%d", level);
        }

        // headerWritten turns false only when the header for a freshly started session fails to
        // write; canWrite gates the record itself.
        boolean headerWritten = true;
        boolean canWrite = false;

        // While suspended, nothing reaches the file, but the analytics calls below still run.
        if (!logSuspended) {
            // A null sessionId, from startup, setGameId, resetSession or endSession, opens a new
            // session whose header must precede its records.
            if (sessionId == null) {
                startSession();

                if (!writeLogLine(buildHeader(sessionStart, sessionId))) {
                    FileSlots.logWarning("STATISTICS genericEvent write header error!");
                    headerWritten = false;
                }
            }

            // если лог-файла нет, заголовок записывается заново
            if (hasLogFile() && headerWritten
                    || writeLogLine(buildHeader(sessionStart, sessionId)))
                canWrite = headerWritten;
            else
                FileSlots.logWarning("STATISTICS genericEvent write header error!");

            if (canWrite)
                writeLogLine(buildRecord(params, values));
        }

        // подготовка параметров дополнительных событий
        String callAppMetricaEvent;

        // Stays -1 when there is no extra parameter or its value does not parse (parseInt on null
        // throws and is caught), which disables the per-level events below.
        int level = -1;

        if (param != null){
            try {
                level = Integer.parseInt(value, 10);
            } catch (Exception ex) {
            }
        }

        // логирование других событий:
        if (event.equals("win") || event.equals("loss") || event.equals("level_start")) {
            if (event.equals("win") || event.equals("loss")) {
                AnalyticsLogger.logEvent("level_end",
                        intParams, intParamsStr, param, value, playedDays);

                // еще уровень
                if (level >= 0 && level <= 50) {
                    if (event.equals("win")) {
                        AnalyticsLogger.logEvent("level_win_" + value,
                                intParams, intParamsStr, param, value, playedDays);
                    } else {
                        AnalyticsLogger.logEvent("level_loss_" + value,
                                intParams, intParamsStr, param, value, playedDays);
                    }
                }
            }

            if (event.equals("level_start")) {
                if (level >= 0 && level <= 50) {
                    // еще уровень
                    callAppMetricaEvent = "level_start_" + value;

                    AnalyticsLogger.logEvent(callAppMetricaEvent,
                            intParams, intParamsStr, param, value, playedDays);
                }
            }

            AnalyticsLogger.logEvent(event, intParams, intParamsStr, param, value, playedDays);
        }
        else {
            // в остальных случаях к имени события добавляется значение параметра
            String eventToSend = event + ((value != null) ? ("_" + value) : "");

            AnalyticsLogger.logEvent(eventToSend,
                    intParams, intParamsStr, param, value, playedDays);
        }
    }


    /**
     * Подготавливает данные для отсылки
     *
     * @param dA     даты начала и конца лога (если не нужно, передать null)
     * @param errors код результата сжатия (если не нужно, передать null)
     * @return массив байт - сжатый лог
     * */
    protected static byte[] getCompressedLog(int dA[], int[] errors) {
        // Returns null before taking the lock when logging is disabled or the file is empty, so dA
        // is left at 0,0 in those cases.
        if (gameId == null) return null;
        // Dates are reset up front; they are filled at the end only when a result is produced,
        // otherwise set to -1.
        if (dA != null && dA.length >= 2) dA[0] = dA[1] = 0;
        // open log file

        int len = FileSlots.fileLength(StringTable5.get(499));
        if (len <= 0) return null;

        // The lock is held until the final release; every failure inside the try is caught, so the
        // release is always reached from here.
        lock.acquire();

        String line = "";
        int firstDate = -1, lastDate = -1;

        int p = 0;
        byte[] zip = null, decomp = null, buf = null;

        FileInputStream fin = null;
        BufferedReader reader = null;

        try {
            fin = FileSlots.openInternalInput(StringTable5.get(499));

            reader = new BufferedReader(
                    new InputStreamReader(fin));

            // читаем файл в память
            len += 2000;
            buf = new byte[len];
            p = 0;
            boolean stringIsFirst = true;

            // читаем каждую строку файла
            String s = null;

            while ((s = reader.readLine()) != null) {
                // Each stored line is decoded back to plain CSV, so the buffer and the compressed
                // result hold plaintext, not the encoded file form.
                line = ByteCodec.decodeLine(s);
                // firstDate comes from the first non-header line; headers and records both keep a
                // timestamp in their second field.
                if (firstDate == -1 && !isHeaderLine(line))
                    firstDate = parseTimestamp(line);

                // первая строка лога
                if (stringIsFirst) {
                    // A log must open with a header for the receiver; if not, one is built from
                    // the first line's timestamp with a fresh random session id and put in front
                    // of it.
                    if (!isHeaderLine(line)) {
                        FileSlots.logWarning("STATISTICS: getCompressedLog first string is not a header! Making header...");
                        // если первая строка не заголовок, составляем маленький заголовок на ходу:
                        int timestamp = parseTimestamp(line);
                        if (timestamp != -1) {
                            line = buildHeader(timestamp, UUID.randomUUID().toString()) + "\n" + line;
                        } else FileSlots.logWarning("STATISTICS: getCompressedLog: timestamp not found while making header!");
                    }
                    stringIsFirst = false;
                }

                byte[] lineBytes = ByteCodec.toBytes(line + "\n");

                // строка копируется в буфер, если помещается
                if (lineBytes.length + p <= len) {
                    System.arraycopy(lineBytes, 0, buf, p, lineBytes.length);
                    p += lineBytes.length;
                } else {
                    FileSlots.logWarning("STATISTICS: buffer is too small!");
                }
            }
            // дата конца лога берётся из последней строки
            lastDate = parseTimestamp(line);

            // Streams are closed and nulled here so the later close block does nothing on the
            // normal path.
            try {
                reader.close();
                fin.close();
                fin = null;
                reader = null;
            } catch (Throwable ex) {
                FileSlots.logDebug(TextFormatter.stackTraceToString(ex));
            }

            int s0 = p;
            // Without both dates nothing is compressed and zip stays null, so the caller gets null
            // and dates of -1.
            if (firstDate > -1 && lastDate > -1) {
                zip = ByteCodec.compress(buf, 0, s0);

                // Round-trip check: the compressed data is unpacked again and compared byte for
                // byte with the s0 bytes gathered.
                if (zip != null)
                    decomp = ByteCodec.decompress(zip, 0, zip.length);

                if (zip == null || decomp == null || !ArrayUtils.regionMatches(buf, 0, decomp, 0, s0)) {
                    // errors[0] = 10 tells the caller the returned bytes are the raw log, 2 means
                    // they are compressed.
                    if (errors != null && errors.length > 0)
                        errors[0] = 10;

                    final String errorString = "STATISTICS: unable to unpack packed, sending unpacked";
                    FileSlots.logWarning(errorString);
                    CrashReporter.sendStackTrace("WARNSTAT: " + errorString);

                    // Garbage collection is requested and a 200 ms pause taken before the raw copy
                    // of s0 bytes is allocated.
                    FileSlots.collectGarbage();
                    TextFormatter.sleep(200);

                    zip = new byte[s0];
                    ArrayUtils.copyBytes(buf, 0, zip, 0, s0);
                }
                else {
                    if (errors != null && errors.length > 0)
                        errors[0] = 2;
                }
            } else {
                final String errorString = "STATISTICS: begin or end date not found!";
                FileSlots.logWarning(errorString);
                CrashReporter.sendStackTrace("WARNSTAT: " + errorString);
            }

            try {
                if (reader != null) {
                    reader.close();
                }
                if (fin != null) {
                    fin.close();
                }
            } catch (Throwable ex) {
                FileSlots.logDebug(TextFormatter.stackTraceToString(ex));
                // A failure while closing discards the result, so the caller sees null and dates
                // of -1.
                zip = null;
            }
        } catch (Throwable ex) {
            try {
                String line1 = TextFormatter.stackTraceToString(ex);
                FileSlots.logDebug(line1);
                CrashReporter.sendStackTrace("WARNSTAT: " + line1);
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }

                    if (fin != null) {
                        fin.close();
                    }
                } catch (Throwable e) {
                    FileSlots.logDebug(TextFormatter.stackTraceToString(e));
                }
            }
            // Any failure while reading or compressing also yields null.
            zip = null;
        }

        // возвращаем даты
        if (zip != null && dA != null && dA.length >= 2) {
            dA[0] = firstDate;
            dA[1] = lastDate;
        }

        if (zip == null && dA != null && dA.length >= 2) {
            dA[0] = -1;
            dA[1] = -1;
        }

        lock.release();

        return zip;
    }

    /**
     * Кодирует строку ключом из таблицы строк и переводит результат в Base64
     *
     * @return закодированная строка или null
     */
    public static String encodeString(String s) {
        // The scramble key is string-table entry 412 without its first four characters; setGameId
        // calls this and ignores the returned string.
        byte[] bytes = ByteCodec.toBytes(s);
        if (bytes != null) {
            TextFormatter.scrambleBytes(bytes,
                    ByteCodec.toBytes(new String(StringTable5.get(412)).substring(4)), bytes.length, 2, 11);
            return Base64Codec.encode(bytes);
        }
        return null;
    }


    /**
     * Кодирует строку и дописывает её в лог-файл. Если лог превышает максимальный размер,
     * его начало отбрасывается.
     *
     * @param s строка для записи в лог
     * @return false, если строку не удалось закодировать
     */
    private static boolean writeLogLine(String s) {
        // Returns false before taking the lock, so these early exits need no release.
        if (gameId == null)
            return false;

        if (s == null) return false;

        // Every line is encoded before storage and decoded again by getCompressedLog and the
        // rotation loop.
        String encLine = ByteCodec.encodeLine(s);

        if (encLine == null || encLine.length() == 0) {
            return false;
        }

        byte[] data = ByteCodec.toBytes(encLine + "\n");

        // Held until the single release at the end, covering rotation, the trailing-newline check
        // and the append.
        lock.acquire();

        // проверка на размер существующего лога, ~ 180 кб + данных
        int fileLength = FileSlots.fileLength(StringTable5.get(499));

        // Rotation triggers when appending would reach 180 KB (184320 bytes), e.g. a 184000-byte
        // file and a 400-byte line.
        if (fileLength > 0 && data.length + fileLength >= LOG_MAX_SIZE) {
            int oldLogBufferSize = fileLength;
            FileInputStream fin = null;

            if ((fin = FileSlots.openInternalInput(StringTable5.get(499))) != null) {
                FileSlots.logDebug("STATISTICS: size exceeds maximum len, truncating file...");
                boolean exc = false;

                FileOutputStream fout = null;
                BufferedReader reader = null;
                BufferedWriter writer = null;
                String lastHeader = null;

                try {
                    fout = FileSlots.openInternalOutput(StringTable5.get(500), false);

                    reader = new BufferedReader(
                            new InputStreamReader(fin));

                    writer = new BufferedWriter(
                            new OutputStreamWriter(fout));

                    // читаем каждую строку файла
                    int p = 0;
                    // начало лога пропускается так, чтобы осталось около LOG_TRUNC_SIZE символов
                    int q = (oldLogBufferSize - LOG_TRUNC_SIZE);
                    // первая сохраняемая строка должна быть заголовком

                    boolean checkIsHeader = true;
                    String line = null, decodedLine = null;

                    // первая timestamp еще не известна
                    int timeStamp = -1;

                    while ((line = reader.readLine()) != null) {
                        decodedLine = ByteCodec.decodeLine(line);
                        p += decodedLine.length();

                        // если записи уже находятся вне отбрасываемой части
                        if (p >= q) {
                            // The first kept line must be a header so the kept part still names
                            // its session: the last header seen in the dropped part is reused,
                            // otherwise one is synthesized from the line's timestamp.
                            if (checkIsHeader) {
                                if (!isHeaderLine(decodedLine)) {
                                    // если нет, к ней добавляется последний использованный заголовок
                                    if (lastHeader == null) {
                                        FileSlots.logWarning("STATISTICS: writeStringToLog rotation: header not found! Making header...");
                                        // если первая строка и не заголовок и заголовок еще не встречен,
                                        // заголовок придется создавать:
                                        timeStamp = parseTimestamp(decodedLine);

                                        if (timeStamp != -1) {
                                            String result = buildHeader(timeStamp, UUID.randomUUID().toString());
                                            writer.write(ByteCodec.encodeLine(result) + "\n");
                                            checkIsHeader = false;
                                        }
                                        else {
                                            // With no timestamp the line is still written below
                                            // and checkIsHeader stays true, so the next kept line
                                            // gets the header in front of it.
                                            FileSlots.logWarning("STATISTICS: writeStringToLog rotation: timestamp not found while making header, trying next...");
                                        }
                                    } else {
                                        writer.write(ByteCodec.encodeLine(lastHeader) + "\n");
                                        checkIsHeader = false;
                                    }
                                } else checkIsHeader = false;
                            }

                            writer.write(ByteCodec.encodeLine(decodedLine) + "\n");
                        } else if (isHeaderLine(decodedLine)) {
                            // запоминаем последний заголовок в отбрасываемой части
                            lastHeader = decodedLine;
                        }
                    }
                } catch (Exception ex) {
                    FileSlots.logDebug(TextFormatter.stackTraceToString(ex));
                    exc = true;
                } finally {
                    try {
                        if (writer != null)
                            writer.close();

                        if (fout != null)
                            fout.close();

                        if (reader != null)
                            reader.close();

                        if (fin != null)
                            fin.close();
                    } catch (Exception ex) {
                        FileSlots.logDebug(TextFormatter.stackTraceToString(ex));
                        exc = true;
                    }
                }

                // The temp file replaces the log only when every read, write and close succeeded;
                // otherwise the old file stays and the new line is still appended to it.
                if (!exc) {
                    FileSlots.logDebug("STATISTICS: renaming tmp file");
                    FileSlots.renameFile(
                            StringTable5.get(500),
                            StringTable5.get(499),
                            16
                    );
                } else {
                    FileSlots.logWarning("STATISTICS: some error, deleting tmp file and leaving logfile as is");
                    FileSlots.deleteFile(StringTable5.get(500), 16);
                }

                // Re-read after rotation so the trailing-newline check below looks at the current
                // file.
                fileLength = FileSlots.fileLength(StringTable5.get(499));
            }
        }

        // заканчивается ли лог переводом строки
        boolean v;

        // The last byte shows whether the file ends in a partial line; an empty or unopenable file
        // counts as ending cleanly.
        if (fileLength > 0) {
            int d = FileSlots.openFile(StringTable5.get(499), 16);

            if (d >= 0)
            {
                FileSlots.skipBytes(d, fileLength - 1);

                byte b[] = new byte[1];
                FileSlots.readSlot(d, b, 0, 1);
                FileSlots.releaseSlot(d);

                v = (b[0] == '\n');
            }
            else v = true;
        }
        else v = true;

        // Mode 18 is the append handle, as opposed to 16 for the read above; if it cannot be
        // opened, the line is not written.
        int d = FileSlots.openFile(StringTable5.get(499), 18);

        // если файл открыт для дозаписи
        if (d != -1) {
            if (!v) {
                // лог закончился незавершённой строкой: начинаем с новой строки,
                // а перед обычной записью начинаем новую сессию с заголовком
                if (isHeaderLine(s)) {
                    data = ByteCodec.toBytes("\n" + encLine + "\n");
                } else {
                    startSession();
                    String header0 = buildHeader(sessionStart, sessionId);

                    FileSlots.writeAll(d, ByteCodec.toBytes(
                            "\n" + ByteCodec.encodeLine(header0) + "\n"));
                }
            }

            FileSlots.writeAll(d, data);
            FileSlots.releaseSlot(d);

            // Prints the unencoded line only when debugLog is on.
            if (debugLog)
                FileSlots.logDebug(String.format(Locale.ENGLISH, "STATISTICS: %s\n", s));
        }

        lock.release();

        return true;
    }

    /**
     * New session: start time in network seconds and a random UUID; callers must write
     * buildHeader(sessionStart, sessionId) after this so records have a header.
     */
    public static void startSession() {
        sessionStart = TimerManager.getNetworkTime();
        sessionId = UUID.randomUUID().toString();
    }

    /**
     * Сохраняет информацию о последней покупке в статистике покупок.
     * Массив статистики (23 значения):
     * 0 - версия сохранения, 1 - время статистики,
     * 2..4 - покупка монет: товар, время, количество покупок,
     * 5..7 - покупка внутриигрового ресурса: товар, время, количество покупок,
     * 8..11 - покупка внутриигрового товара: товар, количество, время, количество покупок,
     * 12..14 - покупка RBOX: товар, время, количество покупок,
     * 15..17 - покупка SO: товар, время, количество покупок,
     * 18..21 - спецпредложение: параметры, время, количество принятых,
     * 22 - суммарное количество купленного.
     *
     * @param itemIndex номер товара
     * @param amount    количество
     * @param timestamp время покупки
     * @param type      тип покупки: 1 - внутренний товар, 2 - внутренний ресурс, 3 - внешний товар
     */
    public static void recordPurchase(int itemIndex, int amount, int timestamp, int type) {
        // Stored counters are updated in place; a fresh array is built only when nothing valid is
        // stored.
        int[] ints = loadStats();

        // New array: version 1 (loadStats accepts no other version) and statistics time set to the
        // purchase time.
        if (ints == null) {
            ints = new int[23];
            ArrayUtils.fillInts(ints, 0);

            // записываем версию сейва
            ints[0] = 1;

            // записываем время когда сохранилась статистика
            ints[1] = timestamp;
        }
        else if (type == 0) return;

        String typeStr = "";

        switch (type) {
            // INNER PRODUCT
            case 1:
                typeStr = "PURCHASE_TYPE_INNER_PRODUCT";
                // заполняем значения в массиве статистики
                ints[8] = itemIndex; ints[9] = amount; ints[10] = timestamp; ints[11]++;
                break;

            // INNER RESOURCE
            case 2:
                typeStr = "PURCHASE_TYPE_INNER_RESOURCE";
                // заполняем значения в массиве статистики
                ints[5] = itemIndex; ints[6] = timestamp; ints[7]++;
                break;

            // OUTTER PRODUCT
            case 3:
                // getItemName returns null outside its index ranges, e.g. 0 or 250; then no slots
                // change, but the array is still logged and saved.
                String name = getItemName(itemIndex);
                if (name != null) {
                    // The name prefix picks the slot group: table entry 620 is the RBOX group, 638
                    // the SO group, and anything else counts as coins.
                    if (name.startsWith(StringTable5.get(620))) {
                        // RBOX
                        typeStr = "PURCHASE_TYPE_OUTTER_PRODUCT RBOX";
                        // заполняем значения в массиве статистики
                        ints[12] = itemIndex;
                        ints[13] = timestamp;
                        ints[14]++;
                        // Slot 22 accumulates whatever findSlotA returns for the item name across
                        // all external purchases.
                        ints[22] += AppState.analytics.findSlotA(name);
                    } else if (name.startsWith(StringTable5.get(638))) {
                        // SO
                        typeStr = "PURCHASE_TYPE_OUTTER_PRODUCT SO";
                        // заполняем значения в массиве статистики
                        ints[15] = itemIndex;
                        ints[16] = timestamp;
                        ints[17]++;
                        ints[22] += AppState.analytics.findSlotA(name);
                        // An SO purchase resets the accepted special-offer counter in slot 21.
                        ints[21] = 0;
                    } else {
                        // COINS
                        typeStr = "PURCHASE_TYPE_OUTTER_PRODUCT coins";
                        // заполняем значения в массиве статистики
                        ints[2] = itemIndex;
                        ints[3] = timestamp;
                        ints[4]++;
                        ints[22] += AppState.analytics.findSlotA(name);
                    }
                }
                break;
        }

        // логируем последние покупки при любом типе покупки:
        FileSlots.logDebug("RBVSO LLS_StoreLastPurchase " + itemIndex + ", " + amount + ", " + timestamp + ", " + typeStr);
        // saveStats clamps the time and writes both copies, for every type including unknown ones.
        saveStats(ints);
    }

    /**
     * Сохраняет в статистике покупок показ спецпредложения
     *
     * @param timestamp  время показа
     * @param offerIndex номер спецпредложения
     * @param limitedTo  ограничение спецпредложения
     * @param accepted   было ли спецпредложение принято
     */
    public static void recordSpecialOffer(int timestamp, int offerIndex, int limitedTo, boolean accepted) {
        FileSlots.logDebug("RBVSO LLS_StoreSpecialOfferSuggestion " + timestamp + ", " + offerIndex + ", " + limitedTo + ", " + (accepted ? "true" : "false"));

        // Same load-or-create rule as recordPurchase, but with no early return.
        int ints[] = loadStats();
        if (ints == null) {
            ints = new int[23];
            ArrayUtils.fillInts(ints, 0);
            // записываем версию сейва
            ints[0] = 1;
            // записываем время когда сохранилась статистика
            ints[1] = timestamp;
        }

        // Only the latest offer is kept in slots 18..20, while slot 21 counts acceptances until an
        // SO purchase resets it.
        ints[20] = timestamp; ints[18] = offerIndex; ints[19] = limitedTo;
        if (accepted) ints[21] += 1;

        saveStats(ints);
    }

    /**
     * Загружает статистику покупок; если основной файл не найден, она читается
     * с внешнего хранилища и сохраняется в основной файл.
     *
     * @return массив статистики или null
     */
    public static int[] loadStats() {
        // The same encoded name saveStats writes, read from internal storage (16) first, then from
        // the external mirror (32).
        String path = ByteCodec.encodeName(StringTable5.get(639));
        int[] ctx = null;
        byte[] data = TextFormatter.readStoredFile(path, 16);
        boolean internal = false;

        if (data == null) {
            data = TextFormatter.readStoredFile(
                    "ExampleStudio/saves/JewellustJourney/" + path, 32
            );

            internal = false;
        }
        else internal = true;

        if (data != null) {
            ByteCodec.decryptBytes(data, key);
            // Valid only with version 1 and exactly 92 bytes; anything else is treated as corrupt.
            if (ByteCodec.readIntLE(data, 0) == 1
                    && data.length == 23 * 4) {
                ctx = new int[23];
                for (int i = 0; i < 23; i++) {
                    ctx[i] = ByteCodec.readIntLE(data, i * 4);
                }
                // Clamping here changes only the returned array; the stored bytes keep their old
                // value until the next saveStats.
                clampTimestamps(ctx);

                // When only the mirror existed, its original bytes are re-encrypted, since they
                // were decrypted in place, and written back as the primary copy.
                if (!internal) {
                    ByteCodec.encryptBytes(data, key);
                    String path1 = ByteCodec.encodeName(StringTable5.get(639));
                    TextFormatter.writeFile(data, path1, false);
                }
            }
            else {
                // Invalid data leads to deleting the primary file by name and returning null, so
                // the next record call starts a fresh array.
                FileSlots.deleteFile(
                        path,
                        16
                );
            }
        }

        return ctx;
    }

    /**
     * Сгенерировать строку статистики на основе переданных значений
     *
     * @param names  названия параметров
     * @param values значения параметров
     *
     * @return строку статистики
     * */
    public static String buildRecord(String[] names, String[] values) {
        // Fixed column order of the record; names not in this list never reach the output, and
        // absent columns stay empty.
        String[] valuesStr = {
                "event_name",
                "res", "item_id", "percent", "attempts", "level",
                "amount", "currency", "levels_passed",
                "games_played", "logic_ver", "added_res", "res_left", "boosters_used",
                "weapons_used"
        };

        StringBuilder result = new StringBuilder();

        int currentTimestamp = TimerManager.getNetworkTime();

        int playedSeconds = TimerManager.getStoredDiffSeconds();

        // Every line, header or record, starts with "3,<timestamp>,", which is what parseTimestamp
        // reads.
        result.append("3,");
        result.append(String.valueOf(currentTimestamp) + ",");
        for (int i = 0; i < valuesStr.length; i++) {
            int j = 0;
            // Linear search: the first matching name wins, so a duplicate name later in the arrays
            // is ignored.
            for (j = 0; j < names.length; j++)
                if (valuesStr[i].equals(names[j])) break;

            // параметр не передан - поле остаётся пустым
            if (j == names.length) j = -1;

            if (j != -1) {
                result.append(values[j]);
            }
            if (i < valuesStr.length - 1) result.append(",");
        }

        // Day bucket from stored play seconds: negative gives -1, zero gives 0, else seconds /
        // 86400 + 1, e.g. 90000 gives 2.
        if (playedSeconds < 0)
            result.append(",-1");
        else if (playedSeconds == 0)
            result.append(",0");
        else result.append("," + (playedSeconds / 86400 + 1));

        return result.toString();
    }

    /**
     * Builds data in the "HDR" format
     * @param timestamp время заголовка
     * @param uniqueSessionIdGuard идентификатор сессии
     * @return строка заголовка
     */
    public static String buildHeader(int timestamp,
                                     String uniqueSessionIdGuard) {
        // sourceTag wins when set; the same fallback is repeated in the field text below.
        String source = sourceTag != null ? sourceTag : installId;

        int installTime = getFirstInstallTime(context.getPackageManager(), context.getPackageName());
        // Days since install, clamped to 0 instead of the -1 logEvent uses for playedDays.
        int installDays = (timestamp - installTime) / 86400;

        if (installDays < 0) installDays = 0;

        String ver = TextFormatter.getVersionName(context);

        // Field order after the prefix: HDR, user id (empty if null), source, session id, version
        // name, install days, build number, game id, device info; the trailing comma plus the one
        // added below leaves an empty field before the day bucket.
        String firstChunk = "HDR," + (userId != null ? userId : "") + "," +
                (source != null ? source : installId) + "," +
                uniqueSessionIdGuard + "," +
                ver + "," + installDays + "," + buildNumber + "," + gameId +
                "," + TextFormatter.getDeviceInfo() + ",";

        int playedSeconds = TimerManager.getStoredDiffSeconds();

        String lastChunk;

        if (playedSeconds < 0)
            lastChunk = "-1";
        else if (playedSeconds == 0)
            lastChunk = "0";
        else lastChunk = "" +(playedSeconds / 86400 + 1);

        // The "3,<timestamp>," prefix places HDR in the third field, which is what isHeaderLine's
        // ",HDR," test matches.
        return "3," + timestamp + "," + firstChunk + "," + lastChunk;
    }

    /**
     * Читает таймстемп - второе поле строки лога
     *
     * @return таймстемп или -1, если не найден
     */
    private static int parseTimestamp(String s) {
        // Reads the text between the first and second commas, e.g. "3,123456,win" gives 123456; a
        // missing second comma, an empty field or non-numeric text gives -1.
        int start = s.indexOf(',');
        int result = -1;
        if (start != -1) {
            start++;
            int end = s.indexOf(',', start);
            if (end != -1) {
                try {
                    String field = s.substring(start, end);
                    if (field != null && field.length() > 0) {
                        result = Integer.parseInt(field);
                    }
                } catch (Exception e) {}
            }
        }
        return result;
    }

    public static int getItemIndex(String itemName) {
        // Prefixes are checked in this order and the first match wins; offsets 0, 50, 100, 150,
        // 170 and 200 mirror getItemName's ranges, and an unknown prefix gives -1.
        if (itemName.startsWith(StringTable5.get(418)))
            return ByteCodec.parseItemNumber(itemName);
        else if (itemName.startsWith(StringTable5.get(419)))
            return ByteCodec.parseItemNumber(itemName) + 50;
        else if (itemName.startsWith(StringTable5.get(513)))
            return ByteCodec.parseItemNumber(itemName) + 100;
        else if (itemName.startsWith(StringTable5.get(514)))
            return ByteCodec.parseItemNumber(itemName) + 150;
        else if (itemName.startsWith(StringTable5.get(620)))
            return ByteCodec.parseItemNumber(itemName) + 170;
        else if (itemName.startsWith(StringTable5.get(638)))
            return ByteCodec.parseItemNumber(itemName) + 200;
        else
            return -1;
    }

    public static boolean isReadyToSend(boolean urgent){
        if (Statistics.gameId == null) return false;

        if (!hasLogFile()) // проверка наличия лог-файла
            return false;

        int logSize = FileSlots.fileLength(StringTable5.get(499));

        if (logSize <= 0)
            return false;

        // Sending starts at 1 KB when urgent and at 10 KB otherwise, measured on the encoded file
        // size.
        return urgent ? (logSize >= 1024) : (logSize >= 10240);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        DelayedCaller stage = AppState.stage;

        // Only request code 10003 with non-null result data schedules the delayed task on the
        // stage.
        if (stage != null && requestCode == 10003 && data != null) {
            stage.schedule(stage, new Runnable() {
                @Override
                public void run() {

                    @SuppressWarnings("unused")
                    int currentTimestamp = TimerManager.getNetworkTime();
                    @SuppressWarnings("unused")
                    String source = sourceTag != null ? sourceTag : installId;

                    int installTime = getFirstInstallTime(context.getPackageManager(), context.getPackageName());
                    @SuppressWarnings("unused")
                    int installDays = ((int) (FileSlots.nowMillis() / 1000) - installTime) / 86400;
                }
            }, 0.1f);
        }
    }

    public static void beginIap(String item,
                                int gamesPlayed, int levelsPassed,
                                int numLevel, int resId, int resPer, int percent) {
        // The index is zero-padded to four digits, e.g. 7 becomes "0007"; an unknown item gives
        // -1, which formats as "-001".
        FileSlots.logDebug("BEGIN_IAP " + getItemIndex(item) + ", " + resId);
        logSimpleEvent("begin_iap", "item_id",
                String.format(Locale.US, "%04d", getItemIndex(item)),
                new int[] { gamesPlayed, levelsPassed, numLevel, resId, resPer },
                new String[] { "games_played", "levels_passed", "level", "res", "res_left", "percent" }, true);
    }

    public static void scheduleSaveWorker() {
        Activity context = AppState.activity;

        if (context == null)
            return;

        // Cancelling by the same tag first leaves at most one queued save request from this
        // method.
        WorkManager.getInstance(context).cancelAllWorkByTag(
                StringTable5.get(484));

        // First run after 10 s; retries back off exponentially starting at 60000 ms.
        WorkRequest workRequest =
                new OneTimeWorkRequest.Builder(SaveStatWorker.class)
                .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        60000L,
                        TimeUnit.MILLISECONDS)
                .addTag(
                        StringTable5.get(484))
                .setInitialDelay(
                        10L,
                        TimeUnit.SECONDS)
                .build();

        WorkManager.getInstance(
                AppState.activity).enqueue(workRequest);
    }

    public static void endIap(int itemIndex, int gamesPlayed, int levelsPassed,
                              int numLevel, int resId, int resPer, int percent) {
        // записываем статистику покупок
        FileSlots.logDebug("END_IAP " + itemIndex + ", " + resId);
        // The purchase is stored as an external product (type 3) at the current network time
        // before the event is logged.
        recordPurchase(itemIndex, 1, TimerManager.getNetworkTime(), 3);

        logSimpleEvent("end_iap", "item_id", String.format(Locale.US, "%04d", itemIndex),
                new int[] { gamesPlayed, levelsPassed, numLevel, resId, resPer, percent },
                new String[] { "games_played", "levels_passed", "level", "res", "res_left", "percent" }, true);
    }

    /**
     * Логирует первую оплату
     */
    public static void firstPay(int itemIndex, int gamesPlayed, int levelsPassed, int numLevel, int resId) {
        FileSlots.logDebug("FIRST_PAY " + itemIndex + ", " + resId);

        logSimpleEvent("first_pay", "item_id", String.format(Locale.US, "%04d", itemIndex),
                new int[] { gamesPlayed, levelsPassed, numLevel, resId },
                new String[] { "games_played", "levels_passed", "level", "res" }, false);
    }

    public static void loss(int numLevel, int percent, int prevFailures,
                               int pointsEarned, int logicVer, int medalCount, int targetDiff,
                               int buffsCount, int weaponUses, int gamesPlayed, int levelsPassed) {

        // The logic version must be set before logging, since logEvent reads it into the logic_ver
        // column.
        setLogicVersion(logicVer);

        // Columns are mapped as written: pointsEarned goes to amount, medalCount to added_res and
        // targetDiff to res_left.
        logSimpleEvent("loss", "level", String.format(Locale.US, "%04d", numLevel),
                new int[] { percent, prevFailures, pointsEarned, medalCount, targetDiff, buffsCount,
                        weaponUses, levelsPassed, gamesPlayed },
                new String[] { "percent", "attempts", "amount", "added_res", "res_left",
                        "boosters_used", "weapons_used", "levels_passed", "games_played" }, false);
    }

    public static void setSourceTag(String tag) {
        // Ignored until init has stored a context; a tag that differs only in letter case is not
        // stored.
        if (tag != null && context != null) {
            if (sourceTag == null || !sourceTag.equalsIgnoreCase(tag)) {
                sourceTag = tag;
            }
        }
    }

    public static void levelStart(int numLevel, int prevFailures, int logicVer, int gamesPlayed, int levelsPassed) {
        setLogicVersion(logicVer);

        // logic_ver appears twice, here and as logEvent's own field; buildRecord keeps the first,
        // which carries the same value.
        logSimpleEvent("level_start", "level",
                String.format(Locale.US, "%04d", numLevel),
                new int[] { prevFailures, logicVer, levelsPassed, gamesPlayed },
                new String[] { "attempts", "logic_ver", "levels_passed", "games_played" }, false);
    }

    public static void win(int numLevel, int percent, int prevFailures,
                           int pointsEarned, int logicVer, int medalCount, int targetDiff,
                           int buffsCount, int weaponUses, int gamesPlayed, int levelsPassed) {

        setLogicVersion(logicVer);

        logSimpleEvent("win", "level", String.format(Locale.US, "%04d", numLevel),
                new int[] { percent, prevFailures, pointsEarned, medalCount,
                        targetDiff, buffsCount, weaponUses, levelsPassed, gamesPlayed},
                new String[] { "percent", "attempts", "amount", "added_res",
                        "res_left", "boosters_used", "weapons_used", "levels_passed", "games_played" },
                false);
    }

    /**
     * Устанавливает идентификатор игры; при его смене сессия сбрасывается
     */
    public static void setGameId(String id) {
        // A null or empty id is ignored and the current one kept.
        if (id != null && id.length() != 0) {
            String oldId = gameId;
            gameId = id;
            // Only a real change resets the session, so the next logEvent writes a header carrying
            // the new game id.
            if (oldId == null || !oldId.equals(id)) {
                encodeString(gameId);
                Activity activity = AppState.activity;
                if (activity != null && activity == context) {
                    activityMatches = true;
                } else {
                    activityMatches = false;
                }
                sessionId = null;
                sessionStart = 0;
            }
        }
    }

    /**
     * Возвращает название товара по его номеру или null
     */
    public static String getItemName(int itemIndex) {
        // Boundaries are exclusive: 0, 50, 100, 150, 170 and from 200 on up to 210 give null, e.g.
        // 173 gives entry 620 followed by "3".
        if (itemIndex > 0 && itemIndex < 50) {
            return StringTable5.get(418) + itemIndex;
        }
        if (itemIndex > 50 && itemIndex < 100) {
            return StringTable5.get(419) + (itemIndex - 50);
        }
        if (itemIndex > 100 && itemIndex < 150) {
            return StringTable5.get(513) + (itemIndex - 100);
        }
        if (itemIndex > 150 && itemIndex < 170) {
            return StringTable5.get(514) + (itemIndex - 150);
        }
        if (itemIndex > 170 && itemIndex < 200) {
            return StringTable5.get(620) + (itemIndex - 170);
        }
        if (itemIndex > 200 && itemIndex < 210) {
            return StringTable5.get(638) + (itemIndex - 200);
        }
        return null;
    }

    /**
     * Запускает логирование статистики, инициализируя необходимые поля.
     *
     * @param context   контекст приложения
     * @param gameId    идентификатор игры
     * @param userId    идентификатор пользователя
     * @param install   отметить, что установка записана
     * @param buildNum  номер билда
     * @param source    метка источника
     */
    public static void init(Context context,
                            String gameId,
                            String userId,
                            boolean install,
                            int buildNum,
                            String source) {
        // These flags are reset even when the game id below is empty, in which case context and
        // the ids stay as they were.
        logSuspended = false;
        pending = false;
        debugLog = false;
        started = true;

        loadLastActive();

        if (gameId == null || gameId.length() == 0)
            return;

        setBuildNumber(buildNum);
        Statistics.context = context;
        Statistics.userId = userId;

        // setGameId runs on each init until one passes install=true; after that, later calls only
        // update build number, context and user id.
        if (!installRecorded) {
            if (install) {
                 installRecorded = true;
            }

            installId = TextFormatter.getInstallId(Statistics.context);
            Statistics.sourceTag = source;

            setGameId(gameId);
        }
    }

    private static int getFirstInstallTime(PackageManager packageManager, String packageName) {
        try {
            // firstInstallTime is read through reflection in milliseconds and cut to whole
            // seconds; any lookup failure yields -1.
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            long installTime = PackageInfo.class.getField(
                    "firstInstallTime").getLong(packInfo) / 1000;
            return (int) installTime;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        } catch (IllegalAccessException e) {
            return -1;
        } catch (NoSuchFieldException e) {
            return -1;
        } catch (IllegalArgumentException e) {
            return -1;
        } catch (SecurityException e) {
            return -1;
        }
    }

    /**
     * Записывает покупку внутриигрового предмета
     */
    public static void innerPurchase(int itemIndex, int idx, int numLevel,
                                     int gamesPlayed, int levelsPassed, int resId, int resPer) {
        // Stored as an inner product (type 1) with idx as the amount before the event is logged.
        recordPurchase(itemIndex, idx, TimerManager.getNetworkTime(), 1);

        logEvent("inner_purchase", "item_id", String.format(Locale.US, "%04d", itemIndex),
                new int[] { numLevel, idx, gamesPlayed, levelsPassed, resId, resPer },
                new String[] { "level", "amount", "games_played", "levels_passed", "res", "res_left" },
                true, itemIndex, idx);
    }

    /**
     * Читает время последней активности; если оно не сохранено,
     * сохраняет текущее время
     */
    public static void loadLastActive() {
        // Slot 7 keeps the last-activity time; Long.MAX_VALUE means nothing was stored, so the
        // current time is saved.
        lastActiveTime = TimerManager.readTimerOrigin(7, null);
        if (lastActiveTime == Long.MAX_VALUE) {
            // даём ей текущие время если она не найдена
            lastActiveTime = FileSlots.nowMillis();
            TimerManager.storeTimerValue(7, lastActiveTime);
        }
    }

    public static void innerPurchaseResource(int itemIndex, int idx, int numLevel,
                                             int gamesPlayed, int levelsPassed, int resPer,
                                             int resCap, int resId, int resLeft) {
        // Stored as an inner resource (type 2), which keeps no amount; resCap is logged in the
        // attempts column.
        recordPurchase(itemIndex, idx, TimerManager.getNetworkTime(), 2);

        logEvent("inner_purchase_resource", "item_id", String.format(Locale.US, "%04d", itemIndex),
                new int[] { resPer, numLevel, idx, gamesPlayed, levelsPassed,
                        resCap, resId, resLeft },
                new String[] { "percent", "level", "amount", "games_played",
                        "levels_passed", "attempts", "res", "res_left" },
                true, itemIndex, idx);
    }

    public static void clearLastPurchase() {
        // Type 0 only creates a fresh statistics file when none exists; see recordPurchase.
        recordPurchase(0, 0, 0, 0);
    }

    public static void medallionPurchase(int medallionNum, int numLevel, int gamesPlayed,
                                         int levelsPassed, int resId) {
        // resId is passed as logEvent's amount argument.
        logEvent("medallion_purchase", "item_id", String.format(Locale.US, "%04d", medallionNum),
                new int[] { numLevel, gamesPlayed, levelsPassed },
                new String[] { "level", "games_played", "levels_passed" }, true,
                medallionNum, resId);
    }

    /**
     * Логирует ответ пользователя на сообщение
     */
    public static void messageRespond(int itemIndex, int idx, int numLevel,
                                      int gamesPlayed) {
        // idx goes to the amount column and numLevel to levels_passed, as named here.
        logSimpleEvent("message_respond", "item_id",
                String.format(Locale.US, "%04d", itemIndex),
                new int[] { idx, numLevel, gamesPlayed },
                new String[] { "amount", "levels_passed", "games_played" }, true);
    }

    /**
     * Логирует ответ пользователя на уведомление
     */
    public static void notifyRespond(int numLevel, int gamesPlayed,
                                     int levelsPassed) {
        logSimpleEvent("notify_respond", "item_id",
                String.format(Locale.US, "%04d", numLevel),
                new int[] { gamesPlayed, levelsPassed },
                new String[] { "games_played", "levels_passed" }, true);
    }

    public static void promoReward(int itemIndex,
                                   int gamesPlayed, int levelsPassed, int resLeft, int res) {
        // Five-digit padding here, e.g. 42 becomes "00042", though logEvent records the parsed
        // number.
        logEvent("promo_reward",
                "item_id", String.format(Locale.US, "%05d", itemIndex),
                new int[] { gamesPlayed, levelsPassed, resLeft, res },
                new String[] { "games_played", "levels_passed", "res_left", "res" },
                false, resLeft, res);
    }

    /**
     * Информация о награде за приглашение
     */
    public static void referrerReward(int amount,
                                      int numLevel, int gamesPlayed, int levelsPassed, int resLeft, int res) {
        // With no extra parameter the record has no item_id and the analytics name is sent without
        // a suffix.
        logEvent("referrer_reward",
                null, null,
                new int[] { amount, gamesPlayed, numLevel, levelsPassed, resLeft, res },
                new String[] { "amount", "games_played", "level", "levels_passed", "res_left", "res" },
                false, resLeft, res);
    }

    public static void rouletteWin(int itemIndex,
                                   int amount, int numLevel, int gamesPlayed, int levelsPassed) {

        logEvent("roulette_win",
                "item_id", String.format(Locale.US, "%04d", itemIndex),
                new int[] { numLevel, amount, gamesPlayed, levelsPassed },
                new String[] { "level", "amount", "games_played", "levels_passed" },
                false, itemIndex, amount);
    }

    public static void markSentOnce(int first, int second) {
        if (gameId == null) {
            return;
        }
        if (sentOnce) {
            return;
        }
        sentOnce = true;
    }

    public static void videoReward(int numLevel, int gamesPlayed, int levelsPassed, int resLeft, int res) {
        // No extra parameter, so the event reaches analytics as plain video_reward.
        logEvent("video_reward",
                null, null,
                new int[] { numLevel, gamesPlayed, levelsPassed, resLeft, res },
                new String[] { "level", "games_played", "levels_passed", "res_left", "res" },
                false, resLeft, res);
    }

    /**
     * Останавливает сессию сбора статистики
     */
    public static void stop() {
        // Only clears the flag read by isStarted; logEvent does not consult it.
        started = false;
    }

    /**
     * Сбрасывает текущую сессию: следующая запись начнётся с нового заголовка
     */
    public static void resetSession() {
        // The next logEvent starts a new session and writes a new header.
        sessionId = null;
    }

    /**
     * Установка номера логики
     * @param version номер логики
     */
    public static void setLogicVersion(int version) {
        logicVersion = version;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setTotal(int value) {
    }

    /**
     * Указание номера билда
     * @param number номер билда
     */
    public static void setBuildNumber(int number) {
        buildNumber = number;
    }

    public static void shareAttempt(int itemIndex,
                                    int numLevel, int gamesPlayed, int levelsPassed) {
        // The item index goes into the item_id column as a plain integer.
        logSimpleEvent("share_attempt", null, null,
                new int[] { itemIndex, levelsPassed, numLevel, gamesPlayed },
                new String[] { "item_id", "levels_passed", "level", "games_played" }, false);
    }

    public static void gcmGift(int itemIndex,
                               int gamesPlayed, int levelsPassed, int resLeft, int res) {
        logEvent("gcm_gift",
                "item_id", String.format(Locale.US, "%05d", itemIndex),
                new int[] { gamesPlayed, levelsPassed, resLeft, res },
                new String[] { "games_played", "levels_passed", "res_left", "res" },
                false, resLeft, res);
    }

    
    public static void iapError(int err,
                                String item,
                                int gamesPlayed, int levelsPassed) {
        if (item == null) {
            return;
        }

        // The error code fills the amount column, e.g. 5 becomes "0005", recorded as 5 and sent to
        // analytics as iap_error_0005.
        String errorStr = String.format(Locale.US, "%04d", err);

        logSimpleEvent("iap_error", "amount", errorStr,
                new int[]{ getItemIndex(item),
                        levelsPassed, gamesPlayed },
                new String[]{ "item_id",
                        "levels_passed", "games_played" }, false);
    }

    public static void innerGift(int itemIndex, int idx, int numLevel, int gamesPlayed, int levelsPassed) {
        logEvent("inner_gift",
                "item_id", String.format(Locale.US, "%04d", itemIndex),
                new int[] { numLevel, idx, gamesPlayed, levelsPassed },
                new String[] { "level", "amount", "games_played", "levels_passed" },
                true, itemIndex, idx);
    }

    public static void innerSpent(int itemIndex, int numLevel,
                                  int gamesPlayed, int levelsPassed, int resLeft) {
        // The amount argument is always 1 for a spend.
        logEvent("inner_spent",
                "item_id", String.format(Locale.US, "%04d", itemIndex),
                new int[] { numLevel, gamesPlayed, levelsPassed, resLeft },
                new String[] { "level", "games_played", "levels_passed", "res_left" },
                true, itemIndex, 1);
    }

    public static void invitedReward(int gamesPlayed, int levelsPassed, int resPer, int resCap) {
        // resPer and resCap are logged in the res_left and res columns.
        logEvent("invited_reward",
                null, null,
                new int[] { gamesPlayed, levelsPassed, resPer, resCap },
                new String[] { "games_played", "levels_passed", "res_left", "res" },
                false, resPer, resCap);
    }

    /**
     * Логирует событие без номера товара и количества
     * @param eventName название события
     * @param param название дополнительного параметра, можно null
     * @param value значение дополнительного параметра, можно null
     * @param intParams целочисленные параметры
     * @param intParamsStr названия целочисленных параметров
     * */
    public static void logSimpleEvent(String eventName, String param, String value,
                                      int[] intParams,
                                      String[] intParamsStr,
                                      boolean userAction) {
        // userAction is not forwarded; logEvent always receives false, 0, 0.
        logEvent(eventName, param, value, intParams, intParamsStr, false, 0, 0);
    }

    /**
     * Проверяет, запущен ли сейчас процесс сбора статистики
     * */
    public static boolean isStarted() {
        return started;
    }

    /**
     * Возвращает true, если с последней активности игры прошло не меньше часа
     * */
    public static boolean isRecentlyActive() {
        // True once at least 3600000 ms have passed since lastActiveTime, e.g. 2 hours later; also
        // true before loadLastActive runs, while the value is -1.
        return (FileSlots.nowMillis() - lastActiveTime < 60 * 60 * 1000) == false;
    }


    /**
     * Геттер лог-файла, проверяет его наличие
     *
     * @return true, если лог-файл существует
     * */
    public static boolean hasLogFile() {
        return FileSlots.fileExists(
                StringTable5.get(499),
                16
        );
    }

    /**
     * Если строка является заголовочной (содержит поле HDR), возвращается true
     * @param s строка лога
     * @return true, если строка является заголовочной
     */
    private static boolean isHeaderLine(String s) {
        // Matches headers from buildHeader because HDR is always a comma-bounded field; any record
        // whose values contain ",HDR," would match as well.
        return s.contains(",HDR,");
    }

    public static void placeholder() {}

    public static void endSession() {
        // Same effect as resetSession.
        resetSession();
    }

    public static String getPlaceholder() {
        return "";
    }
}
