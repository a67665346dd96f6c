package app.cache2;

/** A result the X5 event reporter hands to its handler (shape: no members are used). */
public class TbsResult {
}
