/*
 * Bundles three unrelated callbacks in one object, and each interface method reads owner and data
 * in its own way. As an EventHandler it forwards each event to owner and then to data. As a
 * GuardedTask, execute2 either deletes event rows or records dropped map entries, chosen by kind.
 * As a dialog confirm listener it hands the close result to MainBaseActivity2, with owner as the
 * activity and data as the game flow.
 */
package app.callbacks;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zenlelor.android.slagalicalib.MainBaseActivity2;
import com.zenlelor.android.slagalicalib.common.game.GameFlow;
import com.zenlelor.android.slagalicalib.dialog.GameDialog2;

import java.util.Map;

import app.events.Event;
import app.events.EventHandler;
import app.persistence.EventStore;
import app.settings.DropReason;
import app.sync.GuardedTask;
import app.upload.DroppedEventRecord;
import app.upload.Uploader;

public final class CallbackDispatcher implements GuardedTask, EventHandler, GameDialog2.IGameDialog2Confirm {
    /**
     * Only the value 1 selects the delete branch in execute2; every other value, including 0,
     * records drops.
     */
    public final int kind;
    public final Object owner;
    public final Object data;

    public CallbackDispatcher(int method, final Object owner, final Object data) {
        this.kind = method;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void handle(final Event event) {
        EventHandler first = (EventHandler) owner;
        // Both casts run before either handler, so a data object that is not an EventHandler fails
        // before owner sees the event.
        EventHandler second = (EventHandler) data;
        first.handle(event);
        second.handle(event);
    }

    @Override
    public final Object execute2() {
        switch (kind) {
            default: {
                Map<String, Integer> groupMap = (Map<String, Integer>) data;
                Uploader serverDataSender = (Uploader) owner;

                for (Map.Entry<String, Integer> e : groupMap.entrySet()) {
                    // A null map value would throw NullPointerException here while being unboxed
                    // to long.
                    long groupId = e.getValue();
                    DropReason groupType = DropReason.INVALID_PAYLOD;
                    String settings = e.getKey();

                    // The store is taken from the uploader's metricsStore field and cast to
                    // EventStore; each map entry becomes one DroppedEventRecord with the key as
                    // its string and the value as its id.
                    EventStore settingsEditor = (EventStore) serverDataSender.metricsStore;
                    settingsEditor.recordDropped(new DroppedEventRecord(groupId, settings, groupType));
                }
                break;
            }
            case 1: {
                Iterable<Long> eventIds = (Iterable) data;
                Uploader blasterClient = (Uploader) owner;

                EventStore verticaProvider = (EventStore) blasterClient.eventStore;
                // An empty id list skips the database entirely.
                if (eventIds.iterator().hasNext()) {
                    final String r_s = EventStore.toIdList(eventIds);
                    SQLiteDatabase vdb = verticaProvider.getDatabase();
                    SQLiteStatement stmt = vdb.compileStatement("DELETE FROM events WHERE _id in " + r_s);
                    try {
                        stmt.execute();
                    } finally {
                        stmt.close();
                    }
                }

                break;
            }
        }
        // Always null; callers get nothing back from either branch.
        return null;
    }

    @Override
    public final void onClose(final int arg, final Intent payload) {
        MainBaseActivity2.onSendResultsResult(
                ((MainBaseActivity2) owner),
                (GameFlow) data,
                arg,
                payload
        );
    }
}
