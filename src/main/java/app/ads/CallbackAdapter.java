/*
 * Serves several unrelated callback interfaces from one class. The constructor stores an owner
 * object and a kind, and each callback method casts owner to the type it needs and acts on it.
 * Only onFinished reads kind, to choose between two activity types. Every other method assumes
 * owner was supplied for it, and a mismatched owner fails with ClassCastException.
 */
package app.ads;

import android.database.Cursor;

import app.video.download.hdplayer.adservice.extras.StartOneActivity;
import app.video.download.hdplayer.adservice.service.SplashSingleInstance;
import app.video.download.hdplayer.appcontent.DashboardActivity;

import app.vpn.DispatchRunnable;
import app.vpn.NetworkStateListener;
import app.vpn.NetworkStateProvider;

import async.AsyncResult;
import async.ResultSink;
import async.TaskStep;

import eventstore.EventStore;

import executors.SharedExecutors;

import items.Item;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import layout.LayoutBuilder;
import layout.LayoutSettings;

import lists.ItemList;

import nodes.Node;
import nodes.NodeGroup;
import nodes.NodeSchema;

import payload.PayloadFormat;

import table.Cell;
import table.TableModel;
import table.TableWalker;

import tree.TreeIndex;

import unified.vpn.sdk.AlwaysOnComponent;

public final class CallbackAdapter implements SplashSingleInstance.SplashFinishedListener, EventStore.CursorMapper, TaskStep, TableModel.CellFactory, TableWalker.Visitor, TreeIndex.Lookup, NetworkStateListener {
    /**
     * Used only by onFinished: 0 means the owner is a StartOneActivity, and any other value means
     * a DashboardActivity.
     */
    public final int kind;
    /**
     * The object each callback acts on; its runtime type must match whichever interface method is
     * going to be called.
     */
    public final Object owner;

    public CallbackAdapter(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // app.video.download.hdplayer.adservice.service.SplashSingleInstance.SplashFinishedListener
    public void onFinished() {
        // Replays a back press on the owning activity once the splash finishes, so that activity's
        // normal back handling runs.
        switch (this.kind) {
            case 0:
                ((StartOneActivity) this.owner).getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                ((DashboardActivity) this.owner).getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }

    @Override // eventstore.EventStore.CursorMapper
    public Object apply(Object obj) {
        // Owner must be a mutable map that receives the rows grouped by the id in column 0, for
        // example rows (5,a,b) and (5,c,d) both land in the set under key 5.
        Map<Long, Set<EventStore.MetadataEntry>> map = (Map) this.owner;
        Cursor cursor = (Cursor) obj;
        PayloadFormat format = EventStore.FORMAT;
        // Reads from the cursor's current position to its end without closing it; the result is
        // left in the owner map and the method returns null.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set<EventStore.MetadataEntry> set = map.get(Long.valueOf(id));
            // The first row seen for an id creates that id's set, and later rows with the same id
            // add to it.
            if (set == null) {
                set = new HashSet<>();
                map.put(Long.valueOf(id), set);
            }
            set.add(new EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }

    @Override // app.vpn.NetworkStateListener
    public final void onNetworkChange(NetworkStateProvider networkStateProvider) {
        AlwaysOnComponent sdk = (AlwaysOnComponent) this.owner;
        // Hands the change to the component's executor instead of handling it on the caller's
        // thread.
        sdk.executor.execute(new DispatchRunnable(sdk, networkStateProvider, 3));
    }

    @Override
    public final Cell createCell(int row, int column) {
        LayoutBuilder.Session session = (LayoutBuilder.Session) this.owner;
        int mode = LayoutSettings.MODE;
        return session.cellAt(row, column, null);
    }

    @Override
    public final Object childAt(Object node, int index) {
        NodeGroup group = (NodeGroup) this.owner;
        Integer key = (Integer) node;
        NodeSchema.Field[] fields = NodeGroup.SCHEMA_FIELDS;
        Node child = (Node) group.children()[index];
        // When the child holds the key, the result of withKey at the child's current version is
        // returned in place of the child itself.
        if (child.hasKey(key, true)) {
            child = (Node) child.withKey(key, true, child.version());
        }
        return child;
    }

    @Override
    public final int typeAt(int position) {
        Item[] items = (Item[]) this.owner;
        ItemList.Config config = ItemList.CONFIG;
        // A position outside the owner array throws ArrayIndexOutOfBoundsException.
        return items[position].viewType;
    }

    @Override // async.TaskStep
    public final Object onComplete(AsyncResult result) {
        ResultSink sink = (ResultSink) this.owner;
        ExecutorService executorService = SharedExecutors.DEFAULT;
        // On success the value goes to the sink's deliver; otherwise the failure, which must be
        // non-null, goes to fail. Both paths return null.
        if (result.succeeded()) {
            sink.deliver(result.result());
            return null;
        }
        Exception error = result.failure();
        Objects.requireNonNull(error);
        sink.fail(error);
        return null;
    }
}
