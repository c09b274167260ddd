/*
 * Checks that FilterableManifestParser filters what its inner parser returns by the given stream
 * keys. The manifest used is simply a list of keys.
 */
package com.google.android.exoplayer2.offline;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FilterableManifestParserTest {

  static class Manifest extends ArrayList<StreamKey> implements FilterableManifest<Manifest> {
    Manifest(List<StreamKey> keys) {
      super(keys);
    }

    @Override
    public Manifest filter(List<StreamKey> streamKeys) {
      // Starting from the requested list and retaining only keys present in this manifest keeps
      // the request order, giving [0.1.0, 1.0.1] in the first assertion.
      Manifest kept = new Manifest(streamKeys);
      kept.retainAll(this);
      return kept;
    }
  }

  private String parse(List<StreamKey> streamKeys) throws Exception {
    Manifest all = new Manifest(Arrays.asList(new StreamKey(1, 0, 1), new StreamKey(0, 1, 0)));
    return new FilterableManifestParser<Manifest>((uri, in) -> all, streamKeys).parse(null, null).toString();
  }

  @Test
  public void keepsGivenStreamsInOrder() throws Exception {
    assertEquals("[0.1.0, 1.0.1]", parse(Arrays.asList(new StreamKey(0, 1, 0), new StreamKey(1, 0, 1))));
    // A null key list must return the manifest unfiltered, in its own order.
    assertEquals("[1.0.1, 0.1.0]", parse(null));
  }
}
