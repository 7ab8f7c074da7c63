/*
 * Writes each crash event as a UTF-8 file in a per-session directory under the storage manager's
 * payload directory, then trims that directory back to the configured event limit. Every method
 * reads the directory slots of the shared StorageManager instance (payload, consentProvider,
 * metadata, consentSettings), so those slots must hold File objects here. File names come from an
 * instance counter, and the other methods list report files across three directories and session
 * ids newest-name-first.
 */
package app.crashlytics;

import app.support.ValueMappers;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import comparators.FileComparator;

import filters.EventFileFilter;

import requests.ConsentRequest;

import serialization.EventSerializer;

import storage.prefs.CrashEvent;

public final class CrashlyticsEventStore {

    public static final EventSerializer EVENT_SERIALIZER;
    public static final FileComparator SESSION_COMPARATOR;
    public static final EventFileFilter FILE_FILTER;
    public static final Charset UTF8;
    public static final int MAX_EVENT_FILES;
    public final StorageManager storage;
    /**
     * Starts at 0 for each store instance, and each persisted event takes the next value, so file
     * names from one instance never repeat.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final ConsentRequest consentRequest;

    public CrashlyticsEventStore(StorageManager fileStore, ConsentRequest consentRequest) {
        this.storage = fileStore;
        this.consentRequest = consentRequest;
    }
static {
        UTF8 = Charset.forName("UTF-8");
        MAX_EVENT_FILES = 15;
        EVENT_SERIALIZER = new EventSerializer();
        SESSION_COMPARATOR = new FileComparator(2);
        FILE_FILTER = new EventFileFilter(1);
    }

    /**
     * Deletes in list order; the result of each delete is not passed back to the caller.
     */
    public static void deleteFiles(@NonNull List<File> list) {
        for (File file : list) {
            file.delete();
        }
    }

    /**
     * Collects the whole file in 8 KB chunks and decodes once at the end, so a multi-byte UTF-8
     * character split across two chunks still decodes whole. The loop ends when read signals end
     * of stream, and an empty file yields "".
     */
    public static String readFile(File file) throws IOException {
        try (FileInputStream inputStream =  new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    return new String(byteArrayOutputStream.toByteArray(), UTF8);
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        }
    }

    /**
     * Opening a FileOutputStream this way replaces any existing content, and closing the writer in
     * try-with-resources flushes the text to disk.
     */
    public static void writeFile(File file, @NonNull String str) throws IOException {
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
            outputStreamWriter.write(str);
        }
    }

    /**
     * The files of consentProvider and metadata are merged and sorted together, while the
     * consentSettings files are sorted on their own and appended after them, so that group always
     * comes last. A missing directory lists as null and adds nothing.
     */
    public final ArrayList listAllFiles() {
        ArrayList arrayList = new ArrayList();
        StorageManager fileStore = this.storage;
        arrayList.addAll(StorageManager.toList(((File) fileStore.consentProvider).listFiles()));
        arrayList.addAll(StorageManager.toList(((File) fileStore.metadata).listFiles()));
        FileComparator comparator = SESSION_COMPARATOR;
        Collections.sort(arrayList, comparator);
        List<File> otherFiles = StorageManager.toList(((File) fileStore.consentSettings).listFiles());
        Collections.sort(otherFiles, comparator);
        arrayList.addAll(otherFiles);
        return arrayList;
    }

    public final NavigableSet listSessionIds() {
        // Entry names in the payload directory are sorted naturally and then reversed, so "b"
        // comes before "a"; a missing directory gives an empty set.
        return new TreeSet(StorageManager.toList(((File) this.storage.payload).list())).descendingSet();
    }

    /**
     * Writes first and trims after; if the write fails it is only logged, and trimming still runs.
     */
    public final void persistEvent(@NonNull CrashEvent event, @NonNull String sessionId, boolean marked) {
        int maxEvents = this.consentRequest.getSettings().session.maxEvents;
        EVENT_SERIALIZER.getClass();
        String serialized = EventSerializer.ENCODER.encode(event);
        int andIncrement = this.eventCounter.getAndIncrement();
        // The counter is zero-padded to ten digits, and "_" is added when marked, so counter 42
        // with marked set gives the parts "event", "0000000042" and "_". Fixed width keeps name
        // order equal to numeric order.
        String fileName = ValueMappers.concatTriple("event", String.format(Locale.US, "%010d", Integer.valueOf(andIncrement)), marked ? "_" : "");
        try {
            writeFile(this.storage.getSessionFile(sessionId, fileName), serialized);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        StorageManager fileStore = this.storage;
        EventFileFilter filter = new EventFileFilter(2);
        fileStore.getClass();
        File file = new File((File) fileStore.payload, sessionId);
        // Ensures the directory exists even if the write failed, so that listing it does not
        // return null.
        file.mkdirs();
        List<File> eventFiles = StorageManager.toList(file.listFiles(filter));
        Collections.sort(eventFiles, new FileComparator(3));
        // Deletes from the front of the sorted list until no more than maxEvents remain, so 18
        // files with a limit of 15 lose the first three in comparator order.
        int size = eventFiles.size();
        for (File file2 : eventFiles) {
            if (size <= maxEvents) {
                return;
            }
            StorageManager.deleteRecursively(file2);
            size--;
        }
    }

}
