package app.cache2;

public class q_2 {

   public static q_2 TYPE_CORE_LOAD_PERFORMANCE = new q_2();
}
