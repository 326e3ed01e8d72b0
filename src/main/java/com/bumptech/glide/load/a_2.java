/*
 * Runs an ordered list of ImageHeaderParser objects against one image source and returns the first
 * answer that is not the "unknown" value: -1 for orientation, or ImageType.UNKNOWN for type.
 * Stream input is wrapped in a RecyclableBufferedInputStream when it cannot mark. It is marked
 * once and reset after every parser, so each parser reads from the start. ByteBuffer input is
 * handed to each parser as it is. Descriptor input opens a new buffered stream per parser from the
 * rewinder. The loops c and g hold the shared first-match logic, and the f_2/g_2 callbacks only
 * say how one parser is fed.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Utility methods for running a list of {@link ImageHeaderParser}s.
 */
public final class a_2 {

  /**
   * Returns -1 without calling any parser when the stream is null. Otherwise it returns the first
   * orientation other than -1, or -1 when every parser returns -1 or the list is empty.
   */
  public static int a(List<ImageHeaderParser> parsers,
    InputStream is, final ArrayPool byteArrayPool)
    throws IOException {
    if (is == null) {
      return -1;
    }
    InputStream toUse = is;
    // Streams without mark support are wrapped, because each parser needs reset() to return to the
    // marked start.
    if (!is.markSupported()) {
      toUse = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Mark the stream so that every parser can reset it to the start.
    toUse.mark(5 * 1024 * 1024);

    // A final copy is needed for the anonymous class to capture it, since toUse may be reassigned
    // above.
    final InputStream bufferedStream = toUse;
    return c(parsers,
      new f_2() {
        @Override
        public int a(ImageHeaderParser parser) throws IOException {
          try {
            return parser.getOrientation(bufferedStream, byteArrayPool);
          } finally {
            // Resetting in finally returns the stream to the mark before the next parser runs. By
            // the InputStream contract, the mark is only promised to hold for 5 * 1024 * 1024 =
            // 5,242,880 bytes read.
            bufferedStream.reset();
          }
        }
      });
  }

  private static int c(List<ImageHeaderParser> parsers,
    f_2 callback) throws IOException {
    // The list size is read once. The first parser that gives an answer ends the loop, so list
    // order sets priority.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      int orientation = callback.a(parser);
      if (orientation != -1) {
        return orientation;
      }
    }

    return -1;
  }

  /**
   * Same flow as the orientation method, but it asks for the image type and returns UNKNOWN for a
   * null stream or when no parser recognises it.
   */
  public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers,
    InputStream is, final ArrayPool byteArrayPool)
    throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    InputStream toUse = is;
    if (!is.markSupported()) {
      toUse = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    // Mark the stream so that every parser can reset it to the start.
    toUse.mark(5 * 1024 * 1024);

    final InputStream bufferedStream = toUse;
    return g(parsers, new g_2() {
      @Override
      public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getType(bufferedStream);
        } finally {
          bufferedStream.reset();
        }
      }
    });
  }

  public static ImageHeaderParser.ImageType e(
    List<ImageHeaderParser> parsers,
    final ByteBuffer buffer) throws IOException {
    // A null buffer returns UNKNOWN without calling any parser.
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    return g(parsers, new g_2() {
      @Override
      public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        // The same buffer object goes to every parser, with no mark or reset step between them.
        return parser.getType(buffer);
      }
    });
  }

  private static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers,
    g_2 callback) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type = callback.a(parser);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Each parser gets a new stream opened from m.rewindAndGet()'s file descriptor, so no mark or reset is
   * needed between parsers.
   */
  public static int b(List<ImageHeaderParser> parsers,
    final ParcelFileDescriptorRewinder m,
    final ArrayPool byteArrayPool)
    throws IOException {

    return c(parsers,
      new f_2() {
        @Override
        public int a(ImageHeaderParser parser) throws IOException {
          // The stream starts as null so that finally skips close() when opening the descriptor or
          // building the stream throws.
          InputStream is = null;
          try {
            is = new RecyclableBufferedInputStream(
              new FileInputStream(m.rewindAndGet().getFileDescriptor())
              , byteArrayPool);
            return parser.getOrientation(is, byteArrayPool);
          } finally {
            if (is != null) {
              try {
                // A failed close is ignored, so the rewind below still runs and the parser's
                // result is still returned.
                is.close();
              } catch (IOException e) {
                // Do nothing.
              }
            }
            // The rewind runs after each parser as well as before opening, which leaves the
            // descriptor at its start for the next reader.
            m.rewindAndGet();
          }
        }
      });
  }

  /**
   * Type counterpart of the descriptor orientation method: it opens a new buffered stream per
   * parser, then closes it and rewinds.
   */
  public static ImageHeaderParser.ImageType f(
    List<ImageHeaderParser> parsers,
    final ParcelFileDescriptorRewinder m,
    final ArrayPool byteArrayPool)
    throws IOException {
    return g(parsers, new g_2() {
      @Override
      public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        InputStream is = null;
        try {
          is = new RecyclableBufferedInputStream(new FileInputStream(m.rewindAndGet().getFileDescriptor()),
            byteArrayPool);
          return parser.getType(is);
        } finally {
          if (is != null) {
            try {
              is.close();
            } catch (IOException e) {
              // Do nothing.
            }
          }
          m.rewindAndGet();
        }
      }
    });
  }

  /**
   * Callback that gives one parser's orientation, with -1 meaning no answer, for the loop in c.
   */
  private interface f_2 {

    int a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Callback that gives one parser's image type, with UNKNOWN meaning no answer, for the loop in
   * g.
   */
  private interface g_2 {

    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }
}
