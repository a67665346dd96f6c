package app.model;

public class ValueHolder {

   public Object value;
}
