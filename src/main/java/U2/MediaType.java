package U2;

/** The media types an @media rule may name. */
public enum MediaType {
   all,
   aural,
   braille,
   embossed,
   handheld,
   print,
   projection,
   screen,
   speech,
   tty,
   tv
}
