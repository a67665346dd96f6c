package app.util;

public interface o_2 {
}
