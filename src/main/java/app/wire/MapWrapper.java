package app.wire;

public class MapWrapper {

   public FieldCodec codec;
}
