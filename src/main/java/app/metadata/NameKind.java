package app.metadata;

public enum NameKind {
   CLASS,
   PACKAGE,
   LOCAL
}
