/*
 * Tagged function object for four callback interfaces. The tag matters only when iterating
 * children: tag 3 reads a NodeGroup and every other tag reads a TreeNode. The cursor, native-ad
 * and JSON methods behave the same for all five shared instances.
 */
package ads.support;

import android.database.Cursor;
import android.util.JsonReader;

import encoding.PayloadEncoding;

import eventstore.SqlEventStore;

import java.io.IOException;
import java.util.Iterator;

import app.video.download.hdplayer.adservice.service.AdManager;

import model.NodeTypes;

import nodes.Node;
import nodes.NodeGroup;

import com.google.android.gms.ads.nativead.NativeAd;

import parsing.JsonValueReaders;

import traversal.NodeWalker;

import tree.TreeNode;
import tree.TreeNodes;

/**
 * Shared utility functions
 */
public final class SharedFunctions implements NativeAd.OnNativeAdLoadedListener, SqlEventStore.DbFunction, JsonValueReaders.ValueReader, NodeWalker.ChildSource {
    public final int tag;

    public SharedFunctions(int tag) {
        this.tag = tag;
    }

    /**
     * Fixed instances for tags 0 to 4; callers select iteration behaviour by choosing one.
     */
    public static final SharedFunctions ZERO = new SharedFunctions(0);
    public static final SharedFunctions ONE = new SharedFunctions(1);
    public static final SharedFunctions TWO = new SharedFunctions(2);
    public static final SharedFunctions THREE = new SharedFunctions(3);
    public static final SharedFunctions FOUR = new SharedFunctions(4);

    @Override
    public final Iterator iterate(boolean z, boolean z2, Object node) {
        // Only tag 3 treats node as a NodeGroup. Every other tag casts it to TreeNode, and the
        // boolean flags are ignored.
        switch (this.tag) {
            case 3:
                NodeGroup nodeGroup = (NodeGroup) node;
                Node.Kind[] kinds = NodeTypes.KINDS;
                return nodeGroup.iterator();
            default:
                TreeNode treeNode = (TreeNode) node;
                TreeNodes.Slot[][] slots = TreeNode.SLOTS;
                return treeNode.iterator();
        }
    }

    @Override
    public final Object apply(Object cursor) {
        Cursor cursor1 = (Cursor) cursor;
        PayloadEncoding encoding = SqlEventStore.DEFAULT_ENCODING;
        // Returns the first column of the next row as a Long, or null when no row remains. The
        // cursor is left open for the caller to close.
        return !cursor1.moveToNext() ? null : Long.valueOf(cursor1.getLong(0));
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Stores the loaded ad for later display, replacing any ad held before.
        AdManager.nativeAd = nativeAd;
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Delegates to JsonValueReaders.readRecord from the reader's current position.
        return JsonValueReaders.readRecord(jsonReader);
    }
}
