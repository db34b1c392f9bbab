/*
 * Robolectric tests of zzm and zzo, each built around Remote. Remote is an in-process Binder whose
 * onTransact checks the interface token, records the transaction code, passes the request parcel
 * to a replaceable reader and fills the reply with a replaceable writer. Because Remote is a local
 * Binder, each call runs onTransact at once on the test thread. The test therefore sets args and
 * answer just before a call and checks code and read right after. The cases cover plain,
 * wrapped-object and null-Binder replies, arguments read back in order, and an exception written
 * into the reply.
 */
package com.google.android.gms.internal.firebase_storage;

import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequestProxyTest {
    /** The remote service: reads each call as the storage service would, and answers it. */
    static class Remote extends Binder {
        /**
         * Parcel.enforceInterface compares this with the token the caller wrote first and throws
         * SecurityException on a mismatch.
         */
        final String descriptor;
        final List<Object> read = new ArrayList<>();
        int code;
        ReplyWriter answer = reply -> reply.writeNoException();

        interface ReplyWriter {
            void write(Parcel reply);
        }

        Remote(String descriptor) {
            this.descriptor = descriptor;
        }

        ArgsReader args = data -> {
        };

        interface ArgsReader {
            void read(Parcel data);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(descriptor);
            this.code = code;
            args.read(data);
            answer.write(reply);
            return true;
        }
    }

    private static final String REQUEST = "com.google.firebase.storage.network.INetworkRequest";

    @Test
    public void aRequestProxySendsEachCallUnderItsCodeAndReadsItsReply() throws Exception {
        Remote remote = new Remote(REQUEST);
        zzm request = new zzm(remote);

        remote.args = data -> remote.read.add(data.readString());
        remote.answer = reply -> {
            reply.writeNoException();
            reply.writeString("etag-1");
        };
        assertEquals("etag-1", request.C("ETag"));
        assertEquals(6, remote.code);
        assertEquals("ETag", remote.read.get(0));

        remote.read.clear();
        remote.args = data -> {
            remote.read.add(data.readString());
            remote.read.add(data.readString());
        };
        remote.answer = Parcel::writeNoException;
        request.d("Range", "bytes=0-");
        assertEquals(5, remote.code);
        assertEquals("[Range, bytes=0-]", remote.read.toString());

        remote.args = data -> {
        };
        remote.answer = reply -> {
            reply.writeNoException();
            reply.writeInt(1);
        };
        assertTrue(request.ic());
        assertEquals(13, remote.code);

        remote.answer = reply -> {
            reply.writeNoException();
            reply.writeStrongBinder(ObjectWrapper.wrap("body").asBinder());
        };
        // The reply binder wraps a local object, so unwrapping the result gives back the wrapped
        // string.
        assertEquals("body", ObjectWrapper.unwrap(request.Ka()));
        assertEquals(8, remote.code);

        // the service's failure is thrown here
        remote.answer = reply -> reply.writeException(new IllegalStateException("closed"));
        try {
            request.reset();
            fail();
        } catch (IllegalStateException expected) {
            // The code is set before the reply is written, so it shows the call reached the remote
            // before failing.
            assertEquals(2, remote.code);
        }
    }

    @Test
    public void theFactoryProxyWritesItsArgumentsInOrderAndHandsBackTheRequest() throws Exception {
        Remote factory = new Remote("com.google.firebase.storage.network.INetworkRequestFactory");
        zzo proxy = new zzo(factory);
        IObjectWrapper context = ObjectWrapper.wrap("context");
        IObjectWrapper body = ObjectWrapper.wrap("body");
        factory.args = data -> {
            // The reads mirror the order the call must write: a presence int and then the Uri's
            // own parcel, a binder, a string, a binder, a long, an int, and an int read as the
            // boolean.
            factory.read.add(data.readInt() == 1 ? Uri.CREATOR.createFromParcel(data) : null);
            factory.read.add(ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder())));
            factory.read.add(data.readString());
            factory.read.add(ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder())));
            factory.read.add(data.readLong());
            factory.read.add(data.readInt());
            factory.read.add(data.readInt() != 0);
        };
        // Carries the request descriptor, so calls on the returned request pass enforceInterface.
        Remote upload = new Remote(REQUEST);
        factory.answer = reply -> {
            reply.writeNoException();
            reply.writeStrongBinder(upload);
        };
        zzl request = proxy.a(Uri.parse("https://storage/o/a.jpg"), context, "{}", body, 42L, 7, true);
        assertEquals(5, factory.code);
        assertEquals("[https://storage/o/a.jpg, context, {}, body, 42, 7, true]", factory.read.toString());
        request.m("token");
        assertEquals(3, upload.code);

        // no request from the service: none here
        factory.args = data -> {
        };
        factory.answer = reply -> {
            reply.writeNoException();
            reply.writeStrongBinder(null);
        };
        assertNull(proxy.b(Uri.parse("https://storage/o/b.jpg"), context));
        assertEquals(2, factory.code);
    }
}
