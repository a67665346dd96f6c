package app.errortypes;

public enum ErrorKind {
   INTERSECTION_OF_ERROR_TYPES
}
