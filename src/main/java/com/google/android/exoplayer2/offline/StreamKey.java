/*
 * Immutable key naming one track by period, group and track index. Ordering, equality and hashing
 * all use the same three fields, so ordering agrees with equals. Keys sort by period first, then
 * group, then track.
 */
package com.google.android.exoplayer2.offline;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Identifies a single stream in a manifest.
 */
public final class StreamKey implements Comparable<StreamKey> {

  /**
   * The group index.
   */
  public final int groupIndex;
  /**
   * The track index within the group.
   */
  public final int trackIndex;
  /**
   * The period index.
   */
  public final int periodIndex;

  public StreamKey(int periodIndex, int groupIndex, int trackIndex) {
    this.periodIndex = periodIndex;
    this.groupIndex = groupIndex;
    this.trackIndex = trackIndex;
  }

  public int compare(@NonNull StreamKey other) {
    // Example: comparing (0,1,2) with (0,1,5) gives period difference 0, group difference 0, then
    // 2-5 = -3, so the first key sorts earlier.
    int result = periodIndex - other.periodIndex;
    if (result == 0) {
      result = groupIndex - other.groupIndex;
      if (result == 0) {
        result = trackIndex - other.trackIndex;
      }
    }
    return result;
  }

  @Override
  public int compareTo(@NonNull StreamKey o) {
    return compare(o);
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StreamKey other = (StreamKey) o;
    return periodIndex == other.periodIndex && groupIndex == other.groupIndex
      && trackIndex == other.trackIndex;
  }

  @Override
  public int hashCode() {
    // Example: (1,2,3) gives 1, then 31*1+2 = 33, then 31*33+3 = 1026.
    int result = periodIndex;
    result = 31 * result + groupIndex;
    result = 31 * result + trackIndex;
    return result;
  }

  @Override
  public String toString() {
    // The output is ordered period.group.track, for example "1.2.3", which is not the order the
    // fields are declared in.
    return periodIndex + "." + groupIndex + "." + trackIndex;
  }

}
