package app.extractor;

import app.tag.TagInfo;

/** One track of an extractor's output; it takes the track's format. */
public interface TrackOutput {

   void format(TagInfo format);
}
