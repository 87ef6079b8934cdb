/*
 * Stateless function object for five callback interfaces; each method works on its argument alone.
 * The four static instances differ only in the role their names suggest, since any of them runs
 * the same code.
 */
package ads.support;

import android.util.JsonReader;

import algo.Expander;
import algo.Matcher;

import encoding.PayloadTransformer;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;

import model.NumberValue;
import model.ValueGroup;

import com.google.android.gms.ads.nativead.NativeAd;

import parsing.JsonValueReaders;

import records.EventRecord;

import serial.RecordWriter;

import shapes.ArgumentSlot;
import shapes.ShapeNode;

import app.video.download.hdplayer.adservice.service.AdManager;

/**
 * Stateless function object shared by several callback interfaces.
 */
public final class ProtoFunctions implements NativeAd.OnNativeAdLoadedListener, JsonValueReaders.ValueReader, PayloadTransformer, Matcher.SlotComparator, Expander.ElementSource {
    public static final ProtoFunctions bytes = new ProtoFunctions();
    public static final ProtoFunctions equal = new ProtoFunctions();
    public static final ProtoFunctions mapper = new ProtoFunctions();
    public static final ProtoFunctions parser = new ProtoFunctions();

    @Override
    public final Object apply(Object record) {
        // Serializes the event record with RecordWriter and returns the UTF-8 bytes of that text.
        return RecordWriter.INSTANCE.encode((EventRecord) record).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public final boolean isSameAt(Object first, Object second, int index) {
        // Two shapes match at index when their type arguments there carry equal ids; an index past
        // either argument list throws.
        return ((ArgumentSlot) ((ShapeNode) first).getType().getArguments()[index]).id == ((ArgumentSlot) ((ShapeNode) second).getType().getArguments()[index]).id;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Stores the loaded ad for later display, replacing any ad held before.
        AdManager.nativeAd = nativeAd;
    }

    @Override
    public final Object iterate(Object value, int tag) {
        ValueGroup valueGroup = (ValueGroup) value;
        BigInteger bigInteger = NumberValue.REFERENCE;
        // The tag is ignored; the group's own iterator is returned.
        return valueGroup.iterator();
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Delegates to JsonValueReaders.readItems, which consumes from the reader's current
        // position.
        return JsonValueReaders.readItems(jsonReader);
    }
}
