// A stand-in for the native side of the GIF library pl.droidsonroids.gif (android-gif-drawable): its decoder is an
// Android .so that the JVM cannot load. Registered for every test in robolectric.properties.
package com.prilario.cepin;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import pl.droidsonroids.gif.GifError;
import pl.droidsonroids.gif.GifIOException;

/**
 * GifInfoHandle without its native library: opening a resource's file refuses what is not a GIF as the decoder does
 * (NOT_GIF_FILE) and a GIF with OPEN_FAILED, since nothing here decodes one. GifImageView then shows the resource as a
 * plain ImageView does (the app's animals are PNG placeholders).
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

	/** The real one loads the native library here. */
	@Implementation
	protected static void __staticInitializer__() {
	}

	/**
	 * Where the library returns a native handle for a GIF it can open, this never returns: every
	 * path ends in a GifIOException.
	 */
	@Implementation
	protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginal) throws GifIOException {
		ByteBuffer head = ByteBuffer.allocate(6);
		try {
			new FileInputStream(fd).getChannel().read(head, offset);
		} catch (IOException e) {
			throw failure(GifError.READ_FAILED, e.getMessage());
		}
		String signature = new String(head.array(), 0, head.position(), java.nio.charset.StandardCharsets.ISO_8859_1);
		if (!signature.equals("GIF87a") && !signature.equals("GIF89a"))
			throw failure(GifError.NOT_GIF_FILE, null);
		throw failure(GifError.OPEN_FAILED, "no GIF decoder in the JVM");
	}

	private static GifIOException failure(GifError reason, String message) {
		return ReflectionHelpers.callConstructor(GifIOException.class,
				ClassParameter.from(int.class, reason.getErrorCode()), ClassParameter.from(String.class, message));
	}
}
