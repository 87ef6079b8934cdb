/*
 * One class backs many unrelated callback interfaces through two untyped fields, primary and
 * secondary, and each method casts them to its own types. An instance therefore only works for the
 * methods that match what it was built with. For example, the TransportStreamReader constructor
 * serves consume, which parses 4-byte program entries and registers a new section reader for each
 * program pid on the shared reader. The Map constructor serves dispatch, and the binder-based
 * callbacks report load results over a remote interface.
 */
package app.ads.mediation;

import android.content.Context;
import android.os.RemoteException;

import registry.Registry;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Map;

import app.media.AdCallbackWrapper;
import app.media.AdEventListener;
import app.media.AdLog;
import app.media.AdapterCallbackBinder;
import app.media.BitReader;
import app.media.Component;
import app.media.ComponentFactory;
import app.media.ConcreteComponentFactory;
import app.media.ContextComponent;
import app.media.ErrorCallback;
import app.media.EventBundle;
import app.media.EventFlags;
import app.media.ExtractorSink;
import app.media.FlaggedEventCallback;
import app.media.ForwardedItem;
import app.media.ForwardingTask;
import app.media.JsMessageReceiver;
import app.media.ListenerEvent;
import app.media.ListenerGroup;
import app.media.LoadedAdWrapper;
import app.media.ParsableBytes;
import app.media.PlaybackHandle;
import app.media.PlaybackListener;
import app.media.ProgramMapReader;
import app.media.SectionAssembler;
import app.media.SectionPayloadHandler;
import app.media.SelectionParams;
import app.media.TimestampCorrector;
import app.media.TrackEntry;
import app.media.TrackEntryFactory;
import app.media.TrackGroupData;
import app.media.TrackIdSource;
import app.media.TransportStreamReader;

import mediation.AdLoadCallback;
import mediation.LoadedAd;

import entries.Entry;
import entries.RegistryTransform;

import errors.LoadError;

public final class MediationAdapterWrapper implements MediationAction, SectionPayloadHandler, AdLoadCallback, FlaggedEventCallback, ErrorCallback, ComponentFactory, ListenerEvent, TrackEntryFactory, RegistryTransform
{
	/**
	 * Cast per method: BitReader, ListenerGroup, SelectionParams, Registry, String,
	 * AdapterCallbackBinder, ForwardingTask or Context.
	 */
	public final Object primary;
	/**
	 * Cast per method: TransportStreamReader, PlaybackHandle, language String, registry tag
	 * String, Map, AdEventListener, ForwardedItem or ComponentFactory.
	 */
	public final Object secondary;

