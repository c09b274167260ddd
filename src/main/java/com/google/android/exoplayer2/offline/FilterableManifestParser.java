/*
 * Wraps another manifest parser: the wrapped parser does the parsing, and the manifest's own
 * filter then keeps only the given stream keys. A null or empty key list returns the parsed
 * manifest unchanged.
 */
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * A wrapper for a manifest parser that filters parsed manifests.
 */
public final class FilterableManifestParser<T extends FilterableManifest<T>>
  implements ParsingLoadable.Parser<T> {

  private final ParsingLoadable.Parser<T> manifestParser;
  private final List<StreamKey> streamKeys;

  public FilterableManifestParser(ParsingLoadable.Parser<T> manifestParser,
                                  List<StreamKey> streamKeys) {
    this.manifestParser = manifestParser;
    this.streamKeys = streamKeys;
  }

  @Override
  public T parse(Uri uri, InputStream inputStream) throws IOException {
    return parseAndFilter(uri, inputStream);
  }

  public T parseAndFilter(Uri uri, InputStream inputStream) throws IOException {
    T manifest = manifestParser.parse(uri, inputStream);
    // A null or empty list means keep every stream, so filter is only called when at least one key
    // selects streams.
    return streamKeys == null || streamKeys.isEmpty()
      ? manifest
      : manifest.filter(streamKeys);
  }
}
