package com.google.android.exoplayer2.offline;

import java.util.List;

/**
 * A media manifest type whose data can be filtered by {@link StreamKey}s.
 *
 * @param <T> The manifest type.
 */
public interface FilterableManifest<T> {

  /**
   * Filters the manifest to contain only the specified streams within it.
   *
   * @param streamKeys Identifies the streams to include.
   * @return The filtered manifest.
   */
  T filter(List<StreamKey> streamKeys);
}