	public MediationAdapterWrapper(Object primary, Object secondary)
	{
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * Fixes primary to the message name sendMessageToNativeJs, so dispatch always sends the map
	 * under that name.
	 */
	public MediationAdapterWrapper(Map map)
	{
		this.primary = "sendMessageToNativeJs";
		this.secondary = map;
	}

	/**
	 * The 4-byte BitReader is refilled with each 4-byte entry in consume, so one instance serves
	 * the whole loop.
	 */
	public MediationAdapterWrapper(TransportStreamReader reader)
	{
		this.secondary = reader;
		this.primary = new BitReader(new byte[4], 4);
	}

	/**
	 * Reads header bytes and entries in order from data, and after the loop removes the reader
	 * stored under key 0 from payloadReaders.
	 */
	@Override
	public void consume(ParsableBytes data) {
		// A first byte other than 0 means the section is not the expected table, and it is
		// ignored.
		if (data.readUnsignedByte() != 0) {
			return;
		}
		// The section is also ignored unless the high bit (0x80) of the second byte is set.
		if ((data.readUnsignedByte() & 128) == 0) {
			return;
		}
		data.skipBytes(6);
		// Every remaining 4 bytes form one entry; integer division drops a trailing partial entry,
		// e.g. 14 bytes left gives 3 entries.
		int entryCount = data.bytesLeft() / 4;
		for (int i = 0; i < entryCount; i++) {
			// each entry: 16-bit program number, 3 skipped bits, 13-bit pid
			data.readInto((BitReader) primary, 4);
			int programNumber = ((BitReader) primary).readBits(16);
			((BitReader) primary).skipBits(3);
			// Program number 0 gets no reader here; its 13-bit field is skipped so the reader
			// stays aligned.
			if (programNumber == 0) {
				((BitReader) primary).skipBits(13);
			} else {
				int pid = ((BitReader) primary).readBits(13);
				// A reader is added only when the pid has none, so a pid listed twice or already
				// known does not raise pendingPmtCount again.
				if (((TransportStreamReader) secondary).payloadReaders.get(pid) == null) {
					((TransportStreamReader) secondary).payloadReaders.put(pid, new SectionAssembler(new ProgramMapReader((TransportStreamReader) secondary, pid)));
					((TransportStreamReader) secondary).pendingPmtCount++;
				}
			}
		}
		((TransportStreamReader) secondary).payloadReaders.remove(0);
	}

	@Override
	public void init(TimestampCorrector timestampCorrector, ExtractorSink output, TrackIdSource idGenerator) {
	}

	/**
	 * Wraps the flags with the ListenerGroup's eventDetails and delivers them together with the
	 * PlaybackHandle held in secondary.
	 */
	@Override
	public void invoke(Object listener, EventFlags flags) {
		((PlaybackListener) listener).onEvents((PlaybackHandle) secondary, new EventBundle(flags, ((ListenerGroup) primary).eventDetails));
	}

	@Override
	public List createEntries(int periodIndex, TrackGroupData group, int[] support) {
		// secondary holds the language and primary the SelectionParams; both go into every entry
		// built.
		String language = (String) secondary;
		ImmutableList.Builder entries = ImmutableList.builder();
		// The loop runs once, for index 0, so support needs at least one element and the list
		// holds one entry.
		for (int i = 0; i <= 0; i++) {
			entries.add(new TrackEntry(periodIndex, group, i, (SelectionParams) primary, support[i],
				language));
		}
		return entries.build();
	}

	@Override
	public Registry apply(Entry entry) {
		// The tag is registered and marked TRUE in the marked map on the object copy() returns,
		// and that object is the result.
		Registry copy = ((Registry) primary).copy();
		String tag = (String) secondary;
		copy.register(tag, entry);
		((Map) copy.marked).put(tag, Boolean.TRUE);
		return copy;
	}

	/**
	 * Sends the fixed name in primary with the map in secondary to the given receiver.
	 */
	@Override
	public void dispatch(Object executor) {
		((JsMessageReceiver) executor).sendMessage((String) primary, (Map) secondary);

	}

	@Override
	public void onFailure(LoadError errorCode) {
		// A RemoteException from the binder is logged at level 6 and not rethrown, so the caller
		// never sees the failure.
		try {
			((AdapterCallbackBinder) primary).onFailedWithError(errorCode.details());
		} catch (RemoteException e) {
			AdLog.log(6);
		}
	}

	@Override
	public Object onSuccess(Object o) {
		LoadedAd ad = (LoadedAd) o;
		AdCallbackWrapper adCallback = null;
		// A null ad is turned into a failure report, and null is returned.
		if (ad == null) {
			AdLog.error("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
			try {
				((AdapterCallbackBinder) primary).onFailedWithMessage("Adapter returned null.");
			} catch (RemoteException e) {
				AdLog.log(6);
			}
		} else {
			try {
				((AdapterCallbackBinder) primary).onLoaded(new LoadedAdWrapper(ad));
			} catch (RemoteException e2) {
				AdLog.log(6);
			}
			// The callback wrapper is created even when onLoaded threw and was only logged.
			adCallback = new AdCallbackWrapper((AdEventListener) secondary);
		}
		return adCallback;
	}

	/**
	 * Hands the ForwardedItem in secondary to the target of the ForwardingTask in primary.
	 */
	@Override
	public void run() {
		((ForwardingTask) primary).target.forward((ForwardedItem) secondary);
	}

	@Override
	public void onError(Throwable throwable) {
	}

	@Override
	public Component create() {
		// Pairs the Context in primary with a component made by the factory in secondary.
		return new ContextComponent((Context) primary, ((ConcreteComponentFactory) (ComponentFactory) secondary).create());
	}
}
