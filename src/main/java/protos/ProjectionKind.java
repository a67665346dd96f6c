package protos;

public enum ProjectionKind {

   IN, OUT, INV, STAR;
}
