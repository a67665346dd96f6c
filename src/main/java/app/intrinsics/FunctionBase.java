package app.intrinsics;

public class FunctionBase {
}
