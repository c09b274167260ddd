// Stand-in for ExoPlayer's ParsingLoadable: only its Parser.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class ParsingLoadable {

  public interface Parser<T> {
    T parse(Uri uri, InputStream inputStream) throws IOException;
  }
}
